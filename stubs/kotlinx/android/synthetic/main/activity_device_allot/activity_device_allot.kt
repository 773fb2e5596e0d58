// Stand-in for the view properties that Kotlin Android Extensions generates for layout activity_device_allot
// (the plugin does not load in the Maven build): each one looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_device_allot

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.ui.view.TopView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val Activity.list: RecyclerView get() = findViewById(R.id.list)!!
val Activity.refresh: SmartRefreshLayout get() = findViewById(R.id.refresh)!!
val Activity.next: Button get() = findViewById(R.id.next)!!
val Activity.et_search: EditText get() = findViewById(R.id.et_search)!!
val Activity.select_current: CheckBox get() = findViewById(R.id.select_current)!!
val Activity.tv_select_current: TextView get() = findViewById(R.id.tv_select_current)!!
val Activity.top_view: TopView get() = findViewById(R.id.top_view)!!
val Activity.available_num: TextView get() = findViewById(R.id.available_num)!!
