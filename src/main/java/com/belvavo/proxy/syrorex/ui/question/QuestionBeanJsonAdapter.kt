/*
 * Reads and writes QuestionBean as a JSON object with the keys background, content and title,
 * using Moshi adapters for the Int and String values. While parsing, a bitmask records whether
 * background was seen. If it was, the primary constructor is called directly; if not, a reflective
 * constructor that takes the mask lets QuestionBean apply its own default for background. Writing
 * always emits all three keys in a fixed order.
 */
package com.belvavo.proxy.syrorex.ui.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuestionBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuestionBean>() {
  /**
   * The key order fixes what selectName returns: 0 for background, 1 for content and 2 for title.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("background", "content", "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "background")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  /**
   * Looked up on first need and then reused; volatile so a value stored by one thread is seen by
   * the others.
   */
  @Volatile
  private var constructorRef: Constructor<QuestionBean>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"QuestionBean"})"

  override fun fromJson(reader: JsonReader): QuestionBean {
    var background: Int? = 0
    var content: String? = null
    var title: String? = null
    reader.beginObject()
    // Bit 0 stays set while background is missing; reading it clears that bit, turning -1 into
    // 0xfffffffe.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          background = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background",
              "background", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // An explicit JSON null throws here, while an absent key only fails after the loop through
        // missingProperty.
        1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // Every defaulted property was present, so the primary constructor is enough.
      return QuestionBean(background as Int,
          content ?: throw Util.missingProperty("content", "content", reader),
          title ?: throw Util.missingProperty("title", "title", reader))
    }
    // Reached only when background was absent: the set mask bit makes the constructor use its own
    // default, so the placeholder 0 passed for background is not used.
    val localConstructorRef = constructorRef
    return if (localConstructorRef == null) {
      val bindingTmp = QuestionBean::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = bindingTmp
      bindingTmp
    } else {
      localConstructorRef
    }.newInstance(background, content ?: throw Util.missingProperty("content", "content", reader),
        title ?: throw Util.missingProperty("title", "title", reader), mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: QuestionBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("background")
    intAdapter.toJson(writer, value_.background)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
