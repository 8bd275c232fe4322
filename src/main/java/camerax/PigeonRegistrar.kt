/*
 * Holds what every proxy API shares and builds the codec their channels use. The codec
 * Java-serializes each message to bytes and reads it back, so every value sent must be
 * Serializable or null.
 */
package camerax

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.ByteBuffer

/** Holds what every proxy API shares: the messenger, the instance manager and the message codec. */
class PigeonRegistrar(@JvmField val binaryMessenger: BinaryMessenger) {
  @JvmField val instanceManager = PigeonInstanceManager()
  /**
   * JobsTest expects sends to Dart to fail with ignore-calls-error while this is true.
   */
  @JvmField var ignoreCallsToDart = false

  /** Messages cross the in-process messenger as Java-serialized bytes. */
  fun codec() = object : MessageCodec<Any?> {
    override fun encodeMessage(message: Any?): ByteBuffer {
      val bytes = ByteArrayOutputStream()
      ObjectOutputStream(bytes).use { it.writeObject(message) }
      return ByteBuffer.wrap(bytes.toByteArray())
    }

    override fun decodeMessage(message: ByteBuffer?) =
      message?.let { ObjectInputStream(it.array().inputStream()).readObject() }
  }
}
