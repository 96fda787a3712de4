/*
 * Immutable pair of a bottom sheet behavior and an enabled flag, grouped so both travel together
 * as one value.
 */
package ui.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetSettleParams {
   public final BottomSheetBehavior sheet;
   public final boolean enabled;

   public SheetSettleParams(BottomSheetBehavior sheet, boolean enabled) {
      this.sheet = sheet;
      this.enabled = enabled;
   }
}
