/*
 * Text normalization for matching: decomposes to NFD and drops the combining marks, so "é"
 * becomes "e".
 */
package app.util

import java.text.Normalizer

fun normalize(text: String): String =
    Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "")
