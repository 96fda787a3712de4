/*
 * Gives global access to the container stored in ContainerHolder.instance, failing fast if nothing
 * has assigned that field yet.
 */
package app.di;

public final class DependencyLocator {
    public static final DependencyContainer get() {
        DependencyContainer dependencyContainer = DependencyContainer.ContainerHolder.instance;
        // A null field means setup has not run, so an IllegalStateException is thrown instead of
        // returning null.
        if (dependencyContainer != null) {
            return dependencyContainer;
        }
        throw new IllegalStateException("DependencyContainer has to be setup first!");
    }
}
