/*
 * Collects the two photos this step needs, the one behind image_handholdface and the one behind
 * image_handhold, before the user can move on to CardInfoActivity. A tap on either image records
 * which photo is wanted in captureRequestCode and calls openCamera, which asks the camera app to
 * write into one fixed file. When the camera returns, onActivityResult reads that file, shows a
 * scaled and EXIF-rotated preview, keeps a base64 copy and stores both in the shared MAddInfoImage
 * table. If camera permission is missing, openCamera requests it and onRequestPermissionsResult
 * calls openCamera again once PermissionHelper reports success.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppDirs;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.base.PermissionHelper;
import com.norrovan.good.collecting.fuwushang.common.bean.MAddInfoImage;
import com.norrovan.good.collecting.fuwushang.common.bean.MImage;
import com.norrovan.good.collecting.fuwushang.common.bean.MerchantAddInfo;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ImageUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.AnalyticsTracker;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.ui.view.StepLineView;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.norrovan.good.collecting.fuwushang.ui.view.listener.OnViewClickListener;
import com.chanpay.library.util.ConfirmDialog;
import com.chanpay.library.util.EnvChecker;

import java.io.File;
import java.io.IOException;

import me.drakeet.support.toast.ToastCompat;

/**
 * 拍照界面
 */
public class CardInfoHandActivity extends BaseActivity {
    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.image_handholdface)
    ImageView mImage_handholdface;//拍摄手持照
    @BindView(R.id.image_handhold)
    ImageView mImage_handhold;//拍摄生活照

    /**
     * Set by the click listener before every openCamera call and matched in onActivityResult; a
     * permission retry reuses the last value, so the retried capture still fills the photo the
     * user tapped.
     */
    private int captureRequestCode;
    private final int handholdRequestCode = 1;
    private final int faceRequestCode = 2;
    /**
     * Base64 of the life photo; the next button stays blocked while this or handholdFaceData is
     * empty.
     */
    private String livePhotoData;
    private String handholdFaceData;
    private Bitmap handholdBitmap;
    private Bitmap handholdFaceBitmap;
    @BindView(R.id.step_line_view)
    StepLineView stepLineView;
    /**
     * Both captures write to this one file, so the second capture overwrites the first; each
     * result is read in onActivityResult before another capture can start.
     */
    private String photoFileName = "face_card.jpg";
    private PermissionHelper permissionHelper;


    @Override
    protected void initView() {
        stepLineView.setValueStr(new String[]{"照片拍摄", "实名认证", "绑定银行卡"});
        stepLineView.setStep(0);
        // On unsupported devices the confirm button closes the screen via finishOnConfirm, so the
        // user cannot go on with this step.
        if (EnvChecker.isRealNameUnsupported()) {
            ConfirmDialog.show(this, "提示", "您的手机不支持实名认证，请更换手机继续使用", "", "确定", this::finishOnConfirm);
        }
    }

    private void finishOnConfirm(DialogInterface dialog) {
        finish();
    }

    //绑定点击监听
    private void bindClickListeners() {
        topView.setOnclick(clickListener);
        mImage_handholdface.setOnClickListener(clickListener);
        mImage_handhold.setOnClickListener(clickListener);
        findViewById(R.id.click_next).setOnClickListener(clickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cardinfo_hand;
    }

    /**
     * 当手机系统大于等于6.0时  动态申请相机权限
     */
    @TargetApi(23)
    private void openCamera() {
        try {
            // onRequestPermissionsResult uses this instance, so it has to be created here before
            // the permission request goes out.
            permissionHelper = new PermissionHelper(this);
            if (ActivityCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The path is plain string concatenation, so AppDirs.picDir must end with a path
                // separator; mkdirs makes sure the folder exists before the camera app writes to
                // it.
                File file = new File(AppDirs.picDir + photoFileName);
                file.getParentFile().mkdirs();
                if (Build.VERSION.SDK_INT >= 24) {//兼容android7.0 使用共享文件的形式
                    Uri fileUri = FileProvider.getUriForFile(this, "com.norrovan.good.collecting.fuwushang.fileProvider", file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                } else {
                    Uri fileUri = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                }
                // These extras are not standard MediaStore keys; only camera apps that read them
                // will open the front lens or change the UI.
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                intent.putExtra("autofocus", true);
                intent.putExtra("fullScreen", false);
                intent.putExtra("showActionIcons", false);
                startActivityForResult(intent, captureRequestCode);
            } else {
                // Asks for every permission listed in PermissionHelper, not only the camera; the
                // answer comes back through onRequestPermissionsResult.
                requestPermissions(permissionHelper.permissions, 120);
            }
        } catch (Exception ex) {
            // Any exception on the way, including a failure to build the Uri, ends with this toast
            // and no capture.
            ToastCompat.makeText(this, "请设置访问相机的权限！", Toast.LENGTH_LONG).show();
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Result 2 retries the capture, result 1 asks again, and any other value does nothing;
        // super is still called in every case.
        int result=permissionHelper.checkResult(this,requestCode,permissions,grantResults);
        if(result== 2){
            openCamera();
        }else if(result==1){
            requestPermissions(permissionHelper.permissions, 120);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    private OnViewClickListener clickListener = new OnViewClickListener() {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.image_handholdface:
                    // Only the handheld photo tap is counted in analytics.
                    AnalyticsTracker.trackCount("appRealnameHand");
                    captureRequestCode = faceRequestCode;
                    openCamera();
                    break;
                case R.id.image_handhold:
                    captureRequestCode = handholdRequestCode;
                    openCamera();
                    break;
                case R.id.back:
                    CardInfoHandActivity.this.onBackPressed();
                    break;
                case R.id.click_next://下一步
                    // The life photo is checked first, so when both are missing only its message
                    // is shown.
                    if (StringUtil.isEmpty(livePhotoData)) {
                        showMessage("生活照拍摄后继续操作...");
                        return;
                    }
                    if (StringUtil.isEmpty(handholdFaceData)) {
                        showMessage("手持照片拍摄后继续操作...");
                        return;
                    }
                    startActivity(new Intent(CardInfoHandActivity.this, CardInfoActivity.class));
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int rotation;
        // -1 is Activity.RESULT_OK; a cancelled capture leaves the earlier preview and base64 data
        // unchanged.
        if (resultCode == -1) {
            if (requestCode == handholdRequestCode) {//拍摄生活照回调
                // Rotation comes from the EXIF data of the full-size file, because the scaled
                // bitmap decoded below does not apply it.
                rotation = getImageRotation(AppDirs.picDir + photoFileName);
                String filePathStr = AppDirs.picDir + photoFileName;
                /* 用图片的宽高作为限定，加载缩小的图片，避免OOM */
                int imgWidth = mImage_handhold.getWidth();
                int imgHeight = mImage_handhold.getHeight();
                handholdBitmap = ImageUtils.decodeSampledBitmap(filePathStr, imgWidth, imgHeight);
                // The base64 string is made from the file, not from the preview bitmap, so it
                // keeps the camera's original orientation.
                livePhotoData = ImageUtils.compressImageFileToBase64(filePathStr);
                if (handholdBitmap != null) {
                    if (rotation == 0) {
                        mImage_handhold.setImageBitmap(handholdBitmap);
                    } else {
                        // Only the preview is rotated; the MImage stored below keeps the unrotated
                        // bitmap.
                        mImage_handhold.setImageBitmap(rotateBitmap(rotation, handholdBitmap));
                    }
                    MAddInfoImage info = MAddInfoImage.getAddInfo();
                    // Slot 6 holds the life photo and slot 5 the handheld photo; a retake replaces
                    // the earlier entry under the same key.
                    info.getImgSparse().put(6, new MImage(handholdBitmap, livePhotoData, "6"));
                } else {
                    showMessage("图片获取失败，请重试");
                }
            } else if (requestCode == faceRequestCode) {//拍摄手持照回调
                rotation = getImageRotation(AppDirs.picDir + photoFileName);
                String filePathStr = AppDirs.picDir + photoFileName;
                /* 用图片的宽高作为限定，加载缩小的图片，避免OOM */
                int imgWidth = mImage_handholdface.getWidth();
                int imgHeight = mImage_handholdface.getHeight();
                handholdFaceBitmap = ImageUtils.decodeSampledBitmap(filePathStr, imgWidth, imgHeight);
                handholdFaceData = ImageUtils.compressImageFileToBase64(filePathStr);
                if (handholdFaceBitmap != null) {
                    if (rotation == 0) {
                        mImage_handholdface.setImageBitmap(handholdFaceBitmap);
                    } else {
                        mImage_handholdface.setImageBitmap(rotateBitmap(rotation, handholdFaceBitmap));
                    }
                    MAddInfoImage info = MAddInfoImage.getAddInfo();
                    info.getImgSparse().put(5, new MImage(handholdFaceBitmap, handholdFaceData, "5"));
                } else {
                    showMessage("图片获取失败，请重试");
                }
            }
        }
    }

    /**
     * 读取图片属性：图片旋转的角度
     *
     * @param path 图片路径
     * @return 图片旋转的角度
     */
    private int getImageRotation(String path) {
        // Stays 0 when the tag is missing, on flipped or transposed orientations, and when the
        // file cannot be read.
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * 旋转
     *
     * @param rotation 旋转的角度
     * @return Bitmap
     */
    private Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        // createBitmap returns a new rotated bitmap; for 90 or 270 the sides swap, so a 400x300
        // preview becomes 300x400.
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        // Clears the shared merchant data and finishes through AppManager without calling super,
        // so backing out discards what was collected.
        MerchantAddInfo.getAddInfo().clearAddinfoData();
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    protected void onDestroy() {
        PageTracker.onPageEnd("照片拍摄");
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Matches the onPageEnd call in onDestroy under the same page name.
        PageTracker.onPageStart("照片拍摄");
        // Listeners are attached here and not in initView, so taps are handled only after initData
        // has run.
        bindClickListeners();
    }
}
