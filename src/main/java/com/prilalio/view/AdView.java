/*
 * Shows a full-screen ad with a countdown that ends in a dismiss callback. Construction inflates
 * the layout, wires the click targets and shows whatever ad JSON was saved under "ad" in Sputil:
 * the image, the link and the display length in seconds. It also requests a new ad, whose JSON is
 * only saved for the next construction. Attaching to a window starts the countdown from the
 * current count. Detaching stops it. The owner learns of the timeout or the VIP tap through
 * OnDismissListener, which must be set before attach to receive onDismiss.
 */
package com.prilalio.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.prilalio.GlideApp;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.model.Ad;
import com.prilalio.repository.sp.Sputil;
import com.prilalio.rx.Observers.BaseObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.ui.activity.WebViewActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youzan.spiderman.utils.StringUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AdView extends FrameLayout implements View.OnClickListener {


    private RoundedImageView imageView;
    private TextView countDown;
    public View view;
    /**
     * Countdown length in seconds; stays 10 unless a cached ad supplies its show time. It is read
     * once in onAttachedToWindow.
     */
    private int count = 10;
    private Disposable mdDisposable;
    /**
     * Target of an image tap; null when no cached ad exists, and then taps do nothing.
     */
    private String url;
    public ImageView iv_left;
    public AdView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        view = View.inflate(context, R.layout.v_ad, this);
        imageView = view.findViewById(R.id.imageView);
        imageView.setOnClickListener(this);
        view.findViewById(R.id.viewVip).setOnClickListener(this);
        countDown = view.findViewById(R.id.count_down);
        // Show the cached ad first; the fresh one is stored for the next time
        String adjson = Sputil.getString("ad");
        if (StringUtils.isNotEmpty(adjson)) {
            Ad ad = JSON.parseObject(adjson, Ad.class);
            if (ad != null) {
                count = ad.getShowTime();
                url = ad.getLink();
                // Red marks a failed load and gray a null image; the placeholder shows while
                // loading.
                GlideApp.with(getContext())
                        .load(ad.getImage())
                        .placeholder(R.mipmap.ad)
                        .error( new ColorDrawable(Color.RED))
                        .fallback( new ColorDrawable(Color.GRAY))
                        .into(imageView);
            }

        }
        // The result is not displayed; it only replaces the cached JSON that the next AdView
        // reads.
        Api.service().getAd()
                .compose(RxSchedulers.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<Ad>() {
                    @Override
                    public void onSuccess(Response<Ad> adResponse) {
                        Sputil.putString("ad",JSON.toJSONString(adResponse.getData()));
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Emits 0 through count-1, the first at once and then one per second, on a background
        // thread; observeOn moves the label updates and completion to the main thread.
        mdDisposable = Flowable.intervalRange(0, count, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Shows the seconds left: with count 10, tick 0 shows "10S" and the last
                        // tick, 9, shows "01S".
                        countDown.setText(String.format("%02dS 关闭", count - aLong));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion is posted to the main thread, so it runs after subscribe()
                        // has returned and mdDisposable is assigned; onDismiss fires only inside
                        // this check.
                        if (mdDisposable != null) {
                            mdDisposable.dispose();
                            if (onDismissListener != null) onDismissListener.onDismiss();
                        }
                    }
                })
                .subscribe();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer if the view leaves the window early; onDismiss is then never called.
        if (mdDisposable != null) {
            mdDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // The VIP area defers to the listener, while the image opens the cached link in
        // WebViewActivity under the "url" extra.
        switch (v.getId()) {
            case R.id.viewVip:
                if (onDismissListener != null)
                    onDismissListener.onVip();
                break;
            case R.id.imageView:
                if (StringUtils.isNotEmpty(url)){
                    Intent intent = new Intent();
                    intent.setClass(getContext(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    getContext().startActivity(intent);
                }
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public OnDismissListener onDismissListener;


    public interface OnDismissListener {
        void onDismiss();

        void onVip();
    }
}
