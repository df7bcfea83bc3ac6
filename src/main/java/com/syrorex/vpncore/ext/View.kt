/*
 * Routes a view's clicks into a coroutine actor on the main dispatcher, which runs the suspend
 * action for one click at a time.
 */
package com.syrorex.vpncore.ext

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor

/** 防抖收集 View#onClick 事件 */
@OptIn(ObsoleteCoroutinesApi::class)
fun View.onClick(scope: CoroutineScope, action: suspend (View) -> Unit): SendChannel<View> {
    val eventActor = scope.actor<View>(Dispatchers.Main.immediate) {
        for (event in channel) action(event)
    }
    // trySend never suspends, and the actor's default channel has no buffer, so a click arriving
    // while the action is still running is dropped.
    setOnClickListener { eventActor.trySend(it) }
    return eventActor
}
