/*
 * Collects standalone helpers that share no state: SQLCipher and Room database maintenance, a
 * Poly1305 tag computation, a length-prefixed Parcel field writer, float packing and rounding, API
 * config assembly, and Compose text, button and search-bar widgets. The Parcel writers need calls
 * in a fixed order. beginField writes a header with a placeholder length and returns where the
 * payload starts, the caller writes the payload, and finishField goes back to fill in the length.
 * computeMacTag reads and writes 32-bit little-endian words through readUnsignedInt and
 * writeUnsignedInt. The search composables share SearchBarRow, which draws the icon, the
 * placeholder and the clear button around whatever field content it is given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import android.content.Context
import android.database.Cursor
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.widget.EdgeEffect
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropModifierNode
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.ObserverNodeOwnerScope
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalImageVectorCache
import androidx.compose.ui.platform.LocalResourceIdCache
import androidx.compose.ui.res.ImageVectorCache
import androidx.compose.ui.res.ResourceResolutionException
import androidx.compose.ui.res.loadVectorResourceInner
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import apiclient.ClientInstance
import apiclient.ConnectionCallback
import apiclient.FailedConnectionListener
import auth.AuthHeaders
import clientsettings.ClientSetup
import com.google.android.gms.internal.play_billing.J_2
import com.google.gson.JsonArray
import com.zoho.mobile.callerdetails.util.PermissionUtils.getThemeColor as themeAttrColor
import com.zoho.zcaller.BraraLix
import app.handshake.CryptConfig
import java.io.File
import java.io.FileNotFoundException
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.TimeZone
import java.util.logging.Level
import java.util.logging.Logger
import net.zetetic.database.sqlcipher.SQLiteDatabase
import app.network.ApiClient
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import theme.resourceColor
import theme.tokenColor
import app.resources.ColorToken as ColorTokens

/**
 * Drops each trigger whose name begins with room_fts_content_sync_ and leaves every other trigger
 * in place; when no trigger matches, nothing is executed.
 */
fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
    // Names are gathered into a list first, so use has closed the sqlite_master cursor before any
    // DROP changes the schema it was reading.
    val existingTriggers = buildList {
        db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
                add(cursor.getString(0))
            }
        }
    }
    existingTriggers.forEach { trigger ->
        if (trigger.startsWith("room_fts_content_sync_")) {
            // IF EXISTS keeps the call from failing if the trigger is already gone.
            db.execSQL("DROP TRIGGER IF EXISTS $trigger")
        }
    }
}

/**
 * Turns an existing plaintext database into a SQLCipher file keyed with key. The plaintext
 * contents are exported into a new temp database, then the original is deleted and the temp file
 * is renamed onto its path. Throws FileNotFoundException when no file exists at the database path.
 */
fun encryptExistingDatabase(context: Context, dbName: String, key: ByteArray) {
    val dbPath = context.getDatabasePath(dbName)
    // The native library has to be loaded before any SQLiteDatabase call below.
    System.loadLibrary("sqlcipher")

    // check for existing db, bail if not found
    if (!dbPath.exists()) {
        throw FileNotFoundException("${dbPath.absolutePath} not found")
    }

    // generate a new file path in the cache directory
    val cacheFile = File.createTempFile("sqlcipherutils", "tmp", context.cacheDir)
    try {
        // An empty key opens the original as plaintext. Only its version is needed, and the handle
        // is closed in finally before the file is attached again below.
        val sqliteDb = SQLiteDatabase.openDatabase(
            dbPath.absolutePath, ByteArray(0), null, SQLiteDatabase.OPEN_READWRITE, null, null)
        val version = try {
            sqliteDb.version
        } finally {
            sqliteDb.close()
        }

        // open the database at this new location, and export the contents to the encrypted database
        val db = SQLiteDatabase.openDatabase(cacheFile.absolutePath, key,
            null, SQLiteDatabase.OPEN_READWRITE, null, null
        )
        try {
            // The plaintext file is attached with an empty key, and its path is bound as a
            // parameter rather than spliced into the SQL text.
            val attach = db.compileStatement("ATTACH DATABASE ? AS plaintext KEY ''")
            try {
                attach.bindString(1, dbPath.absolutePath)
                attach.execute()
                // sqlcipher_export copies the attached plaintext contents into main, which is the
                // keyed temp file.
                db.rawExecSQL("SELECT sqlcipher_export('main', 'plaintext')")
                db.rawExecSQL("DETACH DATABASE plaintext")
                // The version is set explicitly so the encrypted file reports the same version
                // number as the original.
                db.version = version
            } finally {
                attach.close()
            }
        } finally {
            db.close()
        }
    } catch (e: Throwable) {
        // On any failure, Errors included, the partial temp file is removed and the original
        // database file is left untouched.
        cacheFile.delete()
        throw e
    }

    // delete the unencrypted database file
    dbPath.delete()

    // and finally move the cache file to the original database path
    cacheFile.renameTo(dbPath)
}

/**
 * Classifies the database file. It returns 1 when no file exists, 2 when the file opens and its
 * version can be read without a key, and 3 when that read throws an Exception. For example, a file
 * produced by encryptExistingDatabase fails the keyless read and yields 3.
 */
fun checkDatabaseState(context: Context, dbName: String): Int {
    System.loadLibrary("sqlcipher")
    val dbPath = context.getDatabasePath(dbName)

    // no database found at location
    if (!dbPath.exists()) {
        return 1
    }

    // check for unencrypted database - we attempt to open this database without password
    // a successful read against the database should indicate an unencrypted sqlite db file
    var unencryptedDb: SQLiteDatabase? = null
    try {
        unencryptedDb = SQLiteDatabase.openDatabase(
            dbPath.absolutePath, ByteArray(0), null, SQLiteDatabase.OPEN_READONLY, null, null
        )
        // The version value is discarded; the read itself is what tests whether the file is
        // plaintext.
        unencryptedDb.version
    } catch (e: Exception) {
        // the database could not be read without a key
        unencryptedDb?.close()
        return 3
    } catch (e: Throwable) {
        // Throwables that are not Exceptions are not taken to mean the file is encrypted: the
        // handle is closed and the throwable propagates.
        unencryptedDb?.close()
        throw e
    }
    unencryptedDb?.close()
    return 2
}

/**
 * EdgeEffect.getDistance exists only from API 31; earlier releases report 0, so callers see the
 * effect as unstretched.
 */
val EdgeEffect.distanceCompat: Float
    get() {
        if (Build.VERSION.SDK_INT >= 31) {
            return this.distance
        }
        return 0f
    }

// Packs the value with the sp unit type in the upper bits.
fun Double.packDouble(): Long = toFloat().packFloatBits(0x100000000L)

/**
 * Packs the same way as packDouble, starting from an Int. Example: 2.packInt() puts the bits of
 * 2.0f (0x40000000) in the low word, giving 0x140000000.
 */
fun Int.packInt(): Long = toFloat().packFloatBits(0x100000000L)

/**
 * Key tags end in the org ID, taken from the stored wafOrgId preference or else getOrgId, so each
 * org gets its own tags. The base URL is the local CRM server when crm.server.url names one, and falls
 * back to a fixed host when there is no domain suffix.
 */
fun createApiConfig(): CryptConfig {
    // Preferences can be null; the stored org ID is then skipped and BraraLix.orgId is used
    // instead.
    val preferences = BraraLix.getPreferences()
    var wafOrgId: String? = null
    if (preferences != null) {
        wafOrgId = preferences.getString("wafOrgId", null)
    }
    if (wafOrgId == null) {
        // With neither source set the ID is empty, so each tag ends in a bare underscore.
        wafOrgId = BraraLix.orgId ?: ""
    }
    val keystoreTag = joinKeyParts("com.zoho.crm.keystore", wafOrgId)
    val clientPublicKeyTag = joinKeyParts("com.zoho.crm.publicKey", wafOrgId)
    val serverPublicKeyTag = joinKeyParts("com.zoho.crm.serverPublicKey", wafOrgId)
    // The domain suffix is appended to the fixed host prefix with no separator, so any dot has to
    // come from the suffix itself.
    val baseUrl = ApiClient.localServer() ?: ApiClient.getOrgDomainSuffix()?.let {
        "https://mproxy2$it"
    } ?: "https://mproxy2.example"
    // The Authorization value is read once here, so the returned config keeps the value current at
    // this call and does not update later.
    val defaultApiHeaders = hashMapOf(
        "ORG_ID" to wafOrgId,
        "Authorization" to AuthHeaders.authorizationValue(),
        "x-app-buildid" to "crm/android/030588"
    )
    val config = CryptConfig()
    config.keystoreTag = keystoreTag
    config.clientPublicKeyTag = clientPublicKeyTag
    config.serverPublicKeyTag = serverPublicKeyTag
    config.baseURL = baseUrl
    config.headers = defaultApiHeaders
    return config
}

/**
 * True only when bits 32 through 39 are all zero; the low 32 bits and the bits from 40 upward are
 * ignored. Example: 0x13F800000 has bit 32 set and gives false, while 0x3F800000 gives true.
 */
fun Long.isPackedInRange(): Boolean = and(0xff00000000L) == 0L

/**
 * Reads four bytes from indexStart as an unsigned little-endian 32-bit value, so bytes 01 02 03 04
 * give 0x04030201. Masking each byte with 0xff stops negative bytes from sign-extending into the
 * higher bits. Throws ArrayIndexOutOfBoundsException when fewer than four bytes remain.
 */
fun ByteArray.readUnsignedInt(indexStart: Int): Long {
    val b0 = this[indexStart].toLong() and 0xff
    val b1 = this[indexStart + 1].toLong() and 0xff
    val b2 = this[indexStart + 2].toLong() and 0xff
    val b3 = this[indexStart + 3].toLong() and 0xff
    return b0 or (b1 shl 8) or (b2 shl 16) or (b3 shl 24)
}

/**
 * Runs block while the owner's snapshot observer records which state it reads. When any of that
 * state later changes, the observer calls back through
 * ObserverNodeOwnerScope.OnObserveReadsChanged. The node must be attached, because requireOwner
 * throws otherwise.
 */
fun Modifier.Node.observeSnapshotChanges(block: () -> Unit) {
    var scope = ownerScope
    // The scope is created once and stored in ownerScope, so later calls reuse it. The cast throws
    // ClassCastException if the node is not an ObserverModifierNode.
    if (scope == null) {
        scope = ObserverNodeOwnerScope(this as ObserverModifierNode)
        ownerScope = scope
    }
    requireOwner().snapshotObserver.observeReads(scope, ObserverNodeOwnerScope.OnObserveReadsChanged, block)
}

/**
 * Applies a pull to the edge effect and returns how much of deltaDistance it consumed. From API
 * 31, onPullDistance reports the actual amount, which can be less than the delta. Before that,
 * onPull returns nothing, so the whole delta is reported as consumed.
 */
fun stretchEdgeEffect(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
    if (Build.VERSION.SDK_INT >= 31) {
        return effect.onPullDistance(deltaDistance, displacement)
    }
    effect.onPull(deltaDistance, displacement)
    return deltaDistance
}

/**
 * Keeps the raw IEEE bits of the float in the low 32 bits and ORs bits into the upper word.
 * Example: 1.0f has bits 0x3F800000, so with bits 0x100000000 the result is 0x13F800000. The
 * 0xffffffffL mask matters for negative floats: -1.0f (0xBF800000) would otherwise sign-extend to
 * 0xFFFFFFFFBF800000 and fill the upper word.
 */
fun Float.packFloatBits(bits: Long): Long = bits or (toBits().toLong() and 0xffffffffL)

@Composable
fun resourcePainter(id: Int): Painter {
    val context = LocalContext.current
    // The configuration value is unused, but reading the local makes this composable recompose
    // when the configuration changes.
    LocalConfiguration.current
    val resources = context.resources
    val resourceIdCache = LocalResourceIdCache.current
    // The TypedValue for each id is resolved once and then shared from the map; the lock guards
    // that shared map.
    val value = synchronized(resourceIdCache) {
        var typedValue = resourceIdCache.resIdPathMap[id]
        if (typedValue == null) {
            typedValue = TypedValue()
            resources.getValue(id, typedValue, true)
            resourceIdCache.resIdPathMap[id] = typedValue
        }
        typedValue
    }
    val path = value.string
    return if (path != null && path.endsWith(".xml")) {
        val theme = context.theme
        val changingConfigurations = value.changingConfigurations
        val imageVectorCache = LocalImageVectorCache.current
        val key = ImageVectorCache.Key(theme, id)
        // Entries are held through WeakReference, so a vector that has been garbage-collected is
        // parsed again on the next call.
        var imageVectorEntry = imageVectorCache.map[key]?.get()
        if (imageVectorEntry == null) {
            val parser = resources.getXml(id)
            var type = parser.next()
            // Skips events up to the first start tag. Reaching END_DOCUMENT first means the file
            // has no element, and an XmlPullParserException is thrown.
            while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                type = parser.next()
            }
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            // Only a root element named vector is accepted; any other XML drawable fails here with
            // IllegalArgumentException.
            if (parser.name != "vector") {
                throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
            }
            imageVectorEntry = loadVectorResourceInner(theme, resources, parser, changingConfigurations)
            imageVectorCache.map[key] = WeakReference(imageVectorEntry)
        }
        rememberVectorPainter(imageVectorEntry.imageVector)
    } else {
        val theme = context.theme
        // The bitmap is reloaded only when path, id or theme changes. Any failure, including a
        // drawable that is not a BitmapDrawable and so fails the cast, is rethrown as
        // ResourceResolutionException naming the path.
        val imageBitmap = remember(path, id, theme) {
            try {
                (resources.getDrawable(id, null) as BitmapDrawable).bitmap.asImageBitmap()
            } catch (e: Exception) {
                throw ResourceResolutionException("Error attempting to load resource: $path", e)
            }
        }
        BitmapPainter(imageBitmap, IntOffset.Zero, IntSize(imageBitmap.width, imageBitmap.height))
    }
}

/**
 * Runs the query with no cancellation signal and returns the open cursor; the caller must close
 * it.
 */
fun queryDatabase(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery): Cursor {
    return db.query(sqLiteQuery, null)
}

/**
 * Rounds half up to the nearest Int and saturates outside the Int range. Examples: 2.5 gives 3,
 * -2.5 gives -2, and 3.0E9 gives Int.MAX_VALUE. NaN is rejected instead of becoming 0.
 */
fun roundToIntClamped(value: Double): Int {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return if (value > 2.147483647E9) Int.MAX_VALUE
    else if (value < -2.147483648E9) Int.MIN_VALUE
    else Math.round(value).toInt()
}

/**
 * Float version of the same rounding; Math.round already saturates at the Int limits, so only NaN
 * needs a check. Example: 1.5f gives 2.
 */
fun roundToIntChecked(value: Float): Int {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(value)
}

/**
 * Long version: Math.round saturates at the Long limits, and NaN throws here instead of returning
 * 0.
 */
fun roundToLongChecked(value: Double): Long {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(value)
}

/**
 * Stores the owner as a view tag under a fixed id. A lookup must read that same id to find it, and
 * a later call replaces the earlier owner.
 */
fun View.setBackPressedDispatcherOwner(onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
    setTag(2131362625, onBackPressedDispatcherOwner)
}

/**
 * Material-style button drawn as a clickable Surface with the Button semantics role. By default it
 * uses the primary color when enabled; when disabled it uses a 12% onSurface tint composited over
 * surface, with disabled content alpha.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun ContainedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    elevation: ButtonElevation? = ButtonDefaults.elevation(2.dp, 8.dp, 0.dp, 4.dp, 4.dp),
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = contentColorFor(MaterialTheme.colors.primary),
        disabledBackgroundColor = MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
            .compositeOver(MaterialTheme.colors.surface),
        disabledContentColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    ),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // A caller-supplied interaction source is used as given; otherwise one is remembered across
    // recompositions. The same source drives both the Surface click handling and the elevation
    // state.
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val contentColor = colors.contentColor(enabled)
    val semanticsModifier = modifier.semantics { role = Role.Button }
    val backgroundColor = colors.backgroundColor(enabled)
    val elevationState = elevation?.elevation(enabled, source)
    // The Surface gets the content color at full opacity, while its alpha goes into
    // LocalContentAlpha below so that children apply it themselves. A null elevation gives a flat
    // 0.dp surface.
    Surface(
        onClick = onClick,
        modifier = semanticsModifier,
        enabled = enabled,
        shape = shape,
        color = backgroundColor.value,
        contentColor = contentColor.value.copy(alpha = 1f),
        border = border,
        elevation = elevationState?.value ?: 0.dp,
        interactionSource = source
    ) {
        CompositionLocalProvider(LocalContentAlpha provides contentColor.value.alpha) {
            Row(
                Modifier.padding(contentPadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = content
            )
        }
    }
}

/**
 * Stores a time zone ID under CONVERTED_TIME_ZONE and replaces an ID the system does not know with
 * one from zones. The requested ID is stored first and stays when it is known or when no
 * replacement is found. TimeZone.getTimeZone returns GMT for unknown IDs, so an ID that does not
 * come back unchanged is treated as unknown.
 */
fun updateConvertedTimeZone(timeZoneId: String, zones: JsonArray) {
    BraraLix.putString("CONVERTED_TIME_ZONE", timeZoneId)
    if (timeZoneId != TimeZone.getTimeZone(timeZoneId).id) {
        // First look for a zone in the same region as the requested one.
        try {
            for (element in zones) {
                if (element.isJsonPrimitive && element.asJsonPrimitive.isString) {
                    val zoneId = element.asString
                    try {
                        // Regions are compared by the text before the first slash. Example: for
                        // Europe/Unknown with zones [Asia/Tokyo, Europe/Paris], Europe/Paris is
                        // stored. A same-region candidate is taken without checking that the
                        // system knows it.
                        if (timeZoneId.split("/")[0] == zoneId.split("/")[0]) {
                            BraraLix.putString("CONVERTED_TIME_ZONE", zoneId)
                            return
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
        }
        // Otherwise take the first zone the system knows.
        try {
            // Both passes skip entries that are not strings, and an exception from the JSON access
            // silently ends that pass.
            for (element in zones) {
                if (element.isJsonPrimitive && element.asJsonPrimitive.isString) {
                    val zoneId = element.asString
                    // Example: with zones [Mars/Base, UTC], Mars/Base resolves to GMT and is
                    // skipped, so UTC is stored.
                    if (zoneId == TimeZone.getTimeZone(zoneId).id) {
                        BraraLix.putString("CONVERTED_TIME_ZONE", zoneId)
                        return
                    }
                }
            }
            return
        } catch (e: Exception) {
        }
    }
}

@Composable
fun TitleText(text: String) {
    // Full-width heading padded 16dp on every side.
    Text(
        text,
        Modifier.fillMaxWidth().padding(16.dp),
        color = tokenColor(ColorTokens.sys_content_primary),
        fontSize = 28.sp,
        fontWeight = FontWeight.Medium
    )
}

/**
 * Writes the low 32 bits of value into bytes at offset as four little-endian bytes, the reverse of
 * readUnsignedInt. Example: 0x04030201 at offset 0 gives 01 02 03 04. Bits above 32 are dropped.
 */
fun writeUnsignedInt(bytes: ByteArray, value: Long, offset: Int) {
    var remaining = value
    var i = 0
    while (i < 4) {
        bytes[offset + i] = (remaining and 0xffL).toByte()
        i++
        remaining = remaining shr 8
    }
}

/**
 * A null bundle writes nothing, not even a header, so the field is simply absent; otherwise the
 * bundle is wrapped between beginField and finishField.
 */
fun writeBundleField(parcel: Parcel, fieldId: Int, bundle: Bundle?) {
    if (bundle == null) {
        return
    }
    val start = beginField(parcel, fieldId)
    parcel.writeBundle(bundle)
    finishField(parcel, start)
}

@Composable
fun FilledTextButton(text: String, modifier: Modifier, onClick: () -> Unit) {
    // The background comes before clickable and padding in the chain, so the whole padded area
    // responds to taps. The label is a single centred line, ellipsized when too long.
    Box(
        modifier.fillMaxWidth()
            .background(tokenColor(ColorTokens.sys_primary_default), RoundedCornerShape(10.dp))
            .clickable { onClick() }
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text,
            color = tokenColor(ColorTokens.sys_white),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Follows the same absent-when-null rule as writeBundleField, for a raw byte array.
 */
fun writeByteArrayField(parcel: Parcel, fieldId: Int, bytes: ByteArray?) {
    if (bytes == null) {
        return
    }
    val start = beginField(parcel, fieldId)
    parcel.writeByteArray(bytes)
    finishField(parcel, start)
}

@Composable
fun PrimaryText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign = TextAlign.Start) {
    // Single-line and ellipsized; textAlign only shows when the modifier gives the text more width
    // than it needs.
    Text(
        text,
        modifier,
        color = tokenColor(ColorTokens.sys_content_primary),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * The Parcelable writes itself with the given flags inside the field, so finishField records its
 * byte length and a reader can skip past it.
 */
fun writeParcelableField(parcel: Parcel, fieldId: Int, parcelable: Parcelable?, flags: Int) {
    if (parcelable == null) {
        return
    }
    val start = beginField(parcel, fieldId)
    parcelable.writeToParcel(parcel, flags)
    finishField(parcel, start)
}

@Composable
fun WhiteAlignedText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign) {
    // Unlike WhiteText, textAlign has no default here and the weight is SemiBold.
    Text(
        text,
        modifier,
        color = tokenColor(ColorTokens.sys_white),
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * A null string leaves the field out entirely rather than writing a null marker.
 */
fun writeStringField(parcel: Parcel, fieldId: Int, value: String?) {
    if (value == null) {
        return
    }
    val start = beginField(parcel, fieldId)
    parcel.writeString(value)
    finishField(parcel, start)
}

@Composable
fun WhiteText(text: String, modifier: Modifier, textAlign: TextAlign = TextAlign.Start) {
    // modifier has no default here, unlike PrimaryText.
    Text(
        text,
        modifier,
        color = tokenColor(ColorTokens.sys_white),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Writes the element count, then for each element either 0 for null or a length-prefixed item.
 * Example: [A, null], where A writes 8 bytes, gives count 2, then 8 followed by A's bytes, then 0.
 */
fun writeParcelableArrayField(parcel: Parcel, fieldId: Int, parcelables: Array<out Parcelable?>?, flags: Int) {
    if (parcelables == null) {
        return
    }
    val start = beginField(parcel, fieldId)
    val length = parcelables.size
    parcel.writeInt(length)
    for (i in 0 until length) {
        val parcelable = parcelables[i]
        if (parcelable == null) {
            parcel.writeInt(0)
        } else {
            // Item is written with a size prefix that is filled in afterwards.
            val sizePosition = parcel.dataPosition()
            // The 1 is a placeholder at sizePosition. After the item is written the code seeks
            // back, overwrites it with the item's byte length, and returns to the end so the next
            // element follows.
            parcel.writeInt(1)
            val itemStart = parcel.dataPosition()
            parcelable.writeToParcel(parcel, flags)
            val itemEnd = parcel.dataPosition()
            parcel.setDataPosition(sizePosition)
            parcel.writeInt(itemEnd - itemStart)
            parcel.setDataPosition(itemEnd)
        }
    }
    finishField(parcel, start)
}

@Composable
fun SearchBarButton(backgroundColor: Color = resourceColor(2131099782), onClick: () -> Unit = {}) {
    SearchBarRow(
        J_2.M(
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                .height(40.dp)
                .background(backgroundColor, RoundedCornerShape(16.dp))
                .padding(horizontal = 12.dp),
            onClick
        ),
        false,
        content = {}
    )
}

/**
 * Uses the same layout as writeParcelableArrayField, but each element is cast to Parcelable, so a
 * non-Parcelable element throws ClassCastException. Every item is written with flags 0.
 */
fun writeParcelableListField(parcel: Parcel, fieldId: Int, list: List<*>?) {
    if (list == null) {
        return
    }
    val start = beginField(parcel, fieldId)
    val size = list.size
    parcel.writeInt(size)
    for (i in 0 until size) {
        val parcelable = list[i] as Parcelable?
        if (parcelable == null) {
            parcel.writeInt(0)
        } else {
            val sizePosition = parcel.dataPosition()
            parcel.writeInt(1)
            val itemStart = parcel.dataPosition()
            parcelable.writeToParcel(parcel, 0)
            val itemEnd = parcel.dataPosition()
            parcel.setDataPosition(sizePosition)
            parcel.writeInt(itemEnd - itemStart)
            parcel.setDataPosition(itemEnd)
        }
    }
    finishField(parcel, start)
}

/**
 * Single-line search field whose text lives in query, so a caller can pass its own state to read
 * or reset it.
 */
@Composable
fun SearchTextField(
    modifier: Modifier = Modifier,
    backgroundColor: Color = themeAttrColor(2130968872),
    query: MutableState<TextFieldValue> = remember { mutableStateOf(TextFieldValue()) },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    requestFocus: Boolean = false,
    showSearchIcon: Boolean = true,
    cursorBrush: Brush = SolidColor(themeAttrColor(2130968873)),
    onQueryChange: (String) -> Unit = {}
) {
    val isFocused = interactionSource.collectIsFocusedAsState()
    val focusRequester = remember { FocusRequester() }
    // The focus request runs once when this branch enters composition. While requestFocus stays
    // true, recompositions do not repeat it, because the key is Unit.
    if (requestFocus) {
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
    // Keyed on the whole TextFieldValue, so the callback fires on first composition with the
    // initial text. It fires again on every change, including selection-only changes that leave
    // the text the same.
    LaunchedEffect(query.value) {
        onQueryChange(query.value.text)
    }
    // The decoration passes hasInput true to SearchBarRow, so the placeholder shows only while the
    // query text is empty.
    BasicTextField(
        value = query.value,
        onValueChange = { query.value = it },
        modifier = modifier.focusRequester(focusRequester)
            .height(40.dp)
            .background(backgroundColor, RoundedCornerShape(16.dp))
            .padding(horizontal = 4.dp),
        textStyle = TextStyle(color = themeAttrColor(2130968873), fontSize = 16.sp, fontWeight = FontWeight.Medium),
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            SearchBarRow(Modifier, true, showSearchIcon, query) {
                innerTextField()
            }
        }
    )
}

/**
 * Starts a field whose size is not known yet. The header int holds fieldId in the low 16 bits with
 * all upper 16 bits set, and a 0 placeholder for the length follows it. Returns the position just
 * after that placeholder, which finishField needs. Example: fieldId 2 gives header 0xFFFF0002.
 */
fun beginField(parcel: Parcel, fieldId: Int): Int {
    parcel.writeInt(fieldId or 0xffff0000.toInt())
    parcel.writeInt(0)
    return parcel.dataPosition()
}

@Composable
fun SearchBarRow(
    modifier: Modifier,
    hasInput: Boolean,
    showSearchIcon: Boolean = true,
    query: MutableState<TextFieldValue>? = null,
    content: @Composable () -> Unit
) {
    // Lays out the search icon, then a weighted box that takes the remaining width, then a clear
    // icon only when query holds text.
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showSearchIcon) {
            Icon(ImageVector.vectorResource(2131231045), null, Modifier.size(24.dp), resourceColor(2131099766))
        }
        // A null query counts as empty, so a row without a query never shows the clear icon.
        val isEmpty = query == null || query.value.text.isEmpty()
        Box(Modifier.weight(1f)) {
            // Placeholder label
            if (!hasInput || isEmpty) {
                // The placeholder is drawn before content in the same box, so the field content
                // draws over it.
                Text(
                    LocalContext.current.getString(2132017712),
                    Modifier.padding(vertical = 4.dp),
                    color = themeAttrColor(2130968874),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            content()
        }
        if (!isEmpty) {
            // Clicking clear sets query to an empty TextFieldValue, which also resets the
            // selection. In SearchTextField, that change triggers onQueryChange with empty text.
            Icon(
                ImageVector.vectorResource(2131231036),
                null,
                J_2.M(Modifier.size(24.dp)) { query?.value = TextFieldValue() },
                resourceColor(2131099766)
            )
        }
    }
}

/**
 * Replaces each %s in template with the next argument and never fails on a bad argument. Nulls
 * become null. An argument whose toString throws is logged as a warning and becomes a class@hash
 * marker naming the exception. Other format specifiers stay as plain text.
 */
fun formatLenient(template: String, vararg args: Any?): String {
    @Suppress("UNCHECKED_CAST")
    val values = args as Array<Any?>
    for (i in values.indices) {
        val arg = values[i]
        values[i] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for $objectToString", e)
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }
    }
    // The initial capacity is the template length plus 16 characters per argument.
    val builder = StringBuilder(template.length + values.size * 16)
    var templateStart = 0
    var argIndex = 0
    // Stops when the arguments run out or no %s remains; placeholders left over stay literally in
    // the output.
    while (argIndex < values.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(values[argIndex])
        templateStart = placeholderStart + 2
        argIndex++
    }
    builder.append(template, templateStart, template.length)
    // Arguments without a placeholder are appended in brackets.
    if (argIndex < values.size) {
        // Example: ("a %s b", 1, 2) fills the one placeholder to give "a 1 b", then the unused 2
        // is appended, giving "a 1 b [2]".
        builder.append(" [")
        builder.append(values[argIndex])
        for (i in argIndex + 1 until values.size) {
            builder.append(", ")
            builder.append(values[i])
        }
        builder.append(']')
    }
    return builder.toString()
}

@Composable
fun SecondaryWrappingText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign = TextAlign.Start) {
    // No maxLines or overflow is set, so long text wraps instead of being ellipsized as in
    // SecondaryText.
    Text(
        text,
        modifier,
        color = tokenColor(ColorTokens.sys_content_secondary),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        textAlign = textAlign
    )
}

/**
 * Completes a field begun by beginField. It seeks to the placeholder 4 bytes before start, writes
 * the payload length, and returns to the end. Example: start 8 and end 20 write 12 at position 4.
 * A start that did not come from beginField overwrites whatever int sits 4 bytes before it.
 */
fun finishField(parcel: Parcel, start: Int) {
    val end = parcel.dataPosition()
    parcel.setDataPosition(start - 4)
    parcel.writeInt(end - start)
    parcel.setDataPosition(end)
}

@Composable
fun SecondaryText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign = TextAlign.Start) {
    Text(
        text,
        modifier,
        color = tokenColor(ColorTokens.sys_content_secondary),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Writes a compact header with fieldId in the low 16 bits and size in the high 16 bits, and no
 * separate length int. Example: fieldId 3 with size 4 gives 0x00040003.
 */
fun writeFieldHeader(parcel: Parcel, fieldId: Int, size: Int) {
    parcel.writeInt(fieldId or (size shl 16))
}

@Composable
fun PrimarySmallText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign = TextAlign.Start) {
    Text(
        text,
        modifier,
        color = tokenColor(ColorTokens.sys_content_primary),
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
fun SecondarySmallText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign = TextAlign.Start) {
    Text(
        text,
        modifier,
        color = tokenColor(ColorTokens.sys_content_secondary),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
fun WhiteSmallText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign) {
    // textAlign has no default, so every caller must pass one.
    Text(
        text,
        modifier,
        color = tokenColor(ColorTokens.sys_white),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * True when position, in root coordinates, lies inside this node's layout bounds, edges included.
 * False when the node or its coordinates are detached. Example: a node at (10, 20) in the root
 * with size 100 by 50 contains x from 10 to 110 and y from 20 to 70.
 */
fun DragAndDropModifierNode.containsPosition(position: Offset): Boolean {
    var contains = false
    if (node.isAttached) {
        val coordinates = requireLayoutNode().coordinates
        if (coordinates.isAttached) {
            val size = coordinates.size
            // localToRoot maps the node's top-left corner into root coordinates, which is why
            // position must also be in root coordinates.
            val topLeft = coordinates.localToRoot(Offset.Zero)
            val left = topLeft.x
            val top = topLeft.y
            val bottom = size.height + top
            val x = position.x
            if (left <= x && x <= size.width + left) {
                val y = position.y
                if (top <= y && y <= bottom) {
                    contains = true
                }
            }
        }
    }
    return contains
}

/**
 * Builds a NavHostController for Compose destinations by registering the graph, composable and
 * dialog navigators before returning. Graphs using those destination kinds can only be set after
 * these navigators are registered.
 */
fun createNavController(context: Context): NavHostController {
    val navController = NavHostController(context)
    val navigatorProvider = navController.navigatorProvider
    // The graph navigator receives the provider, so nested graphs can look up their navigators
    // from it.
    navigatorProvider.addNavigator(ComposeNavGraphNavigator(navigatorProvider))
    navController.navigatorProvider.addNavigator(ComposeNavigator())
    navController.navigatorProvider.addNavigator(DialogNavigator())
    return navController
}

/**
 * Example: ("tag", "42") gives tag_42; an empty suffix still adds the underscore.
 */
fun joinKeyParts(prefix: String, suffix: String): String {
    return prefix + "_" + suffix
}

/**
 * Throws IllegalArgumentException carrying message when condition is false.
 */
fun requireArgument(message: String, condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException(message)
    }
}

/**
 * Throws IllegalArgumentException with no message for a negative value; 0 passes.
 */
fun requireNonNegative(value: Int) {
    if (value < 0) {
        throw IllegalArgumentException()
    }
}

/**
 * Throws NullPointerException carrying message when value is null.
 */
fun ensureNotNull(value: Any?, message: String) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

/**
 * Computes a 16-byte Poly1305 tag over data. Key bytes 0 to 15 give r and bytes 16 to 31 give s.
 * The tag is the polynomial of the data blocks evaluated at r modulo 2^130 - 5, plus s, modulo
 * 2^128, written little-endian. Example: empty data skips the loop, the accumulator stays 0, and
 * the tag equals key bytes 16 to 31.
 */
fun computeMacTag(key: ByteArray, data: ByteArray): ByteArray {
    require(key.size == 32) { "The key length in bytes must be 32." }

    // Clamped `r` from the first half of the key, as 26-bit limbs.
    val r0 = key.readUnsignedInt(0) and 0x3ffffffL
    // Reads at byte offsets 3, 6, 9 and 12, shifted right by 2, 4, 6 and 8 bits, so that each limb
    // starts at bit 26 times its index. The masks also clear the clamped bits, and r4 keeps only
    // 20 bits.
    val r1 = (key.readUnsignedInt(3) shr 2) and 0x3ffff03L
    val r2 = (key.readUnsignedInt(6) shr 4) and 0x3ffc0ffL
    val r3 = (key.readUnsignedInt(9) shr 6) and 0x3f03fffL
    val r4 = (key.readUnsignedInt(12) shr 8) and 0xfffffL
    // The multiples of 5 fold product terms above 2^130 back into the low limbs, since 2^130 is
    // congruent to 5 modulo 2^130 - 5.
    val s1 = r1 * 5L
    val s2 = r2 * 5L
    val s3 = r3 * 5L
    val s4 = r4 * 5L
    val block = ByteArray(17)
    var h0 = 0L
    var h1 = 0L
    var h2 = 0L
    var h3 = 0L
    var h4 = 0L
    var offset = 0
    while (offset < data.size) {
        var count = minOf(16, data.size - offset)
        System.arraycopy(data, offset, block, 0, count)
        // A 1 byte is appended after each block's data. For a full block it lands in block[16],
        // which feeds bit 128 through a4. For a shorter last block it sits right after the data,
        // with zeros after it. Example: a 5-byte tail gives data in bytes 0 to 4, a 1 in byte 5
        // and zeros in bytes 6 to 16.
        block[count] = 1
        if (count != 16) {
            count++
            Arrays.fill(block, count, 17, 0.toByte())
        }
        val a0 = h0 + (block.readUnsignedInt(0) and 0x3ffffffL)
        val a1 = h1 + ((block.readUnsignedInt(3) shr 2) and 0x3ffffffL)
        val a2 = h2 + ((block.readUnsignedInt(6) shr 4) and 0x3ffffffL)
        val a3 = h3 + ((block.readUnsignedInt(9) shr 6) and 0x3ffffffL)
        val a4 = h4 + (((block.readUnsignedInt(12) shr 8) and 0x3ffffffL) or (block[16].toInt() shl 24).toLong())
        // Multiplies the accumulator by r limb by limb, with the s terms standing in for products
        // that wrap past 2^130. Each d carries its overflow into the next through shr 26.
        val d0 = a4 * s1 + (a3 * s2 + (a2 * s3 + (a1 * s4 + a0 * r0)))
        val d1 = a4 * s2 + (a3 * s3 + (a2 * s4 + (a1 * r0 + a0 * r1))) + (d0 shr 26)
        val d2 = a4 * s3 + (a3 * s4 + (a2 * r0 + (a1 * r1 + a0 * r2))) + (d1 shr 26)
        val d3 = a4 * s4 + (a3 * r0 + (a2 * r1 + (a1 * r2 + a0 * r3))) + (d2 shr 26)
        val d4 = a4 * r0 + (a3 * r1 + (a2 * r2 + (a1 * r3 + a0 * r4))) + (d3 shr 26)
        h4 = d4 and 0x3ffffffL
        // The overflow of limb 4 lies above 2^130, so it is folded into limb 0 multiplied by 5.
        val carry = (d4 shr 26) * 5L + (d0 and 0x3ffffffL)
        h1 = (d1 and 0x3ffffffL) + (carry shr 26)
        offset += 16
        h2 = d2 and 0x3ffffffL
        h3 = d3 and 0x3ffffffL
        h0 = carry and 0x3ffffffL
    }

    // Fully carry the accumulator.
    val c2 = h2 + (h1 shr 26)
    val f2 = c2 and 0x3ffffffL
    val c3 = h3 + (c2 shr 26)
    val f3 = c3 and 0x3ffffffL
    val c4 = h4 + (c3 shr 26)
    val f4 = c4 and 0x3ffffffL
    val c0 = (c4 shr 26) * 5L + h0
    val f0 = c0 and 0x3ffffffL
    val f1 = (h1 and 0x3ffffffL) + (c0 shr 26)

    // Compute accumulator - p and select it if non-negative.
    val g0 = f0 + 5L
    val g1 = f1 + (g0 shr 26)
    val g2 = f2 + (g1 shr 26)
    val g3 = f3 + (g2 shr 26)
    // 67108864 is 2^26, and limb 4 starts at bit 104, so this subtracts 2^130; together with the
    // +5 in g0 the g limbs hold h - (2^130 - 5).
    val g4 = f4 + (g3 shr 26) - 67108864L
    // mask is all ones when g went negative, meaning h was already below the modulus, and selects
    // f; otherwise it is zero and selects g. The choice needs no branch on the value.
    val mask = g4 shr 63
    val notMask = mask.inv()
    val m1 = (f1 and mask) or (g1 and 0x3ffffffL and notMask)
    val m2 = (f2 and mask) or (g2 and 0x3ffffffL and notMask)
    val m3 = (f3 and mask) or (g3 and 0x3ffffffL and notMask)

    // Add the second half of the key.
    val t0 = key.readUnsignedInt(16) +
        (((f0 and mask) or (g0 and 0x3ffffffL and notMask) or (m1 shl 26)) and 0xffffffffL)
    // The 26-bit limbs are regrouped into four 32-bit words and added to s word by word, carrying
    // through shr 32. The carry out of t3 is dropped, which gives the sum modulo 2^128.
    val t1 = key.readUnsignedInt(20) + (((m1 shr 6) or (m2 shl 20)) and 0xffffffffL) + (t0 shr 32)
    val t2 = key.readUnsignedInt(24) + (((m2 shr 12) or (m3 shl 14)) and 0xffffffffL) + (t1 shr 32)
    val t3 = (key.readUnsignedInt(28) +
        (((((g4 and notMask) or (f4 and mask)) shl 8) or (m3 shr 18)) and 0xffffffffL) + (t2 shr 32)) and 0xffffffffL
    val tag = ByteArray(16)
    writeUnsignedInt(tag, t0 and 0xffffffffL, 0)
    writeUnsignedInt(tag, t1 and 0xffffffffL, 4)
    writeUnsignedInt(tag, t2 and 0xffffffffL, 8)
    writeUnsignedInt(tag, t3, 12)
    return tag
}

/**
 * Inclusive on all four edges, so a point exactly on the right or bottom edge counts as inside.
 * Example: with left 0 and right 10, x = 10 passes.
 */
fun rectContains(rect: Rect, x: Float, y: Float): Boolean =
    x <= rect.right &&
        rect.left <= x &&
        y <= rect.bottom &&
        rect.top <= y

/**
 * Subclasses must supply the three byte and string members. createClient forwards every argument
 * to buildClient, whose base version throws UnsupportedOperationException, so a subclass must
 * override one of the two before createClient can return a client.
 */
abstract class AppUtils {
    abstract fun decodeString(bytes: ByteArray, offset: Int, length: Int): String

    abstract fun encodeString(chars: CharSequence, bytes: ByteArray, offset: Int, length: Int): Int

    abstract fun checkBytes(bytes: ByteArray, offset: Int, limit: Int): Int

    open fun createClient(
        context: Context,
        looper: Looper,
        settings: ClientSetup,
        options: Any?,
        connectionCallback: ConnectionCallback,
        failedListener: FailedConnectionListener
    ): ClientInstance {
        return buildClient(context, looper, settings, options, connectionCallback, failedListener)
    }

    open fun buildClient(
        context: Context,
        looper: Looper,
        settings: ClientSetup,
        options: Any?,
        connectionCallback: ConnectionCallback,
        failedListener: FailedConnectionListener
    ): ClientInstance {
        throw UnsupportedOperationException("buildClient must be implemented")
    }
}
