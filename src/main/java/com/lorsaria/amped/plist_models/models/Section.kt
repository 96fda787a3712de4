/*
 * Sealed generic base for sections, holding an id, name, format, optional URLs, a mutable list of
 * T items and detail texts. It carries an a_2 annotation naming SectionDeserializer, and
 * subclasses such as SongSection override every property.
 */
package com.lorsaria.amped.plist_models.models

import com.google.gson.annotations.JsonAdapter

import androidx.annotation.Keep

import com.lorsaria.amped.room.SectionDeserializer

@Keep
@JsonAdapter(SectionDeserializer::class)
sealed class Section<T>(open val id: String,
                        open val name: String,
                        open val format: String,
                        open val iconUrl: String? = null,
                        open val refUrl: String? = null,
                        open var data: List<T>? = null,
                        open val songsOnTop: List<String>? = null,
                        open val detailTitle: String,
                        open val detailSubtitle: String)
