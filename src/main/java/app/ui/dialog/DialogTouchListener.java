/*
 * Turns touches that miss the popup content into outside touches for a dialog. A touch inside the
 * content box, offset by the popup rectangle's left and top, is declined; any other touch is
 * copied, rewritten and passed to the dialog's onTouchEvent.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogTouchListener implements View.OnTouchListener {
  public final Dialog dialog;
  public final int top;
  public final int left;
  public final int touchSlop;

  public DialogTouchListener(Dialog dialog, Rect popupRect) {
    this.dialog = dialog;
    this.left = popupRect.left;
    this.top = popupRect.top;
    this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    View decorView = v.findViewById(android.R.id.content);
    // Example: popup left 40 and top 100, with content at (0, 24) sized 300 by 200, give the box
    // (40, 124) to (340, 324); a touch at (50, 150) is inside and gets false.
    int xOffset = left + decorView.getLeft();
    int yOffset = top + decorView.getTop();
    RectF popupRectWithOffset =
        new RectF(
            xOffset,
            yOffset,
            xOffset + decorView.getWidth(),
            yOffset + decorView.getHeight());
    if (popupRectWithOffset.contains(event.getX(), event.getY())) {
      return false;
    }

    MotionEvent copy = MotionEvent.obtain(event);

    if (event.getAction() == MotionEvent.ACTION_UP) {
      copy.setAction(MotionEvent.ACTION_OUTSIDE);
    }

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      copy.setAction(MotionEvent.ACTION_DOWN);
      // Before P the copy becomes a down event at (-touchSlop - 1, -touchSlop - 1), so a slop of
      // 24 puts it at (-25, -25), past the window edge by more than the slop; this replaces the
      // outside action set above.
      copy.setLocation(-touchSlop - 1, -touchSlop - 1);
    }

    v.performClick();
    return dialog.onTouchEvent(copy);
  }
}
