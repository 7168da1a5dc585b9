/*
 * Keeps a mark clamped to 0..5 and sizes itself to five 20dp cells plus padding, unless the parent
 * dictates otherwise. Touch positions become half-step marks through setRating. Each star is drawn
 * grey, then its marked fraction is painted over it in orange, and one Path is rebuilt for every
 * star.
 */
package com.ixvera.longdoctor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a mark from 0 to 5 in half steps; a touch sets the mark.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int ON_COLOR = Color.parseColor("#FF9D00");
    private static final int OFF_COLOR = Color.parseColor("#DDDDDD");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mStarMark;

    public StarBar(Context context) {
        super(context);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRating(float rating) {
        mStarMark = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public float getStarMark() {
        return mStarMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On a density of 2 a cell is 40px, so the preferred size is 200 by 40px plus padding;
        // resolveSize may shrink or override it.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        int width = resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float cell = starWidth();
        if (cell > 0 && (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)) {
            // Gives the position in star widths. With 60px cells and no padding, x 70 gives 1.167,
            // which doubles to 2.33 and rounds up to 3, so the mark becomes 1.5. Positions outside
            // the content are clamped by setRating to 0 or 5.
            float mark = (event.getX() - getPaddingLeft()) / cell;
            setRating((float) Math.ceil(mark * 2) / 2);
        }
        // Consuming the down event is what makes the moves that follow arrive here.
        return true;
    }

    private float starWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = starWidth();
        // Each star fits in 90% of half the smaller of the cell width and the content height, so
        // neighbouring stars do not touch.
        float radius = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom()) / 2f * 0.9f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            buildStar(cx, cy, radius);
            mPaint.setColor(OFF_COLOR);
            canvas.drawPath(mStar, mPaint);
            float filled = Math.max(0, Math.min(1, mStarMark - i));
            if (filled > 0) {
                canvas.save();
                // The clip shows the star's left part in proportion to filled: for a mark of 2.5,
                // star i 2 gets 0.5 and shows its left half orange.
                canvas.clipRect(cx - radius, cy - radius, cx - radius + 2 * radius * filled, cy + radius);
                mPaint.setColor(ON_COLOR);
                canvas.drawPath(mStar, mPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float radius) {
        mStar.reset();
        for (int k = 0; k < 10; k++) {
            // Ten points 36 degrees apart, starting straight up and alternating between the outer
            // radius and 45% of it, trace the five points.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? radius : radius * 0.45f;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
