package com.belvavo.proxy.syrorex.utils

import android.view.WindowManager
import com.belvavo.proxy.common.global.whShare

/**
 * The app's handler of uncaught exceptions: a BadTokenException (a window shown for a gone
 * activity) is recorded under SPKEY_EVER_BAD_TOKEN_EXCEPTION, anything else goes on to the
 * handler that was there before.
 */
class CatchExceptionUtils private constructor() : Thread.UncaughtExceptionHandler {
    private var previous: Thread.UncaughtExceptionHandler? = null

    fun init() {
        previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, e: Throwable) {
        if (generateSequence(e) { it.cause }.any { it is WindowManager.BadTokenException }) {
            whShare.edit().putBoolean("SPKEY_EVER_BAD_TOKEN_EXCEPTION", true).commit()
        } else {
            previous?.uncaughtException(thread, e)
        }
    }

    companion object {
        val mInstance by lazy { CatchExceptionUtils() }
    }
}
