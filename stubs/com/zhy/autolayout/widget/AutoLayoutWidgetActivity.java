// Stand-in for com.zhy:autolayout 1.4.x (com.zhy.autolayout.widget.AutoLayoutWidgetActivity), not served by any registry.
// A plain AppCompatActivity, as AutoLayoutActivity.
package com.zhy.autolayout.widget;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutWidgetActivity extends AppCompatActivity {
}
