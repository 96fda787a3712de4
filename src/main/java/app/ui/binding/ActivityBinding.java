/*
 * View binding of the result screen: its root and the ViewPager2 whose pages the result click
 * listeners switch between.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ActivityBinding implements androidx.viewbinding.ViewBinding {

    public final View root;

    public final ViewPager2 viewPager;

    /** The pages' panel, which slides in, and the tab row, revealed once it is in. */
    public final View panelView;

    public final View revealView;

    public ActivityBinding(View root, ViewPager2 viewPager, View revealView) {
        this.root = root;
        this.viewPager = viewPager;
        this.panelView = viewPager;
        this.revealView = revealView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
