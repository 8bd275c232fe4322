// Stand-in for the transport runtime's transport context.
package Q1

data class j(val a: String)
