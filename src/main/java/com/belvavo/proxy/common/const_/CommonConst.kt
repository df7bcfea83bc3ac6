/*
 * Integer states 1 to 3; CommonActivity.outside starts at REQUESTING.
 */
package com.belvavo.proxy.common.const_

object CommonConst {
        const val REQUESTING = 1
        const val REQUEST_TRUE = 2
        const val REQUEST_FALSE = 3

}
