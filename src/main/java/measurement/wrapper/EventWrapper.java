/*
 * Keeps one zzds instance in a final field and adds no behaviour of its own.
 */
package measurement.wrapper;

import com.google.android.gms.internal.measurement.zzds;

public final class EventWrapper {
   public final zzds delegate;

   public EventWrapper(zzds delegate) {
      this.delegate = delegate;
   }
}
