package app.resources

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.util.Xml
import android.widget.ImageView

import androidx.compose.foundation.lazy.layout.Q_2
import androidx.compose.foundation.lazy.layout.h_2
import androidx.compose.runtime.collection.d_2
import androidx.core.view.L_2
import androidx.work.x_2

import app.photo.TagLogger


import com.zoho.accounts.zohoaccounts.B_2

import corestyles.GradientStyleables

import errors.UnmatchedBranchException


import imagetint.ImageTints

import java.io.File
import java.io.IOException
import java.util.Locale

import kotlinx.serialization.descriptors.g_2
import kotlinx.serialization.descriptors.r_2

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import resparse.ColorStateLists
import resparse.TypedArrays

import securestore.EncryptedPrefsFactory
import securestore.KeyAliases


import tinting.Drawables
import tinting.TintManager
import tinting.TintState

import widgetstyles.ImageViewStyleables

/**
 * One class with several roles chosen by kind, and value, extra and mode mean something different
 * in each role. Kind 1 keeps the tag, the parameter prefix and the lowest loggable level. Kind 3
 * keeps the entry list, the last entry found and the total size. Kind 7 keeps the key alias, the
 * key spec and the scheme flag. Kind 9 keeps the path entries, their positions and the last index.
 * Kind 10 keeps a shader, a color state list and a color. Kinds 2 and 11 (library copies) are in
 * ResourceHelperLibraryRoles, kind 0 (token colours) is ResourceColorIdentifier. Other context kinds keep the cached preferences, the context and a failure count.
 * Reading a field under the wrong kind fails at the cast.
 */
class ResourceHelper(val kind: Int) {
    var value: Any? = null
    var extra: Any? = null
    var mode: Int = 0

    // kind 1: Tagger
    constructor(tag: String, parameters: Array<String>) : this(kind = 1) {
        // With no parameters the prefix is empty; otherwise the parameters are joined inside
        // brackets with a trailing space, so ["a", "b"] becomes "[a,b] ".
        val paramString = if (parameters.isEmpty()) {
            ""
        } else {
            buildString {
                append('[')
                parameters.forEach { parameter ->
                    if (length > 1) {
                        append(",")
                    }
                    append(parameter)
                }
                append("] ")
            }
        }

        // The prefix goes to extra so appendFormatted can extend it, and the tag goes to value,
        // where the level scan below reads it back.
        extra = paramString
        value = tag

        // android.util.Log accepts tags of at most 23 characters
        if (tag.length > 23) {
             throw IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", tag, 23))
        }
        // first loggable level from VERBOSE (2) to ASSERT (7), or 8 if none is
        var level = 2
        // Example: if only levels 4 and up are loggable for this tag, the loop stops at 4 and mode
        // becomes 4; the length check runs first, so an overlong tag never reaches Log.isLoggable.
        while (level <= 7 && !Log.isLoggable(value as String, level)) {
            level++
        }
        mode = level
    }


    /**
     * Needs either a spec already in extra or mode 1 from setKeySchemeAes256; mode 1 builds an
     * AES-256 GCM encrypt and decrypt spec without padding for the alias in value, and that spec
     * is passed to KeyAliases.getOrCreate and wrapped with its result in a TagLogger.
     */
    fun buildKeyGenSpec(): TagLogger {
        if (mode == 0 && extra as KeyGenParameterSpec? == null) {
            throw IllegalArgumentException("build() called before setKeyGenParameterSpec or setKeyScheme.")
        } else if (mode == 1) {
            extra = KeyGenParameterSpec.Builder(
                value as String,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build()
        }

        // Any other mode value with no spec in extra ends here with a NullPointerException.
        val spec = extra as KeyGenParameterSpec?
            ?: throw NullPointerException("KeyGenParameterSpec was null after build() check")
        val digest = KeyAliases.getOrCreate(spec)
        val p0 = extra as KeyGenParameterSpec
        return TagLogger(p0, digest)
    }

    // kind 3: interval list
    constructor() : this(kind = 3) {
        // Backing storage starts with 16 empty slots, while mode, the running total of all
        // interval sizes, starts at 0.
        value = d_2(arrayOfNulls<h_2>(16))
    }

    fun checkIndex(index: Int) {
        // Valid indexes run from 0 to mode minus 1, so with intervals of sizes 3 and 5 the range
        // is 0 to 7 and index 8 throws.
        if (index !in 0 until mode) {
            throw IndexOutOfBoundsException("Index $index, size $mode")
        }
    }

    fun findInterval(index: Int): h_2 {
        checkIndex(index)
        // extra caches the last interval found, so repeated lookups inside one interval skip the
        // search; its range a to a + b - 1 is tested first, so a = 3 and b = 5 cover 3 to 7.
        var result = extra as h_2?
        if (result != null) {
            val a = result.a
            if (index in a until (a + result.b)) {
                return result
            }
        }
        val p1 = value as d_2
        // On a cache miss Q_2.e picks the slot in the backing storage, and the interval found
        // there replaces the cached one.
        val intervalIndex = Q_2.e(index, p1)
        result = p1.c[intervalIndex] as h_2
        extra = result
        return result
    }

    // kind 7 keeps the master key alias, every other kind keeps the context
    constructor(context: Context, kind: Int) : this(kind) {
        // Kind 7 needs only its alias, so the context is not kept; every other kind keeps the
        // context in extra, where encryptedPrefs and createEncryptedPrefs cast it back.
        when (kind) {
            7 -> {
                context.applicationContext
                this.value = "_androidx_security_master_key_"
            }
            else -> this.extra = context
        }
    }



    // kind 10: shader or color state list with its default color
    constructor(shader: Shader?, colorState: ColorStateList?, density: Int) : this(kind = 10) {
        // fromXml passes a selector's default color as the third argument and 0 for a gradient.
        this.value = shader
        this.extra = colorState
        this.mode = density
    }

    // kind 9: JsonPathWriter
    override fun toString(): String {
        // Only kind 9 renders a path; every other kind falls back to the default Object text.
        return when (kind) {
            9 -> getJsonPath()
            else -> super.toString()
        }
    }

    /**
     * Starts from "$" and walks path entries 0 through mode inclusive; value holds the entries and
     * extra their positions, read side by side by index.
     */
    fun getJsonPath(): String {
        val path = java.lang.StringBuilder("$")
        val arr = value as Array<Any?>
        val locs = extra as IntArray

        for (i in 0 until mode + 1) {
            val element = arr[i]

            if (element is g_2) {
                // When element.f() equals r_2.c, a position of 2 appends "[2]" and -1 appends
                // nothing; otherwise a non-negative position appends a dot and the name element.d
                // gives for it.
                if (element.f() == r_2.c) {
                    // index
                    if (locs[i] != -1) {
                        path.append('[').append(locs[i]).append(']')
                    }
                } else if (locs[i] >= 0) {
                    path.append('.').append(element.d(locs[i]))
                }
            } else if (element !== kotlinx.serialization.json.internal.o_2.a) {
                path.append("['").append(element).append("']")
            }
        }
        return path.toString()
    }

    /**
     * The flag check runs on every read, so once createEncryptedPrefs has given up, later reads
     * return the plain file even if an encrypted instance is already cached in value.
     */
    val encryptedPrefs: SharedPreferences
        get() {
            val ctx = extra as Context
            val isUnsupportedApi = B_2.t(ctx).getBoolean("enc_pref_failed", false)

            if (isUnsupportedApi) {
                return ctx.getSharedPreferences(
                    "iamlib.properties",
                    0
                )
            }

            // Encrypted preferences are built on the first read and then reused from value.
            if (value as SharedPreferences? == null) {
                value = createEncryptedPrefs()
            }
            return value as SharedPreferences
        }

    // retries up to three times, deleting the broken file each time, then falls back to plain preferences
    fun createEncryptedPrefs(): SharedPreferences {
        // mode counts failed attempts for this instance; each failure raises it by one and calls
        // this method again.
        var preferences: SharedPreferences

        val ctx = extra as Context

        if (mode < 3) {
            try {
                val rh = ResourceHelper(ctx, 7)
                rh.setKeySchemeAes256()
                val data = rh.buildKeyGenSpec()
                // Sets the AES-256 scheme on a kind-7 helper before building its spec, because
                // buildKeyGenSpec throws unless a scheme or a spec was set first.
                preferences =
                    EncryptedPrefsFactory.create(ctx, ctx.getString(2132017152), data.alias
                    )
            } catch (e: Exception) {
                mode++
                try {
                    // The file sits in shared_prefs under the parent of filesDir and is named by
                    // the same string resource passed to create, so the next attempt starts
                    // without it.
                    val helper = File(
                        ctx.filesDir.parent + "/shared_prefs"
                    )

                    java.io.File(helper, ctx.getString(2132017152) + ".xml")
                        .delete()
                } catch (e: Exception) {
                    // A failed delete stops the retries and surfaces as a RuntimeException
                    // carrying the cause.
                    throw RuntimeException(
                        "Failed to delete SharedPreferences: " + e.message,
                        e
                    )
                }
                // Trace: attempts at mode 0, 1 and 2 each fail and raise mode, and the call at
                // mode 3 takes the branch below.
                preferences = createEncryptedPrefs()
            }
        } else {
            // The flag is persisted, so encryptedPrefs on any later instance also skips
            // encryption.
            B_2.t(ctx).edit()
                .putBoolean("enc_pref_failed", true).apply()
            preferences = ctx.getSharedPreferences(
                "iamlib.properties",
                Context.MODE_PRIVATE
            )
        }
        return preferences
    }

    // Security Helpers
    fun setKeySchemeAes256() {
        val scheme = "AES256_GCM"

        if (androidx.compose.animation.core.g_2.f(1) != 0) {
            throw java.lang.IllegalArgumentException("Unsupported scheme: $scheme")
        }
        // A scheme is refused once a spec is set, since mode 1 would make buildKeyGenSpec replace
        // that spec.
        if (extra as KeyGenParameterSpec? != null) {
            throw IllegalArgumentException("KeyScheme set after setting a KeyGenParamSpec")
        }
        // mode 1 tells buildKeyGenSpec to build the AES-256 GCM spec itself.
        this.mode = 1
    }

    // Buffers / Builder parts
    fun appendFormatted(format: String, vararg args: Any?) {
        // Without arguments the format text is appended as is, so a literal % needs no escaping;
        // Locale.US keeps numbers formatted the same under every device locale.
        val body = if (args.isEmpty()) format else String.format(Locale.US, format, *args)
        // extra must already hold a String, as the kind-1 constructor leaves it, or the cast
        // fails.
        extra = (extra as String) + body
    }

    fun addInterval(size: Int, interval: androidx.compose.foundation.lazy.h_2) {
        // Negative sizes are rejected and empty intervals are skipped, so every stored interval
        // covers at least one index.
        require(size >= 0) { "size should be >=0, but was $size" }
        if (size == 0) return
        // Each interval starts at the current total; sizes 3 then 5 give starts 0 and 3 and leave
        // mode at 8.
        val mappedItem = h_2(mode, size, interval)
        mode += size
        (value as d_2).b(mappedItem)
    }

    fun isStatefulTint(): Boolean {
        // True only for a helper with no shader whose color state list is stateful; a gradient
        // from fromXml has a shader and returns false.
        val shader = value as Shader?
        val colorStateList = extra as ColorStateList?
        val isStatefulTint = (shader == null) &&
                (colorStateList != null && colorStateList.isStateful)
        return isStatefulTint
    }

    companion object {
        // Parses a <selector> or <gradient> color resource
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun fromXml(resources: Resources, resId: Int, theme: Resources.Theme?): ResourceHelper {
            val parser = resources.getXml(resId)
            val attrs = Xml.asAttributeSet(parser)

            // Skips everything before the first start tag, stopping early at the end of the
            // document.
            while (true) {
                val type = parser.next()
                if (type == XmlPullParser.START_TAG || type == XmlPullParser.END_DOCUMENT) {
                    break
                }
            }
            if (parser.eventType != XmlPullParser.START_TAG) {
                throw org.xmlpull.v1.XmlPullParserException("No start tag found")
            }

            // A selector becomes a color state list with its default color and a gradient becomes
            // a shader; any other root tag is rejected.
            val name = parser.name
            if (name != "gradient") {
                if (name != "selector") {
                    throw org.xmlpull.v1.XmlPullParserException(
                        "${parser.positionDescription}: unsupported complex color tag $name"
                    )
                }
                val colorStateList = ColorStateLists.inflate(resources, parser, attrs, theme)
                return ResourceHelper(null, colorStateList, colorStateList.defaultColor)
            }

            val tagName = parser.name
            if (tagName != "gradient") {
                throw org.xmlpull.v1.XmlPullParserException(
                    "${parser.positionDescription}: invalid gradient color tag $tagName"
                )
            }

            // Each attribute is read only when the tag names it, and absent ones fall back to 0;
            // the TypedArray is recycled once all values are out.
            val a: android.content.res.TypedArray = TypedArrays.obtain(resources, theme, attrs, GradientStyleables.gradient)
            val startX = if (TypedArrays.hasAttribute(parser, "startX")) a.getFloat(8, 0.0f) else 0.0f
            val startY = if (TypedArrays.hasAttribute(parser, "startY")) a.getFloat(9, 0.0f) else 0.0f
            val endX = if (TypedArrays.hasAttribute(parser, "endX")) a.getFloat(10, 0.0f) else 0.0f
            val endY = if (TypedArrays.hasAttribute(parser, "endY")) a.getFloat(11, 0.0f) else 0.0f
            val centerX = if (TypedArrays.hasAttribute(parser, "centerX")) a.getFloat(3, 0.0f) else 0.0f
            val centerY = if (TypedArrays.hasAttribute(parser, "centerY")) a.getFloat(4, 0.0f) else 0.0f
            val type = if (TypedArrays.hasAttribute(parser, "type")) a.getInt(2, 0) else 0
            val startColor = if (TypedArrays.hasAttribute(parser, "startColor")) a.getColor(0, 0) else 0
            // hasCenter decides below whether a three-color or a two-color fallback is built when
            // the gradient has no item children.
            val hasCenter = TypedArrays.hasAttribute(parser, "centerColor")
            val centerColor = if (TypedArrays.hasAttribute(parser, "centerColor")) a.getColor(7, 0) else 0
            val endColor = if (TypedArrays.hasAttribute(parser, "endColor")) a.getColor(1, 0) else 0
            val tileMode = if (TypedArrays.hasAttribute(parser, "tileMode")) a.getInt(6, 0) else 0
            val gradientRadius = if (TypedArrays.hasAttribute(parser, "gradientRadius")) a.getFloat(5, 0.0f) else 0.0f
            a.recycle()

            // Items count only as direct children of the gradient tag, one level deeper; the loop
            // ends at the gradient's own end tag or at the end of the document.
            val innerDepth = parser.depth + 1
            var x = ArrayList<Float>(20)
            var y = ArrayList<Int>(20)

            while (true) {
                val depth = parser.next()
                if (depth == XmlPullParser.END_DOCUMENT || (parser.depth < innerDepth && depth == XmlPullParser.END_TAG)) {
                    break
                }
                // Text, other end tags, deeper nesting and tags other than item are passed over.
                if (depth != XmlPullParser.START_TAG || parser.depth > innerDepth || parser.name != "item") {
                    continue
                }

                val typedArray = TypedArrays.obtain(resources, theme, attrs, GradientStyleables.gradientItem)
                val hasColor = typedArray.hasValue(0)
                val hasOffset = typedArray.hasValue(1)
                // Each item needs both a color and an offset, or parsing stops with an exception;
                // colors go to y and offsets to x in the same order.
                if (hasColor && hasOffset) {
                    val newColor = typedArray.getColor(0, 0)
                    val newOffset = typedArray.getFloat(1, 0.0f)
                    typedArray.recycle()
                    y.add(newColor)
                    x.add(newOffset)
                    continue
                }

                throw org.xmlpull.v1.XmlPullParserException(
                    "${parser.positionDescription}: <item> tag requires a 'color' attribute and a 'offset' attribute!"
                )
            }

            var lookupTable: kotlin.reflect.jvm.internal.impl.load.kotlin.d_2? = null
            // Item children, when present, take precedence over startColor, centerColor and
            // endColor.
            if (y.size > 0) {
                lookupTable = kotlin.reflect.jvm.internal.impl.load.kotlin.d_2(y, x)
            }

            var colorState: kotlin.reflect.jvm.internal.impl.load.kotlin.d_2
            if (lookupTable == null) {
                // With no items, centerColor joins the fallback only when the tag sets it, so an
                // explicitly written center color of 0 is still used.
                colorState = if (hasCenter) {
                    kotlin.reflect.jvm.internal.impl.load.kotlin.d_2(startColor, centerColor, endColor)
                } else {
                    kotlin.reflect.jvm.internal.impl.load.kotlin.d_2(startColor, endColor)
                }
            } else {
                colorState = lookupTable
            }

            // type 1 is radial, 2 is sweep and any other value, including an absent type, is
            // linear; tileMode 1 repeats, 2 mirrors and anything else clamps.
            val shader = when (type) {
                1 -> {
                    // A radial gradient needs a positive radius, so an absent gradientRadius, read
                    // as 0, fails here.
                    if (gradientRadius <= 0.0f) {
                        throw org.xmlpull.v1.XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                    }

                    RadialGradient(
                        centerX,
                        centerY,
                        gradientRadius,
                        colorState.u as IntArray,
                        colorState.v as FloatArray,
                        when (tileMode) {
                            1 -> Shader.TileMode.REPEAT
                            2 -> Shader.TileMode.MIRROR
                            else -> Shader.TileMode.CLAMP
                        }
                    )
                }
                2 -> {
                    // A sweep gradient uses only the center and the colors, so tileMode, the start
                    // and end points and gradientRadius have no effect.
                    SweepGradient(
                        centerX,
                        centerY,
                        colorState.u as IntArray,
                        colorState.v as FloatArray
                    )
                }
                else -> {
                    // A linear gradient uses the start and end points, so the center and radius
                    // have no effect here.
                    LinearGradient(
                        startX,
                        startY,
                        endX,
                        endY,
                        colorState.u as IntArray,
                        colorState.v as FloatArray,
                        when (tileMode) {
                            1 -> Shader.TileMode.REPEAT
                            2 -> Shader.TileMode.MIRROR
                            else -> Shader.TileMode.CLAMP
                        }
                    )
                }
            }

            // We create the ResourceHelper using the Shader constructor
            return ResourceHelper(shader, null, 0)
        }
    }
}
