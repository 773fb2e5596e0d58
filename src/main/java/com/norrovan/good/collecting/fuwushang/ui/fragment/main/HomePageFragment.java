/*
 * Shows the home tab: a three-page image carousel with dot indicators, three summary counts
 * fetched from the server, and buttons whose behaviour depends on a verification status.
 * onCreateView builds the view once and then reuses it, and onResume reloads the counts and the
 * status each time the tab returns. The status request writes isNeed and authStatus, which onClick
 * reads to decide whether a button opens a screen or only shows a toast. Both requests sign a map
 * holding the session id. On code 03000002, both go to StartActivity and close all activities.
 */
package com.norrovan.good.collecting.fuwushang.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseFragment;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.HomePageCount;
import com.norrovan.good.collecting.fuwushang.common.bean.HomePageCountBean;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryNeedSupplyStatus;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryNeedSupplyStatusBean;
import com.norrovan.good.collecting.fuwushang.common.bean.RebRefActBean;
import com.norrovan.good.collecting.fuwushang.common.request.ServerRequester;
import com.norrovan.good.collecting.fuwushang.common.toolutil.Config;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EncryptUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.FaceActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.FuShangSendActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.GImageActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.MerchantSendActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.StartActivity;
import com.norrovan.good.collecting.fuwushang.ui.adapter.ViewPagerAdapter;
import com.chanpay.library.widget.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 首页
 */
public class HomePageFragment extends BaseFragment implements View.OnClickListener ,ViewPager.OnPageChangeListener {
    /**
     * Inflated once and kept for the fragment's lifetime, so returning to this tab keeps the
     * carousel and counts without rebuilding them.
     */
    private View view;
    private TextView home_maney,home_peo_num,home_merchan_num;
    LinearLayout homeMerLicai, homeTeamBaoxian, homeDaikuan, homeJiaofei, llBottom;
    MZBannerView banner;

    /**
     * The length of this array sets the number of carousel pages, how many dot views initDots
     * reads from the indicator layout, and the valid range in setCurDot.
     */
    private static final int[] pics = { R.mipmap.banner1,
            R.mipmap.banner2,  R.mipmap.banner4 };
    private ViewPager vp;
    private ViewPagerAdapter vpAdapter;
    private List<ImageView> views;
    private ImageView[] dots;
    /**
     * Index of the dot currently shown as selected, kept equal to the ViewPager's selected page.
     */
    private int currendots;
    /**
     * These start at "1" and "0", so until QueryNeedSupplyStatus succeeds, onClick treats the user
     * as not yet verified: the send and team buttons only show a toast, and home_info opens
     * FaceActivity.
     */
    private String isNeed = "1";
    private String authStatus = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call, so initView and this initial count request run
        // once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home_page, container, false);
            initView(view);
            loadHomeData();
        }
        // A view can have only one parent, so the cached view is detached from the container it
        // was left in before being returned again; attaching it while it still has a parent would
        // throw.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }
    private void initView(View view) {
        view.findViewById(R.id.home_merchant_send).setOnClickListener(this);
        view.findViewById(R.id.home_team_set).setOnClickListener(this);
        view.findViewById(R.id.home_mer_shop).setOnClickListener(this);
        view.findViewById(R.id.home_info).setOnClickListener(this);
        view.findViewById(R.id.home_shop_1).setOnClickListener(this);

        home_maney = (TextView)view.findViewById(R.id.home_maney);
        home_peo_num = (TextView)view.findViewById(R.id.home_peo_num);
        home_merchan_num = (TextView)view.findViewById(R.id.home_merchan_num);

        // One params object is shared by every carousel ImageView; FIT_XY then stretches each
        // image to that view's bounds.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


        views = new ArrayList<ImageView>();
        for (int i = 0; i < pics.length; i++) {
            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(mParams);
            iv.setImageResource(pics[i]);
            // The tag carries the page index as a String. Only "0" to "2" open GImageActivity,
            // which receives the banner's guide title as the "tag" extra. A fourth banner would
            // need that check widened.
            iv.setTag("" + i);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String flag = view.getTag().toString();
                    if(flag.equals("0")||flag.equals("1")||flag.equals("2")){
                        Intent intent = new Intent(getContext(),GImageActivity.class);
                        intent.putExtra("tag",new String[]{"如何成为创客","展业规划","如何成为商户"}[Integer.parseInt(flag)]);
                        startActivity(intent);
                    }
                }
            });
            views.add(iv);
        }
        // The pager starts at page 0 and reports page changes to onPageSelected, which moves the
        // dot indicator.
        vp = (ViewPager) view.findViewById(R.id.home_viewpager);
        vpAdapter = new ViewPagerAdapter(views);
        vp.setAdapter(vpAdapter);
        vp.setCurrentItem(0);
        vp.setOnPageChangeListener(this);

        LinearLayout ll=(LinearLayout)view.findViewById(R.id.ll);
        // 初始化圓点
        initDots(ll);

    }

    /**
     * Takes the first pics.length children of the indicator layout as dots, so that layout must
     * hold at least three ImageView children in page order. Enabled means unselected, so the dot
     * for page 0 starts disabled.
     */
    private void initDots(LinearLayout ll) {
        dots = new ImageView[pics.length];
        // 循环取得小点图片
        for (int i = 0; i < pics.length; i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(true);// 都设为未选中
            dots[i].setOnClickListener(this);
            dots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
        }

        currendots = 0;
        dots[currendots].setEnabled(false);// 设置为选中状态
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        setCurDot(arg0);
    }

    /**
     * Moves the disabled (selected) state from the old dot to the new one. For example, with
     * currendots 0 and page 2 selected, dot 2 becomes disabled, dot 0 becomes enabled and
     * currendots becomes 2. Positions outside 0 to pics.length - 1, or equal to the current dot,
     * change nothing.
     */
    private void setCurDot(int positon) {
        if (positon < 0 || positon > pics.length - 1 || currendots == positon) {
            return;
        }
        dots[positon].setEnabled(false);
        dots[currendots].setEnabled(true);

        currendots = positon;
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Fetches the three home counts. The sign is computed over the map while it holds only
     * sessionId and is added afterwards, so the signature never covers itself.
     */
    private void loadHomeData(){
        Map<String, String> parameters = new HashMap<>();
        parameters.put("sessionId", GlobalState.userInfo.getSessionId());
        String sign = EncryptUtil.signByMap("YOUR_SIGN_KEY", parameters);
        parameters.put("sign", sign);
        NetWorks.HomePageCount(parameters, new Observer<HomePageCountBean>() {
            @Override
            public void onCompleted() {
                
            }

            @Override
            public void onError(Throwable e) {
                // On a failed request the counts fall back to zero values instead of keeping the
                // old text.
                home_maney.setText("0.00");
                home_peo_num.setText("0");
                home_merchan_num.setText("0");
                
            }

            @Override
            public void onNext(HomePageCountBean resultBean) {
                // Any code other than "00" and 03000002 leaves the current counts unchanged.
                if ("00".equals(resultBean.getCode())) {
                    HomePageCount homePageCount = resultBean.getData();
                    home_maney.setText(homePageCount.getTransTotalAmount());
                    home_peo_num.setText(homePageCount.getNewSpNum());
                    home_merchan_num.setText(homePageCount.getNewMerchantNum());

                } else if (resultBean.getCode().equals("03000002")) {
                    StartActivity.EXIT_USER = 1;
                    Intent intent = new Intent(getActivity(), StartActivity.class);
                    startActivity(intent);
                    AppManager.getAppManager().finishAllActivity();
                }
            }
        });
    }


    /**
     * Fetches the verification state into authStatus and isNeed, the two fields onClick checks.
     * Failures are ignored, so the previous values stay in force, starting with the unverified
     * defaults. The catch covers exceptions thrown while building and sending the request, not
     * those in the callbacks, which run later.
     */
    private void QueryNeedSupplyStatus(){
        try {
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("sessionId", GlobalState.userInfo.getSessionId());
            String sign = EncryptUtil.signByMap("YOUR_SIGN_KEY", parameters);
            parameters.put("sign", sign);

            NetWorks.QueryNeedSupplyStatus(parameters, new Observer<QueryNeedSupplyStatusBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(QueryNeedSupplyStatusBean needSupplyStatusBean) {
                    if (needSupplyStatusBean.getCode().equals("00")) {
                        QueryNeedSupplyStatus status = needSupplyStatusBean.getData();
                        authStatus = status.getAuthStatus();
                        isNeed = status.getIsNeedInfoSupply();
                    } else if(needSupplyStatusBean.getCode().equals("03000002")){
                        StartActivity.EXIT_USER = 1;
                        Intent intent = new Intent(getActivity(), StartActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Each gated button checks isNeed first, then authStatus. When isNeed is "1", the button
        // is blocked, or for home_info, FaceActivity opens. When authStatus is "3", the
        // in-progress toast shows. Any other values let the action go ahead.
        switch (view.getId()){
            case R.id.home_merchant_send:
                if(isNeed.equals("1")){
                    ToastUtil.showShortToast(getActivity(),"请先实名认证！");
                }else{
                    if(authStatus.equals("3")){
                        ToastUtil.showShortToast(getActivity(),"实名认证中!");
                    }else{
                        // The mall switch decides whether the screen offers buying codes.
                        ShangFuTongApplication.globalNetCall.querySwitch(new ServerRequester.ResultCallback() {
                            @Override
                            public void onData(Object data) {
                                // The activity starts only after querySwitch answers, with
                                // getActSwitch() passed as the actSwitchstr extra; on failure,
                                // only the returned error message is shown as a toast.
                                startActivity(new Intent(getActivity(), MerchantSendActivity.class)
                                        .putExtra("actSwitchstr", ((RebRefActBean) data).getActSwitch()));
                            }

                            @Override
                            public void onFailure(boolean sessionInvalid, String errorMsg) {
                                ToastUtil.showShortToast(getActivity(), errorMsg);
                            }
                        });
                    }
                }
                break;
            case R.id.home_team_set:
                if(isNeed.equals("1")){
                    ToastUtil.showShortToast(getActivity(),"请先实名认证！");
                }else{
                    if(authStatus.equals("3")){
                        ToastUtil.showShortToast(getActivity(),"实名认证中!");
                    }else{
                        startActivitys(FuShangSendActivity.class);
                    }
                }
                break;
            case R.id.home_info:
                if(isNeed.equals("1")){
                    startActivitys(FaceActivity.class);
                }else{
                    if(authStatus.equals("3")){
                        ToastUtil.showShortToast(getActivity(),"实名认证中!");
                    }else{
                        ToastUtil.showShortToast(getActivity(),"已经实名认证!");
                    }
                }
                break;
            // These two entries only show a toast and open nothing.
            case R.id.home_mer_shop:
                ToastUtil.showShortToast(getActivity(),"项目开发中!");
                break;
            case R.id.home_shop_1:
                ToastUtil.showShortToast(getActivity(),"项目开发中!");
                break;

        }
    }

    /**
     * Runs on every resume so counts and status refresh after other screens. On first creation,
     * loadHomeData also runs from onCreateView, so two count requests may overlap.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadHomeData();
        QueryNeedSupplyStatus();
    }

    /**
     * Starts the given activity with a plain intent and no extras.
     */
    private void startActivitys(Class activity){
        Intent intent = new Intent(getActivity(), activity);
        startActivity(intent);
    }
}
