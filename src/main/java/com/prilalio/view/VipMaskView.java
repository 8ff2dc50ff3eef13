/*
 * A frame that shows a VIP prompt over a blurred snapshot of another view. Its button opens the
 * VIP dialog. A global layout listener on the inflated root captures the view given to setMask,
 * scales it to 40%, blurs it, sets it as the root's background and then unregisters itself.
 */
package com.prilalio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.prilalio.R;
import com.prilalio.blur.FastBlur;

public class VipMaskView extends FrameLayout implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The view whose content is captured and blurred as the background.
     */
    public View mask;
    public View root;

    /**
     * Radius to be used while blurring the bitmap. 1 <= RADIUS <= 25
     */
    final float BLUR_RADIUS = 7.5f;
    final float BITMAP_SCALE = 0.4f;

    public VipMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.v_vip_mask, this);

        findViewById(R.id.viewVip).setOnClickListener(this);

        root = findViewById(R.id.root);
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onClick(View v) {
        VipFunction.showViewVipDialog(getContext());
    }

    /**
     * The number of global layout callbacks seen so far.
     */
    int count = 0;

    @Override
    public void onGlobalLayout() {
        // 在第二次布局时截图并模糊
        if (mask != null && count == 1) {
            long s1 = System.currentTimeMillis();
            
            // Runs only on the second callback, and only if setMask was called by then. If mask is
            // still null at that point, the listener stays registered but never blurs, because
            // count keeps growing. A 1000x500 capture becomes 400x200 before the radius 7 blur.
            Bitmap bitmap = FastBlur.getScreenshot(mask);
            int width = Math.round(bitmap.getWidth() * BITMAP_SCALE);
            int height = Math.round(bitmap.getHeight() * BITMAP_SCALE);
            Bitmap scaledSource = Bitmap.createScaledBitmap(bitmap, width, height, false);
            Bitmap blurBitmap = FastBlur.doBlur(scaledSource, 7, true);

            root.setBackground(new BitmapDrawable(getResources(), blurBitmap));
            root.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            System.out.println((System.currentTimeMillis() - s1) + "ms");
        }
        count++;
    }

    public void setMask(View mask) {
        this.mask = mask;
    }
}
