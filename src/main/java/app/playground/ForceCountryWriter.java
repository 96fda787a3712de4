/*
 * Captures a country string and, when run, passes PlaygroundDataStore.Keys.setCountry with that
 * string to d on the preferences object. Each invoke first calls create to get a new instance
 * carrying the same country and the supplied preferences value, then runs invokeSuspend on that
 * copy. The string is passed as given, so null reaches d unchanged.
 */
package app.playground;

@ve.e_2(
   c = "com.lorsaria.amped.audioengine.PlaygroundDataStore$setForceCountry$2",
   f = "PlaygroundDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ForceCountryWriter extends ve.i_2 implements Ce.p_2 {
   public final String country;
   public Object preferences;

   public ForceCountryWriter(String country, te.d_2<? super ForceCountryWriter> completion) {
      super(2, (te.d_2) completion);
      this.country = country;
   }

   @Override
   public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
      ForceCountryWriter writer = new ForceCountryWriter(this.country, (te.d_2) completion);
      writer.preferences = value;
      return (te.d_2<pe.q_2>) (te.d_2) writer;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((ForceCountryWriter) (Object) this.create(value, (te.d_2) completion)).invokeSuspend(pe.q_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      pe.l_2.b(result);
      H2.a_2 preferences = (H2.a_2) this.preferences;
      H2.d_2.a_2 key = PlaygroundDataStore.Keys.setCountry;
      preferences.d(key, country);
      return pe.q_2.a;
   }
}
