/*
 * Abstract LayoutBinding with no views of its own that passes component, root and local field
 * count straight through.
 */
package app.ui.binding;

import android.view.View;

import app.binding.core.LayoutBinding;

public abstract class BaseBinding extends LayoutBinding {

    public BaseBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
        super(_bindingComponent, _root, _localFieldCount);
    }


}
