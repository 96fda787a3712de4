/*
 * Collecting this runs the upstream's collect with a mapper, chosen by variant, wrapped around the
 * collector; COROUTINE_SUSPENDED propagates unchanged, any other outcome returns pe.q_2.a.
 */
package app.repository;

import Zf.S_2;
import Zf.e_2;
import Zf.f_2;
import Zf.k_2;

import app.playground.LessonStoragePathMapper;

public final class SessionFlowTransformer implements e_2 {
   public final int variant;
   public final e_2 upstream;

   public SessionFlowTransformer(e_2 upstream, int variant) {
      this.variant = variant;
      this.upstream = upstream;
   }

   @Override
   public final Object collect(f_2 collector, te.d_2 continuation) {
      switch (this.variant) {
         // With variant 0 the upstream must be an S_2, whose b field is collected via
         // UsernameMapper; otherwise it must be a k_2, collected via LessonStoragePathMapper, or
         // ClassCastException follows.
         case 0: {
            UsernameMapper mapper = new UsernameMapper<>(collector);
            Object result = ((S_2)this.upstream).b.collect(mapper, continuation);
            return result == ue.a_2.COROUTINE_SUSPENDED ? result : pe.q_2.a;
         }
         default: {
            LessonStoragePathMapper mapper = new LessonStoragePathMapper<>(collector);
            Object result = ((k_2)this.upstream).collect(mapper, continuation);
            return result == ue.a_2.COROUTINE_SUSPENDED ? result : pe.q_2.a;
         }
      }
   }
}
