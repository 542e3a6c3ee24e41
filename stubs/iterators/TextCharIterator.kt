// Stand-in for Compose's CharSequenceCharacterIterator (internal to compose-ui) under the name the merged word
// iterator in app.ui.ProtoWriter (kind 1) gives it: a CharacterIterator over the text's first [end] chars, which
// the BreakIterator walks.
package iterators

import java.text.CharacterIterator

class TextCharIterator(private val end: Int, private val text: CharSequence) : CharacterIterator {
    private var index = 0

    override fun first(): Char {
        index = 0
        return current()
    }

    override fun last(): Char {
        index = if (end == 0) 0 else end - 1
        return current()
    }

    override fun current(): Char = if (index in 0 until end) text[index] else CharacterIterator.DONE

    override fun next(): Char {
        index++
        if (index >= end) {
            index = end
            return CharacterIterator.DONE
        }
        return text[index]
    }

    override fun previous(): Char {
        if (index <= 0) return CharacterIterator.DONE
        index--
        return text[index]
    }

    override fun setIndex(position: Int): Char {
        require(position in 0..end) { "invalid position" }
        index = position
        return current()
    }

    override fun getBeginIndex(): Int = 0

    override fun getEndIndex(): Int = end

    override fun getIndex(): Int = index

    override fun clone(): Any = TextCharIterator(end, text).also { it.index = index }
}
