package com.belvavo.proxy.common;

/**
 * Generated ids of the data binding variables.
 */
public class BR {
    /**
     * Id 0 is data binding's reserved id meaning every variable at once.
     */
    public static final int _all = 0;
    public static final int index = 1;
    public static final int item = 2;
    public static final int vm = 3;
}
