/*
 * Binding base of the dialog card layout: a card with a leading container and image, a title and
 * a subtitle text and a trailing container, plus the TunerSettingsViewModel item that the
 * subclass binds. The constructor only records the views it is handed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.campaign.ui.TunerSettingsViewModel;

public abstract class BaseItemBinding extends ViewDataBinding {

    public final TextView titleText;

    public final TextView subtitleText;

    public final CardView cardView;

    public final FrameLayout leadingContainer;

    public final AppCompatImageView leadingImage;

    public final FrameLayout trailingContainer;

    /** Null until the subclass's bindItem stores it. */
    public TunerSettingsViewModel mItem;

    public BaseItemBinding(DataBindingComponent bindingComponent, View root, TextView titleText,
            TextView subtitleText, CardView cardView, FrameLayout leadingContainer,
            AppCompatImageView leadingImage, FrameLayout trailingContainer) {
        super(bindingComponent, root, 11);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
        this.leadingContainer = leadingContainer;
        this.leadingImage = leadingImage;
        this.trailingContainer = trailingContainer;
    }

    public abstract void bindItem(TunerSettingsViewModel item);
}
