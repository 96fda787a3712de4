/*
 * A header section item; the model is app.ui.sections.HeaderUIModel.
 */
package com.lorsaria.amped.home.ui_models

typealias HeaderUIModel = app.ui.sections.HeaderUIModel
