package com.norrovan.good.collecting.fuwushang.ui.view.msgkeypad;

/**
 * Events of the SMS code keypad.
 */
public interface KeypadListener {
    /**
     * Called once all code digits have been typed.
     */
    void onInputComplete(CharSequence msgCode);

    /**
     * The user asked for a new code.
     */
    void onResend();
}
