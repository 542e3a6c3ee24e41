package rootcheck

/** System mount points that are read-only on a device that is not rooted. */
object RootCheckPaths {
    @JvmField
    val readOnlyPaths = arrayOf(
        "/system",
        "/system/bin",
        "/system/sbin",
        "/system/xbin",
        "/vendor/bin",
        "/sbin",
        "/etc",
    )
}
