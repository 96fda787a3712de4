/*
 * Request body that carries one reaction name as its only field.
 */
package com.lorsaria.amped.forum.data

import androidx.annotation.Keep

@Keep
data class ReactionRequest(
    val name: String
)
