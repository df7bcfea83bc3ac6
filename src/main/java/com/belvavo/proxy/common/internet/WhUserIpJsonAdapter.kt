/*
 * Converts WhUserIp to and from JSON using Moshi, with code written for each field instead of
 * reflecting over the class. fromJson accepts the keys in any order and finds each one's position
 * in options. It uses a bitmask to record which of the seven properties it has read. When all
 * seven are present it calls the constructor directly. Otherwise it passes the mask to Kotlin's
 * default-argument constructor, which it looks up once by reflection and caches in constructorRef.
 * toJson writes all seven keys in a fixed order.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WhUserIpJsonAdapter(moshi: Moshi) : JsonAdapter<WhUserIp>() {
    /**
     * selectName returns positions in this list, so the order must match the when branches 0 to 6
     * in fromJson and the mask bits 1, 2, 4 and so on up to 64.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("area", "bigNation", "city",
            "requestIp", "requestLat", "requestLon", "smallNation")

    /**
     * This one adapter is shared by all five text properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "area")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "requestLat")

    /**
     * Set the first time a read lacks a key, then reused. Volatile makes a stored reference
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<WhUserIp>? = null

    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("WhUserIp").append(')')
    }

    /**
     * Consumes one whole JSON object, including its closing brace. Unknown keys are skipped
     * together with their values.
     */
    public override fun fromJson(reader: JsonReader): WhUserIp? {
        var area: String? = null
        var bigNation: String? = null
        var city: String? = null
        var requestIp: String? = null
        // A missing number stays 0.0 rather than null, but its mask bit also stays set, so the
        // constructor's default is used anyway.
        var requestLat: Double? = 0.0
        var requestLon: Double? = 0.0
        var smallNation: String? = null
        // Starts with all bits set, and each key read clears its own bit, so a bit still set means
        // that key was missing.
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
                    // A JSON null throws here instead of being stored, because no property is
                    // nullable. A repeated key overwrites the earlier value.
                    area = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("area", "area", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    bigNation = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("bigNation", "bigNation", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    city = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("city", "city", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    requestIp = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("requestIp", "requestIp", reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    requestLat = doubleAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("requestLat", "requestLat", reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    requestLon = doubleAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("requestLon", "requestLon", reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    smallNation = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("smallNation", "smallNation", reader)
                    mask0 = mask0 and (64.inv())
                }
            }
        }
        reader.endObject()
        // -1 with its low seven bits cleared is -128. So this branch runs only when every key was
        // read, and none of the !! operators can fail.
        if (mask0 == -128) {
            // Every parameter was present, call constructor directly
            return WhUserIp(
                    area = area!!,
                    bigNation = bigNation!!,
                    city = city!!,
                    requestIp = requestIp!!,
                    requestLat = requestLat!!,
                    requestLon = requestLon!!,
                    smallNation = smallNation!!
            )
        } else {
            // Reflectively invoke constructor
            // Use cached reflected constructor
            val localConstructorRef = this.constructorRef
            // The default-argument constructor takes the values, then the mask, then a null
            // marker, and each set bit makes its parameter take the default. Example: if only area
            // and city were read, the mask is -1 & ~1 & ~4 = -6, so the other five take defaults
            // and their null or 0.0 placeholders are ignored.
            return (localConstructorRef ?:
                    WhUserIp::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Double::class.javaPrimitiveType,
                            Double::class.javaPrimitiveType,
                            String::class.java,
                            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
                    it }).newInstance(area, bigNation, city, requestIp, requestLat, requestLon,
                    smallNation, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: WhUserIp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when it holds its default, so the output always has all seven
        // keys.
        writer.beginObject()
        writer.name("area")
        stringAdapter.toJson(writer, value_.area)
        writer.name("bigNation")
        stringAdapter.toJson(writer, value_.bigNation)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("requestIp")
        stringAdapter.toJson(writer, value_.requestIp)
        writer.name("requestLat")
        doubleAdapter.toJson(writer, value_.requestLat)
        writer.name("requestLon")
        doubleAdapter.toJson(writer, value_.requestLon)
        writer.name("smallNation")
        stringAdapter.toJson(writer, value_.smallNation)
        writer.endObject()
    }
}
