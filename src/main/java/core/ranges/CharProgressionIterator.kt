/*
 * Walks char codes from first toward last by step and stops after returning last. When the range
 * is empty, next starts at the final element, so the first nextChar throws NoSuchElementException.
 */
package core.ranges

import java.util.NoSuchElementException

class CharProgressionIterator(
  first: Char,
  last: Char,
  step: Int
) : CharIterator() {
  private val finalElement: Int = last.code
  private var hasNext: Boolean = if (step > 0) first <= last else first >= last
  private var next: Int = if (hasNext) first.code else finalElement
  val step: Int = step

  override fun hasNext(): Boolean = hasNext

  override fun nextChar(): Char {
    val value = next
    // For example, 'a'..'e' with step 2 yields a, c, e; returning e clears hasNext.
    if (value == finalElement) {
      if (!hasNext) throw NoSuchElementException()
      hasNext = false
    } else {
      next += step
    }
    return value.toChar()
  }
}
