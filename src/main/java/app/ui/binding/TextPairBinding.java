/*
 * Abstract base holding a body view plus a title and a subtitle TextView for bindings; each of its
 * three constructors accepts a different body widget and passes its own integer to the superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.carousel.CarouselItem;

public abstract class TextPairBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Typed as View because the body may be a FrameLayout, a SeekBar or a TextView; subclasses
     * cast it back to the type they were built with.
     */
    public final View bodyView;
    public final TextView titleView;
    public final TextView subtitleView;
    
    //~: variables :~//

    public CarouselItem viewModel;
    
    //~: constructor :~//

    public TextPairBinding(androidx.databinding.DataBindingComponent binding, View rootView, FrameLayout bodyView, TextView titleView, TextView subtitleView) {
        super(binding, rootView, 3);
        this.bodyView = bodyView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public TextPairBinding(androidx.databinding.DataBindingComponent binding, View rootView, SeekBar bodyView, TextView titleView, TextView subtitleView) {
        super(binding, rootView, 4);
        this.bodyView = bodyView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public TextPairBinding(androidx.databinding.DataBindingComponent binding, View rootView, TextView titleView, TextView subtitleView, TextView bodyView) {
        super(binding, rootView, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.bodyView = bodyView;
    }

}
