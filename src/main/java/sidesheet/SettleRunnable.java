/*
 * One Runnable serves two unrelated jobs, chosen by kind. For 0 it passes the child view and
 * finalState to the SideSheetBehavior's z method; for any other kind it reports finalState to a
 * FontResources callback through onFailed.
 */
package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import fonts.FontResources;

public final class SettleRunnable implements Runnable {
  // 0: target is a SideSheetBehavior to settle; otherwise a font callback to notify
  public final int kind;
  public final Object target;
  public final int finalState;

  public SettleRunnable(Object target, int state, int kind) {

    this.kind = kind;
    this.target = target;
    this.finalState = state;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0 -> {
        SideSheetBehavior sheet = (SideSheetBehavior) target;
        // The view is fetched when the runnable runs, not when it is built; if sheet.D.get()
        // yields null, nothing happens.
        View tempChild = (View) sheet.D.get();
        if (tempChild != null) {
          sheet.z(tempChild, finalState, false);
        }
      }
      default -> ((FontResources.Callback) target).onFailed(finalState);
    }
  }
}
