package com.tortelin.liweile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {
    /**
     * Server timeline (Unix seconds) as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time * 1000));
    }

    /**
     * Server timeline (Unix seconds) as "yyyy-MM-dd".
     */
    public static String getDates(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time * 1000));
    }

    /**
     * Adds the bitmap to the device's image gallery as a JPEG.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        String name = System.currentTimeMillis() + ".jpg";
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, name, name);
    }
}
