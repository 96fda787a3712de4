/*
 * Computes the same offsets, tests and margin writes for a sheet anchored at the right edge.
 * Positions count leftwards from sheet.A, and margins go to rightMargin instead of leftMargin.
 * getExpandedOffset reuses getMaxOffset, and getFraction divides by the span between sheet.A and
 * that maximum, so all of them follow the behavior's current fields.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class RightSheetOffsets extends SheetOffsetCalculator {
  public final SideSheetBehavior<? extends View> sheet;

  public RightSheetOffsets(SideSheetBehavior<? extends View> sheet) {
    this.sheet = sheet;
  }

  @Override
  public final int getMaxOffset() {
    // When sheet.z plus sheet.C exceeds sheet.A, the clamp keeps the maximum at 0.
    return Math.max(0, sheet.A - sheet.z - sheet.C);
  }

  @Override
  public final int getMinOffset() {
    return sheet.A;
  }

  @Override
  public final int getHiddenOffset() {
    return sheet.A;
  }

  @Override
  public final int getExpandedOffset() {
    return getMaxOffset();
  }

  @Override
  public final float getFraction(int sheetLeft) {
    // Gives 0 at sheet.A and 1 at getMaxOffset: with sheet.A 1000 and a maximum of 700, a left of
    // 850 gives 150 / 300 = 0.5.
    return ((float) sheet.A - sheetLeft) / ((float) sheet.A - getMaxOffset());
  }

  @Override
  public final <V extends View> int getViewOffset(V parent) {
    return parent.getLeft() - sheet.C;
  }

  @Override
  public final int getParentOffset(CoordinatorLayout parentLayout) {
    return parentLayout.getRight();
  }

  @Override
  public final int getMarginFromLeft(ViewGroup.MarginLayoutParams margin) {
    return margin.rightMargin;
  }

  @Override
  public final int getEdgeSign() {
    return 0;
  }

  @Override
  public final int getMarginToLeft(ViewGroup.MarginLayoutParams margin) {
    return margin.rightMargin;
  }

  @Override
  public final boolean isFlingTowardsEnd(float velocityX) {
    return velocityX < 0;
  }

  @Override
  public final boolean isFastFling(float xVelocity, float yVelocity) {
    return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500;
  }


  @Override
  public final boolean isPastHalfway(View child) {
    // Uses the midpoint of min and max: with 1000 and 700, any left above 850 counts as past
    // halfway.
    return child.getLeft() > (getMinOffset() + getMaxOffset()) / 2;
  }

  @Override
  public final boolean isReleasedPastThreshold(View child, float currentVelocityX) {
    return Math.abs(child.getRight() + currentVelocityX * sheet.y)
        > 0.5F;
  }

  @Override
  public final void setMarginFromLeft(ViewGroup.MarginLayoutParams params, int val) {
    params.rightMargin = val;
  }

  @Override
  public final void setMarginIfVisible(ViewGroup.MarginLayoutParams target, int currentLeft, int val) {
    if (currentLeft <= sheet.A) {
      // The value written is sheet.A minus currentLeft, so 1000 − 850 gives 150; val does not
      // enter it.
      target.rightMargin = sheet.A - currentLeft;
    }
  }
}
