// Stand-in for two library classes that R8 merged under the name app.photo.TagLogger: androidx.security's
// MasterKey as ResourceHelper's key builder returns it (the key's spec and the alias it has in the Android
// keystore) and the Play review service's logger (its tag and kind), which callers only hold.
package app.photo

import android.security.keystore.KeyGenParameterSpec

class TagLogger {
    @JvmField
    val spec: KeyGenParameterSpec?

    @JvmField
    val alias: String

    @JvmField
    val kind: Int

    /** The master key made from [spec], stored in the keystore under [alias]. */
    constructor(spec: KeyGenParameterSpec, alias: String) {
        this.spec = spec
        this.alias = alias
        this.kind = 0
    }

    /** The logger that tags its lines with [tag]. */
    constructor(tag: String, kind: Int) {
        this.spec = null
        this.alias = tag
        this.kind = kind
    }
}
