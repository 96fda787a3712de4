/*
 * Abstract base for seek bar layouts. It stores five control views and a public
 * VisualCalibrationViewModel slot, and passes 3 as the superclass index where the other bases here
 * pass 0. Subclasses must implement setPlayerViewModel to fill that slot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import ui.visualcalibration.VisualCalibrationViewModel;

public abstract class SeekBarBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int BASE_INDEX = 0;

    public final ImageView imageOne;

    public final LinearLayout controlLayout;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    public final SeekBar seekBar;

    /**
     * Null until setPlayerViewModel is called, so subclass code that reads it must handle null.
     */
    public VisualCalibrationViewModel playerViewModel;

    public SeekBarBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              ImageView imageOne, LinearLayout controlLayout, ImageView imageTwo,
                              ImageView imageThree, SeekBar seekBar) {
        super(bindingComponent, root, 3);
        this.imageOne = imageOne;
        this.controlLayout = controlLayout;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.seekBar = seekBar;
    }

    public abstract void setPlayerViewModel(VisualCalibrationViewModel playerViewModel);

}
