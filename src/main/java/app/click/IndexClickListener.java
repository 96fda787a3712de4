/*
 * Turns a View click into a call on the stored callback, passing the index fixed at construction,
 * so one callback type can serve many views.
 */
package app.click;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {

    public final IndexCallback listener;
    public final int index;

    public IndexClickListener(IndexCallback listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    public interface IndexCallback 
    {
        void onIndexClicked(int index);
    }

    @Override
    public final void onClick(View view) {
        listener.onIndexClicked(index);
    }
}
