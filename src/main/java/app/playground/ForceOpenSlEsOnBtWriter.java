/*
 * Captures a boolean and, when run, hands PlaygroundDataStore.Keys.forceOpenSlEsOnBT and that flag
 * to d on the preferences object. invoke routes through create, which makes a fresh instance with
 * the same flag and the supplied preferences value. invokeSuspend then runs on that instance, so
 * the one invoke is called on keeps its fields unchanged.
 */
package app.playground;

@ve.e_2(
   c = "com.lorsaria.amped.audioengine.PlaygroundDataStore$forceOpenSlEsOnBT$2",
   f = "PlaygroundDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ForceOpenSlEsOnBtWriter extends ve.i_2 implements Ce.p_2 {
   public final boolean enabled;
   public Object preferences;

   public ForceOpenSlEsOnBtWriter(boolean enabled, te.d_2<? super ForceOpenSlEsOnBtWriter> completion) {
      super(2, (te.d_2) completion);
      this.enabled = enabled;
   }

   @Override
   public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
      ForceOpenSlEsOnBtWriter writer = new ForceOpenSlEsOnBtWriter(this.enabled, (te.d_2) completion);
      writer.preferences = value;
      return (te.d_2<pe.q_2>) (te.d_2) writer;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((ForceOpenSlEsOnBtWriter) (Object) this.create(value, (te.d_2) completion)).invokeSuspend(pe.q_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // pe.l_2.b receives the incoming result before the preferences field is read.
      pe.l_2.b(result);
      H2.a_2 preferences = (H2.a_2) this.preferences;
      H2.d_2.a_2 key = PlaygroundDataStore.Keys.forceOpenSlEsOnBT;
      preferences.d(key, enabled);
      return pe.q_2.a;
   }
}
