/*
 * Handles taps on the four scale buttons and reconfigures the fretboard held in FretboardState.
 * Sharp and flat taps hand off to FretboardActions. The two minor buttons repeat the same steps
 * inline with minor key lists: highlight the button, swap currentKeys while keeping the chord's
 * index, reposition the spacer frame and note grid, install a note adapter, then place the divider
 * and separators and set their backgrounds.
 */
package fretboard

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class ScaleButtonListener : View.OnClickListener {

    override fun onClick(button: View?) {
        when (button) {
            FretboardState.parentView.sharpButton -> {
                FretboardState.FretboardActions.showSharpMode()
            }
            FretboardState.parentView.minorButton -> {
                FretboardState.FretboardActions.selectScaleButton(FretboardState.parentView.minorButton)

                val fretboard = FretboardState.parentView.gridPanel
                val panel = fretboard.transparentDivider
                // One third of the panel. Once FretboardLayoutTask has sized the panel to three
                // fret widths, this equals one fret width, e.g. 150 px gives 50.
                val leftOffset = panel.width / 3

                // The chord's index in the old list is reused, so "G Major" at index 2 in
                // majorKeys becomes "G Minor". A name not found gives -1 and leaves the text as it
                // is.
                val chordIndex = FretboardState.currentKeys.indexOf(FretboardState.parentView.chordNameView.text)
                FretboardState.currentKeys = FretboardState.minorKeys

                if (chordIndex in FretboardState.currentKeys.indices) {
                    val newChordName = FretboardState.currentKeys[chordIndex]
                    FretboardState.parentView.chordNameView.text = newChordName
                }

                val frame = fretboard.viewme
                // Stretches the frame from footerView's top to the bottom edge of frameContainer.
                frame.layoutParams.height =
                    (fretboard.progressHorizontal.y + fretboard.progressHorizontal.height - fretboard.headerLabel.y).toInt()
                // Centres the frame in the panel's first third: with panel width 150 and frame
                // width 10, x = panel.x + (50 - 10) / 2 = panel.x + 20.
                frame.x = panel.x + (leftOffset - frame.width) / 2
                (frame.layoutParams as ConstraintLayout.LayoutParams).topToTop = fretboard.headerLabel.id
                frame.requestLayout()

                // Centres the note grid vertically on frameContainer.
                val newY = fretboard.progressHorizontal.y + (fretboard.progressHorizontal.height - fretboard.usernameSuggestionGrid.height) / 2
                fretboard.usernameSuggestionGrid.y = newY
                fretboard.usernameSuggestionGrid.adapter = FretListAdapter(FretboardState.context, FretboardState.sharpNotes)
                fretboard.usernameSuggestionGrid.requestLayout()

                // This mode hides the divider, so only the two separators are aligned.
                fretboard.point1.visibility = View.GONE
                FretboardState.FretboardActions.alignToView(fretboard.point11, fretboard.label)
                FretboardState.FretboardActions.alignToView(fretboard.point3, fretboard.currentUser)
                FretboardState.FretboardActions.setBackgrounds(
                    com.lorsaria.amped.R.drawable.show_fb_selector,
                    com.lorsaria.amped.R.drawable.active_fb_selector,
                    com.lorsaria.amped.R.drawable.default_fb_selector
                )
            }
            FretboardState.parentView.flatButton -> {
                FretboardState.FretboardActions.showFlatMode()
            }
            FretboardState.parentView.minorWrapButton -> {
                FretboardState.FretboardActions.selectScaleButton(FretboardState.parentView.minorWrapButton)

                // The index is taken before the swap, and positions rather than note names are
                // kept: index 2 turns "G Major" into "C Minor". minorKeysWrap has 15 entries, so
                // any index from a 14-entry list still fits.
                val chordIndex = FretboardState.currentKeys.indexOf(FretboardState.parentView.chordNameView.text)
                FretboardState.currentKeys = FretboardState.minorKeysWrap

                if (chordIndex in FretboardState.currentKeys.indices) {
                    val newChordName = FretboardState.currentKeys[chordIndex]
                    FretboardState.parentView.chordNameView.text = newChordName
                }

                val fretboard = FretboardState.parentView.gridPanel
                val panel = fretboard.transparentDivider
                val leftOffset = panel.width / 3

                val frame = fretboard.viewme
                frame.layoutParams.height =
                    (fretboard.currentUser.y + fretboard.currentUser.height - fretboard.headerLabel.y).toInt()
                frame.x = panel.x + (leftOffset - frame.width) / 2
                (frame.layoutParams as ConstraintLayout.LayoutParams).topToTop = fretboard.headerLabel.id
                frame.requestLayout()

                val newY = fretboard.currentUser.y + (fretboard.currentUser.height - fretboard.usernameSuggestionGrid.height) / 2
                fretboard.usernameSuggestionGrid.y = newY
                fretboard.usernameSuggestionGrid.adapter = FretListAdapter(FretboardState.context, FretboardState.flatNotes)
                fretboard.usernameSuggestionGrid.requestLayout()

                val dividerBottom = fretboard.point1
                dividerBottom.visibility = View.VISIBLE
                FretboardState.FretboardActions.alignToView(dividerBottom, fretboard.subtitle)
                FretboardState.FretboardActions.alignToView(fretboard.point11, fretboard.username)
                FretboardState.FretboardActions.alignToView(fretboard.point3, fretboard.label)
                // alignToView put the divider in the panel's last third; moving it left by one
                // third places it in the middle third.
                dividerBottom.x = dividerBottom.x - leftOffset
                FretboardState.FretboardActions.setBackgrounds(
                    com.lorsaria.amped.R.drawable.show_fb_selector,
                    com.lorsaria.amped.R.drawable.active_fb_selector,
                    com.lorsaria.amped.R.drawable.default_fb_selector
                )
            }
        }
    }
}
