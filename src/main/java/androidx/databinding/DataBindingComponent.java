package androidx.databinding;

/**
 * The app's binding component, as the app build writes it. Every binding adapter of the app is
 * static (helper.BindingAdapterUtils), so it holds no adapter getters.
 */
public interface DataBindingComponent {
}
