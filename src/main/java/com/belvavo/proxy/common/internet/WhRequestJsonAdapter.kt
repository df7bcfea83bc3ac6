/*
 * Converts WhRequest objects to and from JSON objects with twelve named properties, handing each
 * value to a shared Moshi adapter for String, Int, Boolean or Long. Reading walks the object once,
 * matches names by their index in options, rejects explicit nulls and clears one bit of a mask for
 * each property found. When every property was present it calls the normal constructor; otherwise
 * it passes the mask to Kotlin's synthetic defaults constructor, which it looks up by reflection
 * once and caches. Writing emits all twelve properties in a fixed order.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [WhRequest]; properties absent from the JSON take the constructor defaults.
 */
class WhRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WhRequest>() {
  /**
   * The index of each name here is both its branch number in fromJson and the mask bit it clears,
   * so reordering names means changing both of those too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("charType", "deviceId",
      "deviceNum", "googleId", "nation", "pkgName", "pkgNum", "proxy", "simId", "simNation",
      "whattime", "firstTime")

  /**
   * This one adapter reads and writes all six String properties, just as intAdapter serves both
   * Int properties and longAdapter both Long ones.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "charType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "deviceNum")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "proxy")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "whattime")

  /**
   * Holds the synthetic constructor once the first partial read has looked it up, so later reads
   * skip the reflection; volatile so other threads see the stored value.
   */
  @Volatile
  private var constructorRef: Constructor<WhRequest>? = null

  override fun toString(): String {
    // Capacity 31 is the exact length of GeneratedJsonAdapter(WhRequest): 21 + 9 + 1 characters.
    val sb = StringBuilder(31)
    sb.append("GeneratedJsonAdapter(").append("WhRequest").append(')')
    return sb.toString()
  }

  override fun fromJson(reader: JsonReader): WhRequest {
    var charType: String? = null
    var deviceId: String? = null
    // Primitive slots start at 0 or false rather than null because the reflective constructor call
    // unboxes them even when their mask bit marks them as defaulted.
    var deviceNum: Int? = 0
    var googleId: String? = null
    var nation: String? = null
    var pkgName: String? = null
    var pkgNum: Int? = 0
    var proxy: Boolean? = false
    var simId: String? = null
    var simNation: String? = null
    var whattime: Long? = 0
    var firstTime: Long? = 0

    // Starts with all 32 bits set; each property read clears its own bit, so bit i still set after
    // the loop means property i was absent.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name is read again and overwrites the earlier value, and clearing its bit a
      // second time changes nothing.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          charType = this.stringAdapter.fromJson(reader)
          // An explicit JSON null throws instead of counting as absent; every property below
          // follows the same rule.
          if (charType == null) {
            throw Util.unexpectedNull("charType", "charType", reader)
          }
          // 0xfffffffe clears bit 0; each later branch clears the next bit, up to bit 11
          // (0xfffff7ff) for firstTime.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          deviceId = this.stringAdapter.fromJson(reader)
          if (deviceId == null) {
            throw Util.unexpectedNull("deviceId", "deviceId", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          deviceNum = this.intAdapter.fromJson(reader)
          if (deviceNum == null) {
            throw Util.unexpectedNull("deviceNum", "deviceNum", reader)
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          googleId = this.stringAdapter.fromJson(reader)
          if (googleId == null) {
            throw Util.unexpectedNull("googleId", "googleId", reader)
          }
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          nation = this.stringAdapter.fromJson(reader)
          if (nation == null) {
            throw Util.unexpectedNull("nation", "nation", reader)
          }
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          pkgName = this.stringAdapter.fromJson(reader)
          if (pkgName == null) {
            throw Util.unexpectedNull("pkgName", "pkgName", reader)
          }
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          pkgNum = this.intAdapter.fromJson(reader)
          if (pkgNum == null) {
            throw Util.unexpectedNull("pkgNum", "pkgNum", reader)
          }
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          proxy = this.booleanAdapter.fromJson(reader)
          if (proxy == null) {
            throw Util.unexpectedNull("proxy", "proxy", reader)
          }
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          simId = this.stringAdapter.fromJson(reader)
          if (simId == null) {
            throw Util.unexpectedNull("simId", "simId", reader)
          }
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          simNation = this.stringAdapter.fromJson(reader)
          if (simNation == null) {
            throw Util.unexpectedNull("simNation", "simNation", reader)
          }
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          whattime = this.longAdapter.fromJson(reader)
          if (whattime == null) {
            throw Util.unexpectedNull("whattime", "whattime", reader)
          }
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          firstTime = this.longAdapter.fromJson(reader)
          if (firstTime == null) {
            throw Util.unexpectedNull("firstTime", "firstTime", reader)
          }
          mask = mask and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // Only the low 12 bits can be cleared, so all twelve present gives exactly 0xfffff000.
    // Example: if only pkgNum is missing, bit 6 stays set, the mask is 0xfffff040, and the else
    // branch runs.
    if (mask == 0xfffff000.toInt()) {
      // All parameters with defaults are present.
      return WhRequest(
          charType = charType!!,
          deviceId = deviceId!!,
          deviceNum = deviceNum!!,
          googleId = googleId!!,
          nation = nation!!,
          pkgName = pkgName!!,
          pkgNum = pkgNum!!,
          proxy = proxy!!,
          simId = simId!!,
          simNation = simNation!!,
          whattime = whattime!!,
          firstTime = firstTime!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WhRequest> = this.constructorRef ?:
          WhRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, Boolean::class.java, String::class.java, String::class.java, Long::class.java, Long::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The lookup above lists the twelve property types in WhRequest's parameter order, then Int
      // for the mask and the marker class. Here the mask tells the constructor which arguments to
      // replace with defaults, absent strings go in as null under a set bit, and the final null
      // fills the marker parameter.
      return localConstructor.newInstance(charType, deviceId, deviceNum, googleId, nation, pkgName,
          pkgNum, proxy, simId, simNation, whattime, firstTime, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: WhRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including ones that equal their defaults, in the same order as
    // the names in options.
    writer.beginObject()
    writer.name("charType")
    this.stringAdapter.toJson(writer, value.charType)
    writer.name("deviceId")
    this.stringAdapter.toJson(writer, value.deviceId)
    writer.name("deviceNum")
    this.intAdapter.toJson(writer, value.deviceNum)
    writer.name("googleId")
    this.stringAdapter.toJson(writer, value.googleId)
    writer.name("nation")
    this.stringAdapter.toJson(writer, value.nation)
    writer.name("pkgName")
    this.stringAdapter.toJson(writer, value.pkgName)
    writer.name("pkgNum")
    this.intAdapter.toJson(writer, value.pkgNum)
    writer.name("proxy")
    this.booleanAdapter.toJson(writer, value.proxy)
    writer.name("simId")
    this.stringAdapter.toJson(writer, value.simId)
    writer.name("simNation")
    this.stringAdapter.toJson(writer, value.simNation)
    writer.name("whattime")
    this.longAdapter.toJson(writer, value.whattime)
    writer.name("firstTime")
    this.longAdapter.toJson(writer, value.firstTime)
    writer.endObject()
  }
}
