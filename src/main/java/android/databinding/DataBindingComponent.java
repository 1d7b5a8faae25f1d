package android.databinding;

/**
 * The per-app interface that the data binding compiler used to generate. No binding of this
 * app calls a method on it, so it declares none.
 */
public interface DataBindingComponent {
}
