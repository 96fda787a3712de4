/*
 * Holds the shared state of the fretboard screen: the binding and context, drag offsets, fret
 * boundary positions, the note and key lists, and the key list in use. context and parentView must
 * be assigned before the layout task, the listeners or any action runs, because every path reads
 * them. FretboardActions switches between sharp and flat layouts. It swaps currentKeys,
 * repositions the frame, note grid, divider and separators, and restyles the scale buttons;
 * ScaleButtonListener repeats these steps for the minor buttons.
 */
package fretboard

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.MainBinding
import compat.ColorResolver

import util.ViewUtils

object FretboardState {

    lateinit var context: Context
    lateinit var parentView: MainBinding

    var pager: ViewPager2? = null
    /**
     * FretboardLayoutTask compares this to choose the starting mode.
     */
    var chordName: String = ""

    /**
     * One offset per dragged view, written on ACTION_DOWN and read on each ACTION_MOVE by
     * FretboardDragListener.
     */
    var dragOffsetView = 0f
    var dragOffsetRoot = 0f
    var dragOffsetFret = 0f
    var dragOffsetLeft = 0f
    var dragOffsetRight = 0f

    /**
     * Left edges of the 14 fret columns in ascending order. FretboardLayoutTask fills them and
     * drag snapping uses them; they stay zero until the task runs.
     */
    val fretPositions = FloatArray(14)

    /**
     * Both note lists have 14 entries, one per fret position.
     */
    val sharpNotes = listOf(
        "F", "F#", "G", "G#", "A", "A#", "B", "C", "C#", "D", "D#", "E", "F", "F#"
    )
    val flatNotes = listOf(
        "A#", "B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"
    )

    val majorKeys = listOf(
        "F Major", "F# Major", "G Major", "G# Major", "A Major",
        "A# Major", "B Major", "C Major", "C# Major", "D Major", "D# Major", "E Major",
        "F Major", "F# Major"
    )
    val minorKeys = listOf(
        "F Minor", "F# Minor", "G Minor", "G# Minor", "A Minor",
        "A# Minor", "B Minor", "C Minor", "C# Minor", "D Minor", "D# Minor", "E Minor",
        "F Minor", "F# Minor"
    )

    /**
     * The wrap lists hold 15 entries, one more than there are fret positions, so an index carried
     * over from a 14-entry list always fits.
     */
    val majorKeysWrap = listOf(
        "A# Major", "B Major", "C Major", "C# Major", "D Major",
        "D# Major", "E Major", "F Major", "F# Major", "G Major", "G# Major", "A Major",
        "A# Major", "B Major", "C Major"
    )
    val minorKeysWrap = listOf(
        "A# Minor", "B Minor", "C Minor", "C# Minor", "D Minor",
        "D# Minor", "E Minor", "F Minor", "F# Minor", "G Minor", "G# Minor", "A Minor",
        "A# Minor", "B Minor", "C Minor"
    )

    /**
     * Swapped on each mode change; the drag listener reads the chord name at the snapped index
     * from it.
     */
    var currentKeys = majorKeys

    val clickListener = ScaleButtonListener()

    object FretboardActions {

        fun showFlatMode() {
            selectScaleButton(parentView.flatButton)
            // The index comes from the list in use before the swap; a name not in that list gives
            // -1, and the text is left unchanged.
            val chordIndex = currentKeys.indexOf(parentView.chordNameView.text)
            currentKeys = majorKeysWrap
            if (chordIndex in 0 until currentKeys.size) {
                parentView.chordNameView.text = currentKeys[chordIndex]
            }
            val fretboard    = parentView.gridPanel
            val panel        = fretboard.transparentDivider
            val leftOffset   = panel.width / 3
            val frame        = fretboard.viewme
            frame.layoutParams.height =
                (fretboard.currentUser.y + fretboard.currentUser.height - fretboard.headerLabel.y).toInt()
            // Centres the frame in the panel's first third: a panel 150 wide and a frame 10 wide
            // give x = panel.x + 20. The Int divisions drop remainders.
            frame.x = panel.x + (leftOffset - frame.width) / 2
            (frame.layoutParams as ConstraintLayout.LayoutParams).topToTop = fretboard.headerLabel.id
            frame.requestLayout()
            fretboard.usernameSuggestionGrid.y = fretboard.currentUser.y +
                    (fretboard.currentUser.height - fretboard.usernameSuggestionGrid.height) / 2
            fretboard.usernameSuggestionGrid.adapter = FretListAdapter(context, flatNotes)
            fretboard.usernameSuggestionGrid.requestLayout()
            val divider = fretboard.point1
            divider.visibility = View.VISIBLE
            alignToView(divider, fretboard.subtitle)
            alignToView(fretboard.point11, fretboard.username)
            alignToView(fretboard.point3, fretboard.label)
            setBackgrounds(
                com.lorsaria.amped.R.drawable.active_fb_selector,
                com.lorsaria.amped.R.drawable.default_fb_selector,
                com.lorsaria.amped.R.drawable.show_fb_selector
            )
        }

        fun showSharpMode() {
            val panelWidth   = parentView.gridPanel.transparentDivider.width
            val leftOffset   = panelWidth / 3
            selectScaleButton(parentView.sharpButton)
            val chordIndex = currentKeys.indexOf(parentView.chordNameView.text)
            currentKeys = majorKeys
            // This text from the first key stays only when the previous name was not found in the old
            // list; otherwise the next step replaces it.
            val chordText = currentKeys.first()
            parentView.chordNameView.text = chordText
            if (chordIndex in currentKeys.indices) {
                parentView.chordNameView.text = currentKeys[chordIndex]
            }
            val fretboard  = parentView.gridPanel
            val panel      = fretboard.transparentDivider
            val frame      = fretboard.viewme
            frame.layoutParams.height =
                (fretboard.progressHorizontal.y + fretboard.progressHorizontal.height - fretboard.headerLabel.y).toInt()
            frame.x = panel.x + (leftOffset - frame.width) / 2
            (frame.layoutParams as ConstraintLayout.LayoutParams).topToTop = fretboard.headerLabel.id
            frame.requestLayout()
            fretboard.usernameSuggestionGrid.y = fretboard.progressHorizontal.y +
                    (fretboard.progressHorizontal.height - fretboard.usernameSuggestionGrid.height) / 2
            fretboard.usernameSuggestionGrid.adapter = FretListAdapter(context, sharpNotes)
            fretboard.usernameSuggestionGrid.requestLayout()
            val divider = fretboard.point1
            divider.visibility = View.VISIBLE
            alignToView(divider, fretboard.username)
            alignToView(fretboard.point11, fretboard.label)
            alignToView(fretboard.point3, fretboard.currentUser)
            // Moves the divider from the last third, where alignToView put it, to the middle
            // third; flat mode leaves it in the last third.
            divider.x = divider.x - leftOffset
            setBackgrounds(
                com.lorsaria.amped.R.drawable.show_fb_selector,
                com.lorsaria.amped.R.drawable.active_fb_selector,
                com.lorsaria.amped.R.drawable.default_fb_selector
            )
        }

        fun selectScaleButton(selected: TextView) {
            // Every button is first reset to the white-on-default-pill style, then the chosen one
            // is given the selected style, so exactly one looks selected.
            markSelected(parentView.sharpButton)
            markSelected(parentView.minorButton)
            markSelected(parentView.flatButton)
            markSelected(parentView.minorWrapButton)
            ViewUtils.setSelectedState(selected, true)
            selected.setBackgroundResource(com.lorsaria.amped.R.drawable.pill_selected)
            selected.setTextColor(0xFF000000.toInt())
        }

        fun markSelected(view: TextView) {
            view.isSelected = false
            view.setBackgroundResource(com.lorsaria.amped.R.drawable.pill_default)
            view.setTextColor(0xFFFFFFFF.toInt())
        }

        fun alignToView(view: View, target: View) {
            val panelWidth = parentView.gridPanel.transparentDivider.width
            // Centres the view horizontally in the panel's last third, using dividerBottom's width
            // for every view. A panel of 150 and a divider of 10 give x = panel.x + 20 + 100 =
            // panel.x + 120.
            view.x = parentView.gridPanel.transparentDivider.x +
                    (panelWidth / 3 - parentView.gridPanel.point1.width) / 2 +
                    panelWidth / 3 * 2
            view.y = target.y + (target.height - view.height) / 2
            view.requestLayout()
        }

        // Flat mode passes active, default, show; sharp and minor modes pass show, active,
        // default.
        fun setBackgrounds(dividerRes: Int, leftRes: Int, rightRes: Int) {
            val f = parentView.gridPanel
            f.point1.background = ColorResolver.getDrawable(context, dividerRes)
            f.point11.background    = ColorResolver.getDrawable(context, leftRes)
            f.point3.background    = ColorResolver.getDrawable(context, rightRes)
        }
    }
}
