// Stand-in for Firebase's component container.
package n

class h1_2(val a: d3.i_2) : s3.b_2
