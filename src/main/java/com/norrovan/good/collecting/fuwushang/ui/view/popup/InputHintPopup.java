/*
 * Builds a PopupWindow keyboard from ROWS. The last character row is framed by shift and delete,
 * and a full-width done key sits beneath it. Every key calls onKey with its current label, and
 * onKey edits the EditText's text at its selection. Shift toggles upperCase and relabels each
 * button in letterKeys. Because clicks read the label, the typed letters follow the shift state.
 * show places the popup at the bottom of the anchor's window, or of the activity's window when
 * there is no anchor.
 */
package com.norrovan.good.collecting.fuwushang.ui.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own keyboard for password fields, shown at the bottom of the window instead of the
 * system input method. Keys type into the given EditText at the cursor.
 */
public class InputHintPopup extends PopupWindow {
    /**
     * The digit row is not added to letterKeys, so shift leaves it unchanged.
     */
    private static final String[] ROWS = {"1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private static final String SHIFT = "⇧";
    private static final String DELETE = "⌫";
    private static final String DONE = "完成";

    private final Activity activity;
    private final View anchor;
    private final EditText editText;
    private final List<Button> letterKeys = new ArrayList<>();
    /**
     * Flipped by each shift press; all letter keys follow it.
     */
    private boolean upperCase;

    public InputHintPopup(Activity activity, EditText editText) {
        this(activity, null, editText);
    }

    public InputHintPopup(Activity activity, View anchor, EditText editText) {
        // Spans the window's width, with a height that fits the key rows.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.anchor = anchor;
        this.editText = editText;
        // Keeps the system keyboard from opening when the field gets focus.
        editText.setShowSoftInputOnFocus(false);
        LinearLayout keyboard = new LinearLayout(activity);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        keyboard.setBackgroundColor(Color.rgb(0xD1, 0xD5, 0xDB));
        for (int i = 0; i < ROWS.length; i++) {
            LinearLayout row = new LinearLayout(activity);
            // Shift goes before the z row and delete after it.
            if (i == ROWS.length - 1) {
                addKey(row, SHIFT);
            }
            for (char c : ROWS[i].toCharArray()) {
                addKey(row, String.valueOf(c));
            }
            if (i == ROWS.length - 1) {
                addKey(row, DELETE);
            }
            keyboard.addView(row);
        }
        // The done key sits alone in its row and so takes the full width.
        LinearLayout lastRow = new LinearLayout(activity);
        addKey(lastRow, DONE);
        keyboard.addView(lastRow);
        setContentView(keyboard);
    }

    private void addKey(LinearLayout row, final String key) {
        final Button button = new Button(activity);
        button.setText(key);
        // Shows the labels in their real case.
        button.setAllCaps(false);
        button.setPadding(0, 0, 0, 0);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the label at click time rather than the captured key, so relabelling by
                // shift changes the typed letter.
                onKey(button.getText().toString());
            }
        });
        // The length check keeps out 完成, whose first character also counts as a letter. The ⇧ and
        // ⌫ keys are not letters at all.
        if (Character.isLetter(key.charAt(0)) && key.length() == 1) {
            letterKeys.add(button);
        }
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private void onKey(String key) {
        Editable text = editText.getText();
        // A field without a selection reports -1, which is clamped to 0.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if (SHIFT.equals(key)) {
            upperCase = !upperCase;
            for (Button button : letterKeys) {
                String letter = button.getText().toString();
                button.setText(upperCase ? letter.toUpperCase() : letter.toLowerCase());
            }
        } else if (DELETE.equals(key)) {
            // A selection is deleted as a whole. Otherwise one character before the cursor goes,
            // and at position 0 nothing changes.
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (DONE.equals(key)) {
            dismiss();
        } else {
            // Replaces the selection, or inserts at the cursor when start equals end. min and max
            // cover a selection made backwards.
            text.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }

    public void show() {
        // showAtLocation with BOTTOM places the popup at the bottom of the parent's window.
        View parent = anchor != null ? anchor : activity.getWindow().getDecorView();
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
