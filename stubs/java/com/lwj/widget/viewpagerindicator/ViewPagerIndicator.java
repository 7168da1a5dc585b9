// Stand-in for ViewPagerIndicator (com.lwj.widget.viewpagerindicator): a row of dots, the current
// page's dot filled, following the pager's page changes (page index modulo the dot count, so an
// endlessly looping pager works too).
package com.lwj.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int num;
    private int selected;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    public ViewPagerIndicator setViewPager(ViewPager viewPager, int num) {
        setNum(num);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
        return this;
    }

    public ViewPagerIndicator setNum(int num) {
        this.num = num;
        requestLayout();
        invalidate();
        return this;
    }

    private void select(int position) {
        selected = num > 0 ? position % num : 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (num * 2 * radius + Math.max(0, num - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = num * 2 * radius + Math.max(0, num - 1) * gap;
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < num; i++) {
            // Colours and sizes are fixed here and no XML attributes are read, unlike the library,
            // which takes them from its own layout attributes.
            paint.setColor(i == selected ? 0xFFFF9D00 : 0xFFBFBFBF);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
