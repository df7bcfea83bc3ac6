/*
 * Converts WhPromoteConfig to and from JSON through Moshi. fromJson reads one object key by key,
 * takes values from the shared int and string adapters, and records absent keys in a bit mask.
 * That mask decides between the plain constructor and a default-filling constructor looked up by
 * reflection and cached in constructorRef. toJson always writes all four keys in a fixed order.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING", "unused")
class WhPromoteConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WhPromoteConfig>() {

  /**
   * The order of names here fixes the selectName results 0 to 3 in fromJson, so reordering them
   * means renumbering the when branches and their mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("button", "pattern", "promoteId",
      "weight")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "button")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pattern")

  @Volatile
  private var constructorRef: Constructor<WhPromoteConfig>? = null

  /**
   * Capacity 37 is the length of GeneratedJsonAdapter(WhPromoteConfig).
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("WhPromoteConfig").append(')')
  }

  override fun fromJson(reader: JsonReader): WhPromoteConfig {
    var button: Int? = 0
    var pattern: String? = null
    var promoteId: String? = null
    var weight: Int? = 0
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
          button = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("button", "button",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // A JSON null for pattern ends parsing with an exception naming the field instead of
          // falling back to the default.
          pattern = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pattern", "pattern"
              , reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          promoteId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promoteId",
              "promoteId", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          weight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
              reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with its four low bits cleared, meaning every key appeared and the direct
    // constructor can run.
    return if (mask0 == -16) {
      @Suppress("UNCHECKED_CAST")
      WhPromoteConfig(
          button = button!!,
          pattern = pattern!!,
          promoteId = promoteId!!,
          weight = weight!!
      )
    } else {
      // Kotlin's default-argument constructor takes the values, the mask and a marker, and each
      // set bit makes it use the class default. For JSON holding only "button":2, mask0 ends at
      // -2, so pattern, promoteId and weight get their defaults, with weight becoming 1.
      val localConstructor: Constructor<WhPromoteConfig> = this.constructorRef ?:
          WhPromoteConfig::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          button,
          pattern,
          promoteId,
          weight,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WhPromoteConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key is written even when it equals its default, so the output always carries all four
    // keys.
    writer.beginObject()
    writer.name("button")
    intAdapter.toJson(writer, value_.button)
    writer.name("pattern")
    stringAdapter.toJson(writer, value_.pattern)
    writer.name("promoteId")
    stringAdapter.toJson(writer, value_.promoteId)
    writer.name("weight")
    intAdapter.toJson(writer, value_.weight)
    writer.endObject()
  }
}
