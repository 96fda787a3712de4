/*
 * Container interface with a nested holder whose static, mutable field stores the single app-wide
 * container instance.
 */
package app.di;

public interface DependencyContainer extends core.BaseContainer {
    public static final class ContainerHolder {
        public static injection.AppDependencyContainer instance;
    }
}
