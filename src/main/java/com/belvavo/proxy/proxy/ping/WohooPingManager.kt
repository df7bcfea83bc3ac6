/*
 * Measures each proxy's latency by running the system ping binary against its host, then ranks the
 * proxies once a whole round has reported. Call beginPing with the round size first, then
 * sendProxy once per proxy. saveProxy records each result under the shared mutex. On the last
 * expected result it posts pingComplete, builds the shortlist of fast proxies and sets running
 * back to false. getGoodProxy then draws from that shortlist.
 */
package com.belvavo.proxy.proxy.ping

import androidx.lifecycle.MutableLiveData
import com.belvavo.proxy.common.internet.WhProxy
import com.belvavo.proxy.common.internet.WhProxyResult
import com.belvavo.proxy.common.utils.WohooLog
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class WohooPingManager {
  val mutex = Mutex()
  private var gooderProxyList = listOf<WhProxy>()
  val proxyList = mutableListOf<WhProxy>()
  var proxyCount = 0
  var pingedCount = 0
  var beginTime: Long = 0
  private var goodestProxy: WhProxy? = null

  /**
   * Resets the round so that saveProxy's completion check counts only results for this size.
   */
  suspend fun beginPing(size: Int) {
    mutex.withLock {
      proxyList.clear()
      proxyCount = size
      pingedCount = 0
      beginTime = System.currentTimeMillis()
      running.postValue(true)
      WohooLog.i(TAG, "beginCount=$proxyCount")
    }
  }

  /**
   * A failed exec, or output without an rtt line, leaves DEFAULT_DELAY, so unreachable hosts still
   * count toward completion.
   */
  suspend fun sendProxy(proxy: WhProxy) = withContext(Dispatchers.IO) {
    var delay = DEFAULT_DELAY
    var process: Process? = null
    try {
      // -w 1 gives ping a one-second deadline for both probes.
      val command = "/system/bin/ping -c $CONNECT_TIMES -w 1 ${proxy.host}"
      process = Runtime.getRuntime().exec(command)
      BufferedReader(InputStreamReader(process.inputStream)).use { reader ->
        for (line in reader.lineSequence()) {
          if (line.startsWith("rtt")) {
            delay = getAvg(line)
            break
          }
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      // Ends the ping and closes its streams.
      process?.destroy()
    }
    proxy.delay = delay
    saveProxy(proxy)
  }

  // Takes the second value of the "a/b/c/d ms" ping summary as the average delay
  private fun getAvg(result: String): Int {
    // Example: "rtt min/avg/max/mdev = 10.1/20.5/30.2/4.0 ms" yields four parts, and "20.5"
    // truncates to 20.
    val start = result.indexOf("=").run { if (this == -1) 0 else this + 1 }
    val end = result.indexOf("ms").run { if (this == -1) result.length else this }
    val substring = result.trim().substring(start, end)
    val resultList = substring.split("/")
    if (resultList.size != 4) {
      return DEFAULT_DELAY
    }
    val avgStr = resultList[1]
    return try {
      avgStr.toDoubleOrNull()?.toInt() ?: DEFAULT_DELAY
    } catch (e: Exception) {
      e.printStackTrace()
      DEFAULT_DELAY
    }
  }

  private suspend fun saveProxy(proxy: WhProxy) = withContext(Dispatchers.IO) {
    mutex.withLock {
      WohooLog.i(TAG, "proxy=$pingedCount delay = ${proxy.delay}")
      // The first result always replaces null, and a tie keeps the earlier proxy.
      if ((goodestProxy?.delay ?: Int.MAX_VALUE) > proxy.delay) {
        goodestProxy = proxy
      }
      proxyList.add(proxy)
      pingedCount++
      if (pingedCount == proxyCount) {
        WohooLog.i(TAG, "totalTime=" + (System.currentTimeMillis() - beginTime))
        pingComplete.postValue(proxyList.map {
          WhProxyResult(it.delay, it.host, it.smallNation, it.nickName)
        })
        parseGooderList()
        running.postValue(false)
      }
    }
  }

  private fun parseGooderList() {
    if (proxyList.isEmpty()) {
      return
    }
    // The best of this round, so that no proxy of an earlier round is picked.
    goodestProxy = proxyList.minByOrNull { it.delay }
    var goodProxyList = proxyList.sortedBy {
      it.delay
    }.filter {
      // firstNation is a comma-separated list of codes compared without case, and a blank value
      // disables the filter.
      val nationList = firstNation.split(",")
        .map { str -> str.uppercase(Locale.US) }
        .filter { str -> str.isNotBlank() }
      nationList.isEmpty() || nationList.contains(it.smallNation.uppercase(Locale.US))
    }
    // Falls back to all proxies when none match the preferred nations.
    if (goodProxyList.isEmpty()) {
      goodProxyList = proxyList.sortedBy { it.delay }
    }
    //放宽条件，取最优代理的百分之20的范围内的代理ip
    if (goodProxyList.isNotEmpty()) {
      // Example: a best delay of 50 gives a limit of 60, so 59 is kept and 60 is dropped.
      val bestDelayRange = (goodProxyList.first().delay * 1.2f).roundToInt()
      gooderProxyList = goodProxyList.filter { it.delay < bestDelayRange }
    }
  }

  /**
   * Before any round completes, this can return null.
   */
  fun getGoodProxy(): WhProxy? {
    if (gooderProxyList.isNotEmpty()) {
      return gooderProxyList.random()
    }
    return goodestProxy
  }

  companion object {
    private val TAG = "WohooPingManager"
    private const val CONNECT_TIMES = 2
    val DEFAULT_DELAY = 1000

    val mInstance by lazy {
      WohooPingManager()
    }
    val pingComplete = MutableLiveData<List<WhProxyResult>>()

    val running = MutableLiveData<Boolean>(false)
    var firstNation = ""
  }
}
