/*
 * Converts a WhDeploy to and from a JSON object whose keys partly differ from the Kotlin property
 * names, for example "AdFilm" for adfilm and "FunReportNav" for funcNav. It delegates each value
 * to a per-type child adapter obtained from the Moshi instance at construction. fromJson records
 * which of the 21 keys appeared in a bit mask. When every key is present it calls the primary
 * constructor; otherwise it reflectively calls the Kotlin synthetic defaults constructor, so
 * WhDeploy's declared defaults fill the gaps. toJson always writes all 21 keys under the same JSON
 * names that fromJson reads.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WhDeployJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WhDeploy>() {
    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * when branches 0 to 20 in fromJson and the bit assigned in each branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adSwitch",
        "firstNation", "maxProxyFlow", "maxProxyTime", "navCount", "policyList", "promoteList",
        "pullTime", "startTime", "adClose", "AdFilm", "admaxclick", "A_ad_time_set", "blockSelf",
        "Navextra", "extra2", "FuncReport", "FuncInto", "FuncFinish", "FunReportNav",
        "connectingtime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "adSwitch")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "firstNation")

    /**
     * A single Int adapter serves every Int property, not only maxProxyFlow; the same holds for
     * the Boolean, String, List and Long adapters.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "maxProxyFlow")

    private val listOfWhPolicyAdapter: JsonAdapter<List<WhPolicy>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WhPolicy::class.java), emptySet(),
        "policyList")

    private val listOfWhPromoteAdapter: JsonAdapter<List<WhPromote>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WhPromote::class.java), emptySet(),
        "promoteList")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "pullTime")

    /**
     * Lazily filled cache of the defaults constructor. If two threads miss it at once, each does
     * the lookup and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<WhDeploy>? = null
    /**
     * The initial capacity of 30 only presizes the builder and does not limit the length.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("WhDeploy").append(')')
    }

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): WhDeploy {
        // These starting values are placeholders. A property whose key is missing keeps its
        // placeholder, and the defaults constructor replaces it with WhDeploy's own default
        // because its mask bit is still set.
        var adSwitch: Boolean? = false
        var firstNation: String? = null
        var maxProxyFlow: Int? = 0
        var maxProxyTime: Int? = 0
        var navCount: Int? = 0
        var policyList: List<WhPolicy>? = null
        var promoteList: List<WhPromote>? = null
        var pullTime: Long? = 0L
        var startTime: Int? = 0
        var adClose: Int? = 0
        var adfilm: Int? = 0
        var admaxclick: Int? = 0
        var a_ad_time_set: Int? = 0
        var blockSelf: Boolean? = false
        var navExtra: Boolean? = false
        var extra2: Boolean? = false
        var funcReport: Boolean? = false
        var funcInto: Boolean? = false
        var funcFinish: Boolean? = false
        var funcNav: Boolean? = false
        var connectingTime: Int? = 0
        // Starts with all bits set. Reading property i clears bit i, so a set bit in positions 0
        // to 20 marks a key that was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key lands in the same branch again; the later value overwrites the
            // earlier one, and clearing the already-cleared bit changes nothing.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with the exception from
                    // Util.unexpectedNull, not stored, for every property, including the ones
                    // whose placeholder is null.
                    adSwitch = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adSwitch",
                            "adSwitch", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    firstNation = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstNation",
                            "firstNation", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    maxProxyFlow = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxProxyFlow",
                            "maxProxyFlow", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    maxProxyTime = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxProxyTime",
                            "maxProxyTime", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    navCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("navCount",
                            "navCount", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    policyList = this.listOfWhPolicyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("policyList",
                            "policyList", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    promoteList = this.listOfWhPromoteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promoteList",
                            "promoteList", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    pullTime = this.longAdapter.fromJson(reader)
                    if (pullTime == null) {
                        throw Util.unexpectedNull("pullTime",
                                "pullTime", reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    startTime = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    adClose = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adClose", "adClose", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    // unexpectedNull takes the Kotlin property name first and the JSON key second,
                    // so the error can name both, here adfilm and AdFilm.
                    adfilm = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adfilm", "AdFilm", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    admaxclick = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("admaxclick", "admaxclick", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    a_ad_time_set = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aAdTimeSet", "A_ad_time_set", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    blockSelf = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blockSelf", "blockSelf", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    navExtra = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("navExtra", "Navextra", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    extra2 = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra2", "extra2", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    funcReport = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("funcReport", "FuncReport", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    funcInto = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("funcInto", "FuncInto", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    funcFinish = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("funcFinish", "FuncFinish", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    funcNav = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("funcNav", "FunReportNav", reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    connectingTime = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectingTime", "connectingtime", reader)
                    mask0 = mask0 and 0x100000.inv()
                }
            }
        }
        reader.endObject()
        // All 21 bits cleared leaves ~0x1FFFFF, which is 0xFFE00000. If only "adSwitch" were
        // missing, mask0 would be 0xFFE00001 and the else branch would run.
        if (mask0 == 0xffe00000.toInt()) {
            // Every field was present, call the constructor directly.
            return WhDeploy(
                adSwitch = adSwitch!!,
                firstNation = firstNation!!,
                maxProxyFlow = maxProxyFlow!!,
                maxProxyTime = maxProxyTime!!,
                navCount = navCount!!,
                policyList = policyList!!,
                promoteList = promoteList!!,
                pullTime = pullTime!!,
                startTime = startTime!!,
                adClose = adClose!!,
                adfilm = adfilm!!,
                admaxclick = admaxclick!!,
                aAdTimeSet = a_ad_time_set!!,
                blockSelf = blockSelf!!,
                navExtra = navExtra!!,
                extra2 = extra2!!,
                funcReport = funcReport!!,
                funcInto = funcInto!!,
                funcFinish = funcFinish!!,
                funcNav = funcNav!!,
                connectingTime = connectingTime!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("LocalVariableName")
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameter list is the 21 property types in WhDeploy's constructor order,
                // then an Int for the mask and the marker type. A reorder or type change in
                // WhDeploy must be mirrored here and in the newInstance arguments.
                constructorRef =
                        WhDeploy::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, List::class.java, List::class.java,
                        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            }
            // Arguments follow the same order as the lookup. The mask tells the synthetic
            // constructor which positions to replace with defaults, and the trailing null fills
            // the marker parameter.
            return constructorRef.newInstance(
                adSwitch,
                firstNation,
                maxProxyFlow,
                maxProxyTime,
                navCount,
                policyList,
                promoteList,
                pullTime,
                startTime,
                adClose,
                adfilm,
                admaxclick,
                a_ad_time_set,
                blockSelf,
                navExtra,
                extra2,
                funcReport,
                funcInto,
                funcFinish,
                funcNav,
                connectingTime,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is refused outright, so this adapter must be wrapped with nullSafe() to write a
     * nullable WhDeploy.
     */
    override fun toJson(writer: JsonWriter, value_: WhDeploy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adSwitch")
        this.booleanAdapter.toJson(writer, value_.adSwitch)

        writer.name("firstNation")
        this.stringAdapter.toJson(writer, value_.firstNation)

        writer.name("maxProxyFlow")
        this.intAdapter.toJson(writer, value_.maxProxyFlow)

        writer.name("maxProxyTime")
        this.intAdapter.toJson(writer, value_.maxProxyTime)

        writer.name("navCount")
        this.intAdapter.toJson(writer, value_.navCount)

        writer.name("policyList")
        this.listOfWhPolicyAdapter.toJson(writer, value_.policyList)

        writer.name("promoteList")
        this.listOfWhPromoteAdapter.toJson(writer, value_.promoteList)

        writer.name("pullTime")
        this.longAdapter.toJson(writer, value_.pullTime)

        writer.name("startTime")
        this.intAdapter.toJson(writer, value_.startTime)

        writer.name("adClose")
        this.intAdapter.toJson(writer, value_.adClose)

        // Keys are written with the JSON spelling from options, not the property name, so the
        // output can be read back by fromJson.
        writer.name("AdFilm")
        this.intAdapter.toJson(writer, value_.adfilm)

        writer.name("admaxclick")
        this.intAdapter.toJson(writer, value_.admaxclick)

        writer.name("A_ad_time_set")
        this.intAdapter.toJson(writer, value_.aAdTimeSet)

        writer.name("blockSelf")
        this.booleanAdapter.toJson(writer, value_.blockSelf)

        writer.name("Navextra")
        this.booleanAdapter.toJson(writer, value_.navExtra)

        writer.name("extra2")
        this.booleanAdapter.toJson(writer, value_.extra2)

        writer.name("FuncReport")
        this.booleanAdapter.toJson(writer, value_.funcReport)

        writer.name("FuncInto")
        this.booleanAdapter.toJson(writer, value_.funcInto)

        writer.name("FuncFinish")
        this.booleanAdapter.toJson(writer, value_.funcFinish)

        writer.name("FunReportNav")
        this.booleanAdapter.toJson(writer, value_.funcNav)

        writer.name("connectingtime")
        this.intAdapter.toJson(writer, value_.connectingTime)

        writer.endObject()
    }
}
