/*
 * Runs the face liveness step of merchant onboarding. initData checks the device, creates the
 * liveness SDK handle and asks for camera permission. The next button then starts the SDK's
 * liveness screen, whose result is Base64-encoded together with a face frame and posted to the
 * server. A pass stores the returned request id and moves on to card info entry. A failed check, a
 * network error or an SDK that did not start leads to the hand-held photo screen instead, and back
 * clears the shared onboarding data.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.base.PermissionHelper;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.LivenessInfo;
import com.norrovan.good.collecting.fuwushang.common.bean.MAddInfoImage;
import com.norrovan.good.collecting.fuwushang.common.bean.MImage;
import com.norrovan.good.collecting.fuwushang.common.bean.MerchantAddInfo;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ImageUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.view.StepLineView;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.norrovan.good.collecting.fuwushang.ui.view.listener.OnViewClickListener;
import com.chanpay.library.util.ConfirmDialog;
import com.chanpay.library.util.EnvChecker;
import com.linkface.liveness.LFLivenessSDK;
import com.linkface.liveness.ui.LivenessActivity;
import com.linkface.liveness.util.LFProtoBufUtil;
import com.linkface.liveness.util.LFReturnResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 人脸识别页面
 */

public class FaceActivity extends BaseActivity {
    /**
     * Base64 of the recorded video file, sent as the file field; set in handleLivenessResult
     * before submitLiveness reads it.
     */
    public String videoBase64;
    /**
     * Video path from the last liveness run; submitLiveness refuses to upload while it is null or
     * empty.
     */
    private String videoPath;
    private String protoBufBase64;
    private String imageBase64;
    /**
     * Bitmap of the chosen frame, also stored with imageBase64 in the shared image store under key
     * 6.
     */
    private Bitmap lastImageBitmap;
    /***
     * 人脸比对后返回的requestID
     */
    static String requestId;
    /***
     * 人脸认证是否通过的标志
     */
    private boolean faceVerified = false;
    private boolean resultReceived = false;
    protected Dialog dialog = null;
    @BindView(R.id.t_topview)
    TopView topView;
    @BindView(R.id.image_people)
    ImageView mImage_people;
    @BindView(R.id.click_next)
    Button clickNext;
    @BindView(R.id.step_line_view)
    StepLineView stepLineView;
    /**
     * Created at most once per activity in initLivenessSdk and destroyed in onDestroy.
     */
    private LFLivenessSDK livenessSdk;
    private PermissionHelper permissionHelper;
    /**
     * 人脸初始化是否成功的标志
     */
    private boolean sdkInitialized = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face;
    }



    /**
     * Shared by the title bar and the next button, and routed by view id.
     */
    private OnViewClickListener clickListener = new OnViewClickListener() {
        @Override
        public void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.click_next:
                    // sdkInitialized is true only when createHandle returned 0; otherwise the
                    // dialog offers the hand-held photo screen or leaving.
                    if (sdkInitialized) {
                        // 人脸初始化成功的情况下，启动活体检测
                        startLivenessActivity();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(FaceActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("人脸识别初始化失败...\n您可以通过拍摄生活照继续操作。也可以退出重试。");
                        builder.setPositiveButton("拍摄手持照片", (dialog, which) -> {
                            startActivity(new Intent(FaceActivity.this, CardInfoHandActivity.class));
                            FaceActivity.this.finish();
                        });
                        builder.setNegativeButton("返回", (dialog, which) -> {
                            FaceActivity.this.finish();
                        });
                        builder.show();
                    }
                    break;
            }
        }
    };

    /**
     * Listener setup and the camera permission request run even on an unsupported device, where
     * the confirm dialog finishes the activity. The helper is created before the request because
     * its permissions array is what gets requested and its checkResult handles the answer.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void initData() {
        PageTracker.onPageStart("人脸识别");
        if (EnvChecker.isDeviceUnsupported()) {
            ConfirmDialog.show(this, "提示", "您的手机不支持实名认证，请更换手机继续使用", "", "确定", v -> FaceActivity.this.finish());
        } else {
            initLivenessSdk();
        }
        initListeners();
        permissionHelper = new PermissionHelper(FaceActivity.this);
        if (ActivityCompat.checkSelfPermission(FaceActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissionHelper.permissions, 120);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a checkResult value of 1 asks again, with the same request code 120, so the prompt
        // can repeat until that value changes.
        int onResult = permissionHelper.checkResult(FaceActivity.this, requestCode, permissions, grantResults);
        if (onResult != 2 && onResult == 1) {
            requestPermissions(permissionHelper.permissions, 120);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initView() {
        stepLineView.setStep(0);
    }

    /**
     * 初始化人脸识别
     */
    private void initLivenessSdk() {
        // The null check keeps a second call from creating another handle.
        if (livenessSdk == null) {
            try {
                livenessSdk = LFLivenessSDK.getInstance(this);
                int result = livenessSdk.createHandle();
                // Defaults to 3 so any failure code not listed below shows the internal error
                // toast; for example, createHandle returning -15 sets 6, which handleSdkError
                // shows as the license message.
                int nError = 3;
                switch (result) {
                    case 0:
                        // 合法性检测通过
                        sdkInitialized = true;
                        break;
                    case -14:
                        // 检测包名错误
                        sdkInitialized = false;
                        nError = 4;
                        break;
                    case -15:
                        // license过期
                        sdkInitialized = false;
                        nError = 6;
                        break;
                    case -9:
                        // 算法SDK初始化失败：SDK权限过期
                        sdkInitialized = false;
                        nError = 5;
                        break;
                    default:
                        sdkInitialized = false;
                        break;
                }
                if (!sdkInitialized) {
                    handleSdkError(nError);
                }
            } catch (Throwable e) {
                handleSdkError(3);
            }
        }
    }

    /**
     * 处理人脸初始化结果
     *
     * @param nError 错误代号
     */
    private void handleSdkError(int nError) {
        // Codes come both from initLivenessSdk and, unchanged, from the liveness screen's result
        // code. RESULT_CANCELED is 0, so a cancelled scan shows the cancel toast, while codes not
        // listed here, such as 1, show nothing.
        String errorMsg;
        switch (nError) {
            case 0:
                errorMsg = "扫描被取消";
                showToast(errorMsg);
                break;

            case 2:
                errorMsg = "相机权限获取失败或权限被拒绝";
                showToast(errorMsg);
                break;

            case 3:
                errorMsg = "内部错误";
                showToast(errorMsg);
                break;

            case 4:
                errorMsg = "包名绑定错误";
                showToast(errorMsg);
                break;

            case 5:
                errorMsg = "算法SDK初始化失败：SDK权限过期";
                showToast(errorMsg);
                break;

            case 6:
                errorMsg = "license过期";
                showToast(errorMsg);
                break;
            case 1001:
                errorMsg = "算法SDK初始化失败：可能是模型路径错误";
                showToast(errorMsg);
                break;
        }
    }

    private void initListeners() {
        topView.setOnclick(clickListener);
        clickNext.setOnClickListener(clickListener);
    }

    /**
     * 启动人脸识别
     */
    private void startLivenessActivity() {
        // Asks the liveness screen for full video, protobuf, image and video results, which
        // handleLivenessResult then reads; the motion sequence sets the actions the user is asked
        // to perform.
        Bundle bundle = new Bundle();
        bundle.putString("outType", "fullVideo");
        bundle.putBoolean("key_detect_proto_buf_result", true); // 标识输出ProtoBuf数据
        bundle.putString("com.linkface.liveness.motionSequence", "BLINK MOUTH NOD YAW ");
        bundle.putBoolean("soundNotice", true);  // 声音提醒
        bundle.putString("complexity", "normal");
        bundle.putBoolean("key_detect_image_result", true);
        bundle.putBoolean("key_detect_video_result", true);
        Intent intent = new Intent();
        intent.setClass(FaceActivity.this, LivenessActivity.class);
        intent.putExtras(bundle);
        // Request code 104 is the one onActivityResult matches; results for other codes are
        // ignored there.
        startActivityForResult(intent, 104);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 104) {
            if (resultCode == RESULT_OK) {
                AnalyticsTracker.trackCount("appRealnameFace");
                handleLivenessResult(data);
            } else {
                // Any non-OK result clears the verified flag and is passed to handleSdkError as
                // its code.
                faceVerified = false;
                handleSdkError(resultCode);
            }
        }
    }

    private void submitLiveness() {
        if (StringUtil.isEmpty(videoPath)) {
            showToast("请重新人脸识别");
            return;
        }
        // The upload sends the fixed motions and complexity values plus the three Base64 strings
        // filled in by handleLivenessResult.
        Map<String, String> map = new HashMap<>();
        map.put("motions", "BLINK MOUTH NOD YAW");
        map.put("complexity", "0");
        map.put("file", videoBase64);
        map.put("protobuf", protoBufBase64);
        map.put("image", imageBase64);
        NetWorks.SaveLivenessForMerch(map, new NorrovanObserver<LivenessInfo>(FaceActivity.this, true, true) {
            // A failed request sends the user to the hand-held photo screen rather than retrying.
            @Override
            public void onError(CommonData commonData) {
                startActivity(new Intent(FaceActivity.this, CardInfoHandActivity.class));
                FaceActivity.this.finish();
            }

            @Override
            public void onComplete(LivenessInfo o) {
                LivenessInfo livenessInfo = o;
                handleResult(livenessInfo);
            }

            public void handleResult(LivenessInfo livenessInfo) {
                if (livenessInfo.isPassed()) {
                    faceVerified = true;
                    // The request id is kept in the static field and in the shared merchant info
                    // singleton before moving to card info entry with action true.
                    requestId = livenessInfo.getRequestId();
                    MerchantAddInfo.getAddInfo().setRequestId(requestId);
                    FaceActivity.this.showToast("认证成功");
                    startActivity(new Intent(FaceActivity.this, CardInfoActivity.class).putExtra("action", true));
                    FaceActivity.this.finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FaceActivity.this);
                    builder.setTitle("提示");
                    // The dialog cannot be dismissed without picking one of its two buttons.
                    builder.setCancelable(false);
                    builder.setMessage("您的识别未成功\n1.拍摄手持照片,继续操作\n2.重新识别,继续操作");
                    builder.setPositiveButton("拍摄手持照片", (dialog, which) -> {
                        takePhotoWithHand(dialog, which);
                    });
                    builder.setNegativeButton("重新识别", (dialog, which) -> {
                        retryRecognition(dialog, which);
                    });
                    builder.show();
                    faceVerified = false;
                    ToastUtil.show(FaceActivity.this, "认证失败");
                }
            }

            private void takePhotoWithHand(DialogInterface dialog, int which) {
                startActivity(new Intent(FaceActivity.this, CardInfoHandActivity.class));
                FaceActivity.this.finish();
            }

            // Retrying relaunches the liveness screen without finishing, so its result comes back
            // to onActivityResult here.
            private void retryRecognition(DialogInterface dialog, int which) {
                startLivenessActivity();
            }
        });
    }

    private void handleLivenessResult(Intent data) {
        // Assumes data carries the SDK result under key_detect_result whenever the result code is
        // OK.
        LFReturnResult result = (LFReturnResult) data.getSerializableExtra("key_detect_result");
        videoPath = result.getVideoResultPath(); // 视频路径
        videoBase64 = ImageUtils.encodeFileToBase64(videoPath);
        // The protobuf is read from the SDK's static utility, not from the returned result object.
        protoBufBase64 = Base64.encodeToString(LFProtoBufUtil.getProtoBuf(), Base64.DEFAULT); // protoBuf
        LFLivenessSDK.LFLivenessImageResult[] imageResults = result.getImageResults();
        if (imageResults != null) {
            if (imageResults.length > 0) {
                // The second entry of the image results is the frame that is shown, uploaded and
                // stored.
                LFLivenessSDK.LFLivenessImageResult imageResult = imageResults[1];
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageResult.image, 0, imageResult.image.length);
                imageBase64 = Base64.encodeToString(imageResult.image, Base64.DEFAULT);
                lastImageBitmap = bitmap;
                mImage_people.setImageBitmap(bitmap);
                // Upload starts only when at least one image result came back; with none, nothing
                // is sent and the screen waits for another tap.
                submitLiveness();
            }
            // Stores the frame under key 6 of the shared image store whenever the array is
            // non-null, using whatever bitmap and Base64 the fields hold at that point.
            MAddInfoImage.getAddInfo().getImgSparse().put(6, new MImage(lastImageBitmap, imageBase64, "6"));
        }

        resultReceived = true;
    }

    @Override
    public void onBackPressed() {
        // Back abandons the onboarding: the shared merchant data is cleared and the activity is
        // finished through AppManager instead of the default back handling.
        MerchantAddInfo.getAddInfo().clearAddinfoData();
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    protected void onDestroy() {
        PageTracker.onPageEnd("人脸识别");
        // Releases the handle created in initLivenessSdk; it is null when initialization was
        // skipped on an unsupported device or never ran.
        if (livenessSdk != null) {
            livenessSdk.destroy();
        }
        super.onDestroy();
    }

}
