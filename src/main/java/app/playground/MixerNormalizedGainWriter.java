/*
 * Holds a mixer gain captured at construction. When run, it hands
 * PlaygroundDataStore.Keys.mixerGain and the boxed gain to d on the preferences object. Every
 * invoke creates a copy through create with the same gain and the given preferences value, and
 * runs invokeSuspend only on that copy, leaving this instance as it was.
 */
package app.playground;

@ve.e_2(
   c = "com.lorsaria.amped.audioengine.PlaygroundDataStore$setMixerNormalizedGain$2",
   f = "PlaygroundDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class MixerNormalizedGainWriter extends ve.i_2 implements Ce.p_2 {
   public final float gain;
   public Object preferences;

   public MixerNormalizedGainWriter(float gain, te.d_2<? super MixerNormalizedGainWriter> completion) {
      super(2, (te.d_2) completion);
      this.gain = gain;
   }

   @Override
   public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
      MixerNormalizedGainWriter writer = new MixerNormalizedGainWriter(this.gain, (te.d_2) completion);
      writer.preferences = value;
      return (te.d_2<pe.q_2>) (te.d_2) writer;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((MixerNormalizedGainWriter) (Object) this.create(value, (te.d_2) completion)).invokeSuspend(pe.q_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      pe.l_2.b(result);
      result = this.preferences;
      H2.d_2.a_2 key = PlaygroundDataStore.Keys.mixerGain;
      ((H2.a_2) result).d(key, Float.valueOf(gain));
      return pe.q_2.a;
   }
}
