package uikit

/**
 * The size of a call-details sheet as fractions of the screen: widthRatio of its width and
 * heightRatio of its height.
 */
class BottomSheetConfig(val widthRatio: Double, val heightRatio: Double)
