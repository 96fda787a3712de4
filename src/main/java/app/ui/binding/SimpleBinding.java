/*
 * Abstract binding that holds an ActionItem in data and leaves setData to subclasses, passing its
 * arguments straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import app.playground2.ActionItem;

public abstract class SimpleBinding extends ViewDataBinding {
  public ActionItem data;
  public SimpleBinding(Object localFieldObject, View root, int localFieldCount) {
    super(localFieldObject, root, localFieldCount);
  }
  public abstract void setData(ActionItem actionItem);
}
