// Stand-in for Firebase's component runtime: the factory and the container types.
package s3

interface b_2

interface c_2<T> {
  fun create(container: b_2): T
}
