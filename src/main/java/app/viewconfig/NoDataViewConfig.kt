/*
 * Holds the text and optional icon shown for an empty view, with its UI model fixed to
 * BaseViewConfig's default; equality and hashing cover all three values, and a null icon adds 0 to
 * the hash.
 */
package app.viewconfig

import app.model.NoDataViewUiModel
import app.search.BaseViewConfig
import ui.model.Icon

class NoDataViewConfig(
    override val text: String,
    override val icon: Icon?
) : BaseViewConfig() {
    override val uiModel: NoDataViewUiModel = BaseViewConfig.defaultUiModel

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoDataViewConfig) return false
        if (text != other.text) return false
        if (icon != other.icon) return false
        if (uiModel != other.uiModel) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode() * 31
        result = (result + (icon?.hashCode() ?: 0)) * 31
        return uiModel.hashCode() + result
    }

    override fun toString(): String =
        "MLNoDataViewConfig(text=$text, icon=$icon, uiModel=$uiModel)"
}
