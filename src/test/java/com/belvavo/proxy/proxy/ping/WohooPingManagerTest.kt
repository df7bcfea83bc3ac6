package com.belvavo.proxy.proxy.ping

import android.app.Application
import com.belvavo.proxy.common.internet.WhProxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Pings for real with the device's /system/bin/ping (.ci/run links the host's ping there).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WohooPingManagerTest {
    private val us = WhProxy(host = "127.0.0.1", smallNation = "US")
    private val jp = WhProxy(host = "localhost", smallNation = "JP")
    private val de = WhProxy(host = "vpn-de.invalid", smallNation = "DE")

    private fun ping(firstNation: String): WhProxy? = runBlocking {
        WohooPingManager.firstNation = firstNation
        val manager = WohooPingManager()
        manager.beginPing(3)
        listOf(us, jp, de).forEach { manager.sendProxy(it.copy()) }
        manager.getGoodProxy()
    }

    @Test
    fun delaysComeFromThePingSummaryAndTheFirstNationIsPreferred() {
        val chosen = ping("")!!
        // A reachable host's average is read from the summary; one without a summary keeps the default.
        assertTrue(chosen.delay < WohooPingManager.DEFAULT_DELAY)
        assertTrue(chosen.smallNation in listOf("US", "JP"))
        // A first nation wins over a faster proxy elsewhere, and the match ignores case.
        val german = ping("de")!!
        assertEquals("DE" to WohooPingManager.DEFAULT_DELAY, german.smallNation to german.delay)
    }
}
