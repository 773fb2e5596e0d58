/*
 * Drives a two-level tab screen: a code tab showing usage counts per code type, and a materials
 * tab listing navigation entries for stickers and devices. initData starts two requests. When the
 * code-type list arrives, it is cached in codeTypes, the code tab is clicked and the first type
 * tab a is selected. The materials tab clicks the sticker sub-tab, whose list appears only after a
 * cached NFC-permission check allows it, while the device sub-tab shows its list at once. Both
 * lists share one adapter whose data is swapped on each switch, and the address request rewires
 * the first sticker entry.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.norrovan.good.collecting.fuwushang.R
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity
import com.norrovan.good.collecting.fuwushang.common.base.BaseRecyclerViewAdapter
import com.norrovan.good.collecting.fuwushang.common.bean.CanSendCountList
import com.norrovan.good.collecting.fuwushang.common.bean.QkUserAddress
import com.norrovan.good.collecting.fuwushang.common.bean.RecyclerSkipBean
import com.norrovan.good.collecting.fuwushang.common.bean.SingleField
import com.norrovan.good.collecting.fuwushang.common.bean.StickerRuleQuery
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil
import com.norrovan.good.collecting.fuwushang.common.toolutil.setVisibilities
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerActivity
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.RecyclerAutoActivity
import com.norrovan.good.collecting.fuwushang.ui.activity.recycler.SlideFragmentActivity
import com.norrovan.good.collecting.fuwushang.ui.adapter.RecyclerSkipMultiAdapter
import kotlinx.android.synthetic.main.activity_matter_manager.*

/**
 *  物料管理
 */

class MatterManagerActivity : BaseActivity() {

    // Fixed entry lists for the two material sub-tabs; they live as long as the activity, so
    // address data written into the first sticker entry stays for later rebinds.
    private val touchItems = TouchSkipList()
    private val deviceItems = DeviceSkipList()

    // Created lazily by bindRecycler and shared by recycler1 and touchRecycler; each bind replaces
    // its data and click listener.
    private var skipAdapter: RecyclerSkipMultiAdapter? = null

    // Cached NFC permission result; once non-null, loadNfcState skips the request.
    private var singleField: SingleField? = null
    // Null until the code-type request completes; while null, switchOpenType only toggles tab
    // state and leaves the counter texts unchanged.
    private var codeTypes: List<CanSendCountList>? = null

    override fun initData() {
        // Both requests run together and may finish in either order; loadAddresses touches the
        // adapter only when the sticker sub-tab is active.
        loadCodeTypes()
        loadAddresses()
    }

    @SuppressLint("SetTextI18n")
    fun switchOpenType(view: View) {
        val views = arrayOf<View>(state, weishiyong, weijihuo, yijihuo, yiguoqi)
        setVisibilities(View.VISIBLE, *views)

        // Only one type tab is active at a time: all four are cleared, then the clicked one is
        // set.
        a.isActivated = false
        b.isActivated = false
        c.isActivated = false
        d.isActivated = false

        when (view) {
            a -> a.isActivated = true
            b -> b.isActivated = true
            c -> c.isActivated = true
            d -> d.isActivated = true
        }

        if (codeTypes != null) {
            // 依据传入的类型过滤
            val list = findCodeType(view)

            if (list != null) {
                state.text = "${list.codeTypeCnName}类展业码使用情况"
                weishiyong.text = "未使用(个):${list.count}"
                weijihuo.text = "未激活(个):${list.unActiveCount}"
                yijihuo.text = "已激活(个):${list.activeCount}"
                yiguoqi.text = "已过期(个):${list.expiredCount}"

                // The listener captures this type's entry, so allot opens GiveCodeActivity with
                // the count, id and name of the type shown last; an unmatched type clears it
                // below.
                allot.setOnClickListener {
                    startActivity(Intent(this@MatterManagerActivity, GiveCodeActivity::class.java)
                            .putExtra("count", list.count)
                            .putExtra("typeId", list.typeId)
                            .putExtra("codeType", list.codeTypeCnName))
                }
            }

            // 没有匹配的类型时显示为 0
            if (list == null) {
                // Casts the tab to TextView and uses its visible label, since there is no entry
                // name to show.
                state.text = "${(view as TextView).text}类展业码使用情况"
                weishiyong.text = "未使用(个):0"
                weijihuo.text = "未激活(个):0"
                yijihuo.text = "已激活(个):0"
                yiguoqi.text = "已过期(个):0"
                allot.setOnClickListener(null)
            }
        }
    }

    // Compares string forms, so a numeric actCodeType of 3 matches a tab tag of "3"; returns the
    // first match or null. Requires codeTypes to be loaded, which switchOpenType checks first.
    private fun findCodeType(view: View): CanSendCountList? {
        return codeTypes!!.find { it.actCodeType.toString() == view.tag.toString() }
    }

    private fun loadCodeTypes() {
        NetWorks.CanSendCountList(null, object : NorrovanObserver<CanSendCountList>(this@MatterManagerActivity) {
            override fun onComplete(t: List<CanSendCountList>) {
                codeTypes = t
                // Runs only after codeTypes is set, so the tab clicks that follow can fill the
                // counters from real data.
                zhanye.performClick()

                showTabs()
            }
        })
    }

    private fun showTabs() {
        a.visibility = View.VISIBLE
        b.visibility = View.VISIBLE
        c.visibility = View.VISIBLE
        d.visibility = View.VISIBLE
        // Makes the first type tab the default selection.
        a.performClick()
    }

    fun switchMainType(view: View) {
        // Resets both main tabs to the unselected look and hides the counters; the chosen branch
        // below restores what it needs, the code branch by re-showing the type tabs and clicking
        // a.
        val views = arrayOf<View>(this.line1, allot)
        setVisibilities(View.VISIBLE, *views)

        zhanye.setCompoundDrawables(null, null, null, null)
        zhanye.setTextColor(ContextCompat.getColor(this, R.color.cc_t))
        wuliao.setCompoundDrawables(null, null, null, null)
        wuliao.setTextColor(ContextCompat.getColor(this, R.color.cc_t))

        val views1 = arrayOf<View>(state, weishiyong, weijihuo, yijihuo, yiguoqi)
        setVisibilities(View.GONE, *views1)

        // setCompoundDrawables draws using the drawable's bounds, so they are set to its intrinsic
        // size or the underline marker would not appear.
        val drawable = resources.getDrawable(R.mipmap.ic_red_point, theme)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)


        // Rebound on every switch so the record screen receives the tag of the main tab selected
        // last.
        top_view.setOkSubmitOnclick {
            startActivity(Intent(this@MatterManagerActivity, GiveRecordActivity::class.java)
                    .putExtra("class_name", view.tag.toString()))
        }

        when (view) {
            zhanye -> {
                this.zhanye.setCompoundDrawables(null, null, null, drawable)
                this.zhanye.setTextColor(ContextCompat.getColor(this, R.color.text_black333))
                updateTypeVisibility(true)
            }

            wuliao -> {
                this.wuliao.setCompoundDrawables(null, null, null, drawable)
                this.wuliao.setTextColor(ContextCompat.getColor(this, R.color.text_black333))
                updateTypeVisibility(false)
                // Opening the materials tab always starts on the sticker sub-tab.
                this.tiezhi.performClick()
            }
        }
    }

    // true shows type tabs a to d and hides the sub-tabs, ll2 and recycler1; false hides only the
    // type tabs and leaves ll2 and recycler1 to the sub-tab chosen next.
    private fun updateTypeVisibility(showCodeTabs: Boolean) {
        if (showCodeTabs) {
            showTabs()
            val views = arrayOf<View>(ll2, recycler1)
            setVisibilities(View.GONE, *views)
        } else {
            val views = arrayOf<View>(a, b, c, d)
            setVisibilities(View.GONE, *views)
        }
        tiezhi.visibility = if (!showCodeTabs) View.VISIBLE else View.GONE
        shebei.visibility = if (showCodeTabs) View.GONE else View.VISIBLE
    }

    override fun getLayoutId(): Int = R.layout.activity_matter_manager

    fun switchChildTip(view: View) {
        // Clears both sub-tabs first; tiezhi.isActivated later tells the async callbacks whether
        // the sticker list is still on screen.
        tiezhi.isActivated = false
        shebei.isActivated = false
        when (view) {
            tiezhi -> showTouchList()
            shebei -> showDeviceList()
        }
    }

    private fun showDeviceList() {
        shebei.isActivated = true
        // The second call overrides the views shared with the first, so only line1 ends visible
        // while ll2, the counters and allot end hidden.
        val views = arrayOf<View>(line1, allot, state, weishiyong, weijihuo, yijihuo)
        setVisibilities(View.VISIBLE, *views)

        val views1 = arrayOf<View>(ll2, state, weishiyong, weijihuo, yijihuo, yiguoqi, allot)
        setVisibilities(View.GONE, *views1)

        bindRecycler(recycler1, deviceItems)

        recycler1.visibility = View.VISIBLE
    }

    private fun bindRecycler(view: RecyclerView, list: ArrayList<RecyclerSkipBean<*, Any>>) {
        // One adapter with a single item layout for every entry serves both lists.
        if (skipAdapter == null) {
            skipAdapter = RecyclerSkipMultiAdapter(this)
            skipAdapter?.apply {
                setLayoutIdProvider(object : BaseRecyclerViewAdapter.LayoutIdProvider<RecyclerSkipBean<Any, Any>> {
                    override fun getLayoutId(t: RecyclerSkipBean<Any, Any>): Int {
                        return R.layout.item_recycler_skip_new
                    }
                })
            }
        }
        // Attaching and setup run once per RecyclerView; later binds only swap data, so the setup
        // calls are not repeated on a view that already has the adapter.
        if (view.adapter == null) {
            view.adapter = skipAdapter
            RefreshUtil.setItemSpace(view, 10)
            RefreshUtil.initRecyclerView(view)
        }

        skipAdapter?.setData(list)
        // Reset on each bind, but it always reads the adapter's current items.
        skipAdapter?.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // 第一项已有地址时直接查询贴纸申请规则
                val content = if (position == 0 && skipAdapter?.getItem(0)?.param != null) {
                    loadStickerStatus(skipAdapter?.getItem(position)?.param as QkUserAddress)
                    return
                } else if (StringUtil.isEmpty(skipAdapter?.getItem(position)?.title)) {
                    skipAdapter?.getItem(position)?.content
                } else {
                    skipAdapter?.getItem(position)?.title
                }
                startActivity(Intent(this@MatterManagerActivity,
                        skipAdapter?.getItem(position)?.targetCls as Class<*>)
                        .putExtra("class_name", content))
            }
        })
    }

    private fun showTouchList() {
        tiezhi.isActivated = true
        val views1 = arrayOf<View>(state, weishiyong, weijihuo, yijihuo, yiguoqi, line1, allot, recycler1)
        setVisibilities(View.GONE, *views1)

        // ll2 is the container whose content or empty state refreshTouchView picks once the
        // permission is known.
        ll2.visibility = View.VISIBLE

        loadNfcState()
    }

    private fun loadStickerStatus(address: QkUserAddress) {
        NetWorks.querySticker(null, object : NorrovanObserver<StickerRuleQuery>(this@MatterManagerActivity) {
            override fun onComplete(t: StickerRuleQuery) {
                onStickerRule(t)
            }

            private fun onStickerRule(stickerRuleQuery: StickerRuleQuery) {
                // The request does not send the address; it is only forwarded. canApply 0 shows
                // the server message; 1 opens TouchSendStatusActivity with the address under args
                // and the rule under second_args; any other value does nothing.
                if (stickerRuleQuery.canApply == 0) {
                    ToastUtil.show(context, stickerRuleQuery.message)

                } else if (stickerRuleQuery.canApply == 1) {

                    val bundle = Bundle().apply {
                        putSerializable("args", address)
                        putSerializable("second_args", stickerRuleQuery)
                    }
                    context.startActivity(Intent(context, TouchSendStatusActivity::class.java)
                            .putExtra("class_name", "申请贴纸")
                            .putExtras(bundle))
                }
            }
        })
    }

    private fun loadAddresses() {
        NetWorks.listQkUserAddress(null, object : NorrovanObserver<QkUserAddress>(this@MatterManagerActivity, false) {
            override fun onComplete(t: List<QkUserAddress>) {
                // With no addresses, the first sticker entry goes to TouchApplyForPasteActivity
                // with param cleared, so a tap opens that screen instead of the rule query.
                if (t.isEmpty()) {
                    touchItems[0].targetCls = TouchApplyForPasteActivity::class.java
                    touchItems[0].param = null
                } else if (t.isNotEmpty()) {
                    // The loop does not break, so if several addresses have isDefault "1", the
                    // last one wins.
                    for (qkUserAddress in t) {
                        if ("1" == qkUserAddress.isDefault) {
                            touchItems[0].param = qkUserAddress
                        }
                    }
                }

                if (t.isNotEmpty()) {
                    // Without a default, the first address is used; addresses [A, B] with no
                    // default give param A.
                    if (touchItems[0].param == null) {
                        touchItems[0].param = t[0]
                    }
                }
                // Does nothing if the adapter has not been created yet or the sticker sub-tab is
                // not selected. A later bindRecycler reads the same touchItems.
                if (tiezhi.isActivated) {
                    skipAdapter?.setData(touchItems)
                }
            }
        })
    }

    private fun loadNfcState() {
        // Fetched once per activity; later visits to the sticker tab reuse the cached value.
        if (singleField != null) {
            refreshTouchView()
            return
        }

        NetWorks.queryIsAllowNfc(null, object : NorrovanObserver<SingleField>(this@MatterManagerActivity, false) {
            override fun onComplete(t: SingleField) {
                applySingleField(t)
            }

            private fun applySingleField(t: SingleField) {
                singleField = t
                // The response may arrive after the user left the sticker sub-tab, so the view
                // refreshes only if it is still active; otherwise the cache is applied on the next
                // visit.
                if (tiezhi.isActivated) {
                    refreshTouchView()
                }
            }

        })
    }

    private fun refreshTouchView() {
        // Requires singleField to be set, which both callers ensure. Only isAllowNfc 1 shows the
        // list; any other value shows the no-permission empty state.
        if (singleField!!.isAllowNfc == 1) {
            // touchRecycler gets the shared adapter, so the sticker entries replace whatever list
            // the adapter held.
            bindRecycler(touchRecycler, touchItems)
            ll2.showContent()
        } else {
            ll2.showEmpty(R.mipmap.ic_no_touch_authority, "尚未开通此权限！")
        }
    }

    //NFC 贴纸 skip
    private class TouchSkipList : ArrayList<RecyclerSkipBean<*, Any>>() {

        init {

            // Must stay first: bindRecycler treats position 0 specially, and loadAddresses
            // rewrites this entry's target and param.
            add(RecyclerSkipBean("申请贴纸", TouchSendStatusActivity::class.java))
            add(RecyclerSkipBean("申请记录", SlideFragmentActivity::class.java))
            add(RecyclerSkipBean("商户申请记录", SlideFragmentActivity::class.java))
            add(RecyclerSkipBean("贴纸检测", TouchNfcActivity::class.java))
        }
    }

    //设备 skip
    private class DeviceSkipList : ArrayList<RecyclerSkipBean<*, Any>>() {
        init {
            // Position 0 here also passes bindRecycler's param check, so it opens its screen only
            // while its param is null.
            add(RecyclerSkipBean("设备使用详情", RecyclerAutoActivity::class.java))
            add(RecyclerSkipBean("申请记录", SlideFragmentActivity::class.java, "设备申请记录"))
            add(RecyclerSkipBean("换机申请记录", RecyclerActivity::class.java))
        }
    }
}
