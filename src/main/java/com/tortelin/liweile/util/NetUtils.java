package com.tortelin.liweile.util;

/**
 * Server return codes.
 */
public class NetUtils {
    public static final String Return_Success = "0000";
}
