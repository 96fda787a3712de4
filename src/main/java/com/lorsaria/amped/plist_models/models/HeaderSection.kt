/*
 * A Section whose data is a mutable, nullable list of Header entries.
 */
package com.lorsaria.amped.plist_models.models

import androidx.annotation.Keep

/**
 * Every constructor value except songsOnTop is handed up to Section, with detailTitle and
 * detailSubtitle passed by name; songsOnTop is exposed only through this class's override.
 */
@Keep
data class HeaderSection(
override val id: String,
    override val name: String,
    override val format: String,
    override val iconUrl: String? = null,
    override val refUrl: String? = null,
    override var data: List<Header>?,
    override val songsOnTop: List<String>? = null,
    override val detailTitle: String,
    override val detailSubtitle: String
) : Section<Header>(id, name, format, iconUrl, refUrl, data, detailTitle = detailTitle, detailSubtitle = detailSubtitle)
