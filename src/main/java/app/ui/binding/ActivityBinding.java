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

    public ActivityBinding(View root, ViewPager2 viewPager) {
        this.root = root;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
