/*
 * Binds team member rows showing the company name, the registration date and one statistic chosen
 * by a type code, and places calls to a member. Each row's call icon gets a CallClickListener,
 * which copies that member's number into the shared mobile field and calls callPhone after
 * confirmation. callPhone either starts the call directly or, when CALL_PHONE is not granted, asks
 * the host activity to request permissions. That host and its permission helper come only from
 * attachHost.
 */
package com.norrovan.good.collecting.fuwushang.ui.adapter

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter
import com.norrovan.good.collecting.fuwushang.common.base.PermissionHelper
import com.norrovan.good.collecting.fuwushang.common.bean.TeamManage
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerActivity
import com.chanpay.library.util.DateUtil

class TeamManagerNewAdapter(context: Context) : BaseRecyclerViewAdapter<TeamManage, BaseRecyclerViewAdapter.ViewHolder>(context) {

    @BindView(R.id.time)
    lateinit var time: TextView
    @BindView(R.id.num)
    lateinit var num: TextView
    @BindView(R.id.merchant)
    lateinit var merchant: TextView
    @BindView(R.id.call)
    lateinit var call: ImageView

    /**
     * Holds the number of the member whose call icon was tapped last. One value is shared by all
     * rows, and callPhone reads it.
     */
    internal var mobile: String? = null

    // Gives CallClickListener access to the adapter's protected context
    internal val adapterContext: Context
        get() = context

    /**
     * Selects which statistic bindItem shows. setType only stores the code, so rows that are
     * already bound keep their old text until they are bound again.
     */
    private var type: Int = 0

    fun setType(type: Int) {
        this.type = type
    }

    override fun getLayoutId(): Int {
        return R.layout.item_team_manager_new
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: BaseRecyclerViewAdapter.ViewHolder, teamManage: TeamManage, position: Int) {
        merchant.text = teamManage.companyName
        time.text = "注册时间：" + DateUtil.formatDate(teamManage.createTime, "yyyy.MM.dd")

        // Each pair of codes maps to one statistic. For example, 10 or 11 shows the formatted
        // transaction amount with 元, and 20 or 21 shows new merchants with 个. Any other code
        // leaves num showing whatever text it already had.
        when (type) {

            10, 11 -> num.text = StringUtil.formatAmount(teamManage.transAmount) + "元"

            20, 21 -> num.text = teamManage.newMerchant + "个"

            30, 31 -> num.text = teamManage.activateMerchant + "个"

            40, 41 -> num.text = teamManage.buyActCode + "个"

            50, 51 -> num.text = teamManage.authMerchant + "个"
        }
        // A new listener is created on every bind and captures this row's member, so a tap dials
        // the right person even though mobile is shared.
        call.setOnClickListener(CallClickListener(teamManage, this));
    }

    private var activity: RecyclerActivity? = null
    private var permissionChecker: PermissionHelper? = null

    @TargetApi(Build.VERSION_CODES.M)
    fun callPhone() {
        val permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // Request code 120 marks this request in the host's permission result. If attachHost
            // was never called, the safe calls skip the request entirely, and this method does not
            // retry the call after a grant.
            activity?.requestPermissions(permissionChecker?.permissions, 120)
            return
        } else {
            // ACTION_CALL dials at once without the dialer asking for confirmation, which is why
            // the CALL_PHONE check above is needed.
            context.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$mobile")))
        }
    }


    fun attachHost(activity: RecyclerActivity, checker: PermissionHelper) {
        this.activity = activity
        this.permissionChecker = checker
    }
}
