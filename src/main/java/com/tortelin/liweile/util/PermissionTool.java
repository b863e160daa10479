package com.tortelin.liweile.util;

import android.hardware.Camera;

public class PermissionTool {
    /**
     * Whether the camera can be opened now (permission granted and not in use).
     */
    public static boolean isCameraCanUse() {
        try {
            Camera camera = Camera.open();
            camera.release();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
