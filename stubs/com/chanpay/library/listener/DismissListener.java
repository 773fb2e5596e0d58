// Stand-in for the maker's private library (com.chanpay.library.listener.DismissListener), not served by any registry.
package com.chanpay.library.listener;

/** Called when a picker closes, with the chosen item or null. */
public interface DismissListener<E> {
    void onDismiss(E item);
}
