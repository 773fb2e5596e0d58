package com.norrovan.good.collecting.fuwushang.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;

/**
 * Title bar: a back button (id back) on the left, the title in the middle and a submit text
 * (id ok_submit) on the right, hidden until it gets a text or a listener. A layout gives the title
 * (app:title) and the submit's word (app:submit).
 */
public class TopView extends RelativeLayout {
    private ImageView back;
    private TextView title;
    private TextView submit;

    public TopView(Context context) {
        this(context, null);
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = dp(48);
        setBackgroundColor(ContextCompat.getColor(context, R.color.title_bg_c));

        back = new ImageView(context);
        back.setId(R.id.back);
        back.setImageResource(R.drawable.abc_ic_ab_back_material);
        back.setColorFilter(Color.WHITE);
        back.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(back, backParams);

        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(title, titleParams);

        submit = new TextView(context);
        submit.setId(R.id.ok_submit);
        submit.setTextColor(Color.WHITE);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        submit.setGravity(Gravity.CENTER);
        submit.setPadding(dp(12), 0, dp(12), 0);
        submit.setVisibility(GONE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopView);
        title.setText(a.getString(R.styleable.TopView_title));
        submit.setText(a.getString(R.styleable.TopView_submit));
        a.recycle();
        LayoutParams submitParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        submitParams.addRule(ALIGN_PARENT_RIGHT);
        addView(submit, submitParams);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows the bar (a layout that several screens share starts their bars hidden) with or without
     * its back button; a tap on it finishes the activity.
     */
    public void init(final Activity activity, boolean showBack) {
        setVisibility(VISIBLE);
        setBack_isvisble(showBack);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(activity);
            }
        });
    }

    /**
     * Shows the bar, as init does; the listener gets the back and submit clicks, and tells them
     * apart by R.id.back and R.id.ok_submit.
     */
    public void setOnclick(OnClickListener listener) {
        setVisibility(VISIBLE);
        back.setOnClickListener(listener);
        submit.setOnClickListener(listener);
    }

    public void setOkSubmitOnclick(OnClickListener listener) {
        submit.setVisibility(VISIBLE);
        submit.setOnClickListener(listener);
    }

    public void setSubmitButton(String text, OnClickListener listener) {
        setSubmitText(text);
        setOkSubmitOnclick(listener);
    }

    public void setBack_isvisble(boolean visible) {
        back.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public String getTitleText() {
        return title.getText().toString();
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public String getSubmitText() {
        return submit.getText().toString();
    }

    public void setSubmitText(String text) {
        submit.setVisibility(VISIBLE);
        submit.setText(text);
    }

    public int getSubmitColor() {
        return submit.getCurrentTextColor();
    }

    public void setSubmitColor(int color) {
        submit.setTextColor(color);
    }

    public TextView getSubmit() {
        return submit;
    }
}
