// Stand-in for the futures library's listenable future.
package c3

import java.util.concurrent.CompletableFuture

class c_2<V> : CompletableFuture<V>()
