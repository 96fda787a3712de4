/*
 * One-shot layout listener that places a view vertically against an anchor once the view has been
 * measured. The view's bottom edge lands half of the layout's yOff above the anchor's vertical
 * center. For a note with a downward legato slide, it also swaps the icon in the binding.
 */
package app.lesson.chord;

import android.view.View;

import app.ui.binding.ChapterIconBinding;

import com.lorsaria.amped.gamemodels.datamodel.Note;

final public class NoteLayoutListener implements android.view.View.OnLayoutChangeListener {

    public final View anchorView;
    public final NotationRenderer gameLayout;
	public final Note note;
    public final ChapterIconBinding binding;

    public NoteLayoutListener( View anchorView, NotationRenderer gameLayout, Note note, ChapterIconBinding binding )
	{
        this.anchorView = anchorView;
        this.gameLayout = gameLayout;
		this.note	   = note;
        this.binding = binding;
    }
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
	{
        // Removed on the first call, so the placement happens once, after v has a real height.
        v.removeOnLayoutChangeListener((android.view.View.OnLayoutChangeListener)this);
        final View anchorView = this.anchorView;
        final int height = anchorView.getHeight();
        // Integer division truncates, so an anchor of height 41 gives 20.
        final int dx = height / 2;
        // For example, an anchor at y 100 with height 40 has its center at 120. A view of height
        // 30 with yOff 20 then lands at 120 - 30 - 10 = 80.
        final float y = anchorView.getY() + (float) dx;
        // Place the view just above the anchor's vertical center.
        v.setY(y - (float) v.getHeight() - gameLayout.yOff / 2);
        // In every other case the icon keeps whatever image it already had.
        if(note.getLegatoSlideDown()){
			binding.icon.setImageResource(2131231801);
        }
    }
}
