package androidx.databinding;

/**
 * Generated interface of the binding adapters that need an instance. The app declares none, so it
 * has no members.
 */
public interface DataBindingComponent {
}
