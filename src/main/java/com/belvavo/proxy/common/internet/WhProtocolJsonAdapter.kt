/*
 * Converts WhProtocol to and from JSON, using one shared int adapter for all three fields.
 * fromJson records in a bit mask which keys appeared. It then calls either the constructor
 * directly or a cached reflective constructor that applies defaults for the missing keys. toJson
 * writes port, protocol and timeout in that order.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "NAME_SHADOWING")
class WhProtocolJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WhProtocol>() {

  /**
   * Positions 0, 1 and 2 map to the mask bits 1, 2 and 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("port", "protocol", "timeout")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "port")

  @Volatile
  private var constructorRef: Constructor<WhProtocol>? = null

  /**
   * Capacity 32 is the length of GeneratedJsonAdapter(WhProtocol).
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("WhProtocol").append(')')
  }

  override fun fromJson(reader: JsonReader): WhProtocol {
    var port: Int? = 0
    var protocol: Int? = 0
    var timeout: Int? = 0
    // Each bit that stays set marks a field absent from the JSON, so its default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          port = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("port", "port", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          protocol = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("protocol",
              "protocol", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          timeout = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout", "timeout",
              reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // -8 means all three bits were cleared, so every value came from JSON.
    return if (mask0 == -8) {
      @Suppress("UNCHECKED_CAST")
      WhProtocol(
          port = port!!,
          protocol = protocol!!,
          timeout = timeout!!
      )
    } else {
      // For {"port":8080}, mask0 is -2, so the constructor keeps port 8080 but uses the defaults 1
      // and 3 for protocol and timeout rather than the initial zeros.
      val localConstructor: Constructor<WhProtocol> = this.constructorRef ?:
          WhProtocol::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          port,
          protocol,
          timeout,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WhProtocol?) {
    // A null value throws instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("port")
    intAdapter.toJson(writer, value_.port)
    writer.name("protocol")
    intAdapter.toJson(writer, value_.protocol)
    writer.name("timeout")
    intAdapter.toJson(writer, value_.timeout)
    writer.endObject()
  }
}
