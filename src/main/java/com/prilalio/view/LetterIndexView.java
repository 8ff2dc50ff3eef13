/*
 * Splits the padded height into one equal cell per entry, built once in the constructor as "↑"
 * followed by the letter_list resource. onDraw centres each entry in its cell and highlights the
 * one at index choose. onTouchEvent maps the finger's y to a cell index, stores it in choose and
 * reports it only when it changes. Up or cancel resets choose to -1, which also removes the
 * pressed background.
 */
package com.prilalio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.prilalio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字母索引条：竖排 "↑"、A-Z、"#"（后两者取自 R.array.letter_list）。按下或滑动时把手指下的字母交给
 * OnTouchingLetterChangedListener.onHit，抬起或取消时调用 onCancel。
 */
public class LetterIndexView extends View {

    public interface OnTouchingLetterChangedListener {
        /** The finger is on this letter ("↑" stands for the top of the list). */
        void onHit(String letter);

        /** The finger left the bar. */
        void onCancel();
    }

    private static final int TEXT_COLOR = Color.parseColor("#666666");
    private static final int HIT_COLOR = Color.parseColor("#4A90E2");
    private static final int PRESSED_BG = Color.parseColor("#22000000");

    /**
     * Index 0 is always "↑". choose and every onHit argument refer into this list.
     */
    private final List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private OnTouchingLetterChangedListener listener;
    /** Index of the letter under the finger, -1 when not touched. */
    private int choose = -1;

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        letters.add("↑");
        letters.addAll(Arrays.asList(getResources().getStringArray(R.array.letter_list)));
        paint.setTextAlign(Paint.Align.CENTER);
        // The text uses scaledDensity so it follows the user's font scale, while the bar's size
        // uses density.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content: a narrow bar with 16dp per letter
        int wantW = (int) (24 * density) + getPaddingLeft() + getPaddingRight();
        // For example, 20 entries at density 2.0 want 20 × 32 = 640 px plus padding. resolveSize
        // then yields to an exact or at-most parent size.
        int wantH = (int) (16 * density * letters.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    private float cellHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Cells are floats so rounding does not build up: a 600 px content height over 24 entries
        // gives 25 px cells.
        return letters.isEmpty() ? 0 : h * 1f / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (choose >= 0) {
            canvas.drawColor(PRESSED_BG);
        }
        float cell = cellHeight();
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the font box (top to bottom) in the cell; fm.top is negative, so subtracting it
        // reaches the baseline. With cell 25, top −11 and bottom 3: (25 − 14) / 2 + 11 = 16.5 px
        // below the cell top.
        float baselineOffset = (cell - (fm.bottom - fm.top)) / 2f - fm.top;
        for (int i = 0; i < letters.size(); i++) {
            boolean hit = i == choose;
            paint.setColor(hit ? HIT_COLOR : TEXT_COLOR);
            paint.setTypeface(hit ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(letters.get(i), cx, getPaddingTop() + i * cell + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                // This stops a scrolling parent from taking over while the finger slides along the
                // bar.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                float cell = cellHeight();
                if (cell <= 0) return true;
                // With cell 25, top padding 10 and y 62: (62 − 10) / 25 = 2.08, so index 2.
                // Touches above the first cell or below the last are clamped to the end entries.
                int index = (int) ((event.getY() - getPaddingTop()) / cell);
                index = Math.max(0, Math.min(letters.size() - 1, index));
                // Reporting only changes keeps a slide within one cell from calling onHit
                // repeatedly.
                if (index != choose) {
                    choose = index;
                    invalidate();
                    if (listener != null) listener.onHit(letters.get(index));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                if (listener != null) listener.onCancel();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
