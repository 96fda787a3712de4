/*
 * Supplies one fixed object, set at construction, from every get call wherever a RootProvider is
 * expected.
 */
package app.threading;

import javax.inject.Provider;

public final class ValueHolder implements Provider<Object> {
   public final Object value;

   public ValueHolder(Object value) {
      super();
      this.value = value;
   }

   @Override
   public Object get() {
      return this.value;
   }
}
