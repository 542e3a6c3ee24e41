/*
 * Holds the text shown when a search finds nothing, along with a fixed icon and a null UI model.
 * Equality, hashing and printing cover all three properties.
 */
package app.search

import app.model.NoResultUiModel
import ui.model.Icon

class AKLNoResultConfig(
  val text: String
) {
  val icon: Icon = Icon(R.drawable.no_result_icon)
  val noResultsUIModel: NoResultUiModel? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AKLNoResultConfig) return false

    if (text != other.text) return false
    if (icon != other.icon) return false
    if (noResultsUIModel != other.noResultsUIModel) return false

    return true
  }

  override fun hashCode(): Int {
    var result = text.hashCode()
    result = 31 * result + icon.hashCode()
    // noResultsUIModel is always null here, so it adds 0 to the hash.
    result = 31 * result + (noResultsUIModel?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "AKLNoResultConfig(text=$text, icon=$icon, noResultsUIModel=$noResultsUIModel)"
  }
}
