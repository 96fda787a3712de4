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

    public String mTitle;

    public Integer mHighlight;

    public Integer mOverflow;

    public List<CarouselItem> mItems;

    /**
     * Stored as an androidx.lifecycle.LifecycleOwner, the same type ToolbarListBindingBase uses for its view
     * model.
     */
    public androidx.lifecycle.LifecycleOwner mLifecycleOwner;

    public Integer mSubtitleTextRes;

    public Integer mStatusTextRes;

    public Boolean mDetailsVisible;

    public Boolean mEnabled;

    public List<CarouselItem> mSecondaryItems;

    public final FrameLayout container;

    public final TextView countText;

    public final TextView statusText;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * The TextView arguments map in order to the count, status, subtitle and title fields.
     */
    public TitledFrameBindingBase(DataBindingComponent binding, View view, FrameLayout layout, TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
        super(binding, view, 0);
        this.container = layout;
        this.countText = textView1;
        this.statusText = textView2;
        this.subtitleText = textView3;
        this.titleText = textView4;
    }
}
