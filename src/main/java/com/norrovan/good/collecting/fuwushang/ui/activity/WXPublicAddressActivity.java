/*
 * Shows one image that the user saves by long-pressing it. The long press draws the ImageView into
 * an ARGB_8888 bitmap on the main thread. An RxJava Observable then writes that bitmap as a JPEG
 * on an io thread and hands the outcome to SaveResultSubscriber on the main thread, which shows a
 * success or failure toast. The file name comes from the view's id, so every save writes to the
 * same file.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import rx.Observable;
import rx.Subscriber;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.drakeet.support.toast.ToastCompat;

public class WXPublicAddressActivity extends BaseActivity implements View.OnLongClickListener {

    /**
     * Kept as a field because both the long-click handler and SaveBitmapOnSubscribe read it, and
     * its id also names the saved file.
     */
    private ImageView wxImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_publicaddress;
    }

    @Override
    protected void init() {
        initViews();
    }

    @Override
    protected void onPostInit() {

    }

    private void initViews() {
        TopView topView = (TopView) findViewById(R.id.topview_bar);
        topView.init(this,true);

        wxImage = (ImageView) findViewById(R.id.wx_imageview);
        wxImage.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {

        switch (v.getId()) {

            case R.id.wx_imageview:
                Bitmap bitmap = createViewBitmap(wxImage);
                saveImage(bitmap);
                break;
        }

        // Returning false leaves the long click unconsumed, so the view's other long-press
        // handling can still run.
        return false;
    }

    // 异步保存图片并回调结果
    private void saveImage(Bitmap bitmap) {
        // subscribeOn moves the file write off the main thread, and observeOn brings the callbacks
        // back so the toasts can be shown.
        Observable.create(new SaveBitmapOnSubscribe(bitmap))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SaveResultSubscriber());
    }

    private Bitmap createViewBitmap(View v) {
        if (v == null) {
            return null;
        }
        // Sizes the bitmap to the view's current width and height. Bitmap.createBitmap throws if
        // either is zero, as before layout.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                                            Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * 订阅回调
     */
    private class SaveResultSubscriber extends Subscriber {
        @Override
        public void onNext(Object path) {
            this.onPathSaved((String)path);
        }

        @Override
        public void onCompleted() {
            // Runs only after compress returns true, because saveBitmap calls onCompleted only on
            // that path.
            ToastCompat.makeText(getApplicationContext(),
                  "保存成功",
                  Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(Throwable e) {
            // Handles a null bitmap and any IOException from opening or writing the file, logging
            // it and showing its text in a toast.
            Log.i(this.getClass().getSimpleName(), e.toString());
            ToastCompat.makeText(WXPublicAddressActivity.this,
                  "保存失败——> " + e.toString(),
                  Toast.LENGTH_SHORT).show();
        }

        /**
         * 保存路径回调
         *
         * @param path 路径
         */
        public void onPathSaved(String path) {

        }
    }

    /**
     * observable事件订阅类
     */
    private class SaveBitmapOnSubscribe implements Observable.OnSubscribe {
        private Bitmap bitmap = null;

        public SaveBitmapOnSubscribe(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void call(Object subscriber) {
            this.saveBitmap((Subscriber)subscriber);
        }

        /**
         * 保存图片
         *
         * @param subscriber 订阅者
         */
        public void saveBitmap(Subscriber<? super String> subscriber) {
            // A null bitmap, which createViewBitmap returns for a null view, is reported through
            // onError and not written.
            if (bitmap == null) {
                subscriber.onError(new NullPointerException("imageview的bitmap获取为null,请确认imageview显示图片了"));
            } else {
                File file;
                FileOutputStream fos;
                try {
                    // The file sits in the external storage root and is named after the
                    // ImageView's numeric id, so an id of 100 gives 100.jpg, and each later save
                    // overwrites it.
                    file = new File(Environment.getExternalStorageDirectory(),
                            wxImage.getId() + ".jpg");
                    fos = new FileOutputStream(file);
                    // JPEG at quality 100. A false result is reported as an error.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG,100,fos)) {
                        fos.close();
                        throw new IOException("图片压缩写入失败");
                    }

                    // Emits the external storage directory path and then completes before the
                    // stream is flushed and closed.
                    subscriber.onNext(Environment.getExternalStorageDirectory().getPath());
                    subscriber.onCompleted();

                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }
    }
}
