/*
 * Reads and writes WhProxy objects as JSON objects with thirteen named keys, using Moshi. fromJson
 * walks the object once and matches each key against options by index. It reads each value through
 * one of two shared delegate adapters, one for strings and one for ints, and clears one bit in a
 * mask for each key it sees. When every key appeared it calls the primary constructor directly;
 * otherwise it passes the mask to the Kotlin default-argument constructor, which it finds by
 * reflection once and caches in constructorRef. toJson writes all thirteen keys back in the same
 * fixed order.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WhProxyJsonAdapter(moshi: Moshi) : JsonAdapter<WhProxy>() {
      /**
       * The position of each name here is the index selectName returns, and index i clears mask
       * bit 1 shl i in fromJson, so reordering or inserting names must be matched in the when
       * branches and in the bit values.
       */
      private val options: JsonReader.Options = JsonReader.Options.of("bigNation", "host", "ikev",
          "load", "nickName", "smallNation", "tcp", "teamName", "udp", "weidht", "proname", "propwd", "proport")

      /**
       * This one String adapter is reused for all eleven string fields, and the Int adapter below
       * serves both load and weidht.
       */
      private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "bigNation")

      private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "load")

      /**
       * Holds the reflected default-argument constructor once the first partial object has been
       * built. It is volatile so a write by one thread is visible to others; concurrent first
       * calls may each do the lookup and store an equal result.
       */
      @Volatile
      private var constructorRef: Constructor<WhProxy>? = null

      /**
       * The capacity of 29 is the exact length of "GeneratedJsonAdapter(WhProxy)": 21 + 7 + 1.
       */
      override fun toString(): String = buildString(29) {
          append("GeneratedJsonAdapter(").append("WhProxy").append(')') }

      override fun fromJson(reader: JsonReader): WhProxy {
        var bigNation: String? = null
        var host: String? = null
        var ikev: String? = null
        // load and weidht start at 0 rather than null so that, when absent, they still fill the
        // primitive int slots of the reflective call; the default constructor ignores that 0
        // because the field's mask bit is still set.
        var load: Int? = 0
        var nickName: String? = null
        var smallNation: String? = null
        var tcp: String? = null
        var teamName: String? = null
        var udp: String? = null
        var weidht: Int? = 0
        var proname: String? = null
        var propwd: String? = null
        var proport: String? = null

        // All 32 bits start set, and each key seen clears its bit, so a set bit among the low 13
        // marks a field missing from the JSON. A repeated key overwrites the earlier value and
        // clears an already cleared bit.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(this.options)) {
            -1 -> {
              // Keys not listed in options are skipped together with their values, whatever their
              // shape, so extra fields do not fail parsing.
              reader.skipName()
              reader.skipValue() 
            }
            
            0 -> {
              // A JSON null for any key throws through Util.unexpectedNull rather than falling
              // back to a default; only an absent key gets the default.
              bigNation = stringAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("bigNation", "bigNation", reader)
              mask = mask and 1.inv()
            }
            
            1 -> {
              host = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host", "host",
                  reader)
              mask = mask and 2.inv()
            }
            
            2 -> {
              ikev = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ikev", "ikev",
                  reader)
              mask = mask and 4.inv()
            }
            
            3 -> {
              load = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("load", "load",
                  reader)
              mask = mask and 8.inv()
            }
            
            4 -> {
              nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickName",
                  "nickName", reader)
              mask = mask and 16.inv()
            }
            
            5 -> {
              smallNation = stringAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("smallNation", "smallNation", reader)
              mask = mask and 32.inv()
            }
            
            6 -> {
              tcp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tcp", "tcp",
                  reader)
              mask = mask and 64.inv()
            }
            
            7 -> {
              teamName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teamName",
                  "teamName", reader)
              mask = mask and 128.inv()
            }
            
            8 -> {
              udp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("udp", "udp",
                  reader)
              mask = mask and 256.inv()
            }
            
            9 -> {
              weidht = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weidht", "weidht",
                  reader)
              mask = mask and 512.inv()
            }
            
            10 -> {
              proname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proname",
                  "proname", reader)
              mask = mask and 1024.inv()
            }
            
            11 -> {
              propwd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("propwd",
                  "propwd", reader)
              mask = mask and 2048.inv()
            }
            
            12 -> {
              proport = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proport",
                  "proport", reader)
              mask = mask and 4096.inv()
            }
            
          }
        }
        reader.endObject()
        // 0xffffe000 is -1 with bits 0 through 12 cleared, meaning all thirteen keys appeared, so
        // each !! below sees a value read from JSON.
        if (mask == 0xffffe000.toInt()) {
          return WhProxy(
              bigNation = bigNation!!,
              host = host!!,
              ikev = ikev!!,
              load = load!!,
              nickName = nickName!!,
              smallNation = smallNation!!,
              tcp = tcp!!,
              teamName = teamName!!,
              udp = udp!!,
              weidht = weidht!!,
              proname = proname!!,
              propwd = propwd!!,
              proport = proport!!
          )
        } else {
          // Example: JSON lacking host and load leaves bits 1 and 3 set, giving mask 0xffffe00a,
          // so the synthetic constructor uses the declared defaults for those two and takes the
          // other eleven as read. The lookup signature lists the thirteen field types, then an Int
          // and a Boolean, then the int mask and the marker type.
          val localConstructor: Constructor<WhProxy> = this.constructorRef ?:
              WhProxy::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Int::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.java,
              Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
          // The arguments must line up with that signature: the thirteen values, 0 and false for
          // the Int and Boolean slots, the mask, and null for the marker.
          return localConstructor.newInstance(
              bigNation,
              host,
              ikev,
              load,
              nickName,
              smallNation,
              tcp,
              teamName,
              udp,
              weidht,
              proname,
              propwd,
              proport,
              0,
              false,
              mask,
              null
          )
        }
      }

      override fun toJson(writer: JsonWriter, value_: WhProxy?) {
        // A null WhProxy is refused here; callers that need a JSON null must wrap the adapter with
        // nullSafe(), as the message says.
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including those defaulted on read, in the same key order as
        // options, so the output always carries all thirteen keys.
        writer.beginObject()
        writer.name("bigNation")
        stringAdapter.toJson(writer, value_.bigNation)
        writer.name("host")
        stringAdapter.toJson(writer, value_.host)
        writer.name("ikev")
        stringAdapter.toJson(writer, value_.ikev)
        writer.name("load")
        intAdapter.toJson(writer, value_.load)
        writer.name("nickName")
        stringAdapter.toJson(writer, value_.nickName)
        writer.name("smallNation")
        stringAdapter.toJson(writer, value_.smallNation)
        writer.name("tcp")
        stringAdapter.toJson(writer, value_.tcp)
        writer.name("teamName")
        stringAdapter.toJson(writer, value_.teamName)
        writer.name("udp")
        stringAdapter.toJson(writer, value_.udp)
        writer.name("weidht")
        intAdapter.toJson(writer, value_.weidht)
        writer.name("proname")
        stringAdapter.toJson(writer, value_.proname)
        writer.name("propwd")
        stringAdapter.toJson(writer, value_.propwd)
        writer.name("proport")
        stringAdapter.toJson(writer, value_.proport)
        writer.endObject()
      }
    }
