package model

/**
 * Which list the organisation choice starts with, as StateProvider kind 14 reads it: mode
 * ordinal 0 is the vertical list, 1 the organisation list (the one OrgSelectionScreen starts with).
 */
class LayoutPreferences {
    enum class LayoutMode { VERTICAL, ORGANISATIONS }

    companion object {
        @JvmField
        var layoutMode = LayoutMode.ORGANISATIONS
    }
}
