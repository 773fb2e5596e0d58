/*
 * Shows a provider's merchant-referral card: remaining activation-code stock, an avatar or a
 * short-name badge, and a QR code built from the referral code, which can be saved or shared as a
 * screenshot. initMerchantInfo reads the actSwitch extra and derives shortName. The success
 * callback of loadStockCount then calls loadMerchantQrcode, so stockCount is already known when
 * the QR and button visibility are decided. When actSwitch is "1", showing the QR code and
 * allowing save-by-long-press and share depend on stockCount being above zero; otherwise the buy
 * button appears. Saving and sharing capture the screenCut layout into screenBitmap, which later
 * saves and shares reuse.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppDirs;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.ActCodeInfoOverviewBean;
import com.norrovan.good.collecting.fuwushang.common.bean.AppHsyServerProviderRefCodeSel;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.HeadPortaitImage;
import com.norrovan.good.collecting.fuwushang.common.request.ServerRequester;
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
import com.norrovan.good.collecting.fuwushang.ui.activity.start.LoginActivity;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;
import com.chanpay.library.util.DensityUtil;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class MerchantSendActivity extends BaseActivity {

	@BindView(R.id.screen_cut)
    RelativeLayout screenCut;
	@BindView(R.id.topView)
	TopView topView;
	@BindView(R.id.send_name)
	TextView sendName;
	@BindView(R.id.tv_stock_count)
	TextView tvStockCount;
	@SuppressLint("SdCardPath")
	private String screenPath = AppDirs.picDir+"screen_mer" + ".jpg";
	@BindView(R.id.iv_show_qrcode)
	ImageView ivShowQrcode;
	@BindView(R.id.btn_buy)
	Button btnBuy;
	/**
	 * Remaining activation codes from queryActCodeInfo; stays 0 if that request fails.
	 */
	private int stockCount = 0;
	@BindView(R.id.rl_btn)
	RelativeLayout rlBtn;
	/**
	 * Capture of screenCut taken from its drawing cache; it is reused until it is null or
	 * recycled, so later saves and shares do not capture the layout again.
	 */
	private Bitmap screenBitmap;
	@BindView(R.id.header)
    CircleImageView header;
	@BindView(R.id.no_code)
	TextView noCode;
	@BindView(R.id.touxinfo)
	TextView touxinfo;
	private String companyName;
	private String shortName;
	/**
	 * Overwritten in initMerchantInfo with the "actSwitchstr" extra. The value "1" ties the QR
	 * code, long-press save and share to stockCount > 0; an empty or different value allows them
	 * regardless of stock.
	 */
	private String actSwitch = "0";

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initView() {
		PageTracker.onPageStart("商户拓展");
		// Sets actSwitch, companyName and shortName, which the network callbacks later read.
		initMerchantInfo();
	}
	
	@Override
	protected void initData() {
		loadStockCount();
		loadHeader();
	}

	/**
	 * Uses the base64 avatar cached under "header" in shared preferences when present. Otherwise
	 * it fetches it; a "00" response with a non-empty path decodes that path as base64, and any
	 * other outcome shows the shortName badge instead. A fetched image is not written back to the
	 * cache here.
	 */
	private void loadHeader() {
		if (!StringUtil.isEmpty(ShangFuTongApplication.mSharedPref.getString("header"))) {
			 header.setImageBitmap(ImageUtils.decodeBase64Bitmap(ShangFuTongApplication.mSharedPref.getString("header")));
		}else{
			NetWorks.getTgyHeadPortrait(null,new CommonObserver(this, false) {
				@Override
				public void onNext(Object t) {
					showHeaderImage((CommonData) t);
				}

				public void showHeaderImage(CommonData result) {
					if ("00".equals(result.getCode())) {
						HeadPortaitImage headPortaitImage = JsonUtil.parse(result, HeadPortaitImage.class);
						if (!StringUtil.isEmpty(headPortaitImage.getHeadPortaitImagePath()))
							header.setImageBitmap(ImageUtils.decodeBase64Bitmap(headPortaitImage.getHeadPortaitImagePath()));
						else
							showShortName();
					}else{
						showShortName();
						ToastUtil.show(MerchantSendActivity.this, result.getMessage());
					}
				}
			});
		}
	}
	/**
	 * Fallback when no avatar can be shown: the text badge carries the last two characters of the
	 * company name.
	 */
	private void showShortName(){
		touxinfo.setVisibility(View.VISIBLE);
		touxinfo.setText(shortName);
	}
	private void initMerchantInfo() {
		actSwitch = getIntent().getStringExtra("actSwitchstr");
		topView.init(this, true);
		if(GlobalState.providerInfo != null){
            companyName = GlobalState.providerInfo.getCompanyName();
			// For example, "ABCDE" gives "DE". A name of one character, or an empty one, is used
			// unchanged; if providerInfo is null, both names stay null.
			if(!TextUtils.isEmpty(companyName)&&companyName.length()>1)
				shortName = companyName.substring(companyName.length()-2);
			else{
				shortName = companyName;
             }
        }
	}

	/**
	 * 获取激活码
	 */
	private void loadStockCount() {

		// Success stores the count, shows it with a "个" suffix (5 gives "5个") and then loads the
		// QR code.
		ShangFuTongApplication.globalNetCall.queryActCodeInfo(new ServerRequester.ResultCallback() {
			@Override
			public void onFailure(boolean result, String msg) {
				// A true flag is handled as a lost session: it opens login and closes every
				// activity. Any other failure shows the message and still loads the QR code,
				// unless actSwitch is "1" (stock unknown).
				if (result){
					Intent intent = new Intent(MerchantSendActivity.this, LoginActivity.class);
					startActivity(intent);
					AppManager.getAppManager().finishAllActivity();
				}else{
					ToastUtil.show(MerchantSendActivity.this, msg);
					if (!"1".equals(actSwitch)) {
						loadMerchantQrcode();
					}
				}
			}

			@Override
			public void onData(Object result) {
				ActCodeInfoOverviewBean bean = (ActCodeInfoOverviewBean) result;
				stockCount = bean.getTotalRemainingCount();
				tvStockCount.setText(stockCount+"个");
				loadMerchantQrcode();
			}
		});
	}

	/**
	 * 装载商户二维码
	 */
	private void loadMerchantQrcode() {
		try {
			NetWorks.AppHsyServerProviderRefCodeSel(null,new NorrovanObserver<AppHsyServerProviderRefCodeSel>(this, false) {
				@Override
				public void onComplete(AppHsyServerProviderRefCodeSel t) {
					showMerchantInfo(t);
				}

				public void showMerchantInfo(AppHsyServerProviderRefCodeSel response) {
					// Fills the R.string.str_merchant template with the company name and referral
					// code and renders it as HTML.
					sendName.setText(Html.fromHtml(getResources().getString(R.string.str_merchant,companyName,response.getRefServerProviderCode())));
					// In effect the QR code is drawn unless actSwitch is "1" and stockCount <= 0.
					// For example, actSwitch "1" with stock 3 draws it, and "1" with stock 0 skips
					// it.
					if (("1".equals(actSwitch)&&stockCount >0)||StringUtil.isEmpty(actSwitch)||(!actSwitch.equals("1"))) {
						String valueUrl = GlobalState.getBaseUrl()+"/v4/dxy/page/merchantReg.do?refServerProviderCode=";
						// Encodes the registration URL plus the referral code at the view's
						// current width and height, then fixes the view at 92dp square. The cast
						// assumes the view's parent is a LinearLayout.
						Bitmap qrcode = EncodingUtils.createQRCode(valueUrl + response.getRefServerProviderCode(),
								ivShowQrcode.getWidth(), ivShowQrcode.getHeight(), null);
						ivShowQrcode.setImageBitmap(qrcode);
						ViewGroup.LayoutParams params = ivShowQrcode.getLayoutParams();
						LinearLayout.LayoutParams linearparams = (LinearLayout.LayoutParams) params;
						linearparams.width = DensityUtil.dip2px(MerchantSendActivity.this, 92);
						linearparams.height = DensityUtil.dip2px(MerchantSendActivity.this, 92);
						ivShowQrcode.setLayoutParams(linearparams);
					}
					// No stock under actSwitch "1" shows the buy button and the no-code notice and
					// hides the save/share row; every other case does the reverse.
					if ("1".equals(actSwitch)&&stockCount <=0) {
						btnBuy.setVisibility(View.VISIBLE);
						noCode.setVisibility(View.VISIBLE);
						rlBtn.setVisibility(View.GONE);
					}else{
						rlBtn.setVisibility(View.VISIBLE);
						noCode.setVisibility(View.GONE);
						btnBuy.setVisibility(View.GONE);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same gate as the QR drawing. Returning false leaves the long press unconsumed.
	 */
	@OnLongClick(R.id.iv_show_qrcode) boolean onBtnBuyLongClick(){
		if (("1".equals(actSwitch)&&stockCount >0)||StringUtil.isEmpty(actSwitch)||(!actSwitch.equals("1")))
			saveScreenshot();
		return false;
	}
	@OnClick({R.id.baocun,R.id.share,R.id.btn_buy}) void onBtnBuyClick(View view){
		// Repeated taps on the same view id within ClickUtils' interval are dropped.
		if(ClickUtils.isFastClick(view.getId())){
			return;
		}
		switch (view.getId()) {
			case R.id.baocun:
				saveScreenshot();
				break;
			case R.id.share:
				// Sharing sends the file at screenPath when it exists and a bitmap is in memory.
				// With no usable bitmap, it captures, saves and then shares. A bitmap without the
				// file is only saved again, with a toast, and is not shared.
				if (("1".equals(actSwitch) && stockCount > 0)||StringUtil.isEmpty(actSwitch)||(!actSwitch.equals("1"))) {
					File file = new File(screenPath);
					if (file.exists() && screenBitmap != null) {
						ShareHelper.shareImage(this, screenPath, 1, null);
					} else {
						if (screenBitmap == null || screenBitmap.isRecycled()) {
							screenCut.setDrawingCacheEnabled(true);
							screenBitmap = screenCut.getDrawingCache();
							// The cache bitmap is read and saved before the drawing cache is
							// disabled.
							boolean isSave = BitmapSaver.saveBitmap(screenBitmap, "screen_mer", this);
							screenCut.setDrawingCacheEnabled(false);
							if (isSave && screenBitmap != null) {
								ShareHelper.shareImage(this, screenPath, 1, null);
							}
						} else {
							boolean isSave = BitmapSaver.saveBitmap(screenBitmap, "screen_mer", this);
							if (isSave) {
								showToast("图片保存成功！");
							}
						}
					}
				} else {
					ToastUtil.show(this, "暂时无法分享");
				}
				break;
			case R.id.btn_buy:
				// Buying opens the shopping mall screen and closes this one.
				Intent intent = new Intent(MerchantSendActivity.this, ShoppingMallMActivity.class);
				startActivity(intent);
				finish();
				break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_merchant_send;
	}
	
	/**
	 * Captures screenCut only when no usable bitmap is held; otherwise it saves the held one again
	 * under the same "screen_mer" name.
	 */
	private void saveScreenshot() {
		if (screenBitmap == null || screenBitmap.isRecycled()) {
			screenCut.setDrawingCacheEnabled(true);
			screenBitmap = screenCut.getDrawingCache();
			boolean isSave = BitmapSaver.saveBitmap(screenBitmap, "screen_mer", MerchantSendActivity.this);
			if (isSave) {
				showToast("图片保存成功！");
			}
			screenCut.setDrawingCacheEnabled(false);
		} else {
			boolean isSave = BitmapSaver.saveBitmap(screenBitmap, "screen_mer", this);
			if (isSave) {
				showToast("图片保存成功！");
			}
		}
	}
	@Override
	protected void onDestroy() {
		// Ends the page tracking started in initView under the same page name.
		PageTracker.onPageEnd("商户拓展");
		super.onDestroy();
	}

}
