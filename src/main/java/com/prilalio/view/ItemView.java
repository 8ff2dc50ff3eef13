/*
 * A settings-style row with an optional left icon, a name and two separate right-hand texts. The
 * constructor inflates item_view and then applies the "ItemMe" attributes. Index 0 is the name,
 * index 1 the icon size and index 2 the icon resource. Setters change these parts afterwards, and
 * setHeight resizes the inner RelativeLayout.
 */
package com.prilalio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilalio.R;

public class ItemView extends LinearLayout {
    private TextView tv_itemname;
    public ImageView iv_left;
   public View view;
    public TextView text_view_right;
    private TextView tv_right;
    private RelativeLayout rl;


    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemMe);
        String txt = typedArray.getString(0);
        // R.color.white serves as the "no icon" default, and setLeftSrc hides the icon when it
        // sees that id.
        int id = typedArray.getResourceId(2, R.color.white);
        // When unset, the size defaults to 20dp converted to pixels; a supplied value is used as
        // raw pixels.
        Integer size = typedArray.getInteger(1, dpToPx(context, 20));

        setLeftSize(size);
        setItemName(txt);
        setLeftSrc(id);
        typedArray.recycle();
    }

    private void initView(Context context) {
        view = View.inflate(context, R.layout.item_view, this);
        rl = view.findViewById(R.id.rl);
        iv_left = (ImageView) view.findViewById(R.id.iv_left);
        tv_itemname = (TextView) view.findViewById(R.id.tv_itemname);
        tv_right = view.findViewById(R.id.text_view);
        text_view_right = view.findViewById(R.id.text_view_right);
    }

    /**
     * dp转px
     */
    public int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 20dp gives
        // 55.5, which becomes 55.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Returns the view that setTextRight writes; setTextR writes text_view_right instead.
     */
    public TextView getRightTextView() {
        return tv_right;
    }

    public void setHeight(Integer ID) {
        // Sets the height of the inner layout. The height is in pixels.
        ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
        layoutParams.height = ID;
        rl.setLayoutParams(layoutParams);
    }

    public void setItemName(String name) {
        tv_itemname.setText(name);
    }

    public void setLeftDrawble(Drawable drawable) {
        iv_left.setImageDrawable(drawable);
    }

    public void setLeftSize(Integer ID) {
        // The cast assumes iv_left sits directly in a RelativeLayout in item_view; the icon is
        // made square, ID pixels per side.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_left.getLayoutParams();
        layoutParams.height = ID;
        layoutParams.width = ID;
        iv_left.setLayoutParams(layoutParams);
    }

    public void setLeftSrc(int ID) {
        // The white sentinel hides the icon; any other id only sets the image and leaves
        // visibility as it is.
        if (ID == R.color.white){
            iv_left.setVisibility(GONE);
        }
        iv_left.setImageResource(ID);
    }

    public void setTextR(String textR) {
        text_view_right.setText(textR);
    }

    public void setTextRight(String textRight) {
        tv_right.setText(textRight);
    }
}
