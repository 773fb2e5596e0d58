/*
 * Shows a grid of images taken from the shared DataHolder under "imagelist" and lets the user pick
 * one. A tap stores the picked image's path in DataHolder under "path_value", sets RESULT_OK and
 * closes the screen through AppManager. The caller must therefore read the path from DataHolder
 * rather than from the result intent, which carries no extras. The list must be in DataHolder
 * before this screen starts.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.ImageItem;
import com.norrovan.good.collecting.fuwushang.common.toolutil.DataHolder;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ImageBucketLoader;
import com.norrovan.good.collecting.fuwushang.ui.adapter.ImageGridAdapter;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

import java.util.List;

/**
 * 这个类主要是用来显示相册目录中所有的图片的.
 */

public class ImageGridActivity extends BaseActivity implements View.OnClickListener {
  private List<ImageItem> imageList;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_image_grid;
  }

  @Override
  protected void initData() {
    ImageBucketLoader.getInstance().init(this.getApplicationContext());
    imageList = (List)DataHolder.getInstance().get("imagelist");
    TopView top = (TopView) findViewById(R.id.top_title);
    top.setOnclick(this);

    GridView gridview = (GridView) findViewById(R.id.gridview);
    gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));             // 选择的时候为透明色
    ImageGridAdapter adapter = new ImageGridAdapter(ImageGridActivity.this, imageList);
    gridview.setAdapter(adapter);
    gridview.setOnItemClickListener((parent, view, position, id) -> {
      // 保存所选图片的路径并返回
      Intent intent = new Intent();
      DataHolder.getInstance().put("path_value", imageList.get(position).imagePath);
      setResult(RESULT_OK, intent);
      AppManager.getAppManager().finishActivity(ImageGridActivity.this);
    });
  }

  @Override
  public void onClick(View v) {
    switch(v.getId()) {
      // The title bar's back button takes the same route as the system back key.
      case R.id.back:
        onBackPressed();
      default:
    }
  }

  @Override
  public void onBackPressed() {
    // super is not called. The screen closes only through AppManager and the result is left unset,
    // so the caller gets no RESULT_OK.
    AppManager.getAppManager().finishActivity(this);
  }

}
