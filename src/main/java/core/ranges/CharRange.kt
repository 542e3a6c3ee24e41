package core.ranges

import annotations.MarkerAnnotation

class CharRange(
  start: Char,
  endInclusive: Char
) : CharProgression(start, endInclusive, 1), ClosedRange<Char>, OpenEndRange<Char> {
  /**
   * The minimum value in the range.
   */
  override val start: Char
    get() = first

  /**
   * The maximum value in the range (inclusive).
   */
  override val endInclusive: Char
    get() = last

  /**
   * The maximum value in the range (exclusive).
   */
  @MarkerAnnotation
  override val endExclusive: Char
    get() = if (last != Char.MAX_VALUE) last + 1
    else error("Cannot return the exclusive upper bound of a range that includes MAX_VALUE.")

  override fun contains(value: Char): Boolean = first <= value && value <= last

  /**
   * All empty ranges are equal whatever their bounds, so hashCode gives -1 for each.
   */
  override fun equals(other: Any?): Boolean =
    other is CharRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

  /**
   * For 'a'..'c': 31 * 97 + 99 = 3106.
   */
  override fun hashCode(): Int =
    if (isEmpty()) -1 else 31 * first.code + last.code

  override fun isEmpty(): Boolean = first > last

  override fun toString(): String = "$first..$last"

  companion object {
    /** An empty range of values of type Char. */
    val EMPTY = CharRange('\u0001', '\u0000')
  }
}
