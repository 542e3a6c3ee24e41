package uikit

/**
 * The size of a call-details sheet, which spans the screen's width: portraitHeightRatio of the
 * screen's height in portrait, landscapeHeightRatio in landscape.
 */
class BottomSheetConfig(val portraitHeightRatio: Double, val landscapeHeightRatio: Double)
