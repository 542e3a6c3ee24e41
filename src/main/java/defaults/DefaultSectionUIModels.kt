package defaults

import ui.component.ListGroupHolderUIModel
import ui.component.ListViewUIModel

/** The defaults of a menu-list group shown as a list, which a caller's models are merged over. */
object DefaultSectionUIModels {
    /** The group's header, as for a grid group. */
    val groupHeader = DefaultGridUIModels.defaultHeaderUIModel

    /** The group's list of rows, with the rows' default models. */
    val recyclerViewUIModel = ListViewUIModel(mlUIModel = DefaultUIModels.defaultModel)

    /** The whole group: header, list, footer and the divider under it. */
    val section = ListGroupHolderUIModel(
        headerUIModel = groupHeader,
        listViewUIModel = recyclerViewUIModel,
        footerUIModel = DefaultUIModels.defaultFooterUIModel,
        dividerUIModel = DefaultUIModels.defaultDividerUiModel
    )
}
