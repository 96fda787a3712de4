/*
 * STAND-IN for the one member of support-v4's ViewCompat that GraphView 4.2.2 calls (its Viewport
 * scrolls and zooms through it). support-v4 is not served, so GraphView's dependency on it is
 * excluded (deps.txt) and this class takes its place; it calls the platform method directly.
 */
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
