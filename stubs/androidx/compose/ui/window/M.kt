// Stand-in for the obfuscated name androidx.compose.ui.window.M: DialogProperties as lowered code makes it, with
// the SecureFlagPolicy passed as its unboxed ordinal + 1 (1 Inherit, 2 SecureOn, 3 SecureOff). Part of the
// Compose bridge: real holds the real DialogProperties, which the dialog stand-ins hand on.
package androidx.compose.ui.window

class M(securePolicy: Int, dismissOnBackPress: Boolean, dismissOnClickOutside: Boolean, usePlatformDefaultWidth: Boolean) {
    @JvmField
    val real = DialogProperties(
        dismissOnBackPress = dismissOnBackPress,
        dismissOnClickOutside = dismissOnClickOutside,
        securePolicy = SecureFlagPolicy.entries[securePolicy - 1],
        usePlatformDefaultWidth = usePlatformDefaultWidth,
    )

    override fun equals(other: Any?): Boolean = other is M && other.real == real

    override fun hashCode(): Int = real.hashCode()
}
