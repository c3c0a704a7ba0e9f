// Stand-in for the androidx.databinding runtime's DataBindingComponent (not served here): a marker passed to mappers.
package androidx.databinding;

public interface DataBindingComponent {
}
