/*
 * Plain holder that pairs a ConstraintLayout root with a LottieAnimationView. Both references are
 * final, and getRoot returns the layout passed first to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieLayoutBinding implements androidx.viewbinding.ViewBinding {

    //region [Class Fields]

    public final LottieAnimationView animationView;

    public final ConstraintLayout rootLayout;

    //endregion

    //region [Constructors]

    public LottieLayoutBinding(ConstraintLayout rootView, LottieAnimationView animationRowView) {
        // rootView is the first argument but becomes rootLayout, and animationRowView becomes
        // animationView.
        rootLayout = rootView;
        animationView = animationRowView;
    }

    //endregion

    /**
     * Inflates the lesson host layout without a parent; a missing animation view fails with its
     * resource name, the way generated view bindings do.
     */
    public static LottieLayoutBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(com.lorsaria.amped.R.layout.activity_lesson, null, false);
        LottieAnimationView animationView = ViewBindings.findChildViewById(root, com.lorsaria.amped.R.id.animation_view);
        if (animationView == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(com.lorsaria.amped.R.id.animation_view));
        }
        return new LottieLayoutBinding((ConstraintLayout) root, animationView);
    }

    //region [Accessor Methods]

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    //endregion

}
