/*
 * Abstract base holding the views of a card: an icon, a title and a subtitle, two side
 * FrameLayouts and a ViewPager2. It also holds a TroubleshootViewModel and a lifecycle owner,
 * whose setters subclasses implement. The constructor only records the views and passes 1 to the
 * superclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import app.troubleshoot.TroubleshootViewModel;
import com.lorsaria.amped.R;

public abstract class CardPagerBinding extends androidx.databinding.ViewDataBinding {
    
    //~: constants :~//
    
    public static final int defaultState;
    
    static {
        defaultState = 0;
    }
    
    //~: variables :~//
    
    public TroubleshootViewModel pagerViewModel;
    /**
     * Stays null until a subclass setter assigns it, so any code that reads it must allow for
     * null.
     */
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final CardView cardView;
    public final FrameLayout startContainer;
    public final FrameLayout endContainer;
    public final ViewPager2 pager;
    
    //~: methods :~//
    
    public abstract void setPagerViewModel(TroubleshootViewModel value);
    
    //~: constructor :~//

    public CardPagerBinding(androidx.databinding.DataBindingComponent binding, View rootView, ImageView iconView, TextView titleView, TextView subtitleView, CardView cardView, FrameLayout startContainer, FrameLayout endContainer, ViewPager2 pager) {
        super(binding, rootView, 1);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.cardView = cardView;
        this.startContainer = startContainer;
        this.endContainer = endContainer;
        this.pager = pager;
    }


    /** The pager under the name the troubleshooting screen uses for it. */
    public ViewPager2 getTroubleShootViewPager() {
        return this.pager;
    }

    /** Inflates troubleshoot_dialog_fragment through data binding, as the compiler generates it. */
    public static CardPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<CardPagerBinding>inflateInternal(inflater,
                R.layout.troubleshoot_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
