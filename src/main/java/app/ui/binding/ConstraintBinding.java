/*
 * Abstract binding that exposes one ConstraintLayout, with no variables and zero observable slots
 * passed to the parent constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.lorsaria.amped.R;
import app.databinding.BindingUtils;

public abstract class ConstraintBinding extends BindingUtils 
{
    public static final int NO_FLAGS = 0;
    public final ConstraintLayout constraintLayout;
    
    public ConstraintBinding(final DataBindingComponent bindingComponent, final View view, final ConstraintLayout constraintLayout) {
        super(bindingComponent, view, 0);
        this.constraintLayout = constraintLayout;
    }

    /** The video lesson's layout (VideoLessonActivity), inflated with its binding. */
    public static ConstraintBinding inflate(LayoutInflater inflater) {
        return androidx.databinding.ViewDataBinding.<ConstraintBinding>inflateInternal(inflater,
                R.layout.activity_video_lesson, null, false, DataBindingUtil.getDefaultComponent());
    }
}
