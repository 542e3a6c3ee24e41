// Stand-in for an R8-renamed library type: kotlin.Triple under its shrunk name, whose fields the
// code reads as c (first), u (second) and v (third). Triple is final, so this holds the three
// values itself and converts to and from the real Triple.
package y6

data class m_2<out A, out B, out C>(@JvmField val c: A, @JvmField val u: B, @JvmField val v: C) : java.io.Serializable {
    constructor(triple: Triple<A, B, C>) : this(triple.first, triple.second, triple.third)

    fun toTriple(): Triple<A, B, C> = Triple(c, u, v)

    override fun toString(): String = toTriple().toString()
}
