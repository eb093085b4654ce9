/*
 * One ComponentFactory class that serves several Firebase component factories. The index fixed at
 * construction selects which registrar's static method create calls with the container. Indices 0
 * to 10 each map to one method, and any other value, including a negative one, reaches
 * TransportRegistrar.a. The mapping lives only in this switch, so each instance must be given the
 * index of the component it is registered for.
 */
package unnamed;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class RegistrarComponentFactory implements ComponentFactory {
  public final int factoryIndex;

  public RegistrarComponentFactory(int factoryIndex) {
    this.factoryIndex = factoryIndex;
  }

  // Dispatches to the registrar factory selected by the index.
  @Override
  public final Object create(ComponentContainer container) {
    // Indices 2 to 5 all call ExecutorsRegistrar and 9 onward call TransportRegistrar, each
    // through a different method. Renumbering a case therefore changes which component is built.
    switch (factoryIndex) {
      case 0:
        return AbtRegistrar.a(container);
      case 1:
        return DefaultUserAgentPublisher.a(container);
      case 2:
        return ExecutorsRegistrar.g(container);
      case 3:
        return ExecutorsRegistrar.e(container);
      case 4:
        return ExecutorsRegistrar.a(container);
      case 5:
        return ExecutorsRegistrar.d(container);
      case 6:
        return FirebaseInstallationsRegistrar.a(container);
      case 7:
        return FirebaseSessionsRegistrar.b(container);
      case 8:
        return FirebaseSessionsRegistrar.a(container);
      case 9:
        return TransportRegistrar.c(container);
      case 10:
        return TransportRegistrar.b(container);
      // The default branch covers index 11 and every out-of-range index, so a bad index builds the
      // same object as 11 instead of raising an error.
      default:
        return TransportRegistrar.a(container);
    }
  }
}
