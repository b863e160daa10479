package com.tortelin.liweile.util;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

import com.tortelin.liweile.util.rimg.RoundedImageView;

/**
 * An ImageView whose content is clipped to the largest centred circle (avatars).
 */
public class CircularImage extends RoundedImageView {

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void outline(Path path, int w, int h) {
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }
}
