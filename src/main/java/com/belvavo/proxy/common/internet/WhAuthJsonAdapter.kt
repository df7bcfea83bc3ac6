/*
 * Converts WhAuth to and from a JSON object with five string keys. fromJson matches each key
 * through options, reads its value with the shared stringAdapter, and records which keys appeared
 * in a bit mask. If all five keys appeared, it calls the primary constructor directly. Otherwise
 * it calls Kotlin's synthetic defaults constructor, looked up once and kept in constructorRef.
 * toJson always writes all five keys in a fixed order.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WhAuthJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WhAuth>() {

    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * this list changes which field receives which value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ikevAccount",
        "ikevId", "ikevInfo", "ikevPwd", "openInfo")

    /**
     * A single String adapter is reused for all five fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "ikevAccount")

    /**
     * Volatile makes a cached constructor visible to other threads; if two threads race, the
     * lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<WhAuth>? = null


    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("WhAuth").append(')')
    }

    override fun fromJson(reader: JsonReader): WhAuth {
        var ikevAccount: String? = null
        var ikevId: String? = null
        var ikevInfo: String? = null
        var ikevPwd: String? = null
        var openInfo: String? = null
        // Starts with every bit set; reading key i clears bit i. For example, reading only ikevId
        // and ikevPwd gives -1 and not 2 and not 8, which is 0xfffffff5.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws through Util.unexpectedNull rather than falling back to
                    // the default.
                    ikevAccount = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ikevAccount", "ikevAccount", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    ikevId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ikevId", "ikevId", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    ikevInfo = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ikevInfo", "ikevInfo", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    ikevPwd = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ikevPwd", "ikevPwd", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    openInfo = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("openInfo", "openInfo", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This value means the five low bits are cleared, so every field was read and the non-null
        // assertions hold.
        if (mask0 == 0xffffffe0.toInt()) {
            return WhAuth(
                ikevAccount = ikevAccount!!,
                ikevId = ikevId!!,
                ikevInfo = ikevInfo!!,
                ikevPwd = ikevPwd!!,
                openInfo = openInfo!!
            )
        } else {
            // Kotlin's synthetic constructor takes the mask as an extra int, followed by a marker
            // parameter.
            val localConstructor: Constructor<WhAuth> = this.constructorRef ?:
                WhAuth::class.java.getDeclaredConstructor(
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // A field that was not read is passed as null, and its set mask bit makes the
            // constructor use the empty-string default instead.
            return localConstructor.newInstance(
                ikevAccount,
                ikevId,
                ikevInfo,
                ikevPwd,
                openInfo,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WhAuth?) {
        // A null value is rejected here; a nullSafe wrapper is needed to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ikevAccount")
        stringAdapter.toJson(writer, value_.ikevAccount)
        writer.name("ikevId")
        stringAdapter.toJson(writer, value_.ikevId)
        writer.name("ikevInfo")
        stringAdapter.toJson(writer, value_.ikevInfo)
        writer.name("ikevPwd")
        stringAdapter.toJson(writer, value_.ikevPwd)
        writer.name("openInfo")
        stringAdapter.toJson(writer, value_.openInfo)
        writer.endObject()
    }
}
