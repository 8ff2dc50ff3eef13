/*
 * Row container whose first child fills the width and whose remaining children are laid out past
 * its right edge as a menu. Horizontal drags scroll the whole layout between 0 and the menu's
 * total width, and on release it snaps fully open or closed. onInterceptTouchEvent decides when a
 * gesture is a swipe and onTouchEvent moves the scroll. On each move canSwipe checks both this
 * layout's flag and that of the nearest SwipeRecyclerView ancestor.
 */
package com.prilalio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 侧滑菜单条目：第一个子 View 是内容（占满宽度），其余子 View 是右侧菜单，左滑露出、右滑收起
 */
public class SwipeMenuLayout extends ViewGroup {
    private boolean enableSwipe = true;
    private final int touchSlop;
    private float downX, downY, lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
        if (!enableSwipe) close();
    }

    public void close() {
        scrollTo(0, 0);
    }

    private int menuWidth() {
        int w = 0;
        // The sum uses measured widths, so it only holds after onMeasure; it is also the largest
        // allowed scrollX.
        for (int i = 1; i < getChildCount(); i++) w += getChildAt(i).getMeasuredWidth();
        return w;
    }

    /** 自己允许侧滑，且所在的 SwipeRecyclerView 没有关闭侧滑 */
    private boolean canSwipe() {
        if (!enableSwipe) return false;
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            // Only the nearest SwipeRecyclerView ancestor decides; without one, the layout's own
            // flag alone applies.
            if (p instanceof SwipeRecyclerView) return ((SwipeRecyclerView) p).isEnableSwipe();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            // Menu children may take any width but get exactly the content's height, so the menu
            // matches the row.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content takes the full width and each menu child follows to its right, outside
            // the visible bounds; with a 360 px row and menus of 80 and 80 px, the menus sit at
            // 360–440 and 440–520, and menuWidth is 160.
            int w = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(x, 0, x + w, b - t);
            x += w;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A drag becomes a swipe only once it passes the touch slop and is more horizontal
                // than vertical, so vertical list scrolling still works.
                if (canSwipe() && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Keeps the parent, such as a RecyclerView, from taking over the gesture once
                    // the swipe has started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Claiming the down lets the layout receive the rest of the gesture even when no
                // child takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (canSwipe()) {
                    // Moving the finger left makes lastX minus the new x positive and scrolls
                    // further open, clamped to 0..menuWidth; after an intercept the first move
                    // still uses lastX from the down, so the row catches up with the whole drag so
                    // far.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Snaps open past the halfway point: with menuWidth 160, scrollX 90 opens to 160
                // and scrollX 70 closes to 0.
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
