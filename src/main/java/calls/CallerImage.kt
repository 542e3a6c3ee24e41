/*
 * Holds caller image data, with a type that defaults to CallerImageType.INITIAL.
 */
package calls

data class CallerImage(val data: String, val type: CallerImageType = CallerImageType.INITIAL)
