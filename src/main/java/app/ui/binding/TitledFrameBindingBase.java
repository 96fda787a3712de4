/*
 * Base holding a FrameLayout container and four TextViews, plus a set of bindable variables
 * declared with boxed or reference types so an unset value is null. It passes 0 to the super
 * constructor, so no observable slots are reserved at this level.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;
import app.carousel.CarouselItem;

public abstract class TitledFrameBindingBase extends BindingUtils {

    public String title;

    public Integer textColor;

    public Integer badgeRes;

    public List<CarouselItem> primaryItems;

    /**
     * Stored as an androidx.lifecycle.LifecycleOwner, the same type ToolbarListBindingBase uses for its view
     * model.
     */
    public androidx.lifecycle.LifecycleOwner stateModel;

    public Integer iconRes;

    public Integer textRes;

    public Boolean selected;

    public Boolean enabled;

    public List<CarouselItem> secondaryItems;

    public final FrameLayout container;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView durationView;

    public final TextView countView;

    /**
     * The TextView arguments map in order to the title, subtitle, duration and count fields.
     */
    public TitledFrameBindingBase(DataBindingComponent binding, View view, FrameLayout layout, TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
        super(binding, view, 0);
        this.container = layout;
        this.titleView = textView1;
        this.subtitleView = textView2;
        this.durationView = textView3;
        this.countView = textView4;
    }
}
