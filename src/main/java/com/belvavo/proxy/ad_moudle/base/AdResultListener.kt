package com.belvavo.proxy.ad_moudle.base

/**
 * Factories report a missing context or activity here as onLoadFailed with
 * ErrorConst.ERR_CODE_ACTIVITY.
 */
interface AdResultListener {
    fun onLoadFailed(code:Int,message:String)
    fun onLoadSuccess(product:BaseProduct)
}
