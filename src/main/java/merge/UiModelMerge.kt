package merge

import app.model.HorizontalDividerUiModel
import app.model.IconUiModel
import app.model.MarginInDp
import app.model.PaddingInDp
import app.model.TextStyle
import style.ElStyle
import style.ItemStyle

// Merging a caller's UI model over a default: each field the caller sets wins, and the default
// fills every field the caller leaves null; nested models are merged the same way.

private fun <T> over(base: T?, updates: T?, merge: (T, T) -> T): T? =
    if (base != null && updates != null) merge(base, updates) else updates ?: base

fun mergePadding(base: PaddingInDp, updates: PaddingInDp): PaddingInDp = PaddingInDp(
    left = updates.left ?: base.left,
    right = updates.right ?: base.right,
    top = updates.top ?: base.top,
    bottom = updates.bottom ?: base.bottom
)

fun mergeInsets(base: MarginInDp, updates: MarginInDp): MarginInDp = MarginInDp(
    left = updates.left ?: base.left,
    right = updates.right ?: base.right,
    top = updates.top ?: base.top,
    bottom = updates.bottom ?: base.bottom
)

fun mergeTextStyle(base: TextStyle, updates: TextStyle): TextStyle = TextStyle(
    textSize = updates.textSize ?: base.textSize,
    textColor = updates.textColor ?: base.textColor,
    typefaceStyle = updates.typefaceStyle ?: base.typefaceStyle,
    typeface = updates.typeface ?: base.typeface,
    maxLines = updates.maxLines ?: base.maxLines,
    paddingInDp = over(base.paddingInDp, updates.paddingInDp, ::mergePadding),
    scaleWithFontSize = updates.scaleWithFontSize ?: base.scaleWithFontSize,
    gravity = updates.gravity ?: base.gravity,
    ellipsize = updates.ellipsize ?: base.ellipsize,
    maxCharacter = updates.maxCharacter ?: base.maxCharacter
)

fun mergeImageOptions(base: IconUiModel, updates: IconUiModel): IconUiModel = IconUiModel(
    widthInDp = updates.widthInDp ?: base.widthInDp,
    heightInDp = updates.heightInDp ?: base.heightInDp,
    iconColor = updates.iconColor ?: base.iconColor,
    iconPaddingInDp = over(base.iconPaddingInDp, updates.iconPaddingInDp, ::mergePadding),
    scaleType = updates.scaleType ?: base.scaleType
)

fun mergeSpacing(base: HorizontalDividerUiModel, updates: HorizontalDividerUiModel): HorizontalDividerUiModel =
    HorizontalDividerUiModel(
        color = updates.color ?: base.color,
        sizeInDp = updates.sizeInDp ?: base.sizeInDp,
        marginStartInDp = updates.marginStartInDp ?: base.marginStartInDp,
        marginEndInDp = updates.marginEndInDp ?: base.marginEndInDp,
        paddingTopInDp = updates.paddingTopInDp ?: base.paddingTopInDp,
        paddingBottomInDp = updates.paddingBottomInDp ?: base.paddingBottomInDp
    )

/** Merges the edit list's row style. */
fun mergeTextStyleFull(base: ItemStyle, updates: ItemStyle): ItemStyle = ItemStyle(
    checkBoxIcon = over(base.checkBoxIcon, updates.checkBoxIcon, ::mergeImageOptions),
    startIcon = over(base.startIcon, updates.startIcon, ::mergeImageOptions),
    textStyle = over(base.textStyle, updates.textStyle, ::mergeTextStyle),
    reorderIcon = over(base.reorderIcon, updates.reorderIcon, ::mergeImageOptions),
    topDividerUiModel = over(base.topDividerUiModel, updates.topDividerUiModel, ::mergeSpacing),
    bottomDividerUiModel = over(base.bottomDividerUiModel, updates.bottomDividerUiModel, ::mergeSpacing),
    highlightBackground = updates.highlightBackground ?: base.highlightBackground,
    background = updates.background ?: base.background,
    selectedState = updates.selectedState ?: base.selectedState,
    unselectedState = updates.unselectedState ?: base.unselectedState
)

/** Merges the edit list's group-header style. */
fun mergeTextSpan(base: ElStyle, updates: ElStyle): ElStyle = ElStyle(
    textStyle = over(base.textStyle, updates.textStyle, ::mergeTextStyle),
    iconStyle = over(base.iconStyle, updates.iconStyle, ::mergeImageOptions),
    topDivider = over(base.topDivider, updates.topDivider, ::mergeSpacing),
    bottomDivider = over(base.bottomDivider, updates.bottomDivider, ::mergeSpacing),
    background = updates.background ?: base.background,
    colors = updates.colors ?: base.colors
)
