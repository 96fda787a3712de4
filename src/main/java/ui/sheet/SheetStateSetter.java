/*
 * Accessibility click action that moves a bottom sheet to one fixed state chosen at construction.
 */
package ui.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import accessibility.ClickAction;

public final class SheetStateSetter implements ClickAction {
   public final BottomSheetBehavior sheet;
   public final int state;

   public SheetStateSetter(BottomSheetBehavior sheet, int state) {
      this.sheet = sheet;
      this.state = state;
   }

   /**
    * Always returns true to report the action as handled, whatever state the sheet was in before.
    */
   @Override
   public final boolean perform(View host) {
      this.sheet.setState(this.state);
      return true;
   }
}
