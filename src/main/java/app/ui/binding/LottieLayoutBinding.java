/*
 * Plain holder that pairs a ConstraintLayout root with a LottieAnimationView. Both references are
 * final, and getRoot returns the layout passed first to the constructor.
 */
package app.ui.binding;

import android.view.View;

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

    //region [Accessor Methods]

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    //endregion

}
