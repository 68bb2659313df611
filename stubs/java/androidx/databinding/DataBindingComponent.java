package androidx.databinding;

/**
 * Stand-in for androidx.databinding (databinding-runtime, not served): the component that binding
 * adapters would come from. The app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
