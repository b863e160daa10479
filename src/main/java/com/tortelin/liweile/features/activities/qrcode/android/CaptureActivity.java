/*
 * Runs a QR scanner whose camera lives only from onResume to onPause, while the preview surface
 * comes and goes through the SurfaceHolder callbacks. Preview starts from whichever side finds the
 * other ready: surfaceCreated starts it on a new surface, and onResume starts it when hasSurface
 * says the surface already exists. Each preview frame goes to onPreviewFrame, which decodes it on
 * the spot. The first successful decode stops further frame callbacks, opens UtilWebview with the
 * text and finishes the activity.
 */
package com.tortelin.liweile.features.activities.qrcode.android;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tortelin.liweile.R;
import com.tortelin.liweile.comment.BaseActivity;
import com.tortelin.liweile.features.activities.qrcode.UtilWebview;

import java.io.IOException;

/**
 * QR scanner: shows the camera preview and decodes each preview frame (NV21) with ZXing. The first
 * decoded text goes to UtilWebview (UtilWebview.URL), which resolves it through couponGo.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Camera camera;
    private SurfaceHolder holder;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed, so onResume can tell whether a
     * surface is already there to preview on.
     */
    private boolean hasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_capture);
        holder = ((SurfaceView) findViewById(R.id.sv_preview)).getHolder();
        // Registering here is what makes surfaceCreated and surfaceDestroyed keep hasSurface
        // current and start the preview.
        holder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh camera is opened on every resume because onPause releases the previous one and
        // nulls the field.
        camera = Camera.open();
        // This rotates only the on-screen preview for portrait; the bytes handed to onPreviewFrame
        // keep the sensor's orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        // After a pause without a stop the surface is still there and no surfaceCreated follows.
        if (hasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        // The callback is cleared before stopping and releasing, so no frame is delivered against
        // a released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        super.onPause();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // The checked IOException is rethrown unchecked, so a surface the camera cannot attach
            // to ends the activity with a crash.
            throw new RuntimeException(e);
        }
        camera.startPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // The size is read on every frame to interpret the buffer: the first width*height bytes
        // are the luminance plane, e.g. 921,600 bytes for 1280x720. The source uses only that
        // plane, with the crop covering the whole frame and no mirroring (false).
        Camera.Size size = cam.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Frames already queued could otherwise decode again and open a second UtilWebview
            // before finish takes effect.
            cam.setPreviewCallback(null);
            startActivity(new Intent(this, UtilWebview.class).putExtra(UtilWebview.URL, text));
            finish();
        } catch (ReaderException e) {
            // No readable code in this frame: wait for the next one.
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    protected void initEvent() {

    }
}
