package app.text

/**
 * The layout params AkTextView makes for its parent. Callers that hold it as an int give the
 * position counted from 1, in this order.
 */
enum class AKLayoutType { MATCH_CONSTRAINT, MATCH_PARENT, WRAP_CONTENT, LINEAR_CONSTRAINT_0X1, FRAME_LAYOUT_CENTER }
