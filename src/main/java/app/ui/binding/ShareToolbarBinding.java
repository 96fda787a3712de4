/*
 * View binding of the toolbar included in the share-video sheet: back button, campaign date range
 * and hashtag, an info icon and an action button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.lorsaria.amped.R;

public final class ShareToolbarBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The view handed to bind, not one found by id; getRoot returns it as is.
     */
    public final View root;
    public final ImageView backButton;
    public final TextView dateRangeText;
    public final TextView hashtagText;
    public final ImageView infoIcon;
    public final Button actionButton;

    /**
     * Private so that instances come only from bind, after every child has been resolved.
     */
    private ShareToolbarBinding(View root, ImageView backButton, TextView dateRangeText,
            TextView hashtagText, ImageView infoIcon, Button actionButton) {
        this.root = root;
        this.backButton = backButton;
        this.dateRangeText = dateRangeText;
        this.hashtagText = hashtagText;
        this.infoIcon = infoIcon;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * Builds the binding from an already inflated toolbar view: each of the five children is
     * looked up under rootView by its id through FullscreenPlayerBinding.require, in constructor
     * order (back, date range, hashtag, info, action). The action button's id is
     * toolbar_action_button, not action_button, so an id renamed in the layout must be renamed
     * here too.
     */
    public static ShareToolbarBinding bind(View rootView) {
        return new ShareToolbarBinding(rootView,
                FullscreenPlayerBinding.require(rootView, R.id.back_button),
                FullscreenPlayerBinding.require(rootView, R.id.date_range_text),
                FullscreenPlayerBinding.require(rootView, R.id.hashtag_text),
                FullscreenPlayerBinding.require(rootView, R.id.info_icon),
                FullscreenPlayerBinding.require(rootView, R.id.toolbar_action_button));
    }
}
