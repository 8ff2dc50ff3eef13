/*
 * Receives a payment result from the SDK and shows it as text. initView binds views before
 * handleIntent because the SDK calls onResp on this activity, and onResp writes to tvResult.
 */
package com.prilalio.wxapi;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.UiActivity;
import com.prilalio.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends UiActivity implements IWXAPIEventHandler{
	
	private IWXAPI iwxapi;
	@BindView(R.id.tv_result)
	TextView tvResult;

	@Override
	public void initView() {
		ButterKnife.bind(this);
		iwxapi = WXAPIFactory.createWXAPI(this, null);
		iwxapi.registerApp("appId"); // 将应用的appId注册到微信
		// Passes the launching intent to the SDK, which calls back onReq or onResp here.
		iwxapi.handleIntent(getIntent(), this);
	}

	@Override
	public int getLayoutView() {
		return R.layout.ac_pay_result;
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtil.d("onPayFinish, errCode = " + resp.errCode);
		// Codes 0, -1 and -2 show success, failure and cancel; any other code leaves the text
		// unchanged.
		switch (resp.errCode) {
			case 0:
				tvResult.setText("pay success");
				break;
			case -1:
				tvResult.setText("pay fail");
				break;
			case -2:
				tvResult.setText("pay cancle");
				break;
		}

	}
}
