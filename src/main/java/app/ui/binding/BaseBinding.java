/*
 * Abstract BindingUtils with no views of its own that passes component, root and local field
 * count straight through.
 */
package app.ui.binding;

import android.view.View;

import app.databinding.BindingUtils;

public abstract class BaseBinding extends BindingUtils {

    public BaseBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
        super(_bindingComponent, _root, _localFieldCount);
    }


}
