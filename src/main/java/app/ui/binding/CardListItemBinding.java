/*
 * Abstract holder for a card list item's views: title, subtitle, label and result texts, badge and
 * icon images, and two MaterialCardView cards for points and score. It also has a public mutable
 * ItemState that this class never assigns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.selector.ItemState;

public abstract class CardListItemBinding extends androidx.databinding.ViewDataBinding {
  public ItemState itemState;

  public final TextView titleView;

  public final ImageView badgeIcon;

  public final TextView subtitleView;

  public final MaterialCardView pointsCard;

  public final MaterialCardView scoreCard;

  public final TextView labelText;

  public final ImageView iconView;

  public final TextView resultText;

  /**
   * Hands bindingComponent, root and 0 to the superclass, then stores each view exactly as given,
   * with no null checks.
   */
  public CardListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView titleView, ImageView badgeIcon,
      TextView subtitleView, MaterialCardView pointsCard, MaterialCardView scoreCard, TextView labelText,
      ImageView iconView, TextView resultText) {
    super(bindingComponent, root, 0);
    this.titleView = titleView;
    this.badgeIcon = badgeIcon;
    this.subtitleView = subtitleView;
    this.pointsCard = pointsCard;
    this.scoreCard = scoreCard;
    this.labelText = labelText;
    this.iconView = iconView;
    this.resultText = resultText;
  }
}
