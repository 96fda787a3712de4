/*
 * Runs once the fret views have been measured. It sizes the empty panel to three fret widths,
 * records the left edge of each of the 14 columns for the drag listener, then picks the starting
 * scale mode.
 */
package fretboard

class FretboardLayoutTask : Runnable {

    override fun run() {
        val totalFretWidth = FretboardState.parentView.gridPanel.usernamesGrid.measuredWidth
        val fretWidth = totalFretWidth / 14
        val emptyWidth = 3 * fretWidth

        FretboardState.parentView.gridPanel.transparentDivider.layoutParams.width = emptyWidth
        FretboardState.parentView.gridPanel.transparentDivider.requestLayout()

        var startX = FretboardState.parentView.gridPanel.usernamesGrid.x
        // With rankGrid at x 20 and width 700, columnWidth is 50 and positions run 20, 70, …, 670.
        // A zero width collapses every position to x.
        val columnWidth = FretboardState.parentView.gridPanel.usernamesGrid.width / 14

        for (i in 0 until 14) {
            FretboardState.fretPositions[i] = startX
            startX += columnWidth
        }

        // This chord name, compared ignoring case, starts in flat mode; any other name starts in
        // sharp mode.
        if (FretboardState.chordName.equals("Barre_7_1_1", ignoreCase = true)) {
            FretboardState.FretboardActions.showFlatMode()
        } else {
            FretboardState.FretboardActions.showSharpMode()
        }
    }
}
