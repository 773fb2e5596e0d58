// Stand-in for the view properties that Kotlin Android Extensions generates for layout activity_webview
// (the plugin does not load in the Maven build): each one looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_webview

import android.app.Activity
import android.widget.FrameLayout
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.ui.view.TopView

val Activity.top_view: TopView get() = findViewById(R.id.top_view)!!
val Activity.web: FrameLayout get() = findViewById(R.id.web)!!
