/*
 * Implements a Firebase ComponentFactory whose create forwards the stored name, the stored value
 * and the container. Kind 0 calls ComponentMonitor.a with the value as a Component. Any other kind
 * calls LibraryVersionComponent.a with the value as a VersionExtractor.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class ComponentFactoryAdapter implements ComponentFactory{
    public final String name;
    public final Object value;
    public final int kind;

    public ComponentFactoryAdapter(String type, Object value, int kind){
        this.kind = kind;
        this.name = type;
        this.value = value;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // A value of the wrong type for its kind only fails, with ClassCastException, when create
        // runs, not at construction.
        return switch (kind){
            case 0 -> ComponentMonitor.a(this.name, (Component) this.value, componentContainer);
            default -> LibraryVersionComponent.a(this.name, (LibraryVersionComponent.VersionExtractor) this.value, componentContainer);
        };
    }
}
