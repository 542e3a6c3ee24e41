// Stand-in for the obfuscated name P3.c_2: Play Core's logger, u its tag; a is the shared "PlayCore" logger.
package P3

class c_2(@JvmField val u: String) {
    companion object {
        @JvmField
        val a: c_2 = c_2("PlayCore")
    }
}
