/*
 * Binds a click to one fixed state: every click passes the stored state to the behavior's w method
 * and returns true, so the click counts as handled.
 */
package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import actions.ClickAction;

public final class SheetStateClickListener implements ClickAction {
  public final SideSheetBehavior sheet;
  public final int state;

  public SheetStateClickListener(SideSheetBehavior sideSheetBehavior, int state) {
    this.sheet = sideSheetBehavior;
    this.state = state;
  }

  @Override
  public final boolean onClick(View view) {
    sheet.w(state);
    return true;
  }
}
