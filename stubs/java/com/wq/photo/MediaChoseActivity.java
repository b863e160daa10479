// Stand-in for the photo picker library's com.wq.photo.MediaChoseActivity (the device gallery). It
// has no screen: it picks, newest first, up to max_chose_count images (jpg/jpeg/png) found in the
// public Pictures folder and the app's own external Pictures folder, and returns their paths as the
// ArrayList<String> extra "data" (RESULT_OK); with no image on the device it returns RESULT_CANCELED.
package com.wq.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaChoseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // chose_mode 0 picks a single image, 1 several.
        int max = getIntent().getIntExtra("chose_mode", 1) == 0 ? 1 : getIntent().getIntExtra("max_chose_count", 9);
        List<File> images = new ArrayList<File>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        collect(getExternalFilesDir(Environment.DIRECTORY_PICTURES), images);
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        ArrayList<String> data = new ArrayList<String>();
        for (int i = 0; i < images.size() && i < max; i++) {
            data.add(images.get(i).getAbsolutePath());
        }
        if (data.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("data", data));
        }
        finish();
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                out.add(f);
            }
        }
    }
}
