package app.text

/** The parent DividerView makes layout params for. */
enum class DividerLayoutType { CONSTRAINT_LAYOUT, LINEAR_LAYOUT }
