/*
 * Membership purchase screen where the user picks WeChat Pay or Alipay and starts the chosen
 * payment. The two check views act as a radio pair: tvCheckStatus selected means WeChat, which
 * initView sets as the default. WeChat builds a PayReq on a background thread and sends it through
 * IWXAPI. Alipay runs PayTask.pay on a background thread and posts the raw result string to
 * MyHandler, which takes out the status and shows a toast through showPayDialog.
 */
package com.prilalio;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.ToastShow;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public class VipActivity extends UiActivity {

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_check_status)
    TextView tvCheckStatus;
    @BindView(R.id.tv_check_status2)
    TextView tvCheckStatus2;
    @BindView(R.id.layout_zfb_pay)
    RelativeLayout layoutZfbPay;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private IWXAPI iwxapi; //微信支付用到
    private MyHandler mHandler;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();
        tvCheckStatus.setSelected(true);
        iwxapi = WXAPIFactory.createWXAPI(this, null); //初始化微信api
        iwxapi.registerApp("appId"); // 注册到微信
        // initView runs inside onCreate, so this handler is bound to the main looper; payment
        // results posted to it are handled on the UI thread.
        mHandler = new MyHandler(this);
    }

    /**
     * The parent already finishes on id 0; this also finishes on id 1.
     */
    @Override
    public void onActionbarClick(int id) {
        super.onActionbarClick(id);
        if (1 == id) {
            finish();
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_vip;
    }


    @OnClick({R.id.layout_wx_pay, R.id.layout_zfb_pay, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_wx_pay:
                tvCheckStatus.setSelected(true);
                tvCheckStatus2.setSelected(false);
                break;
            case R.id.layout_zfb_pay:
                tvCheckStatus.setSelected(false);
                tvCheckStatus2.setSelected(true);
                break;
            case R.id.tv_sure:
                // The payment method is read only from the selected state of the check view, so
                // the choice is whatever the last tap on a pay row left.
                if (tvCheckStatus.isSelected()) {
                    startWx();
                } else {
                    startZfb();
                }
                break;
        }
    }

    private void startWx() {
        iwxapi = WXAPIFactory.createWXAPI(this, null); //初始化微信api
        iwxapi.registerApp("你的appId"); // 注册到微信
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = "你的appId";
                request.partnerId = "1234";
                request.prepayId = "1234";
                request.packageValue = "Sign=WXPay";
                request.nonceStr = "12324";
                request.timeStamp = "1234";
                request.sign = "1234567890987654";
                iwxapi.sendReq(request); // 调用微信支付
            }
        }).start();
    }

    /**
     * Static, and it toasts on the application context, so it can run after the activity is gone.
     * Each listed status maps to its own message, and any other status falls to the default
     * failure text.
     */
    private static void showPayDialog(String resultStatus) {
        String title = "";
        switch (resultStatus) {
            case "9000":
                title = "订单支付成功";
                break;

            case "8000":
                title = "支付结果未知，请联系客服";
                break;
            case "4000":
                title = "订单支付失败";
                break;
            case "5000":
                title = "重复请求";
                break;
            case "6001":
                title = "订单取消成功";
                break;
            case "6002":
                title = "网络连接出错";
                break;
            case "6004":
                title = "支付结果未知，请联系客服";
                break;
            default:
                title = "支付失败，请联系客服";
                break;
        }
        ToastShow.toastShow(BaseApplication.getInstance(), title);
    }

    private void startZfb() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VipActivity.this);
                // pay blocks until the Alipay flow returns its result string, which is why it runs
                // on this worker thread.
                String result = alipay.pay("from", false);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                // Posting moves the result back to the main thread, where the toast is shown.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Static and holding the activity only weakly, so a pending payment result does not keep a
     * finished screen alive; if the activity has been collected, the message is dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<VipActivity> mActivity;

        private MyHandler(VipActivity activity) {
            mActivity = new WeakReference<VipActivity>(activity);
        }

        @Override
        public void handleMessage( Message msg) {
            super.handleMessage(msg);
            VipActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:

                        String str = (String) msg.obj;
                        // Removes braces and the three key prefixes, leaving fields separated by
                        // semicolons. For example, "resultStatus={6001};memo={};result={}" becomes
                        // "6001;;", and split returns ["6001"], so element 0 is the status.
                        str = str.replace("{", "").replace("}", "").replace("resultStatus=", "").replace("memo=", "").replace("result=", "");
                        LogUtil.d("MainActivity:", str);
                        String[] splitStr = str.split(";");
                        VipActivity.showPayDialog(splitStr[0]);
                        break;
                }
            }
        }
    }


}
