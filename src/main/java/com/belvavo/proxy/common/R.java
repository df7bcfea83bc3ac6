package com.belvavo.proxy.common;

/**
 * A generated class to hold constant values for resources within your apk.
 */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int status_bar_bg = 2131034710;
  }

  public static final class id {
    private id() {}

    public static final int action_bar = 2131230768;
  }

}
