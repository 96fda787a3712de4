/*
 * Abstract holder for a course item layout: it keeps a CourseItem variable and final references to
 * a ConstraintLayout container, four ImageViews and six TextViews, all supplied by a subclass
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;
import app.selector.CourseItem;

    public abstract class ContentBinding extends BindingUtils {
    
        /**
         * Public and mutable, with no setter in this class, so nothing here reacts when it
         * changes; any rebind has to be requested by the code that writes it.
         */
        public CourseItem item;
       
        public final ConstraintLayout container;
        
        public final ImageView iconLeft;
        public final ImageView iconTop;
        public final ImageView iconRight;
        public final ImageView iconBottom;
        
        public final TextView titleView;
        public final TextView subtitleView;
        
        public final TextView valueView;
        public final TextView labelView;
        public final TextView captionView;
        public final TextView footerView;
        
        public ContentBinding(final DataBindingComponent bindingComponent, final View view, final ConstraintLayout container, final ImageView iconLeft, final ImageView iconTop, final ImageView iconRight, final ImageView iconBottom, final TextView titleView, final TextView subtitleView, final TextView valueView, final TextView labelView, final TextView captionView, final TextView footerView) {
            // Passes the count 6 to the base class unchanged and stores every view argument as
            // given, so a null argument leaves that field null.
            super(bindingComponent, view, 6);
            this.container = container;
            this.iconLeft = iconLeft;
            this.iconTop = iconTop;
            this.iconRight = iconRight;
            this.iconBottom = iconBottom;
            this.titleView = titleView;
            this.subtitleView = subtitleView;
            this.valueView = valueView;
            this.labelView = labelView;
            this.captionView = captionView;
            this.footerView = footerView;
        }
    }
