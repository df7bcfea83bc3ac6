/*
 * Converts WhResponse<T> to and from JSON and takes the payload adapter from the single type
 * argument given at construction. Reading matches names against options and skips unknown ones;
 * code and message must be present and non-null, while data may be absent or null. Writing emits
 * code, message and data in that order.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * Moshi adapter for [WhResponse]; [types] holds the single type argument for `T`.
 */
class WhResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<WhResponse<T>>() {
    init {
        // WhResponse has exactly one type variable, so any other count fails here, before any
        // adapter is looked up.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    /**
     * types[0] is the concrete type used for T, so the payload is parsed by whichever adapter
     * Moshi has for it, for example its String adapter when T is String.
     */
    private val tNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")

    override fun toString(): String {
        // 32 is the exact length of GeneratedJsonAdapter(WhResponse): 21 + 10 + 1 characters.
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter(").append("WhResponse").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): WhResponse<T> {
        // All three start as null, so after the loop a name that never appeared can be told apart;
        // unlike WhRequest, none has a default.
        var code: Int? = null
        var message: String? = null
        var data: T? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = this.intAdapter.fromJson(reader)
                    // An explicit null fails here with unexpectedNull, while an absent name fails
                    // after the loop with missingProperty; message follows the same rule.
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                1 -> {
                    message = this.stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                2 -> {
                    // T may be nullable: an explicit null, like an absent name, leaves data null
                    // for WohooCall to judge.
                    data = this.tNullableAnyAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // The cast to T is unchecked because of erasure, so null data reaches the caller even when
        // T is a non-null type.
        return WhResponse(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                data = data as T
        )
    }

    override fun toJson(writer: JsonWriter, value: WhResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.intAdapter.toJson(writer, value.code)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.name("data")
        // Null data goes to the payload adapter unchanged, so whether it is written as null or
        // rejected depends on that adapter.
        this.tNullableAnyAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
