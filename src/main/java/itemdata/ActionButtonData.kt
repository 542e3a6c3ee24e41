package itemdata

/** The data of a menu-list row's action buttons, which ActionButtonLayout.setData takes. */
class ActionButtonData
