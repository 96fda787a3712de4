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
sealed class Section<T>(@Transient open val id: String,
                        @Transient open val name: String,
                        @Transient open val format: String,
                        @Transient open val iconUrl: String? = null,
                        @Transient open val refUrl: String? = null,
                        @Transient open var data: List<T>? = null,
                        @Transient open val songsOnTop: List<String>? = null,
                        @Transient open val detailTitle: String,
                        @Transient open val detailSubtitle: String)
