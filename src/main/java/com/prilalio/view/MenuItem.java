/*
 * Compound menu row that inflates its layout into itself, plays an animated GIF in its image and
 * takes its label from the XML text attribute. Every constructor runs init, so the child views are
 * wired before setText or setTextColor is used.
 */
package com.prilalio.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilalio.GlideApp;
import com.netease.nim.uikit.R;

public class MenuItem extends LinearLayout {
    private ImageView image;
    private TextView  text;
    private View      view;

    public MenuItem(Context context) {
        super(context);
        init(null);
    }

    public MenuItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MenuItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MenuItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children to this view and returns
        // this, so view is the MenuItem itself.
        view = LayoutInflater.from(getContext()).inflate(R.layout.v_menu, this);
        image = view.findViewById(R.id.image);
        text = view.findViewById(R.id.text);

        // Each new instance starts Glide loading red_shining as an animated GIF into the image.
        GlideApp.with(getContext())
                .asGif()
                .load(R.drawable.red_shining)
                .into(image);

        // attrs is null only for the one-argument constructor; the label then stays as the layout
        // defines it.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MenuItem);
            String string = ta.getString(R.styleable.MenuItem_android_text);
            text.setText(string);
            // The TypedArray must be recycled after reading.
            ta.recycle();
        }
    }


    public void setText(String msg){
        text.setText(msg);
    }


    public void setTextColor(int color){
        text.setTextColor(color);
    }


}
