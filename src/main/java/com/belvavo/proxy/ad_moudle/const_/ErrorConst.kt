/*
 * Error codes and their messages for ad failures. The codes count down from -999, and each code
 * except the unknown one is paired with a message.
 */
package com.belvavo.proxy.ad_moudle.const_

object ErrorConst {
    const val ERR_CODE_UNKNOWN = -999

    const val ERR_CODE_INIT = -998
    const val ERR_MSG_INIT = "target sdk is not init complete"

    const val ERR_CODE_ACTIVITY = -997
    const val ERR_MSG_ACTIVITY = "activity list of application is empty"

    const val ERR_CODE_NO_READY = -996
    const val ERR_MSG_NO_READY = "tradplus ad is not ready"

    const val ERR_CODE_NO_LOAD_NAV = -995
    const val ERR_MSG_NO_LOAD_NAV = "tradplus nav ad must be loaded in MainActivity"

    const val ERR_CODE_BAD_TOKEN_EXCEPTION = -994
    const val ERR_MSG_BAD_TOKEN_EXCEPTION = "this device ever catch a BadTokenException, do not load tradplus nav ad"

}
