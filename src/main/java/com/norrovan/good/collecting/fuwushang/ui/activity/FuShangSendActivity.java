/*
 * Shows a card with the provider's company name, referral code, QR code and head portrait, and
 * lets the user save or share an image of that card. initView sets companyName and
 * shortCompanyName from GlobalState. initData then requests the referral code, which fills the
 * text and the QR code. It also loads the header, either from the shared preference or from the
 * network, and falls back to the short name. onResume, saveScreenshot and the share branch capture
 * the screen_cut layout through its drawing cache into screenBitmap and reuse it. Sharing passes
 * the file at screenshotPath to ShareHelper.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppDirs;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.AppHsyServerProviderRefCodeSel;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.HeadPortaitImage;
import com.norrovan.good.collecting.fuwushang.common.toolutil.BitmapSaver;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ClickUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.GlobalState;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ImageUtils;
import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.ToastUtil;
import com.norrovan.good.collecting.fuwushang.common.toolutil.json.JsonUtil;
import com.norrovan.good.collecting.fuwushang.threelib.share.ShareHelper;
import com.norrovan.good.collecting.fuwushang.threelib.jpush.PageTracker;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.CommonObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class FuShangSendActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Root layout of the card; its drawing cache is the image that gets saved and shared.
     */
    @BindView(R.id.screen_cut)
    RelativeLayout screenCut;
    @BindView(R.id.topView)
    TopView topView;

    /**
     * Latest capture of screenCut, taken in onResume or again in the click handlers; null or
     * recycled means a fresh capture is needed before saving.
     */
    private Bitmap screenBitmap;
    @BindView(R.id.send_name)
    TextView sendName;
    @BindView(R.id.iv_show_qrcode)
    ImageView ivShowQrcode;
    @BindView(R.id.header)
    CircleImageView header;
    @BindView(R.id.touxinfo)
    TextView touxinfo;
    /**
     * File the share branch tests for and hands to ShareHelper, while the save calls give
     * BitmapSaver only the base name screen_fus.
     */
    private String screenshotPath = AppDirs.picDir+"screen_fus" + ".jpg";

    @OnClick({R.id.baocun, R.id.share})
    void btnClick(View v){
        // Repeated taps on the same button within ClickUtils' fast-click window are dropped, so
        // one double tap does not save or share twice.
        if (ClickUtils.isFastClick(v.getId())){
            return;
        }
        switch (v.getId()){
            case R.id.baocun:
                saveScreenshot();
                break;
            case R.id.share://保存分享
                boolean bSaveShot = false;
                // There are three cases. If the file exists and a capture is held, it shares at
                // once. With no usable capture, it captures, saves, and shares only if saving
                // succeeded. Otherwise a capture exists but the file does not, so it only saves
                // and shows the success toast.
                if(new File(screenshotPath).exists() && screenBitmap != null){
                    //分享
                    ShareHelper.shareImage(FuShangSendActivity.this,screenshotPath,2,null);
                }else if(screenBitmap ==null || screenBitmap.isRecycled()){
                    // The cache is enabled only long enough to read the bitmap and then disabled
                    // again, the same pattern as onResume and saveScreenshot.
                    screenCut.setDrawingCacheEnabled(true);
                    screenBitmap = screenCut.getDrawingCache();
                    bSaveShot = BitmapSaver.saveBitmap(screenBitmap, "screen_fus", FuShangSendActivity.this);
                    screenCut.setDrawingCacheEnabled(false);

                    if(bSaveShot && screenBitmap!=null){
                        //分享
                        ShareHelper.shareImage(FuShangSendActivity.this,screenshotPath,2,null);
                    }

                }else{
                    // This branch saves but does not call ShareHelper, so a later share tap finds
                    // the file and takes the first branch.
                    if (BitmapSaver.saveBitmap(screenBitmap, "screen_fus", FuShangSendActivity.this)){
                        ToastUtil.show(FuShangSendActivity.this,"图片保存成功！");
                    }
                }
                break;

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fu_shang_send;
    }

    @Override
    protected void initView() {
        // Starts page tracking; onDestroy ends it with the same label, and the two labels must
        // stay equal.
        PageTracker.onPageStart("团队组建");
        // The loadQrCode callback reads companyName, which is set here.
        initCompanyInfo();
    }

    @Override
    protected void initData() {
        loadQrCode();
        loadHeader();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    /**
     * The cached Base64 header in shared preferences is used when it is non-empty, and the network
     * is asked only otherwise. A "00" response with an image path decodes that value as Base64. An
     * empty path, or any other code, shows the short company name instead, and the other codes
     * also toast the server message.
     */
    private void loadHeader() {
        if(!StringUtil.isEmpty(ShangFuTongApplication.mSharedPref.getString("header"))){
            header.setImageBitmap(ImageUtils.decodeBase64Bitmap(ShangFuTongApplication.mSharedPref.getString("header")));
        }else{
            NetWorks.getTgyHeadPortrait(null,new CommonObserver(this,false) {

                @Override
                public void onNext(Object value) {
                    handleHeadPortrait((CommonData) value);
                }
                public void handleHeadPortrait(CommonData data) {
                    if ("00".equals(data.getCode())) {
                        HeadPortaitImage entity = JsonUtil.parseData(data, HeadPortaitImage.class);
                        if(!StringUtil.isEmpty(entity.getHeadPortaitImagePath())){
                            header.setImageBitmap(ImageUtils.decodeBase64Bitmap(entity.getHeadPortaitImagePath()));
                        }else{
                            showShortName();                        }
                    }else{
                        showShortName();
                        ToastUtil.show(FuShangSendActivity.this,data.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Fallback avatar text; shortCompanyName is still null when GlobalState.providerInfo was null.
     */
    private void showShortName(){
        touxinfo.setVisibility(View.VISIBLE);
        touxinfo.setText(shortCompanyName);
    }

    private String companyName;
    private String shortCompanyName;
    /**
     * shortCompanyName keeps the last two characters of the name, so "ABCDEF" gives "EF". A name
     * of length 0 or 1, or null, is used unchanged.
     */
    private void initCompanyInfo() {
        topView.init(this,true);

        // With no providerInfo, both names stay null.
        if(GlobalState.providerInfo!=null){
            companyName = GlobalState.providerInfo.getCompanyName();
            if(!TextUtils.isEmpty(companyName)&&companyName.length()>1){
                shortCompanyName = companyName.substring(companyName.length()-2);
            }else{
                shortCompanyName = companyName;
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Captures the card on every resume so that save and share can reuse it; the click
        // handlers capture again when this left screenBitmap null or recycled.
        screenCut.setDrawingCacheEnabled(true);
        screenBitmap = screenCut.getDrawingCache();
        screenCut.setDrawingCacheEnabled(false);
    }

    private void loadQrCode(){
        try {
            // On completion, send_name is filled from the str_fushang template with companyName
            // and the referral code. A QR code is then rendered for a fixed URL with that code
            // appended as a query parameter.
            NetWorks.AppHsyServerProviderRefCodeSel(null,new NorrovanObserver<AppHsyServerProviderRefCodeSel>(this, false) {
                @Override
                public void onComplete(AppHsyServerProviderRefCodeSel o) {
                    handleRefCode(o);
                }


                public void handleRefCode(AppHsyServerProviderRefCodeSel item){

                    sendName.setText(Html.fromHtml(getResources().getString(R.string.str_fushang,companyName,item.getRefServerProviderCode())));

                    String mUrl = "https://app.example/v4/yc/page/serverProviderReg.do?refServerProviderCode="+item.getRefServerProviderCode();
                    // The QR bitmap takes the ImageView's current width and height, which are
                    // nonzero only after the view has been laid out.
                    Bitmap bitmap = EncodingUtils.createQRCode(mUrl,ivShowQrcode.getWidth(), ivShowQrcode.getHeight(), null);

                    ivShowQrcode.setImageBitmap(bitmap);
                }
            });
        } catch (Exception e) {
            // The try covers only the start of the request; exceptions thrown later inside the
            // callback are not caught here.
            e.printStackTrace();
        }
    }

    /**
     * Captures again only when screenBitmap is missing or recycled, otherwise saves the capture
     * already held. Either way the toast appears only when BitmapSaver reports success.
     */
    private void saveScreenshot() {
        boolean bSaveShot;
        if(screenBitmap==null || screenBitmap.isRecycled()){
            screenCut.setDrawingCacheEnabled(true);
            screenBitmap = screenCut.getDrawingCache();
            bSaveShot = BitmapSaver.saveBitmap(screenBitmap, "screen_fus", FuShangSendActivity.this);
            if (bSaveShot){
                ToastUtil.show(FuShangSendActivity.this,"图片保存成功！");
            }
            screenCut.setDrawingCacheEnabled(false);

        }else{
            boolean b = BitmapSaver.saveBitmap(screenBitmap, "screen_fus", FuShangSendActivity.this);
            if (b){
                ToastUtil.show(FuShangSendActivity.this,"图片保存成功！");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the tracking that initView started, before the base class tears down.
        PageTracker.onPageEnd("团队组建");
        super.onDestroy();
    }
}
