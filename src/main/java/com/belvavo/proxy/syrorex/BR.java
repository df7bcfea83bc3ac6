package com.belvavo.proxy.syrorex;

/**
 * Generated ids of the data binding variables.
 */
public class BR {
    /**
     * These ids equal those in com.belvavo.proxy.common.BR for the same names.
     */
    public static final int _all = 0;
    public static final int index = 1;
    public static final int item = 2;
    public static final int vm = 3;
}
