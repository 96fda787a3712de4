/*
 * View binding of the prescreen footer: the chord name, the four scale toggles (flat, sharp,
 * minor, minor wrap) and the fretboard panel below them. PreScreenFragment builds it by hand and
 * FretboardState reads it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class MainBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView flatButton;

    public final TextView sharpButton;

    public final TextView chordNameView;

    public final TextView minorButton;

    public final TextView minorWrapButton;

    public final GridPanelBinding gridPanel;

    public MainBinding(ConstraintLayout rootView, TextView flatButton, TextView sharpButton,
            TextView chordNameView, TextView minorButton, TextView minorWrapButton,
            GridPanelBinding gridPanel) {
        this.rootView = rootView;
        this.flatButton = flatButton;
        this.sharpButton = sharpButton;
        this.chordNameView = chordNameView;
        this.minorButton = minorButton;
        this.minorWrapButton = minorWrapButton;
        this.gridPanel = gridPanel;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
