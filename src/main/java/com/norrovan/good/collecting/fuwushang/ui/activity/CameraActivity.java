/*
 * Full-screen camera screen that photographs an identity-card side or a bank card and returns the
 * stored JPEG to its caller. The "action" extra (101, 102 or 103) selects the overlay and hint.
 * The surface callbacks and onResume open the camera through openCamera, which sets orientation,
 * preview size, frame rate and picture size before preview starts. onPause and surfaceDestroyed
 * release it. Releasing a press on the shutter button autofocuses and, on success, takes one
 * picture; the picture callback saves it, keeps a decoded bitmap and stops preview. The capturing
 * flag blocks further shots until retake reopens the camera, and upload returns the saved data and
 * the action with RESULT_OK.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.toolutil.FileUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.norrovan.good.collecting.fuwushang.ui.view.listener.OnViewClickListener;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    private RelativeLayout cameraBackground;
    private ImageView peopleImage;
    private TextView hintText;
    private ImageButton takeButton;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    /**
     * Back-facing camera; the same id goes to Camera.open and to getCameraInfo when the display
     * orientation is computed.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Stays -1 when the caller passes no "action" extra, and then none of the overlay branches in
     * initViews apply; upload echoes it back to the caller.
     */
    private int actionType;
    /**
     * Set on the first surfaceChanged; until then surfaceDestroyed leaves the camera alone.
     */
    private boolean surfaceReady = false;
    /**
     * Set once focus succeeds and a picture is requested; cleared only by openCamera and retake,
     * so after one shot the shutter is refused until the user retakes.
     */
    private boolean capturing = false;
    /**
     * Non-null means a picture is ready; upload refuses to finish without it, and retake recycles
     * it.
     */
    private Bitmap capturedBitmap;
    /**
     * Rebuilt for every picture and holds the "data" string; upload adds "action" and returns it
     * as the result extras.
     */
    Bundle extras;

    private Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            // do nothing
        }
    };

    /**
     * Runs once per takePicture with the JPEG bytes.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                extras = new Bundle();
                // Saving happens before decoding, so if it throws IOException neither "data" nor
                // capturedBitmap is set, and upload still prompts for a photo.
                extras.putString("data", FileUtils.saveJpegToStorage(data));
                Bitmap cameraBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                capturedBitmap = cameraBitmap;
                // Preview stays stopped after a shot; retake is the only path here that restarts
                // it.
                CameraActivity.this.camera.stopPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles retake and upload; the shutter button is also registered here but falls through to
     * default, because capture is started from its touch listener.
     */
    private OnViewClickListener clickListener = new OnViewClickListener() {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.click_retake: {
                    retake();
                    break;
                }
                case R.id.click_upload: {
                    upload();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void onPostInit() {
    }

    @Override
    protected void initData() {
        initViews();
    }

    private void initViews() {
        // 101 shows the front-side overlay, 102 the back side, and 103 hides the portrait overlay
        // for a bank card.
        actionType = getIntent().getIntExtra("action", -1);
        ((TopView) findViewById(R.id.topview)).init(this, true);
        cameraBackground = (RelativeLayout) findViewById(R.id.rl_camera_bg);
        peopleImage = (ImageView) findViewById(R.id.image_people);
        takeButton = (ImageButton) findViewById(R.id.click_take);
        bindPressScale(takeButton);
        hintText = (TextView) findViewById(R.id.tv1);
        surfaceView = (SurfaceView) findViewById(R.id.camera_surfaceview);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);
        findViewById(R.id.click_retake).setOnClickListener(clickListener);
        findViewById(R.id.click_upload).setOnClickListener(clickListener);
        takeButton.setOnClickListener(clickListener);
        if (actionType == 101) {
            peopleImage.setImageResource(R.mipmap.camera_bg_front);
            hintText.setText(R.string.camera_idcard_front);
        } else if (actionType == 102) {
            peopleImage.setImageResource(R.mipmap.camera_bg_back);
            hintText.setText(R.string.camera_idcard_back);
        } else if (actionType == 103) {
            peopleImage.setVisibility(View.INVISIBLE);
            hintText.setText(R.string.camera_bankcard);
        }

    }

    /**
     * Clears capturing so a fresh camera can shoot again. Camera.open may throw, which is why each
     * caller wraps this in a try.
     */
    private void openCamera() {
        capturing = false;
        camera = Camera.open(cameraId);
        configureAndStartPreview(surfaceHolder, cameraId);
    }

    /**
     * Does nothing when the camera is closed, for example between onPause and the next open.
     */
    private void focusAndCapture() {
        if (camera == null) {
            return;
        }
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                // A failed focus takes no picture, and the user must press again; the flag also
                // stops a second picture if focus reports success twice.
                if (success && !capturing) {
                    capturing = true;
                    CameraActivity.this.camera.takePicture(shutterCallback, null, pictureCallback);
                }
            }
        });
    }

    /**
     * The camera is reopened only after a shot has been requested; the bitmap is then recycled so
     * upload prompts for a new photo.
     */
    private void retake() {
        if (capturing) {
            capturing = false;
            releaseCamera();
            openCamera();
        }
        if (capturedBitmap != null) {
            capturedBitmap.recycle();
            capturedBitmap = null;
        }
    }

    /**
     * Nulling the field makes repeated calls harmless and tells onResume and focusAndCapture that
     * the camera is closed.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Release on every pause so the camera is free while this screen is in the background.
        releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens only when the old surface is still valid; otherwise surfaceCreated will open the
        // camera once a new surface exists.
        if (camera == null && surfaceHolder != null && surfaceHolder.getSurface() != null
                && surfaceHolder.getSurface().isValid()) {
            try {
                openCamera();
            } catch (Exception e) {
                e.printStackTrace();
                releaseCamera();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Closes any camera still held before opening a fresh one on the new surface.
        if (camera != null) {
            releaseCamera();
        }
        try {
            openCamera();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceReady = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A surface that never reached surfaceChanged is ignored here.
        if (!surfaceReady) {
            return;
        }
        if (camera != null) {
            // Unregistering stops further surfaceCreated calls on this holder, so after this only
            // onResume can reopen the camera, and only while the surface is valid.
            holder.removeCallback(this);
            releaseCamera();
        }
    }

    /**
     * Expects camera to be open; an IOException from setPreviewDisplay is logged and the camera is
     * released.
     */
    private void configureAndStartPreview(SurfaceHolder holder, int cameraId) {
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Follows the sensor orientation of the camera and the current display rotation.
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
            // getRotation returns 0 to 3, so this gives 0, 90, 180 or 270 degrees.
            int degrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Mirrored front camera: with sensor orientation 270 and rotation 0 the result is
                // (360 - 270) % 360 = 90.
                camera.setDisplayOrientation((360 - (cameraInfo.orientation + degrees) % 360) % 360);
            } else {
                // Back camera: with sensor orientation 90 and rotation 90 the result is (90 - 90 +
                // 360) % 360 = 0.
                camera.setDisplayOrientation((cameraInfo.orientation - degrees + 360) % 360);
            }

            int maxWidth = 0;
            int maxHeight = 0;
            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();

            // take the first valid size
            if (supportedPreviewSizes.size() > 0) {
                // Takes the first listed size with non-negative width and height; an empty list
                // leaves 0 by 0.
                for (Camera.Size size : supportedPreviewSizes) {
                    if (size.width >= 0 && size.height >= 0) {
                        maxWidth = size.width;
                        maxHeight = size.height;
                        break;
                    }
                }
            }
            parameters.setPreviewSize(maxWidth, maxHeight);

            List<int[]> supportedPreviewFpsRange = parameters.getSupportedPreviewFpsRange();
            int maxFpsIndex = 0;
            int maxFps = 0;
            // Chooses the range with the highest minimum, keeping the earliest on a tie; for
            // [15000,15000], [24000,30000], [30000,30000] it picks index 2. An empty list makes
            // the get below throw.
            for (int i = 0; i < supportedPreviewFpsRange.size(); i++) {
                int[] wasRange = supportedPreviewFpsRange.get(i);
                if (wasRange[0] > maxFps) {
                    maxFps = wasRange[0];
                    maxFpsIndex = i;
                }
            }
            int currentMinFps = supportedPreviewFpsRange.get(maxFpsIndex)[0];
            int currentMaxFps = supportedPreviewFpsRange.get(maxFpsIndex)[1];
            parameters.setPreviewFpsRange(currentMinFps, currentMaxFps);

            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setJpegQuality(100);
            // Reuses the preview size found above as the picture size when it is supported,
            // otherwise the first supported picture size.
            List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
            // Assumes at least one supported picture size.
            Camera.Size pictureSize = supportedPictureSizes.get(0);
            for (Camera.Size size : supportedPictureSizes) {
                if (size.width == maxWidth && size.height == maxHeight) {
                    pictureSize = size;
                    break;
                }
            }
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            // Auto focus mode is what focusAndCapture relies on when it calls autoFocus.
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);
            // If this throws IOException, the catch below logs it and releases the camera.
            camera.setPreviewDisplay(holder);
            // The preview callback ignores every frame.
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                }
            });
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    /**
     * Needs a taken picture; extras is created by the picture callback, so checking the bitmap
     * also means extras exists.
     */
    private void upload() {

        if (null == capturedBitmap) {
            ToastUtil.show(CameraActivity.this, "请拍摄...");
            return;
        }
        extras.putInt("action", actionType);
        Intent intent = new Intent();
        intent.putExtras(extras);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shrinks the view to 80% while pressed, restores it on release, and starts capture on
     * release; a null view is skipped.
     */
    private void bindPressScale(View view) {
        if (null != view) {
            View.OnTouchListener touchListener = new View.OnTouchListener() {
                // Filled with the view's drawing rectangle on the first move, then reused to tell
                // whether the finger left the view.
                Rect rect = new Rect();
                boolean overRect = false;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            setViewScale(v, 0.8f);
                        }
                        break;
                        case MotionEvent.ACTION_UP: {
                            setViewScale(v, 1.0f);
                            // A second shot before retake is refused with a toast.
                            if (!capturing) {
                                focusAndCapture();
                            } else {
                                ToastUtil.show(CameraActivity.this, "拍照为false");
                            }

                        }
                        break;
                        case MotionEvent.ACTION_MOVE: {
                            if (rect.isEmpty()) {
                                v.getDrawingRect(rect);
                            }

                            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                                setViewScale(v, 1.0f);
                                // Remembers that the scale was already restored, so the cancel
                                // branch does not restore it twice.
                                overRect = true;
                            }
                        }
                        break;
                        case MotionEvent.ACTION_CANCEL: {
                            if (!overRect) {
                                setViewScale(v, 1.0f);
                            }
                            overRect = false;
                        }
                        break;
                        default: {

                        }
                        break;
                    }
                    // Returning false leaves the event to the view's own handling, so clicks still
                    // reach the click listener.
                    return false;
                }
            };

            view.setOnTouchListener(touchListener);
        }
    }

    @SuppressLint("NewApi")
    public static void setViewScale(View view, float scale) {
        // From API 11 the view is scaled in place; older versions resize its layout parameters
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else {
            // remember the last scale in a tag so the size can be rescaled from it
            float tagScale = 1.0f;
            if (view.getTag(Integer.MIN_VALUE) != null) {
                tagScale = (Float) view.getTag(Integer.MIN_VALUE);
            }

            final ViewGroup.LayoutParams p = view.getLayoutParams();
            // The last scale is divided out first: width 100 at tag 1.0 and scale 0.8 gives 80,
            // and going back to 1.0 gives 80 / 0.8 * 1.0 = 100.
            p.width = (int) (((float) p.width) / tagScale * scale);
            p.height = (int) (((float) p.height) / tagScale * scale);

            // Integer.MIN_VALUE is only the tag key that stores the current scale for the next
            // call.
            view.setTag(Integer.MIN_VALUE, scale);
        }
    }
}
