/*
 * Converts WhReportValue to and from a JSON object with Moshi, passing each field to a per-type
 * adapter built once when this adapter is created. fromJson matches each key against a fixed name
 * table by index and skips unknown keys. It throws on an explicit null for a known key and
 * requires only dataList. Any other field missing from the input keeps the value the new object
 * already holds. toJson rejects a null root and writes all thirteen keys in a fixed order.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WhReportValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WhReportValue>() {
    /**
     * selectName returns a position in this table, so the case numbers in fromJson must follow
     * this order; for example, "pkgNum" is position 8 and is handled by case 8. A new key needs
     * both an entry here and a matching case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dataList", "charType", "deviceId",
        "deviceNum", "firstTime", "googleId",
        "nation", "pkgName", "pkgNum",
        "proxy", "simId", "simNation",
        "whattime"
    )

    /**
     * The list adapter is used only for dataList; the last argument names that property for
     * Moshi's lookup.
     */
    private val listOfReportValueItemAdapter: JsonAdapter<List<ReportValueItem>> =
        moshi.adapter(
            Types.newParameterizedType( List::class.java, ReportValueItem::class.java),
            emptySet(), "dataList")

    /**
     * One String adapter serves charType, deviceId, googleId, nation, pkgName, simId and
     * simNation; the "charType" label names only the first of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "charType"
    )
    /**
     * Shared by deviceNum and pkgNum.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "deviceNum"
    )
    /**
     * Shared by firstTime and whattime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "firstTime"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "proxy"
    )


    override fun toString(): String = "GeneratedJsonAdapter(${"WhReportValue"})"

    override fun fromJson(reader: JsonReader): WhReportValue {
        // Each local starts as null, so after the loop null means the key was absent from the
        // input.
        var dataList: List<ReportValueItem>? = null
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
                    // Unknown keys and their values are consumed, so extra fields in the input do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a known key throws here and is not treated as an absent key.
                    dataList = listOfReportValueItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dataList", "dataList", reader)
                }
                1 -> charType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("charType", "charType", reader)
                2 -> deviceId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                3 -> deviceNum = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceNum", "deviceNum", reader)
                4 -> firstTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("firstTime", "firstTime", reader)
                5 -> googleId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("googleId", "googleId", reader)
                6 -> nation = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nation", "nation", reader)
                7 -> pkgName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pkgName", "pkgName", reader)
                8 -> pkgNum = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pkgNum", "pkgNum", reader)
                9 -> proxy = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("proxy", "proxy", reader)
                10 -> simId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("simId", "simId", reader)
                11 -> simNation = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("simNation", "simNation", reader)
                12 -> whattime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("whattime", "whattime", reader)
            }
        }
        reader.endObject()
        // dataList is the only constructor argument, so a missing "dataList" key fails with
        // missingProperty after the whole object is read.
        return WhReportValue(
            dataList = dataList ?: throw Util.missingProperty("dataList", "dataList", reader)
        ).apply {
            // An absent key leaves the value the object got at construction. For example, input
            // without "nation" keeps the initial nation, while "nation":"X" replaces it with "X".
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

    override fun toJson(writer: JsonWriter, value_: WhReportValue?) {
        if (value_ == null) {
            // The root value must be non-null; a caller that may pass null has to use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the name table, but fromJson accepts them in any
        // order.
        writer.beginObject()
        writer.name("dataList")
        listOfReportValueItemAdapter.toJson(writer, value_.dataList)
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
}
