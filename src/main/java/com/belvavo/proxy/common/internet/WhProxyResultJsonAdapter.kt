/*
 * Converts WhProxyResult to and from a JSON object with Moshi. fromJson matches each key against a
 * fixed name table and fills nullable locals. It skips unknown keys, and builds the result only
 * after the closing brace, throwing if any field was null or absent. toJson writes all four fields
 * in a fixed order.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WhProxyResultJsonAdapter(moshi: Moshi) : JsonAdapter<WhProxyResult>() {
  /**
   * Each name's position here is the branch number returned by selectName in fromJson, so
   * reordering this list would send values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("delay", "host", "nation",
      "nickName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "delay")

  /**
   * One String adapter serves host, nation and nickName alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "host")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WhProxyResult").append(')') }

  override fun fromJson(reader: JsonReader): WhProxyResult {
    // These locals stay null until their key is read, so a null after the loop means the key never
    // appeared; a repeated key simply overwrites the earlier value.
    var delay: Int? = null
    var host: String? = null
    var nation: String? = null
    var nickName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field throws at once rather than being stored, since every property
        // of WhProxyResult is non-null.
        0 -> delay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delay", "delay",
            reader)
        1 -> host = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host", "host",
            reader)
        2 -> nation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nation",
            "nation", reader)
        3 -> nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickName",
            "nickName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WhProxyResult(
        delay = delay ?: throw Util.missingProperty("delay", "delay", reader),
        host = host ?: throw Util.missingProperty("host", "host", reader),
        nation = nation ?: throw Util.missingProperty("nation", "nation", reader),
        nickName = nickName ?: throw Util.missingProperty("nickName", "nickName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WhProxyResult?) {
    // A null value is rejected here; wrapping the adapter with nullSafe lets a null be written as
    // JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delay")
    intAdapter.toJson(writer, value_.delay)
    writer.name("host")
    stringAdapter.toJson(writer, value_.host)
    writer.name("nation")
    stringAdapter.toJson(writer, value_.nation)
    writer.name("nickName")
    stringAdapter.toJson(writer, value_.nickName)
    writer.endObject()
  }
}
