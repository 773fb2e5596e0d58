// Stand-in for the maker's private library (com.chanpay.library.alipaykeypad.PasswordKeypad), not served by any registry.
// A bottom dialog with one dot per typed digit and a number pad; the full password goes to the listener.
package com.chanpay.library.alipaykeypad;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PasswordKeypad extends DialogFragment {
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"};
    private final StringBuilder password = new StringBuilder();
    private int passwordCount = 6;
    private PasswordKeypadListener callback;
    private TextView dots;

    public void setPasswordCount(int count) {
        passwordCount = count;
    }

    public void setCallback(PasswordKeypadListener callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        password.setLength(0);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView close = text("×", 22);
        close.setGravity(Gravity.START);
        close.setOnClickListener(v -> {
            if (callback != null) callback.onCancel();
        });
        root.addView(close);
        dots = text("", 24);
        root.addView(dots);
        TextView forget = text("忘记密码？", 14);
        forget.setGravity(Gravity.END);
        forget.setOnClickListener(v -> {
            if (callback != null) callback.onForgetPassword();
        });
        root.addView(forget);

        GridLayout pad = new GridLayout(getContext());
        pad.setColumnCount(3);
        int keyWidth = getResources().getDisplayMetrics().widthPixels / 3;
        for (String key : KEYS) {
            Button button = new Button(getContext());
            button.setText(key);
            button.setEnabled(!key.isEmpty());
            button.setOnClickListener(v -> onKey(key));
            pad.addView(button, new ViewGroup.LayoutParams(keyWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(pad);
        showDots();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    private void onKey(String key) {
        if ("⌫".equals(key)) {
            if (password.length() > 0) password.deleteCharAt(password.length() - 1);
        } else if (password.length() < passwordCount) {
            password.append(key);
        }
        showDots();
        if (key.length() == 1 && Character.isDigit(key.charAt(0)) && password.length() == passwordCount && callback != null) {
            callback.onInputComplete(password.toString());
        }
    }

    private void showDots() {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < passwordCount; i++) shown.append(i < password.length() ? " ● " : " ○ ");
        dots.setText(shown);
    }

    private TextView text(String value, int sp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (getResources().getDisplayMetrics().density * 12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
