/*
 * Converts WhPromote to and from JSON. It hands place to a string adapter, promoteConfigList to a
 * list adapter with WhPromoteConfig elements, and switch to a boolean adapter. fromJson clears one
 * mask bit per key it finds. Unless all three keys were present, it builds the object through a
 * cached reflective constructor that fills in defaults. toJson writes all three keys every time.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING", "unused")
class WhPromoteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WhPromote>() {

  private val options: JsonReader.Options = JsonReader.Options.of("place", "promoteConfigList",
      "switch")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "place")

  /**
   * newParameterizedType keeps the element type, so each list item is read through the
   * WhPromoteConfig adapter rather than as a raw map.
   */
  private val listOfWhPromoteConfigAdapter: JsonAdapter<List<WhPromoteConfig>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WhPromoteConfig::class.java),
      emptySet(), "promoteConfigList")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "switch")

  @Volatile
  private var constructorRef: Constructor<WhPromote>? = null

  /**
   * Capacity 31 is the length of GeneratedJsonAdapter(WhPromote).
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("WhPromote").append(')')
  }

  override fun fromJson(reader: JsonReader): WhPromote {
    var place: String? = null
    var promoteConfigList: List<WhPromoteConfig>? = null
    var `switch`: Boolean? = false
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
          place = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("place", "place",
              reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // A JSON null list is rejected with an exception naming the field, while an empty array
          // yields an empty list.
          promoteConfigList = listOfWhPromoteConfigAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("promoteConfigList", "promoteConfigList", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          `switch` = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("switch",
              "switch", reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with its three low bits cleared, meaning place, promoteConfigList and switch all
    // appeared.
    return if (mask0 == -8) {
      @Suppress("UNCHECKED_CAST")
      WhPromote(
          place = place!!,
          promoteConfigList = promoteConfigList!!,
          switch = `switch`!!
      )
    } else {
      // For JSON holding only "switch":true, mask0 ends at -5, so the default-argument constructor
      // takes place and promoteConfigList from the class defaults and keeps switch as true.
      val localConstructor: Constructor<WhPromote> = this.constructorRef ?:
          WhPromote::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          place,
          promoteConfigList,
          `switch`,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WhPromote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written regardless of its value, and the list is written item by item through
    // the WhPromoteConfig adapter.
    writer.beginObject()
    writer.name("place")
    stringAdapter.toJson(writer, value_.place)
    writer.name("promoteConfigList")
    listOfWhPromoteConfigAdapter.toJson(writer, value_.promoteConfigList)
    writer.name("switch")
    booleanAdapter.toJson(writer, value_.switch)
    writer.endObject()
  }
}
