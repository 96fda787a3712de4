/*
 * Captures a review gain in decibels and, when run, gives d on the preferences object the key
 * PlaygroundDataStore.Keys.lessonLiveReviewGainDb and the boxed gain. invoke never runs on the
 * receiver directly. It asks create for a fresh instance with the same gain and the given
 * preferences value, then calls invokeSuspend on it.
 */
package app.playground;

@ve.e_2(
   c = "com.lorsaria.amped.audioengine.PlaygroundDataStore$setLessonLiveReviewGainDb$2",
   f = "PlaygroundDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class LessonLiveReviewGainWriter extends ve.i_2 implements Ce.p_2 {
   public final float reviewGainDb;
   public Object preferences;

   public LessonLiveReviewGainWriter(float reviewGainDb, te.d_2<? super LessonLiveReviewGainWriter> completion) {
      super(2, (te.d_2) completion);
      this.reviewGainDb = reviewGainDb;
   }

   @Override
   public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
      LessonLiveReviewGainWriter writer = new LessonLiveReviewGainWriter(this.reviewGainDb, (te.d_2) completion);
      writer.preferences = value;
      return (te.d_2<pe.q_2>) (te.d_2) writer;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((LessonLiveReviewGainWriter) (Object) this.create(value, (te.d_2) completion)).invokeSuspend(pe.q_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      pe.l_2.b(result);
      result = this.preferences;
      H2.d_2.a_2 key = PlaygroundDataStore.Keys.lessonLiveReviewGainDb;
      ((H2.a_2) result).d(key, Float.valueOf(reviewGainDb));
      return pe.q_2.a;
   }
}
