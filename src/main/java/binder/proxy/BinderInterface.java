/*
 * Wraps an IBinder so it can be used where an IInterface is required; asBinder returns the binder
 * given to the constructor.
 */
package binder.proxy;

import android.os.IBinder;
import android.os.IInterface;

public class BinderInterface implements IInterface {
   public final IBinder binder;

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   public BinderInterface(IBinder binder) {
      this.binder = binder;
   }
}
