/*
 * Abstract binding holding 23 views, among them three AppCompatButtons, a LoadingButton, a switch,
 * a ComposeView, dividers and texts, plus an AccountViewModel variable. The constructor stores
 * each view in parameter order and passes 1 to the ViewDataBinding constructor; subclasses implement
 * bindUiState to supply the model.
 */
package app.ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.lorsaria.amped.R;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lorsaria.amped.core.customviews.LoadingButton;

import app.settings.account.AccountViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionPanelBinding extends ViewDataBinding {
    /**
     * Public and not final; this class never assigns it.
     */
    public AccountViewModel uiState;
    public final TextView titleText;
    public final LoadingButton submitButton;
    public final AppCompatButton cancelButton;
    public final AppCompatButton retryButton;
    public final ConstraintLayout contentLayout;
    public final View dividerTop;
    public final View dividerBottom;
    public final View dividerStart;
    public final View dividerEnd;
    public final View overlayView;
    public final View accentView;
    public final View badgeView;
    public final TextView subtitleText;
    public final TextView counterText;
    public final TextView captionText;
    public final LinearLayout footerRow;
    public final AppCompatImageView leadingIcon;
    public final TextView hintText;
    public final AppCompatButton actionButton;
    public final ComposeView composeHost;
    public final TextView errorText;
    public final SwitchMaterial enableSwitch;
    public final TextView statusText;
    public final TextView subscriptionText;
    public final TextView manageLinkText;
    public final AppCompatButton upgradeButton;
    public final TextView blockedUsersText;

    public static final int sLayoutFlag = 0;

    /**
     * Views are matched purely by position, so swapping two arguments of the same type, such as
     * the AppCompatButtons or the seven plain Views, binds them to the wrong fields without any
     * error.
     */
    public ActionPanelBinding(DataBindingComponent bindingComponent, View view, TextView textView, LoadingButton loadingButton, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, ConstraintLayout constraintLayout, View view2, View view3, View view4, View view5, View view6, View view7, View view8, TextView textView2, TextView textView3, TextView textView4, LinearLayout linearLayout, AppCompatImageView appCompatImageView, TextView textView5, AppCompatButton appCompatButton3, ComposeView composeView, TextView textView6, SwitchMaterial switchMaterial, TextView textView7, TextView subscriptionText, TextView manageLinkText, AppCompatButton upgradeButton, TextView blockedUsersText) {
        // Passes 1 where CardBaseBinding and ImageRowBinding pass 0 and ListPanelBinding passes 4.
        super(bindingComponent, view, 1);
        this.titleText = textView;
        this.submitButton = loadingButton;
        this.cancelButton = appCompatButton;
        this.retryButton = appCompatButton2;
        this.contentLayout = constraintLayout;
        this.dividerTop = view2;
        this.dividerBottom = view3;
        this.dividerStart = view4;
        this.dividerEnd = view5;
        this.overlayView = view6;
        this.accentView = view7;
        this.badgeView = view8;
        this.subtitleText = textView2;
        this.counterText = textView3;
        this.captionText = textView4;
        this.footerRow = linearLayout;
        this.leadingIcon = appCompatImageView;
        this.hintText = textView5;
        this.actionButton = appCompatButton3;
        this.composeHost = composeView;
        this.errorText = textView6;
        this.enableSwitch = switchMaterial;
        this.statusText = textView7;
        this.subscriptionText = subscriptionText;
        this.manageLinkText = manageLinkText;
        this.upgradeButton = upgradeButton;
        this.blockedUsersText = blockedUsersText;
    }

    /**
     * Abstract setter for uiState; how the model is stored and which dirty bits it sets is left to
     * each subclass.
     */
    public abstract void bindUiState(AccountViewModel accountViewModel);

    /** Inflates fragment_account through data binding, as the compiler generates it. */
    public static ActionPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<ActionPanelBinding>inflateInternal(inflater,
                R.layout.fragment_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
