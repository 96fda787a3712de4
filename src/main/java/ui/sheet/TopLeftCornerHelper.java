/*
 * Reads the top-left rounded corner from window insets; position 0 is
 * RoundedCorner.POSITION_TOP_LEFT, and the result is null when none is reported.
 */
package ui.sheet;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class TopLeftCornerHelper {
   public static final RoundedCorner getTopLeftCorner(WindowInsets insets) {
      return insets.getRoundedCorner(0);
   }
}
