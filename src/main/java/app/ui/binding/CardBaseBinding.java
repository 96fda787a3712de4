/*
 * Abstract binding that keeps one ConstraintLayout as its container and passes 0 to the h_2
 * constructor; ConstraintCardBinding extends it.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import C2.d_2;
import C2.h_2;

public abstract class CardBaseBinding extends h_2 {
    public static final int sIdleState = 0;
    public final ConstraintLayout container;

    public CardBaseBinding(d_2 bindingComponent, View view, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, 0);
        this.container = constraintLayout;
    }
}
