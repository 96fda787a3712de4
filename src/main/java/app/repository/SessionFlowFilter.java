/*
 * Collecting this collects the upstream through a mapper picked by variant around the given
 * collector; a COROUTINE_SUSPENDED result is returned unchanged, anything else as pe.q_2.a.
 */
package app.repository;

import Zf.S_2;
import Zf.e_2;
import Zf.f_2;
import Zf.k_2;

import app.playground.LessonLiveReviewGainMapper;

public final class SessionFlowFilter implements e_2 {
   public final int variant;
   public final e_2 upstream;

   public SessionFlowFilter(e_2 upstream, int variant) {
      this.variant = variant;
      this.upstream = upstream;
   }

   @Override
   public final Object collect(f_2 collector, te.d_2 continuation) {
      switch (this.variant) {
         // Variant 0 casts the upstream to S_2 and collects its b field via ForumProfileMapper;
         // every other variant casts to k_2 and uses LessonLiveReviewGainMapper, throwing
         // ClassCastException on a mismatch.
         case 0: {
            ForumProfileMapper mapper = new ForumProfileMapper<>(collector);
            Object result = ((S_2)this.upstream).b.collect(mapper, continuation);
            return result == ue.a_2.COROUTINE_SUSPENDED ? result : pe.q_2.a;
         }
         default: {
            LessonLiveReviewGainMapper mapper = new LessonLiveReviewGainMapper<>(collector);
            Object result = ((k_2)this.upstream).collect(mapper, continuation);
            return result == ue.a_2.COROUTINE_SUSPENDED ? result : pe.q_2.a;
         }
      }
   }
}
