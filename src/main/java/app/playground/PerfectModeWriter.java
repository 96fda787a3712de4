/*
 * Captures a boolean and, when run, passes it with PlaygroundDataStore.Keys.perfectMode to d on
 * the preferences object. invoke relies on create to build a fresh instance carrying the same flag
 * and the supplied preferences value, then runs invokeSuspend there.
 */
package app.playground;

@ve.e_2(
   c = "com.lorsaria.amped.audioengine.PlaygroundDataStore$setPerfectMode$2",
   f = "PlaygroundDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PerfectModeWriter extends ve.i_2 implements Ce.p_2 {
   public final boolean enabled;
   public Object preferences;

   public PerfectModeWriter(boolean enabled, te.d_2<? super PerfectModeWriter> completion) {
      super(2, (te.d_2) completion);
      this.enabled = enabled;
   }

   @Override
   public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
      PerfectModeWriter writer = new PerfectModeWriter(this.enabled, (te.d_2) completion);
      writer.preferences = value;
      return (te.d_2<pe.q_2>) (te.d_2) writer;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((PerfectModeWriter) (Object) this.create(value, (te.d_2) completion)).invokeSuspend(pe.q_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Reading the static key before the pe.l_2.b call does not change the order of the calls
      // that follow.
      H2.d_2.a_2 key = PlaygroundDataStore.Keys.perfectMode;
      pe.l_2.b(result);
      H2.a_2 preferences = (H2.a_2) this.preferences;
      preferences.d(key, enabled);
      return pe.q_2.a;
   }
}
