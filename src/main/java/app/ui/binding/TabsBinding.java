/*
 * Abstract binding for a settings screen with a tab header: it holds a SettingsViewModel and final
 * references to the root, header, close button, tab layout, four text views and a pager, all
 * passed in by a subclass. Subclasses must implement setViewModel; MainBinding2 stores the model
 * there and schedules a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.lorsaria.amped.R;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;
import app.settings.SettingsViewModel;

    public abstract class TabsBinding extends BindingUtils {
       
        public static final int DEFAULT_TAB = 0;
        
        /**
         * MainBinding2's click handler reads this field and ignores clicks while it is null.
         */
        public SettingsViewModel viewModel;
        public final ConstraintLayout root;
        public final ImageButton closeButton;
        public final ConstraintLayout header;
        public final TabLayout tabLayout;
        public final AppCompatTextView titleView;
        public final AppCompatTextView subtitleView;
        public final AppCompatTextView counterView;
        public final AppCompatTextView actionView;
        public final ViewPager2 pager;
        
        public TabsBinding(final DataBindingComponent bindingComponent, final View view, final int n, final ConstraintLayout root, final ImageButton closeButton, final ConstraintLayout header, final TabLayout tabLayout, final AppCompatTextView titleView, final AppCompatTextView subtitleView, final AppCompatTextView counterView, final AppCompatTextView actionView, final ViewPager2 pager) {
            // Fields are stored as given. MainBinding2 passes null for tabLayout and pager, so
            // code using these fields must allow null.
            super(bindingComponent, view, n);
            this.root = root;
            this.closeButton = closeButton;
            this.header = header;
            this.tabLayout = tabLayout;
            this.titleView = titleView;
            this.subtitleView = subtitleView;
            this.counterView = counterView;
            this.actionView = actionView;
            this.pager = pager;
        }
        
        public abstract void setViewModel(final SettingsViewModel p0);

    /** Inflates fragment_settings through data binding, as the compiler generates it. */
    public static TabsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<TabsBinding>inflateInternal(inflater,
                R.layout.fragment_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
