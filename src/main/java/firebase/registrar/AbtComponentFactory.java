/*
 * Component factory for Firebase's component container; it builds its object by passing the
 * container to AbtRegistrar.a and returns what that gives.
 */
package firebase.registrar;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AbtComponentFactory implements ComponentFactory {
   @Override
   public final Object create(ComponentContainer container) {
      return AbtRegistrar.a(container);
   }
}
