/*
 * Binding for a media controls row that declares no variables and observes no fields. E returns
 * true for every id, x returns false, and n() only clears dirtyFlags. Because of this, the views
 * handed to ImageRowBinding are never written by this class after construction.
 */
package app.ui.binding;

import com.lorsaria.amped.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class MediaControlsBinding extends ImageRowBinding {

    //region [Class Fields]

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Nine layout ids are mapped to slots 1 to 9, filled once when the class loads.
        viewIndexes.put(R.id.mini_track_artwork_back, 1);
        viewIndexes.put(R.id.mini_track_name_text, 2);
        viewIndexes.put(R.id.mini_track_artist_text, 3);
        viewIndexes.put(R.id.options_button, 4);
        viewIndexes.put(R.id.next_button, 5);
        viewIndexes.put(R.id.reset_button, 6);
        viewIndexes.put(R.id.repeat_button, 7);
        viewIndexes.put(R.id.previous_button, 8);
        viewIndexes.put(R.id.status_text, 9);
    }

    //endregion

    //region [Constructors]

    public MediaControlsBinding(androidx.databinding.DataBindingComponent appComponent, View root, ImageView imageViewOne,
                                ImageView imageViewTwo, ImageView imageViewThree, ImageView imageViewFour,
                                TextView textViewOne) {
        super(appComponent, root, imageViewOne, imageViewTwo, imageViewThree, imageViewFour, textViewOne);
    }

    //endregion

    //region [Binding Methods]

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    //endregion

    //region [Binding Execution]

    @Override
    public final void executeBindings() {
        // Resets the flag under the lock without touching any view, so s() returns false
        // afterwards.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the only bit this class uses. s() then reports pending work until the next n()
            // call clears it.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object observable, int mode) {
        return false;
    }

    //endregion

}
