/*
 * Abstract binding base that holds two image views and passes the component and root to h_2 with a
 * count of zero.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TwoImageBinding extends ViewDataBinding {
  public final ImageView firstImage;
  public final ImageView secondImage;
  public static final int NO_INDEX;

  static {
    NO_INDEX = 0;
  }

  public TwoImageBinding(DataBindingComponent component, View root, ImageView image1, ImageView image2) {
    super(component, root, 0);
    this.firstImage = image1;
    this.secondImage = image2;
  }
}
