/*
 * Consumes every touch event by returning true, so the view's own touch handling never runs.
 */
package ui.sheet;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      return true;
   }
}
