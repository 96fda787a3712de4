/*
 * View binding of the prescreen's open-chord hint row: six hint texts that the fragment fills
 * with chord pairs and makes clickable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.lorsaria.amped.R;

public final class StatsBinding implements androidx.viewbinding.ViewBinding {

    public final View root;

    public final TextView tvOpenChordHint1;

    public final TextView tvOpenChordHint2;

    public final TextView tvOpenChordHint3;

    public final TextView tvOpenChordHint4;

    public final TextView tvOpenChordHint5;

    public final TextView tvOpenChordHint6;

    /**
     * Private so that the only way in is bind, which guarantees all six views were found.
     */
    private StatsBinding(View root, TextView tvOpenChordHint1, TextView tvOpenChordHint2,
            TextView tvOpenChordHint3, TextView tvOpenChordHint4, TextView tvOpenChordHint5,
            TextView tvOpenChordHint6) {
        this.root = root;
        this.tvOpenChordHint1 = tvOpenChordHint1;
        this.tvOpenChordHint2 = tvOpenChordHint2;
        this.tvOpenChordHint3 = tvOpenChordHint3;
        this.tvOpenChordHint4 = tvOpenChordHint4;
        this.tvOpenChordHint5 = tvOpenChordHint5;
        this.tvOpenChordHint6 = tvOpenChordHint6;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /** Finds the six hints under rootView; a missing one throws naming its id. */
    public static StatsBinding bind(View rootView) {
        // The order of ids fixes which field each view lands in: index i becomes
        // tvOpenChordHint(i+1), so reordering this array swaps the hints.
        int[] ids = {R.id.tv_open_chord_hint_1, R.id.tv_open_chord_hint_2, R.id.tv_open_chord_hint_3,
                R.id.tv_open_chord_hint_4, R.id.tv_open_chord_hint_5, R.id.tv_open_chord_hint_6};
        TextView[] hints = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches only the views below rootView and gives null when the id is absent.
            hints[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (hints[i] == null) {
                // Stops at the first missing view: if hint 3 is absent, hints 1 and 2 are already
                // found, and the message carries the third id's full resource name from
                // getResources.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Indices 0 to 5 are all non-null here, since the loop throws on any gap.
        return new StatsBinding(rootView, hints[0], hints[1], hints[2], hints[3], hints[4], hints[5]);
    }
}
