/*
 * Abstract base that only forwards its component, root and index to the superclass; BASE_INDEX is
 * 0.
 */
package app.ui.binding;

import android.view.View;

public abstract class SimpleBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int BASE_INDEX = 0;

    public SimpleBaseBinding(Object appComponent, View root, int extended) {
        super(appComponent, root, extended);
    }

}
