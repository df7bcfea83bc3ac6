/*
 * Converts WhProxyList to and from JSON with Moshi, using the same mask scheme as the WhProxy
 * adapter. fromJson reads the four keys in any order and clears one mask bit per key. It builds
 * the object directly when all four keys appear, or through the cached default-argument
 * constructor when some are missing. Both lists go through one List<WhProxy> adapter obtained from
 * Moshi, so each element is parsed by whatever adapter Moshi resolves for WhProxy, and toJson
 * writes all four keys.
 */
package com.belvavo.proxy.common.internet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WhProxyListJsonAdapter(moshi: Moshi) : JsonAdapter<WhProxyList>() {
        /**
         * The index order here fixes the mask bits: authUrl 1, authVersion 2, goodProxy 4,
         * normalProxy 8.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("authUrl", "authVersion",
            "goodProxy", "normalProxy")

      private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "authUrl")

      private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
          "authVersion")

      /**
       * Built from a parameterized List<WhProxy> type and shared by goodProxy and normalProxy.
       */
      private val listOfWhProxyAdapter: JsonAdapter<List<WhProxy>> = moshi.adapter(Types.newParameterizedType(List::class.java, WhProxy::class.java), emptySet(), "goodProxy")

      @Volatile
      private var constructorRef: Constructor<WhProxyList>? = null

      /**
       * 33 is the exact length of "GeneratedJsonAdapter(WhProxyList)": 21 + 11 + 1.
       */
      override fun toString(): String = buildString(33) {
          append("GeneratedJsonAdapter(").append("WhProxyList").append(')') }

      override fun fromJson(reader: JsonReader): WhProxyList {
        var authUrl: String? = null
        // Starts at 0 so it fills the primitive int slot when the key is absent; the default
        // constructor then substitutes 1.
        var authVersion: Int? = 0
        var goodProxy: List<WhProxy>? = null
        var normalProxy: List<WhProxy>? = null

        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(this.options)) {
            -1 -> {
              reader.skipName()
              reader.skipValue() 
            }
            
            0 -> {
              authUrl = stringAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("authUrl", "authUrl", reader)
              mask = mask and 1.inv()
            }
            
            1 -> {
              authVersion = intAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("authVersion", "authVersion", reader)
              mask = mask and 2.inv()
            }
            
            2 -> {
              // A JSON null for either list throws rather than becoming an empty list; only an
              // absent key gets emptyList().
              goodProxy = listOfWhProxyAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("goodProxy", "goodProxy", reader)
              mask = mask and 4.inv()
            }
            
            3 -> {
              normalProxy = listOfWhProxyAdapter.fromJson(reader) ?: throw
                  Util.unexpectedNull("normalProxy", "normalProxy", reader)
              mask = mask and 8.inv()
            }
            
          }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 through 3 are all cleared, so all four keys were present.
        if (mask == 0xfffffff0.toInt()) {
          return WhProxyList(
              authUrl = authUrl!!,
              authVersion = authVersion!!,
              goodProxy = goodProxy!!,
              normalProxy = normalProxy!!
          )
        } else {
          // Example: {"authUrl":"x"} leaves mask 0xfffffffe, so the synthetic constructor keeps
          // "x" and takes authVersion 1 and two empty lists from the declared defaults.
          val localConstructor: Constructor<WhProxyList> = this.constructorRef ?:
              WhProxyList::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
              List::class.java, List::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
          return localConstructor.newInstance(
              authUrl,
              authVersion,
              goodProxy,
              normalProxy,
              mask,
              null
          )
        }
      }

      override fun toJson(writer: JsonWriter, value_: WhProxyList?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written even when the values came from defaults, so reading and then
        // writing adds any keys that were missing.
        writer.beginObject()
        writer.name("authUrl")
        stringAdapter.toJson(writer, value_.authUrl)
        writer.name("authVersion")
        intAdapter.toJson(writer, value_.authVersion)
        writer.name("goodProxy")
        listOfWhProxyAdapter.toJson(writer, value_.goodProxy)
        writer.name("normalProxy")
        listOfWhProxyAdapter.toJson(writer, value_.normalProxy)
        writer.endObject()
      }
    }
