/*
 * Section whose constructor values pass straight to the Section base. songsOnTop is overridden
 * here but is not passed to the base constructor.
 */
package com.lorsaria.amped.plist_models.models

import androidx.annotation.Keep

@Keep
data class ListSection(
	override val id: String,
	override val name: String,
	override val format: String,
	override val iconUrl: String? = null,
	override val refUrl: String? = null,
	override var data: List<ListedItem>?,
	override val songsOnTop: List<String>? = null,
	override val detailTitle: String,
	override val detailSubtitle: String
): Section<ListedItem>(id = id, name = name, format = format, iconUrl = iconUrl, refUrl = refUrl, data = data, detailTitle = detailTitle, detailSubtitle = detailSubtitle)
