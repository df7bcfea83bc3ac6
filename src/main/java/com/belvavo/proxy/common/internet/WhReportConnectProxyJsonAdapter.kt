/*
 * Converts WhReportConnectProxy objects to and from JSON objects using Moshi. Reading goes through
 * the object key by key, matches each name against a fixed option table, decodes the value with
 * one of five shared per-type adapters and keeps it in a local. The instance is built only after
 * the object closes: proxyInfo and requestIp go to the constructor, and the other twelve values
 * are assigned afterwards. Writing emits all fourteen keys in one fixed order using the same
 * adapters.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WhReportConnectProxyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WhReportConnectProxy>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches 0 to
   * 13 in fromJson must stay in the same order; inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("proxyInfo", "requestIp",
      "charType", "deviceId", "deviceNum", "firstTime", "googleId", "nation", "pkgName", "pkgNum",
      "proxy", "simId", "simNation", "whattime")

  private val whProxyInfoAdapter: JsonAdapter<WhProxyInfo> =
      moshi.adapter(WhProxyInfo::class.java, emptySet(), "proxyInfo")

  /**
   * One adapter serves all eight string properties, for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "requestIp")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "deviceNum")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "firstTime")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "proxy")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("WhReportConnectProxy").append(')')
    }

  /**
   * Each local starts as null so that a key that never appears can be told apart from one that was
   * read. If a key is repeated in the input, the later value overwrites the earlier one, so the
   * last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): WhReportConnectProxy {
    var proxyInfo: WhProxyInfo? = null
    var requestIp: String? = null
    var charType: String? = null
    var deviceId: String? = null
    var deviceNum: Int? = null
    var firstTime: Long? = null
    var googleId: String? = null
    var nation: String? = null
    var pkgName: String? = null
    var pkgNum: Int? = null
    var proxy: Boolean? = null
    var simId: String? = null
    var simNation: String? = null
    var whattime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any known key throws instead of leaving the local null, so a
        // null never reaches the fallbacks below.
        0 -> proxyInfo = whProxyInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proxyInfo",
            "proxyInfo", reader)
        1 -> requestIp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestIp",
            "requestIp", reader)
        2 -> charType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("charType",
            "charType", reader)
        3 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
        4 -> deviceNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceNum",
            "deviceNum", reader)
        5 -> firstTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstTime",
            "firstTime", reader)
        6 -> googleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("googleId",
            "googleId", reader)
        7 -> nation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nation", "nation",
            reader)
        8 -> pkgName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pkgName",
            "pkgName", reader)
        9 -> pkgNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pkgNum", "pkgNum",
            reader)
        10 -> proxy = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proxy", "proxy",
            reader)
        11 -> simId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("simId", "simId",
            reader)
        12 -> simNation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("simNation",
            "simNation", reader)
        13 -> whattime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("whattime",
            "whattime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well, or the next hasNext or selectName call would land
          // on it instead of on a name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, which leaves the reader positioned after this object for any
    // enclosing structure.
    reader.endObject()
    // Only proxyInfo and requestIp are required, and missingProperty throws if either key never
    // appeared. For example, an input holding only proxyInfo fails on requestIp even though
    // proxyInfo parsed.
    return WhReportConnectProxy(
      proxyInfo = proxyInfo ?: throw Util.missingProperty("proxyInfo", "proxyInfo", reader),
      requestIp = requestIp ?: throw Util.missingProperty("requestIp", "requestIp", reader)
    ).apply {
      // A key that is absent keeps the value the new instance already holds. So an input with just
      // proxyInfo and requestIp yields an object whose other twelve properties are the class's own
      // initial values.
      this.charType = charType ?: this.charType
      this.deviceId = deviceId ?: this.deviceId
      this.deviceNum = deviceNum ?: this.deviceNum
      this.firstTime = firstTime ?: this.firstTime
      this.googleId = googleId ?: this.googleId
      this.nation = nation ?: this.nation
      this.pkgName = pkgName ?: this.pkgName
      this.pkgNum = pkgNum ?: this.pkgNum
      this.proxy = proxy ?: this.proxy
      this.simId = simId ?: this.simId
      this.simNation = simNation ?: this.simNation
      this.whattime = whattime ?: this.whattime
    }
  }

  /**
   * Every key is written, including the optional ones, so the output always carries all fourteen
   * names in options order, and reading that output back sets every property.
   */
  override fun toJson(writer: JsonWriter, value_: WhReportConnectProxy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("proxyInfo")
    whProxyInfoAdapter.toJson(writer, value_.proxyInfo)
    writer.name("requestIp")
    stringAdapter.toJson(writer, value_.requestIp)
    writer.name("charType")
    stringAdapter.toJson(writer, value_.charType)
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("deviceNum")
    intAdapter.toJson(writer, value_.deviceNum)
    writer.name("firstTime")
    longAdapter.toJson(writer, value_.firstTime)
    writer.name("googleId")
    stringAdapter.toJson(writer, value_.googleId)
    writer.name("nation")
    stringAdapter.toJson(writer, value_.nation)
    writer.name("pkgName")
    stringAdapter.toJson(writer, value_.pkgName)
    writer.name("pkgNum")
    intAdapter.toJson(writer, value_.pkgNum)
    writer.name("proxy")
    booleanAdapter.toJson(writer, value_.proxy)
    writer.name("simId")
    stringAdapter.toJson(writer, value_.simId)
    writer.name("simNation")
    stringAdapter.toJson(writer, value_.simNation)
    writer.name("whattime")
    longAdapter.toJson(writer, value_.whattime)
    writer.endObject()
  }
}
