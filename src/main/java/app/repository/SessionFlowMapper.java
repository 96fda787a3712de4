/*
 * Collecting this collects the upstream through a variant-chosen mapper wrapped around the
 * collector; COROUTINE_SUSPENDED is passed back as is, any other outcome becomes Unit.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.playground.BackingTrackGainMapper;

public final class SessionFlowMapper implements Flow {
   public final int variant;
   public final Flow upstream;

   public SessionFlowMapper(Flow upstream, int variant) {
      this.variant = variant;
      this.upstream = upstream;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      switch (this.variant) {
         // Variant 0 collects the session state via UserProfileMapper; other variants collect
         // the playground preferences via BackingTrackGainMapper.
         case 0: {
            UserProfileMapper mapper = new UserProfileMapper(collector);
            Object result = this.upstream.collect(mapper, continuation);
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
         }
         default: {
            BackingTrackGainMapper mapper = new BackingTrackGainMapper<>(collector);
            Object result = this.upstream.collect(mapper, continuation);
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
         }
      }
   }
}
