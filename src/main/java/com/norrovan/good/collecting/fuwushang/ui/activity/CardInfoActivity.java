/*
 * Captures both sides of an identity card and collects name, gender and ID number before opening
 * BankInfoActivity. Tapping a card image starts a scan with form 101 or 102 through the shared
 * CardScanManager. onActivityResult hands the result back to it, and its callback decodes the
 * image, shows it and stores a Base64 copy in image slot 0 or 1 of MAddInfoImage. Once both sides
 * are present, they are sent with the face photo in slot 6 to an OCR request, and a complete
 * answer fills the form. Form values are read from and written to the shared MerchantAddInfo, so
 * entries persist across visits.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.MAddInfoImage;
import com.norrovan.good.collecting.fuwushang.common.bean.MImage;
import com.norrovan.good.collecting.fuwushang.common.bean.MerchantAddInfo;
import com.norrovan.good.collecting.fuwushang.common.bean.OcrMatchIdentityForServerProvider;
import com.norrovan.good.collecting.fuwushang.common.toolutil.CardScanManager;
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
import com.linkface.ocr.idcard.LFIDCardScan;

import java.util.HashMap;
import java.util.Map;

public class CardInfoActivity extends BaseActivity {

  @BindView(R.id.step_line_view) StepLineView stepLineView;
  @BindView(R.id.topview) TopView topView;
  @BindView(R.id.card_z) ImageView mImage_front;
  @BindView(R.id.card_f) ImageView mImage_back;
  @BindView(R.id.image_edit) ImageView mImage_edit;
  @BindView(R.id.name) EditText etName;
  @BindView(R.id.sex) RadioGroup radioGroupSex;
  @BindView(R.id.people_num) EditText etIdcardNo;

  /**
   * Decoded card images; onScanResult sets them, and both must be present before recognition runs.
   */
  private Bitmap frontBitmap;
  private Bitmap backBitmap;
  /**
   * Base64 copies of the card images; the next button requires both to be non-empty.
   */
  private String frontImageData;
  private String backImageData;
  private CardScanManager captureHelper;
  private CaptureResultHandler scanCallback;

  private String userName;
  private String idCardNo;
  /**
   * Holds the literal "男" or "女", with "男" as the default whenever nothing else is known.
   */
  private String gender = "男";
  /**
   * From the boolean "action" extra; decides whether going back clears the shared form data.
   */
  private boolean isEditMode;
  /**
   * Set in onStop so the next onResume re-registers the scan callback and reinitializes the
   * scanner.
   */
  private boolean wasStopped = false;

  @Override protected int getLayoutId() {
    return R.layout.activity_card_info;
  }

  @Override protected void initData() {
    AnalyticsTracker.trackCount("appRealnameCard");
    // Paired with onPageEnd in onDestroy.
    PageTracker.onPageStart("扫描身份证信息");
    initCapture();
    initViews();
  }

  @Override protected void onPostInit() {
    stepLineView.setStep(1);
  }

  /**
   * Registers this screen's handler on the shared CardScanManager; a scanner init failure is only
   * logged, and later scans may then fail.
   */
  private void initCapture() {
    captureHelper = CardScanManager.getInstance();
    scanCallback = new CaptureResultHandler();
    captureHelper.setCallback(scanCallback);
    try {
      LFIDCardScan.getInstance().initIDCardScan(CardInfoActivity.this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (wasStopped) {
      initCapture();
    }
  }

  @Override protected void onStop() {
    super.onStop();
    wasStopped = true;
  }

  private void setInputEnabled(boolean clickable) {
    etName.setEnabled(clickable);
    etIdcardNo.setEnabled(clickable);
    radioGroupSex.setClickable(clickable);
  }

  private void initViews() {
    ((TopView) findViewById(R.id.topview)).setOnclick(clickListener);

    isEditMode = getIntent().getBooleanExtra("action", false);
    userName = MerchantAddInfo.getAddInfo().getIdCardName();
    idCardNo = MerchantAddInfo.getAddInfo().getIdCardNo();
    gender = MerchantAddInfo.getAddInfo().getGender();
    // A stored empty gender falls back to "男", so the radio check below always has a value.
    if (StringUtil.isEmpty(gender)) {
      gender = "男";
    }
    // Slot 0 holds the front side and slot 1 the back side, both filled by earlier captures.
    if (MAddInfoImage.getAddInfo().getImgSparse().size() > 0 &&
        MAddInfoImage.getAddInfo().getImgSparse().get(0) != null) {
      frontBitmap = MAddInfoImage.getAddInfo().getImgSparse().get(0).getBitmap();
      frontImageData = MAddInfoImage.getAddInfo().getImgSparse().get(0).getImg();
    }
    if (MAddInfoImage.getAddInfo().getImgSparse().size() > 0 &&
        MAddInfoImage.getAddInfo().getImgSparse().get(1) != null) {
      backBitmap = MAddInfoImage.getAddInfo().getImgSparse().get(1).getBitmap();
      backImageData = MAddInfoImage.getAddInfo().getImgSparse().get(1).getImg();
    }

    if (!StringUtil.isEmpty(userName)) {
      etName.setText(userName);
    }
    if (gender.equals("男")) {
      radioGroupSex.check(R.id.male);
    } else {
      radioGroupSex.check(R.id.female);
    }
    if (!StringUtil.isEmpty(idCardNo)) {
      etIdcardNo.setText(idCardNo);
    }
    if (frontBitmap != null) {
      mImage_front.setImageBitmap(frontBitmap);
    }
    if (backBitmap != null) {
      mImage_back.setImageBitmap(backBitmap);
    }

    // Inputs stay editable even before the scan, so the user can type values by hand.
    setInputEnabled(true);

    mImage_front.setOnClickListener(clickListener);
    mImage_back.setOnClickListener(clickListener);
    findViewById(R.id.click_2).setOnClickListener(clickListener);
    mImage_edit.setOnClickListener(clickListener);
  }

  /**
   * Events for the button being unchecked are ignored, so only the newly checked button sets
   * gender.
   */
  @OnCheckedChanged({ R.id.male, R.id.female }) public void onRadioCheck(CompoundButton button,
      boolean isChecked) {
    switch (button.getId()) {
      case R.id.male:
        if (isChecked) {
          gender = "男";
        }
        break;
      case R.id.female:
        if (isChecked) {
          gender = "女";
        }
        break;
      default:
        break;
    }
  }

  private OnViewClickListener clickListener = new OnViewClickListener() {
    @Override public void onViewClick(View v) {
      switch (v.getId()) {
        case R.id.back:
          onBackPressed();
          break;
        case R.id.card_z: {
          startCapture(101);
        }
        break;
        case R.id.card_f: {
          startCapture(102);
        }
        break;
        case R.id.click_2: {
          // Both photos are checked before the text fields, so a missing photo is reported first.
          if (StringUtil.isEmpty(backImageData) || StringUtil.isEmpty(frontImageData)) {
            ToastUtil.show(CardInfoActivity.this, "请拍摄身份证照片！");
            return;
          }

          if (StringUtil.isEmpty(etName.getText().toString()) ||
              StringUtil.isEmpty(etIdcardNo.getText().toString())) {
            ToastUtil.show(CardInfoActivity.this, "信息未填写完毕！");
            return;
          }
          // Saving to MerchantAddInfo first means the values are restored if this screen opens
          // again.
          MerchantAddInfo.getAddInfo().setIdCardName(etName.getText().toString());
          MerchantAddInfo.getAddInfo().setIdCardNo(etIdcardNo.getText().toString());
          MerchantAddInfo.getAddInfo().setGender(gender);

          Intent intent = new Intent(CardInfoActivity.this, BankInfoActivity.class);
          intent.putExtra("name", etName.getText().toString());
          intent.putExtra("sex", gender);
          intent.putExtra("people_num", etIdcardNo.getText().toString());

          startActivity(intent);
        }
        break;
        case R.id.image_edit:
          if (!StringUtil.isEmpty(etName.getText().toString()) &&
              !StringUtil.isEmpty(etIdcardNo.getText().toString())) {
            setInputEnabled(true);
          }
          break;
        default:
          break;
      }
    }
  };

  /**
   * 101 captures the front side and 102 the back side; the same codes come back in onScanResult
   * and onActivityResult.
   */
  private void startCapture(int captureForm) {
    captureHelper.startIdCardScan(CardInfoActivity.this, captureForm);
  }

  /**
   * Sends both sides and the face photo in slot 6; without that photo no request is made and the
   * user is told to retake it earlier.
   */
  private void recognizeIdCard() {
    Map<String, String> map = new HashMap<String, String>();
    map.put("accessName", "qk");
    map.put("extension", "jpg");
    map.put("idCardFront", frontImageData);
    map.put("idCardReverse", backImageData);
    if (null != MAddInfoImage.getAddInfo().getImgSparse().get(6)) {
      map.put("photo", MAddInfoImage.getAddInfo().getImgSparse().get(6).getImg());
      NetWorks.OcrMatchIdentityForServerProvider(map,
          new NorrovanObserver<OcrMatchIdentityForServerProvider>(CardInfoActivity.this, true) {
            @Override public void onComplete(OcrMatchIdentityForServerProvider returnValue) {
              setData(returnValue);
            }

            // Hides the loading view when the request finishes.
            @Override public void onCompleted() {
              dismissLoading();
            }

            // When no result arrives, the fields are enabled and the user is asked to type the
            // data.
            @Override public void onComplete() {
              setInputEnabled(true);
              showToast("请手动输入");
            }
          });
    } else {
      showToast("人脸照片为空，请到上一步重新拍摄...");
      dismissLoading();
    }
  }

  private void setData(OcrMatchIdentityForServerProvider returnValue) {
    // Any missing name, sex or ID number leaves the form as it was and asks for manual entry.
    if (StringUtil.isEmpty(returnValue.getUserName()) ||
        StringUtil.isEmpty(returnValue.getSex()) ||
        StringUtil.isEmpty(returnValue.getIdNumber())) {
      setInputEnabled(true);
      showToast("请手动输入");
    } else {
      etName.setText(returnValue.getUserName());
      etIdcardNo.setText(returnValue.getIdNumber());
      // A returned sex of "男" checks the male button; any other non-empty value selects female.
      if ("男".contains(returnValue.getSex())) {
        radioGroupSex.check(R.id.male);
        gender = "男";
      } else {
        radioGroupSex.check(R.id.female);
        gender = "女";
      }
      // OCR values are also written to the shared data, just like a manual submit.
      MerchantAddInfo.getAddInfo().setIdCardName(returnValue.getUserName());
      MerchantAddInfo.getAddInfo().setIdCardNo(returnValue.getIdNumber());
      MerchantAddInfo.getAddInfo().setGender(gender);
    }
  }

  private class CaptureResultHandler implements CardScanManager.ScanCallback {
    @Override public void onScanResult(int captureForm) {
      // Any form other than 101 is treated as the back side.
      if (captureForm == 101) {
        handleFrontCapture();
      } else {
        handleBackCapture();
      }
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only scan requests that carry data are forwarded; a cancelled scan with no data is ignored.
    if ((requestCode == 101 || requestCode == 102) &&
        data != null) {
      captureHelper.handleScanResult(this, requestCode, resultCode, data);
    }
  }

  /**
   * Null bytes from the scanner leave the previous front image in place.
   */
  private void handleFrontCapture() {
    byte[] bitmap = (byte[]) captureHelper.getCardImage();
    if (bitmap != null) {
      frontBitmap = BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
      mImage_front.setImageBitmap(frontBitmap);
      frontImageData = ImageUtils.compressBitmapToBase64(frontBitmap);
      MAddInfoImage.getAddInfo()
          .getImgSparse()
          .put(0, new MImage(frontBitmap, frontImageData, "0"));
      // Recognition runs each time a side is captured while the other is already present, so
      // recapturing either side sends a new request.
      if (null != frontBitmap && null != backBitmap) {
        recognizeIdCard();
      }
    }
  }

  private void handleBackCapture() {
    byte[] bitmap = (byte[]) captureHelper.getCardImage();
    if (bitmap == null) {
      return;
    }
    backBitmap = BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
    mImage_back.setImageBitmap(backBitmap);
    backImageData = ImageUtils.compressBitmapToBase64(backBitmap);
    MAddInfoImage.getAddInfo()
        .getImgSparse()
        .put(1, new MImage(backBitmap, backImageData, "1"));
    if (null != frontBitmap && null != backBitmap) {
      recognizeIdCard();
    }
  }

  @Override public void onBackPressed() {
    // In edit mode leaving discards the shared form data; otherwise the typed values are only
    // copied into fields of this screen.
    if (isEditMode) {
      MerchantAddInfo.getAddInfo().clearAddinfoData();
    } else {
      userName = etName.getText().toString();
      idCardNo = etIdcardNo.getText().toString();
    }
    AppManager.getAppManager().finishActivity(this);
  }

  @Override protected void onDestroy() {
    PageTracker.onPageEnd("扫描身份证信息");
    // Releases the scanner set up in initCapture and detaches this screen's callback so the shared
    // manager no longer calls into it.
    LFIDCardScan.releaseIDCardScan();
    if (captureHelper != null) {
      captureHelper.clearCallback(scanCallback);
    }
    super.onDestroy();
  }
}
