// Stand-in for the Flutter engine's messaging classes.
package io.flutter.plugin.common

import java.nio.ByteBuffer

interface BinaryMessenger {
  fun send(channel: String, message: ByteBuffer?, callback: ((ByteBuffer?) -> Unit)?)

  fun setMessageHandler(channel: String, handler: (ByteBuffer?, (ByteBuffer?) -> Unit) -> Unit)
}

interface MessageCodec<T> {
  fun encodeMessage(message: T?): ByteBuffer?

  fun decodeMessage(message: ByteBuffer?): T?
}

class BasicMessageChannel<T>(val messenger: BinaryMessenger, val name: String, val codec: MessageCodec<T>) {
  fun interface MessageHandler<T> {
    fun onMessage(message: T?, reply: Reply<T>)
  }

  fun interface Reply<T> {
    fun reply(reply: T?)
  }

  fun send(message: T?, callback: Reply<T>?) =
    messenger.send(name, codec.encodeMessage(message)) { callback?.reply(codec.decodeMessage(it)) }

  /**
   * A handler's exception goes straight back to the sender in this stub, unlike Flutter, whose
   * channel logs it and replies null.
   */
  fun setMessageHandler(handler: MessageHandler<T>) =
    messenger.setMessageHandler(name) { message, respond ->
      handler.onMessage(codec.decodeMessage(message)) { respond(codec.encodeMessage(it)) }
    }
}
