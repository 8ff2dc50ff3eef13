/*
 * A composite title bar. On construction it inflates view_custom_actionbar, reads the
 * CustomActionBar styleable attributes to set the background, centred title and left and right
 * items, then adds the inflated view as a child. Taps on the left or right container go as
 * ACTION_LEFT or ACTION_RIGHT to one IActionbarEvent listener registered through
 * setActionbarEvent. The public setters later swap each side between text and a background image
 * and change the title, writing to the same views initAttr set up.
 */
package com.prilalio.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prilalio.R;

/**
 * 自定义actionbar
 */
public class CustomActionBar extends RelativeLayout implements View.OnClickListener {

    private static final int MODE_TEXT=1;
    private static final int MODE_EDIT=2;
    private static final int MODE_MAIN_TEXT=3;

    /**
     * actionbar背景颜色
     */
    private int backgroundColor;
    /**
     * 中间标题
     */
    private String title;
    /**
     * 中间标题字体颜色
     */
    private int titleColor;
    /**
     * 右侧字体颜色
     */
    private int rTvColor;
    /**
     * 搜索提示内容
     */
    private String ethint;
    /**
     * 左侧文本内容
     */
    private String leftText;
    /**
     * 左侧图标
     */
    private Drawable leftImage;
    /**
     * 右侧文本内容
     */
    private String rightText;
    /**
     * 右侧图标
     */
    private Drawable rightImage;
    /**
     * 右侧文字旁的图标
     */
    private Drawable rightLeftImage;
    /**
     * 右侧背景
     */
    private Drawable rightBg;
    /**
     * actionbar下划线
     */
    private View lineView;
    private LinearLayout layoutLeft, layoutRight;
    private TextView tvLeft, tvRight, tvCenter;
    private boolean showUnderLine;

    /**
     * Single receiver of click codes; while it is null, taps on the side containers are ignored.
     */
    private IActionbarEvent actionbarEvent;
    /**
     * Fallback colours loaded from resources in initAttr, used when the XML omits the background,
     * title or right-text colour attribute.
     */
    private int mode_main_bg_color, mode_main_text_color, mode_rtext_color;
    private RelativeLayout layoutActionBar;

    public CustomActionBar(Context context) {
        // With null attributes every value takes its fallback: resource colours, no texts or
        // images, underline hidden.
        this(context, null);
    }

    public CustomActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAttr(context, attrs);
    }

    public CustomActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // initAttr reads the custom attributes without defStyleAttr, so a default style passed
        // here does not supply them.
        super(context, attrs, defStyleAttr);

        initAttr(context, attrs);
    }

    /**
     * 初始化自定义属性
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initAttr(Context context, AttributeSet attrs) {

        // Read first because the getColor calls below use these as fallbacks.
        mode_main_bg_color = context.getResources().getColor(R.color.main_bg_light);
        mode_main_text_color = context.getResources().getColor(R.color.main_black);
        mode_rtext_color=context.getResources().getColor(R.color.sub_text_color);

        // Inflated with a null parent, so the root's layout params are not applied; the root is
        // attached to this RelativeLayout by addView only after all children are configured.
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_actionbar, null);
        layoutActionBar=(RelativeLayout)view.findViewById(R.id.layout_actionbar);
        layoutLeft = (LinearLayout) view.findViewById(R.id.layout_left);
        layoutRight = (LinearLayout) view.findViewById(R.id.layout_right);
        tvLeft = (TextView) view.findViewById(R.id.tv_left);
        tvRight = (TextView) view.findViewById(R.id.tv_right);
        tvCenter = (TextView) view.findViewById(R.id.tv_center);
        lineView = (View) view.findViewById(R.id.under_line);

        // indices into R.styleable.CustomActionBar
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomActionBar);
        if (array != null) {
            // Each getColor falls back when the attribute is absent; with no background attribute,
            // for example, the bar gets main_bg_light.
            backgroundColor = array.getColor(0, mode_main_bg_color);
            titleColor = array.getColor(11, mode_main_text_color);
            rTvColor=array.getColor(4,mode_rtext_color);
            leftText = array.getString(3);
            leftImage = array.getDrawable(2);
            rightText = array.getString(8);
            rightImage = array.getDrawable(6);
            rightBg=array.getDrawable(5);
            rightLeftImage=array.getDrawable(7);
            title = array.getString(10);
            ethint = array.getString(1);
            // The underline stays hidden unless the attribute is set to true.
            showUnderLine = array.getBoolean(9, false);
        }

        array.recycle();
        layoutActionBar.setBackgroundColor(backgroundColor);
        tvCenter.setText(title);
        tvCenter.setTextColor(titleColor);
        // Text wins over the image, which is used as the TextView background; with neither, the
        // left container keeps the visibility the layout gives it.
        if(!TextUtils.isEmpty(leftText)) {
            setLayoutLeftVisibility(VISIBLE);
            tvLeft.setText(leftText);
        }else if(leftImage!=null){
            setLayoutLeftVisibility(VISIBLE);
            tvLeft.setBackground(leftImage);
        }

        // Text wins again: rightLeftImage then sits in the end compound slot after the text, and
        // without text rightImage takes that same slot.
        if (!TextUtils.isEmpty(rightText)) {
            setLayoutRightVisibility(VISIBLE);
            tvRight.setText(rightText);
            tvRight.setTextColor(rTvColor);
            if(rightLeftImage!=null){
                tvRight.setCompoundDrawablesWithIntrinsicBounds(null,null,rightLeftImage,null);
            }
        } else if (rightImage != null) {
            setLayoutRightVisibility(VISIBLE);
            tvRight.setCompoundDrawablesWithIntrinsicBounds(null,null,rightImage,null);
        }
        // Applied after either branch, so the background can sit behind text or icon.
        if(rightBg!=null){
            tvRight.setBackground(rightBg);
        }

        if (showUnderLine) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden underline takes no height.
            lineView.setVisibility(View.GONE);
        }

        // Listeners sit on the containers rather than the TextViews, which is why onClick switches
        // on the container ids.
        layoutLeft.setOnClickListener(this);
        layoutRight.setOnClickListener(this);

        addView(view);

    }

    @Override
    public void onClick(View v) {
        // Each case checks the listener, so a tap before setActionbarEvent does nothing.
        switch (v.getId()) {
            case R.id.layout_left:
                if (actionbarEvent != null) {
                    actionbarEvent.onActionbarClick(IActionbarEvent.ACTION_LEFT);
                }
                break;
            case R.id.layout_right:
                if (actionbarEvent != null) {
                    actionbarEvent.onActionbarClick(IActionbarEvent.ACTION_RIGHT);
                }
                break;
        }
    }

    public void setActionbarEvent(IActionbarEvent event) {
        // Replaces any earlier listener; passing null stops forwarding.
        this.actionbarEvent = event;
    }

    public void setLayoutLeftVisibility(int visibility) {
        layoutLeft.setVisibility(visibility);
    }

    public void setLayoutRightVisibility(int visibility) {
        layoutRight.setVisibility(visibility);
    }


    /**
     * Implementers compare the actionCode they receive against the constants below.
     */
    public interface IActionbarEvent {

        /**
         * 左侧按钮
         */
        int ACTION_LEFT = 0;
        /**
         * 右侧按钮
         */
        int ACTION_RIGHT = 1;
        /**
         * 搜索编辑框
         */
        int ACTION_ET_SEARCH = 2;

        /**
         * 点击事件
         */
        void onActionbarClick(int actionCode);
    }

    public void setTitle(String title) {
        // Both the field and the view change; the title colour stays as initAttr set it.
        this.title = title;
        tvCenter.setText(title);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setLeftText(String leftText) {
        // Shows the left container and clears its background, so the text replaces an image from
        // attributes or setLeftImage.
        setLayoutLeftVisibility(VISIBLE);
        this.leftText = leftText;
        tvLeft.setText(leftText);
        tvLeft.setBackground(null);
    }

    public void setLeftImage(int resId) {
        // Blanks the text so only the image shows; the container's visibility is not changed here.
        tvLeft.setBackgroundResource(resId);
        tvLeft.setText("");
    }

    public void setRightImage(int resId) {
        // Uses the background, not the compound drawable slot the rightImage attribute fills, so
        // an icon set there stays drawn; visibility is not changed.
        tvRight.setBackgroundResource(resId);
        tvRight.setText("");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setRightText(String rightText) {
        // Clearing the background also removes a rightBg from attributes; the compound icon and
        // text colour stay.
        setLayoutRightVisibility(VISIBLE);
        this.rightText = rightText;
        tvRight.setText(rightText);
        tvRight.setBackground(null);
    }

    public LinearLayout getLayoutRight(){
        // Callers get the container itself, so changes they make bypass the fields kept here.
        return layoutRight;
    }


}
