/*
 * Binds a settings row layout by looking up six label-and-divider pairs and one icon inside a
 * ConstraintLayout root. bind walks the child ids in a fixed order and builds the holder only when
 * every view is found. The first id that is missing is turned into its resource name and thrown as
 * a NullPointerException. getRoot returns the root that was passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SettingsRowBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View dividerOne;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;
    public final View dividerSix;
    public final View dividerTwo;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelTwo;
    public final ImageView iconView;

    /**
     * Stores the views exactly as given and does no lookup or validation, so callers other than
     * bind must pass non-null views themselves.
     */
    public SettingsRowBinding(ConstraintLayout rootView, TextView labelOne, View dividerOne, TextView labelTwo, View dividerTwo, TextView labelThree, View dividerThree, TextView labelFour, View dividerFour, TextView labelFive, View dividerFive, TextView labelSix, View dividerSix, ImageView iconView) {
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.dividerOne = dividerOne;
        this.labelTwo = labelTwo;
        this.dividerTwo = dividerTwo;
        this.labelThree = labelThree;
        this.dividerThree = dividerThree;
        this.labelFour = labelFour;
        this.dividerFour = dividerFour;
        this.labelFive = labelFive;
        this.dividerFive = dividerFive;
        this.labelSix = labelSix;
        this.dividerSix = dividerSix;
        this.iconView = iconView;
    }

    /**
     * Each lookup runs only if the one before it succeeded, so the order here decides which id
     * gets reported when several are missing. If both dividerTwo and labelFive are absent, the
     * error names the dividerTwo id.
     */
    public static SettingsRowBinding bind(View rootView) {
        // Tracks the id of the view being looked up, for the error message.
        int i = 2131361797;
        TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, 2131361797);
        if (labelOne != null) {
            i = 2131361799;
            View dividerOne = ViewBindings.findChildViewById(rootView, 2131361799);
            if (dividerOne != null) {
                i = 2131361813;
                TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, 2131361813);
                if (labelTwo != null) {
                    i = 2131361816;
                    View dividerTwo = ViewBindings.findChildViewById(rootView, 2131361816);
                    if (dividerTwo != null) {
                        i = 2131361921;
                        TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, 2131361921);
                        if (labelThree != null) {
                            i = 2131361926;
                            View dividerThree = ViewBindings.findChildViewById(rootView, 2131361926);
                            if (dividerThree != null) {
                                i = 2131362105;
                                TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, 2131362105);
                                if (labelFour != null) {
                                    i = 2131362108;
                                    View dividerFour = ViewBindings.findChildViewById(rootView, 2131362108);
                                    if (dividerFour != null) {
                                        i = 2131362161;
                                        TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, 2131362161);
                                        if (labelFive != null) {
                                            i = 2131362164;
                                            View dividerFive = ViewBindings.findChildViewById(rootView, 2131362164);
                                            if (dividerFive != null) {
                                                i = 2131362296;
                                                TextView labelSix = (TextView) ViewBindings.findChildViewById(rootView, 2131362296);
                                                if (labelSix != null) {
                                                    i = 2131362299;
                                                    View dividerSix = ViewBindings.findChildViewById(rootView, 2131362299);
                                                    if (dividerSix != null) {
                                                        i = 2131362886;
                                                        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362886);
                                                        if (iconView != null) {
                                                            // The root is cast to ConstraintLayout, so a root of
                                                            // any other type fails here with a
                                                            // ClassCastException even when all child views were
                                                            // found.
                                                            return new SettingsRowBinding((ConstraintLayout) rootView, labelOne, dividerOne, labelTwo, dividerTwo, labelThree, dividerThree, labelFour, dividerFour, labelFive, dividerFive, labelSix, dividerSix, iconView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // By this point i holds the id whose lookup returned null, because every lookup assigns i
        // just before it runs.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
