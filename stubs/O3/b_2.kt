// Stand-in for the obfuscated name O3.b_2: Play review's review service, which the inlined
// ReviewManagerFactory.create makes and wraps in the manager (E3.e_2). a is its logger. The service is
// reached only through a binding to the Play Store (P3.b_2); its callers keep no binding on it.
package O3

class b_2 {
    companion object {
        @JvmField
        val a: P3.c_2 = P3.c_2("ReviewService")
    }
}
