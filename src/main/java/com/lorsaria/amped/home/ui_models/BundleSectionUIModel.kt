/*
 * A bundle section item; the model is app.ui.sections.BundleSection2.
 */
package com.lorsaria.amped.home.ui_models

typealias BundleSectionUIModel = app.ui.sections.BundleSection2
