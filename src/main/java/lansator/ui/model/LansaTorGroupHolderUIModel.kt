/*
 * Immutable description of a grouped section: background, header, grid, footer, divider and outer
 * margin, any of which may be null.
 */
package lansator.ui.model

import app.model.HorizontalDividerUiModel
import app.model.MarginInDp
import footer.FooterUIModel
import ui.model.BackgroundUIModel

data class LansaTorGroupHolderUIModel(
    val background: BackgroundUIModel?,
    val headerUIModel: MLGroupHeaderUIModel?,
    val gridViewUIModel: LansaTorViewUIModel?,
    val footerUIModel: FooterUIModel?,
    val dividerUIModel: HorizontalDividerUiModel?,
    val marginInDp: MarginInDp?,

)
