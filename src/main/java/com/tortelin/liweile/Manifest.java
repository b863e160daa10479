/*
 * Holds the name of the push message permission as a string constant.
 */
package com.tortelin.liweile;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.tortelin.liweile.fanti.permission.JPUSH_MESSAGE";
  }
}
