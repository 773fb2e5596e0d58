/*
 * Shows the provider's profile page: the avatar, the masked mobile number and the real-name
 * verification status. It also lets the user replace the avatar. initData starts three independent
 * loads: the avatar (from a cached Base64 string or the server), the provider info (from
 * GlobalState.providerInfo or a fetch) and the verification status, which sets both a label and a
 * tag that the click handler reads later. Replacing the avatar runs as a chain of activity
 * results. The camera or PhotosActivity writes the photo to picDir plus photoPath,
 * onActivityResult turns it upright by its EXIF orientation and sends it to a square crop into
 * cropPath, and the crop result is uploaded as Base64.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppDirs;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.base.PermissionHelper;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.HeadPortaitImage;
import com.norrovan.good.collecting.fuwushang.common.bean.HsyServerProviderBaseInfoSel;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryNeedSupplyStatus;
import com.norrovan.good.collecting.fuwushang.common.request.ServerRequester;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ImageUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.json.JsonUtil;
import com.norrovan.good.collecting.fuwushang.prefs.SharedPrefsManager;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.BottomRecyclerDialog;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import me.drakeet.support.toast.ToastCompat;

/**
 * 个人信息主页
 */

public class PersonalInfoActivity extends BaseActivity {
    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.auth)
    TextView auth;
    @BindView(R.id.rl_auth)
    RelativeLayout rlAuth;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.touxinfo)
    TextView tvHeader;

    /**
     * Server remark for a failed review. It is set only when the status is "2" and is passed to
     * AuthFaieldInfoActivity as the "info" extra; otherwise it stays null.
     */
    private String authFailInfo;

    //相机
    private final int REQUEST_CAMERA = 0x01;
    //相册
    private final int REQUEST_ALBUM = 0x02;
    /**
     * File name relative to AppDirs.picDir. The camera writes here, PhotosActivity copies the
     * chosen image here (it receives this name as "save_path"), and onActivityResult always
     * decodes from here.
     */
    private String photoPath = "personal_header.jpg";
    /**
     * Crop output file name relative to AppDirs.picDir. It is read back when the crop result
     * arrives, then read again as Base64 for upload and caching.
     */
    private String cropPath = "personal_header_crop.jpg";
    /**
     * Created in openCamera, so onRequestPermissionsResult depends on openCamera having run first
     * in this instance.
     */
    private PermissionHelper permissionHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initTitle() {
        // Paired with PageTracker.onPageEnd in onDestroy under the same page name, so the two
        // strings must stay identical.
        PageTracker.onPageStart("个人信息");
        initTopView();
    }

    private void initTopView() {
        topView.init(this, true);
    }

    @Override
    protected void initData() {
        // The three loads run independently and their callbacks may finish in any order.
        // loadHeader sets tvHeader's visibility while loadMobileInfo sets its text.
        loadHeader();
        loadMobileInfo();
        loadAuthStatus();
    }

    private void loadAuthStatus() {
        ShangFuTongApplication.globalNetCall.queryNeedSupplyStatus(new ServerRequester.ResultCallback() {
            @Override
            public void onFailure(boolean isJumpLogin, String message) {
                // When isJumpLogin is set, LoginActivity is started first and
                // AppManager.finishAllActivity is called after it. Otherwise the server message is
                // shown as a toast.
                if (isJumpLogin) {
                    Intent intent = new Intent(PersonalInfoActivity.this, LoginActivity.class);
                    startActivity(intent);
                    AppManager.getAppManager().finishAllActivity();
                } else {
                    ToastUtil.show(PersonalInfoActivity.this, message);
                }
            }

            @Override
            public void onData(Object data) {
                QueryNeedSupplyStatus result = (QueryNeedSupplyStatus) data;
                // Status codes map to a label and a tag: "0" is unverified with tag goauth, "1" is
                // verified with no tag set, "2" is review failed with tag goinfo plus the remark,
                // and "3" is under review with tag nooprate. The click handler acts only on goauth
                // and goinfo. Any code outside "0"–"3" leaves the label unchanged.
                if (result.getAuthStatus().equals("0")) {
                    auth.setText("未实名");
                    auth.setTag("goauth");
                }
                if (result.getAuthStatus().equals("1")) {
                    auth.setText("已实名");
                }
                if (result.getAuthStatus().equals("2")) {
                    authFailInfo = result.getCheckRemark();
                    auth.setText("审核失败");
                    auth.setTag("goinfo");
                }
                if (result.getAuthStatus().equals("3")) {
                    auth.setText("审核中");
                    auth.setTag("nooprate");
                }
            }
        });
    }

    private void loadMobileInfo() {
        // If provider info is already in GlobalState, only the masked mobile is set here; the
        // tvHeader text is set only in the fetch branch.
        if (GlobalState.providerInfo == null) {
            NetWorks.HsyServerProviderBaseInfoSel(null, new NorrovanObserver<HsyServerProviderBaseInfoSel>(PersonalInfoActivity.this) {
                @Override
                public void onComplete(HsyServerProviderBaseInfoSel o) {
                    HsyServerProviderBaseInfoSel result = o;
                    handleProviderInfo(result);
                }

                // Caches the fetched info in GlobalState.providerInfo so the next visit takes the
                // else branch. It then sets the masked mobile and the fallback text shown when
                // there is no avatar: the real name if non-empty, otherwise the server provider
                // name from GlobalState.userInfo.
                public void handleProviderInfo(HsyServerProviderBaseInfoSel info) {
                    GlobalState.providerInfo = info;
                    mobile.setText(StringUtil.formatMobile(GlobalState.providerInfo.getMobile()));
                    if (null != GlobalState.providerInfo && !StringUtil.isEmpty(GlobalState.providerInfo.getRealName())) {
                        tvHeader.setText(GlobalState.providerInfo.getRealName());
                    } else {
                        tvHeader.setText(GlobalState.userInfo.getServerProviderName());
                    }
                }
            });
        } else {
            mobile.setText(StringUtil.formatMobile(GlobalState.providerInfo.getMobile()));
        }

    }

    private void loadHeader() {
        // A non-empty Base64 avatar cached under the "header" key skips the network call.
        if (!StringUtil.isEmpty(ShangFuTongApplication.mSharedPref.getString("header"))) {
            header.setImageBitmap(ImageUtils.decodeBase64Bitmap(ShangFuTongApplication.mSharedPref.getString("header")));
            tvHeader.setVisibility(View.GONE);
            header.setVisibility(View.VISIBLE);
            return;
        }
        NetWorks.getTgyHeadPortrait(null, new CommonObserver(PersonalInfoActivity.this) {
            @Override
            public void onNext(Object o) {
                CommonData data = (CommonData) o;
                handleData(data);
            }

            public void handleData(CommonData data) {
                HeadPortaitImage image = JsonUtil.parse(data, HeadPortaitImage.class);
                // A null parse result or an empty field hides the image and shows the tvHeader
                // text. Otherwise the field's value is decoded with decodeBase64Bitmap into the
                // image view.
                if (image == null || StringUtil.isEmpty(image.getHeadPortaitImagePath())) {
                    header.setVisibility(View.GONE);
                    tvHeader.setVisibility(View.VISIBLE);
                } else {
                    tvHeader.setVisibility(View.GONE);
                    header.setVisibility(View.VISIBLE);
                    header.setImageBitmap(ImageUtils.decodeBase64Bitmap(image.getHeadPortaitImagePath()));
                }
            }
        });
    }


    @OnClick
    void click(View view) {
        // Repeated taps on the same view inside ClickUtils' fast-click window are dropped. This
        // check runs in addition to the binder's debouncing listener.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_header:
                ArrayList<String> list = new ArrayList<String>();
                list.add("拍照");
                list.add("从相册中选择");
                // The option labels double as the keys matched in onPhotoOptionChosen, so changing
                // a label here needs the same change there.
                BottomRecyclerDialog dialog = BottomRecyclerDialog.newInstance(list, true);
                dialog.setOnSelectedListener(this::onPhotoOptionChosen);
                dialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.rl_auth:
                // The tag set in loadAuthStatus decides the action. Before the status arrives the
                // tag is null and a tap does nothing.
                if (auth.getTag() != null) {
                    if (auth.getTag().equals("goauth")) {
                        // goauth (status "0") hands off to checkRiskValid. goinfo (status "2")
                        // opens the failure details with the stored remark.
                        ShangFuTongApplication.globalNetCall.checkRiskValid(PersonalInfoActivity.this);
                    } else if (auth.getTag().equals("goinfo")) {
                        Intent intent = new Intent(this, AuthFaieldInfoActivity.class);
                        intent.putExtra("info", authFailInfo);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    //用户选择头像上传的方式
    private void onPhotoOptionChosen(Object o) {
        // Matches the exact label strings added in click. String.valueOf turns a null choice into
        // "null", which matches neither case.
        switch (String.valueOf(o)) {
            case "拍照":
                openCamera();
                break;
            case "从相册中选择":
                openAlbum();
                break;
        }
    }

    @TargetApi(23)
    private void openCamera() {
        try {
            permissionHelper = new PermissionHelper(this);
            // Only the CAMERA permission is checked, but the whole permissionHelper.permissions
            // array is requested with code 120. The flow resumes in onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissionHelper.permissions, 120);
                return;
            }
            // The capture intent writes the full-size photo to picDir + photoPath.
            // onActivityResult reads it back from that path, not from the returned Intent.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File file = new File(AppDirs.picDir + photoPath);
            // Creates picDir if it is missing, so the camera app has a folder to write the file
            // into.
            file.getParentFile().mkdirs();
            if (Build.VERSION.SDK_INT >= 24) {
                //7.0 以上
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.norrovan.good.collecting.fuwushang.fileProvider", file));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }
            // These extras are only hints; the capture relies on EXTRA_OUTPUT alone.
            intent.putExtra("android.intent.extras.CAMERA_FACING", 0);
            intent.putExtra("autofocus", true);
            intent.putExtra("fullScreen", false);
            intent.putExtra("showActionIcons", false);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            // Any exception while checking permissions or launching the camera ends here with a
            // long toast asking for camera permission. An example is having no app that handles
            // the capture action.
            ToastCompat.makeText(this, "请设置访问相机的权限！", 1).show();
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // checkResult's return value drives the retry. 2 reopens the camera, which checks the
        // permission again; 1 asks again with the same array and code; any other value does
        // nothing.
        int result = permissionHelper.checkResult(
                PersonalInfoActivity.this, requestCode, permissions, grantResults);
        if (result == 2) {
            openCamera();
        } else if (result == 1) {
            requestPermissions(permissionHelper.permissions, 120);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void openAlbum() {
        Intent intent = new Intent(this, PhotosActivity.class);
        // PhotosActivity copies the chosen image to picDir + this name, so both sources end at the
        // same file before onActivityResult runs.
        intent.putExtra("save_path", photoPath);
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled camera, album or crop returns here without
        // touching the files.
        if (resultCode != -1) {
            return;
        }
        // Camera and album results are handled alike, because only Crop.REQUEST_CROP is singled
        // out below.
        String path = AppDirs.picDir + photoPath;
        String cropFilePath = AppDirs.picDir + cropPath;
        Bitmap cameraBitmap = null;
        Bitmap rotateBitmap = null;
        try {
            FileInputStream photoIn = new FileInputStream(path);
            try {
                cameraBitmap = BitmapFactory.decodeStream(photoIn);
            } finally {
                photoIn.close();
            }
            // Second pass: the crop library has written the square image to cropPath. That file is
            // decoded for display, and its path is passed on for the Base64 upload.
            if (requestCode == Crop.REQUEST_CROP) {
                FileInputStream cropIn = new FileInputStream(cropFilePath);
                Bitmap testBitmap;
                try {
                    testBitmap = BitmapFactory.decodeStream(cropIn);
                } finally {
                    cropIn.close();
                }
                uploadHeader(testBitmap, cropFilePath);
                return;
            }
            // First pass: a decodable photo is turned upright, stored in MediaStore to get a
            // content Uri as the crop source, and cropped into cropPath. A photo that cannot be
            // decoded closes this screen.
            if (cameraBitmap != null) {
                // Example: EXIF ORIENTATION_ROTATE_90 gives 90, so a 4000x3000 image becomes a
                // 3000x4000 bitmap before cropping. A value of 0 reuses the decoded bitmap as it
                // is.
                int rotate = readExifRotation(path);
                if (rotate != 0) {
                    rotateBitmap = rotateBitmap(rotate, cameraBitmap);
                } else {
                    rotateBitmap = cameraBitmap;
                }
                String savePath = cropFilePath;
                // insertImage adds the upright bitmap to the device gallery and returns its
                // content Uri as a string, which becomes the crop source.
                Uri saveUri = Uri.parse(MediaStore.Images.Media.insertImage(
                        getContentResolver(), rotateBitmap, null, null));
                File file = new File(savePath);
                file.getParentFile().mkdirs();
                Uri destinationUri;
                if (Build.VERSION.SDK_INT >= 24) {
                    destinationUri = FileProvider.getUriForFile(this, "com.norrovan.good.collecting.fuwushang.fileProvider", file);
                } else {
                    destinationUri = Uri.fromFile(file);
                }
                // asSquare fixes a 1:1 aspect ratio. The crop activity reports back with
                // Crop.REQUEST_CROP, which takes the branch above.
                Crop.of(saveUri, destinationUri).asSquare().start(PersonalInfoActivity.this);
            } else {
                finish();
            }
        } catch (Exception e) {
        }
    }

    private Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // postRotate turns the image about the origin. createBitmap then translates the result
        // back into its bounds, swapping width and height for 90 and 270 degrees.
        matrix.postRotate(rotate);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * Returns the clockwise degrees needed to make the photo upright: 90, 180 or 270 for the
     * matching EXIF orientations. It returns 0 for a missing or normal tag, for any other
     * orientation such as the mirrored ones, and on a read error.
     */
    private int readExifRotation(String path) {
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    //上传头像
    private void uploadHeader(final Bitmap bitmap, final String path) {
        // The crop file is read again and compressed to Base64 by ImageUtils. The bitmap argument
        // is used only to update the view after success.
        HashMap<String, String> map = new HashMap<>();
        map.put("img", ImageUtils.compressImageFileToBase64(path));
        map.put("imgSuffix", "jpg");
        NetWorks.tgyHeadPortraitSetting(map, new CommonObserver(PersonalInfoActivity.this) {
            @Override
            public void onNext(Object o) {
                CommonData data = (CommonData) o;
                handleData(data);
            }

            public void handleData(CommonData data) {
                // Tracked for every response, success or failure, together with the server
                // message.
                AnalyticsTracker.trackCountWithError("appMineHeadPic", data.getMessage());
                // Only code "00" counts as success. On success the image is shown, and the crop
                // file is encoded to Base64 again and cached under "header" in the
                // "share_yunchuang_data" preferences. Any other code shows the server message as a
                // toast.
                if ("00".equals(data.getCode())) {
                    ToastUtil.show(PersonalInfoActivity.this, "头像上传成功");
                    tvHeader.setVisibility(View.GONE);
                    header.setVisibility(View.VISIBLE);
                    header.setImageBitmap(bitmap);
                    SharedPrefsManager.getInstance("share_yunchuang_data", context)
                            .putString("header", ImageUtils.compressImageFileToBase64(path));
                } else {
                    ToastUtil.show(data.getMessage());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Ends the page timing started in initTitle before the base class tears the activity down.
        PageTracker.onPageEnd("个人信息");
        super.onDestroy();
    }
}
