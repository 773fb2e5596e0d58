// Stand-in for the view properties that Kotlin Android Extensions generates for layout activity_mpos_confirm_order
// (the plugin does not load in the Maven build): each one looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_mpos_confirm_order

import android.app.Activity
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.norrovan.good.collecting.fuwushang.R

val Activity.tv_receive_person: TextView get() = findViewById(R.id.tv_receive_person)!!
val Activity.receive_person: TextView get() = findViewById(R.id.receive_person)!!
val Activity.area: TextView get() = findViewById(R.id.area)!!
val Activity.device: TextView get() = findViewById(R.id.device)!!
val Activity.money: TextView get() = findViewById(R.id.money)!!
val Activity.number: TextView get() = findViewById(R.id.number)!!
val Activity.num: TextView get() = findViewById(R.id.num)!!
val Activity.total_content: TextView get() = findViewById(R.id.total_content)!!
val Activity.order_manoy: TextView get() = findViewById(R.id.order_manoy)!!
val Activity.d_num: TextView get() = findViewById(R.id.d_num)!!
val Activity.add_num: TextView get() = findViewById(R.id.add_num)!!
val Activity.rl_address: RelativeLayout get() = findViewById(R.id.rl_address)!!
val Activity.btn_order: Button get() = findViewById(R.id.btn_order)!!
