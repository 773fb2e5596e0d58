/*
 * Builds a bottom-sheet style dialog from a list of strings. newInstance stores the items and the
 * cancel flag in the fragment arguments. onCreateView turns them into a vertical stack of centred
 * TextView rows, and onStart stretches the window to full width and pins it to the bottom. The
 * arguments come back when the fragment is recreated, but OnSelectedListener is a plain field, so
 * it is null again after recreation until it is set again.
 */
package com.norrovan.good.collecting.fuwushang.ui.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Bottom list of options; a tap passes the chosen text to the listener and closes the dialog.
 * With showCancel a "取消" row closes it without a choice.
 */
public class BottomRecyclerDialog extends DialogFragment {
    private static final String ARG_ITEMS = "items";
    private static final String ARG_SHOW_CANCEL = "show_cancel";

    private OnSelectedListener onSelectedListener;

    /**
     * Values go into the arguments Bundle rather than fields, so DialogFragment can rebuild the
     * dialog through its no-argument constructor and still find them.
     */
    public static BottomRecyclerDialog newInstance(ArrayList<String> items, boolean showCancel) {
        BottomRecyclerDialog dialog = new BottomRecyclerDialog();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_ITEMS, items);
        args.putBoolean(ARG_SHOW_CANCEL, showCancel);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // With a null list no option rows are built, and the dialog holds at most the cancel row.
        ArrayList<String> items = getArguments().getStringArrayList(ARG_ITEMS);
        if (items != null) {
            for (final String item : items) {
                root.addView(row(item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed first, then the listener gets the exact string
                        // shown on the row. With no listener a tap only closes the dialog.
                        dismiss();
                        if (onSelectedListener != null) {
                            onSelectedListener.onSelected(item);
                        }
                    }
                }));
            }
        }
        // The cancel row always comes last, below the options, and it calls no listener.
        if (getArguments().getBoolean(ARG_SHOW_CANCEL)) {
            root.addView(row("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            }));
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart, so size and gravity are set here: full width and
        // the height of the rows.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    private TextView row(String text, View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        // Converts 14 dp to pixels; at density 2.0 that is 28 px on each side.
        int padding = (int) (getResources().getDisplayMetrics().density * 14);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(listener);
        return view;
    }

    public interface OnSelectedListener {
        void onSelected(String item);
    }
}
