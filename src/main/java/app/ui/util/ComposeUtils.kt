// LayoutWeightElement and VerticalAlignElement, which the lowered rows build, are internal to foundation.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.util

import activities.CompatActivity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.Shader
import android.os.Parcelable
import android.util.Base64
import android.util.TypedValue
import android.util.Xml
import android.view.View
import android.widget.TextView
import androidx.activity.G_2
import androidx.compose.animation.core.C0_2
import androidx.compose.animation.core.x0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.r0
import androidx.compose.material.K2_2
import androidx.compose.material.b0_2
import androidx.compose.material.g2
import androidx.compose.material.i2_2
import androidx.compose.material.v1_2
import androidx.compose.runtime.j0_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.q0_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.graphics.X_2
import androidx.compose.ui.graphics.q
import androidx.compose.ui.graphics.vector.J_2
import androidx.compose.ui.node.h1
import androidx.compose.ui.platform.V1_2
import androidx.compose.ui.text.D0_2
import androidx.compose.ui.text.v0_2
import androidx.core.content.ContextCompat
import androidx.core.view.a0_2
import androidx.navigation.compose.N_2
import androidx.navigation.compose.S_2
import androidx.navigation.d0_2
import androidx.navigation.e0_2
import androidx.navigation.g0_2
import apierrors.ApiError
import apierrors.ResolvableApiError
import app.callerid.CallType
import app.handshake.CryptConfig
import app.resources.ColorToken
import app.ui.cache.ImageVectorCacheKey
import theme.ContactColor as AvatarColor
import callbacks.EmptyCallback
import calls.model.CallLogItem
import calls.model.ContactNumber
import calls.model.DeviceContact
import com.google.android.gms.common.api.Status
import com.zoho.apptics.core.jwt.JwtAnonymousTokenGenerationInteractor
import com.zoho.apptics.core.jwt.JwtGenerationInteractor
import com.zoho.apptics.core.jwt.JwtManager
import com.zoho.mobile.callerdetails.ui.compose.ComposedInteractionModifier
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.StateProvider
import com.zoho.zcaller.incall.CallComposableRouter
import com.zoho.zcaller.incall.CallStateSetter
import com.zoho.zcaller.incall.ComposeInvoker
import com.zoho.zcaller.incall.InCallActionHandler
import com.zoho.zcaller.ui.BaseComposeActivity
import com.zoho.zcaller.ui.composable.CallerClickAction
import com.zoho.zcaller.ui.composable.ContactImageLoadEffect
import com.zoho.zcaller.ui.composable.ContactRowRestart
import com.zoho.zcaller.ui.composable.DeviceContactLookup
import com.zoho.zcaller.ui.composable.DialPadRestart
import com.zoho.zcaller.ui.composable.DialPadRowRestart
import com.zoho.zcaller.ui.composable.EmptyStateRestart
import com.zoho.zcaller.ui.composable.LazyRowBuilder
import com.zoho.zcaller.ui.composable.LogoutAlertEffect
import com.zoho.zcaller.ui.composable.ScreenScaffoldRestart
import com.zoho.zcaller.ui.composable.WrappedAction
import com.zoho.zcaller.util.CallHelper
import composehelpers.ComposeHelpers
import decoding.ValueDecoder
import jsonformat.JsonValueDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParserException
import pathdata.PathDataParser
import saving.SavedState
import securestore.EncryptedPrefs
import securestore.MasterKeyStore
import shapes.CommonShapes
import shapes.CornerShape
import shared.SharedHelpers
import support.ComposeSupport
import tasks.TaskSource
import ui.model.AKLColorRes
import ui.model.AkColor
import ui.model.AkSolidColor
import vectorparse.VectorAttributeReader
import vectorparse.VectorStyleables
import viewmodels.ViewModelOwners
import java.io.ByteArrayInputStream
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Gathers static helpers in the companion of an abstract a0_2 subclass whose own members are empty
 * or abstract. The key-store helpers form one chain: getOrCreateKey uses fileExists and
 * isKeyExpired to choose between reloading the key-store file and calling
 * generateKeyAndExportPublic, while the expiry and the public key sit in encrypted prefs. Vector
 * drawables go from vectorResource, which finds the first start tag and keeps the result in the
 * composer, into parseVectorAsset, which builds the image vector from XML. Each composable casts
 * the composer to t_2, folds argument changes into a dirty bitmask, emits nodes, and then hands
 * the scope from impl.s() an object built from its own arguments.
 */
abstract class ComposeUtils : a0_2 {
    override fun b() {}

    override fun c() {}

    /**
     * Nothing in the companion calls any of the three abstract members, so only subclasses give
     * them meaning.
     */
    abstract fun getLongValue(): Long
    abstract fun isModifierAttached(key: androidx.compose.ui.modifier.i): Boolean
    abstract fun getModifierValue(key: androidx.compose.ui.modifier.i): Any?

    companion object {

        // A colour token resolved in the composition's context, as Compose's packed colour.
        @JvmStatic
        fun resolveColor(token: ColorToken, composer: p_2): Long = ComposeHelpers.tokenColor(token, composer)

        // The same token look-up under the name the main scaffold calls.
        @JvmStatic
        fun colorOf(token: ColorToken, composer: p_2): Long = resolveColor(token, composer)

        // Hands each lifecycle event of the owner to onEvent (owner, event) while in the
        // composition; default bit 1 takes the owner from the composition's LocalLifecycleOwner.
        @JvmStatic
        fun lifecycleEffect(lifecycleOwner: androidx.lifecycle.LifecycleOwner?, onEvent: (Any?, Any?) -> Any?, composer: p_2, changed: Int, default: Int) {
            // With bit 1 of default set, the owner comes from LocalLifecycleOwner and the
            // lifecycleOwner argument is ignored. With bit 1 clear, lifecycleOwner!! throws
            // NullPointerException when the caller passes null.
            val owner = if ((default and 1) != 0) (composer as t_2).k(androidx.compose.ui.platform.LocalLifecycleOwner) else lifecycleOwner!!
            // The cast of onEvent to a Unit-returning Function2 is unchecked at run time because
            // of erasure, so a lambda returning some other type still passes through.
            keys.CursorColumnUtils.observeLifecycleEvents(owner, onEvent as Function2<Any?, Any?, Unit>, composer, changed, 0)
        }

        // ---- Coroutines ----

        @JvmStatic
        fun checkSuspended() {
            COROUTINE_SUSPENDED
        }

        // Makes the view's line spacing equal to lineHeight pixels by adding the gap between
        // lineHeight and the font's own interline spacing, which getFontMetricsInt(null) returns.
        // Example: lineHeight 24 and font spacing 19 give setLineSpacing(5f, 1f), so each line
        // takes 19 + 5 = 24. When the two values already match, nothing is set, so any extra
        // spacing set earlier stays. A lineHeight below the font spacing gives a negative add,
        // which pulls the lines closer together. SharedHelpers.checkNonNegative is called on
        // lineHeight before any of this.
        @JvmStatic
        fun applyLineHeight(view: TextView, lineHeight: Int) {
            SharedHelpers.checkNonNegative(lineHeight)
            val existingLineHeight = view.paint.getFontMetricsInt(null)
            if (lineHeight != existingLineHeight) {
                val spacingDelta = lineHeight - existingLineHeight
                view.setLineSpacing(spacingDelta.toFloat(), /*mult=*/1f)
            }
        }

        // ---- Key store ----

        @JvmStatic
        fun generateKeyAndExportPublic(app: ApplicationClass, fileName: String, keyStore: KeyStore): String {
            // Creates a 2048-bit RSA key pair and files the private key in keyStore under
            // z_iam_pri_key. It then writes the whole key store to the app-private file fileName
            // and returns the public key as one line of Base64. The key entry needs a certificate
            // chain, so the app's first signing certificate is turned into an X.509 certificate
            // for it. Any failure there is swallowed and the chain holds a single null. keyStore
            // must already be loaded: getOrCreateKey loads it from the file, or with null, before
            // calling.
            val kpg = KeyPairGenerator.getInstance("RSA")
            kpg.initialize(2048)
            val keyPair = kpg.generateKeyPair()
            val privateKey = keyPair.private

            val certificates = arrayOfNulls<Certificate>(1)
            try {
                val cf = CertificateFactory.getInstance("X509")
                val pkginfo = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SIGNATURES)
                certificates[0] = cf.generateCertificate(ByteArrayInputStream(pkginfo.signatures!![0].toByteArray()))
            } catch (_: Exception) {
            }

            // getOrCreateKey and isKeyExpired both read this alias back, so all three places must
            // use the same string.
            keyStore.setKeyEntry("z_iam_pri_key", privateKey, null, certificates)
            val pkKeyByte = keyPair.public.encoded
            // Base64.DEFAULT breaks its output into lines, so the newline characters are stripped
            // below to leave one unbroken string.
            val PK = Base64.encode(pkKeyByte, Base64.DEFAULT)
            var str = String(PK, Charsets.UTF_8)
            str = str.replace("\n", "")
            str = str.replace(" ", "+")

            // MODE_PRIVATE replaces any earlier file with this name, and use closes the stream
            // even when store throws.
            app.openFileOutput(fileName, Context.MODE_PRIVATE).use { keyStore.store(it, null) }
            return str
        }

        // Returns true when fileName is one of the names Context.fileList() reports for the app's
        // private files directory. Only an exact, case-sensitive match counts, and an empty list
        // gives false.
        @JvmStatic
        fun fileExists(app: ApplicationClass, fileName: String): Boolean {
            val files = app.fileList()
            for (f in files) {
                if (f == fileName) return true
            }
            return false
        }

        // Returns the client public key, reusing the stored pair while the key-store file exists
        // and isKeyExpired says false. There are three paths. A fresh file whose store has no
        // private key under the alias gets a new pair written into the loaded store. A fresh file
        // that has the key reads the public key string from encrypted prefs under
        // config.clientPublicKeyTag. A missing or expired file starts an empty store and makes a
        // new pair. Only the second path reads prefs, and it throws NullPointerException when the
        // prefs cannot be opened or hold no value for that tag.
        @JvmStatic
        fun getOrCreateKey(app: ApplicationClass, config: CryptConfig): String {
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            var PK: String

            fileExists(app, config.keystoreTag)
            if (fileExists(app, config.keystoreTag) && !isKeyExpired(app, config)) {
                app.openFileInput(config.keystoreTag).use { keyStore.load(it, null) }
                keyStore.toString()
                val privateKey = keyStore.getKey("z_iam_pri_key", null)
                if (privateKey == null) {
                    keyStore.toString()
                    PK = generateKeyAndExportPublic(app, config.keystoreTag, keyStore)
                } else {
                    keyStore.toString()
                    val publicKeyTag = config.clientPublicKeyTag
                    var prefs: EncryptedPrefs?
                    try {
                        val masterKeyAlias = MasterKeyStore.getOrCreate(MasterKeyStore.AES256_GCM_SPEC)
                        prefs = EncryptedPrefs.open(app, "encrypted_prefs", masterKeyAlias)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        prefs = null
                    }
                    PK = prefs!!.getString(publicKeyTag, null)!!
                }
            } else {
                // load(null) starts an empty key store, which generateKeyAndExportPublic needs
                // before setKeyEntry. The store it then writes replaces the old file.
                keyStore.load(null)
                PK = generateKeyAndExportPublic(app, config.keystoreTag, keyStore)
            }

            return PK
        }

        // Counts the key as expired unless it can show otherwise: the result stays true when the
        // key-store file is missing or client-id-expiry is absent or blank. Otherwise the expiry
        // is the key entry's creation time plus client-id-expiry read as seconds. Example: a key
        // created at 1,000,000 ms with expiry "3600" expires at 1,000,000 + 3,600,000 = 4,600,000.
        // At 5,000,000 ms the method returns true, and at 4,000,000 ms it returns false. A value
        // that is not a whole number makes toLong throw NumberFormatException.
        @JvmStatic
        fun isKeyExpired(app: ApplicationClass, config: CryptConfig): Boolean {
            var expirySeconds: Long? = null
            var prefs: EncryptedPrefs?
            try {
                val masterKeyAlias = MasterKeyStore.getOrCreate(MasterKeyStore.AES256_GCM_SPEC)
                prefs = EncryptedPrefs.open(app, "encrypted_prefs", masterKeyAlias)
            } catch (e: Exception) {
                e.printStackTrace()
                prefs = null
            }
            // If the master key or the prefs could not be opened, prefs is null here and !! throws
            // NullPointerException. So this method never returns unless the encrypted prefs open.
            val clientIdExpForApi = prefs!!.getString("client-id-expiry", null)
            fileExists(app, config.keystoreTag)
            if (clientIdExpForApi != null) {
                clientIdExpForApi.isBlank()
            }

            var res = true
            if (fileExists(app, config.keystoreTag) && clientIdExpForApi != null && !clientIdExpForApi.isBlank()) {
                val fileInputStream = app.openFileInput(config.keystoreTag)
                val instance2 = KeyStore.getInstance(KeyStore.getDefaultType())
                instance2.load(fileInputStream, "".toCharArray())
                // The creation date belongs to the z_iam_pri_key entry, so it starts over whenever
                // generateKeyAndExportPublic writes a new pair into the file.
                val KeyCreatedDate = instance2.getCreationDate("z_iam_pri_key")
                var expiryPrefs: EncryptedPrefs?
                try {
                    val masterKeyAlias = MasterKeyStore.getOrCreate(MasterKeyStore.AES256_GCM_SPEC)
                    expiryPrefs = EncryptedPrefs.open(app, "encrypted_prefs", masterKeyAlias)
                } catch (e: Exception) {
                    e.printStackTrace()
                    expiryPrefs = null
                }
                val expiryValue = expiryPrefs!!.getString("client-id-expiry", null)
                if (expiryValue != null) {
                    expirySeconds = expiryValue.toLong()
                }
                val lcedForApi = KeyCreatedDate.time + TimeUnit.SECONDS.toMillis(expirySeconds!!)
                val currentDate = System.currentTimeMillis()
                // The comparison is strict, so at the exact expiry millisecond the key still
                // counts as valid.
                res = currentDate > lcedForApi
            }
            return res
        }

        // ---- Colors ----

        @JvmStatic
        fun resolveAklColor(context: Context, aklColor: AkColor): Int {
            // AkSolidColor picks darkColor when the boolean resource read by this id is true and
            // darkColor is set; otherwise it uses color. AKLColorRes resolves its colour resource
            // against the context through ContextCompat.getColor. Any other AkColor subtype throws
            // NoWhenBranchMatchedException, so a new subtype needs its own branch here.
            when (aklColor) {
                is AkSolidColor -> {
                    return if (context.resources.getBoolean(2131034118)) {
                        aklColor.darkColor ?: aklColor.color
                    } else aklColor.color
                }
                is AKLColorRes -> {
                    return ContextCompat.getColor(context, aklColor.colorRes)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // ---- Vector resource parsing ----

        @JvmStatic
        fun parseVectorAsset(theme: Resources.Theme?, res: Resources, parser: XmlResourceParser, configFlags: Int): ImageVectorCacheKey {
            // Turns the vector XML at the parser's current start tag into an image vector and
            // returns it with configFlags in an ImageVectorCacheKey. The root tag's attributes set
            // size, viewport, tint and mirroring. Every later event is then handled in order.
            // group and clip-path start tags push a node onto builder.i, path tags add to the last
            // pushed node, and closing group tags fold nodes back into their parent. The node list
            // therefore works as a stack with the root at the bottom.
            val attrs = Xml.asAttributeSet(parser)

            val iterator = VectorAttributeReader(parser)
            val a = TypedArrayHelpers.obtainAttributes(res, theme, attrs, VectorStyleables.VECTOR)
            iterator.updateConfig(a.changingConfigurations)

            // autoMirrored is read only when the attribute is present; when it is absent,
            // mirroring is off.
            val autoMirror = if (!TypedArrayHelpers.hasAttribute(parser, "autoMirrored")) false else a.getBoolean(5, false)
            iterator.updateConfig(a.changingConfigurations)
            val viewportWidth = iterator.getNamedFloat(a, "viewportWidth", 7, 0f)
            val viewportHeight = iterator.getNamedFloat(a, "viewportHeight", 8, 0f)
            // Both viewport values must be above zero. Because 0 is also the default when the
            // attribute is missing, an omitted viewport fails here too, with the typed array's
            // position in the message.
            if (viewportWidth <= 0f) throw XmlPullParserException(a.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
            if (viewportHeight <= 0f) throw XmlPullParserException(a.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
            val defaultWidth = a.getDimension(3, 0f)
            iterator.updateConfig(a.changingConfigurations)
            val defaultHeight = a.getDimension(2, 0f)
            iterator.updateConfig(a.changingConfigurations)
            // The tint is t_2.g when the attribute is missing or is an unresolved theme attribute
            // reference (TYPE_ATTRIBUTE). Otherwise the tint is the default colour of the colour
            // state list, and it falls back to t_2.g again when no list can be built.
            val tintColor = if (a.hasValue(1)) {
                val value = TypedValue()
                a.getValue(1, value)
                if (value.type == TypedValue.TYPE_ATTRIBUTE) {
                    androidx.compose.ui.graphics.t_2.g
                } else {
                    val colorStateList = TypedArrayHelpers.getTintColorStateList(a, parser, theme)
                    iterator.updateConfig(a.changingConfigurations)
                    if (colorStateList != null) androidx.compose.ui.graphics.C_2.c(colorStateList.defaultColor)
                    else androidx.compose.ui.graphics.t_2.g
                }
            } else {
                androidx.compose.ui.graphics.t_2.g
            }
            val tintMode = a.getInt(6, -1)
            iterator.updateConfig(a.changingConfigurations)

            // This table alone maps tintMode to the builder's blend-mode numbers. 3, 5 and 9 keep
            // their value, 14 becomes 13, 15 becomes 14 and 16 becomes 12. An absent attribute
            // (-1) or any other value becomes 5.
            val tintBlendMode = when (tintMode) {
                -1 -> 5
                3 -> 3
                5 -> 5
                9 -> 9
                14 -> 13
                15 -> 14
                16 -> 12
                else -> 5
            }

            // getDimension returns pixels, and dividing by density turns them into dp for the
            // image vector. Example: a 48px default width at density 2.0 gives 24.
            val width = defaultWidth / res.displayMetrics.density
            val height = defaultHeight / res.displayMetrics.density
            // The root typed array is recycled only after every attribute has been read from it,
            // since it must not be read after recycle.
            a.recycle()

            // Path handling and the closing-tag handling both index groupNodes[size - 1], so at
            // least one node must be open at every point of the loop.
            val builder = androidx.compose.ui.graphics.vector.f_2(
                width,
                height,
                viewportWidth,
                viewportHeight,
                tintColor,
                tintBlendMode,
                autoMirror
            )
            // Number of clip-path groups opened since the last closing group tag
            var depth = 0
            // Each pass handles the current event, and parser.next() at the bottom moves on. In
            // XmlPullParser, 1 is END_DOCUMENT, 2 is START_TAG and 3 is END_TAG. The loop stops at
            // the end of the document or at an end tag whose depth is below 1.
            while (true) {
                val eventType = parser.eventType
                val groupNodes = builder.i
                if (eventType == 1 || parser.depth < 1 && parser.eventType == 3) {
                    break
                }
                val xmlParser = iterator.parser
                val tag = xmlParser.eventType
                if (tag != 2) {
                    // A closing group tag pops the group itself plus every clip-path node opened
                    // since the last group close, and adds each as a J_2 to the node beneath it.
                    // Example: <group><clip-path/><path/></group> pushes the group and then the
                    // clip (depth 1), and adds the path to the clip. On </group> depth becomes 2,
                    // so the clip is folded into the group and the group into its parent.
                    if (tag == 3 && "group" == xmlParser.name) {
                        depth++
                        for (i in 0 until depth) {
                            builder.a()
                            val clip = groupNodes.removeAt(groupNodes.size - 1) as androidx.compose.ui.graphics.vector.e_2
                            (groupNodes[groupNodes.size - 1] as androidx.compose.ui.graphics.vector.e_2).j.add(
                                J_2(
                                    clip.a, clip.b, clip.c, clip.d,
                                    clip.e, clip.f, clip.g, clip.h,
                                    clip.i, clip.j
                                )
                            )
                        }
                        // The count restarts here, so clip-paths opened after this close are
                        // counted from zero.
                        depth = 0
                    }
                } else {
                    val name = xmlParser.name
                    if (name != null) {
                        val pathParser = iterator.pathParser
                        when (name) {
                            "group" -> {
                                // Group transforms default to identity: rotation, pivots and
                                // translations are 0, and both scales are 1. A missing name
                                // becomes an empty string.
                                val groupAttrs = TypedArrayHelpers.obtainAttributes(res, theme, attrs, VectorStyleables.GROUP)
                                iterator.updateConfig(groupAttrs.changingConfigurations)
                                val groupRotate = iterator.getNamedFloat(groupAttrs, "rotation", 5, 0f)
                                val groupPivotX = groupAttrs.getFloat(1, 0f)
                                iterator.updateConfig(groupAttrs.changingConfigurations)
                                val groupPivotY = groupAttrs.getFloat(2, 0f)
                                iterator.updateConfig(groupAttrs.changingConfigurations)
                                val groupScaleX = iterator.getNamedFloat(groupAttrs, "scaleX", 3, 1f)
                                val groupScaleY = iterator.getNamedFloat(groupAttrs, "scaleY", 4, 1f)
                                val groupTranslateX = iterator.getNamedFloat(groupAttrs, "translateX", 6, 0f)
                                val groupTranslateY = iterator.getNamedFloat(groupAttrs, "translateY", 7, 0f)
                                val groupNameValue = groupAttrs.getString(0)
                                iterator.updateConfig(groupAttrs.changingConfigurations)
                                val tempGroupName = groupNameValue ?: ""
                                groupAttrs.recycle()
                                // A plain group starts with K_2.a as its clip, the same value a
                                // path gets when it has no data. Only clip-path tags push a node
                                // that carries parsed clip data.
                                val clipPathData = androidx.compose.ui.graphics.vector.K_2.a
                                builder.a()
                                groupNodes.add(
                                    androidx.compose.ui.graphics.vector.e_2(
                                        tempGroupName, groupRotate, groupPivotX, groupPivotY,
                                        groupScaleX, groupScaleY, groupTranslateX, groupTranslateY,
                                        clipPathData, 512
                                    )
                                )
                            }

                            "path" -> {
                                val pathAttrs = TypedArrayHelpers.obtainAttributes(res, theme, attrs, VectorStyleables.PATH)
                                iterator.updateConfig(pathAttrs.changingConfigurations)
                                // pathData must be present as an attribute, or the whole parse
                                // fails with IllegalArgumentException. If the attribute is present
                                // but getString gives null, K_2.a is used instead.
                                if (!TypedArrayHelpers.hasAttribute(xmlParser, "pathData")) throw IllegalArgumentException("No path data available")
                                val pathNameValue = pathAttrs.getString(0)
                                iterator.updateConfig(pathAttrs.changingConfigurations)
                                val tempPathName = pathNameValue ?: ""
                                val tempPathData = pathAttrs.getString(2)
                                iterator.updateConfig(pathAttrs.changingConfigurations)
                                val pathData = if (tempPathData == null) androidx.compose.ui.graphics.vector.K_2.a
                                else PathDataParser.parse(pathParser, tempPathData)
                                val fillColor = TypedArrayHelpers.getNamedComplexColor(pathAttrs, xmlParser, theme, "fillColor", 1)
                                iterator.updateConfig(pathAttrs.changingConfigurations)
                                val fillAlpha = iterator.getNamedFloat(pathAttrs, "fillAlpha", 12, 1f)
                                // strokeLineCap keeps 0, 1 and 2, and maps an absent attribute
                                // (-1) or any other value to 0. strokeLineJoin below keeps 0 and 1
                                // but maps absent and other values to 2, so the two fallbacks
                                // differ.
                                val lineCapValue = if (!TypedArrayHelpers.hasAttribute(xmlParser, "strokeLineCap")) -1 else pathAttrs.getInt(8, -1)
                                iterator.updateConfig(pathAttrs.changingConfigurations)
                                val strokeLineCap = when (lineCapValue) {
                                    0 -> 0
                                    1 -> 1
                                    2 -> 2
                                    else -> 0
                                }
                                val lineJoinValue = if (!TypedArrayHelpers.hasAttribute(xmlParser, "strokeLineJoin")) -1 else pathAttrs.getInt(9, -1)
                                iterator.updateConfig(pathAttrs.changingConfigurations)
                                val strokeLineJoin = when (lineJoinValue) {
                                    0 -> 0
                                    1 -> 1
                                    else -> 2
                                }
                                // Stroke width, miter limit and both alphas default to 1.
                                // trimPathStart and trimPathOffset default to 0 and trimPathEnd to
                                // 1, so an unset trim covers the whole path.
                                val strokeMiterLimit = iterator.getNamedFloat(pathAttrs, "strokeMiterLimit", 10, 1f)
                                val strokeColor = TypedArrayHelpers.getNamedComplexColor(pathAttrs, xmlParser, theme, "strokeColor", 3)
                                iterator.updateConfig(pathAttrs.changingConfigurations)
                                val strokeAlpha = iterator.getNamedFloat(pathAttrs, "strokeAlpha", 11, 1f)
                                val strokeLineWidth = iterator.getNamedFloat(pathAttrs, "strokeWidth", 4, 1f)
                                val trimPathEnd = iterator.getNamedFloat(pathAttrs, "trimPathEnd", 6, 1f)
                                val trimPathOffset = iterator.getNamedFloat(pathAttrs, "trimPathOffset", 7, 0f)
                                val trimPathStart = iterator.getNamedFloat(pathAttrs, "trimPathStart", 5, 0f)
                                // fillType is read only when the attribute is present.
                                // pathFillType below keeps 0 and turns any other value into 1.
                                val fillType = if (!TypedArrayHelpers.hasAttribute(xmlParser, "fillType")) 0 else pathAttrs.getInt(13, 0)
                                iterator.updateConfig(pathAttrs.changingConfigurations)
                                pathAttrs.recycle()

                                // A shader wins over a plain colour. A colour value of 0 with no
                                // shader gives no brush at all, so a fully transparent fillColor
                                // or strokeColor becomes a null fill or stroke rather than a
                                // transparent brush.
                                val fillShader = fillColor.shader as Shader?
                                val pathFill: androidx.compose.ui.graphics.p_2? =
                                    if (fillShader != null || fillColor.color != 0) {
                                        if (fillShader != null) q(fillShader) else X_2(androidx.compose.ui.graphics.C_2.c(fillColor.color))
                                    } else {
                                        null
                                    }
                                val strokeShader = strokeColor.shader as Shader?
                                val pathStroke: androidx.compose.ui.graphics.p_2? =
                                    if (strokeShader != null || strokeColor.color != 0) {
                                        if (strokeShader != null) q(strokeShader) else X_2(androidx.compose.ui.graphics.C_2.c(strokeColor.color))
                                    } else {
                                        null
                                    }
                                val pathFillType = if (fillType == 0) 0 else 1

                                // A path never pushes a node. It joins the last node on the stack,
                                // which is the innermost open group or clip-path.
                                builder.a()
                                (groupNodes[groupNodes.size - 1] as androidx.compose.ui.graphics.vector.e_2).j.add(
                                    androidx.compose.ui.graphics.vector.O_2(
                                        tempPathName, pathData, pathFillType, pathFill, fillAlpha,
                                        pathStroke, strokeAlpha, strokeLineWidth, strokeLineCap, strokeLineJoin,
                                        strokeMiterLimit, trimPathStart, trimPathEnd, trimPathOffset
                                    )
                                )
                            }

                            "clip-path" -> {
                                // A clip-path becomes a pushed group with an identity transform
                                // whose clip data is the parsed pathData. depth counts it, so the
                                // next closing group tag also pops it.
                                val clipAttrs = TypedArrayHelpers.obtainAttributes(res, theme, attrs, VectorStyleables.CLIP_PATH)
                                iterator.updateConfig(clipAttrs.changingConfigurations)
                                val clipNameValue = clipAttrs.getString(0)
                                iterator.updateConfig(clipAttrs.changingConfigurations)
                                val clipPathName = clipNameValue ?: ""
                                val clipTemp = clipAttrs.getString(1)
                                iterator.updateConfig(clipAttrs.changingConfigurations)
                                val clipPathData = if (clipTemp == null) androidx.compose.ui.graphics.vector.K_2.a
                                else PathDataParser.parse(pathParser, clipTemp)
                                clipAttrs.recycle()

                                builder.a()
                                groupNodes.add(
                                    androidx.compose.ui.graphics.vector.e_2(
                                        clipPathName, 0f, 0f, 0f, 1f, 1f, 0f, 0f,
                                        clipPathData, 512
                                    )
                                )
                                depth++
                            }
                        }
                    }
                }
                parser.next()
            }

            builder.a()
            val groupNodes = builder.i
            // Fold the remaining open groups into their parents
            while (groupNodes.size > 1) {
                builder.a()
                val child = groupNodes.removeAt(groupNodes.size - 1) as androidx.compose.ui.graphics.vector.e_2
                (groupNodes[groupNodes.size - 1] as androidx.compose.ui.graphics.vector.e_2).j.add(
                    J_2(
                        child.a, child.b, child.c, child.d,
                        child.e, child.f, child.g, child.h,
                        child.i, child.j
                    )
                )
            }

            // The bottom node builder.j, with everything folded into it, is copied into a J_2.
            // That J_2 becomes the image vector's root group, placed between the builder's other
            // fields in the g_2 constructor.
            val root = builder.j
            val rootGroup = J_2(
                root.a, root.b, root.c, root.d,
                root.e, root.f, root.g, root.h,
                root.i, root.j
            )
            val newImageVector = androidx.compose.ui.graphics.vector.g_2(
                builder.a,
                builder.b,
                builder.c,
                builder.d,
                builder.e,
                rootGroup,
                builder.f,
                builder.g,
                builder.h
            )
            builder.k = true

            // configFlags comes back unchanged beside the vector; vectorResource passes the
            // resource value's changingConfigurations here.
            return ImageVectorCacheKey(newImageVector, configFlags)
        }

        // The same look-up for composable source, which calls it with the resource id alone.
        @androidx.compose.runtime.Composable
        @JvmStatic
        fun vectorResource(resId: Int): androidx.compose.ui.graphics.vector.g_2 =
            vectorResource(resId, t_2.of(androidx.compose.runtime.currentComposer), 0)

        // Returns the image vector kept in the composer for resId. It reparses only when the
        // stored value is the empty marker o_2.a or invalid is true. invalid combines the
        // resource-id bits of changed with impl.f on Resources, theme and Configuration, joined
        // with infix or so that every f call runs. Bits 0x30 of changed describe resId: 32 forces
        // a reparse, 16 skips the id check, and 0 asks impl.d(resId). Example: changed 0x16 gives
        // 0x10 xor 0x30 = 32, which is not above 32, and 0x10 is not 32, so only the three f
        // results count.
        @JvmStatic
        fun vectorResource(resId: Int, composer: p_2, changed: Int): androidx.compose.ui.graphics.vector.g_2 {
            val contextLocal = androidx.compose.ui.platform.LocalContext
            val impl = composer as t_2
            val context = impl.k(contextLocal) as Context
            impl.k(androidx.compose.ui.platform.LocalConfiguration)
            val resources = (impl.k(contextLocal) as Context).resources
            val theme = context.theme
            val configuration = resources.configuration
            val invalid = (((changed and 0x70) xor 0x30) > 32 && impl.d(resId) || (changed and 0x30) == 32) or
                impl.f(resources) or impl.f(theme) or impl.f(configuration)
            var cached = impl.I()
            if (invalid || cached === androidx.compose.runtime.o_2.a) {
                // resolveRefs is true, so aliases are followed and value.changingConfigurations
                // describes the final resource. That mask travels into parseVectorAsset as
                // configFlags.
                val value = TypedValue()
                resources.getValue(resId, value, true)
                val xml = resources.getXml(resId)
                // Moves ahead to the first start tag. Reaching END_DOCUMENT (1) before any
                // START_TAG (2) means the file has no root element, which the check below rejects.
                var next = xml.next()
                while (next != 2 && next != 1) {
                    next = xml.next()
                }
                if (next != 2) {
                    throw XmlPullParserException("No start tag found")
                }
                cached = parseVectorAsset(theme, resources, xml, value.changingConfigurations).imageVector
                impl.d0(cached)
            }
            return cached as androidx.compose.ui.graphics.vector.g_2
        }

        // ---- Text ----

        @JvmStatic
        fun buildHighlightedText(baseString: String, searchString: String, composer: p_2): androidx.compose.ui.text.g_2 {
            // Copies baseString into an annotated string and colours only the first
            // case-insensitive match of searchString with the sys_primary_default token. An empty
            // searchString, or no match, gives baseString with no style. Example: base "Alice
            // Smith" with search "smi" gives startIndex 6. "Alice " stays plain, "Smi" is coloured
            // with its case taken from baseString, and "th" follows plain. The two impl.T calls
            // are matched by the two impl.q(false) calls at the end, and that pairing must hold on
            // every branch.
            val impl = composer as t_2
            impl.T(974041610)
            val builder = androidx.compose.ui.text.d_2()
            impl.T(1003585135)
            val text = builder.c
            if (searchString.length == 0) {
                text.append(baseString)
            } else {
                val startIndex = baseString.indexOf(searchString, 0, true)
                if (startIndex == -1) {
                    text.append(baseString)
                } else {
                    text.append(baseString.substring(0, startIndex))
                    val style = v0_2(
                        ComposeHelpers.tokenColor(ColorToken.sys_primary_default, impl), 0L, null, null, null, null, null,
                        0L, null, null, null, 0L, null, null, 65534
                    )
                    // The style range starts at the current text length, which at this point
                    // equals startIndex. The range is added to both builder.x and builder.u.
                    // builder.c(styleIndex) sits in finally, so it runs right after the matched
                    // text even if append throws.
                    val range = androidx.compose.ui.text.c_2(style, text.length, 0, 12)
                    val styles = builder.x
                    styles.add(range)
                    builder.u.add(range)
                    val styleIndex = styles.size - 1
                    val appended = try {
                        text.append(baseString.substring(startIndex, startIndex + searchString.length))
                    } finally {
                        builder.c(styleIndex)
                    }
                    // The tail starts just past the match. When the match ends baseString, the
                    // substring is empty and nothing more is added.
                    appended.append(baseString.substring(searchString.length + startIndex))
                }
            }
            impl.q(false)
            val highlighted = builder.d()
            impl.q(false)
            return highlighted
        }

        // Returns true at the first annotation whose a is an m_2 and for which h_2.c(0, length, b,
        // c) holds, with length taken as the whole text length. A null annotation list, or a list
        // with no such entry, gives false.
        @JvmStatic
        fun hasLinkAnnotations(text: androidx.compose.ui.text.g_2): Boolean {
            val length = text.c.length
            val annotations = text.w
            if (annotations != null) {
                for (index in 0 until annotations.size) {
                    val range = annotations[index] as androidx.compose.ui.text.e_2
                    if (range.a is androidx.compose.ui.text.m_2 && androidx.compose.ui.text.h_2.c(0, length, range.b, range.c)) {
                        return true
                    }
                }
                return false
            }
            return false
        }

        // Reads everything from reader into a String, 8192 chars at a time, until read returns -1;
        // an empty reader gives an empty string. The reader is not closed, so the caller keeps
        // ownership of it.
        @JvmStatic
        fun readText(reader: Reader): String {
            val writer = StringWriter()
            val buffer = CharArray(8192)
            var read = reader.read(buffer)
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return writer.toString()
        }

        // ---- Network ----

        @JvmStatic
        internal suspend fun requestJwt(manager: JwtManager, key: String, firstFlag: Boolean = false, secondFlag: Boolean = false): Any? =
            withContext(Dispatchers.IO, JwtGenerationInteractor(manager, secondFlag, firstFlag, key, null))

        // Like requestJwt above, this suspends the caller while withContext runs the interactor
        // object as its block on Dispatchers.IO, and returns the interactor's result as Any?.
        @JvmStatic
        internal suspend fun requestJwtWithId(manager: JwtManager, clientId: String, refreshToken: String, expiryTime: Long): Any? =
            withContext(Dispatchers.IO, JwtAnonymousTokenGenerationInteractor(manager, "", clientId, refreshToken, expiryTime, 0L, null))

        @JvmStatic
        fun areEqual(a: Int, b: Int): Boolean = a == b

        // Appends count question marks with a comma between each pair and none after the last.
        // Example: count 3 gives "?,?,?", count 1 gives "?", and a count of 0 or below appends
        // nothing.
        @JvmStatic
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            for (i in 0 until count) {
                builder.append("?")
                if (i < count - 1) builder.append(",")
            }
        }

        // Packs the IEEE bit patterns of two floats into one Long, with v1 in the high 32 bits and
        // v2 in the low 32. The mask stops v2's sign extension from overwriting v1. Example: v1 =
        // 1f (0x3F800000) and v2 = -2f (0xC0000000) give 0x3F800000C0000000. Without the mask, v2
        // would widen to 0xFFFFFFFFC0000000 and the high half would read all ones.
        @JvmStatic
        fun packFloats(v1: Float, v2: Float): Long {
            return (v1.toRawBits().toLong() shl 32) or (v2.toRawBits().toLong() and 0xffffffffL)
        }

        @JvmStatic
        fun setResultOrApiException(status: Status, result: Parcelable?, taskSource: TaskSource) {
            // The task gets exactly one outcome: a result when the status code is zero or below,
            // otherwise an exception. ResolvableApiError is chosen when the status has a resolution.
            if (status.statusCode <= 0) {
                taskSource.task.setResult(result)
                return
            }
            val error: ApiError = if (status.resolution != null) ResolvableApiError(status) else ApiError(status)
            taskSource.task.setException(error)
        }

        // Loads the class named glideModuleName with Class.forName, builds it through its declared
        // no-argument constructor, then checks that the instance is a GlideModule. A missing class
        // becomes IllegalArgumentException. Reflective construction failures, including a
        // constructor that cannot be accessed, go through throwGlideModuleError. A class that
        // builds but is not a GlideModule gives RuntimeException with the instance in the message.
        @JvmStatic
        fun loadGlideModule(glideModuleName: String) {
            val clazz: Class<*>
            try {
                clazz = Class.forName(glideModuleName)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            val module: Any = try {
                clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwGlideModuleError(clazz, e)
            } catch (e: IllegalAccessException) {
                throwGlideModuleError(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwGlideModuleError(clazz, e)
            } catch (e: InvocationTargetException) {
                throwGlideModuleError(clazz, e)
            }
            if (module !is com.bumptech.glide.module.GlideModule)
                throw RuntimeException("Expected instanceof GlideModule, but found: $module")
        }

        // Its return type is Nothing, so every catch branch above can call it in place of a value.
        // It always throws, wrapping e, with the class named in the message.
        @JvmStatic
        fun throwGlideModuleError(clazz: Class<*>, e: ReflectiveOperationException): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
        }

        // ---- Serialization ----

        @JvmStatic
        fun checkJsonEncoder(encoder: kotlinx.serialization.json.internal.x_2) {
            if ((encoder as? kotlinx.serialization.json.internal.x_2) == null) {
                val builder = StringBuilder("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ")
                val encoderClass = encoder.javaClass
                val message = androidx.work.x_2.o(kotlin.jvm.internal.I_2.a, encoderClass, builder)
                throw IllegalStateException(message)
            }
        }

        // Returns decoder cast to JsonValueDecoder. Any other decoder throws IllegalStateException
        // whose message androidx.work.x_2.o builds from the fixed prefix and the decoder's class.
        @JvmStatic
        fun checkJsonDecoder(decoder: ValueDecoder): JsonValueDecoder {
            val jsonDecoder = decoder as? JsonValueDecoder
            if (jsonDecoder == null) {
                val builder = StringBuilder("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ")
                val decoderClass = decoder.javaClass
                val message = androidx.work.x_2.o(kotlin.jvm.internal.I_2.a, decoderClass, builder)
                throw IllegalStateException(message)
            }
            return jsonDecoder
        }

        // ---- Reflection ----

        @JvmStatic
        fun LoadingIcon(modifier: androidx.compose.ui.r_2, composer: p_2, changed: Int) {
            // Draws the image from resource 2131232058 at size 200, tinted t_2.g and placed by
            // boxScope.e with b_2.x, inside a box node built from modifier. Bit 4 in dirty means
            // impl.f(modifier) returned true, and 2 means it did not. When those bits read 2 and
            // impl.z() holds, impl.N() runs in place of the body.
            val impl = composer as t_2
            impl.V(-1623779600)
            val dirty = if ((changed and 6) == 0) (if (impl.f(modifier)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && impl.z()) {
                impl.N()
            } else {
                val boxPolicy = androidx.compose.foundation.layout.m_2.e(androidx.compose.ui.b_2.c, false)
                val compositeKey = impl.P
                val localMap = impl.m()
                val materialized = androidx.compose.ui.a_2.d(impl, modifier)
                val factory = androidx.compose.ui.node.p_2.b
                // Node emission keeps a fixed order. First impl.a must be an h1, or else u_2.N()
                // runs and NullPointerException is thrown. Then impl.X() runs, followed by
                // impl.l(factory) when impl.O is true or impl.g0() when it is not. The policy, the
                // locals, the composite key hash and finally the materialized modifier are then
                // set through the p_2 setters. The hash setter runs only when impl.O is true or
                // the stored value differs from impl.P. A later impl.q(true) closes each emitted
                // node.
                if (impl.a !is h1) {
                    u_2.N()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.g0()
                }
                u_2.Y(androidx.compose.ui.node.p_2.e, impl, boxPolicy)
                u_2.Y(androidx.compose.ui.node.p_2.d, impl, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                if (impl.O || impl.I() != compositeKey) {
                    ComposeSupport.updateCompositeKeyHash(compositeKey, impl, compositeKey, setCompositeKeyHash)
                }
                u_2.Y(androidx.compose.ui.node.p_2.c, impl, materialized)
                val boxScope = androidx.compose.foundation.layout.r_2.b
                val image = vectorResource(2131232058, impl, 6)
                val tint = androidx.compose.ui.graphics.t_2.g
                v1_2.b(image, null, boxScope.e(r0.f(androidx.compose.ui.o_2.b, 200f), androidx.compose.ui.b_2.x), tint, impl, 3120, 0)
                impl.q(true)
            }
            // After the body or the skip, the scope from impl.s(), when not null, gets in d a
            // ComposeInvoker holding changed, tag 4 and modifier. ClickableIcon, StatusIcon and
            // ContactAvatar use tags 2, 3 and 1 in the same way.
            val scope = impl.s()
            if (scope != null) {
                scope.d = ComposeInvoker(changed, 4, modifier)
            }
        }

        // Keeps one e_2 object, built once from isEnabled and the value u_2.U makes of onBack. It
        // rebuilds the a_2 effect whenever isEnabled or that object changes. It then ties the
        // object to the owner's onBackPressedDispatcher and the LocalLifecycleOwner through u_2.d
        // with a c_2. Bit 1 of default makes enabled count as true. The owner is looked up in
        // three steps, and IllegalStateException is thrown when none of them finds one.
        @JvmStatic
        fun BackPressHandler(enabled: Boolean, onBack: () -> Any?, composer: p_2, changed: Int, default: Int) {
            val impl = composer as t_2
            impl.V(-361453782)
            var isEnabled = enabled
            val enabledDefault = default and 1
            var dirty: Int
            if (enabledDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 0xe) == 0) {
                dirty = (if (impl.g(isEnabled)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((2 and default) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.f(onBack)) 32 else 16)
            }
            // 0x5b masks bit 0 and both parameters' bits. 18 is 2 (impl.g(isEnabled) false) plus
            // 16 (impl.f(onBack) false), and only that value allows skipping. A defaulted
            // parameter marked 6 or 0x30 masks to the same 2 or 16.
            if ((dirty and 0x5b) == 18 && impl.z()) {
                impl.N()
            } else {
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                val currentOnBack = u_2.U(onBack, impl)
                impl.U(-3687241)
                var callbackSlot = impl.I()
                val empty = androidx.compose.runtime.o_2.a
                if (callbackSlot === empty) {
                    callbackSlot = androidx.activity.compose.e_2(isEnabled, currentOnBack)
                    impl.d0(callbackSlot)
                }
                impl.q(false)
                val backCallback = callbackSlot as androidx.activity.compose.e_2
                impl.U(-3686552)
                val callbackChanged = impl.f(backCallback)
                val keysChanged = impl.f(isEnabled) or callbackChanged
                var effectSlot = impl.I()
                if (keysChanged || effectSlot === empty) {
                    effectSlot = androidx.activity.compose.a_2(backCallback, isEnabled)
                    impl.d0(effectSlot)
                }
                impl.q(false)
                u_2.h(effectSlot as Function0<*>, impl)
                androidx.activity.compose.h_2.a
                impl.U(-2068013981)
                var owner = impl.k(androidx.activity.compose.h_2.a) as G_2?
                impl.U(1680121597)
                // First fallback: a sequence is built from LocalView with generateSequence and
                // J_2, mapped with K_2, and its first non-null item is taken as the G_2.
                if (owner == null) {
                    val view = impl.k(androidx.compose.ui.platform.LocalView) as View
                    owner = generateSequence(view, androidx.activity.J_2.INSTANCE)
                        .mapNotNull(androidx.activity.K_2.INSTANCE)
                        .firstOrNull() as G_2?
                }
                impl.q(false)
                // Second fallback: the context is unwrapped through ContextWrapper.baseContext
                // until a G_2 turns up. A context that is not a ContextWrapper ends the search
                // with null, even when that context is itself a G_2.
                if (owner == null) {
                    var context: Context? = impl.k(androidx.compose.ui.platform.LocalContext) as Context
                    while (true) {
                        if (context is ContextWrapper) {
                            if (context !is G_2) {
                                context = context.baseContext
                                continue
                            }
                        } else {
                            context = null
                        }
                        owner = context as G_2?
                        break
                    }
                }
                impl.q(false)
                if (owner == null) {
                    throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
                }
                val dispatcher = owner.onBackPressedDispatcher
                val lifecycleOwner = impl.k(androidx.compose.ui.platform.LocalLifecycleOwner) as androidx.lifecycle.B_2
                u_2.d(lifecycleOwner, dispatcher, androidx.activity.compose.c_2(dispatcher, lifecycleOwner, backCallback), impl)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = androidx.activity.compose.d_2(isEnabled, onBack, changed, default)
            }
        }

        // Draws the icon from resource 2131231083 at size 24 in the sys_primary_default colour. A
        // WrappedAction around onClick is passed to play_billing.J_2.M on the base modifier. That
        // WrappedAction is rebuilt only when (dirty and 0xe) is 4, meaning impl.h(onClick)
        // returned true, or when the stored value is the empty marker.
        @JvmStatic
        fun ClickableIcon(onClick: () -> Any?, composer: p_2, changed: Int) {
            val impl = composer as t_2
            impl.V(807701763)
            val dirty = if ((changed and 6) == 0) (if (impl.h(onClick)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && impl.z()) {
                impl.N()
            } else {
                val image = vectorResource(2131231083, impl, 6)
                val tint = ComposeHelpers.tokenColor(ColorToken.sys_primary_default, impl)
                val base = androidx.compose.ui.o_2.b
                impl.T(-18299243)
                val onClickChanged = (dirty and 0xe) == 4
                var actionSlot = impl.I()
                if (onClickChanged || actionSlot === androidx.compose.runtime.o_2.a) {
                    actionSlot = WrappedAction(onClick, 1)
                    impl.d0(actionSlot)
                }
                val action = actionSlot as () -> Any?
                impl.q(false)
                v1_2.b(image, null, r0.f(com.google.android.gms.internal.play_billing.J_2.M(base, action), 24f), tint, impl, 48, 0)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ComposeInvoker(changed, 2, onClick)
            }
        }

        // Picks the icon, tint and background for callType from three parallel tables indexed by
        // ordinal 0, 1 and 2. The icon is drawn in a 40-sized modifier filled with the background
        // colour in CommonShapes.circle, then passed through b_2.l with 10. Any other ordinal
        // throws NoWhenBranchMatchedException from the first table.
        @JvmStatic
        fun StatusIcon(callType: CallType, composer: p_2, changed: Int) {
            val impl = composer as t_2
            impl.V(-82398232)
            val dirty = if ((changed and 6) == 0) (if (impl.f(callType)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && impl.z()) {
                impl.N()
            } else {
                val iconRes = when (callType.ordinal) {
                    0 -> 2131231030
                    1 -> 2131231057
                    2 -> 2131231053
                    else -> throw NoWhenBranchMatchedException()
                }
                val image = vectorResource(iconRes, impl, 6)
                val iconColorRes = when (callType.ordinal) {
                    0 -> 2131099768
                    1 -> 2131099772
                    2 -> 2131099770
                    else -> throw NoWhenBranchMatchedException()
                }
                val tint = ComposeHelpers.resourceColor(impl, iconColorRes)
                val sized = r0.f(androidx.compose.ui.o_2.b, 40f)
                val backgroundRes = when (callType.ordinal) {
                    0 -> 2131099767
                    1 -> 2131099771
                    2 -> 2131099769
                    else -> throw NoWhenBranchMatchedException()
                }
                v1_2.b(
                    image, null,
                    androidx.compose.foundation.layout.b_2.l(
                        androidx.compose.foundation.q.e(sized, ComposeHelpers.resourceColor(impl, backgroundRes), CommonShapes.circle),
                        10f
                    ),
                    tint, impl, 48, 0
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ComposeInvoker(changed, 3, callType)
            }
        }

        // Fills in defaults before delegating to a_2.n. Bit 2 of default takes shape from the
        // medium field of the g2 that impl.k gives for i2_2.a, and bit 0x20 sets elevation to 1.
        // The content colour passed along is b0_2.a(color, composer). changed is masked with
        // 0x3ffffe, which drops bit 0 and every bit above bit 21, and 0 is passed as the default
        // mask.
        @JvmStatic
        fun ContainerSurface(
            modifier: androidx.compose.ui.r_2?,
            shape: CornerShape?,
            color: Long,
            elevation: Float,
            content: androidx.compose.runtime.internal.d_2,
            composer: p_2,
            changed: Int,
            default: Int
        ) {
            val surfaceShape = if ((default and 2) != 0) {
                val shapesLocal = i2_2.a
                ((composer as t_2).k(shapesLocal) as g2).medium
            } else {
                shape
            }
            android.support.v4.media.session.a_2.n(
                modifier, surfaceShape, color, b0_2.a(color, composer), null,
                if ((default and 0x20) != 0) 1f else elevation, content, composer, changed and 0x3ffffe, 0
            )
        }

        // Shows a 40-sized circular avatar for contact in one of three forms. A contactId of "-1"
        // gives a fixed icon on an orange circle. A Bitmap in photoState gives the photo clipped
        // to the circle. Otherwise the upper-cased first letter of displayName is shown on a
        // colour chosen from AvatarColor. photoState starts as null and is handed to
        // ContactImageLoadEffect, which is rebuilt whenever impl.h(contact) is true, so the
        // initials form is used whenever the state still holds null.
        @JvmStatic
        fun ContactAvatar(contact: DeviceContact, composer: p_2, changed: Int) {
            val rowScope = androidx.compose.foundation.layout.q0_2.a
            val impl = composer as t_2
            impl.V(1226668597)
            // rowScope fills the first dirty slot (0xe) and contact the second (0x30). A caller
            // passing 0 for contact leaves the choice to impl.h(contact).
            val scopeDirty = if ((changed and 6) == 0) (if (impl.f(rowScope)) 4 else 2) or changed else changed
            val dirty = if ((changed and 0x30) == 0) scopeDirty or (if (impl.h(contact)) 32 else 16) else scopeDirty
            if ((dirty and 0x13) == 18 && impl.z()) {
                impl.N()
            } else {
                val size = 40f
                val shape = CommonShapes.circle
                impl.T(-49154883)
                var stateSlot = impl.I()
                val empty = androidx.compose.runtime.o_2.a
                if (stateSlot === empty) {
                    stateSlot = u_2.R(null, j0_2.y)
                    impl.d0(stateSlot)
                }
                val photoState = stateSlot as q0_2<Bitmap?>
                impl.q(false)
                impl.T(-49152405)
                val contactChanged = impl.h(contact)
                var effectSlot = impl.I()
                if (contactChanged || effectSlot === empty) {
                    effectSlot = ContactImageLoadEffect(contact, photoState)
                    impl.d0(effectSlot)
                }
                val loadEffect = effectSlot as Function2<*, *, *>
                impl.q(false)
                u_2.f(loadEffect, impl, Unit)
                val isUnknown = contact.contactId == "-1"
                val base = androidx.compose.ui.o_2.b
                if (isUnknown) {
                    impl.T(-1523413499)
                    val image = vectorResource(2131232010, impl, 6)
                    val tint = ComposeHelpers.tokenColor(ColorToken.sys_white, impl)
                    v1_2.b(
                        image, null,
                        androidx.compose.foundation.layout.b_2.l(
                            androidx.compose.foundation.q.e(r0.f(base, size), ComposeHelpers.tokenColor(ColorToken.sys_color_orange, impl), shape),
                            8f
                        ),
                        tint, impl, 48, 0
                    )
                    impl.q(false)
                } else {
                    impl.T(-1522986505)
                    val photo = photoState.value as Bitmap?
                    if (photo == null) {
                        impl.T(-60885592)
                        // contactDetails may be empty. Then number is null and the name's hash
                        // alone picks the colour.
                        val firstNumber = contact.contactDetails.firstOrNull() as ContactNumber?
                        val number = firstNumber?.number
                        val name = contact.displayName
                        // Pick one of the ten avatar colors from the name and first number
                        val colorIndex = Math.abs((name.hashCode() + (number?.hashCode() ?: 0)) % 10)
                        // Worked example: a hash sum of -23 gives -23 % 10 = -3, and abs gives 3.
                        // Taking % 10 before abs keeps the index within 0..9 even when the sum
                        // wraps past Int's range. AvatarColor must have at least ten values, or
                        // this throws ArrayIndexOutOfBoundsException.
                        val avatarColor = AvatarColor.values()[colorIndex]
                        impl.T(-653692739)
                        // uiMode masked with 0x30 equal to 0x20 is Configuration's night-mode-yes
                        // value. In night mode darkColor is used, and lightColor otherwise.
                        val background = if ((0x30 and (impl.k(androidx.compose.ui.platform.LocalConfiguration) as Configuration).uiMode) == 32) {
                            avatarColor.darkColor
                        } else {
                            avatarColor.lightColor
                        }
                        impl.q(false)
                        val modifier = r0.f(androidx.compose.foundation.q.e(base, background, shape), size)
                            .h(VerticalAlignElement(androidx.compose.ui.Alignment.CenterVertically))
                        val boxPolicy = androidx.compose.foundation.layout.m_2.e(androidx.compose.ui.b_2.c, false)
                        val compositeKey = impl.P
                        val localMap = impl.m()
                        val materialized = androidx.compose.ui.a_2.d(impl, modifier)
                        val factory = androidx.compose.ui.node.p_2.b
                        if (impl.a !is h1) {
                            u_2.N()
                            throw NullPointerException()
                        }
                        impl.X()
                        if (impl.O) {
                            impl.l(factory)
                        } else {
                            impl.g0()
                        }
                        u_2.Y(androidx.compose.ui.node.p_2.e, impl, boxPolicy)
                        u_2.Y(androidx.compose.ui.node.p_2.d, impl, localMap)
                        val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                        if (impl.O || impl.I() != compositeKey) {
                            ComposeSupport.updateCompositeKeyHash(compositeKey, impl, compositeKey, setCompositeKeyHash)
                        }
                        u_2.Y(androidx.compose.ui.node.p_2.c, impl, materialized)
                        val boxScope = androidx.compose.foundation.layout.r_2.b
                        val initial = name.firstOrNull()
                        // An empty displayName gives an empty initial rather than throwing.
                        val initialText = initial?.let { Character.toUpperCase(it).toString() } ?: ""
                        val textColor = ComposeHelpers.tokenColor(ColorToken.sys_white, impl)
                        val fontSize = SharedHelpers.toSp(24)
                        val weight = androidx.compose.ui.text.font.r_2.v
                        K2_2.b(
                            initialText, boxScope.e(base, androidx.compose.ui.b_2.x), textColor, fontSize, null, weight, null, 0L, null,
                            androidx.compose.ui.text.style.g_2(3), 0L, 0, false, 0, 0, null, null, impl, 199680, 0,
                            130512
                        )
                        impl.q(true)
                        impl.q(false)
                    } else {
                        impl.T(-59999674)
                        androidx.compose.foundation.q.d(
                            androidx.compose.ui.graphics.e_2(photo), null,
                            androidx.compose.ui.draw.h_2.b(r0.f(base, size), shape), impl, 48
                        )
                        impl.q(false)
                    }
                    impl.q(false)
                }
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ComposeInvoker(changed, 1, contact)
            }
        }

        // Builds a full-width row for one contact: avatar, display name with searchQuery
        // highlighted, and an optional info icon. The default mask supplies an empty query (bit
        // 4), showInfoIcon true (bit 8), isClickable true (bit 0x10), and an EmptyCallback(7)
        // handler created once (bit 0x20). When clickable, the row passes a CallerClickAction of
        // contact, activity and handler to play_billing.J_2.M. Otherwise the base gets a_2.b with
        // ComposedInteractionModifier. The info icon gets its own CallerClickAction built from the
        // same three values.
        @JvmStatic
        fun ContactCard(
            activity: CompatActivity,
            contact: DeviceContact,
            searchQuery: String?,
            showInfoIcon: Boolean,
            isClickable: Boolean,
            onClick: ((Any?) -> Any?)?,
            composer: p_2,
            changed: Int,
            default: Int
        ) {
            val impl = composer as t_2
            impl.V(-1600430621)
            var dirty = if ((changed and 6) == 0) (if (impl.h(activity)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.h(contact)) 32 else 16)
            }
            var dirtyAll = dirty or 0x180
            val showInfoDefault = default and 8
            if (showInfoDefault != 0) {
                dirtyAll = dirty or 0xd80
            } else if ((changed and 0xc00) == 0) {
                dirtyAll = dirtyAll or (if (impl.g(showInfoIcon)) 2048 else 1024)
            }
            val clickableDefault = default and 0x10
            if (clickableDefault != 0) {
                dirtyAll = dirtyAll or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirtyAll = dirtyAll or (if (impl.g(isClickable)) 16384 else 8192)
            }
            val onClickDefault = default and 0x20
            var clickHandler = onClick
            if (onClickDefault != 0) {
                dirtyAll = dirtyAll or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirtyAll = dirtyAll or (if (impl.h(onClick)) 131072 else 65536)
            }
            var showInfo = showInfoIcon
            var clickable = isClickable
            val restartQuery: String?
            if ((dirtyAll and 0x12493) == 74898 && impl.z()) {
                impl.N()
                restartQuery = searchQuery
            } else {
                if (showInfoDefault != 0) {
                    showInfo = true
                }
                if (clickableDefault != 0) {
                    clickable = true
                }
                val empty = androidx.compose.runtime.o_2.a
                if (onClickDefault != 0) {
                    impl.T(559529888)
                    var callbackSlot = impl.I()
                    if (callbackSlot === empty) {
                        callbackSlot = EmptyCallback(7)
                        impl.d0(callbackSlot)
                    }
                    clickHandler = callbackSlot as (Any?) -> Any?
                    impl.q(false)
                }
                val base = androidx.compose.ui.o_2.b
                val fill = r0.a
                impl.T(559533532)
                val clickModifier: androidx.compose.ui.r_2
                if (clickable) {
                    impl.T(559535429)
                    // (dirtyAll and 0x70000) == 131072 means impl.h(onClick) returned true for a
                    // passed handler. A defaulted handler sets 0x30000, which masks to 196608 and
                    // never matches, so then only impl.h(contact) can force a new action.
                    val keysChanged = ((dirtyAll and 0x70000) == 131072) or impl.h(contact)
                    var actionSlot = impl.I()
                    if (keysChanged || actionSlot === empty) {
                        actionSlot = CallerClickAction(contact, activity, clickHandler as? (Any?) -> Any? ?: object : (Any?) -> Any? { override fun invoke(p1: Any?): Any? = clickHandler?.invoke(p1) }, 0)
                        impl.d0(actionSlot)
                    }
                    val action = actionSlot as () -> Any?
                    impl.q(false)
                    clickModifier = com.google.android.gms.internal.play_billing.J_2.M(base, action)
                } else {
                    val factory = ComposedInteractionModifier
                    androidx.compose.ui.platform.T1_2.a
                    clickModifier = androidx.compose.ui.a_2.b(base, factory)
                }
                impl.q(false)
                val rowModifier = fill.h(clickModifier)
                val rowPolicy = m0_2.a(androidx.compose.foundation.layout.h_2.g(16f), androidx.compose.ui.b_2.D, impl, 54)
                val compositeKey = impl.P
                val localMap = impl.m()
                val materialized = androidx.compose.ui.a_2.d(impl, rowModifier)
                val factory = androidx.compose.ui.node.p_2.b
                if (impl.a !is h1) {
                    u_2.N()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.g0()
                }
                u_2.Y(androidx.compose.ui.node.p_2.e, impl, rowPolicy)
                u_2.Y(androidx.compose.ui.node.p_2.d, impl, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                if (impl.O || impl.I() != compositeKey) {
                    ComposeSupport.updateCompositeKeyHash(compositeKey, impl, compositeKey, setCompositeKeyHash)
                }
                u_2.Y(androidx.compose.ui.node.p_2.c, impl, materialized)
                // 6 fills the avatar's scope slot, and dirtyAll and 0x70 carries this row's
                // contact bits straight into ContactAvatar's contact slot.
                ContactAvatar(contact, impl, 6 or (dirtyAll and 0x70))
                // An omitted search string (default bit 4) is empty, so no part of the title is highlighted.
                val query = if ((default and 4) != 0) "" else searchQuery
                // A null searchQuery with bit 4 clear is also treated as empty here, so nothing is
                // highlighted.
                val title = buildHighlightedText(contact.displayName, query ?: "", impl)
                val textColor = ComposeHelpers.tokenColor(ColorToken.sys_content_primary, impl)
                val fontSize = SharedHelpers.toSp(16)
                val weight = androidx.compose.ui.text.font.r_2.v
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                // The title carries a LayoutWeightElement with fill true. In this row it is
                // therefore measured after the avatar and the optional icon, and it takes the
                // width they leave.
                val weightElement = LayoutWeightElement(com.bumptech.glide.c_2.S(1.0f, Float.MAX_VALUE), true)
                val verticalPadding = 12f
                K2_2.c(
                    title, androidx.compose.foundation.layout.b_2.p(weightElement, 0f, verticalPadding, 0f, verticalPadding, 5),
                    textColor, fontSize, null, weight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, null, impl,
                    199680, 3120, 251856
                )
                impl.T(1353670228)
                if (showInfo) {
                    impl.T(1353671644)
                    val keysChanged = impl.h(contact) or impl.h(activity) or ((dirtyAll and 0x70000) == 131072)
                    var actionSlot = impl.I()
                    if (keysChanged || actionSlot === empty) {
                        actionSlot = CallerClickAction(contact, activity, clickHandler, 0)
                        impl.d0(actionSlot)
                    }
                    val action = actionSlot as () -> Any?
                    impl.q(false)
                    ClickableIcon(action, impl, 0)
                }
                impl.q(false)
                impl.q(true)
                // restartQuery records the query actually used, which is empty when bit 4 was set,
                // for the object stored in scope.d. On the skip path the raw searchQuery is kept
                // instead.
                restartQuery = query
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ContactRowRestart(activity, contact, restartQuery, showInfo, clickable, clickHandler, changed, default)
            }
        }

        // Lays out four DialPadRow calls in keypad order: 1 2 3, 4 5 6, 7 8 9, * 0 #. All four
        // share onClick and the two colours. Default bit 1 takes containerColor from
        // sys_container_primary, and bit 2 takes contentColor from sys_content_primary. Those
        // tokens are read only in the branch where changed bit 1 is clear or impl.y() is true. In
        // the other branch the passed values stay and only their dirty bits are cleared.
        @JvmStatic
        fun DialPad(containerColor: Long, contentColor: Long, onClick: (Any?) -> Any?, composer: p_2, changed: Int, default: Int) {
            val impl = composer as t_2
            impl.V(-35213180)
            var container = containerColor
            var content = contentColor
            var dirty: Int
            if ((changed and 6) == 0) {
                // A defaulted colour is never compared with impl.e and is marked 2.
                val containerBit = if ((default and 1) == 0 && impl.e(container)) 4 else 2
                dirty = containerBit or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                val contentBit = if ((default and 2) == 0 && impl.e(content)) 32 else 16
                dirty = dirty or contentBit
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.h(onClick)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && impl.z()) {
                impl.N()
            } else {
                impl.P()
                if ((changed and 1) != 0 && !impl.y()) {
                    impl.N()
                    if ((default and 1) != 0) {
                        dirty = dirty and 0xe.inv()
                    }
                    if ((default and 2) != 0) {
                        dirty = dirty and 0x70.inv()
                    }
                } else {
                    if ((default and 1) != 0) {
                        container = ComposeHelpers.tokenColor(ColorToken.sys_container_primary, impl)
                        dirty = dirty and 0xe.inv()
                    }
                    if ((default and 2) != 0) {
                        content = ComposeHelpers.tokenColor(ColorToken.sys_content_primary, impl)
                        dirty = dirty and 0x70.inv()
                    }
                }
                impl.r()
                val firstRow = listOf('1', '2', '3')
                // rowChanged moves each parameter's bits into DialPadRow's slots. onClick goes
                // from 0x380 down to 0x70, container from 0xe up to 0x380, and content from 0x70
                // up to 0x1c00, with 6 for keys. Example: dirty 0x124 (container 4, content 0x20,
                // onClick 0x100) gives 0x20 | 6 | 0x100 | 0x800 = 0x926. A defaulted colour had
                // its bits cleared above, so it arrives as 0.
                val shifted = dirty shl 6
                val rowChanged = ((dirty shr 3) and 0x70) or 6 or (shifted and 0x380) or (shifted and 0x1c00)
                DialPadRow(firstRow, onClick, container, content, impl, rowChanged)
                DialPadRow(listOf('4', '5', '6'), onClick, container, content, impl, rowChanged)
                DialPadRow(listOf('7', '8', '9'), onClick, container, content, impl, rowChanged)
                DialPadRow(listOf('*', '0', '#'), onClick, container, content, impl, rowChanged)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = DialPadRestart(container, content, onClick, changed, default)
            }
        }

        // Builds one horizontal run of keys through play_billing.J_2.d with the fill modifier,
        // h_2.f arrangement and b_2.D alignment. Its content comes from a LazyRowBuilder of keys,
        // both colours and onClick, with the packed Long colours wrapped back into Color values.
        // The builder is rebuilt when impl.h(keys) is true, or when the passed bits read 32 for
        // onClick, 256 for containerColor or 2048 for contentColor. keys must hold Char and
        // onClick must accept Char, as the unchecked casts require.
        @JvmStatic
        fun DialPadRow(keys: List<*>, onClick: (Any?) -> Any?, containerColor: Long, contentColor: Long, composer: p_2, changed: Int) {
            val impl = composer as t_2
            impl.V(-1573219428)
            var dirty = if ((changed and 6) == 0) (if (impl.h(keys)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.h(onClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.e(containerColor)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.e(contentColor)) 2048 else 1024)
            }
            // 0x493 picks bit 0 and one bit from each of the four slots, and 1170 = 2 + 16 + 128 +
            // 1024 is the only value that allows skipping.
            if ((dirty and 0x493) == 1170 && impl.z()) {
                impl.N()
            } else {
                val fill = r0.a
                val alignment = androidx.compose.ui.b_2.D
                val arrangement = androidx.compose.foundation.layout.h_2.f
                impl.T(1494378721)
                val keysChanged = impl.h(keys) or ((dirty and 0x380) == 256) or ((dirty and 0x70) == 32) or ((dirty and 0x1c00) == 2048)
                var contentSlot = impl.I()
                if (keysChanged || contentSlot === androidx.compose.runtime.o_2.a) {
                    val rowBuilder = LazyRowBuilder(keys as List<Char>, androidx.compose.ui.graphics.Color(containerColor.toULong()), onClick as (Char) -> Unit, androidx.compose.ui.graphics.Color(contentColor.toULong()))
                    impl.d0(rowBuilder)
                    contentSlot = rowBuilder
                }
                val content = contentSlot as (Any?) -> Any?
                impl.q(false)
                com.google.android.gms.internal.play_billing.J_2.d(fill, null, null, false, arrangement, alignment, null, false, content, impl, 221190, 206)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = DialPadRowRestart(keys, onClick, containerColor, contentColor, changed)
            }
        }

        // Hosts a navigation graph. On every pass it sets the controller's view model store and
        // graph. It enables BackPressHandler only while the collected back stack has more than one
        // entry, and animates between entries with a transition labelled "entry". It needs a
        // ViewModelStoreOwner and a navigator named "composable". Without that navigator it stores
        // an L_2 in the scope and returns before drawing. A navigator named "dialog" is drawn
        // afterwards through play_billing.J_2.a; without it the method stores an M and returns.
        @JvmStatic
        fun GraphNavHost(
            navController: g0_2,
            graph: d0_2,
            modifier: androidx.compose.ui.r_2?,
            contentAlignment: androidx.compose.ui.e_2?,
            enterTransition: ((Any?) -> Any?)?,
            exitTransition: ((Any?) -> Any?)?,
            popEnterTransition: ((Any?) -> Any?)?,
            popExitTransition: ((Any?) -> Any?)?,
            composer: p_2,
            changed: Int,
            default: Int
        ) {
            val impl = composer as t_2
            impl.V(-1818191915)
            // Defaults: bit 4 gives modifier o_2.b, bit 8 alignment b_2.x, bit 0x10 enter
            // J_2.INSTANCE, and bit 0x20 exit K_2.INSTANCE. popEnter and popExit default to
            // whatever enter and exit ended up as, and their dirty bits (0x380000 and 0x1c00000)
            // are cleared.
            val hostModifier: androidx.compose.ui.r_2? = if ((default and 4) != 0) androidx.compose.ui.o_2.b else modifier
            val alignment: androidx.compose.ui.e_2? = if ((default and 8) != 0) androidx.compose.ui.b_2.x else contentAlignment
            val enter: ((Any?) -> Any?)? = if ((default and 0x10) != 0) androidx.navigation.compose.J_2.INSTANCE else enterTransition
            val exit: ((Any?) -> Any?)? = if ((default and 0x20) != 0) androidx.navigation.compose.K_2.INSTANCE else exitTransition
            var dirty: Int
            val popEnter: ((Any?) -> Any?)?
            if ((default and 0x40) != 0) {
                dirty = changed and 0x380000.inv()
                popEnter = enter
            } else {
                popEnter = popEnterTransition
                dirty = changed
            }
            val popExit: ((Any?) -> Any?)?
            if ((default and 0x80) != 0) {
                dirty = dirty and 0x1c00000.inv()
                popExit = exit
            } else {
                popExit = popExitTransition
            }
            val lifecycleOwner = impl.k(androidx.compose.ui.platform.LocalLifecycleOwner) as androidx.lifecycle.B_2
            val storeOwner = ViewModelOwners.current(impl)
                ?: throw IllegalStateException("NavHost requires a ViewModelStoreOwner to be provided via LocalViewModelStoreOwner")
            // The back-stack flow is wrapped in S_2(..., 0) only when impl.f(backStackFlow) is
            // true or nothing is stored yet, so a new flow object from the controller replaces the
            // wrapper.
            val backStackFlow = navController.currentBackStack
            impl.U(1157296644)
            val flowChanged = impl.f(backStackFlow)
            var backStackSlot = impl.I()
            val empty = androidx.compose.runtime.o_2.a
            if (flowChanged || backStackSlot === empty) {
                backStackSlot = S_2(navController.currentBackStack, 0)
                impl.d0(backStackSlot)
            }
            impl.q(false)
            val backStackEntries = backStackSlot as kotlinx.coroutines.flow.d_2
            val initialEntries = emptyList<Any?>()
            // The list from u_2.A starts as initialEntries, which is empty, so enabled is false on
            // the first pass and whenever the stack holds one entry or none.
            BackPressHandler(
                (u_2.A(backStackEntries, initialEntries, null, impl, 56, 2).value as List<*>).size > 1,
                androidx.navigation.compose.z_2(navController), impl, 0, 0
            )
            u_2.c(lifecycleOwner, androidx.navigation.compose.A_2(navController, lifecycleOwner), impl)
            // Both setters run on every composition pass, not only when navController or graph
            // change.
            navController.setViewModelStore(storeOwner.viewModelStore)
            navController.setGraph(graph, null)
            val stateHolder = ComposeHelpers.rememberStateHolder(impl)
            val navigatorProvider = navController.navigatorProvider
            // The navigator is looked up by name. One that is not an androidx.navigation.compose.i
            // counts as missing and ends the method early.
            val composableNavigator = navigatorProvider.getNavigator<androidx.navigation.Navigator<*>>("composable") as? androidx.navigation.compose.i
            if (composableNavigator == null) {
                val scope = impl.s()
                if (scope != null) {
                    scope.d = androidx.navigation.compose.L_2(navController, graph, hostModifier, alignment, enter, exit, popEnter, popExit, changed, default)
                }
                return
            }
            impl.U(1157296644)
            val visibleFlow = navController.visibleEntries
            val visibleChanged = impl.f(visibleFlow)
            var visibleSlot = impl.I()
            if (visibleChanged || visibleSlot === empty) {
                visibleSlot = S_2(visibleFlow, 1)
                impl.d0(visibleSlot)
            }
            impl.q(false)
            val visibleEntries = u_2.A(visibleSlot as kotlinx.coroutines.flow.d_2, initialEntries, null, impl, 56, 2)
            // When the boolean from V1_2.a is true, the last entry of the navigator's own
            // backStack is used; otherwise the last visible entry is. With no entry at all, the
            // whole transition block is skipped.
            val backStackEntry = if (impl.k(V1_2.a) as Boolean) {
                (composableNavigator.backStack.value as List<*>).lastOrNull() as androidx.navigation.l_2?
            } else {
                (visibleEntries.value as List<*>).lastOrNull() as androidx.navigation.l_2?
            }
            impl.U(-492369756)
            var zIndicesSlot = impl.I()
            if (zIndicesSlot === empty) {
                zIndicesSlot = LinkedHashMap<Any?, Any?>()
                impl.d0(zIndicesSlot)
            }
            impl.q(false)
            // zIndices is created once as an empty LinkedHashMap and shared with the B_2 content
            // transform. The settle step below prunes it.
            val zIndices = zIndicesSlot as MutableMap<Any?, Any?>
            impl.U(1822178307)
            if (backStackEntry != null) {
                impl.U(1618982084)
                val enterChanged = impl.f(composableNavigator) or impl.f(popEnter) or impl.f(enter)
                var enterSlot = impl.I()
                if (enterChanged || enterSlot === empty) {
                    enterSlot = N_2(composableNavigator, popEnter, enter)
                    impl.d0(enterSlot)
                }
                impl.q(false)
                val finalEnter = enterSlot as (Any?) -> Any?
                impl.U(1618982084)
                val exitChanged = impl.f(composableNavigator) or impl.f(popExit) or impl.f(exit)
                var exitSlot = impl.I()
                if (exitChanged || exitSlot === empty) {
                    exitSlot = androidx.navigation.compose.O_2(composableNavigator, popExit, exit)
                    impl.d0(exitSlot)
                }
                impl.q(false)
                val finalExit = exitSlot as (Any?) -> Any?
                androidx.compose.animation.core.D0_2.a
                var transitionSlot = impl.I()
                if (transitionSlot === empty) {
                    // The transition is created only once, from the first entry seen. Later passes
                    // move it to the newest entry through transition.a. C0_2 is likewise created
                    // once and handed to u_2.c with that transition.
                    transitionSlot = x0_2(androidx.compose.animation.core.S_2(backStackEntry), null, "entry")
                    impl.d0(transitionSlot)
                }
                val transition = transitionSlot as x0_2
                transition.a(backStackEntry, impl, 56)
                var disposeSlot = impl.I()
                if (disposeSlot === empty) {
                    disposeSlot = C0_2(transition)
                    impl.d0(disposeSlot)
                }
                u_2.c(transition, disposeSlot as (Any?) -> Any?, impl)
                val contentTransform = androidx.navigation.compose.B_2(zIndices, composableNavigator, finalEnter, finalExit, visibleEntries)
                val contentKey = androidx.navigation.compose.C_2.INSTANCE
                val content = androidx.compose.runtime.internal.e_2.b(
                    impl, -1440061047,
                    androidx.navigation.compose.E_2(composableNavigator, stateHolder, visibleEntries)
                )
                // The mask moves hostModifier's bits from 0x380 down to 0x70, keeps alignment's at
                // 0x1c00, and adds the fixed 0x36000 for the remaining slots.
                androidx.compose.animation.F_2.a(
                    transition, hostModifier, contentTransform, alignment, contentKey, content, impl,
                    ((dirty shr 3) and 0x70) or 0x36000 or (dirty and 0x1c00), 0
                )
                // Only when the transition's current state equals its target are the visible
                // entries reported complete. Then every z-index entry whose key differs from the
                // target entry's id is removed. The keys are collected first because the map
                // cannot change while its entries are being walked.
                val currentState = transition.c()
                val targetState = transition.d
                // Once the transition settles, mark entries complete and drop stale z-indices
                if (currentState == targetState.value) {
                    for (entry in visibleEntries.value as List<androidx.navigation.l_2>) {
                        composableNavigator.onTransitionComplete(entry)
                    }
                    val removed = LinkedHashMap<Any?, Any?>()
                    for (entry in zIndices.entries) {
                        if (entry.key != (targetState.value as androidx.navigation.l_2).id) {
                            removed[entry.key] = entry.value
                        }
                    }
                    for (entry in removed.entries) {
                        zIndices.remove(entry.key)
                    }
                }
            }
            impl.q(false)
            // A dialog navigator that is not an s_2 counts as missing, so the host returns after
            // the composable content without drawing dialogs.
            val dialogNavigator = navigatorProvider.getNavigator<androidx.navigation.Navigator<*>>("dialog") as? androidx.navigation.compose.s_2
            if (dialogNavigator == null) {
                val scope = impl.s()
                if (scope != null) {
                    scope.d = androidx.navigation.compose.M(navController, graph, hostModifier, alignment, enter, exit, popEnter, popExit, changed, default)
                }
                return
            }
            com.google.android.gms.internal.play_billing.J_2.a(dialogNavigator, impl, 0)
            val scope = impl.s()
            if (scope != null) {
                scope.d = androidx.navigation.compose.F_2(navController, graph, hostModifier, alignment, enter, exit, popEnter, popExit, changed, default)
            }
        }

        // Builds or reuses a navigation graph from builder and hands it to GraphNavHost. The graph
        // is rebuilt only when impl.f reports a change in graphRoute, startDestination or builder,
        // or when nothing is stored yet. builder is invoked on an e0_2 made from the controller's
        // navigatorProvider. The built d0_2 then gets the destinations in graphBuilder.i and
        // graphBuilder.h as its start. A missing start throws IllegalStateException, whose message
        // names route when graphBuilder.c is set and id otherwise.
        @JvmStatic
        fun RouteNavHost(
            navController: g0_2,
            startDestination: String,
            modifier: androidx.compose.ui.r_2?,
            contentAlignment: androidx.compose.ui.e_2?,
            route: String?,
            enterTransition: ((Any?) -> Any?)?,
            exitTransition: ((Any?) -> Any?)?,
            popEnterTransition: ((Any?) -> Any?)?,
            popExitTransition: ((Any?) -> Any?)?,
            builder: (Any?) -> Any?,
            composer: p_2,
            changed: Int,
            default: Int
        ) {
            val impl = composer as t_2
            impl.V(410432995)
            // Defaults sit one slot later than in GraphNavHost because of route. Bit 4 is
            // modifier, 8 alignment, 0x10 route (null), 0x20 enter (G_2), 0x40 exit (H_2), 0x80
            // popEnter (copied from enter) and 0x100 popExit (copied from exit).
            val hostModifier: androidx.compose.ui.r_2? = if ((default and 4) != 0) androidx.compose.ui.o_2.b else modifier
            val alignment: androidx.compose.ui.e_2? = if ((default and 8) != 0) androidx.compose.ui.b_2.x else contentAlignment
            val graphRoute: String? = if ((default and 0x10) != 0) null else route
            val enter: ((Any?) -> Any?)? = if ((default and 0x20) != 0) androidx.navigation.compose.G_2.INSTANCE else enterTransition
            val exit: ((Any?) -> Any?)? = if ((default and 0x40) != 0) androidx.navigation.compose.H_2.INSTANCE else exitTransition
            var dirty: Int
            val popEnter: ((Any?) -> Any?)?
            if ((default and 0x80) != 0) {
                dirty = changed and 0x1c00000.inv()
                popEnter = enter
            } else {
                popEnter = popEnterTransition
                dirty = changed
            }
            val popExit: ((Any?) -> Any?)?
            if ((default and 0x100) != 0) {
                dirty = dirty and 0xe000000.inv()
                popExit = exit
            } else {
                popExit = popExitTransition
            }
            impl.U(1618982084)
            val keysChanged = impl.f(graphRoute) or impl.f(startDestination) or impl.f(builder)
            var graphSlot = impl.I()
            if (keysChanged || graphSlot === androidx.compose.runtime.o_2.a) {
                val provider = navController.navigatorProvider
                val graphBuilder = e0_2(provider, startDestination, graphRoute)
                builder.invoke(graphBuilder)
                val navGraph = graphBuilder.a() as d0_2
                graphSlot = navGraph
                navGraph.addDestinations(graphBuilder.i)
                val startRoute = graphBuilder.h
                if (startRoute == null) {
                    if (graphBuilder.c != null) {
                        throw IllegalStateException("You must set a start destination route")
                    }
                    throw IllegalStateException("You must set a start destination id")
                }
                navGraph.setStartDestination(startRoute)
                impl.d0(graphSlot)
            }
            impl.q(false)
            val graph = graphSlot as d0_2
            // route has no slot in GraphNavHost, so each transition's three bits shift down by 3.
            // enter 0x70000 becomes 0xe000, exit 0x380000 becomes 0x70000, popEnter 0x1c00000
            // becomes 0x380000, and popExit 0xe000000 becomes 0x1c00000. modifier (0x380) and
            // alignment (0x1c00) stay where they are. 0x48 fills the navController and graph
            // slots, and default is passed as 0 since every default has been applied here.
            val shifted = dirty shr 3
            GraphNavHost(
                navController, graph, hostModifier, alignment, enter, exit, popEnter, popExit, impl,
                (dirty and 0x380) or 0x48 or (dirty and 0x1c00) or (0xe000 and shifted) or (0x70000 and shifted) or
                    (0x380000 and shifted) or (shifted and 0x1c00000),
                0
            )
            val scope = impl.s()
            if (scope != null) {
                scope.d = androidx.navigation.compose.I_2(
                    navController, startDestination, hostModifier, alignment, graphRoute, enter, exit, popEnter, popExit,
                    builder, changed, default
                )
            }
        }

        // Shows a 100-sized icon on a sys_container_primary circle, passed through b_2.l with 30,
        // above message. Both sit in a column with 16 spacing and b_2.F, inside a box built from
        // A_2.a(r0.a) with b_2.x. rowScope-style dirty bits cover columnScope (0xe), iconRes
        // (0x70) and message (0x380). Skipping needs 146 = 2 + 16 + 128 under mask 0x93.
        @JvmStatic
        fun EmptyState(iconRes: Int, message: String, composer: p_2, changed: Int) {
            val columnScope = androidx.compose.foundation.layout.B_2.a
            val impl = composer as t_2
            impl.V(1761154231)
            var dirty = if ((changed and 6) == 0) (if (impl.f(columnScope)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.d(iconRes)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.f(message)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && impl.z()) {
                impl.N()
            } else {
                val base = androidx.compose.ui.o_2.b
                val boxModifier = androidx.compose.foundation.layout.A_2.a(r0.a)
                val boxPolicy = androidx.compose.foundation.layout.m_2.e(androidx.compose.ui.b_2.x, false)
                val boxKey = impl.P
                val boxLocals = impl.m()
                val boxMaterialized = androidx.compose.ui.a_2.d(impl, boxModifier)
                val factory = androidx.compose.ui.node.p_2.b
                val validApplier = impl.a is h1
                if (!validApplier) {
                    u_2.N()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.g0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.p_2.e
                u_2.Y(setMeasurePolicy, impl, boxPolicy)
                val setLocals = androidx.compose.ui.node.p_2.d
                u_2.Y(setLocals, impl, boxLocals)
                val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                if (impl.O || impl.I() != boxKey) {
                    ComposeSupport.updateCompositeKeyHash(boxKey, impl, boxKey, setCompositeKeyHash)
                }
                val setModifier = androidx.compose.ui.node.p_2.c
                u_2.Y(setModifier, impl, boxMaterialized)
                val columnPolicy = androidx.compose.foundation.layout.x_2.a(
                    androidx.compose.foundation.layout.h_2.g(16f), androidx.compose.ui.b_2.F, impl, 54
                )
                val columnKey = impl.P
                val columnLocals = impl.m()
                val columnMaterialized = androidx.compose.ui.a_2.d(impl, base)
                if (!validApplier) {
                    u_2.N()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.g0()
                }
                u_2.Y(setMeasurePolicy, impl, columnPolicy)
                u_2.Y(setLocals, impl, columnLocals)
                if (impl.O || impl.I() != columnKey) {
                    ComposeSupport.updateCompositeKeyHash(columnKey, impl, columnKey, setCompositeKeyHash)
                }
                u_2.Y(setModifier, impl, columnMaterialized)
                // iconRes's bits go into vectorResource's resource-id slot (0x70) with 6 below
                // them. An unchanged iconRes (16) lets vectorResource check only Resources, theme
                // and Configuration, while 32 forces a reparse.
                val image = vectorResource(iconRes, impl, (dirty and 0x70) or 6)
                val tint = ComposeHelpers.tokenColor(ColorToken.sys_icon_secondary, impl)
                v1_2.b(
                    image, null,
                    androidx.compose.foundation.layout.b_2.l(
                        r0.f(
                            androidx.compose.foundation.q.e(base, ComposeHelpers.tokenColor(ColorToken.sys_container_primary, impl), CommonShapes.circle),
                            100f
                        ),
                        30f
                    ),
                    tint, impl, 48, 0
                )
                // (dirty shr 6) and 0xe moves message's bits from 0x380 into SubtitleText's first
                // slot.
                SharedHelpers.SubtitleText(message, null, 0, impl, (dirty shr 6) and 0xe, 6)
                // The two impl.q(true) calls close the column and then the box, the reverse of the
                // order they were emitted.
                impl.q(true)
                impl.q(true)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = EmptyStateRestart(message, iconRes, changed)
            }
        }

        // Builds one call-log row: avatar, a weighted column holding the title above a details
        // row, the call time, and a 24-sized arrow icon. Tapping the row runs an
        // InCallActionHandler of onContactClick, 3 and item. It is rebuilt when onContactClick's
        // bits read 32 or impl.h(item) is true. Skipping needs 18 = 2 + 16 under mask 0x13.
        @JvmStatic
        fun CallHistoryItem(item: CallLogItem, onContactClick: (Any?) -> Any?, composer: p_2, changed: Int) {
            val impl = composer as t_2
            impl.V(-1173184100)
            var dirty = if ((changed and 6) == 0) (if (impl.h(item)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.h(onContactClick)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && impl.z()) {
                impl.N()
            } else {
                val base = androidx.compose.ui.o_2.b
                val fill = r0.a
                impl.T(-132276199)
                val keysChanged = ((dirty and 0x70) == 32) or impl.h(item)
                var actionSlot = impl.I()
                val empty = androidx.compose.runtime.o_2.a
                if (keysChanged || actionSlot === empty) {
                    actionSlot = InCallActionHandler(onContactClick, 3, item)
                    impl.d0(actionSlot)
                }
                val action = actionSlot as () -> Any?
                impl.q(false)
                val rowModifier = com.google.android.gms.internal.play_billing.J_2.M(fill, action)
                val spacing = 12f
                val arrangement = androidx.compose.foundation.layout.h_2.g(spacing)
                val alignment = androidx.compose.ui.b_2.D
                val rowPolicy = m0_2.a(arrangement, alignment, impl, 54)
                val rowKey = impl.P
                val rowLocals = impl.m()
                val rowMaterialized = androidx.compose.ui.a_2.d(impl, rowModifier)
                val factory = androidx.compose.ui.node.p_2.b
                val validApplier = impl.a is h1
                if (!validApplier) {
                    u_2.N()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.g0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.p_2.e
                u_2.Y(setMeasurePolicy, impl, rowPolicy)
                val setLocals = androidx.compose.ui.node.p_2.d
                u_2.Y(setLocals, impl, rowLocals)
                val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                if (impl.O || impl.I() != rowKey) {
                    ComposeSupport.updateCompositeKeyHash(rowKey, impl, rowKey, setCompositeKeyHash)
                }
                val setModifier = androidx.compose.ui.node.p_2.c
                u_2.Y(setModifier, impl, rowMaterialized)
                // ContactAvatar gets 6 for its scope and 0 for contact, so it always compares the
                // contact itself through impl.h.
                val contact = item.contact
                ContactAvatar(contact, impl, 6)
                val displayName = item.displayName
                // The saved display name is shown only when it is non-empty and the contact id is
                // not "-1", the same id ContactAvatar draws as unknown. Otherwise the raw number
                // is shown.
                val title = if (displayName != null && displayName.length != 0 && contact.contactId != "-1") displayName else item.number
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                val weightElement = LayoutWeightElement(com.bumptech.glide.c_2.S(1.0f, Float.MAX_VALUE), true)
                val columnPolicy = androidx.compose.foundation.layout.x_2.a(
                    androidx.compose.foundation.layout.h_2.g(4f), androidx.compose.ui.b_2.F, impl, 54
                )
                val columnKey = impl.P
                val columnLocals = impl.m()
                val columnMaterialized = androidx.compose.ui.a_2.d(impl, weightElement)
                if (!validApplier) {
                    u_2.N()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.g0()
                }
                u_2.Y(setMeasurePolicy, impl, columnPolicy)
                u_2.Y(setLocals, impl, columnLocals)
                if (impl.O || impl.I() != columnKey) {
                    ComposeSupport.updateCompositeKeyHash(columnKey, impl, columnKey, setCompositeKeyHash)
                }
                u_2.Y(setModifier, impl, columnMaterialized)
                SharedHelpers.TitleText(title, fill, 0, impl, 48, 4)
                val detailsPolicy = m0_2.a(androidx.compose.foundation.layout.h_2.g(8f), alignment, impl, 54)
                val detailsKey = impl.P
                val detailsLocals = impl.m()
                val detailsMaterialized = androidx.compose.ui.a_2.d(impl, fill)
                if (!validApplier) {
                    u_2.N()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.g0()
                }
                u_2.Y(setMeasurePolicy, impl, detailsPolicy)
                u_2.Y(setLocals, impl, detailsLocals)
                if (impl.O || impl.I() != detailsKey) {
                    ComposeSupport.updateCompositeKeyHash(detailsKey, impl, detailsKey, setCompositeKeyHash)
                }
                u_2.Y(setModifier, impl, detailsMaterialized)
                val callType = item.callType
                // This mapping must stay in step with StatusIcon, which uses the same ordinals
                // and resource ids.
                val iconRes = when (callType.ordinal) {
                    0 -> 2131231030
                    1 -> 2131231057
                    2 -> 2131231053
                    else -> throw NoWhenBranchMatchedException()
                }
                val image = vectorResource(iconRes, impl, 6)
                val iconColorRes = when (callType.ordinal) {
                    0 -> 2131099768
                    1 -> 2131099772
                    2 -> 2131099770
                    else -> throw NoWhenBranchMatchedException()
                }
                val tint = ComposeHelpers.resourceColor(impl, iconColorRes)
                v1_2.b(image, null, r0.f(base, 16f), tint, impl, 432, 0)
                // The duration goes through CallHelper.formatDuration and then gets "m" appended.
                SharedHelpers.SubtitleText(ComposeSupport.concat(CallHelper.formatDuration(item.duration), "m"), null, 0, impl, 0, 6)
                impl.T(538754041)
                // numberState starts as null and is handed, with item, to DeviceContactLookup,
                // which is rebuilt when impl.h(item) is true. The small coloured box and the label
                // text appear only while the state holds a ContactNumber whose label is non-empty.
                var stateSlot = impl.I()
                if (stateSlot === empty) {
                    stateSlot = u_2.R(null, j0_2.y)
                    impl.d0(stateSlot)
                }
                val numberState = stateSlot as q0_2<ContactNumber?>
                impl.q(false)
                impl.T(538757824)
                val itemChanged = impl.h(item)
                var effectSlot = impl.I()
                if (itemChanged || effectSlot === empty) {
                    effectSlot = DeviceContactLookup(item, numberState)
                    impl.d0(effectSlot)
                }
                val lookup = effectSlot as Function2<*, *, *>
                impl.q(false)
                u_2.f(lookup, impl, Unit)
                val number = numberState.value as ContactNumber?
                val numberLabel = number?.label
                impl.T(538773443)
                if (numberLabel != null) {
                    impl.T(538774231)
                    if (numberLabel.length > 0) {
                        androidx.compose.foundation.layout.m_2.a(
                            androidx.compose.foundation.q.e(
                                r0.b(r0.i(base, 1f), spacing),
                                ComposeHelpers.resourceColor(impl, 2131101127),
                                androidx.compose.ui.graphics.C_2.a
                            ),
                            impl, 0
                        )
                        SharedHelpers.SubtitleText(numberLabel, null, 0, impl, 0, 6)
                    }
                    impl.q(false)
                }
                impl.q(false)
                // The two impl.q(true) calls close the details row and then the weighted column,
                // so the time and arrow that follow sit in the outer row.
                impl.q(true)
                impl.q(true)
                SharedHelpers.SubtitleText(CallHelper.formatDate(item.date, "h:mm a"), null, 0, impl, 0, 6)
                val arrow = vectorResource(2131231461, impl, 6)
                val arrowTint = ComposeHelpers.tokenColor(ColorToken.sys_primary_default, impl)
                v1_2.b(arrow, null, r0.f(base, 24f), arrowTint, impl, 432, 0)
                impl.q(true)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = CallComposableRouter(item, onContactClick, changed, 4)
            }
        }

        // Lays out a screen as a column with a sys_surface_primary background, a top bar row, and
        // a box holding content. The bar shows a back icon when onBack is non-null (default bit 8
        // forces null), the weighted title, and a sys_color_red action icon when onAction is
        // non-null. Tapping the action icon runs a CallStateSetter of dialogState and 3. While
        // dialogState reads true and onAction is set, a LogoutAlertEffect of activity, onAction
        // and the state runs through u_2.f.
        @JvmStatic
        fun ScreenScaffold(
            activity: BaseComposeActivity,
            title: String,
            content: androidx.compose.runtime.internal.d_2,
            onBack: (() -> Any?)?,
            onAction: (() -> Any?)?,
            composer: p_2,
            changed: Int,
            default: Int
        ) {
            val impl = composer as t_2
            impl.V(1608342114)
            var dirty = if ((changed and 6) == 0) (if (impl.h(activity)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (impl.f(title)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (impl.h(content)) 256 else 128)
            }
            val onBackDefault = default and 8
            var backAction = onBack
            if (onBackDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (impl.h(onBack)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (impl.h(onAction)) 16384 else 8192)
            }
            // 0x2493 picks bit 0 and one bit from each of the five parameter slots. 9362 = 2 + 16
            // + 128 + 1024 + 8192 is the only value that allows skipping.
            if ((dirty and 0x2493) == 9362 && impl.z()) {
                impl.N()
            } else {
                backAction = if (onBackDefault != 0) null else backAction
                val noInputs = arrayOfNulls<Any>(0)
                impl.T(-1046039062)
                var initSlot = impl.I()
                val empty = androidx.compose.runtime.o_2.a
                if (initSlot === empty) {
                    initSlot = StateProvider(13)
                    impl.d0(initSlot)
                }
                val init = initSlot as () -> Any?
                impl.q(false)
                // dialogState comes from SavedState.remember with no inputs and StateProvider(13)
                // as its initializer. Its value is read as a Boolean, and a value of another type
                // would fail the cast.
                val dialogState = SavedState.remember(noInputs, null, null, init, impl, 3072, 6) as q0_2<Any?>
                impl.T(-1046037799)
                if ((dialogState.value as Boolean) && onAction != null) {
                    impl.T(-1046035232)
                    // The effect is rebuilt when impl.h(activity) or impl.f(dialogState) is true,
                    // or when onAction's bits read 16384.
                    val keysChanged = impl.h(activity) or ((0xe000 and dirty) == 16384) or impl.f(dialogState)
                    var effectSlot = impl.I()
                    if (keysChanged || effectSlot === empty) {
                        effectSlot = LogoutAlertEffect(activity, onAction as () -> Unit, dialogState as androidx.compose.runtime.MutableState<Boolean>)
                        impl.d0(effectSlot)
                    }
                    val effect = effectSlot as Function2<*, *, *>
                    impl.q(false)
                    u_2.f(effect, impl, Unit)
                }
                impl.q(false)
                val base = androidx.compose.ui.o_2.b
                val background = androidx.compose.foundation.q.e(
                    base, ComposeHelpers.tokenColor(ColorToken.sys_surface_primary, impl), androidx.compose.ui.graphics.C_2.a
                )
                val horizontal = androidx.compose.ui.b_2.F
                val columnPolicy = androidx.compose.foundation.layout.x_2.a(androidx.compose.foundation.layout.h_2.c, horizontal, impl, 48)
                val columnKey = impl.P
                val columnLocals = impl.m()
                val columnMaterialized = androidx.compose.ui.a_2.d(impl, background)
                val factory = androidx.compose.ui.node.p_2.b
                val validApplier = impl.a is h1
                if (!validApplier) {
                    u_2.N()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.g0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.p_2.e
                u_2.Y(setMeasurePolicy, impl, columnPolicy)
                val setLocals = androidx.compose.ui.node.p_2.d
                u_2.Y(setLocals, impl, columnLocals)
                val setCompositeKeyHash = androidx.compose.ui.node.p_2.f
                if (impl.O || impl.I() != columnKey) {
                    ComposeSupport.updateCompositeKeyHash(columnKey, impl, columnKey, setCompositeKeyHash)
                }
                val setModifier = androidx.compose.ui.node.p_2.c
                u_2.Y(setModifier, impl, columnMaterialized)
                val padding = 12f
                val barModifier = androidx.compose.foundation.layout.b_2.m(base, 16f, padding)
                val alignment = androidx.compose.ui.b_2.D
                val barPolicy = m0_2.a(androidx.compose.foundation.layout.h_2.g(padding), alignment, impl, 54)
                val barKey = impl.P
                val barLocals = impl.m()
                val barMaterialized = androidx.compose.ui.a_2.d(impl, barModifier)
                if (!validApplier) {
                    u_2.N()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.g0()
                }
                u_2.Y(setMeasurePolicy, impl, barPolicy)
                u_2.Y(setLocals, impl, barLocals)
                if (impl.O || impl.I() != barKey) {
                    ComposeSupport.updateCompositeKeyHash(barKey, impl, barKey, setCompositeKeyHash)
                }
                u_2.Y(setModifier, impl, barMaterialized)
                impl.T(174036127)
                // The back icon passes backAction to play_billing.J_2.M. When backAction is null,
                // the icon is left out entirely and the title comes first in the row.
                if (backAction != null) {
                    val backImage = vectorResource(2131230988, impl, 6)
                    val backTint = ComposeHelpers.tokenColor(ColorToken.sys_icon_primary, impl)
                    v1_2.b(backImage, null, com.google.android.gms.internal.play_billing.J_2.M(base, backAction), backTint, impl, 48, 0)
                }
                impl.q(false)
                val titleColor = ComposeHelpers.tokenColor(ColorToken.sys_content_primary, impl)
                val fontSize = SharedHelpers.toSp(22)
                val weight = androidx.compose.ui.text.font.r_2.u
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                // ((dirty shr 3) and 0xe) moves title's bits from 0x70 into the text's first slot;
                // the rest of that first mask is fixed.
                K2_2.b(
                    title, LayoutWeightElement(com.bumptech.glide.c_2.S(1.0f, Float.MAX_VALUE), true).h(r0.a), titleColor, fontSize,
                    null, weight, null, 0L, null, androidx.compose.ui.text.style.g_2(1), 0L, 2, false, 1, 0, null, null,
                    impl, ((dirty shr 3) and 0xe) or 0x30c00, 3120, 120272
                )
                impl.T(174065117)
                if (onAction != null) {
                    val actionImage = vectorResource(2131231528, impl, 6)
                    val actionTint = ComposeHelpers.tokenColor(ColorToken.sys_color_red, impl)
                    impl.T(174076803)
                    val stateChanged = impl.f(dialogState)
                    var showSlot = impl.I()
                    if (stateChanged || showSlot === empty) {
                        showSlot = CallStateSetter(dialogState, 3)
                        impl.d0(showSlot)
                    }
                    val showDialog = showSlot as () -> Any?
                    impl.q(false)
                    v1_2.b(actionImage, null, com.google.android.gms.internal.play_billing.J_2.M(base, showDialog), actionTint, impl, 48, 0)
                }
                impl.q(false)
                impl.q(true)
                val contentModifier = androidx.compose.foundation.layout.A_2.a(base)
                val boxPolicy = androidx.compose.foundation.layout.m_2.e(androidx.compose.ui.b_2.c, false)
                val boxKey = impl.P
                val boxLocals = impl.m()
                val boxMaterialized = androidx.compose.ui.a_2.d(impl, contentModifier)
                if (!validApplier) {
                    u_2.N()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.l(factory)
                } else {
                    impl.g0()
                }
                u_2.Y(setMeasurePolicy, impl, boxPolicy)
                u_2.Y(setLocals, impl, boxLocals)
                if (impl.O || impl.I() != boxKey) {
                    ComposeSupport.updateCompositeKeyHash(boxKey, impl, boxKey, setCompositeKeyHash)
                }
                u_2.Y(setModifier, impl, boxMaterialized)
                // content gets its own bits, moved from 0x380 down to 0xe.
                content.invoke(impl, (dirty shr 6) and 0xe)
                impl.q(true)
                impl.q(true)
            }
            val scope = impl.s()
            if (scope != null) {
                // backAction is already null here when bit 8 of default was set, so the stored
                // object carries null rather than the passed onBack.
                scope.d = ScreenScaffoldRestart(activity, title, content, backAction, onAction, changed, default)
            }
        }
    }
}
