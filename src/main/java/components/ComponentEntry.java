package components;

import com.google.firebase.components.ComponentFactory;

/**
 * A registered component; its factory makes the instance.
 */
public final class ComponentEntry {
    public final ComponentFactory<?> factory;

    public ComponentEntry(ComponentFactory<?> factory) {
        this.factory = factory;
    }
}
