/*
 * Abstract holder for a list screen with a toolbar. Its constructor stores fifteen views (seven
 * buttons, seven plain views and a RecyclerView) in final fields. It also keeps two bindable
 * variables, viewModel and items, which subclasses assign through the abstract setters. The 1
 * passed to the super constructor matches the single observable slot, index 0, that the subclasses
 * register for the item list.
 */
package app.ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.lorsaria.amped.R;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;
import settings.support.SupportViewModel;

public abstract class ToolbarListBindingBase extends BindingUtils {

    /**
     * Implementations store the value, set dirty bit 0x2, notify property id 8 and invalidate; the
     * stored value is later passed to bindRecyclerView.
     */
    public abstract void setViewModel(androidx.lifecycle.LifecycleOwner what);

    /**
     * Implementations store the value, set dirty bit 0x4 and notify property id 16;
     * executeBindings then observes items.itemList in slot 0.
     */
    public abstract void setItems(SupportViewModel what);

    public final AppCompatButton clearButton;

    public final AppCompatImageButton backButton;

    public final AppCompatImageButton shuffleButton;

    public androidx.lifecycle.LifecycleOwner viewModel;

    public final AppCompatButton playButton;

    public final View footerView;

    public final View topDivider;

    public final View headerView;

    public final View emptyView;

    public final RecyclerView recyclerView;

    public final AppCompatImageButton moreButton;

    public final View loadingView;

    public final View bottomDivider;

    public final AppCompatButton sortButton;

    public final AppCompatImageButton repeatButton;

    public SupportViewModel items;

    public static final int NONE = 0;

    /**
     * Arguments are positional and map in order to back, play, shuffle, repeat, sort, clear and
     * more buttons, then the top divider, bottom divider, header, empty, loading and footer views,
     * then the RecyclerView. Subclasses must pass them in exactly this order.
     */
    public ToolbarListBindingBase(
        DataBindingComponent binding,
        View view,
        AppCompatImageButton imageButton,
        AppCompatButton button,
        AppCompatImageButton imageButton2,
        AppCompatImageButton imageButton3,
        AppCompatButton button2,
        AppCompatButton button3,
        AppCompatImageButton imageButton4,
        View view2,
        View view3,
        View view4,
        View view5,
        View view6,
        View view7,
        RecyclerView recyclerView
    ) {
        super(binding, view, 1);
        this.backButton = imageButton;
        this.playButton = button;
        this.shuffleButton = imageButton2;
        this.repeatButton = imageButton3;
        this.sortButton = button2;
        this.clearButton = button3;
        this.moreButton = imageButton4;
        this.topDivider = view2;
        this.bottomDivider = view3;
        this.headerView = view4;
        this.emptyView = view5;
        this.loadingView = view6;
        this.footerView = view7;
        this.recyclerView = recyclerView;
    }

    /** Inflates fragment_support through data binding, as the compiler generates it. */
    public static ToolbarListBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<ToolbarListBindingBase>inflateInternal(inflater,
                R.layout.fragment_support, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
