/*
 * Base for three different layouts that share four view-typed fields. Each constructor fills the
 * fields with its own views and passes its own count to the super constructor (4, 2 or 3),
 * matching the observable slots its subclass registers. Subclasses cast the fields back to the
 * concrete types their constructor received, as ClickableItemBinding does for the
 * ConstraintLayout, ImageView and TextViews.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;

public abstract class FrameLayoutBindingBase extends BindingUtils {

    /**
     * Holds the bound variable as a plain Object; subclasses cast it to their own type, for
     * example NowPlayingInfo.
     */
    public Object data;

    public final View primaryView;

    public final View secondaryView;

    public final View tertiaryView;

    /**
     * Not final because the second constructor never assigns it, leaving it null for that layout.
     */
    public Object extraView;

    /**
     * Used by ClickableItemBinding. The ConstraintLayout becomes the click target, the ImageView
     * shows an icon, the first TextView gets the subtitle and its visibility, and the second
     * TextView gets the title.
     */
    public FrameLayoutBindingBase(DataBindingComponent binding, View view, ConstraintLayout layout, ImageView imageView, TextView textView1, TextView textView2) {
        super(binding, view, 4);
        this.primaryView = layout;
        this.secondaryView = imageView;
        this.tertiaryView = textView1;
        this.extraView = textView2;
    }

    /**
     * Fills only three fields; extraView stays null, so subclasses using this form must not cast
     * or dereference it.
     */
    public FrameLayoutBindingBase(DataBindingComponent binding, View view, View view2, RecyclerView recyclerView, TextView textView) {
        super(binding, view, 2);
        this.primaryView = view2;
        this.secondaryView = recyclerView;
        this.tertiaryView = textView;
    }

    /**
     * Four FrameLayouts, stored in the same order they are passed.
     */
    public FrameLayoutBindingBase(DataBindingComponent binding, View view, FrameLayout layout1, FrameLayout layout2, FrameLayout layout3, FrameLayout layout4) {
        super(binding, view, 3);
        this.primaryView = layout1;
        this.secondaryView = layout2;
        this.tertiaryView = layout3;
        this.extraView = layout4;
    }
}
