/*
 * Wraps an object and returns it as the root view after a ConstraintLayout cast. The no-argument
 * constructor leaves it null.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import F4.a_2;

public final class BindingRoot implements a_2 {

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
