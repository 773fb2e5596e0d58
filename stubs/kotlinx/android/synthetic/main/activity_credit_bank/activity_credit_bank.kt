// Stand-in for the view properties that Kotlin Android Extensions generates for layout activity_credit_bank
// (the plugin does not load in the Maven build): each one looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_credit_bank

import android.app.Activity
import android.widget.ImageView
import com.norrovan.good.collecting.fuwushang.R

val Activity.image: ImageView get() = findViewById(R.id.image)!!
