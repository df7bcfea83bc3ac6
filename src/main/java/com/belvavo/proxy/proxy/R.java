package com.belvavo.proxy.proxy;

/**
 * A generated class to hold constant values for resources within your apk.
 */
public final class R {
  private R() {}

}
