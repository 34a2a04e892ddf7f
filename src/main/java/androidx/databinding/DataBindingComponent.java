package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler writes this interface into every app
 * that uses data binding; it declares a getter per binding-adapter class with instance adapters.
 * The app's adapters (ui.adapter.ViewBindingAdapters, ...) are all static, so it has none.
 */
public interface DataBindingComponent {
}
