/*
 * Lists the device's image folders in a grid. Once the user picks an image in ImageGridActivity,
 * it copies that image into the app picture folder under the name the caller passed as
 * "save_path". The folder contents and the picked path travel through the DataHolder singleton
 * under "imagelist" and "path_value", not as intent extras. After a successful copy the caller
 * gets RESULT_OK; leaving by back, including after a failed copy, gives it the default cancelled
 * result.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppDirs;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.ImageBucket;
import com.norrovan.good.collecting.fuwushang.common.toolutil.DataHolder;
import com.norrovan.good.collecting.fuwushang.common.toolutil.FileUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ImageBucketLoader;
import com.norrovan.good.collecting.fuwushang.ui.adapter.ImageBucketAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 用于选择本地的图片（从手机中的相册选择图片）
 */
public class PhotosActivity extends BaseActivity implements View.OnClickListener {
    private List<ImageBucket> imageBuckets;
    private String savePath;
    /**
     * Request code for ImageGridActivity, checked in onActivityResult.
     */
    public static int REQUEST_IMAGE_GRID = 100;
    /**
     * Being static, it lives as long as the class rather than this activity. It is replaced each
     * time the buckets load.
     */
    public static Bitmap placeholderBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photos;
    }

    @Override
    protected void initTitle() {
        // The buckets must load before initViews, because the adapter is built from imageBuckets.
        loadImageBuckets();
        initViews();
    }

    private void loadImageBuckets() {
        // The name under picDir that the copy in onActivityResult writes to. A missing extra
        // leaves it null.
        savePath = getIntent().getStringExtra("save_path");
        ImageBucketLoader loader = ImageBucketLoader.getInstance();
        loader.init(getApplicationContext());
        imageBuckets = loader.loadBuckets(false);
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_addpic_unfocused);
    }


    private void initViews() {
        TopView topView = (TopView) findViewById(R.id.top_view);
        topView.setOnclick(this);
        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(new ImageBucketAdapter(this, imageBuckets));
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this,
                    ImageGridActivity.class);
            // The tapped bucket's image list is handed over through DataHolder instead of the
            // Intent.
            DataHolder.getInstance().put("imagelist", imageBuckets.get(position).imageList);
            startActivityForResult(intent, REQUEST_IMAGE_GRID);
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_IMAGE_GRID) {
            try {
                File file = null;
                String path = AppDirs.picDir;
                file = new File(path);
                // Creates picDir if needed, so the destination folder exists before the copy.
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The source path is whatever ImageGridActivity left under "path_value". The
                // destination is picDir + savePath, for example picDir + "personal_header.jpg"
                // when called from the profile page.
                FileUtils.copyFile(
                        (String) DataHolder.getInstance().get("path_value"), path + savePath);
                // Forwards the grid's result Intent. PersonalInfoActivity ignores it and reads the
                // copied file instead.
                setResult(Activity.RESULT_OK, data);
                AppManager.getAppManager().finishActivity(this);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy shows a toast and keeps this screen open, so another image can be
                // chosen.
                Toast.makeText(this, "图片复制失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes through AppManager without setting a result, so the caller sees the default
        // cancelled code.
        AppManager.getAppManager().finishActivity(this);
    }
}
