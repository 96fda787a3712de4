/*
 * Collecting this collects the upstream through a mapper picked by variant around the given
 * collector; a COROUTINE_SUSPENDED result is returned unchanged, anything else as Unit.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.playground.LessonLiveReviewGainMapper;

public final class SessionFlowFilter implements Flow {
   public final int variant;
   public final Flow upstream;

   public SessionFlowFilter(Flow upstream, int variant) {
      this.variant = variant;
      this.upstream = upstream;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      switch (this.variant) {
         // Variant 0 collects the session state via ForumProfileMapper; every other variant
         // collects the playground preferences via LessonLiveReviewGainMapper.
         case 0: {
            ForumProfileMapper mapper = new ForumProfileMapper(collector);
            Object result = this.upstream.collect(mapper, continuation);
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
         }
         default: {
            LessonLiveReviewGainMapper mapper = new LessonLiveReviewGainMapper<>(collector);
            Object result = this.upstream.collect(mapper, continuation);
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
         }
      }
   }
}
