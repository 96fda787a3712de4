/*
 * Plain holder that pairs a ConstraintLayout root with a MaterialButton. Both references are
 * final, and getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class MaterialButtonLayoutBinding implements androidx.viewbinding.ViewBinding {

    //region [Class Fields]

    public final MaterialButton toggleButton;

    public final ConstraintLayout rootLayout;

    //endregion

    //region [Constructors]

    public MaterialButtonLayoutBinding(ConstraintLayout rootView, MaterialButton materialButton) {
        // rootView becomes rootLayout and materialButton becomes toggleButton.
        rootLayout = rootView;
        toggleButton = materialButton;
    }

    //endregion

    //region [Accessor Methods]

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    //endregion

}
