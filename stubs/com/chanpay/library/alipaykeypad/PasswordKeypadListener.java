// Stand-in for the maker's private library (com.chanpay.library.alipaykeypad.PasswordKeypadListener), not served by any registry.
package com.chanpay.library.alipaykeypad;

public interface PasswordKeypadListener {
    void onForgetPassword();

    /** Called once the set number of digits has been typed. */
    void onInputComplete(CharSequence password);

    void onCancel();
}
