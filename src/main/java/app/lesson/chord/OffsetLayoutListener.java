/*
 * One-shot layout listener that moves the anchor view horizontally once it has been measured. The
 * anchor's right edge lands a quarter note height past offsetX.
 */
package app.lesson.chord;

import android.view.View;

public final class OffsetLayoutListener implements android.view.View.OnLayoutChangeListener {

    public final View anchorView;
    public final float offsetX;
    public final NotationRenderer gameLayout;

	public OffsetLayoutListener( View anchorView, float offsetX, NotationRenderer gameLayout )
	{
		this.anchorView = anchorView;
		this.offsetX	= offsetX;
        this.gameLayout = gameLayout;
    }

    @Override public void onLayoutChange( final View view, final int left, final int top, final int right, final int bottom,
                                          final int oldLeft, final int oldTop, final int oldRight, final int oldBottom )
	{
        // Removed on the first call, so the anchor is placed once, using its measured width.
        view.removeOnLayoutChangeListener( (android.view.View.OnLayoutChangeListener)this );
        final View anchorView = this.anchorView;
        // For example, offsetX 300, width 50 and noteHeight 40 give x = 300 - 50 + 10 = 260, which
        // puts the right edge at 310.
        anchorView.setX
			( offsetX - anchorView.getWidth() + this.gameLayout.noteHeight * 0.25f );
    }
}
