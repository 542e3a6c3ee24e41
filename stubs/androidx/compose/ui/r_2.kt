// Stand-in for the obfuscated name androidx.compose.ui.r_2: Modifier as lowered code names it, with h = then.
// Part of the Compose bridge: the modifiers that the bridge hands lowered code are r_2 views of real
// modifiers (of), which hand every Modifier call on to the real one, so real Compose sees the real elements.
package androidx.compose.ui

interface r_2 : Modifier {
    /** Modifier.then(other). */
    fun h(other: Modifier): r_2 = of(then(unwrap(other)))

    companion object {
        /** A real modifier seen as r_2. */
        @JvmStatic
        fun of(modifier: Modifier): r_2 = modifier as? r_2 ?: View(modifier)

        /** The real modifier behind an r_2 view. */
        @JvmStatic
        fun unwrap(modifier: Modifier): Modifier = if (modifier is View) modifier.real else modifier
    }

    private class View(val real: Modifier) : r_2, Modifier by real {
        override fun then(other: Modifier): Modifier = real.then(unwrap(other))

        override fun equals(other: Any?): Boolean = other is Modifier && unwrap(other) == real

        override fun hashCode(): Int = real.hashCode()

        override fun toString(): String = real.toString()
    }
}
