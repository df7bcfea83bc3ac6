package com.telnelor

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Under Robolectric like the other tests: the native library loads into one class loader only.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WohooCryptUtilsTest {

    @Test
    fun bothFormatsRoundTripAndGarbageThrows() {
        val plain = "{\"code\":200}".toByteArray()
        val wire = WohooCryptUtils.encryptAESData(plain)
        val cache = WohooCryptUtils.encryptData(plain)
        assertFalse(wire.contentEquals(plain))
        assertArrayEquals(plain, WohooCryptUtils.decryptAESData(wire))
        assertArrayEquals(plain, WohooCryptUtils.decryptData(cache))
        // Each format has its own key, and bytes that were never encrypted don't decrypt.
        assertThrows(IllegalArgumentException::class.java) { WohooCryptUtils.decryptData(wire) }
        assertThrows(IllegalArgumentException::class.java) { WohooCryptUtils.decryptAESData(ByteArray(40) { it.toByte() }) }
        assertThrows(IllegalArgumentException::class.java) { WohooCryptUtils.decryptAESData(plain) }
    }
}
