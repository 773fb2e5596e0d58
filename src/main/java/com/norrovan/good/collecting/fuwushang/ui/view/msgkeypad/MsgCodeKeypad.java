/*
 * Builds an SMS-code dialog in code, shown as a full-width sheet at the bottom. The caller sets
 * the listener and the mask, then shows the dialog, and calls startCountdown whenever a code is
 * sent. Pad keys go through onKey into the code buffer, which holds at most six digits. showCode
 * renders that buffer as slots. countdownEnd is an absolute time, so a view created after
 * startCountdown resumes the wait with whatever time is left. onDestroyView stops the timer and
 * drops the view references that the timer's callbacks check.
 */
package com.norrovan.good.collecting.fuwushang.ui.view.msgkeypad;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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

/**
 * Bottom dialog for a 6-digit SMS code: the masked phone number, the typed digits, a resend
 * link that counts down 60 s after startCountdown, and a number pad.
 */
public class MsgCodeKeypad extends DialogFragment {
    private static final int CODE_LENGTH = 6;
    /**
     * Twelve keys fill four rows of three. The empty string becomes a disabled spacer at the
     * bottom left.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "⌫"};

    /**
     * Lives with the fragment, not the view, so onCreateView clears it for each new view.
     */
    private final StringBuilder code = new StringBuilder();
    private KeypadListener listener;
    private String mobileMask;
    private TextView codeView;
    private TextView resendView;
    private CountDownTimer timer;
    /**
     * The moment in milliseconds when resending is allowed again. It stays 0 until startCountdown,
     * so showCountdown does nothing before then.
     */
    private long countdownEnd;

    public void setOnInputListener(KeypadListener listener) {
        this.listener = listener;
    }

    public void setMobileMask(String mobileMask) {
        this.mobileMask = mobileMask;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        code.setLength(0);
        // The title must be removed before the fragment sets the dialog's content, which happens
        // after onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView close = text("×", 22);
        close.setGravity(Gravity.START);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close);
        // A null mask shows an empty number after the prompt.
        root.addView(text("验证码已发送至 " + (mobileMask == null ? "" : mobileMask), 14));
        codeView = text("", 24);
        root.addView(codeView);
        resendView = text("重新发送", 14);
        resendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResend();
                }
            }
        });
        root.addView(resendView);

        GridLayout pad = new GridLayout(getContext());
        pad.setColumnCount(3);
        // Each key takes a third of the screen width. onStart makes the window full width, so
        // three columns fill it.
        int keyWidth = getResources().getDisplayMetrics().widthPixels / 3;
        for (final String key : KEYS) {
            Button button = new Button(getContext());
            button.setText(key);
            // Only the blank spacer is disabled; every other key types or deletes.
            button.setEnabled(!key.isEmpty());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            pad.addView(button, new ViewGroup.LayoutParams(keyWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(pad);
        showCode();
        // When startCountdown ran before this view existed, resendView was null and nothing
        // started. This call starts the timer with the time left.
        showCountdown();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Full width and pinned to the bottom, like a keyboard sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticks once the view is gone. The nulled fields let late callbacks see that
        // through their null checks.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        codeView = null;
        resendView = null;
    }

    /**
     * Starts the 60 s wait before a new code may be asked for.
     */
    public void startCountdown() {
        // Can be called before or after the dialog is shown; see showCountdown.
        countdownEnd = System.currentTimeMillis() + 60000;
        showCountdown();
    }

    private void showCountdown() {
        long left = countdownEnd - System.currentTimeMillis();
        // left is zero or below when the wait has run out or never started.
        if (resendView == null || left <= 0) {
            return;
        }
        // Cancels any earlier timer, so only one timer updates the text.
        if (timer != null) {
            timer.cancel();
        }
        // The resend link stays disabled until onFinish enables it again.
        resendView.setEnabled(false);
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (resendView != null) {
                    // Adds 1 so the text counts 60 down to 1. For example, 59500 ms left shows 60.
                    resendView.setText((millisUntilFinished / 1000 + 1) + "秒后重新发送");
                }
            }

            @Override
            public void onFinish() {
                if (resendView != null) {
                    resendView.setText("重新发送");
                    resendView.setEnabled(true);
                }
            }
        }.start();
    }

    private void onKey(String key) {
        // Backspace removes the last digit and does nothing on an empty code.
        if ("⌫".equals(key)) {
            if (code.length() > 0) {
                code.deleteCharAt(code.length() - 1);
            }
        } else if (code.length() < CODE_LENGTH) {
            code.append(key);
            if (code.length() == CODE_LENGTH && listener != null) {
                showCode();
                // The code is not cleared after completion, so further digits are ignored until a
                // backspace. Without a listener, the sixth digit is only shown.
                listener.onInputComplete(code.toString());
                return;
            }
        }
        showCode();
    }

    private void showCode() {
        if (codeView == null) {
            return;
        }
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Each slot is three characters: the digit or an underscore. For example, "12" shows "
            // 1  2  _  _  _  _ ".
            shown.append(i < code.length() ? " " + code.charAt(i) + " " : " _ ");
        }
        codeView.setText(shown);
    }

    private TextView text(String value, int sp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        // setTextSize with a plain number is in sp.
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        // 12 dp of padding on every side.
        int pad = (int) (getResources().getDisplayMetrics().density * 12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
