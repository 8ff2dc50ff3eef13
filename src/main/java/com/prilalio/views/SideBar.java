/*
 * Vertical strip of index characters for a ListView. Pressing or dragging over a character jumps
 * the list to that character's section, darkens the strip and shows the character in a separate
 * TextView. Lifting the finger restores the pale background and hides the preview. Rows here fill
 * the full view height evenly, with no size cap. setListView must be called before the first
 * touch, with an adapter that implements SectionIndexer.
 */
package com.prilalio.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.utils.LogUtil;

/**
 * Desc : 字母索引ListView
 */
public class SideBar extends View {
    private char[] chars;
    private ListView list;
    private TextView tvShow;
    private SectionIndexer sectionIndexter = null;
    private final int m_nItemHeight = 29;
    private Context context;

    public SideBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Semi-transparent white is the idle background that onTouchEvent restores on ACTION_UP.
        setBackgroundColor(0x44FFFFFF);
    }

    public void setListView(ListView _list, TextView _tvShow) {
        list = _list;
        tvShow = _tvShow;
        sectionIndexter = (SectionIndexer) _list.getAdapter();
    }

    public void setChars(char[] chars) {
        this.chars = chars;
        // Calling init again resets the background to the idle color.
        init();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chars != null && chars.length > 0) {
            // Maps Y proportionally onto the characters and clamps the result to the valid range,
            // so touches above or below the strip still pick the first or last character. With
            // height 580, 26 characters and y = 300, 300/580*26 ≈ 13.4 gives index 13.
            int i = (int) ((event.getY() / getHeight()) * chars.length);
            if (i >= chars.length) {
                i = chars.length - 1;
            } else if (i < 0) {
                i = 0;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {

                setBackgroundColor(0xFFCCCCCC);
                if (sectionIndexter == null) {
                    sectionIndexter = (SectionIndexer) list.getAdapter();
                }
                // The character is passed as its char code. A result of -1 means no such section:
                // the touch is consumed and the pressed background stays until ACTION_UP.
                int position = sectionIndexter.getPositionForSection(chars[i]);
                if (position == -1)
                    return true;
                // setSelection jumps the ListView so the section's first row is selected.
                list.setSelection(position);

                if (tvShow != null) {
                    tvShow.setVisibility(View.VISIBLE);
                    tvShow.setText("" + chars[i]);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                setBackgroundColor(0x44FFFFFF);
                if (tvShow != null) {
                    tvShow.setVisibility(View.GONE);
                }

            }
            return true;

        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (chars != null && chars.length > 0) {
            int height = getHeight();
            LogUtil.d("onDraw  height  ：" + height);
            LogUtil.d("onDraw  getMeasuredHeight  ：" + this.getMeasuredHeight());
            int width = getWidth();
            // Integer division leaves the remainder unused at the bottom: 580/26 gives rows of 22,
            // so the last baseline falls at 572.
            int singleHeight = (height / chars.length);
            Paint paint = new Paint();
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_text_size_10));
            paint.setColor(context.getResources().getColor(R.color.color_333));
            paint.setAntiAlias(true);
            for (int i = 0; i < chars.length; i++) {
                float xPos = width / 2 - paint.measureText(String.valueOf(chars[i])) / 2;
                float yPos = singleHeight * i + singleHeight;
                canvas.drawText(String.valueOf(chars[i]), xPos, yPos, paint);
            }

            super.onDraw(canvas);
        }
    }
}
