/*
 * Abstract binding for a panel with a title, two icons, a root ConstraintLayout, a RecyclerView
 * and two texts. It passes 4 to the h_2 constructor and leaves the handling of its
 * GuideSagaViewModel state and lifecycle owner to subclasses through bindItems and bindLifecycle.
 */
package app.ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.lorsaria.amped.R;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.guide.GuideSagaViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ListPanelBinding extends ViewDataBinding {
    /**
     * Public and not final, like lifecycleOwner; neither is assigned in this class.
     */
    public GuideSagaViewModel itemsState;
    public final TextView titleText;
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final ImageView trailingIcon;
    public final RecyclerView itemsList;
    public final TextView primaryText;
    public final TextView secondaryText;
    public androidx.lifecycle.LifecycleOwner lifecycleOwner;

    public static final int sDefaultState = 0;

    public ListPanelBinding(DataBindingComponent bindingComponent, View view, TextView textView, ImageView imageView, ConstraintLayout constraintLayout, ImageView imageView2, RecyclerView recyclerView, TextView textView2, TextView textView3) {
        super(bindingComponent, view, 4);
        this.titleText = textView;
        this.iconView = imageView;
        this.rootLayout = constraintLayout;
        this.trailingIcon = imageView2;
        this.itemsList = recyclerView;
        this.primaryText = textView2;
        this.secondaryText = textView3;
    }

    /**
     * Subclasses implement these two setters; which dirty bits they mark is not fixed here.
     */
    public abstract void bindLifecycle(androidx.lifecycle.LifecycleOwner b2);
    public abstract void bindItems(GuideSagaViewModel guideSagaViewModel);

    /** Inflates activity_guide_saga through data binding, as the compiler generates it. */
    public static ListPanelBinding inflate(LayoutInflater inflater) {
        return androidx.databinding.ViewDataBinding.<ListPanelBinding>inflateInternal(inflater,
                R.layout.activity_guide_saga, null, false, DataBindingUtil.getDefaultComponent());
    }
}
