/*
 * Draws the image, then paints the four corners outside a quarter circle of radius cornerSize with
 * paint, so the image looks rounded when paint matches what sits behind the view. draw calls
 * super.draw first, and each corner method then builds one closed wedge path from the current
 * width and height, so the corners follow the view's size on every draw.
 */
package com.calnelor.limore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    /**
     * Corner radius in pixels; at the default 0 each corner path encloses no area.
     */
    public int cornerSize;

    public Paint paint;

    /**
     * Builds the wedge between the bottom-left corner and the arc: with cornerSize 10 and height
     * 100 it runs (0,90) to (0,100) to (10,100), then arcs over the oval (0,80)-(20,100) from 90°
     * to 180°, ending back at (0,90).
     */
    public final void drawBottomLeft(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerSize);
        path.lineTo(0, getHeight());
        path.lineTo(cornerSize, getHeight());
        RectF rectF = new RectF(0, getHeight() - cornerSize * 2, cornerSize * 2, getHeight());
        path.arcTo(rectF, 90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Start angle -90 is the oval's top point (c,0), and the negative sweep runs to its left point
     * (0,c), where the path began.
     */
    public final void drawTopLeft(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, cornerSize);
        path.lineTo(0, 0);
        path.lineTo(cornerSize, 0);
        RectF rectF = new RectF(0, 0, cornerSize * 2, cornerSize * 2);
        path.arcTo(rectF, -90, -90);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Start angle 0 is the oval's right point (w, h-c), and the 90° sweep ends at its bottom point
     * (w-c, h), where the path began.
     */
    public final void drawBottomRight(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - cornerSize, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerSize);
        RectF rectF = new RectF(getWidth() - cornerSize * 2, getHeight() - cornerSize * 2, getWidth(), getHeight());
        path.arcTo(rectF, 0, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    public final void drawTopRight(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerSize);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerSize, 0);
        RectF rectF = new RectF(getWidth() - cornerSize * 2, 0, getWidth(), 0 + cornerSize * 2);
        path.arcTo(rectF, -90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void draw(Canvas canvas) {
        // Runs first so the corner wedges are painted over the image rather than under it.
        super.draw(canvas);
        drawTopLeft(canvas);
        drawTopRight(canvas);
        drawBottomLeft(canvas);
        drawBottomRight(canvas);
    }

    public int getCornerSize() {
        return cornerSize;
    }

    public void setCornerSize(int cornerSize) {
        this.cornerSize = cornerSize;
    }

    protected RoundImageView() {
        super(null);
    }

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
