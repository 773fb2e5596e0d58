/*
 * Wires the add-bank-card screen's views to fields of an AddBankCardActivity and sends clicks on
 * three of them to its onBtnSmsClick method. The constructor finds each view by id under the given
 * root and stores it on the target. unbind reverses this, so it must come after construction and
 * may run only once.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class AddBankCardActivity_ViewBinding implements Unbinder {
    private AddBankCardActivity target;

    /**
     * Kept so unbind can detach the click listeners. The add button has no field on the target, so
     * this is its only reference.
     */
    private View expiredView;
    private View smsButtonView;
    private View addButtonView;

    @UiThread
    public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", TopView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name_, "field 'name'", TextView.class);
        target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
        target.card = Utils.findRequiredViewAsType(source, R.id.card_, "field 'card'", EditText.class);
        // Found as a plain View and then cast, because the same instance is both stored on the
        // target and kept here for its listener.
        View view = Utils.findRequiredView(source, R.id.expired, "field 'expired' and method 'onBtnSmsClick'");
        target.expired = Utils.castView(view, R.id.expired, "field 'expired'", TextView.class);
        expiredView = view;
        // Clicks go through a debouncing listener. The expired label, the SMS button and the add
        // button all reach the same handler, which gets the clicked view.
        expiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnSmsClick(view);
            }
        });
        target.phoneNu = Utils.findRequiredViewAsType(source, R.id.phone_nu, "field 'phoneNu'", EditText.class);
        target.authenticationNum = Utils.findRequiredViewAsType(source, R.id.authentication_num, "field 'authenticationNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_sms, "field 'btnSms' and method 'onBtnSmsClick'");
        target.btnSms = Utils.castView(view, R.id.btn_sms, "field 'btnSms'", Button.class);
        smsButtonView = view;
        smsButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnSmsClick(view);
            }
        });
        // This view is only a click target, so no field is set. A missing id still throws, and the
        // message names the method.
        addButtonView = Utils.findRequiredView(source, R.id.btn_add, "method 'onBtnSmsClick'");
        addButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnSmsClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddBankCardActivity target = this.target;
        // target is null after the first unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topView = null;
        target.name = null;
        target.cardNum = null;
        target.card = null;
        target.expired = null;
        target.phoneNu = null;
        target.authenticationNum = null;
        target.btnSms = null;

        // The held views were set in the constructor, so they are non-null here when their
        // listeners are removed.
        expiredView.setOnClickListener(null);
        expiredView = null;
        smsButtonView.setOnClickListener(null);
        smsButtonView = null;
        addButtonView.setOnClickListener(null);
        addButtonView = null;
    }
}
