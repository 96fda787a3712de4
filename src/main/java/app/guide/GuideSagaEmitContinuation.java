/*
 * Continuation object used when buildLessonItems suspends. On resume, invokeSuspend records the
 * result and re-enters buildLessonItems with this same object.
 */
package app.guide;

import ve.c_2;
import ve.e_2;

import te.d_2;

@e_2(c = "com.lorsaria.amped.guidesaga.GuideSagaViewModel$1$1", f = "GuideSagaViewModel.kt", l = {47, 49, 52}, m = "emit")
public final class GuideSagaEmitContinuation extends c_2 {
    public final LessonListCollector<Object> outerCollector;

    public GuideSagaViewModel state;
    public LessonListCollector collector;
    public Object result;
    public Object value;
    public int label;

    public GuideSagaEmitContinuation(LessonListCollector<Object> outerCollector, d_2<? super GuideSagaEmitContinuation> cc) {
        super((d_2) cc);
        this.outerCollector = outerCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label lets buildLessonItems tell a resumption apart from a fresh
        // call, while the low bits still hold the resume point.
        this.label |= Integer.MIN_VALUE;
        return outerCollector.buildLessonItems(this);
    }
}
