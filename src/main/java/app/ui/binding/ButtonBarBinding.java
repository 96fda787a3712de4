/*
 * Abstract base that holds the two buttons and five plain views of a button bar layout and hands
 * the component and root to the superclass with index 0.
 */
package app.ui.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.lorsaria.amped.R;

import androidx.appcompat.widget.AppCompatButton;

public abstract class ButtonBarBinding extends androidx.databinding.ViewDataBinding {

    public static final int BUTTON_BAR_INDEX = 0;

    public final AppCompatButton firstButton;

    public final AppCompatButton secondButton;

    public final View firstView;

    public final View secondView;

    public final View thirdView;

    public final View fourthView;

    public final View fifthView;

    /**
     * Subclasses must pass the views in this order; each one is stored in a final field and can't
     * be reassigned later.
     */
    public ButtonBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View container, AppCompatButton firstButton,
                            AppCompatButton secondButton, View firstView, View secondView, View thirdView,
                            View fourthView, View fifthView) {
        // BUTTON_BAR_INDEX is 0, so every subclass passes the same third argument.
        super(bindingComponent, container, BUTTON_BAR_INDEX);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
    }

    /** Inflates fragment_audio through data binding, as the compiler generates it. */
    public static ButtonBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<ButtonBarBinding>inflateInternal(inflater,
                R.layout.fragment_audio, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
