/*
 * Supplies one fixed object, set at construction, from every get call wherever a RootProvider is
 * expected.
 */
package app.threading;

import provider.RootProvider;

public final class ValueHolder implements RootProvider {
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
