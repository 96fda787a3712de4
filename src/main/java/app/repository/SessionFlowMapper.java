/*
 * Collecting this collects the upstream through a variant-chosen mapper wrapped around the
 * collector; COROUTINE_SUSPENDED is passed back as is, any other outcome becomes pe.q_2.a.
 */
package app.repository;

import Zf.S_2;
import Zf.e_2;
import Zf.f_2;
import Zf.k_2;

import app.playground.BackingTrackGainMapper;

public final class SessionFlowMapper implements e_2 {
   public final int variant;
   public final e_2 upstream;

   public SessionFlowMapper(e_2 upstream, int variant) {
      this.variant = variant;
      this.upstream = upstream;
   }

   @Override
   public final Object collect(f_2 collector, te.d_2 continuation) {
      switch (this.variant) {
         // Variant 0 needs an S_2 upstream and collects its b field via UserProfileMapper; other
         // variants need a k_2 and use BackingTrackGainMapper, else the cast throws
         // ClassCastException.
         case 0: {
            UserProfileMapper mapper = new UserProfileMapper<>(collector);
            Object result = ((S_2)this.upstream).b.collect(mapper, continuation);
            return result == ue.a_2.COROUTINE_SUSPENDED ? result : pe.q_2.a;
         }
         default: {
            BackingTrackGainMapper mapper = new BackingTrackGainMapper<>(collector);
            Object result = ((k_2)this.upstream).collect(mapper, continuation);
            return result == ue.a_2.COROUTINE_SUSPENDED ? result : pe.q_2.a;
         }
      }
   }
}
