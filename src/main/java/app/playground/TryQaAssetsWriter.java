/*
 * Captures a boolean and, when run, passes PlaygroundDataStore.Keys.tryQaAssets with that flag to
 * d on the preferences object. invoke first asks create for a new instance holding the same flag,
 * with the given value stored as preferences, then calls invokeSuspend on that instance, so
 * repeated invokes never share state.
 */
package app.playground;

@ve.e_2(
   c = "com.lorsaria.amped.audioengine.PlaygroundDataStore$setTryQaAssets$2",
   f = "PlaygroundDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class TryQaAssetsWriter extends ve.i_2 implements Ce.p_2 {
   public final boolean enabled;
   public Object preferences;

   public TryQaAssetsWriter(boolean enabled, te.d_2<? super TryQaAssetsWriter> completion) {
      super(2, (te.d_2) completion);
      this.enabled = enabled;
   }

   @Override
   public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
      TryQaAssetsWriter writer = new TryQaAssetsWriter(this.enabled, (te.d_2) completion);
      writer.preferences = value;
      return (te.d_2<pe.q_2>) (te.d_2) writer;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((TryQaAssetsWriter) (Object) this.create(value, (te.d_2) completion)).invokeSuspend(pe.q_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      pe.l_2.b(result);
      H2.a_2 preferences = (H2.a_2) this.preferences;
      H2.d_2.a_2 key = PlaygroundDataStore.Keys.tryQaAssets;
      preferences.d(key, enabled);
      return pe.q_2.a;
   }
}
