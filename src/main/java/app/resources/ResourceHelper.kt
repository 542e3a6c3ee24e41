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
 * ResourceHelperLibraryRoles. Other context kinds keep the cached preferences, the context and a failure count.
 * Reading a field under the wrong kind fails at the cast.
 */
class ResourceHelper(val kind: Int) {
    var value: Any? = null
    var extra: Any? = null
    var mode: Int = 0

    // kind 1: Tagger
    constructor(tag: String, parameters: Array<String>) : this(kind = 1) {
        // The prefix is empty when there are no parameters. Otherwise the parameters are joined in
        // brackets followed by a space. Example: ["a", "b"] gives "[a,b] ".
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

        extra = paramString
        value = tag

        // android.util.Log accepts tags of at most 23 characters
        if (tag.length > 23) {
             throw IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", tag, 23))
        }
        // first loggable level from VERBOSE (2) to ASSERT (7), or 8 if none is
        var level = 2
        while (level <= 7 && !Log.isLoggable(value as String, level)) {
            level++
        }
        mode = level
    }


    /**
     * Needs either a prior setKeySchemeAes256 (mode 1) or a KeyGenParameterSpec already stored in
     * extra. With mode 1 a new spec is built from the alias in value, replacing any spec already
     * stored.
     */
    fun buildKeyGenSpec(): TagLogger {
        if (mode == 0 && extra as KeyGenParameterSpec? == null) {
            throw IllegalArgumentException("build() called before setKeyGenParameterSpec or setKeyScheme.")
        } else if (mode == 1) {
            // GCM in the Android keystore takes no padding, so ENCRYPTION_PADDING_NONE goes with
            // BLOCK_MODE_GCM. The key size is in bits.
            extra = KeyGenParameterSpec.Builder(
                value as String,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build()
        }

        // Both paths above leave a spec in extra, unless mode is some other value and no spec was
        // ever stored.
        val spec = extra as KeyGenParameterSpec?
            ?: throw NullPointerException("KeyGenParameterSpec was null after build() check")
        val digest = KeyAliases.getOrCreate(spec)
        val p0 = extra as KeyGenParameterSpec
        return TagLogger(p0, digest)
    }

    // kind 3: interval list
    constructor() : this(kind = 3) {
        // The list starts with 16 empty slots.
        value = d_2(arrayOfNulls<h_2>(16))
    }

    /**
     * Valid indexes run from 0 until the total added by addInterval. Example: sizes 3 and 5 give
     * mode 8, so 0 through 7 are valid and 8 throws.
     */
    fun checkIndex(index: Int) {
        if (index !in 0 until mode) {
            throw IndexOutOfBoundsException("Index $index, size $mode")
        }
    }

    /**
     * extra caches the last entry returned, so runs of lookups inside one entry skip the list
     * search. Example: with entries of size 3 and 5, index 4 falls in the second entry (3 until
     * 8), and a later lookup of 6 is served from the cache.
     */
    fun findInterval(index: Int): h_2 {
        checkIndex(index)
        var result = extra as h_2?
        if (result != null) {
            val a = result.a
            // The range is half-open: a is included and a + b is not.
            if (index in a until (a + result.b)) {
                return result
            }
        }
        val p1 = value as d_2
        val intervalIndex = Q_2.e(index, p1)
        result = p1.c[intervalIndex] as h_2
        extra = result
        return result
    }

    // kind 7 keeps the master key alias, every other kind keeps the context
    constructor(context: Context, kind: Int) : this(kind) {
        when (kind) {
            7 -> {
                context.applicationContext
                this.value = "_androidx_security_master_key_"
            }
            else -> this.extra = context
        }
    }

    // kind 0: ResourceColorIdentifier
    constructor(tNUMSColorType: ColorToken, colorIdentifier: Int, context: Context) : this(0) {
        x_2.r(colorIdentifier, "colorType")
        this.value = tNUMSColorType
        // mode holds the color identifier that resolveThemeColor switches on.
        this.mode = colorIdentifier
        this.extra = context
    }


    // kind 10: shader or color state list with its default color
    constructor(shader: Shader?, colorState: ColorStateList?, density: Int) : this(kind = 10) {
        this.value = shader
        this.extra = colorState
        this.mode = density
    }

    // kind 9: JsonPathWriter
    override fun toString(): String {
        return when (kind) {
            9 -> getJsonPath()
            else -> super.toString()
        }
    }

    /**
     * Builds the path from the root "$" through entries 0 to mode inclusive, so mode is the last
     * valid index, not a count. Example: an index entry with position 2 followed by a named entry
     * with position 0 gives "$[2]." plus element.d(0).
     */
    fun getJsonPath(): String {
        val path = java.lang.StringBuilder("$")
        val arr = value as Array<Any?>
        val locs = extra as IntArray

        for (i in 0 until mode + 1) {
            val element = arr[i]

            if (element is g_2) {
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
     * The preferences are created on first access and cached in value for later reads.
     */
    val encryptedPrefs: SharedPreferences
        get() {
            val ctx = extra as Context
            // This flag is written by createEncryptedPrefs once its retries are exhausted.
            val isUnsupportedApi = B_2.t(ctx).getBoolean("enc_pref_failed", false)

            if (isUnsupportedApi) {
                ctx.getSharedPreferences(
                    "iamlib.properties",
                    0
                )
            }

            if (value as SharedPreferences? == null) {
                value = createEncryptedPrefs()
            }
            return value as SharedPreferences
        }

    // retries up to three times, deleting the broken file each time, then falls back to plain preferences
    fun createEncryptedPrefs(): SharedPreferences {
        var preferences: SharedPreferences

        val ctx = extra as Context

        if (mode < 3) {
            try {
                // Each attempt uses a fresh kind 7 helper, so no key spec is carried over from a
                // failed attempt.
                val rh = ResourceHelper(ctx, 7)
                rh.setKeySchemeAes256()
                val data = rh.buildKeyGenSpec()
                preferences =
                    EncryptedPrefsFactory.create(ctx, ctx.getString(2132017152), data.alias
                    )
            } catch (e: Exception) {
                mode++
                try {
                    // This is the shared_prefs folder inside the app's data folder, which is the
                    // parent of filesDir. The deleted file must match the name passed to
                    // EncryptedPrefsFactory.create, or the retry would reopen the same broken
                    // file.
                    val helper = File(
                        ctx.filesDir.parent + "/shared_prefs"
                    )

                    java.io.File(helper, ctx.getString(2132017152) + ".xml")
                        .delete()
                } catch (e: Exception) {
                    // If the file cannot be deleted, the retry chain ends with this exception
                    // instead of falling back to plain preferences.
                    throw RuntimeException(
                        "Failed to delete SharedPreferences: " + e.message,
                        e
                    )
                }
                preferences = createEncryptedPrefs()
            }
        } else {
            // Persists the failure, so later reads of encryptedPrefs see enc_pref_failed as true.
            // apply() writes asynchronously, so a read straight after may still see the old value.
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
        // A scheme and an explicit spec are mutually exclusive. Setting the scheme after a spec
        // exists is rejected.
        if (extra as KeyGenParameterSpec? != null) {
            throw IllegalArgumentException("KeyScheme set after setting a KeyGenParamSpec")
        }
        // mode 1 tells buildKeyGenSpec to generate an AES-256 GCM spec itself.
        this.mode = 1
    }

    // Buffers / Builder parts
    fun appendFormatted(format: String, vararg args: Any?) {
        // With no args the format is used as is, so a literal % needs no escaping. Locale.US keeps
        // numbers formatted the same on every device locale.
        val body = if (args.isEmpty()) format else String.format(Locale.US, format, *args)
        (extra as String) + body
    }

    /**
     * Entries are laid end to end: each starts at the current total, then the total grows by its
     * size. Example: adding 3 then 5 creates entries starting at 0 and 3, and mode becomes 8. The
     * interval parameter's h_2 comes from a different package than the stored h_2 entry.
     */
    fun addInterval(size: Int, interval: androidx.compose.foundation.lazy.h_2) {
        // Negative sizes are rejected before anything changes.
        require(size >= 0) { "size should be >=0, but was $size" }
        // Zero-size entries are never stored, so every stored entry covers at least one index and
        // findInterval cannot land on an empty one.
        if (size == 0) return
        val mappedItem = h_2(mode, size, interval)
        mode += size
        (value as d_2).b(mappedItem)
    }

    /**
     * True only when there is no shader and the color state list changes with view state. A
     * shader, or a list with a single state, gives false.
     */
    fun isStatefulTint(): Boolean {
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

            // Skips the prolog and any other non-start events until the first start tag or the end
            // of the document.
            while (true) {
                val type = parser.next()
                if (type == XmlPullParser.START_TAG || type == XmlPullParser.END_DOCUMENT) {
                    break
                }
            }
            // An empty document reaches END_DOCUMENT and throws here instead of reading a null tag
            // name.
            if (parser.eventType != XmlPullParser.START_TAG) {
                throw org.xmlpull.v1.XmlPullParserException("No start tag found")
            }

            val name = parser.name
            if (name != "gradient") {
                if (name != "selector") {
                    throw org.xmlpull.v1.XmlPullParserException(
                        "${parser.positionDescription}: unsupported complex color tag $name"
                    )
                }
                val colorStateList = ColorStateLists.inflate(resources, parser, attrs, theme)
                // mode receives the list's default color even though the constructor names that
                // parameter density.
                return ResourceHelper(null, colorStateList, colorStateList.defaultColor)
            }

            val tagName = parser.name
            if (tagName != "gradient") {
                throw org.xmlpull.v1.XmlPullParserException(
                    "${parser.positionDescription}: invalid gradient color tag $tagName"
                )
            }

            val a: android.content.res.TypedArray = TypedArrays.obtain(resources, theme, attrs, GradientStyleables.gradient)
            // Each attribute is read only when present in the XML. Otherwise it stays at 0 or
            // 0.0f, so a missing start or end point sits at the origin.
            val startX = if (TypedArrays.hasAttribute(parser, "startX")) a.getFloat(8, 0.0f) else 0.0f
            val startY = if (TypedArrays.hasAttribute(parser, "startY")) a.getFloat(9, 0.0f) else 0.0f
            val endX = if (TypedArrays.hasAttribute(parser, "endX")) a.getFloat(10, 0.0f) else 0.0f
            val endY = if (TypedArrays.hasAttribute(parser, "endY")) a.getFloat(11, 0.0f) else 0.0f
            val centerX = if (TypedArrays.hasAttribute(parser, "centerX")) a.getFloat(3, 0.0f) else 0.0f
            val centerY = if (TypedArrays.hasAttribute(parser, "centerY")) a.getFloat(4, 0.0f) else 0.0f
            // type 0, and any value other than 1 or 2, draws a linear gradient. 1 is radial and 2
            // is sweep, as chosen in the when below.
            val type = if (TypedArrays.hasAttribute(parser, "type")) a.getInt(2, 0) else 0
            val startColor = if (TypedArrays.hasAttribute(parser, "startColor")) a.getColor(0, 0) else 0
            // Kept separately because a centerColor of 0 is a valid color and cannot signal that
            // the attribute is absent.
            val hasCenter = TypedArrays.hasAttribute(parser, "centerColor")
            val centerColor = if (TypedArrays.hasAttribute(parser, "centerColor")) a.getColor(7, 0) else 0
            val endColor = if (TypedArrays.hasAttribute(parser, "endColor")) a.getColor(1, 0) else 0
            // 1 maps to REPEAT and 2 to MIRROR. Any other value maps to CLAMP. Sweep gradients
            // ignore it.
            val tileMode = if (TypedArrays.hasAttribute(parser, "tileMode")) a.getInt(6, 0) else 0
            val gradientRadius = if (TypedArrays.hasAttribute(parser, "gradientRadius")) a.getFloat(5, 0.0f) else 0.0f
            a.recycle()

            // Only direct children of <gradient> are read. Deeper tags are skipped, and the loop
            // stops at the closing tag of <gradient>.
            val innerDepth = parser.depth + 1
            var x = ArrayList<Float>(20)
            var y = ArrayList<Int>(20)

            while (true) {
                val depth = parser.next()
                if (depth == XmlPullParser.END_DOCUMENT || (parser.depth < innerDepth && depth == XmlPullParser.END_TAG)) {
                    break
                }
                // Start tags that are not <item> are ignored, as are text and end tags.
                if (depth != XmlPullParser.START_TAG || parser.depth > innerDepth || parser.name != "item") {
                    continue
                }

                val typedArray = TypedArrays.obtain(resources, theme, attrs, GradientStyleables.gradientItem)
                val hasColor = typedArray.hasValue(0)
                val hasOffset = typedArray.hasValue(1)
                // An item must carry both color and offset. Either one missing throws rather than
                // defaulting.
                if (hasColor && hasOffset) {
                    val newColor = typedArray.getColor(0, 0)
                    val newOffset = typedArray.getFloat(1, 0.0f)
                    typedArray.recycle()
                    // Colors and offsets are kept in two lists with one entry per item, in
                    // document order, so index i of each belongs to the same item.
                    y.add(newColor)
                    x.add(newOffset)
                    continue
                }

                throw org.xmlpull.v1.XmlPullParserException(
                    "${parser.positionDescription}: <item> tag requires a 'color' attribute and a 'offset' attribute!"
                )
            }

            var lookupTable: kotlin.reflect.jvm.internal.impl.load.kotlin.d_2? = null
            // When any <item> is present, the items replace startColor, centerColor and endColor
            // entirely.
            if (y.size > 0) {
                lookupTable = kotlin.reflect.jvm.internal.impl.load.kotlin.d_2(y, x)
            }

            var colorState: kotlin.reflect.jvm.internal.impl.load.kotlin.d_2
            if (lookupTable == null) {
                // Without items, centerColor is included only when the attribute was present,
                // giving three colors instead of two.
                colorState = if (hasCenter) {
                    kotlin.reflect.jvm.internal.impl.load.kotlin.d_2(startColor, centerColor, endColor)
                } else {
                    kotlin.reflect.jvm.internal.impl.load.kotlin.d_2(startColor, endColor)
                }
            } else {
                colorState = lookupTable
            }

            val shader = when (type) {
                1 -> {
                    // gradientRadius defaults to 0.0f, so a radial gradient without the attribute,
                    // or with a non-positive value, throws here.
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
                    SweepGradient(
                        centerX,
                        centerY,
                        colorState.u as IntArray,
                        colorState.v as FloatArray
                    )
                }
                else -> {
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

    // kind 0: returns the color resource, the theme attribute or the attribute resolved in the context's theme
    fun resolveThemeColor(
        colorRes: Int,
        attrRes: Int
    ): Int? {
        // Branches 0 and 1 return the resource or attribute id itself, not a color value. Only
        // branch 2 resolves an actual color.
        return when (androidx.compose.animation.core.g_2.f(mode)) {
            0 -> colorRes
            1 -> attrRes
            2 -> {
                // The context is needed only in this branch. The other two branches work even when
                // extra is null.
                val c = (extra as Context?)
                    ?: throw Exception("context should not be null")
                val typedValue = TypedValue()
                // resolveRefs is true, so references are followed to the final value. If the
                // attribute is not in the theme, typedValue.data keeps its default of 0.
                c.theme.resolveAttribute(attrRes, typedValue, true)
                typedValue.data
            }

            else -> throw UnmatchedBranchException()
        }
    }

    // Each color token maps to a color resource and a theme attribute
    fun getColorForType(): Int? {
        return when ((value as ColorToken).ordinal) {
            0 -> resolveThemeColor(2131101106, 2130971206)
            1 -> resolveThemeColor(2131101107, 2130971207)
            2 -> resolveThemeColor(2131101039, 2130971139)
            3 -> resolveThemeColor(2131101040, 2130971140)
            4 -> resolveThemeColor(2131101041, 2130971141)
            5 -> resolveThemeColor(2131101038, 2130971138)
            6 -> resolveThemeColor(2131101131, 2130971230)
            7 -> resolveThemeColor(2131101132, 2130971231)
            8 -> resolveThemeColor(2131101133, 2130971232)
            9 -> resolveThemeColor(2131101035, 2130971135)
            10 -> resolveThemeColor(2131101036, 2130971136)
            11 -> resolveThemeColor(2131101037, 2130971137)
            12 -> resolveThemeColor(2131100972, 2130971072)
            13 -> resolveThemeColor(2131100973, 2130971073)
            14 -> resolveThemeColor(2131101031, 2130971131)
            15 -> resolveThemeColor(2131101029, 2130971129)
            16 -> resolveThemeColor(2131101034, 2130971134)
            17 -> resolveThemeColor(2131101026, 2130971126)
            18 -> resolveThemeColor(2131101030, 2130971130)
            19 -> resolveThemeColor(2131101028, 2130971128)
            20 -> resolveThemeColor(2131101032, 2130971132)
            21 -> resolveThemeColor(2131101024, 2130971124)
            22 -> resolveThemeColor(2131101027, 2130971127)
            23 -> resolveThemeColor(2131101022, 2130971122)
            24 -> resolveThemeColor(2131100965, 2130971065)
            25 -> resolveThemeColor(2131101175, 2130971274)
            26 -> resolveThemeColor(2131101064, 2130971164)
            27 -> resolveThemeColor(2131101033, 2130971133)
            28 -> resolveThemeColor(2131101023, 2130971123)
            29 -> resolveThemeColor(2131100966, 2130971066)
            30 -> resolveThemeColor(2131101176, 2130971275)
            31 -> resolveThemeColor(2131101071, 2130971171)
            32 -> resolveThemeColor(2131101072, 2130971172)
            33 -> resolveThemeColor(2131101073, 2130971173)
            34 -> resolveThemeColor(2131101069, 2130971169)
            35 -> resolveThemeColor(2131101074, 2130971174)
            36 -> resolveThemeColor(2131101121, 2130971221)
            37 -> resolveThemeColor(2131101122, 2130971222)
            38 -> resolveThemeColor(2131100232, 2130969964)
            39 -> resolveThemeColor(2131101096, 2130971196)
            40 -> resolveThemeColor(2131101097, 2130971197)
            41 -> resolveThemeColor(2131101171, 2130971270)
            42 -> resolveThemeColor(2131101172, 2130971271)
            43 -> resolveThemeColor(2131101173, 2130971272)
            44 -> resolveThemeColor(2131101061, 2130971161)
            45 -> resolveThemeColor(2131101117, 2130971217)
            46 -> resolveThemeColor(2131101118, 2130971218)
            47 -> resolveThemeColor(2131101119, 2130971219)
            48 -> resolveThemeColor(2131101120, 2130971220)
            49 -> resolveThemeColor(2131101067, 2130971167)
            50 -> resolveThemeColor(2131101068, 2130971168)
            51 -> resolveThemeColor(2131101130, 2130971229)
            52 -> resolveThemeColor(2131101076, 2130971176)
            53 -> resolveThemeColor(2131100964, 2130971064)
            54 -> resolveThemeColor(2131100980, 2130971080)
            55 -> resolveThemeColor(2131101091, 2130971191)
            56 -> resolveThemeColor(2131101092, 2130971192)
            57 -> resolveThemeColor(2131100987, 2130971087)
            58 -> resolveThemeColor(2131100986, 2130971086)
            59 -> resolveThemeColor(2131100993, 2130971093)
            60 -> resolveThemeColor(2131100992, 2130971092)
            61 -> resolveThemeColor(2131100985, 2130971085)
            62 -> resolveThemeColor(2131100984, 2130971084)
            63 -> resolveThemeColor(2131100989, 2130971089)
            64 -> resolveThemeColor(2131100988, 2130971088)
            65 -> resolveThemeColor(2131100983, 2130971083)
            66 -> resolveThemeColor(2131100982, 2130971082)
            67 -> resolveThemeColor(2131100991, 2130971091)
            68 -> resolveThemeColor(2131100990, 2130971090)
            69 -> resolveThemeColor(2131101161, 2130971260)
            70 -> resolveThemeColor(2131101160, 2130971259)
            71 -> resolveThemeColor(2131101046, 2130971146)
            72 -> resolveThemeColor(2131101045, 2130971145)
            73 -> resolveThemeColor(2131101047, 2130971147)
            74 -> resolveThemeColor(2131101044, 2130971144)
            75 -> resolveThemeColor(2131101102, 2130971202)
            76 -> resolveThemeColor(2131101101, 2130971201)
            77 -> resolveThemeColor(2131101099, 2130971199)
            78 -> resolveThemeColor(2131101098, 2130971198)
            79 -> resolveThemeColor(2131101100, 2130971200)
            80 -> resolveThemeColor(2131101062, 2130971162)
            81 -> resolveThemeColor(2131101166, 2130971265)
            82 -> resolveThemeColor(2131101165, 2130971264)
            83 -> resolveThemeColor(2131100962, 2130971062)
            84 -> resolveThemeColor(2131100963, 2130971063)
            85 -> resolveThemeColor(2131101049, 2130971149)
            86 -> resolveThemeColor(2131101050, 2130971150)
            87 -> resolveThemeColor(2131101115, 2130971215)
            88 -> resolveThemeColor(2131101116, 2130971216)
            89 -> resolveThemeColor(2131101164, 2130971263)
            90 -> resolveThemeColor(2131101163, 2130971262)
            91 -> resolveThemeColor(2131101174, 2130971273)
            92 -> resolveThemeColor(2131101088, 2130971188)
            93 -> resolveThemeColor(2131101089, 2130971189)
            94 -> resolveThemeColor(2131101090, 2130971190)
            95 -> resolveThemeColor(2131101151, 2130971250)
            96 -> resolveThemeColor(2131101048, 2130971148)
            97 -> resolveThemeColor(2131101094, 2130971194)
            98 -> resolveThemeColor(2131101095, 2130971195)
            99 -> resolveThemeColor(2131101113, 2130971213)
            100 -> resolveThemeColor(2131101105, 2130971205)
            101 -> resolveThemeColor(2131101134, 2130971233)
            102 -> resolveThemeColor(2131101135, 2130971234)
            103 -> resolveThemeColor(2131101136, 2130971235)
            104 -> resolveThemeColor(2131101137, 2130971236)
            105 -> resolveThemeColor(2131101138, 2130971237)
            106 -> resolveThemeColor(2131101139, 2130971238)
            107 -> resolveThemeColor(2131101140, 2130971239)
            108 -> resolveThemeColor(2131100994, 2130971094)
            109 -> resolveThemeColor(2131100241, 2130970049)
            110 -> resolveThemeColor(2131101021, 2130971121)
            111 -> resolveThemeColor(2131101020, 2130971120)
            112 -> resolveThemeColor(2131101016, 2130971116)
            113 -> resolveThemeColor(2131101019, 2130971119)
            114 -> resolveThemeColor(2131101018, 2130971118)
            115 -> resolveThemeColor(2131101017, 2130971117)
            116 -> resolveThemeColor(2131100995, 2130971095)
            117 -> resolveThemeColor(2131100998, 2130971098)
            118 -> resolveThemeColor(2131100997, 2130971097)
            119 -> resolveThemeColor(2131100996, 2130971096)
            120 -> resolveThemeColor(2131101001, 2130971101)
            121 -> resolveThemeColor(2131100999, 2130971099)
            122 -> resolveThemeColor(2131101002, 2130971102)
            123 -> resolveThemeColor(2131101000, 2130971100)
            124 -> resolveThemeColor(2131101012, 2130971112)
            125 -> resolveThemeColor(2131101015, 2130971115)
            126 -> resolveThemeColor(2131101014, 2130971114)
            127 -> resolveThemeColor(2131101013, 2130971113)
            128 -> resolveThemeColor(2131101008, 2130971108)
            129 -> resolveThemeColor(2131101011, 2130971111)
            130 -> resolveThemeColor(2131101010, 2130971110)
            131 -> resolveThemeColor(2131101009, 2130971109)
            132 -> resolveThemeColor(2131101004, 2130971104)
            133 -> resolveThemeColor(2131101007, 2130971107)
            134 -> resolveThemeColor(2131101006, 2130971106)
            135 -> resolveThemeColor(2131101005, 2130971105)
            136 -> resolveThemeColor(2131100926, 2130970858)
            137 -> resolveThemeColor(2131100927, 2130970859)
            138 -> resolveThemeColor(2131100924, 2130970856)
            139 -> resolveThemeColor(2131100922, 2130970854)
            140 -> resolveThemeColor(2131100923, 2130970855)
            141 -> resolveThemeColor(2131100925, 2130970857)
            142 -> resolveThemeColor(2131100968, 2130971068)
            143 -> resolveThemeColor(2131100969, 2130971069)
            144 -> resolveThemeColor(2131100970, 2130971070)
            145 -> resolveThemeColor(2131100971, 2130971071)
            146 -> resolveThemeColor(2131101123, 2130971223)
            147 -> resolveThemeColor(2131101124, 2130971224)
            148 -> resolveThemeColor(2131101126, 2130971226)
            149 -> resolveThemeColor(2131101125, 2130971225)
            150 -> resolveThemeColor(2131101111, 2130971211)
            151 -> resolveThemeColor(2131101108, 2130971208)
            152 -> resolveThemeColor(2131101109, 2130971209)
            153 -> resolveThemeColor(2131101154, 2130971253)
            154 -> resolveThemeColor(2131101153, 2130971252)
            155 -> resolveThemeColor(2131101152, 2130971251)
            156 -> resolveThemeColor(2131101155, 2130971254)
            157 -> resolveThemeColor(2131101158, 2130971257)
            158 -> resolveThemeColor(2131101156, 2130971255)
            159 -> resolveThemeColor(2131101159, 2130971258)
            160 -> resolveThemeColor(2131101157, 2130971256)
            161 -> resolveThemeColor(2131101003, 2130971103)
            162 -> resolveThemeColor(2131099891, 2130969493)
            163 -> resolveThemeColor(2131099893, 2130969495)
            164 -> resolveThemeColor(2131099892, 2130969494)
            165 -> resolveThemeColor(2131099890, 2130969492)
            166 -> resolveThemeColor(2131099905, 2130969507)
            167 -> resolveThemeColor(2131099906, 2130969508)
            168 -> resolveThemeColor(2131099903, 2130969505)
            169 -> resolveThemeColor(2131099907, 2130969509)
            170 -> resolveThemeColor(2131099904, 2130969506)
            171 -> resolveThemeColor(2131099900, 2130969502)
            172 -> resolveThemeColor(2131099901, 2130969503)
            173 -> resolveThemeColor(2131099898, 2130969500)
            174 -> resolveThemeColor(2131099902, 2130969504)
            175 -> resolveThemeColor(2131099899, 2130969501)
            176 -> resolveThemeColor(2131099895, 2130969497)
            177 -> resolveThemeColor(2131099897, 2130969499)
            178 -> resolveThemeColor(2131099896, 2130969498)
            179 -> resolveThemeColor(2131099894, 2130969496)
            180 -> resolveThemeColor(2131100056, 2130969672)
            181 -> resolveThemeColor(2131100055, 2130969671)
            182 -> resolveThemeColor(2131099909, 2130969511)
            183 -> resolveThemeColor(2131099919, 2130969521)
            184 -> resolveThemeColor(2131099920, 2130969522)
            185 -> resolveThemeColor(2131099913, 2130969515)
            186 -> resolveThemeColor(2131099916, 2130969518)
            187 -> resolveThemeColor(2131099918, 2130969520)
            188 -> resolveThemeColor(2131099910, 2130969512)
            189 -> resolveThemeColor(2131099911, 2130969513)
            190 -> resolveThemeColor(2131099917, 2130969519)
            191 -> resolveThemeColor(2131099914, 2130969516)
            192 -> resolveThemeColor(2131099908, 2130969510)
            193 -> resolveThemeColor(2131099915, 2130969517)
            194 -> resolveThemeColor(2131099912, 2130969514)
            195 -> resolveThemeColor(2131100131, 2130969747)
            196 -> resolveThemeColor(2131100134, 2130969750)
            197 -> resolveThemeColor(2131100133, 2130969749)
            198 -> resolveThemeColor(2131100132, 2130969748)
            199 -> resolveThemeColor(2131099931, 2130969533)
            200 -> resolveThemeColor(2131099932, 2130969534)
            201 -> resolveThemeColor(2131099939, 2130969541)
            202 -> resolveThemeColor(2131099940, 2130969542)
            203 -> resolveThemeColor(2131099937, 2130969539)
            204 -> resolveThemeColor(2131099938, 2130969540)
            205 -> resolveThemeColor(2131099933, 2130969535)
            206 -> resolveThemeColor(2131099934, 2130969536)
            207 -> resolveThemeColor(2131099935, 2130969537)
            208 -> resolveThemeColor(2131099936, 2130969538)
            209 -> resolveThemeColor(2131100065, 2130969681)
            210 -> resolveThemeColor(2131100067, 2130969683)
            211 -> resolveThemeColor(2131100069, 2130969685)
            212 -> resolveThemeColor(2131100068, 2130969684)
            213 -> resolveThemeColor(2131100066, 2130969682)
            214 -> resolveThemeColor(2131100072, 2130969688)
            215 -> resolveThemeColor(2131100073, 2130969689)
            216 -> resolveThemeColor(2131100074, 2130969690)
            217 -> resolveThemeColor(2131100070, 2130969686)
            218 -> resolveThemeColor(2131100071, 2130969687)
            219 -> resolveThemeColor(2131100077, 2130969693)
            220 -> resolveThemeColor(2131100078, 2130969694)
            221 -> resolveThemeColor(2131100079, 2130969695)
            222 -> resolveThemeColor(2131100075, 2130969691)
            223 -> resolveThemeColor(2131100076, 2130969692)
            224 -> resolveThemeColor(2131099984, 2130969586)
            225 -> resolveThemeColor(2131099981, 2130969583)
            226 -> resolveThemeColor(2131100041, 2130969657)
            227 -> resolveThemeColor(2131100042, 2130969658)
            228 -> resolveThemeColor(2131100043, 2130969659)
            229 -> resolveThemeColor(2131100044, 2130969660)
            230 -> resolveThemeColor(2131100119, 2130969735)
            231 -> resolveThemeColor(2131100120, 2130969736)
            232 -> resolveThemeColor(2131100121, 2130969737)
            233 -> resolveThemeColor(2131100122, 2130969738)
            234 -> resolveThemeColor(2131100123, 2130969739)
            235 -> resolveThemeColor(2131100126, 2130969742)
            236 -> resolveThemeColor(2131100124, 2130969740)
            237 -> resolveThemeColor(2131100125, 2130969741)
            238 -> resolveThemeColor(2131100127, 2130969743)
            239 -> resolveThemeColor(2131100130, 2130969746)
            240 -> resolveThemeColor(2131100128, 2130969744)
            241 -> resolveThemeColor(2131100129, 2130969745)
            242 -> resolveThemeColor(2131100137, 2130969753)
            243 -> resolveThemeColor(2131100138, 2130969754)
            244 -> resolveThemeColor(2131100212, 2130969828)
            245 -> resolveThemeColor(2131100213, 2130969829)
            246 -> resolveThemeColor(2131100214, 2130969830)
            247 -> resolveThemeColor(2131100211, 2130969827)
            248 -> resolveThemeColor(2131100209, 2130969825)
            249 -> resolveThemeColor(2131100210, 2130969826)
            250 -> resolveThemeColor(2131100139, 2130969755)
            251 -> resolveThemeColor(2131100141, 2130969757)
            252 -> resolveThemeColor(2131100154, 2130969770)
            253 -> resolveThemeColor(2131100156, 2130969772)
            254 -> resolveThemeColor(2131100157, 2130969773)
            255 -> resolveThemeColor(2131100159, 2130969775)
            256 -> resolveThemeColor(2131100162, 2130969778)
            257 -> resolveThemeColor(2131100163, 2130969779)
            258 -> resolveThemeColor(2131100165, 2130969781)
            259 -> resolveThemeColor(2131100143, 2130969759)
            260 -> resolveThemeColor(2131100144, 2130969760)
            261 -> resolveThemeColor(2131100146, 2130969762)
            262 -> resolveThemeColor(2131100150, 2130969766)
            263 -> resolveThemeColor(2131100151, 2130969767)
            264 -> resolveThemeColor(2131100168, 2130969784)
            265 -> resolveThemeColor(2131100149, 2130969765)
            266 -> resolveThemeColor(2131100185, 2130969801)
            267 -> resolveThemeColor(2131100170, 2130969786)
            268 -> resolveThemeColor(2131100172, 2130969788)
            269 -> resolveThemeColor(2131100173, 2130969789)
            270 -> resolveThemeColor(2131100174, 2130969790)
            271 -> resolveThemeColor(2131100175, 2130969791)
            272 -> resolveThemeColor(2131100177, 2130969793)
            273 -> resolveThemeColor(2131100194, 2130969810)
            274 -> resolveThemeColor(2131100197, 2130969813)
            275 -> resolveThemeColor(2131100196, 2130969812)
            276 -> resolveThemeColor(2131100198, 2130969814)
            277 -> resolveThemeColor(2131100200, 2130969816)
            278 -> resolveThemeColor(2131100203, 2130969819)
            279 -> resolveThemeColor(2131100204, 2130969820)
            280 -> resolveThemeColor(2131100206, 2130969822)
            281 -> resolveThemeColor(2131100178, 2130969794)
            282 -> resolveThemeColor(2131100179, 2130969795)
            283 -> resolveThemeColor(2131100186, 2130969802)
            284 -> resolveThemeColor(2131100180, 2130969796)
            285 -> resolveThemeColor(2131100182, 2130969798)
            286 -> resolveThemeColor(2131100187, 2130969803)
            287 -> resolveThemeColor(2131100188, 2130969804)
            288 -> resolveThemeColor(2131100189, 2130969805)
            289 -> resolveThemeColor(2131100191, 2130969807)
            290 -> resolveThemeColor(2131100140, 2130969756)
            291 -> resolveThemeColor(2131100142, 2130969758)
            292 -> resolveThemeColor(2131100155, 2130969771)
            293 -> resolveThemeColor(2131100161, 2130969777)
            294 -> resolveThemeColor(2131100158, 2130969774)
            295 -> resolveThemeColor(2131100160, 2130969776)
            296 -> resolveThemeColor(2131100167, 2130969783)
            297 -> resolveThemeColor(2131100164, 2130969780)
            298 -> resolveThemeColor(2131100166, 2130969782)
            299 -> resolveThemeColor(2131100148, 2130969764)
            300 -> resolveThemeColor(2131100145, 2130969761)
            301 -> resolveThemeColor(2131100147, 2130969763)
            302 -> resolveThemeColor(2131100153, 2130969769)
            303 -> resolveThemeColor(2131100152, 2130969768)
            304 -> resolveThemeColor(2131100169, 2130969785)
            305 -> resolveThemeColor(2131100171, 2130969787)
            306 -> resolveThemeColor(2131100176, 2130969792)
            307 -> resolveThemeColor(2131100195, 2130969811)
            308 -> resolveThemeColor(2131100202, 2130969818)
            309 -> resolveThemeColor(2131100199, 2130969815)
            310 -> resolveThemeColor(2131100201, 2130969817)
            311 -> resolveThemeColor(2131100208, 2130969824)
            312 -> resolveThemeColor(2131100205, 2130969821)
            313 -> resolveThemeColor(2131100207, 2130969823)
            314 -> resolveThemeColor(2131100184, 2130969800)
            315 -> resolveThemeColor(2131100181, 2130969797)
            316 -> resolveThemeColor(2131100183, 2130969799)
            317 -> resolveThemeColor(2131100193, 2130969809)
            318 -> resolveThemeColor(2131100190, 2130969806)
            319 -> resolveThemeColor(2131100192, 2130969808)
            320 -> resolveThemeColor(2131099992, 2130969594)
            321 -> resolveThemeColor(2131099998, 2130969600)
            322 -> resolveThemeColor(2131099997, 2130969599)
            323 -> resolveThemeColor(2131099993, 2130969595)
            324 -> resolveThemeColor(2131099994, 2130969596)
            325 -> resolveThemeColor(2131099996, 2130969598)
            326 -> resolveThemeColor(2131099995, 2130969597)
            327 -> resolveThemeColor(2131099999, 2130969601)
            328 -> resolveThemeColor(2131100000, 2130969602)
            329 -> resolveThemeColor(2131099990, 2130969592)
            330 -> resolveThemeColor(2131099988, 2130969590)
            331 -> resolveThemeColor(2131099991, 2130969593)
            332 -> resolveThemeColor(2131099989, 2130969591)
            333 -> resolveThemeColor(2131100001, 2130969603)
            334 -> resolveThemeColor(2131100007, 2130969609)
            335 -> resolveThemeColor(2131100006, 2130969608)
            336 -> resolveThemeColor(2131100002, 2130969604)
            337 -> resolveThemeColor(2131100003, 2130969605)
            338 -> resolveThemeColor(2131100005, 2130969607)
            339 -> resolveThemeColor(2131100004, 2130969606)
            340 -> resolveThemeColor(2131100008, 2130969610)
            341 -> resolveThemeColor(2131099921, 2130969523)
            342 -> resolveThemeColor(2131099922, 2130969524)
            343 -> resolveThemeColor(2131099927, 2130969529)
            344 -> resolveThemeColor(2131099930, 2130969532)
            345 -> resolveThemeColor(2131099928, 2130969530)
            346 -> resolveThemeColor(2131099929, 2130969531)
            347 -> resolveThemeColor(2131099923, 2130969525)
            348 -> resolveThemeColor(2131099926, 2130969528)
            349 -> resolveThemeColor(2131099924, 2130969526)
            350 -> resolveThemeColor(2131099925, 2130969527)
            351 -> resolveThemeColor(2131100031, 2130969633)
            352 -> resolveThemeColor(2131100030, 2130969632)
            353 -> resolveThemeColor(2131100033, 2130969635)
            354 -> resolveThemeColor(2131100034, 2130969636)
            355 -> resolveThemeColor(2131100032, 2130969634)
            356 -> resolveThemeColor(2131100035, 2130969637)
            357 -> resolveThemeColor(2131100037, 2130969639)
            358 -> resolveThemeColor(2131100038, 2130969640)
            359 -> resolveThemeColor(2131100036, 2130969638)
            360 -> resolveThemeColor(2131099942, 2130969544)
            361 -> resolveThemeColor(2131099941, 2130969543)
            362 -> resolveThemeColor(2131099945, 2130969547)
            363 -> resolveThemeColor(2131099946, 2130969548)
            364 -> resolveThemeColor(2131099943, 2130969545)
            365 -> resolveThemeColor(2131099948, 2130969550)
            366 -> resolveThemeColor(2131099953, 2130969555)
            367 -> resolveThemeColor(2131099954, 2130969556)
            368 -> resolveThemeColor(2131099949, 2130969551)
            369 -> resolveThemeColor(2131099947, 2130969549)
            370 -> resolveThemeColor(2131099944, 2130969546)
            371 -> resolveThemeColor(2131099952, 2130969554)
            372 -> resolveThemeColor(2131099951, 2130969553)
            373 -> resolveThemeColor(2131099950, 2130969552)
            374 -> resolveThemeColor(2131099956, 2130969558)
            375 -> resolveThemeColor(2131099955, 2130969557)
            376 -> resolveThemeColor(2131099964, 2130969566)
            377 -> resolveThemeColor(2131099965, 2130969567)
            378 -> resolveThemeColor(2131099966, 2130969568)
            379 -> resolveThemeColor(2131099962, 2130969564)
            380 -> resolveThemeColor(2131099963, 2130969565)
            381 -> resolveThemeColor(2131099957, 2130969559)
            382 -> resolveThemeColor(2131099958, 2130969560)
            383 -> resolveThemeColor(2131099959, 2130969561)
            384 -> resolveThemeColor(2131099960, 2130969562)
            385 -> resolveThemeColor(2131099961, 2130969563)
            386 -> resolveThemeColor(2131099967, 2130969569)
            387 -> resolveThemeColor(2131099973, 2130969575)
            388 -> resolveThemeColor(2131099974, 2130969576)
            389 -> resolveThemeColor(2131099975, 2130969577)
            390 -> resolveThemeColor(2131099972, 2130969574)
            391 -> resolveThemeColor(2131099968, 2130969570)
            392 -> resolveThemeColor(2131099969, 2130969571)
            393 -> resolveThemeColor(2131099970, 2130969572)
            394 -> resolveThemeColor(2131099971, 2130969573)
            395 -> resolveThemeColor(2131100111, 2130969727)
            396 -> resolveThemeColor(2131100115, 2130969731)
            397 -> resolveThemeColor(2131100118, 2130969734)
            398 -> resolveThemeColor(2131100112, 2130969728)
            399 -> resolveThemeColor(2131100113, 2130969729)
            400 -> resolveThemeColor(2131100116, 2130969732)
            401 -> resolveThemeColor(2131100117, 2130969733)
            402 -> resolveThemeColor(2131100114, 2130969730)
            403 -> resolveThemeColor(2131100103, 2130969719)
            404 -> resolveThemeColor(2131100107, 2130969723)
            405 -> resolveThemeColor(2131100110, 2130969726)
            406 -> resolveThemeColor(2131100104, 2130969720)
            407 -> resolveThemeColor(2131100105, 2130969721)
            408 -> resolveThemeColor(2131100108, 2130969724)
            409 -> resolveThemeColor(2131100109, 2130969725)
            410 -> resolveThemeColor(2131100106, 2130969722)
            411 -> resolveThemeColor(2131100220, 2130969836)
            412 -> resolveThemeColor(2131100222, 2130969838)
            413 -> resolveThemeColor(2131100221, 2130969837)
            414 -> resolveThemeColor(2131100223, 2130969839)
            415 -> resolveThemeColor(2131100064, 2130969680)
            416 -> resolveThemeColor(2131100052, 2130969668)
            417 -> resolveThemeColor(2131100053, 2130969669)
            418 -> resolveThemeColor(2131100054, 2130969670)
            419 -> resolveThemeColor(2131100057, 2130969673)
            420 -> resolveThemeColor(2131100058, 2130969674)
            421 -> resolveThemeColor(2131100059, 2130969675)
            422 -> resolveThemeColor(2131100060, 2130969676)
            423 -> resolveThemeColor(2131100061, 2130969677)
            424 -> resolveThemeColor(2131100062, 2130969678)
            425 -> resolveThemeColor(2131100063, 2130969679)
            426 -> resolveThemeColor(2131100050, 2130969666)
            427 -> resolveThemeColor(2131100051, 2130969667)
            428 -> resolveThemeColor(2131100046, 2130969662)
            429 -> resolveThemeColor(2131100047, 2130969663)
            430 -> resolveThemeColor(2131100045, 2130969661)
            431 -> resolveThemeColor(2131100048, 2130969664)
            432 -> resolveThemeColor(2131100049, 2130969665)
            433 -> resolveThemeColor(2131100088, 2130969704)
            434 -> resolveThemeColor(2131100089, 2130969705)
            435 -> resolveThemeColor(2131100086, 2130969702)
            436 -> resolveThemeColor(2131100087, 2130969703)
            437 -> resolveThemeColor(2131100082, 2130969698)
            438 -> resolveThemeColor(2131100083, 2130969699)
            439 -> resolveThemeColor(2131100080, 2130969696)
            440 -> resolveThemeColor(2131100081, 2130969697)
            441 -> resolveThemeColor(2131100084, 2130969700)
            442 -> resolveThemeColor(2131100085, 2130969701)
            443 -> resolveThemeColor(2131100039, 2130969645)
            444 -> resolveThemeColor(2131100040, 2130969646)
            445 -> resolveThemeColor(2131100224, 2130969840)
            446 -> resolveThemeColor(2131100227, 2130969843)
            447 -> resolveThemeColor(2131100228, 2130969844)
            448 -> resolveThemeColor(2131100229, 2130969845)
            449 -> resolveThemeColor(2131100225, 2130969841)
            450 -> resolveThemeColor(2131100226, 2130969842)
            451 -> resolveThemeColor(2131100096, 2130969712)
            452 -> resolveThemeColor(2131100097, 2130969713)
            453 -> resolveThemeColor(2131100098, 2130969714)
            454 -> resolveThemeColor(2131100099, 2130969715)
            455 -> resolveThemeColor(2131100090, 2130969706)
            456 -> resolveThemeColor(2131100092, 2130969708)
            457 -> resolveThemeColor(2131100094, 2130969710)
            458 -> resolveThemeColor(2131100091, 2130969707)
            459 -> resolveThemeColor(2131100095, 2130969711)
            460 -> resolveThemeColor(2131100093, 2130969709)
            461 -> resolveThemeColor(2131100100, 2130969716)
            462 -> resolveThemeColor(2131100102, 2130969718)
            463 -> resolveThemeColor(2131100101, 2130969717)
            464 -> resolveThemeColor(2131100136, 2130969752)
            465 -> resolveThemeColor(2131100135, 2130969751)
            466 -> resolveThemeColor(2131100019, 2130969621)
            467 -> resolveThemeColor(2131100022, 2130969624)
            468 -> resolveThemeColor(2131100023, 2130969625)
            469 -> resolveThemeColor(2131100028, 2130969630)
            470 -> resolveThemeColor(2131100029, 2130969631)
            471 -> resolveThemeColor(2131100027, 2130969629)
            472 -> resolveThemeColor(2131100025, 2130969627)
            473 -> resolveThemeColor(2131100026, 2130969628)
            474 -> resolveThemeColor(2131100024, 2130969626)
            475 -> resolveThemeColor(2131100020, 2130969622)
            476 -> resolveThemeColor(2131100017, 2130969619)
            477 -> resolveThemeColor(2131100018, 2130969620)
            478 -> resolveThemeColor(2131100021, 2130969623)
            479 -> resolveThemeColor(2131101079, 2130971179)
            480 -> resolveThemeColor(2131101084, 2130971184)
            481 -> resolveThemeColor(2131101085, 2130971185)
            482 -> resolveThemeColor(2131101082, 2130971182)
            483 -> resolveThemeColor(2131101080, 2130971180)
            484 -> resolveThemeColor(2131101081, 2130971181)
            485 -> resolveThemeColor(2131101083, 2130971183)
            486 -> resolveThemeColor(2131100014, 2130969616)
            487 -> resolveThemeColor(2131100011, 2130969613)
            488 -> resolveThemeColor(2131100016, 2130969618)
            489 -> resolveThemeColor(2131100013, 2130969615)
            490 -> resolveThemeColor(2131100015, 2130969617)
            491 -> resolveThemeColor(2131100012, 2130969614)
            492 -> resolveThemeColor(2131100010, 2130969612)
            493 -> resolveThemeColor(2131100009, 2130969611)
            494 -> resolveThemeColor(2131100215, 2130969831)
            495 -> resolveThemeColor(2131100218, 2130969834)
            496 -> resolveThemeColor(2131100219, 2130969835)
            497 -> resolveThemeColor(2131100216, 2130969832)
            498 -> resolveThemeColor(2131100217, 2130969833)
            499 -> resolveThemeColor(2131099976, 2130969578)
            500 -> resolveThemeColor(2131099977, 2130969579)
            501 -> resolveThemeColor(2131099978, 2130969580)
            502 -> resolveThemeColor(2131099986, 2130969588)
            503 -> resolveThemeColor(2131099985, 2130969587)
            504 -> resolveThemeColor(2131099987, 2130969589)
            505 -> resolveThemeColor(2131099980, 2130969582)
            506 -> resolveThemeColor(2131099979, 2130969581)
            507 -> resolveThemeColor(2131099982, 2130969584)
            508 -> resolveThemeColor(2131099983, 2130969585)
            509 -> resolveThemeColor(2131099877, 2130969479)
            510 -> resolveThemeColor(2131099878, 2130969480)
            511 -> resolveThemeColor(2131099881, 2130969483)
            512 -> resolveThemeColor(2131099882, 2130969484)
            513 -> resolveThemeColor(2131099883, 2130969485)
            514 -> resolveThemeColor(2131099888, 2130969490)
            515 -> resolveThemeColor(2131099889, 2130969491)
            516 -> resolveThemeColor(2131099886, 2130969488)
            517 -> resolveThemeColor(2131099887, 2130969489)
            518 -> resolveThemeColor(2131099884, 2130969486)
            519 -> resolveThemeColor(2131099885, 2130969487)
            520 -> resolveThemeColor(2131099879, 2130969481)
            521 -> resolveThemeColor(2131099880, 2130969482)
            522 -> resolveThemeColor(2131101078, 2130971178)
            523 -> resolveThemeColor(2131101077, 2130971177)
            524 -> resolveThemeColor(2131101103, 2130971203)
            525 -> resolveThemeColor(2131101104, 2130971204)
            526 -> resolveThemeColor(2131101167, 2130971266)
            527 -> resolveThemeColor(2131101168, 2130971267)
            528 -> resolveThemeColor(2131101169, 2130971268)
            529 -> resolveThemeColor(2131101170, 2130971269)
            530 -> resolveThemeColor(2131101070, 2130971170)
            531 -> resolveThemeColor(2131100974, 2130971074)
            532 -> resolveThemeColor(2131100975, 2130971075)
            533 -> resolveThemeColor(2131100976, 2130971076)
            534 -> resolveThemeColor(2131101114, 2130971214)
            535 -> resolveThemeColor(2131101093, 2130971193)
            536 -> resolveThemeColor(2131101177, 2130971276)
            537 -> resolveThemeColor(2131101063, 2130971163)
            538 -> resolveThemeColor(2131101112, 2130971212)
            539 -> resolveThemeColor(2131101087, 2130971187)
            540 -> resolveThemeColor(2131101162, 2130971261)
            541 -> resolveThemeColor(2131101042, 2130971142)
            542 -> resolveThemeColor(2131101075, 2130971175)
            543 -> resolveThemeColor(2131100967, 2130971067)
            544 -> resolveThemeColor(2131100977, 2130971077)
            545 -> resolveThemeColor(2131101025, 2130971125)
            546 -> resolveThemeColor(2131101043, 2130971143)
            547 -> resolveThemeColor(2131100978, 2130971078)
            548 -> resolveThemeColor(2131100979, 2130971079)
            549 -> resolveThemeColor(2131100981, 2130971081)
            550 -> resolveThemeColor(2131101086, 2130971186)
            551 -> resolveThemeColor(2131101065, 2130971165)
            552 -> resolveThemeColor(2131101066, 2130971166)
            553 -> resolveThemeColor(2131101110, 2130971210)
            554 -> resolveThemeColor(2131101146, 2130971245)
            555 -> resolveThemeColor(2131101148, 2130971247)
            556 -> resolveThemeColor(2131101141, 2130971240)
            557 -> resolveThemeColor(2131101143, 2130971242)
            558 -> resolveThemeColor(2131101147, 2130971246)
            559 -> resolveThemeColor(2131101149, 2130971248)
            560 -> resolveThemeColor(2131101150, 2130971249)
            561 -> resolveThemeColor(2131101142, 2130971241)
            562 -> resolveThemeColor(2131101144, 2130971243)
            563 -> resolveThemeColor(2131101145, 2130971244)
            564 -> resolveThemeColor(2131101128, 2130971227)
            565 -> resolveThemeColor(2131101129, 2130971228)
            566 -> resolveThemeColor(2131101051, 2130971151)
            567 -> resolveThemeColor(2131101053, 2130971153)
            568 -> resolveThemeColor(2131101054, 2130971154)
            569 -> resolveThemeColor(2131101055, 2130971155)
            570 -> resolveThemeColor(2131101056, 2130971156)
            571 -> resolveThemeColor(2131101057, 2130971157)
            572 -> resolveThemeColor(2131101058, 2130971158)
            573 -> resolveThemeColor(2131101059, 2130971159)
            574 -> resolveThemeColor(2131101060, 2130971160)
            575 -> resolveThemeColor(2131101052, 2130971152)
            else -> throw UnmatchedBranchException(13)
        }
    }
}
