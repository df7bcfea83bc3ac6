/*
 * Converts ReportValueItem to and from JSON objects carrying its seven keys. fromJson walks the
 * object's names once and maps each through the option table to an index. It decodes each value
 * with one of three shared delegate adapters for String, Int and Long and keeps the result in a
 * nullable local. Only after endObject does it build the item, throwing if any key was absent, so
 * input key order does not matter but completeness does. toJson writes the same seven keys in
 * declaration order and rejects a null item.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

@Suppress("UNCHECKED_CAST")
class ReportValueItemJsonAdapter(moshi: Moshi) : JsonAdapter<ReportValueItem>() {
  /**
   * The seven names' positions are the indices 0 to 6 in fromJson's when, so a new field needs its
   * name here, a branch, a local and a constructor argument.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serverIp", "adid", "currencycode",
      "precisiontype", "values", "adcode", "adformat")

  /**
   * This one String delegate is shared by all five text fields, not only serverIp.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "serverIp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "precisiontype")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "values")

  /**
   * Capacity 37 is the exact result length: 21 for the prefix, 15 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ReportValueItem").append(')') } 

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ReportValueItem {
    reader.beginObject()
    var serverIp: String? = null
    var adid: String? = null
    var currencycode: String? = null
    var precisiontype: Int? = null
    var values: Long? = null
    var adcode: String? = null
    var adformat: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any key throws at once, before the missing-property checks at
        // the end.
        0 -> serverIp = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("serverIp", "serverIp", reader)
        1 -> adid = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("adid", "adid", reader)
        2 -> currencycode = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("currencycode", "currencycode", reader)
        3 -> precisiontype = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("precisiontype", "precisiontype", reader)
        4 -> values = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("values", "values", reader)
        5 -> adcode = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("adcode", "adcode", reader)
        6 -> adformat = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("adformat", "adformat", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are tolerated: their name and whole value are consumed so the loop stays
          // aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each absent key throws a missing-property error here, so an object lacking only adformat
    // fails even though the other six are valid.
    return ReportValueItem(
        serverIp = serverIp ?: throw Util.missingProperty("serverIp", "serverIp", reader),
        adid = adid ?: throw Util.missingProperty("adid", "adid", reader),
        currencycode = currencycode ?: throw Util.missingProperty("currencycode", "currencycode",
            reader),
        precisiontype = precisiontype ?: throw Util.missingProperty("precisiontype", "precisiontype", reader),
        values = values ?: throw Util.missingProperty("values", "values", reader),
        adcode = adcode ?: throw Util.missingProperty("adcode", "adcode", reader),
        adformat = adformat ?: throw Util.missingProperty("adformat", "adformat", reader)
        )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: ReportValueItem?) {
    // Null items are refused, so callers that need null output must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serverIp")
    stringAdapter.toJson(writer, value_.serverIp)
    writer.name("adid")
    stringAdapter.toJson(writer, value_.adid)
    writer.name("currencycode")
    stringAdapter.toJson(writer, value_.currencycode)
    writer.name("precisiontype")
    intAdapter.toJson(writer, value_.precisiontype)
    writer.name("values")
    longAdapter.toJson(writer, value_.values)
    writer.name("adcode")
    stringAdapter.toJson(writer, value_.adcode)
    writer.name("adformat")
    stringAdapter.toJson(writer, value_.adformat)
    writer.endObject()
  }
}
