/*
 * Hosts the main screen's four tabs (home, team, wallet, mine) in a `FragmentTabHost`. When
 * started with the `isServiceUpdate` extra, it installs the APK at the path given in `name` if
 * that file passes `AppUtils.isApkValid`. Otherwise it deletes any file there and downloads it
 * again from `download_url`, and `httpProgressOnNextListener` installs or cleans up once the
 * download ends. It then fetches the provider's base info into `GlobalState` if none is stored
 * yet. Back key events are routed so that exiting needs two presses within 2000 ms.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.Toast;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.bean.HsyServerProviderBaseInfoSel;
import com.norrovan.good.collecting.fuwushang.common.toolutil.FileUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.AppUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.download.core.DownloadTask;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.download.core.DownloadManager;
import com.norrovan.good.collecting.fuwushang.threelib.download.listener.DownloadListener;
import com.norrovan.good.collecting.fuwushang.ui.fragment.main.HomePageFragment;
import com.norrovan.good.collecting.fuwushang.ui.fragment.main.MineFragment;
import com.norrovan.good.collecting.fuwushang.ui.fragment.main.TeamFragment;
import com.norrovan.good.collecting.fuwushang.ui.fragment.main.FragmentWalletProfitFragment;
import com.norrovan.good.collecting.fuwushang.ui.view.TabsViewIndicator;

import java.io.File;

public class MainActivity extends CheckPermissionsActivity {

    /**
     * Each tag serves both as the tab spec's tag and as the text shown on its indicator.
     */
    private final String TAG_HOME_PAGE = "首页";
    private final String TAG_TEAM = "团队";
    private final String TAG_WALLET = "钱包";
    private final String TAG_MINE = "我的";

    private FragmentTabHost mFragmentTabhost;
    ImageView tip;

    /**
     * This listener is attached to every update download started in `onCreate`. On success it
     * installs the file at the task's own save path.
     */
    DownloadListener<DownloadTask> httpProgressOnNextListener = new DownloadListener<DownloadTask>() {

        @Override
        public void onProgress(long readLength, long countLength) {


        }

        @Override
        public void onSuccess(DownloadTask t) {
            AppUtils.installApk(MainActivity.this, t.getSavePath(), true);
        }

        @Override
        public void onStart() {


        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Reads the same `name` extra that `onCreate` used as the save path, so the file
            // written by the failed download is removed.
            String saveFile = getIntent().getStringExtra("name");
            File file = new File(saveFile);
            FileUtils.deleteFileOrDir(file);
            ToastUtil.showShortToast(MainActivity.this, "失败:" + e.toString());
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onCancel() {
            super.onCancel();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(MainActivity.this);
        setContentView(R.layout.activity_main);
        Intent intent = getIntent();
        boolean downApk = intent.getBooleanExtra("isServiceUpdate", false);
        // Without this extra, the update handling is skipped entirely.
        if (downApk) {
            String saveFile = intent.getStringExtra("name");
            File file = new File(saveFile);
            // There are three cases: an existing file that is valid is installed directly; an
            // existing file that is invalid is deleted and fetched again; no file at all is
            // downloaded.
            if (file.exists()) {
                boolean isNewApk = AppUtils.isApkValid(this, saveFile);
                if (isNewApk) {
                    AppUtils.installApk(this, saveFile, true);
                } else {
                    FileUtils.deleteFileOrDir(file);
                    DownloadTask downInfo = new DownloadTask(intent.getStringExtra("download_url"));
                    downInfo.setSavePath(saveFile);
                    downInfo.setListener(httpProgressOnNextListener);
                    // The new download goes to the same path that was just deleted.
                    DownloadManager.getInstance().enqueue(downInfo);
                }
            } else {
                DownloadTask downInfo = new DownloadTask(intent.getStringExtra("download_url"));
                downInfo.setSavePath(saveFile);
                downInfo.setListener(httpProgressOnNextListener);
                DownloadManager.getInstance().enqueue(downInfo);
            }
        }

        // `initFragment` must run first, because `initTabSpec` adds tabs to the host that `setup`
        // prepares.
        initFragment();
        initTabSpec();
        // The screens opened from the tabs read the provider's details from GlobalState.
        if (GlobalState.providerInfo == null) {
            // Info is fetched only while `GlobalState.providerInfo` is null, so later creations of
            // this activity reuse the stored value.
            NetWorks.HsyServerProviderBaseInfoSel(null, new NorrovanObserver<HsyServerProviderBaseInfoSel>(this, false) {
                @Override
                public void onComplete(HsyServerProviderBaseInfoSel info) {
                    GlobalState.providerInfo = info;
                }
            });
        }
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        mFragmentTabhost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // `setup` attaches the host to the fragment manager and to `R.id.main_container`, where
        // tab fragments are shown. Calling `addTab` before it would fail.
        mFragmentTabhost.setup(this, getSupportFragmentManager(), R.id.main_container);
    }

    /**
     * 初始化tab选项
     */
    private void initTabSpec() {
        // The call order fixes the tab indices used by `setCurrentTabPage`: home 0, team 1, wallet
        // 2, mine 3.
        initTabItem(TAG_HOME_PAGE, R.drawable.tab_home_page_btn, HomePageFragment.class);
        initTabItem(TAG_TEAM, R.drawable.tab_team_btn, TeamFragment.class);
        initTabItem(TAG_WALLET, R.drawable.tab_wallet_btn, FragmentWalletProfitFragment.class);
        initTabItem(TAG_MINE, R.drawable.tab_mine_btn, MineFragment.class);
    }

    public void setCurrentTabPage(int index) {
        mFragmentTabhost.setCurrentTab(index);
    }

    /**
     * 初始化Tab item
     */
    private void initTabItem(String textId, int resId, Class clazz) {
        TabsViewIndicator indicator = new TabsViewIndicator(this);
        indicator.setTabHint(textId);
        indicator.setTabIcon(resId);

        // The tab's text is reused as its tag, so the four texts must stay distinct.
        TabHost.TabSpec tabSpec = mFragmentTabhost.newTabSpec(textId).setIndicator(indicator);
        mFragmentTabhost.addTab(tabSpec, clazz, null);
    }

    @Override
    public void onBackPressed() {
        // The first press only shows the hint. A second press within 2000 ms finishes all
        // registered activities and exits.
        if (UpdateDoubleClick()) {
            AppManager.getAppManager().finishAllActivity();
            AppManager.getAppManager().exitApp();
        } else {
            Toast toast = Toast.makeText(MainActivity.this, "再按一次返回键,退出程序", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 拦截返回键，抬起时按返回处理
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back key event is consumed, both down and up. `onBackPressed` runs only on
        // `ACTION_UP`, so one physical press counts once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any `RESULT_OK` result switches to the home tab, whatever the `requestCode`.
        if (resultCode == Activity.RESULT_OK) {
            setCurrentTabPage(0);
        }
    }

    /**
     * 0 means no earlier press has been recorded.
     */
    private long m_clickTime = 0;

    /**
     * For example, a first press at t=10000 stores 10000 and returns false. A press at 11500 gives
     * 1500 ≤ 2000 and returns true. A press at 13000 instead gives 3000, so it stores 13000 and
     * returns false.
     */
    private boolean UpdateDoubleClick() {
        if (m_clickTime == 0) {
            m_clickTime = System.currentTimeMillis();
            return false;
        } else {
            long time = System.currentTimeMillis() - m_clickTime;
            if (time <= 2000) {
                return true;
            } else {
                m_clickTime = System.currentTimeMillis();
                return false;

            }
        }
    }


}
