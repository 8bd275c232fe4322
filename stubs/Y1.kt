// Stand-in for the transport runtime's critical section.
package Y1

interface b_2<T> {
  fun d(): T
}
