/*
 * Continuation for LessonLoader.fetchLesson, which suspends once. Only the loader needs saving,
 * and invokeSuspend records the result, flags labelState and re-enters the static fetchLesson with
 * this object.
 */
package app.home.ui2;

@ve.e_2(c = "com.lorsaria.amped.home.LessonLoader", f = "LessonLoader.kt", l = 71, m = "fetchLesson")
public final class FetchLessonContinuation extends ve.c_2 {

    public LessonLoader savedLoader;
    public Object result;
    public int labelState;
    public final LessonLoader loader;

    public FetchLessonContinuation(LessonLoader lessonLoader, ve.c_2 completion) {
        super(completion);
        this.loader = lessonLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this continuation as being resumed
        this.labelState |= Integer.MIN_VALUE;
        return LessonLoader.fetchLesson(this.loader, this);
    }
}
