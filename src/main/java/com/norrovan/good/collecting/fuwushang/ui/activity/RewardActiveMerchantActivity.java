/*
 * Lists activated users in pages of 20, with pull-to-refresh and load-more, split into two tabs
 * that send activeUserSearchType "1" or "2". Every tab switch, refresh and onResume calls reload,
 * which clears the shared list, returns to page 1 and bumps loadGeneration. loadPage captures that
 * generation and its page number, so a response from an older load is dropped. Each accepted page
 * is tagged with the current search type and appended to the list the adapter also holds.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.CtivateUsersBean;
import com.norrovan.good.collecting.fuwushang.common.bean.RewardRegisterListBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.RefreshUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.adapter.ActivateUsersAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.widget.FrameEmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RewardActiveMerchantActivity extends BaseActivity implements View.OnClickListener,OnRefreshLoadmoreListener {

    private TopView topView;
    private RelativeLayout selfLayout,otherLayout;

    private TextView selfText,otherText;
    private View selfLine,otherLine;

    private SmartRefreshLayout refreshLayout;
    private ListView listView;

    private ActivateUsersAdapter adapter;
    /**
     * The same list object is handed to the adapter, so reload clears it in place and each page
     * appends to it.
     */
    private List<CtivateUsersBean> users = new ArrayList<>();

    /**
     * pageIndex is the page most recently loaded, set to 1 by reload. pageCount comes from each
     * response and bounds onLoadmore.
     */
    private int pageIndex = 1;
    private int pageCount = 0;
    private String searchType = "1" ;//查询类型 默认是自身激活
    private String codeTypeId = "1";
    /**
     * Bumped by every reload; responses carrying an older value are ignored.
     */
    private int loadGeneration = 0;


    /**
     * Package-private so RewardActiveMerchantActivity_ViewBinding can assign it directly; the
     * other views are looked up by hand in findViews.
     */
    @BindView(R.id.emptyLayout)
    FrameEmptyLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_register;
    }

    @Override
    protected void initView() {
        findViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen refetches page 1 and drops what was
        // loaded before.
        reload();
    }

    private void findViews() {
        // Replaces the default "1"; if the extra is missing, codeTypeId becomes null and is sent
        // unchanged as actCodeTypeId.
        codeTypeId = getIntent().getStringExtra("CodeTypeId");
        topView = (TopView) findViewById(R.id.title_view);
        topView.init(this,true);
        selfLayout = (RelativeLayout) findViewById(R.id.rl_self);
        selfText = (TextView) findViewById(R.id.tv_activationself);
        selfLine = findViewById(R.id.line_activationself);
        otherLayout = (RelativeLayout) findViewById(R.id.rl_other);
        otherText = (TextView) findViewById(R.id.tv_activationother);
        otherLine = findViewById(R.id.line_activationother);
        selfLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        listView = (ListView) findViewById(R.id.listView);
        RefreshUtil.initRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshLoadmoreListener(this);

        adapter = new ActivateUsersAdapter(this, users);
        listView.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {

        if(ClickUtils.isFastClick(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.rl_self://自身激活
                searchType = "1";
                // Selecting a tab recolours both labels, shows only its own underline and reloads;
                // tapping the tab already selected reloads too.
                selfText.setTextColor(this.getResources().getColor(R.color.red_light));
                selfLine.setVisibility(View.VISIBLE);
                otherText.setTextColor(this.getResources().getColor(R.color.text_black333));
                otherLine.setVisibility(View.GONE);
                reload();
                break;
            case R.id.rl_other://他人激活
                searchType = "2";
                selfText.setTextColor(this.getResources().getColor(R.color.text_black333));
                selfLine.setVisibility(View.GONE);
                otherText.setTextColor(this.getResources().getColor(R.color.red_light));
                otherLine.setVisibility(View.VISIBLE);
                reload();
                break;
        }
    }

    private void reload(){
        pageIndex = 1;
        loadGeneration++;
        // Clearing before the request makes the old rows disappear at once instead of staying
        // until the response arrives.
        users.clear();
        adapter.setUsers(users);
        // Re-enables load-more, which an earlier empty page or reaching pageCount may have
        // switched off.
        refreshLayout.setLoadmoreFinished(false);
        loadPage();
    }

    private void loadPage() {
        // Captured so the response can tell whether a reload happened while it was in flight.
        final int generation = loadGeneration;
        final int page = pageIndex;
        HashMap params = new HashMap();
        params.put("activeUserSearchType",searchType);
        params.put("pageSize","20");
        params.put("actCodeTypeId",codeTypeId);
        params.put("pageNo",page + "");
        NetWorks.GetActiveUsers(params, new NorrovanObserver<RewardRegisterListBean>(this,refreshLayout) {
            @Override
            public void onComplete(RewardRegisterListBean response) {
                //解析bean
                RewardRegisterListBean bean = response;
                handleBean(bean);
            }
            public void handleBean(RewardRegisterListBean baseBean) {
                // A reload since this request makes its result stale. Because every tab switch
                // reloads, a result that passes this check was requested with the current
                // searchType, matching the tag applied below.
                if(generation != loadGeneration) return;
                pageIndex = page;
                pageCount = baseBean.getPageCount();
                if(baseBean.getCtivateUsers().size() > 0){
                    emptyLayout.showContent();
                    List<CtivateUsersBean> array = baseBean.getCtivateUsers();
                    for (int i = 0; i < array.size(); i++) {
                        array.get(i).setType(searchType);
                        users.add(array.get(i));
                    }
                    adapter.setUsers(users);
                }else {
                    // An empty first page shows the empty view; an empty later page ends
                    // load-more.
                    if(page == 1){
                        emptyLayout.showEmpty();
                    }
                    else if(page > 1){
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(true);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
        // pageIndex advances before the check. With pageCount 3, calls at index 1 and 2 load pages
        // 2 and 3; the next call moves to 4 and loads nothing. When a page is requested the index
        // is put back and only moves to that page once its response arrives. Past pageCount the
        // index keeps growing until reload resets it to 1.
        pageIndex ++ ;
        if(pageCount >= pageIndex){
            loadPage();
            pageIndex -- ;
        }
        else{
            refreshlayout.finishLoadmore();
            refreshlayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Pull-to-refresh restarts from page 1, the same as a tab switch.
        reload();
    }
}
