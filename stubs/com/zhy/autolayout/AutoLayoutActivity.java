// Stand-in for com.zhy:autolayout 1.4.x (com.zhy.autolayout.AutoLayoutActivity), not served by any registry.
// The real one swaps layouts for scaling ones; this stand-in is a plain AppCompatActivity.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
