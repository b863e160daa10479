package com.tortelin.liweile.util.pullrefreshload;

/**
 * The same helper under the name most screens use (including RcSwipeRefreshHelpers.OnSwipeRefreshListener).
 */
public class RcSwipeRefreshHelpers extends RcSwipeRefreshHelper {
}
