/*
 * Converts JSON objects to and from WhPolicy while honoring the data class defaults for absent
 * keys. fromJson records which keys were seen in a bit mask. When both keys are present it calls
 * the normal constructor. Otherwise it reflectively calls Kotlin's synthetic defaults constructor,
 * which fills in the parameters whose mask bits are still set.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [WhPolicy].
 */
class WhPolicyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WhPolicy>() {
    private val options: JsonReader.Options = JsonReader.Options.of("policy", "protocolList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "policy")

    private val listOfWhProtocolAdapter: JsonAdapter<List<WhProtocol>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, WhProtocol::class.java),
            emptySet(), "protocolList")

    @Volatile
    private var constructorRef: Constructor<WhPolicy>? = null

    override fun fromJson(reader: JsonReader): WhPolicy {
        // This starts at 0 rather than null because the synthetic constructor takes a primitive
        // int. When "policy" is absent, this 0 is passed but ignored, and the default 1 is used.
        var policy: Int? = 0
        var protocolList: List<WhProtocol>? = null
        // All bits start set. Bit 0 is cleared when policy is read and bit 1 when protocolList is
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    policy = intAdapter.fromJson(reader)
                    if (policy == null) {
                        throw Util.unexpectedNull("policy", "policy", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    protocolList = listOfWhProtocolAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("protocolList", "protocolList", reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -4, meaning both bits are cleared. For example, with only "policy"
        // present, mask0 is -2, so protocolList falls back to emptyList() through the defaults
        // constructor.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // Non-null value for all Kotlin-non-NULL parameter, call the primary constructor
            WhPolicy(
                policy = policy!!,
                protocolList = protocolList!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:  WhPolicy::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                policy,
                protocolList,
                mask0,
                /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WhPolicy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("policy")
        intAdapter.toJson(writer, value_.policy)
        writer.name("protocolList")
        listOfWhProtocolAdapter.toJson(writer, value_.protocolList)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("WhPolicy").append(')')
    }
}
