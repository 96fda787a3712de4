/*
 * Holds a gain value captured at construction. When run, it passes the key
 * PlaygroundDataStore.Keys.backingTrackGain and that gain to d on the object stored in
 * preferences. invoke goes through create, which builds a fresh instance with the same gain and
 * the given value as preferences, so the receiver itself is never changed.
 */
package app.playground;

@ve.e_2(
   c = "com.lorsaria.amped.audioengine.PlaygroundDataStore$setBackingTrackNormalizedGain$2",
   f = "PlaygroundDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class BackingTrackGainWriter extends ve.i_2 implements Ce.p_2 {
   public final float gain;
   public Object preferences;

   public BackingTrackGainWriter(float gain, te.d_2<? super BackingTrackGainWriter> completion) {
      super(2, (te.d_2) completion);
      this.gain = gain;
   }

   @Override
   public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
      BackingTrackGainWriter writer = new BackingTrackGainWriter(this.gain, (te.d_2) completion);
      writer.preferences = value;
      return (te.d_2<pe.q_2>) (te.d_2) writer;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((BackingTrackGainWriter) (Object) this.create(value, (te.d_2) completion)).invokeSuspend(pe.q_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      pe.l_2.b(result);
      result = this.preferences;
      H2.d_2.a_2 key = PlaygroundDataStore.Keys.backingTrackGain;
      ((H2.a_2) result).d(key, Float.valueOf(gain));
      return pe.q_2.a;
   }
}
