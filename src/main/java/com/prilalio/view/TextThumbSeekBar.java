/*
 * Draws the seek bar's current progress number centred on the thumb and, when both arrow GIFs
 * decode, plays them on either side of the thumb. The constructor sets up the text paint and
 * decodes both movies once. Each onDraw then draws the text, advances a shared animation clock and
 * calls invalidate, so drawing repeats continuously.
 */
package com.prilalio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.prilalio.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 改变了Thumb，带文字及动效
 */
public class TextThumbSeekBar extends AppCompatSeekBar {
    private static final int DEFAULT_MOVIE_DURATION = 1000; //默认 1s
    private int mCurrentAnimationTime = 0; // 动画时间
    private TextPaint mTextPaint = new TextPaint(); // 画笔
    private Movie mLeftMovie;
    private Movie mRightMovie;
    private long mMovieStart; // 开始时间

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setColor(context.getResources().getColor(R.color.tv_p));
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.thumb_text_size));
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mLeftMovie = decodeRawMovie(R.raw.arrow_left);
        mRightMovie = decodeRawMovie(R.raw.arrow_right);
    }

    /**
     * Decodes a raw GIF resource into a Movie and closes the stream whether decoding returns or
     * throws; a failure while closing is ignored and does not affect the returned Movie.
     */
    private Movie decodeRawMovie(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            return Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The first call fixes the start time; later calls give the position inside one loop of the
     * right movie. For example, start 5000, now 7300 and duration 1000 give 300. A movie reporting
     * duration 0 uses the 1s default, which also keeps the modulo from dividing by zero.
     */
    private void updateAnimationTime() {
        long now = SystemClock.uptimeMillis();
        if (mMovieStart == 0) mMovieStart = now;
        int dur = mRightMovie.duration();
        if (dur == 0) dur = DEFAULT_MOVIE_DURATION;
        mCurrentAnimationTime = (int) ((now - mMovieStart) % dur);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制文字
        float top = mTextPaint.ascent();
        float bottom = mTextPaint.descent();
        float textHeight = bottom - top;
        Rect bound = getThumb().getBounds();
        int width = bound.width();
        int height = bound.height();
        float verticalMargin = 0;
        float horizontalMargin = 10;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        int left = (int) (bound.left + width / 2f - horizontalMargin / 2);
        // Baseline for the text: ascent is negative, so subtracting it moves the baseline down.
        // With bound.top 0, height 40, ascent -30 and descent 8 this gives 0 + 20 + 19 + 30 = 69.
        int top2 = (int) (bound.top + height / 2f + textHeight / 2 - verticalMargin / 2 - top);
        canvas.drawText(String.valueOf(this.getProgress()), left, top2, mTextPaint);

        // Movie.decodeStream gives null for a GIF it can't decode: then only the number is drawn.
        if (mLeftMovie == null || mRightMovie == null) return;
        // A count of frames drawn per pass, not a time. At animation time 300, t is 30, so frames
        // 0, 30 … 270 are drawn over one another at the same spot.
        int duration = 10;
        int start = 0;
        updateAnimationTime(); //绘制左右两侧动画
        int relTime = mCurrentAnimationTime - start;
        int t = relTime / duration;
        for (int i = 0; i < duration; i++) {
            mRightMovie.setTime(i * t + start);
            // The right arrow starts at the thumb's right edge and the left arrow ends at its left
            // edge; both are offset from the text baseline by half the right movie's height.
            mRightMovie.draw(canvas, bound.right, top2 - mRightMovie.height() / 2);
            mLeftMovie.setTime(i * t + start);
            mLeftMovie.draw(canvas, bound.left - mLeftMovie.width(), top2 - mRightMovie.height() / 2);
        }
        // Requests another frame, so the arrows keep animating for as long as the view is drawn.
        invalidate();
    }
}
