package com.tortelin.liweile.util.rimg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose content is clipped to a rounded rectangle. Works with any drawable, or none.
 */
public class RoundedImageView extends ImageView {
    private final Path path = new Path();
    private final float radius;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        outline(path, getWidth(), getHeight());
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }

    /** Adds the clip shape for a view of w x h to path. */
    protected void outline(Path path, int w, int h) {
        path.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }
}
