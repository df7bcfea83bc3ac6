/*
 * Converts WhProxyInfo to and from JSON by matching each of six keys to a typed delegate adapter,
 * which is obtained once from the Moshi instance. fromJson gathers the values into nullable locals
 * and builds the object only after the whole JSON object has been read. toJson writes the same
 * keys in a fixed order.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [WhProxyInfo].
 *
 * @property options The JSON options to be used for serialization.
 * @property intAdapter The JSON adapter for [Int] type.
 * @property stringAdapter The JSON adapter for [String] type.
 * @property listOfProxyAdapter The JSON adapter for [List] of [Proxy] type.
 */
public class WhProxyInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WhProxyInfo>() {
    /**
     * selectName returns an index into this list, so 0 is delay and 5 is proxyList. Reordering it
     * would send values into the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("delay", "host", "nation",
            "nickName", "policy", "proxyList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "delay")

    /**
     * The same instance serves host, nation and nickName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "host")

    /**
     * The adapter is built for the parameterized type List<Proxy>, so element handling comes from
     * whatever Moshi resolves for Proxy.
     */
    private val listOfProxyAdapter: JsonAdapter<List<Proxy>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Proxy::class.java),
            emptySet(), "proxyList")

    /**
     * Capacity 33 fits the fixed text exactly: 21 characters for the prefix, 11 for the class name
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("WhProxyInfo").append(')') }

    public override fun fromJson(reader: JsonReader): WhProxyInfo {
        var delay: Int? = null
        var host: String? = null
        var nation: String? = null
        var nickName: String? = null
        var policy: Int? = null
        var proxyList: List<Proxy>? = null
        reader.beginObject()
        // Duplicate keys are not rejected; the last occurrence of a key wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a null value fails here with unexpectedNull, rather
                // than being treated as missing.
                0 -> delay = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("delay", "delay", reader)
                1 -> host = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("host", "host", reader)
                2 -> nation = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("nation", "nation", reader)
                3 -> nickName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("nickName", "nickName", reader)
                4 -> policy = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("policy", "policy", reader)
                5 -> proxyList = listOfProxyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("proxyList", "proxyList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName discards the key and skipValue the whole value, including any
                    // nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key raises missingProperty. For example, {"delay":0} on its own fails on host.
        return WhProxyInfo(
            delay = delay ?: throw Util.missingProperty("delay", "delay", reader),
            host = host ?: throw Util.missingProperty("host", "host", reader),
            nation = nation ?: throw Util.missingProperty("nation", "nation", reader),
            nickName = nickName ?: throw Util.missingProperty("nickName", "nickName", reader),
            policy = policy ?: throw Util.missingProperty("policy", "policy", reader),
            proxyList = proxyList ?: throw Util.missingProperty("proxyList", "proxyList", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WhProxyInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all six keys in the same order as options. No null checks are needed because
        // every field is non-null.
        writer.beginObject()
        writer.name("delay")
        intAdapter.toJson(writer, value_.delay)
        writer.name("host")
        stringAdapter.toJson(writer, value_.host)
        writer.name("nation")
        stringAdapter.toJson(writer, value_.nation)
        writer.name("nickName")
        stringAdapter.toJson(writer, value_.nickName)
        writer.name("policy")
        intAdapter.toJson(writer, value_.policy)
        writer.name("proxyList")
        listOfProxyAdapter.toJson(writer, value_.proxyList)
        writer.endObject()
    }
}
