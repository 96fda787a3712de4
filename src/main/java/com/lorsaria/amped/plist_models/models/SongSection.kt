/*
 * A concrete Section whose items are strings. It overrides every property and passes each one on
 * to the base constructor. Unlike the base, its data defaults to a new empty ArrayList instead of
 * null, though it can still be set to null later.
 */
package com.lorsaria.amped.plist_models.models

import androidx.annotation.Keep

@Keep
data class SongSection(override val id: String,
                       override val name: String,
                       override val format: String,
                       override val iconUrl: String? = null,
                       override val refUrl: String? = null,
                       override var data: List<String>? = ArrayList(),
                       override val songsOnTop: List<String>? = null,
                       override val detailTitle: String,
                       override val detailSubtitle: String) : Section<String>(id, name, format, iconUrl, refUrl, data, songsOnTop, detailTitle, detailSubtitle)
