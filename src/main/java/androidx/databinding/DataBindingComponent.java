package androidx.databinding;

/**
 * The data binding compiler writes this interface for the app (one getter per binding adapter
 * class that needs an instance). The app's adapters are all static, so it has no getters.
 */
public interface DataBindingComponent {
}
