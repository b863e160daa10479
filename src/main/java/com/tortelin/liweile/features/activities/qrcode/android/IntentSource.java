package com.tortelin.liweile.features.activities.qrcode.android;

/**
 * Possible origins of a scan request, with NONE standing for none.
 */
public enum IntentSource {

  NATIVE_APP_INTENT, PRODUCT_SEARCH_LINK, ZXING_LINK, NONE
}
