package layout

/**
 * How the organisation choice lays out its entries: the plain organisation list, or the vertical
 * list that "solutions" organisations switch to.
 */
enum class ListLayoutType {
    ORG_LIST,
    VERTICAL_LIST
}
