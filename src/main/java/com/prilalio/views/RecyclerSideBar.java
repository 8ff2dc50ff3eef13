/*
 * Vertical strip of index characters beside a RecyclerView. Tapping or dragging over a character
 * scrolls the list so that character's section starts at the top, and shows the character in a
 * separate TextView. onDraw and onTouchEvent share one layout: rows of height divided by count,
 * capped at m_nItemHeight pixels and centered vertically, so a touch maps to the character drawn
 * under it. setListView must be called before the first touch; the list's adapter must implement
 * SectionIndexer and its layout manager must be a LinearLayoutManager.
 */
package com.prilalio.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.prilalio.R;
import com.prilalio.utils.LogUtil;

import java.util.List;

/**
 * Desc : 字母索引ListView
 */
public class RecyclerSideBar extends View {
    private List<Character> chars;
    private RecyclerView list;
    private TextView tvShow;
    private SectionIndexer sectionIndexter = null;
    /**
     * Upper limit in pixels on one row, so short lists stay compact and centered instead of
     * spreading over the full height.
     */
    private int m_nItemHeight = 40;
    private Context context;

    public RecyclerSideBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RecyclerSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RecyclerSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
    }

    public void setListView(RecyclerView _list, TextView _tvShow) {
        list = _list;
        tvShow = _tvShow;
        // The adapter is cast here; if it is null at this point, onTouchEvent fetches it again on
        // the first touch.
        sectionIndexter = (SectionIndexer) _list.getAdapter();
    }

    /**
     * Replaces the characters and redraws; null or empty makes the view draw nothing and pass
     * touches to View.
     */
    public void setChars(List<Character> chars) {
        this.chars = chars;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chars != null && chars.size() > 0) {
            float y = event.getY();
            LogUtil.d("onTouchEvent i = " + y);
            int maxlen = chars.size();
            // Height 600 with 10 letters gives 60, capped to 40, so minHeight = (600-400)/2 = 100
            // and maxHeight = 100+400 = 500.
            int itemHeight = (getHeight() / maxlen);
            itemHeight = Math.min(itemHeight, m_nItemHeight);
            int minHeight = (getHeight() - itemHeight * maxlen) / 2;
            int maxHeight = minHeight + itemHeight * maxlen;
            LogUtil.d("onTouchEvent minHeight = " + minHeight + ", maxHeight = " + maxHeight);
            int index;
            if (minHeight <= y && y < maxHeight) {
                // onDraw puts letter i's baseline at minHeight + itemHeight*(i+1), so letter i
                // fills the row from minHeight + itemHeight*i up to that baseline.
                index = (int) ((y - minHeight) / itemHeight);
            } else {
                // Touches above or below the centered band hide the preview and are consumed
                // without scrolling.
                index = -1;
            }
            LogUtil.d("onTouchEvent idx = " + index);
            if (index < 0) {
                if (tvShow != null) {
                    tvShow.setVisibility(View.GONE);
                }
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {

                if (sectionIndexter == null) {
                    sectionIndexter = (SectionIndexer) list.getAdapter();
                }
                // The character is passed as its char code, so the adapter's getPositionForSection
                // must key sections by character code. A result of -1 means no such section, and
                // the touch is consumed without scrolling.
                int position = sectionIndexter.getPositionForSection(chars.get(index));
                if (position == -1)
                    return true;
                list.scrollToPosition(position);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) list.getLayoutManager();
                // An offset of 0 aligns the target row with the top of the list.
                mLayoutManager.scrollToPositionWithOffset(position, 0);

                if (tvShow != null) {
                    tvShow.setVisibility(View.VISIBLE);
                    tvShow.setText("" + chars.get(index));
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Lifting the finger hides the preview; other actions, such as cancel, leave it as
                // it is.
                if (tvShow != null) {
                    tvShow.setVisibility(View.GONE);
                }

            }
            return true;

        } else {
            // With no characters, the preview is hidden and the touch goes to View's default
            // handling.
            if (tvShow != null) {
                tvShow.setVisibility(View.GONE);
            }
            return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (chars != null && chars.size() > 0) {
            int height = getHeight();
            LogUtil.d("onDraw  height  ：" + height);
            LogUtil.d("onDraw  getMeasuredHeight  ：" + this.getMeasuredHeight());
            int width = getWidth();
            int maxlen = chars.size();
            int itemHeight = (height / maxlen);
            // Uses the same row height and cap as onTouchEvent; changing one without the other
            // puts touches on the wrong character.
            itemHeight = Math.min(itemHeight, m_nItemHeight);
            Paint paint = new Paint();
            paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_text_size_10));
            paint.setColor(context.getResources().getColor(R.color.color_333));
            paint.setAntiAlias(true);
            for (int i = 0; i < maxlen; i++) {
                // Centers each character horizontally by subtracting half its measured text width.
                float xPos = width / 2 - paint.measureText(String.valueOf(chars.get(i))) / 2;
                int minHeight = (height - itemHeight * maxlen) / 2;
                // With height 600, 10 characters and rows of 40, the first baseline falls at 140
                // and the last at 500.
                float yPos = minHeight + itemHeight * i + itemHeight;
                canvas.drawText(String.valueOf(chars.get(i)), xPos, yPos, paint);
            }

            super.onDraw(canvas);
        }
    }

}
