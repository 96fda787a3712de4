/*
 * Accessibility delegate that offers a dismiss action on a bottom sheet dialog's view only while
 * the dialog is cancelable. When a service performs that action, it cancels the dialog.
 */
package ui.sheet;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import viewcompat.AccessibilityDelegateCompat;

import accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityDismissDelegate extends AccessibilityDelegateCompat {
   public final BottomSheetDialog dialog;

   public AccessibilityDismissDelegate(BottomSheetDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
      // The wrapped delegate fills in the default node info first, so the dismiss settings below
      // are applied on top of it.
      this.originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
      if (this.dialog.cancelable) {
         // 1048576 is the dismiss accessibility action.
         info.addAction(1048576);
         info.nodeInfo.setDismissable(true);
      } else {
         info.nodeInfo.setDismissable(false);
      }

   }

   @Override
   public final boolean performAccessibilityAction(View host, int action, Bundle args) {
      if (action == 1048576 && this.dialog.cancelable) {
         this.dialog.cancel();
         return true;
      } else {
         // Other actions, and dismiss on a non-cancelable dialog, fall through to the default
         // handling.
         return super.performAccessibilityAction(host, action, args);
      }
   }
}
