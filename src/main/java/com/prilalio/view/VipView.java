/*
 * An advertising frame that shows the last cached ad at once and refreshes the cache in the
 * background. The ad JSON stored under the "ad" preference key supplies the image, loaded with
 * Glide, and the link, which a click on the image opens in WebViewActivity. The newly fetched ad
 * is only stored, so it appears the next time a VipView is created. The countdown view hides the
 * frame and notifies the optional skip listener.
 */
package com.prilalio.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import com.youzan.spiderman.utils.StringUtils;

public class VipView extends FrameLayout implements View.OnClickListener {

    public View view;
    private ImageView imageView;

    private String url;
    private OnSkipListener onSkipListener;

    public VipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        view = View.inflate(context, R.layout.v_vip, this);
        imageView = view.findViewById(R.id.image_view);
        imageView.setOnClickListener(this);
        view.findViewById(R.id.count_down).setOnClickListener(this);

        // 先显示缓存的广告
        String str = Sputil.getString("ad");
        if (StringUtils.isNotEmpty(str)) {
            Ad bean = JSON.parseObject(str, Ad.class);
            if (bean != null) {
                url = bean.getLink();
                // Glide shows the placeholder while loading, the error drawable if the load fails
                // and the fallback drawable if the image value is null.
                GlideApp.with(getContext())
                        .load(bean.getImage())
                        .placeholder(R.mipmap.ad)
                        .error(new ColorDrawable(0xffff0000))
                        .fallback(new ColorDrawable(0xff888888))
                        .into(imageView);
            }
        }

        // 拉取最新广告并缓存，供下次显示
        Api.service()
                .getAd().compose(RxSchedulers.observableIO2Main(getContext()))
                .subscribe(new BaseObserver<Ad>() {
                    @Override
                    public void onSuccess(Response<Ad> response) {
                        // Replaces the cached JSON, which the next VipView reads in initView.
                        Sputil.putString("ad", JSON.toJSONString(response.getData()));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.count_down) {
            // INVISIBLE hides the frame but keeps its space in the layout.
            setVisibility(View.INVISIBLE);
            if (onSkipListener != null)
                onSkipListener.onSkip();
        } else if (v.getId() == R.id.image_view) {
            // An ad without a link opens nothing.
            if (StringUtils.isNotEmpty(url)) {
                Intent intent = new Intent();
                intent.setClass(getContext(), WebViewActivity.class);
                intent.putExtra("url", url);
                getContext().startActivity(intent);
            }
        }
    }

    public void setOnSkipListener(OnSkipListener onSkipListener) {
        this.onSkipListener = onSkipListener;
    }

    public interface OnSkipListener {
        void onSkip();
    }

}
