/*
 * Abstract binding base that stores the fifteen views of a result layout, together with the
 * ResultViewModel they show. Subclasses implement setItem and fill the views from item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.result.ResultViewModel;

public abstract class DetailBinding extends ViewDataBinding {
  public final ConstraintLayout container;
  public final TextView captionView;
  public final TextView detailView;
  public final TextView artistView;
  public final TextView statusView;
  public final TextView footerView;
  public final TextView labelView;
  public final ImageView iconOne;
  public final ImageView iconTwo;
  public final ImageView iconThree;
  public final ImageView iconFour;
  public final TextView nameView;
  public final ProgressBar progressBar;
  public final TextView priceView;
  /**
   * Set by setItem in the subclass and read at the start of each binding pass.
   */
  public ResultViewModel item;
  /**
   * Parameter order differs from field order: label fills labelView and the third argument fills
   * valueView, so callers must follow this signature, not the field list.
   */
  public DetailBinding(DataBindingComponent bindingComponent, View root, TextView label,
      ConstraintLayout container1, TextView valueView, TextView captionView1, ImageView iconOne1,
      ImageView iconTwo1, ImageView iconThree1, ImageView iconFour1, ProgressBar progressBar1, TextView nameView1,
      TextView artistView1, TextView detailView1, TextView statusView1, TextView priceView1,
      TextView footerView1) {
    // The count 9 equals the slots 0 to 8 that DetailBindingImpl passes to F.
    super(bindingComponent, root, 9);
    this.labelView = label;
    this.container = container1;
    this.valueView = valueView;
    this.captionView = captionView1;
    this.iconOne = iconOne1;
    this.iconTwo = iconTwo1;
    this.iconThree = iconThree1;
    this.iconFour = iconFour1;
    this.progressBar = progressBar1;
    this.nameView = nameView1;
    this.artistView = artistView1;
    this.detailView = detailView1;
    this.statusView = statusView1;
    this.priceView = priceView1;
    this.footerView = footerView1;
  }
  public abstract void setItem(ResultViewModel resultViewModel);
  public final TextView valueView;
}
