/*
 * Declares a bundle-backed section whose fields pass to the Section superclass, except songsOnTop,
 * which is overridden here but not passed to the constructor.
 */
package com.lorsaria.amped.plist_models.models

import androidx.annotation.Keep

/**
 * Keeps this class and its members from being removed or renamed by code shrinking.
 */
@Keep
data class BundleSection(
    override val id: String,
    override val name: String,
    override val format: String,
    override val iconUrl: String?=null,
    override val refUrl: String?=null,
    override var data: List<Bundle>? = ArrayList(),
    override val songsOnTop: List<String>? = null,
    override val detailTitle: String,
    override val detailSubtitle: String,
) : Section<Bundle>(
    id,
    name,
    format,
    iconUrl,
    refUrl,
    data,
    detailTitle = detailTitle,
    detailSubtitle = detailSubtitle
)
