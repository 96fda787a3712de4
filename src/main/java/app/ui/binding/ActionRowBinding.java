/*
 * View binding of the prescreen's action row: only its root, which the fragment shows once the
 * instrument is connected and hides otherwise.
 */
package app.ui.binding;

import android.view.View;

public final class ActionRowBinding implements androidx.viewbinding.ViewBinding {

    public final View rootLayout;

    private ActionRowBinding(View rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static ActionRowBinding bind(View rootView) {
        return new ActionRowBinding(rootView);
    }
}
