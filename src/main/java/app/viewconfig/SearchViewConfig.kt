/*
 * Holds search settings for a list. The hint, the no-result config and an optional UI model come
 * from the caller. The icons, cursor colour, minimum item count of 3, highlight colour and
 * preference code 2 are the same for every instance. equals and hashCode cover all nine
 * properties, and toString shows the preference code passed through x_2.x rather than as the raw
 * number.
 */
package app.viewconfig

import androidx.compose.animation.core.g_2
import androidx.work.x_2
import app.model.SearchCursorUiModel
import app.model.SearchViewUiModel
import app.search.AKLNoResultConfig
import app.search.AKLSearchViewConfig
import com.zoho.zcaller.R
import ui.model.AKLColorRes
import ui.model.AkColor
import ui.model.Icon

/**
 * searchViewUIModel may be null; two configs that both have a null model compare equal on that
 * property.
 */
class SearchViewConfig(
    val searchHint: String,
    val noResultConfig: AKLNoResultConfig,
    val searchViewUIModel: SearchViewUiModel?
) {
    val searchIcon: Icon = AKLSearchViewConfig.defaultSearchIcon
    val clearSearchIcon: Icon = AKLSearchViewConfig.defaultClearSearchIcon
    /**
     * Builds a new cursor model for each instance, tinted with the primary_tint colour resource,
     * so equality here depends on SearchCursorUiModel's own equals.
     */
    val cursor: SearchCursorUiModel? = SearchCursorUiModel(color = AKLColorRes(R.color.primary_tint))
    val minItemsRequiredForSearch: Int = 3
    val searchHighlighterColor: AkColor = AKLColorRes(R.color.search_highlight)

    // search preference kept as its ordinal value
    val searchPreference: Int = 2

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchViewConfig) return false
        if (searchHint != other.searchHint) return false
        if (searchIcon != other.searchIcon) return false
        if (clearSearchIcon != other.clearSearchIcon) return false
        if (noResultConfig != other.noResultConfig) return false
        if (cursor != other.cursor) return false
        if (minItemsRequiredForSearch != other.minItemsRequiredForSearch) return false
        if (searchHighlighterColor != other.searchHighlighterColor) return false
        if (searchPreference != other.searchPreference) return false
        if (searchViewUIModel != other.searchViewUIModel) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the properties in the order that equals checks them, with a multiplier of 31. The
        // nullable cursor and searchViewUIModel add 0 when null, and the last term is added
        // without a further multiply.
        var result = searchHint.hashCode() * 31
        result = (searchIcon.hashCode() + result) * 31
        result = (clearSearchIcon.hashCode() + result) * 31
        result = (noResultConfig.hashCode() + result) * 31
        result = (result + (cursor?.hashCode() ?: 0)) * 31
        result = g_2.e(minItemsRequiredForSearch, result, 31)
        result = (searchHighlighterColor.hashCode() + result) * 31
        result = g_2.c(searchPreference, result, 31)
        return result + (searchViewUIModel?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "MLSearchViewConfig(searchHint=$searchHint, searchIcon=$searchIcon, clearSearchIcon=$clearSearchIcon" +
            ", noResultConfig=$noResultConfig, cursor=$cursor, minItemsRequiredForSearch=$minItemsRequiredForSearch" +
            ", searchHighlighterColor=$searchHighlighterColor, searchPreference=${x_2.x(searchPreference)}" +
            ", searchViewUIModel=$searchViewUIModel)"
}
