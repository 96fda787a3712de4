/*
 * Abstract binding for a layout with one ConstraintLayout container and no observed LiveData, as
 * the local field count of 0 shows; DEFAULT_VALUE is a public constant 0.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;

public abstract class ChapterRootBinding extends BindingUtils {
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout container;

    static {
        DEFAULT_VALUE = 0;
    }

    public ChapterRootBinding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }


}
