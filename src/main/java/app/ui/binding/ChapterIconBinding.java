/*
 * Holds a chapter icon layout's ConstraintLayout root and single ImageView, returning the root
 * from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ChapterIconBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView icon;

    public ChapterIconBinding(
            ConstraintLayout rootView,
            ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
