// Stand-in for an R8-renamed library type: kotlin's SynchronizedLazyImpl, the result of lazy {}.
// It hands on to the real lazy().
package y6

class r_2<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
