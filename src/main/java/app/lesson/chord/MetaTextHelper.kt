/*
 * Parses chord meta text into lists of MetaTextModel and supplies the colours, backgrounds and
 * view lookups used to draw chord cells. parseMetaText splits the text on '^' and pairs the
 * pieces. Chord pieces go to parseMetaTextModel, which normalises quality words and accidentals
 * and splits off a slash bass; parseField then breaks each side into letter, accidental and
 * suffix. The styling helpers share one rule: a non-null isNext replaces position-based choices
 * with next or current styling. Only a null isNext falls back to the position or the note colour.
 */
package app.lesson.chord

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import logging.Logger
import app.ui.binding.SettingsRowBinding
import com.lorsaria.amped.R
import com.lorsaria.amped.gamemodels.datamodel.Note
import java.util.regex.Pattern

class MetaTextHelper {
    companion object MetaTextOps {

        @JvmStatic
        fun parseMetaText(metaText: String): ArrayList<MetaTextModel> {
            Logger.log("metaText=" + metaText)
            val result = ArrayList<MetaTextModel>()
            // Pieces are trimmed and empty ones are dropped, so doubled or trailing carets add no
            // models; for example, "^Intro^C^^" gives [Intro, C].
            val parts = metaText.split("^").map { it.trim() }.toMutableList()
            parts.removeAll(listOf(""))

            // A leading '^' means each pair starts with plain text followed by a chord; otherwise the chord comes first.
            val startsWithCaret = metaText.trim().startsWith("^")
            if (startsWithCaret) {
                // The collector appends into result as a side effect, and the list that chunked
                // returns is discarded.
                parts.chunked(2, MetaTextCollector(result))
            } else {
                // Example: "C^Intro^G" gives the chunks [C, Intro] and [G], so the models are
                // chord C, text Intro and chord G.
                for (group in parts.chunked(2)) {
                    val first = group[0]
                    result.add(parseMetaTextModel(first))
                    val second = group.getOrNull(1)
                    second?.let { result.add(MetaTextModel(upperField = MetaTextField(capitalText = it), bottomField = null)) }
                }
            }
            return result
        }

        @JvmStatic
        fun colorResFor(isNext: Boolean): Int = if (isNext) R.color.choosed_text else R.color.text

        @JvmStatic
        fun applyBackground(view: TextView, position: Int, isNext: Boolean?) {
            // Any non-null isNext takes priority over position; for example, isNext=false with
            // position 3 still gets oval_background, not red_button.
            if (isNext != null) {
                view.setBackgroundResource(if (isNext) R.drawable.oval_next_button else R.drawable.oval_background)
                return
            }
            // Position -1 and positions 1 to 5 each have their own drawable; 0 and every other
            // value fall to blue.
            val resId = when (position) {
                -1 -> R.drawable.white_button
                1 -> R.drawable.green_button
                2 -> R.drawable.yellow_button
                3 -> R.drawable.red_button
                4 -> R.drawable.purple_button
                5 -> R.drawable.grey_button
                else -> R.drawable.blue_button
            }
            view.setBackgroundResource(resId)
        }

        @JvmStatic
        fun applyTextBackground(view: TextView, position: Int, isNext: Boolean?) {
            if (isNext != null) {
                view.setBackgroundResource(if (isNext) R.drawable.text_button else R.drawable.text_background)
                return
            }
            // The same position mapping as applyBackground, with 0 and unlisted values falling to
            // text_blue.
            val resId = when (position) {
                -1 -> R.drawable.text_white
                1 -> R.drawable.text_green
                2 -> R.drawable.text_yellow
                3 -> R.drawable.text_red
                4 -> R.drawable.text_purple
                5 -> R.drawable.text_grey
                else -> R.drawable.text_blue
            }
            view.setBackgroundResource(resId)
        }

        @JvmStatic
        fun applyIconTint(icon: ImageView?, context: Context, isNext: Boolean?) {
            // An absent or non-visible icon is left as it is, including any tint set earlier.
            if (icon == null || icon.visibility != View.VISIBLE) return
            if (isNext != null) {
                val colorRes = colorResFor(isNext)
                icon.setColorFilter(
                    ContextCompat.getColor(context, colorRes),
                    android.graphics.PorterDuff.Mode.SRC_IN
                )
            } else {
                // A null isNext removes a tint that an earlier call with a next or current state
                // may have left.
                icon.clearColorFilter()
            }
        }

        @JvmStatic
        fun pickTextView(binding: SettingsRowBinding, index: Int): TextView {
            // The index order differs from the label order: 2 gives labelFour, 3 gives labelSix
            // and 4 gives labelThree. Any other index, including a negative one, gives labelFive.
            return when (index) {
                0 -> binding.labelOne
                1 -> binding.labelTwo
                2 -> binding.labelFour
                3 -> binding.labelSix
                4 -> binding.labelThree
                else -> binding.labelFive
            }
        }

        @JvmStatic
        fun pickView(binding: SettingsRowBinding, index: Int): View {
            // Uses the same index order as pickTextView, so the label and the divider for one
            // index stay paired.
            return when (index) {
                0 -> binding.dividerOne
                1 -> binding.dividerTwo
                2 -> binding.dividerFour
                3 -> binding.dividerSix
                4 -> binding.dividerThree
                else -> binding.dividerFive
            }
        }

        @JvmStatic
        fun findCellTextView(root: View, index: Int): TextView {
            // Index 0 maps to text_two and 1 to text_one, in a swapped order that findCellView
            // matches.
            return checkNotNull(when (index) {
                0 -> root.findViewById<TextView>(R.id.item_view_text_two)
                1 -> root.findViewById<TextView>(R.id.item_view_text_one)
                2 -> root.findViewById<TextView>(R.id.item_view_text_four)
                3 -> root.findViewById<TextView>(R.id.item_view_text_six)
                4 -> root.findViewById<TextView>(R.id.item_view_text_three)
                else -> root.findViewById<TextView>(R.id.item_view_text_five)
            })
        }

        @JvmStatic
        fun findCellView(root: View, index: Int): View {
            return checkNotNull(when (index) {
                0 -> root.findViewById<View>(R.id.beat_view_two)
                1 -> root.findViewById<View>(R.id.beat_view_one)
                2 -> root.findViewById<View>(R.id.beat_view_four)
                3 -> root.findViewById<View>(R.id.beat_view_six)
                4 -> root.findViewById<View>(R.id.beat_view_three)
                else -> root.findViewById<View>(R.id.beat_view_five)
            })
        }

        @JvmStatic
        fun resolveNoteColor(context: Context, note: Note, isNext: Boolean?): Int {
            if (isNext != null) {
                return ContextCompat.getColor(context, colorResFor(isNext))
            }
            // Without isNext, the colour comes from the note's finger.
            return note.finger.getColor(context)
        }

        @JvmStatic
        fun resolveColor(context: Context, position: Int, isNext: Boolean?): Int {
            if (isNext != null) {
                return ContextCompat.getColor(context, colorResFor(isNext))
            }
            // The same position scheme as applyBackground; 0 and unlisted positions get
            // finger_unknown.
            val colorRes = when (position) {
                -1 -> R.color.finger_error
                1 -> R.color.finger_one
                2 -> R.color.finger_two
                3 -> R.color.finger_three
                4 -> R.color.finger_four
                5 -> R.color.finger_open
                else -> R.color.finger_unknown
            }
            return ContextCompat.getColor(context, colorRes)
        }

        @JvmStatic
        fun parseField(s: String): MetaTextField {
            val f = MetaTextField()
            // matches() tests the whole string, so the first character must be A-G; if it is not,
            // every field stays null. For example, "F♯m7" gives F, ♯ and m7, and "C" sets only
            // capitalText.
            val p = Pattern.compile("[A-G].*")
            val m = p.matcher(s)
            if (m.matches()) {
                f.capitalText = s.get(0).toString()
                var start = 1
                if (s.length > 1 && ((s.get(1)).toString() == "♯" || s.get(1).toString() == "♭")) {
                    f.upperSymbol = s.get(1).toString()
                    start++
                }
                if (s.length > start) {
                    f.lowerLetterText = s.substring(start, s.length)
                }
            }
            return f
        }

        // Returns the '/' characters that are followed by an upper-case letter.
        @JvmStatic
        fun filterSlashedCapitals(s: String): String {
            val sb = StringBuilder()
            for ((i, c) in s.withIndex()) {
                // A slash in the last position has no next character and is never appended.
                if (c.toString() == "/" && s.length > i + 1) {
                    if (s.get(i + 1).isUpperCase()) sb.append(c)
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun parseMetaTextModel(text: String): MetaTextModel {
            // "hdim" is replaced before "dim"; if the order were reversed, "hdim" would become
            // "ho" instead of "ø".
            var textForParse = text.replace("hdim", "ø").replace("dim", "o").replace("maj", "Δ")
            // Accidentals become ♯ and ♭ here so that parseField can find one at index 1.
            textForParse = textForParse.replace("#", "♯").replace("b", "♭")

            val charStr = filterSlashedCapitals(textForParse)
            val upperPart: String
            val lowerPart: String?
            if (charStr.length > 0) {
                upperPart = textForParse.substringBefore(charStr)
                lowerPart = textForParse.substringAfter(charStr, textForParse)
            } else {
                upperPart = textForParse
                lowerPart = null
            }
            val upper = parseField(upperPart)
            // bottom stays null when no slash is followed by a capital letter.
            val bottom = lowerPart?.let { parseField(it) }
            Logger.log("metatext model origin = " + text + " upperField=" + upper + ", bottomField=" + bottom)
            return MetaTextModel(upperField = upper, bottomField = bottom)
        }
    }
}
