// Stand-in for the view properties that Kotlin Android Extensions generates for layout activity_matter_manager
// (the plugin does not load in the Maven build): each one looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_matter_manager

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.chanpay.library.widget.FrameEmptyLayout
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.ui.view.TopView

val Activity.a: TextView get() = findViewById(R.id.a)!!
val Activity.b: TextView get() = findViewById(R.id.b)!!
val Activity.c: TextView get() = findViewById(R.id.c)!!
val Activity.d: TextView get() = findViewById(R.id.d)!!
val Activity.state: TextView get() = findViewById(R.id.state)!!
val Activity.weishiyong: TextView get() = findViewById(R.id.weishiyong)!!
val Activity.weijihuo: TextView get() = findViewById(R.id.weijihuo)!!
val Activity.yijihuo: TextView get() = findViewById(R.id.yijihuo)!!
val Activity.yiguoqi: TextView get() = findViewById(R.id.yiguoqi)!!
val Activity.allot: TextView get() = findViewById(R.id.allot)!!
val Activity.zhanye: TextView get() = findViewById(R.id.zhanye)!!
val Activity.wuliao: TextView get() = findViewById(R.id.wuliao)!!
val Activity.tiezhi: TextView get() = findViewById(R.id.tiezhi)!!
val Activity.shebei: TextView get() = findViewById(R.id.shebei)!!
val Activity.line1: View get() = findViewById(R.id.line1)!!
val Activity.top_view: TopView get() = findViewById(R.id.top_view)!!
val Activity.ll2: FrameEmptyLayout get() = findViewById(R.id.ll2)!!
val Activity.recycler1: RecyclerView get() = findViewById(R.id.recycler1)!!
val Activity.touchRecycler: RecyclerView get() = findViewById(R.id.touchRecycler)!!
