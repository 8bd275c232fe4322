// Stand-in for the futures library's completer.
package k0

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

interface j<T> {
  fun k(p: i_2<T>): Any?
}

class i_2<T> {
  val future = CompletableFuture<T>()

  fun a(listener: Runnable, executor: Executor) {
    future.whenComplete { _, _ -> if (future.isCancelled) executor.execute(listener) }
  }

  fun b(value: T?) = future.complete(value)

  fun c() = future.cancel(false)
}
