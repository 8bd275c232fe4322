// Stand-in for the Flutter engine's messenger: in-process, channel name to handler.
package I5

import io.flutter.plugin.common.BinaryMessenger
import java.nio.ByteBuffer

class e_2 : BinaryMessenger {
  private val handlers = HashMap<String, (ByteBuffer?, (ByteBuffer?) -> Unit) -> Unit>()

  /** A channel with no handler answers null, as the engine does. */
  override fun send(channel: String, message: ByteBuffer?, callback: ((ByteBuffer?) -> Unit)?) {
    handlers[channel]?.invoke(message) { callback?.invoke(it) } ?: callback?.invoke(null)
  }

  override fun setMessageHandler(channel: String, handler: (ByteBuffer?, (ByteBuffer?) -> Unit) -> Unit) {
    handlers[channel] = handler
  }
}
