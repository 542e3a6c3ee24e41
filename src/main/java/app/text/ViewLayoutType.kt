package app.text

/**
 * The parent IconView makes layout params for. Callers that hold it as an int give the position
 * counted from 1, in this order.
 */
enum class ViewLayoutType { ConstraintLayoutType, LinearLayoutType, FrameLayoutType }
