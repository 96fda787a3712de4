/*
 * Captures a review gain in decibels and, when run, gives d on the preferences object the key
 * PlaygroundDataStore.Keys.lessonLiveReviewGainDb and the boxed gain. invoke never runs on the
 * receiver directly. It asks create for a fresh instance with the same gain and the given
 * preferences value, then calls invokeSuspend on it.
 */
package app.playground;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.lorsaria.amped.audioengine.PlaygroundDataStore$setLessonLiveReviewGainDb$2",
   f = "PlaygroundDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class LessonLiveReviewGainWriter extends SuspendLambda implements Function2<Object, Continuation<Object>, Object> {
   public final float reviewGainDb;
   public Object preferences;

   public LessonLiveReviewGainWriter(float reviewGainDb, Continuation<? super LessonLiveReviewGainWriter> completion) {
      super(2, (Continuation<Object>) (Continuation) completion);
      this.reviewGainDb = reviewGainDb;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      LessonLiveReviewGainWriter writer = new LessonLiveReviewGainWriter(this.reviewGainDb, (Continuation) completion);
      writer.preferences = value;
      return (Continuation<Unit>) (Continuation) writer;
   }

   @Override
   public final Object invoke(Object value, Continuation<Object> completion) {
      return ((LessonLiveReviewGainWriter) (Object) this.create(value, completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      result = this.preferences;
      Preferences.Key<Float> key = PlaygroundDataStore.PreferenceKeys.INSTANCE.getLessonLiveReviewGainDb();
      ((MutablePreferences) result).set(key, Float.valueOf(reviewGainDb));
      return Unit.INSTANCE;
   }
}
