/*
 * Single-method callback that receives one Country value when invoked.
 */
package com.tortelin.liweile.country;

/**
 * 点击后的操作
 */

public interface OnPick {
	void onPick(Country result);
}
