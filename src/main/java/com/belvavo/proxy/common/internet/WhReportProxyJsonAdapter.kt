/*
 * Converts WhReportProxy objects to and from JSON objects with Moshi. A single set of delegate
 * adapters, built once from the Moshi instance, handles the list, string, int, long and boolean
 * fields. fromJson reads the object key by key into local variables and builds the result only
 * after endObject, while toJson writes every field in a fixed order. resultList is the only key
 * that must be present; the other keys may be absent, but a key that is present may not hold JSON
 * null.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WhReportProxyJsonAdapter(moshi: Moshi) : JsonAdapter<WhReportProxy>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the branches in
   * fromJson; for example "deviceNum" is index 3 and lands in branch 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resultList", "charType",
      "deviceId", "deviceNum", "firstTime", "googleId", "nation", "pkgName", "pkgNum", "proxy",
      "simId", "simNation", "whattime")

  /**
   * The parameterized List type keeps the element type, so each array element is read and written
   * as WhProxyResult.
   */
  private val listOfWhProxyResultAdapter: JsonAdapter<List<WhProxyResult>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WhProxyResult::class.java),
      emptySet(), "resultList")

  /**
   * One adapter per value type is shared by every field of that type; for example this one serves
   * charType, deviceId, googleId, nation, pkgName, simId and simNation.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "charType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "deviceNum")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "firstTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "proxy")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WhReportProxy").append(')') }

  override fun fromJson(reader: JsonReader): WhReportProxy {
    // A null local means the key has not been seen yet; if a key repeats in the input, the later
    // value overwrites the earlier one.
    var resultList: List<WhProxyResult>? = null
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
        0 -> {
          // A key whose value is JSON null fails here, even for fields that could have been left
          // out of the input entirely.
          resultList = listOfWhProxyResultAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("resultList", "resultList", reader)
        }
        1 -> charType = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("charType", "charType", reader)
        2 -> deviceId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
        3 -> deviceNum = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("deviceNum", "deviceNum", reader)
        4 -> firstTime = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("firstTime", "firstTime", reader)
        5 -> googleId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("googleId", "googleId", reader)
        6 -> nation = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("nation", "nation", reader)
        7 -> pkgName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("pkgName", "pkgName", reader)
        8 -> pkgNum = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("pkgNum", "pkgNum", reader)
        9 -> proxy = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("proxy", "proxy", reader)
        10 -> simId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("simId", "simId", reader)
        11 -> simNation = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("simNation", "simNation", reader)
        12 -> whattime = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("whattime", "whattime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value leaves the reader at the next name, so an unknown key with a
          // nested object or array is passed over in one step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // resultList is the only constructor argument; if the key never appeared, missingProperty
    // throws and no object is built.
    return WhReportProxy(
        resultList = resultList ?: throw Util.missingProperty("resultList", "resultList", reader)
    ).apply {
      // For a key absent from the input the local is still null, so the property keeps the value
      // it had after construction; input holding only resultList and proxy changes just proxy.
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

  override fun toJson(writer: JsonWriter, value_: WhReportProxy?) {
    // A null top-level value is rejected, and the message directs callers to nullSafe() when null
    // output is wanted.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 13 names are written on every call, optional ones included, so the output always carries
    // every key.
    writer.beginObject()
    writer.name("resultList")
    listOfWhProxyResultAdapter.toJson(writer, value_.resultList)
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
