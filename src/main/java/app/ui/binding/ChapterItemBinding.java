/*
 * Abstract binding for one chapter row: it holds the row's layout, icon, status icon, five text
 * views, two plain views and the LearnViewModel currently bound. Subclasses supply setChapter,
 * which stores the model and schedules a rebind that fills these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;
import app.home.lessons.LearnViewModel;

public abstract class ChapterItemBinding extends BindingUtils {
    public LearnViewModel chapter;
    public final ConstraintLayout layout;
    public final View firstView;
    public final ImageView iconImage;
    public final ImageView statusIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView pathText;
    public final TextView durationText;
    public final TextView countText;
    public final View lastView;

    public ChapterItemBinding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout layout, View firstView,
            ImageView iconImage, ImageView statusIcon, TextView titleText, TextView subtitleText, TextView pathText,
            TextView durationText, TextView countText, View lastView) {
        // 4 is the local field count given to BindingUtils, matching the four LiveData slots, 0
        // to 3, that ChapterItemBindingImpl handles in onFieldChange.
        super(_bindingComponent, _root, 4);
        this.layout = layout;
        this.firstView = firstView;
        this.iconImage = iconImage;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pathText = pathText;
        this.durationText = durationText;
        this.countText = countText;
        this.lastView = lastView;
    }

    public abstract void setChapter(LearnViewModel chapter);

}
