/*
 * Holds the checkbox, seek bar and three text views of a row, plus a PlaybackListener variable.
 * All binding logic is left to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import app.chord.PlaybackListener;
import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;

public abstract class CheckSeekBarRowBinding extends BindingUtils {

    public final CheckBox checkBox;
    public final SeekBar seekBar;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView unitView;

    public PlaybackListener viewModel;

    public CheckSeekBarRowBinding(DataBindingComponent component, View root, CheckBox checkBox, SeekBar seekBar, TextView labelView, TextView valueView, TextView unitView) {
        // Six observable slots are reserved in the base for subclass LiveData registrations.
        super(component, root, 6);
        this.checkBox = checkBox;
        this.seekBar = seekBar;
        this.labelView = labelView;
        this.valueView = valueView;
        this.unitView = unitView;
    }
}
