/*
 * A bottom-navigation button: an icon, a label and a badge text, filled from the "bn" styleable
 * attributes. Label color comes from a selector, so setHigtlight and setUnselect change the look
 * only by flipping the selected state of the icon and label.
 */
package com.prilalio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;

public class BottomNavigationView extends RelativeLayout{

    @BindView(R.id.badge_tv)
    TextView badge_tv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * setBackground(Drawable) needs API 16, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation and binding must come first, because the attribute values are written into the
        // bound fields.
        initView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.bn);
        // Styleable indices: 1 is the icon drawable, 2 the label and 0 the badge text; each may be
        // null if unset.
        Drawable iv1 = a.getDrawable(1);
        String string = a.getString(2);
        String badge = a.getString(0);
        a.recycle();
        iv.setBackground(iv1);
        tv.setText(string);
        tv.setTextColor(getResources().getColorStateList(R.color.bottom_text_color_selector));
        badge_tv.setText(badge);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.home_button, this);
        ButterKnife.bind(view);
    }

    public TextView getBadge_tv() {
        return badge_tv;
    }

    public void setHigtlight(){

        iv.setSelected(true);
        tv.setSelected(true);

    }
    public void setUnselect(){
        iv.setSelected(false);
        tv.setSelected(false);
    }

}
