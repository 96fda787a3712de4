/*
 * Shows the character at one position of a chord's first half on a TextView. Non-digits hide the
 * view. For inverted chords, the digit is shown with a background chosen from the finger at the
 * same index.
 */
package app.lesson.chord;

import android.view.View;
import android.widget.TextView;

import com.lorsaria.amped.gamemodels.datamodel.Chord;
import com.lorsaria.amped.gamemodels.datamodel.Finger;

import java.util.List;

public final class ChordTextBinder {

    public static final void bindFingerText(TextView target, Chord chord, int index, Boolean inCorrect)
	{
        // index must fall inside getFirstHalf(), or charAt throws StringIndexOutOfBoundsException.
        char chX = chord.getFirstHalf().charAt(index);
        try {
            // Parsing a single character succeeds only for a digit, so this acts as a digit test.
            Integer.parseInt(String.valueOf(chX));
        } catch (NumberFormatException ex) {
            // Not a digit: nothing to show for this position.
            target.setVisibility(View.GONE);
            return;
        }

        // Without a positive inversion, the view keeps its previous text and visibility, and
        // nothing here sets it back to VISIBLE.
        if (chord.getInversion() > 0){
            target.setText(String.valueOf(chX));
            List list = chord.getFingers();
            // The fingers list needs an entry at the same index as the character.
            Finger finger = (Finger)list.get(index);
            int fingerNumber = finger.getFinger();
            MetaTextHelper.MetaTextOps.applyBackground(target, fingerNumber, inCorrect);
        }
    }
}
