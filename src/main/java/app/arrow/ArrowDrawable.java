/*
 * Draws a filled, downward-pointing arrow sized to the drawable's bounds, using the inherited
 * paint, and keeps its outline in path between draws.
 */
package app.arrow;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import drawables.BaseDrawable;

public class ArrowDrawable extends BaseDrawable {

    public final Path path = new Path();
    /**
     * This is the size the cached path was built for. Starting at 0 forces a build on the first
     * draw with non-empty bounds.
     */
    public int w = 0, h = 0;

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        final int w = bounds.width(), h = bounds.height();
        // Rebuild the down-pointing arrow only when the bounds change
        if (this.w != w || this.h != h) {
            // The shaft width is 30/225 of the width in integer math: w=225 gives sw=30, and w=100
            // gives 3000/225=13.
            final int sw = (w * 30) / 225;
            path.reset();
            final float sw2 = sw * 0.7071067811865475f;
            final float sww = sw / 0.7071067811865475f;
            // The outline runs from the bottom tip to the left wing, inward along the head, up the
            // shaft's left side, across its top, then down the right side and out to the right
            // wing.
            path.moveTo(w / 2.0f, h);
            path.lineTo(0, h / 2.0f);
            path.lineTo(sw2, h / 2.0f - sw2);
            path.lineTo(w / 2.0f - sw / 2.0f, h - sww - sw / 2.0f);
            path.lineTo(w / 2.0f - sw / 2.0f, 0);
            path.lineTo(w / 2.0f + sw / 2.0f, 0);
            path.lineTo(w / 2.0f + sw / 2.0f, h - sww - sw / 2.0f);
            path.lineTo(w - sw2, h / 2.0f - sw2);
            path.lineTo(w, h / 2.0f);
            path.close();
            this.w = w;
            this.h = h;
        }
        canvas.drawPath(path, paint);
    }

}
