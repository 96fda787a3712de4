/*
 * Computes offsets, drag tests and margin writes for a side sheet anchored at the left edge,
 * reading every number from the fields of the SideSheetBehavior it was given. Nothing is cached,
 * so each call follows the behavior's current values. getFraction and isPastHalfway build on
 * getMinOffset and getMaxOffset.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class LeftSheetOffsets extends SheetOffsetCalculator {
  public final SideSheetBehavior<? extends View> sheet;

  public LeftSheetOffsets(SideSheetBehavior<? extends View> sheet) {
    this.sheet = sheet;
  }

  @Override
  public final int getMaxOffset() {
    // Clamped at 0, so a negative sum of sheet.B_3 and sheet.C still yields a maximum of 0.
    return Math.max(0, sheet.B_3 + sheet.C);
  }

  @Override
  public final int getMinOffset() {
    return -sheet.z - sheet.C;
  }

  @Override
  public final int getHiddenOffset() {
    return sheet.C;
  }

  @Override
  public final int getExpandedOffset() {
    return -sheet.z;
  }

  @Override
  public final float getFraction(int sheetLeft) {
    // Maps a left position onto the min-to-max span: with a minimum of -300 and a maximum of 0, a
    // left of -150 gives 0.5. Equal bounds divide by zero in float.
    return ((float) sheetLeft - getMinOffset()) / ((float) getMaxOffset() - getMinOffset());
  }

  @Override
  public final int getParentOffset(CoordinatorLayout parentLayout) {
    return parentLayout.getLeft();
  }

  @Override
  public final <V extends View> int getViewOffset(V child) {
    return child.getRight() + sheet.C;
  }

  @Override
  public final int getMarginFromLeft(ViewGroup.MarginLayoutParams margin) {
    return margin.leftMargin;
  }

  @Override
  public final int getEdgeSign() {
    return 1;
  }

  @Override
  public final int getMarginToLeft(ViewGroup.MarginLayoutParams margin) {
    return margin.leftMargin;
  }

  @Override
  public final boolean isFlingTowardsEnd(float velocityX) {
    return velocityX > 0;
  }

  @Override
  public final boolean isFastFling(float xVelocity, float yVelocity) {
    // A swipe of 600 across and 700 down is not fast, because the vertical speed is larger.
    return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500;
  }

  @Override
  public final boolean isPastHalfway(View child) {
    return child.getRight() < (getMaxOffset() - getMinOffset()) / 2;
  }

  @Override
  public final boolean isReleasedPastThreshold(View child, float currentVelocityX) {
    // Projects the left edge by currentVelocityX times sheet.y and tests the absolute result
    // against 0.5.
    return Math.abs(child.getLeft() + currentVelocityX * sheet.y)
        > 0.5F;
  }

  @Override
  public final void setMarginFromLeft(ViewGroup.MarginLayoutParams params, int val) {
    params.leftMargin = val;
  }

  @Override
  public final void setMarginIfVisible(ViewGroup.MarginLayoutParams target, int currentLeft, int val) {
    // Outside this bound the margin is left untouched.
    if (currentLeft <= sheet.A) {
      target.leftMargin = val;
    }
  }
}
