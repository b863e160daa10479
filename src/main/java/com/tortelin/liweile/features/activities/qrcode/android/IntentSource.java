package com.tortelin.liweile.features.activities.qrcode.android;

/**
 * Possible origins of a scan request.
 */
public enum IntentSource {

  NATIVE_APP_INTENT, PRODUCT_SEARCH_LINK, ZXING_LINK, NONE
}
