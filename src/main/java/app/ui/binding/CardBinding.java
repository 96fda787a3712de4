/*
 * Abstract base shared by two card layouts, with one constructor for each. The first takes a card,
 * a title, a subtitle, a frame and a recycler view and reserves two observable slots; the second
 * takes two images and four text views and reserves seven. Because the shared fields are typed
 * View or Object, subclasses cast cardView, containerView, listView and actionView back to the
 * type their constructor received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.DataBindingComponent;
import app.databinding.BindingUtils;

public abstract class CardBinding extends BindingUtils
{
    /**
     * Neither final nor typed: the second constructor stores a TextView here, while
     * CardBindingImpl reuses the field to hold the selector variable.
     */
    public Object actionView;
    public final View cardView;
    public final View containerView;
    /**
     * Neither constructor sets this; CardBindingImpl stores the lifecycle owner here.
     */
    public Object pendingModel;
    public final View listView;
    public final TextView subtitleView;
    public final TextView titleView;

    public CardBinding(final DataBindingComponent bindingComponent, final View view, final MaterialCardView materialCardView, final TextView titleView, final TextView subtitleView, final FrameLayout containerView, final RecyclerView listView) {
        super(bindingComponent, view, 2);
        this.cardView = materialCardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.containerView = containerView;
        this.listView = listView;
    }
    
    public CardBinding(final DataBindingComponent bindingComponent, final View view, final ImageView imageView, final ImageView imageView2, final TextView titleView, final TextView subtitleView, final TextView textView, final TextView actionView) {
        super(bindingComponent, view, 7);
        this.cardView = imageView;
        this.containerView = imageView2;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.listView = textView;
        this.actionView = actionView;
    }
}
