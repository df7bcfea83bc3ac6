/*
 * Converts Proxy to and from JSON objects with the keys connectTime, port, protocol and result.
 * Reading matches each key against a prebuilt option table and decodes its value through a
 * per-type delegate adapter taken from the supplied Moshi instance. The Proxy is built only after
 * the closing brace, so every key must appear with a non-null value. Writing emits the four keys
 * in that fixed order.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

@Suppress("UNCHECKED_CAST")
class ProxyJsonAdapter(moshi: Moshi) : JsonAdapter<Proxy>() {
  /**
   * Key order here fixes the indices 0 to 3 that selectName returns and fromJson branches on, so
   * reordering one without the other mixes up fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("connectTime", "port", "protocol", "result")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "connectTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "port")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "protocol")

  /**
   * Capacity 27 is the exact result length: 21 for the prefix, 5 for the name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Proxy").append(')') } 

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Proxy {
    reader.beginObject()
    // Null means the key has not been read yet, and a repeated key simply overwrites the earlier
    // value.
    var connectTime: Long? = null
    var port: String? = null
    var protocol: Int? = null
    var result: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> connectTime = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("connectTime", "connectTime", reader)
        1 -> port = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("port", "port", reader)
        2 -> protocol = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("protocol", "protocol", reader)
        3 -> result = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("result", "result", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so both the name and its whole value,
          // nested or not, are skipped here.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, which throws a missing-property error instead of
    // building a partial object.
    return Proxy(
        connectTime = connectTime ?: throw Util.missingProperty("connectTime", "connectTime", reader),
        port = port ?: throw Util.missingProperty("port", "port", reader),
        protocol = protocol ?: throw Util.missingProperty("protocol", "protocol", reader),
        result = result ?: throw Util.missingProperty("result", "result", reader)
        )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: Proxy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("connectTime")
    longAdapter.toJson(writer, value_.connectTime)
    writer.name("port")
    stringAdapter.toJson(writer, value_.port)
    writer.name("protocol")
    intAdapter.toJson(writer, value_.protocol)
    writer.name("result")
    intAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}
