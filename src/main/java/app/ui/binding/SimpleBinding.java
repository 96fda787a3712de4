/*
 * Abstract binding that holds an ActionItem in data and leaves setData to subclasses, passing its
 * arguments straight to h_2.
 */
package app.ui.binding;

import android.view.View;

import C2.h_2;
import app.model.ActionItem;

public abstract class SimpleBinding extends h_2 {
  public ActionItem data;
  public SimpleBinding(Object localFieldObject, View root, int localFieldCount) {
    super(localFieldObject, root, localFieldCount);
  }
  public abstract void setData(ActionItem actionItem);
}
