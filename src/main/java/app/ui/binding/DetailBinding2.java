/*
 * Abstract base that records sixteen views of a result detail layout: title, icon, prices, badge,
 * action icons, progress bar and contact text fields. It also holds a ResultViewModel whose setter
 * subclasses implement. The constructor only stores the views and passes 10 to the superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.result.ResultViewModel;

public abstract class DetailBinding2 extends androidx.databinding.ViewDataBinding {
    
    //~: constants :~//
    
    public static final int defaultState;
    
    static {
        defaultState = 0;
    }
    
    //~: variables :~//
    
    public ResultViewModel detailViewModel;
    /**
     * Every view field is final and fixed at construction. The only non-final field is
     * detailViewModel, which subclasses set through setDetailViewModel.
     */
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView priceView;
    public final TextView oldPriceView;
    public final ImageView badgeView;
    /**
     * Holds another binding object, DetailBinding, rather than a plain view, so the rating section
     * comes with its own binding instance.
     */
    public final DetailBinding ratingView;
    public final ImageView favoriteIcon;
    public final ImageView shareIcon;
    public final ImageView closeIcon;
    public final ProgressBar progressBar;
    public final TextView descriptionView;
    public final TextView addressView;
    public final TextView phoneView;
    public final TextView websiteView;
    public final TextView hoursView;
    
    //~: methods :~//
    
    public abstract void setDetailViewModel(ResultViewModel value);
    
    //~: constructor :~//

    public DetailBinding2(androidx.databinding.DataBindingComponent binding, View rootView, TextView titleView, ImageView iconView, TextView subtitleView, TextView priceView, TextView oldPriceView, ImageView badgeView, DetailBinding ratingView, ImageView favoriteIcon, ImageView shareIcon, ImageView closeIcon, ProgressBar progressBar, TextView descriptionView, TextView addressView, TextView phoneView, TextView websiteView, TextView hoursView) {
        super(binding, rootView, 10);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.oldPriceView = oldPriceView;
        this.badgeView = badgeView;
        this.ratingView = ratingView;
        this.favoriteIcon = favoriteIcon;
        this.shareIcon = shareIcon;
        this.closeIcon = closeIcon;
        this.progressBar = progressBar;
        this.descriptionView = descriptionView;
        this.addressView = addressView;
        this.phoneView = phoneView;
        this.websiteView = websiteView;
        this.hoursView = hoursView;
    }

}
