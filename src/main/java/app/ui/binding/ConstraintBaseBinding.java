package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintBaseBinding extends C2.h_2 {

    public static final int BASE_INDEX = 0;

    public final ConstraintLayout rootLayout;

    public ConstraintBaseBinding(C2.d_2 appComponent, View root, ConstraintLayout rootLayout) {
        super(appComponent, root, BASE_INDEX);
        this.rootLayout = rootLayout;
    }

}
