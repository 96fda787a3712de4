/*
 * Reads the top-right rounded corner from window insets; position 1 is
 * RoundedCorner.POSITION_TOP_RIGHT, and the result is null when none is reported.
 */
package ui.sheet;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class TopRightCornerHelper {
   public static final RoundedCorner getTopRightCorner(WindowInsets insets) {
      return insets.getRoundedCorner(1);
   }
}
