/*
 * Wraps an object and returns it as the root view after a ConstraintLayout cast. The no-argument
 * constructor leaves it null.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class BindingRoot implements ViewBinding {

    public Object root;
    public BindingRoot(Object root) {
        this.root = root;
    }

    public BindingRoot() {

    }

    @Override
    public View getRoot() {
        return (ConstraintLayout) root;
    }
}
