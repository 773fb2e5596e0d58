/*
 * Runs the launch screen: the splash image fades in over two seconds while the app obtains the
 * permissions it needs. If no fresh client key is cached, it then gets a location, requests and
 * stores a client key, reports device environment details and checks the app license. Each step
 * starts the next from its callback, so the order is permissions, location, key, environment
 * report, license, then goNext. When a cached key is still valid, that network chain is skipped
 * and goNext fires when the animation ends. goNext picks a fingerprint, lock or plain login screen
 * from saved preferences.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.base.PermissionHelper;
import com.norrovan.good.collecting.fuwushang.common.bean.AppTestLicense;
import com.norrovan.good.collecting.fuwushang.common.bean.GetClientPrivateKeyBean;
import com.norrovan.good.collecting.fuwushang.common.toolutil.LocationHelper;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.TripleDesUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.FileUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.EnvironmentUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.AppUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.crypto.DataDecoder;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.chanpay.library.util.Logger;
import me.drakeet.support.toast.ToastCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartActivity extends BaseActivity implements View.OnClickListener {

  public static int EXIT_USER = 0;

  /**
   * Set in startSplashAnimation only when a usable client key was loaded; then the end of the
   * fade-in calls goNext, otherwise the license check calls it.
   */
  private boolean shouldJumpToLicense = false;
  private String[] requiredPermissions;
  private PermissionHelper permissionChecker;
  /**
   * Subset of requiredPermissions still denied at the last check, handed to the system request.
   */
  private String[] permissionsToRequest;
  private LocationHelper locationHelper;
  private ImageView splashImage;
  private Dialog exitDialog = null;
  private String clientValue;
  /**
   * Automatic retries of the key request made so far in this activity; it is not reset, so once
   * three have happened every later failure goes straight to the retry dialog.
   */
  private int retryCount = 0;
  /**
   * Time of the last back release that showed the exit hint; a second release within 2000 ms of it
   * closes the screen.
   */
  private long lastBackPressTime = 0;
  /**
   * Moment the cached client key was stored, read from preferences and passed to
   * AppUtils.isExpired together with the current time.
   */
  private long clientTime;
  /**
   * Extra from the launching intent, forwarded unchanged to the next login screen; it is null when
   * the intent has none.
   */
  private String notificationData;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_welecome;
  }

  @Override
  protected void initData() {
    // When the launch only brought an already running task to the front, this new instance
    // finishes at once so the splash flow does not restart on top of the existing screens.
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      finish();
      return;
    }
    notificationData = getIntent().getStringExtra("notificationBean");
    requiredPermissions = new String[] {
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    };
    permissionChecker = new PermissionHelper(this);
    // A stored key is adopted only if it is non-empty and AppUtils.isExpired says its saved time
    // has not run out; otherwise the full network chain runs.
    clientValue = ShangFuTongApplication.mSharedPref.getString("client_value", "");
    clientTime = ShangFuTongApplication.mSharedPref.getLong("client_time");
    if (!StringUtil.isEmpty(clientValue) && !AppUtils.isExpired(System.currentTimeMillis(), clientTime)) {
      GlobalState.clientValue = clientValue;
    }
    initViews();
  }

  private void initViews() {
    splashImage = (ImageView) findViewById(R.id.iv_imageview);
    // startSplashAnimation reads GlobalState.clientValue, so initData must assign it before
    // initViews; the fade starts before checkPermissions and runs while the permission request or
    // location lookup is in progress.
    startSplashAnimation(splashImage);
    Logger.log("11111+110",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    checkPermissions();
  }

  private void startSplashAnimation(View target) {
    if (!StringUtil.isEmpty(GlobalState.clientValue)) {
      shouldJumpToLicense = true;
    }
    // Fades from 40% to full opacity over 2000 ms.
    AlphaAnimation alphaAnimation = new AlphaAnimation(0.4f, 1.0f);
    alphaAnimation.setDuration(2000);
    target.startAnimation(alphaAnimation);
    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        // Unused
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
        // Unused
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Without a cached key this does nothing, and goNext is left to the license check at the
        // end of the network chain.
        if (shouldJumpToLicense) {
          goNext();
        }
      }
    });
  }

  private void checkPermissions() {
    Logger.log("111111doRequestPer",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    // Only permissions not yet granted are requested. When all are granted, the app directories
    // are created and, if there is no usable key, the location lookup begins; with a cached key
    // nothing more happens here because the animation end moves on.
    List<String> deniedPermissions = permissionChecker.getDeniedPermissions(requiredPermissions);
    if (deniedPermissions.size() > 0) {
      permissionsToRequest = new String[deniedPermissions.size()];
      for (int i = 0; i < deniedPermissions.size(); i++) {
        permissionsToRequest[i] = deniedPermissions.get(i);
      }
      requestPermissionsCompat(permissionsToRequest);
    } else {
      FileUtils.initDirs();
      if (StringUtil.isEmpty(GlobalState.clientValue)) {
        startLocation();
      }
    }
  }

  private void startLocation() {
    locationHelper = new LocationHelper(this, new LocationHelper.LocationListener() {

      boolean reported = false;

      @Override
      public void finish(BDLocation bdLocation) {
        // A null result or a server-error type only shows a toast; the helper is not stopped in
        // this branch.
        if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) {
          StartActivity.this.showToast("地址获取失败，请退出重试！");
        } else {
          locationHelper.stop();
          // reported ensures that callbacks arriving after the first good fix do not send the key
          // request again.
          if (!reported) {

            Logger.log("111111百度回调r",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            reported = true;
            fetchClientPrivateKey(bdLocation.getLongitude(), bdLocation.getLatitude());
          }
        }
      }
    });
  }

  private void fetchClientPrivateKey(double longitude, double latitude) {
    Map<String, String> map = new HashMap<>();
    // If building any entry throws, a toast is shown but the request is still sent with the
    // entries added before the failure.
    try {
      map.put("deviceNo", AppUtils.getDeviceId());
      map.put("osType", "1");
      map.put("appVersion", AppUtils.getVersionName(this));
      // The masterKey value is the local key after DataDecoder.decode, while sign is the device id
      // encrypted with the undecoded local key.
      map.put("masterKey", DataDecoder.decode(GlobalState.getLocalKey()));
      map.put("applicationType", "4");
      map.put("sign", TripleDesUtils.encrypt(AppUtils.getDeviceId(), GlobalState.getLocalKey()));
    } catch (Exception e) {
      showToast("设备信息获取失败，请退出重试！");
    }
    Logger.log("111111私钥开始",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    // CommonObserver hands the response to onNext as an Object, which is cast to
    // GetClientPrivateKeyBean.
    NetWorks.GetClientPrivateKey(map, new CommonObserver(StartActivity.this, false) {
      @Override
      public void onNext(Object result) {
        GetClientPrivateKeyBean getClientPrivateKeyBean = (GetClientPrivateKeyBean) result;
        onKeyReceived(getClientPrivateKeyBean);
      }

      public void onKeyReceived(GetClientPrivateKeyBean getClientPrivateKeyBean) {
        Logger.log("111111私钥完成",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        try {
          // Code "00" means success. The returned key is decrypted with the local key and stored
          // along with the current time, so initData can reuse it until AppUtils.isExpired reports
          // it stale.
          if ("00".equals(getClientPrivateKeyBean.getCode())) {
            GlobalState.clientValue = TripleDesUtils.decrypt(getClientPrivateKeyBean.getData().getKey(), GlobalState.getLocalKey());
            ShangFuTongApplication.mSharedPref.putString("client_value", GlobalState.clientValue);
            ShangFuTongApplication.mSharedPref.putLong("client_time", System.currentTimeMillis());
            reportEnvironment(longitude, latitude);
          } else {
            StartActivity.this.showToast(getClientPrivateKeyBean.getMessage());
          }
        } catch (Exception e) {
          // Any failure while decrypting or storing, including a response without data, goes to
          // handleException instead of escaping the callback.
          StartActivity.this.handleException(e);
        }
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        // No retry and no dialog once the activity is closing.
        if (isFinishing()) {
          return;
        }
        // Up to three automatic retries follow the first attempt; after that a non-cancelable
        // dialog lets the user retry or exit. For example, four failed requests in a row leave
        // retryCount at 3 and show the dialog.
        if (retryCount < 3) {
          Logger.log("111111私钥Error",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
          retryCount += 1;
          fetchClientPrivateKey(longitude, latitude);
        } else {
          new AlertDialog.Builder(StartActivity.this)
              .setMessage("获取私钥失败，尝试重新获取")
              .setPositiveButton("重试", (dialog, which) -> retryFetch(longitude, latitude, dialog, which))
              .setNegativeButton("退出", (dialog, which) -> exitApp(dialog, which))
              .setCancelable(false)
              .create().show();
        }
      }

      // Manual retry from the dialog; retryCount is left unchanged, so another failure shows the
      // dialog again.
      private void retryFetch(double longitude, double latitude, DialogInterface dialog, @SuppressWarnings("unused") int which) {
        fetchClientPrivateKey(longitude, latitude);
      }

      private void exitApp(DialogInterface dialog, @SuppressWarnings("unused") int which) {
        AppManager.getAppManager().finishAllActivity();
        AppManager.getAppManager().exitApp();
      }
    });
  }

  private void reportEnvironment(double longitude, double latitude) {
    // Booleans are sent as "1" or "0" and numbers as strings, matching the string values used in
    // the other requests.
    Map map = new HashMap<>();
    map.put("isVm", EnvironmentUtils.isEmulator() ? "1" : "0");
    map.put("isVpn", EnvironmentUtils.isVpnUsed() ? "1" : "0");
    map.put("isRoot", EnvironmentUtils.isRooted() ? "1" : "0");
    map.put("applicationList", EnvironmentUtils.getApplicationList(this));
    map.put("longitude", longitude + "");
    map.put("latitude", latitude + "");
    map.put("ip", AppUtils.getIpAddress(this));
    map.put("sysVersion", AppUtils.getSystemVersion() + "");
    map.put("osType", "1");
    map.put("internetType", AppUtils.getNetworkType(this));
    map.put("mobileModel", Build.MODEL);
    map.put("applicationType", "4");
    map.put("imei", AppUtils.getDeviceId());
    map.put("mac", AppUtils.getMacAddress(this));
    Logger.log("111111百度开始",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    // The license check is started from onComplete, so it follows the environment report rather
    // than running alongside it.
    NetWorks.AppEnvironmentalDetection(map, new NorrovanObserver<Object>(StartActivity.this, false) {
      @Override
      public void onComplete() {
        Logger.log("111111百度结束",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        checkLicense();
      }
    });
  }

  private void checkLicense() {
    Map<String, String> map = new HashMap<>();
    map.put("license", "YOUR_LICENSE_FINGERPRINT");
    // fileVersion carries the app version name; application type 4 is also sent in the key and
    // environment requests.
    map.put("fileVersion", AppUtils.getVersionName(this));
    map.put("appApplyVersionType", "4");
    Logger.log("111111证书开始",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    NetWorks.AppTestLicense(map, new NorrovanObserver<AppTestLicense>(StartActivity.this, false) {
      @Override
      public void onComplete(AppTestLicense result) {
        AppTestLicense appTestLicense = result;
        onLicenseResult(appTestLicense);
      }

      public void onLicenseResult(AppTestLicense appTestLicense) {
        Logger.log("111111证书结束",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // Only status 1 counts as valid; a null result or any other status shows the blocking
        // dialog, posted to the UI thread because it creates a window.
        if (appTestLicense == null || appTestLicense.getStatus() != 1) {
          runOnUiThread(() -> showLicenseDialog());

        } else {
          Logger.log("111111证书结束isJump",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
          goNext();
        }
      }

      private void showLicenseDialog() {
        // The dialog is kept in exitDialog and cannot be dismissed by touching outside; both of
        // its buttons go to the activity's onClick.
        exitDialog = new Dialog(StartActivity.this, R.style.CustomDialog);
        exitDialog.setContentView(createExitDialogView());
        exitDialog.show();
        exitDialog.setCanceledOnTouchOutside(false);
      }
    });
  }

  private void goNext() {
    Logger.log("111111gonext",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    // Fingerprint login takes priority over the lock screen, and both need a saved user name; for
    // example, finger on, lock on and a saved name opens the fingerprint screen. Those two screens
    // are started for result 101 and the splash stays open to handle their answer, while the plain
    // login path finishes it at once.
    boolean fingerLoginStatus = ShangFuTongApplication.mSharedPref.getBoolean("finger_login_status", false);
    boolean lockStatus = ShangFuTongApplication.mSharedPref.getBoolean("lock_status", false);
    String name = ShangFuTongApplication.mSharedPref.getString("user_names", "");
    if (fingerLoginStatus && !StringUtil.isEmpty(name)) {
      startActivityForResult(new Intent(this, ActivityFingerloginActivity.class).putExtra("notificationBean", notificationData).putExtra("name", name), 101);
    } else if (lockStatus && !StringUtil.isEmpty(name)) {
      startActivityForResult(new Intent(this, ActivityLockviewActivity.class).putExtra("actionType", 2).putExtra("notificationBean", notificationData).putExtra("name", name), 101);
    } else {
      Logger.log("11111","LoginActivityStart322");
      startActivity(new Intent(this, LoginActivity.class).putExtra("notificationBean", notificationData));
      finish();
    }
  }

  private View createExitDialogView() {
    // Reuses the exit dialog layout and relabels its text for the license error: ok_exit opens the
    // download page and no_exit quits.
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit_user, null);
    TextView tipMsg = (TextView) view.findViewById(R.id.tip_msg);
    TextView exit = (TextView) view.findViewById(R.id.ok_exit);
    TextView logout = (TextView) view.findViewById(R.id.no_exit);
    tipMsg.setText(getString(R.string.app_lic_error));
    exit.setText(getString(R.string.download));
    logout.setText(getString(R.string.cancel));
    exit.setOnClickListener(this);
    logout.setOnClickListener(this);
    return view;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ok_exit:
        Uri uri = Uri.parse("https://download.example:17181/");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        // The process is killed right after the page is handed to another activity, so the app
        // cannot continue without a valid license.
        Process.killProcess(Process.myPid());
        System.exit(0);
        break;

      case R.id.no_exit:
        Process.killProcess(Process.myPid());
        System.exit(0);
        break;
    }
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Back is consumed on both press and release so the default handling never runs; only the
    // release acts. A release more than 2000 ms after the last hint shows the hint again, and a
    // quicker one finishes the activity.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      if (event.getAction() == KeyEvent.ACTION_UP) {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
          Toast toast = ToastCompat.makeText(this, "再按一次返回键,退出程序", Toast.LENGTH_LONG);
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
          lastBackPressTime = System.currentTimeMillis();
        } else {
          finish();
        }
      }
      return true;
    }
    return super.dispatchKeyEvent(event);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
    // The loop stops at the first denied permission. If the system will no longer show the request
    // (the user chose not to be asked again), a dialog sends the user to app settings under
    // request 121 or quits the app; otherwise checkPermissions asks again. When all were granted,
    // checkPermissions finds none denied and moves on. requestCode is not checked.
    boolean accept = true;
    for (int i = 0; i < grantResults.length; i++) {
      if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
        accept = false;
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {

          new AlertDialog.Builder(this).setMessage("【需要获取您的位置以及手机版本信息，为了不影响您的使用需要您手动授权】\r\n")
              .setPositiveButton("去授权", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                  Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                  Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                  intent.setData(uri);
                  startActivityForResult(intent, 121);
                }
              }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              AppManager.getAppManager().finishAllActivity();
              AppManager.getAppManager().exitApp();
            }
          }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
              // Unused
            }
          }).show();

        } else {
          Logger.log("11111+475",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
          checkPermissions();
        }
        break;
      }
    }
    if (accept) {
      Logger.log("11111+483",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
      checkPermissions();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request 121 returns from the settings screen and re-checks permissions. Request 101 comes
    // from the fingerprint or lock screen: RESULT_OK (-1) leaves the splash as is, RESULT_CANCELED
    // (0) opens login with actionType 2 and the notification extra, and any other code opens a
    // bare login; the last two cases finish the splash.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 121:

        Logger.log("11111+492",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        checkPermissions();
        break;
      case 101:
        switch (resultCode) {
          case -1:
            break;
          case 0:

            Logger.log("11111","LoginActivityStart481");
            startActivity(new Intent(this, LoginActivity.class).putExtra("actionType", 2).putExtra("notificationBean", notificationData));
            finish();
            break;
          default:
            Logger.log("11111","LoginActivityStart491");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            break;
        }
        break;
      default:
        break;
    }
  }

  private void requestPermissionsCompat(String... permissions) {
    // The system passes request code 120 back to onRequestPermissionsResult.
    ActivityCompat.requestPermissions(this, permissions, 120);
  }
}
