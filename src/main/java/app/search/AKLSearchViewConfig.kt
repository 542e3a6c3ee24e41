/*
 * Bundles a search bar's hint and no-result config with fixed per-instance settings. Its companion
 * keeps shared default styles for the hint text, the icons, the bar background and the no-result
 * view. Instances take only their two icons from those defaults, build a new cursor each time and
 * leave the UI model null. Equality and hashing cover all seven properties.
 */
package app.search

import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import app.model.IconUiModel
import app.model.NoResultUiModel
import app.model.PaddingInDp
import app.model.SearchCursorUiModel
import app.model.SearchViewUiModel
import app.model.TextStyle
import ui.model.AKLColorRes
import ui.model.BorderStyle
import ui.model.Icon
import ui.model.RoundedSize

class AKLSearchViewConfig(
  val searchHint: String,
  val noResultConfig: AKLNoResultConfig
) {
  /**
   * Both icons point at the companion's objects, so every instance shares them.
   */
  val searchIcon: Icon = defaultSearchIcon
  val clearSearchIcon: Icon = defaultClearSearchIcon
  /**
   * Each instance builds its own cursor, so two configs match here only if SearchCursorUiModel's
   * equals treats separate instances with the same color as equal.
   */
  val cursor: SearchCursorUiModel? = SearchCursorUiModel(
    color = AKLColorRes(R.color.cursorColor)
  )
  val minItemsRequiredForSearch: Int = 1
  /**
   * Stays null; this class never assigns defaultSearchViewUIModel to it.
   */
  val searchViewUIModel: SearchViewUiModel? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AKLSearchViewConfig) return false

    if (searchHint != other.searchHint) return false
    if (searchIcon != other.searchIcon) return false
    if (clearSearchIcon != other.clearSearchIcon) return false
    if (noResultConfig != other.noResultConfig) return false
    if (cursor != other.cursor) return false
    if (minItemsRequiredForSearch != other.minItemsRequiredForSearch) return false
    if (searchViewUIModel != other.searchViewUIModel) return false

    return true
  }

  override fun hashCode(): Int {
    var result = searchHint.hashCode()
    result = 31 * result + searchIcon.hashCode()
    result = 31 * result + clearSearchIcon.hashCode()
    result = 31 * result + noResultConfig.hashCode()
    result = 31 * result + (cursor?.hashCode() ?: 0)
    // The Int is added directly, and any overflow of 31 * result wraps silently in Kotlin Int
    // arithmetic.
    result = 31 * result + minItemsRequiredForSearch
    result = 31 * result + (searchViewUIModel?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "AKLSearchViewConfig(searchHint=$searchHint, searchIcon=$searchIcon, clearSearchIcon=$clearSearchIcon, noResultConfig=$noResultConfig, cursor=$cursor, minItemsRequiredForSearch=$minItemsRequiredForSearch, searchViewUIModel=$searchViewUIModel)"
  }

  companion object {
    val defaultSearchIcon = Icon(R.drawable.baseline_search_24)
    val defaultClearSearchIcon = Icon(R.drawable.baseline_clear_24)
    val defaultSearchHintStyle = TextStyle(
      16f,
      AKLColorRes(R.color.textColorSecondary),
      0,
      1,
      PaddingInDp(12f, 0f, 10f, 10f),
      true,
      Gravity.START,
      TextUtils.TruncateAt.END,
    )
    /**
     * Matches the search icon style except that its second padding value is 0 instead of 8.
     */
    val defaultClearIconStyle = IconUiModel(
      widthInDp = 24f,
      heightInDp = 24f,
      iconColor = AKLColorRes(R.color.colorPrimary),
      iconPaddingInDp = PaddingInDp(8f, 0f, 8f, 8f),
    )
    val defaultSearchIconStyle = IconUiModel(
      widthInDp = 24f,
      heightInDp = 24f,
      iconColor = AKLColorRes(R.color.colorPrimary),
      iconPaddingInDp = PaddingInDp(8f, 8f, 8f, 8f),
    )

    /**
     * Combines the hint style, both icon styles and a rounded background into one bar model. The
     * styles it reads must be declared above it, because companion properties initialize in
     * textual order and a later one would still be null here.
     */
    val defaultSearchViewUIModel = SearchViewUiModel(
      searchHintTextColor = AKLColorRes(R.color.colorPrimary),
      searchTextUIModel = defaultSearchHintStyle,
      clearSearchIconUIModel = defaultClearIconStyle,
      searchIconUIModel = defaultSearchIconStyle,
      background = BorderStyle(
        backgroundColor = AKLColorRes(R.color.colorPrimaryDark),
        cornerRadius = RoundedSize(16f)
      ),
      marginTopInDp = 8f,
      marginStartInDp = 8f,
      marginEndInDp = 8f,
    )

    val defaultNoResultsTextStyle = TextStyle(
      textSize = 16f,
      textColor = AKLColorRes(R.color.colorPrimary),
      paddingInDp = PaddingInDp(12f, 12f, 0f, 0f),
      gravity = Gravity.CENTER
    )

    /**
     * CENTER_INSIDE scales the image down to fit the 100 by 100 dp box and keeps its aspect ratio.
     */
    val defaultNoResultsIcon = IconUiModel(
      widthInDp = 100f,
      heightInDp = 100f,
      iconColor = AKLColorRes(R.color.colorPrimary),
      iconPaddingInDp = PaddingInDp(0f, 0f, 0f, 0f),
      scaleType = ImageView.ScaleType.CENTER_INSIDE
    )

    /**
     * Pairs the centered no-result text with the icon above, with 16 dp between them.
     */
    val defaultNoResultsUIModel = NoResultUiModel(
      defaultNoResultsTextStyle,
      defaultNoResultsIcon,
      iconToTextPaddingInDp = 16f
    )
  }
}
