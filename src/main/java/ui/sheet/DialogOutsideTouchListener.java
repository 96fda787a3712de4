/*
 * Click handler that cancels a bottom sheet dialog when tapped, but only if the dialog is
 * cancelable, showing and set to close on outside touch. That setting is cached on the dialog.
 */
package ui.sheet;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogOutsideTouchListener implements View.OnClickListener {
   public final BottomSheetDialog dialog;

   public DialogOutsideTouchListener(BottomSheetDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
      if (this.dialog.cancelable && this.dialog.isShowing()) {
         // Read the theme's close-on-touch-outside setting only once.
         if (!this.dialog.canceledOnTouchOutsideSet) {
            TypedArray attr = this.dialog.getContext().obtainStyledAttributes(new int[] {android.R.attr.windowCloseOnTouchOutside});
            // Defaults to true when the theme leaves the attribute unset.
            this.dialog.canceledOnTouchOutside = attr.getBoolean(0, true);
            attr.recycle();
            // Setting the flag stops later clicks from reading the theme again and from
            // overwriting a value already stored on the dialog.
            this.dialog.canceledOnTouchOutsideSet = true;
         }

         if (this.dialog.canceledOnTouchOutside) {
            this.dialog.cancel();
         }
      }

   }
}
