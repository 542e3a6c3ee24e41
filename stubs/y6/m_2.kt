// Stand-in for an R8-renamed library type: kotlin.Triple under its shrunk name, whose fields the
// code reads as c (first), u (second) and v (third), and which the code names without type
// arguments (R8 erased them). Triple is final, so this holds the three values itself and converts
// to and from the real Triple.
package y6

data class m_2(@JvmField val c: Any?, @JvmField val u: Any?, @JvmField val v: Any?) : java.io.Serializable {
    constructor(triple: Triple<*, *, *>) : this(triple.first, triple.second, triple.third)

    fun toTriple(): Triple<Any?, Any?, Any?> = Triple(c, u, v)

    override fun toString(): String = toTriple().toString()
}
