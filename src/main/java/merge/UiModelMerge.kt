package merge

import app.model.HorizontalDividerUiModel
import app.model.IconUiModel
import app.model.MarginInDp
import app.model.PaddingInDp
import app.model.SearchViewUiModel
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

fun mergeTextStyle(base: TextStyle, override: TextStyle): TextStyle = TextStyle(
    textSize = override.textSize ?: base.textSize,
    textColor = override.textColor ?: base.textColor,
    typefaceStyle = override.typefaceStyle ?: base.typefaceStyle,
    typeface = override.typeface ?: base.typeface,
    maxLines = override.maxLines ?: base.maxLines,
    paddingInDp = over(base.paddingInDp, override.paddingInDp, ::mergePadding),
    scaleWithFontSize = override.scaleWithFontSize ?: base.scaleWithFontSize,
    gravity = override.gravity ?: base.gravity,
    ellipsize = override.ellipsize ?: base.ellipsize,
    maxCharacter = override.maxCharacter ?: base.maxCharacter
)

fun mergeImageOptions(base: IconUiModel, override: IconUiModel): IconUiModel = IconUiModel(
    widthInDp = override.widthInDp ?: base.widthInDp,
    heightInDp = override.heightInDp ?: base.heightInDp,
    iconColor = override.iconColor ?: base.iconColor,
    iconPaddingInDp = over(base.iconPaddingInDp, override.iconPaddingInDp, ::mergePadding),
    scaleType = override.scaleType ?: base.scaleType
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

/** Merges the search bar's model. */
fun mergeTextOptions(base: SearchViewUiModel, updates: SearchViewUiModel): SearchViewUiModel = SearchViewUiModel(
    searchHintTextColor = updates.searchHintTextColor ?: base.searchHintTextColor,
    searchTextUIModel = over(base.searchTextUIModel, updates.searchTextUIModel, ::mergeTextStyle),
    searchIconUIModel = over(base.searchIconUIModel, updates.searchIconUIModel, ::mergeImageOptions),
    clearSearchIconUIModel = over(base.clearSearchIconUIModel, updates.clearSearchIconUIModel, ::mergeImageOptions),
    background = updates.background ?: base.background,
    marginTopInDp = updates.marginTopInDp ?: base.marginTopInDp,
    marginStartInDp = updates.marginStartInDp ?: base.marginStartInDp,
    marginEndInDp = updates.marginEndInDp ?: base.marginEndInDp
)
