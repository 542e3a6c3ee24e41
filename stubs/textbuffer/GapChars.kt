// Stand-in for Compose's GapBuffer (internal to compose-foundation's text editing) under the name the merged
// text buffer in app.ui.ProtoWriter (kind 2) gives it: a char array of the given capacity with a gap
// [gapStart, gapEnd) where edits are written.
package textbuffer

class GapChars(@JvmField val kind: Int) {
    @JvmField
    var capacity: Int = 0

    @JvmField
    var chars: CharArray = CharArray(0)

    @JvmField
    var gapStart: Int = 0

    @JvmField
    var gapEnd: Int = 0

    /** The number of free slots in the gap. */
    fun gapLength(): Int = gapEnd - gapStart
}
