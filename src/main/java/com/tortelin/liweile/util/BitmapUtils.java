/*
 * Helpers for picked photos. getPhotoPathFromContentUri turns a Uri into a file path, and compress
 * writes a smaller JPEG copy of that file to the cache directory and returns the new path.
 */
package com.tortelin.liweile.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.tortelin.liweile.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public enum BitmapUtils {
    INSTANCE;

    /** Longest side of a compressed copy, in pixels. */
    private static final int MAX_SIDE = 1024;

    /**
     * File path behind a gallery content Uri (or the path of a file Uri).
     */
    public String getPhotoPathFromContentUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Reads the DATA column of the first row; with no row, or when the resolver returns no
        // cursor, the result is null.
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Writes a scaled-down JPEG copy of the image into the app's cache dir and returns its path.
     */
    public String compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the power-of-two sample while half the longest side is still 1024 or more, so
        // the decoded longest side ends below 2048, not below 1024. Example: for 4000x3000, 2000
        // at sample 1 makes the sample 2, then 1000 stops the loop, and the image decodes at
        // 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File out = new File(App.getInstance().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
        } catch (IOException e) {
            // A write failure is only logged, and the path of the possibly incomplete file is
            // still returned.
            L.e("BitmapUtils", e.getMessage());
        }
        bitmap.recycle();
        return out.getAbsolutePath();
    }
}
