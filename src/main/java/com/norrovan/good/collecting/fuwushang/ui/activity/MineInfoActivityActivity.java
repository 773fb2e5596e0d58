/*
 * Shows the service provider's profile in read-only form. loadBaseInfo fetches
 * HsyServerProviderBaseInfoSel and fills the bound text views, turning the numeric check-status
 * and settlement-type codes into Chinese labels. The top bar's back button and the system back key
 * both close the screen through AppManager.
 */
package com.norrovan.good.collecting.fuwushang.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norrovan.good.collecting.fuwushang.R;
import com.norrovan.good.collecting.fuwushang.common.base.AppManager;
import com.norrovan.good.collecting.fuwushang.common.base.BaseActivity;
import com.norrovan.good.collecting.fuwushang.common.bean.HsyServerProviderBaseInfoSel;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.view.TopView;

public class MineInfoActivityActivity extends BaseActivity implements View.OnClickListener{
	@BindView(R.id.topView)
	TopView topView;
	@BindView(R.id.companyName)
	TextView companyName;
	@BindView(R.id.memberLevel)
	TextView memberLevel;
	@BindView(R.id.checkStatus)
	TextView checkStatus;
	@BindView(R.id.date_sj)
	TextView date_sj;
	@BindView(R.id.settType)
	TextView settType;
	@BindView(R.id.realName)
	TextView realName;
	@BindView(R.id.email)
	TextView email;
	@BindView(R.id.mobile)
	TextView mobile;
	@BindView(R.id.bankAccountName)
	TextView bankAccountName;
	@BindView(R.id.bankCardNo)
	TextView bankCardNo;
	@BindView(R.id.idCardNo)
	TextView idCardNo;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mine_info_activity;
	}

	@Override
	protected void initView() {
		initTopView();

	}

	@Override
	protected void initData() {
		loadBaseInfo();
	}
	private void initTopView() {
		topView.init(this, true);
		// Makes this activity the top bar's click listener, so onClick receives the R.id.back tap.
		topView.setOkSubmitOnclick(this);
	}
	
	private void  loadBaseInfo() {
		try {
			NetWorks.HsyServerProviderBaseInfoSel(null, new NorrovanObserver<HsyServerProviderBaseInfoSel>(this, false) {
				@Override
				public void onComplete(HsyServerProviderBaseInfoSel t) {
					showBaseInfo(t);
				}

				public void showBaseInfo(HsyServerProviderBaseInfoSel result) {
					 companyName.setText(result.getCompanyName());
					 // Codes 0 to 3 map to review states; any other value leaves the view's
					 // existing text unchanged.
					 if(result.getCheckStatus()==0){
						 checkStatus.setText("未审核");
					 }else if(result.getCheckStatus()==1){
						 checkStatus.setText("初审通过");
					 }else if(result.getCheckStatus()==2){
						 checkStatus.setText("复审通过");
					 }else if(result.getCheckStatus()==3){
						 checkStatus.setText("审核不通过");
					 }
					 // The level is shown with a "C" prefix, so level 2 reads "C2".
					 memberLevel.setText("C"+result.getMemberLevel());
					 bankAccountName.setText(result.getBankAccountName());
					 try {
						 // Concatenating with "" turns the settlement day into text before it is
						 // set.
						 date_sj.setText(""+result.getSettDay());
					 }catch (Exception e){
						 e.printStackTrace();
					 }
					 // Codes 4, 1, 2 and 3 map to self-withdrawal, daily, weekly and monthly
					 // settlement; other values leave the text unchanged.
					 if(result.getSettType()==4){
						 settType.setText("自行提现");
					 }else if(result.getSettType()==1){
						 settType.setText("日结");
					 }else if(result.getSettType()==2){
						 settType.setText("周结");
					 }else if(result.getSettType()==3){
						 settType.setText("月结");
					 }
					 realName.setText(result.getRealName());
					 email.setText(result.getEmail());
					 try {
						 mobile.setText(result.getMobile());
						 idCardNo.setText(result.getIdCardNo());
						 bankCardNo.setText(result.getBankCardNo());
					 }catch (Exception e){
						 e.printStackTrace();
					 }
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
			
		default:
			break;
	}
	}
	@Override
	public void onBackPressed() {
			// Replaces the default back handling and closes this activity through
			// AppManager.finishActivity.
			AppManager.getAppManager().finishActivity(this);
	}
}
