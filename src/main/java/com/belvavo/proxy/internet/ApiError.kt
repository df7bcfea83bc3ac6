/*
 * Pairs three negative error codes with messages: internal error, null data, empty response body.
 */
package com.belvavo.proxy.internet

object ApiError {
    const val ERR_CODE_INTERNAL = -999
    const val ERR_CODE_EMPTY_DATA = -777
    const val ERR_CODE_EMPTY = -888

    const val ERR_MSG_INTERNAL = "unknown internal error"
    const val ERR_MSG_EMPTY_DATA = "data is null"
    const val ERR_MSG_EMPTY = "response body is empty"

}
