/*
 * Stores the state of LessonLoader.fetchBackingTrack while it waits at its single suspension
 * point. The loader and lesson are saved here, and invokeSuspend calls the static
 * fetchBackingTrack with a null lesson so the method recovers the real one from this object.
 */
package app.home.ui2;

import com.lorsaria.amped.gamemodels.entity.LessonGameEntity;

@ve.e_2(c = "com.lorsaria.amped.home.LessonLoader", f = "LessonLoader.kt", l = 111, m = "fetchBackingTrack")
public final class FetchBackingTrackContinuation extends ve.c_2 {

    public LessonLoader savedLoader;
    public LessonGameEntity lesson;
    public Object result;
    public int labelState;
    public final LessonLoader loader;

    public FetchBackingTrackContinuation(LessonLoader lessonLoader, ve.c_2 completion) {
        super(completion);
        this.loader = lessonLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this continuation as being resumed
        this.labelState |= Integer.MIN_VALUE;
        return LessonLoader.fetchBackingTrack(this.loader, null, this);
    }
}
