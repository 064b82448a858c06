package components;

import androidx.appcompat.widget.k4_2;

/**
 * Makes a component's instance, taking what it needs from the container.
 */
public interface InstanceFactory {
    Object provide(k4_2 container);
}
