// Stand-in for android.databinding.DataBindingComponent, which the data binding compiler generates
// into each app; this app declares no binding adapters, so the interface is empty.
package android.databinding;

public interface DataBindingComponent {
}
