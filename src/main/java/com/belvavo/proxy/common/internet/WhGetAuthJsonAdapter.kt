/*
 * Converts JSON objects to and from WhGetAuth, with one adapter per value type shared by the
 * fields of that type. fromJson reads each recognized key into a nullable local, builds the object
 * from authVersion alone, then copies in any other values that were present. toJson always writes
 * all thirteen keys in the same order. JSON null for any recognized key is rejected while reading,
 * and only a missing authVersion fails the whole read.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [WhGetAuth].
 */
class WhGetAuthJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WhGetAuth>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson (0 is authVersion … 12 is whattime) must keep this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "authVersion", "charType", "deviceId", "deviceNum", "firstTime", "googleId",
        "nation", "pkgName", "pkgNum", "proxy", "simId", "simNation",
        "whattime")

    /**
     * One adapter serves every Int field (authVersion, deviceNum, pkgNum); the string, long and
     * boolean adapters below are shared the same way.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "authVersion")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "charType")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "firstTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "proxy")

    /**
     * Keys may arrive in any order. If a key repeats, the later value overwrites the earlier one
     * because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): WhGetAuth {
        var authVersion: Int? = null
        var charType: String? = null
        var deviceId: String? = null
        var deviceNum: Int? = null
        var firstTime: Long? = null
        var googleId: String? = null
        var nation: String? = null
        var pkgName: String? = null
        var pkgNum: Int? = null
        var proxy: Boolean? = null
        var simId: String? = null
        var simNation: String? = null
        var whattime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their whole value, so extra server
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null here throws rather than leaving the local null. So null is
                // only possible for keys that were absent.
                0 -> authVersion = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("authVersion", "authVersion", reader)
                1 -> charType = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("charType", "charType", reader)
                2 -> deviceId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deviceId", "deviceId", reader)
                3 -> deviceNum = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deviceNum", "deviceNum", reader)
                4 -> firstTime = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("firstTime", "firstTime", reader)
                5 -> googleId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("googleId", "googleId", reader)
                6 -> nation = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("nation", "nation", reader)
                7 -> pkgName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pkgName", "pkgName", reader)
                8 -> pkgNum = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pkgNum", "pkgNum", reader)
                9 -> proxy = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("proxy", "proxy", reader)
                10 -> simId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("simId", "simId", reader)
                11 -> simNation = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("simNation", "simNation", reader)
                12 -> whattime = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("whattime", "whattime", reader)
            }
        }
        reader.endObject()
        // authVersion is the only constructor argument and the only required key. If it is
        // missing, missingProperty throws after the object has been fully consumed.
        return WhGetAuth(
            authVersion = authVersion ?: throw Util.missingProperty("authVersion",
                    "authVersion", reader),
        ).apply {
            // A key absent from the JSON leaves its local null, so the property keeps whatever
            // value WhGetAuth gives it at construction. For example, an input with only
            // authVersion yields an object whose other twelve properties are all unchanged.
            this.charType = charType ?: this.charType
            this.deviceId = deviceId ?: this.deviceId
            this.deviceNum = deviceNum ?: this.deviceNum
            this.firstTime = firstTime ?: this.firstTime
            this.googleId = googleId ?: this.googleId
            this.nation = nation ?: this.nation
            this.pkgName = pkgName ?: this.pkgName
            this.pkgNum = pkgNum ?: this.pkgNum
            this.proxy = proxy ?: this.proxy
            this.simId = simId ?: this.simId
            this.simNation = simNation ?: this.simNation
            this.whattime = whattime ?: this.whattime
        }
    }

    /**
     * A null top-level value throws; nullable writes need the nullSafe wrapper named in the
     * message. Every field is written, including ones still at their constructed values.
     */
    override fun toJson(writer: JsonWriter, value_: WhGetAuth?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authVersion")
        intAdapter.toJson(writer, value_.authVersion)
        writer.name("charType")
        stringAdapter.toJson(writer, value_.charType)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("deviceNum")
        intAdapter.toJson(writer, value_.deviceNum)
        writer.name("firstTime")
        longAdapter.toJson(writer, value_.firstTime)
        writer.name("googleId")
        stringAdapter.toJson(writer, value_.googleId)
        writer.name("nation")
        stringAdapter.toJson(writer, value_.nation)
        writer.name("pkgName")
        stringAdapter.toJson(writer, value_.pkgName)
        writer.name("pkgNum")
        intAdapter.toJson(writer, value_.pkgNum)
        writer.name("proxy")
        booleanAdapter.toJson(writer, value_.proxy)
        writer.name("simId")
        stringAdapter.toJson(writer, value_.simId)
        writer.name("simNation")
        stringAdapter.toJson(writer, value_.simNation)
        writer.name("whattime")
        longAdapter.toJson(writer, value_.whattime)
        writer.endObject()
    }

    /**
     * The capacity is the exact length: 21 characters for "GeneratedJsonAdapter(", 9 for
     * "WhGetAuth" and 1 for ")" make 31.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("WhGetAuth").append(')')
    }
}
