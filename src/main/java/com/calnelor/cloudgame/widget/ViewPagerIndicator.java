/*
 * Page indicator that draws centred marks for pageCount pages in one of five styles chosen by
 * indicatorStyle. onDraw moves the origin to the view centre, reapplies the colours to both
 * paints, derives itemSpacing from mode, then draws unselected marks with normalPaint and, in
 * styles 0, 1 and 4, the selected mark with selectedPaint. Callers set the position fields
 * directly. The paints, path and dot arrays are never assigned in this class, so they must be set
 * before the first draw.
 */
package com.calnelor.cloudgame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * @描述: (ViewPager指示器)
 */
public class ViewPagerIndicator extends View {

    public static class IndicatorDot {
        float left;
        float top;
        float right;
        float bottom;

        float centerX;
        float centerY;
    }

    /**
     * 当前位置
     */
    public int currentPosition;
    /**
     * 页面数
     */
    public int pageCount;
    /**
     * Fraction of the way from currentPosition to the next page; drawAltStyleTwo treats 0.5 as the
     * point where its two dots trade sizes.
     */
    public float positionOffset;
    /**
     * 选中，非选中颜色
     */
    public int selectedColor, normalColor;
    /**
     * 间距模式。0:间距为半径的3倍，2:按控件宽度平均分配
     */
    public int mode;
    /**
     * 半径，圆点样式时表示圆的半径，线条样式时表示线的宽度
     */
    public float radius;
    /**
     * 两个点之间的间距
     */
    public float itemSpacing;
    /**
     * Distance the selected mark has moved from the first slot. Styles 0 and 1 add it to the first
     * slot's x, so resting on page k needs k * itemSpacing. Style 4 recomputes it as
     * (currentPosition + positionOffset) * itemSpacing except on the last page.
     */
    public float slideOffsetPx;
    public Path path;
    public boolean reversed;

    /**
     * 指示器样式。0:标准线指示器，1:滑动指示器，2:带圆角矩形背景指示器，3:交替线指示器，4:交替圆点指示器
     */
    public int indicatorStyle;
    /**
     * Only element 0 of each array is used, so each needs at least one entry.
     */
    public IndicatorDot[] leftDots;
    public IndicatorDot[] rightDots;
    public Paint selectedPaint, normalPaint;
    /**
     * 线条样式时，线条的长度
     */
    public float lineLength;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * On the last page only, moves rightDots[0] one radius left of the first slot. For example,
     * pageCount 3, itemSpacing 30 and radius 5 give centerX -35, left -40 and right -30. centerY
     * is left untouched.
     */
    public final void prepare() {
        IndicatorDot dot = rightDots[0];
        if (currentPosition == pageCount - 1) {
            dot.centerX = -(pageCount - 1) * 0.5f * itemSpacing
                    - radius;
            dot.left = dot.centerX - radius;
            dot.right = dot.centerX + radius;
            dot.top = -radius;
            dot.bottom = radius;
        }
    }

    /**
     * Used by style 3: it updates rightDots[0] through prepare and empties path, and puts nothing
     * on the canvas itself.
     */
    public final void drawAltStyleOne(final Canvas canvas) {

        prepare();
        path.reset();

        IndicatorDot dot = rightDots[0];
    }

    /**
     * Style 4: two selected circles stretch between the current and next slots and swap which one
     * is larger at offset 0.5. Their positions are then stored in leftDots[0] and rightDots[0].
     */
    public final void drawAltStyleTwo(final Canvas canvas) {
        float rightDotX;
        float leftDotX;
        float rightDotRadius;
        float leftDotRadius;

        leftDotRadius = radius / 2;
        // Last page, forward: up to offset 0.5 the left dot slides from the last slot to the
        // first, and after that the right dot follows, so both end at the first slot.
        if (currentPosition == pageCount - 1 && !reversed) {
            if (positionOffset <= 0.5) {
                rightDotX = -(pageCount - 1) * 0.5f * itemSpacing
                        + (pageCount - 1) * itemSpacing;
                leftDotX = -(pageCount - 1) * 0.5f * itemSpacing
                        + (0.5f - positionOffset) / 0.5f * (pageCount - 1) * itemSpacing;
                rightDotRadius = radius * positionOffset;
                leftDotRadius += (radius - leftDotRadius) * (0.5f - positionOffset) / 0.5f;
            } else {
                rightDotX = -(pageCount - 1) * 0.5f * itemSpacing
                        + (1 - positionOffset) / 0.5f * (pageCount - 1) * itemSpacing;
                leftDotX = -(pageCount - 1) * 0.5f * itemSpacing;
                rightDotRadius = radius * positionOffset;
            }
        } else if (currentPosition == pageCount - 1 && reversed) {
            if (positionOffset >= 0.5) {
                rightDotX = -(pageCount - 1) * 0.5f * itemSpacing
                        + (1 - positionOffset) / 0.5f * (pageCount - 1) * itemSpacing;
                leftDotX = -(pageCount - 1) * 0.5f * itemSpacing;
                rightDotRadius = leftDotRadius + (radius - leftDotRadius)
                        * (-0.5f + positionOffset) / 0.5f;
                leftDotRadius = radius * (1 - positionOffset);
            } else {
                rightDotX = -(pageCount - 1) * 0.5f * itemSpacing
                        + (pageCount - 1) * itemSpacing;
                leftDotX = -(pageCount - 1) * 0.5f * itemSpacing
                        + (0.5f - positionOffset) / 0.5f * (pageCount - 1) * itemSpacing;
                rightDotRadius = leftDotRadius;
                leftDotRadius = radius * (1 - positionOffset);
            }
        } else if (reversed) {
            slideOffsetPx = (currentPosition + positionOffset) * itemSpacing;
            if (positionOffset >= 0.5) {
                rightDotX = -(pageCount - 1) * 0.5f * itemSpacing + (currentPosition + 1) * itemSpacing;
                leftDotX = -(pageCount - 1) * 0.5f * itemSpacing
                        + (currentPosition + (positionOffset - 0.5f) / 0.5f)
                        * itemSpacing;
                leftDotRadius += (radius - leftDotRadius) * (positionOffset - 0.5f) / 0.5f;
                rightDotRadius = radius * (1 - positionOffset);
            } else {
                rightDotX = -(pageCount - 1) * 0.5f * itemSpacing
                        + (currentPosition + positionOffset / 0.5f) * itemSpacing;
                leftDotX = -(pageCount - 1) * 0.5f * itemSpacing + currentPosition * itemSpacing;
                rightDotRadius = radius * (1 - positionOffset);
            }
        } else {
            slideOffsetPx = (currentPosition + positionOffset) * itemSpacing;
            // Example: pageCount 3, itemSpacing 30, radius 10, currentPosition 0 and offset 0.25
            // give rightDotX -15, leftDotX -30, rightDotRadius 7.5 and leftDotRadius 2.5.
            if (positionOffset <= 0.5) {
                rightDotX = -(pageCount - 1) * 0.5f * itemSpacing
                        + (currentPosition + positionOffset / 0.5f) * itemSpacing;
                leftDotX = -(pageCount - 1) * 0.5f * itemSpacing + currentPosition * itemSpacing;
                rightDotRadius = leftDotRadius + (radius - leftDotRadius) * (0.5f - positionOffset) / 0.5f;
                leftDotRadius = radius * positionOffset;
            } else {
                rightDotX = -(pageCount - 1) * 0.5f * itemSpacing + (currentPosition + 1) * itemSpacing;
                leftDotX = -(pageCount - 1) * 0.5f * itemSpacing
                        + (currentPosition + (positionOffset - 0.5f) / 0.5f) * itemSpacing;
                rightDotRadius = leftDotRadius;
                leftDotRadius = radius * positionOffset;
            }
        }
        // The circle at rightDotX takes leftDotRadius and the one at leftDotX takes
        // rightDotRadius, so the example above draws radius 2.5 at -15 and radius 7.5 at -30.
        canvas.drawCircle(rightDotX, 0, leftDotRadius, selectedPaint);
        canvas.drawCircle(leftDotX, 0, rightDotRadius, selectedPaint);

        // leftDots[0] gets a box around the first slot on every call, while its centerX follows
        // leftDotX.
        IndicatorDot dot = leftDots[0];
        dot.left = -(pageCount - 1) * 0.5f * itemSpacing
                - radius;
        dot.right = -(pageCount - 1) * 0.5f * itemSpacing
                + radius;
        dot.top = -radius;
        dot.bottom = radius;
        dot.centerX = leftDotX;
        dot.centerY = 0;

        dot = rightDots[0];
        dot.left = rightDotX - radius;
        dot.right = rightDotX + radius;
        dot.top = -radius;
        dot.bottom = radius;
        dot.centerX = rightDotX;
        dot.centerY = 0;

    }

    /**
     * Runs on each draw, so colour changes show on the next invalidate. Stroke widths reset to 3
     * here, and style 0 then overrides them with radius.
     */
    public final void initPaints() {
        selectedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        selectedPaint.setColor(selectedColor);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setStrokeWidth(3);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setColor(normalColor);
        normalPaint.setAntiAlias(true);
        normalPaint.setStrokeWidth(3);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pages nothing is drawn, which also keeps the integer divisions by pageCount in
        // mode 2 from dividing by zero.
        if (pageCount <= 0) return;

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // With the origin at the centre, styles other than 2 place slot i at -(pageCount - 1) *
        // 0.5 * itemSpacing + i * itemSpacing; for example, three pages 30 apart sit at -30, 0 and
        // 30.
        canvas.translate(width / 2, height / 2);
        initPaints();
        int i;
        // Mode 0 ties spacing to radius, so radius 5 gives 15; mode 2 splits the width; any other
        // mode keeps the caller's itemSpacing.
        switch (mode) {
            case 0:
                itemSpacing = radius * 3;
                break;
            case 2:
                // Style 2 divides by pageCount + 1 because the current page's pill spans two
                // slots. Both divisions are integer, so width 100 with 3 pages gives 25 here and
                // 33 otherwise.
                if (indicatorStyle == 2) {
                    itemSpacing = width / (pageCount + 1);
                } else {
                    itemSpacing = width / pageCount;
                }
                break;
            default:
                break;
        }
        switch (indicatorStyle) {
            case 0:
                // Draws a dash of lineLength centred on each slot; for example, lineLength 20 with
                // slots at -30, 0 and 30 gives dashes -40 to -20, -10 to 10 and 20 to 40.
                normalPaint.setStrokeWidth(radius);
                float startX = -(pageCount - 1) * 0.5f * itemSpacing
                        - lineLength / 2;
                float stopX = -(pageCount - 1) * 0.5f * itemSpacing
                        + lineLength / 2;
                for (i = 0; i < pageCount; i++) {
                    canvas.drawLine(startX + i * itemSpacing, 0,
                            stopX + i * itemSpacing, 0, normalPaint);
                }
                selectedPaint.setStrokeWidth(radius);
                float leftX = -(pageCount - 1) * 0.5f * itemSpacing - lineLength / 2 + slideOffsetPx;
                float rightX = -(pageCount - 1) * 0.5f * itemSpacing + lineLength / 2 + slideOffsetPx;
                canvas.drawLine(leftX, 0, rightX, 0, selectedPaint);
                break;
            case 1:
                for (i = 0; i < pageCount; i++) {
                    canvas.drawCircle(-(pageCount - 1) * 0.5f * itemSpacing
                            + i * itemSpacing, 0, radius, normalPaint);
                }
                canvas.drawCircle(-(pageCount - 1) * 0.5f * itemSpacing
                        + slideOffsetPx, 0, radius, selectedPaint);
                break;
            case 2:
                // Style 2 uses slots -pageCount * 0.5 * itemSpacing + i * itemSpacing for i from 0
                // to pageCount, drawing only with normalPaint. On the last page, a pill at slot 0
                // widens by slideOffsetPx and a second pill's left edge moves right by
                // slideOffsetPx.
                if (currentPosition == pageCount - 1) {
                    leftX = -pageCount * 0.5f * itemSpacing
                            - radius;
                    rightX = leftX + radius * 2 + slideOffsetPx;
                    RectF rectF = new RectF(leftX, -radius, rightX, radius);
                    canvas.drawRoundRect(rectF, radius, radius, normalPaint);
                    // 其余圆点以第一个圆角矩形的右端为起点排列
                    float firstRectRight = rightX;

                    leftX = -pageCount * 0.5f * itemSpacing + pageCount * itemSpacing
                            + radius;
                    rightX = leftX - radius * 2 - itemSpacing + slideOffsetPx;
                    rectF = new RectF(rightX, -radius, leftX, radius);
                    canvas.drawRoundRect(rectF, radius, radius, normalPaint);
                    for (i = 1; i < pageCount; i++) {
                        canvas.drawCircle(
                                firstRectRight - radius + i * itemSpacing,
                                0, radius, normalPaint);
                    }
                } else {
                    // The current page is a pill over its slot and the next, narrowing as
                    // slideOffsetPx grows. For example, width 100, 3 pages, radius 5,
                    // currentPosition 0 and no offset give a pill from -42.5 to -7.5, a pill from
                    // 7.5 to 17.5 and a dot at 37.5.
                    leftX = -pageCount * 0.5f * itemSpacing + currentPosition * itemSpacing
                            - radius;
                    rightX = leftX + radius * 2 + itemSpacing - slideOffsetPx;
                    RectF rectF = new RectF(leftX, -radius, rightX, radius);
                    canvas.drawRoundRect(rectF, radius, radius, normalPaint);

                    if (currentPosition < pageCount - 1) {
                        leftX = -pageCount * 0.5f * itemSpacing + (currentPosition + 2) * itemSpacing
                                + radius;
                        rightX = leftX - radius * 2 - slideOffsetPx;
                        rectF = new RectF(rightX, -radius, leftX, radius);
                        canvas.drawRoundRect(rectF, radius, radius, normalPaint);
                    }
                    // Later pages start at slot currentPosition + 3 and earlier ones keep their
                    // own slot, because the pill takes two slots.
                    for (i = currentPosition + 3; i <= pageCount; i++) {
                        canvas.drawCircle(-pageCount * 0.5f * itemSpacing + i * itemSpacing
                                , 0, radius, normalPaint);
                    }

                    for (i = currentPosition - 1; i >= 0; i--) {
                        canvas.drawCircle(-pageCount * 0.5f * itemSpacing + i * itemSpacing,
                                0, radius, normalPaint);
                    }
                }
                break;
            case 3:
                for (i = 0; i < pageCount; i++) {
                    canvas.drawCircle(-(pageCount - 1) * 0.5f * itemSpacing + i * itemSpacing
                            , 0, radius, normalPaint);
                }
                drawAltStyleOne(canvas);
                break;
            case 4:
                for (i = 0; i < pageCount; i++) {
                    canvas.drawCircle(-(pageCount - 1) * 0.5f * itemSpacing + i * itemSpacing
                            , 0, radius, normalPaint);
                }
                drawAltStyleTwo(canvas);
                break;
            default:
                break;
        }
    }

}
