/*
 * Holds thirty-one view references from a player controls layout. Each is set once in the
 * constructor and never changed, and there is no binding logic, so callers read the fields
 * directly. getRoot returns the first constructor argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

public final class PlayerControlsBinding3 implements androidx.viewbinding.ViewBinding {

    //region [Class Fields]

    public final FrameLayout frameOne;

    public final FrameLayout frameTwo;

    /**
     * rootLayout is the view getRoot returns. It is separate from rootContainer, which is passed
     * near the end of the argument list.
     */
    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final View viewOne;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final TextView textTwo;

    public final View viewTwo;

    public final ImageView imageThree;

    public final ImageView imageFour;

    public final TextView textThree;

    public final FrameLayout frameThree;

    public final View viewThree;

    public final ProgressBar progressBar;

    public final TextView textFour;

    public final FrameLayout frameFour;

    public final View viewFour;

    public final ImageView imageFive;

    public final TextView textFive;

    public final FrameLayout frameFive;

    public final View viewFive;

    public final ImageView imageSix;

    public final ImageView imageSeven;

    public final TextView textSix;

    public final FrameLayout frameSix;

    public final View viewSix;

    public final ConstraintLayout rootContainer;

    public final TextView textSeven;

    public final Slider slider;

    public final TextView textEight;

    //endregion

    //region [Constructors]

    public PlayerControlsBinding3(ConstraintLayout rootView, TextView textView1,
                                  FrameLayout imageViewContainerOne, View viewOne,
                                  ImageView imageViewOne, ImageView imageViewTwo,
                                  TextView textView2, FrameLayout imageViewContainerTwo,
                                  View viewTwo, ImageView imageViewThree,
                                  ImageView imageViewFour, TextView textView3,
                                  FrameLayout imageViewContainerThree, View viewThree,
                                  ProgressBar progressRow, TextView textView4,
                                  FrameLayout imageViewContainerFour, View viewFour,
                                  ImageView imageViewFive, TextView textView5,
                                  FrameLayout imageViewContainerFive, View viewFive,
                                  ImageView imageViewSix, ImageView imageViewSeven,
                                  TextView textView6, FrameLayout imageViewContainerSix,
                                  View viewSix, ConstraintLayout containerRoot,
                                  TextView textView7, Slider sliderRow,
                                  TextView textView8) {
        // The parameters fall into six groups, and each group starts with a FrameLayout and a
        // View. Group one holds frameOne, viewOne, imageOne, imageTwo and textTwo. Group two holds
        // frameTwo, viewTwo, imageThree, imageFour and textThree. Group three holds frameThree,
        // viewThree, progressBar and textFour. Group four holds frameFour, viewFour, imageFive and
        // textFive. Group five holds frameFive, viewFive, imageSix, imageSeven and textSix. Group
        // six holds frameSix, viewSix, rootContainer, textSeven, slider and textEight. textView1,
        // which becomes titleText, comes before all groups. Callers must pass the views in exactly
        // this sequence, because several neighbouring parameters share a type and a swap would
        // still compile.
        rootLayout = rootView;
        titleText = textView1;
        frameOne = imageViewContainerOne;
        this.viewOne = viewOne;
        imageOne = imageViewOne;
        imageTwo = imageViewTwo;
        textTwo = textView2;
        frameTwo = imageViewContainerTwo;
        this.viewTwo = viewTwo;
        imageThree = imageViewThree;
        imageFour = imageViewFour;
        textThree = textView3;
        frameThree = imageViewContainerThree;
        this.viewThree = viewThree;
        progressBar = progressRow;
        textFour = textView4;
        frameFour = imageViewContainerFour;
        this.viewFour = viewFour;
        imageFive = imageViewFive;
        textFive = textView5;
        frameFive = imageViewContainerFive;
        this.viewFive = viewFive;
        imageSix = imageViewSix;
        imageSeven = imageViewSeven;
        textSix = textView6;
        frameSix = imageViewContainerSix;
        this.viewSix = viewSix;
        // containerRoot is kept apart from rootView, and only rootView is ever returned by
        // getRoot.
        rootContainer = containerRoot;
        textSeven = textView7;
        slider = sliderRow;
        textEight = textView8;
    }

    //endregion

    //region [Accessor Methods]

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    //endregion

}
