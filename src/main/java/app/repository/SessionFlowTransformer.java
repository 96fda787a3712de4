/*
 * Collecting this runs the upstream's collect with a mapper, chosen by variant, wrapped around the
 * collector; COROUTINE_SUSPENDED propagates unchanged, any other outcome returns Unit.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.playground.LessonStoragePathMapper;

public final class SessionFlowTransformer implements Flow {
   public final int variant;
   public final Flow upstream;

   public SessionFlowTransformer(Flow upstream, int variant) {
      this.variant = variant;
      this.upstream = upstream;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      switch (this.variant) {
         // With variant 0 the forum profile state is collected via UsernameMapper; otherwise the
         // playground preferences are collected via LessonStoragePathMapper.
         case 0: {
            UsernameMapper mapper = new UsernameMapper(collector);
            Object result = this.upstream.collect(mapper, continuation);
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
         }
         default: {
            LessonStoragePathMapper mapper = new LessonStoragePathMapper<>(collector);
            Object result = this.upstream.collect(mapper, continuation);
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
         }
      }
   }
}
