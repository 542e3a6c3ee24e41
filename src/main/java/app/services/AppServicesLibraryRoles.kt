/*
 * Several library callback roles sit in one class, and most of them give fixed answers. get() is
 * the only one that varies, and it varies only with mode. getDrawableResource turns a
 * PhoneDrawable's ordinal into a pair of resource ids and lets pickResource decide which member of
 * the pair, if any, comes back. In the companion, buildImageRequest fills in a Coil request
 * builder, and initImageLoader takes that builder, publishes a new loader as the shared one under
 * a class lock and enqueues the request, so the builder must be fully set before it is handed
 * over. deleteSurroundingTextSafely computes a delete range around the cursor in UTF-16 units or
 * in whole code points, widens it to cover whole spans, and deletes through the Editable inside a
 * batch edit.
 */
package app.services

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Selection
import android.util.Base64
import android.view.inputmethod.InputConnection
import androidx.compose.animation.core.g_2
import kotlin.Pair as AnalyticsParam
import app.bytes.ValueSupplier
import coil.memory.MemoryCache.Key as CacheKey
import coil.memory.MemoryCache.Value as CacheValue
import app.cache.ImageCache
import app.database.DatabaseBuilders
import app.exceptions.UnmatchedBranchException
import app.imageloader.LoaderSettings
import app.keys.DefaultKeyer
import app.keys.KeyerFactory
import app.lifecycle.AppLifecycleCallbacks
import app.lifecycle.LifecycleSource
import app.lists.ListSupplier
import app.logging.LogSink
import app.mapping.MappingInput
import org.slf4j.Logger
import org.slf4j.helpers.NOPLogger
import app.photo.PhotoLoadListener
import app.photo.PhotoResultListener
import app.photo.ValueHolder
import app.prefs.PreferencesImpl
import app.registry.Registry
import app.resources.PhoneDrawable
import app.resources.ResourceHelper
import androidx.emoji2.text.EmojiSpan as AuthError
import coil.transform.Transformation
import app.util2.checkDatabaseState
import app.util2.encryptExistingDatabase
import com.google.android.gms.internal.play_billing.J_2
import com.zoho.apptics.core.exceptions.AppticsException
import com.zoho.mobile.callerdetails.data.db.CallDetailsDataBase
import com.zoho.mobile.callerdetails.util.PermissionUtils as CallerDetailsConfig
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.zcaller.interactor.BetaVersionCheck
import java.security.MessageDigest
import java.security.SecureRandom
import kotlin.collections.X_2
import kotlin.collections.y_2
import kotlin.reflect.jvm.internal.impl.load.java.n_2
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import okhttp3.Headers
import org.slf4j.ILoggerFactory

/**
 * Implements several library callback interfaces with fixed answers: cache lookups always miss, a
 * no-op event listener is shared, and nothing is added to digests. Only get() and the resource
 * table read the mode value. The app's role (the call-details database opener) stands in
 * AppServices; these roles stay out of the build.
 */
class AppServicesLibraryRoles(@JvmField val mode: Int) :
    ListSupplier,
    ImageCache,
    KeyerFactory,
    AppLifecycleCallbacks,
    ILoggerFactory,
    LogSink,
    ValueSupplier
{
    // The no-argument form stores mode 20. That is not 2, so get() on this instance returns
    // Registry(0).
    constructor() : this(20)

    // This form stores mode 21, so get() also returns Registry(0) here. The source argument is not
    // read in the shown body.
    constructor(source: LifecycleSource) : this(21) {
        Handler(Looper.getMainLooper())
    }

    // Chooses between the drawable and the theme attribute
    fun pickResource(drawableRes: Int, attrRes: Int): Any? {
        // Both 0 and 2 give null, so callers must accept a null result. A value outside 0..3
        // throws UnmatchedBranchException instead of falling back to either argument.
        return when (g_2.f(2)) {
            // Only the value returned by g_2.f decides the branch; the two arguments play no part
            // in the choice, they only supply what a branch returns.
            0 -> null
            // The drawable id comes back boxed as an Int, since the return type is Any?, so
            // callers have to cast it back to Int.
            1 -> drawableRes
            2 -> null
            // The theme attribute id is the second argument, so with this branch pickResource(5,
            // 7) returns 7, and with branch 1 it would return 5.
            3 -> attrRes
            else -> throw UnmatchedBranchException()
        }
    }

    // Only mode 2 selects Registry(1). Both secondary constructors pass other values, so instances
    // built through them always take the else branch.
    override fun get(): Any? = when(mode) {
        // Each call constructs a new Registry, so two calls on one instance never return the same
        // object. To get kind 1, mode 2 has to be passed to the primary constructor directly.
        2 -> Registry(1)
        else -> Registry(0)
    }

    // The same shared instance is returned for every name, so listeners cannot be told apart by
    // name.
    override fun getLogger(name: String): Logger = NOPLogger.NOP_LOGGER

    // The bytes, the value and the digest are all left untouched, so the digest's final hash is
    // the same as if this call had never been made.
    override fun updateDigest(bytes: ByteArray, value: Any, digest: MessageDigest) {
        // Nothing is added to the digest
    }

    // Always false, so callers fall through to loading. getCached below always returns null to
    // match.
    override fun isCached(key: CacheKey) = false
    // Returning null for every key keeps getCached in step with isCached, so a caller that skips
    // isCached and asks directly still sees a miss.
    override fun getCached(key: CacheKey): CacheValue? = null
    // The bitmap is discarded, so a later isCached for the same key is still false.
    override fun putBitmap(key: CacheKey, bitmap: Bitmap?, extras: Map<String, String>?, size: Int) { /* noop */ }
    // Nothing is ever stored, so there is nothing to trim, and every level, including the most
    // severe, is a no-op.
    override fun onTrimLevel(level: Int) = Unit
    // putBitmap keeps nothing, so clearing has no effect and needs no locking.
    override fun clearCache() = Unit

    // Always null, whatever the input.
    fun map(data: MappingInput): Any? = null

    // A new DefaultKeyer is returned on every call. Callers get separate instances, not a shared
    // one.
    override fun createKeyer(): Any {
        // The return type is Any, so callers cast the result to the keyer type they expect.
        return DefaultKeyer()
    }

    // The table is keyed by the enum's ordinal, so entries must stay in declaration order.
    // Reordering or inserting enum constants silently moves every later constant onto another
    // pair. Ordinals 0..871 (872 constants) are covered; any higher ordinal throws
    // UnmatchedBranchException(13). The result depends on pickResource, so it may be null.
    fun getDrawableResource(zohoPhoneFocasDrawable: PhoneDrawable): Any? {
        // Each entry pairs a drawable resource with a theme attribute
        return when (zohoPhoneFocasDrawable.ordinal) {
            // Ordinal 0 passes this pair to pickResource: a selector of 1 returns the first
            // number, 3 returns the second, and 0 or 2 returns null.
            0 -> pickResource(2131231577, 2130970414)
            // Every entry passes the drawable id first and the attribute id second, so swapping
            // them in any entry would flip which one selector values 1 and 3 return for that
            // constant.
            1 -> pickResource(2131231200, 2130969238)
            2 -> pickResource(2131232048, 2130971607)
            3 -> pickResource(2131231974, 2130971442)
            4 -> pickResource(2131231784, 2130970721)
            5 -> pickResource(2131232042, 2130971601)
            6 -> pickResource(2131231775, 2130970693)
            7 -> pickResource(2131231028, 2130968896)
            8 -> pickResource(2131231051, 2130968902)
            9 -> pickResource(2131231055, 2130968905)
            10 -> pickResource(2131231063, 2130968913)
            11 -> pickResource(2131231580, 2130970416)
            12 -> pickResource(2131232049, 2130971609)
            13 -> pickResource(2131231767, 2130970675)
            14 -> pickResource(2131231769, 2130970677)
            15 -> pickResource(2131231732, 2130970636)
            16 -> pickResource(2131231708, 2130970582)
            17 -> pickResource(2131231210, 2130969261)
            18 -> pickResource(2131231840, 2130970835)
            19 -> pickResource(2131231503, 2130970264)
            20 -> pickResource(2131231153, 2130969093)
            21 -> pickResource(2131231846, 2130970851)
            22 -> pickResource(2131231845, 2130970850)
            23 -> pickResource(2131231887, 2130970972)
            24 -> pickResource(2131231713, 2130970593)
            25 -> pickResource(2131231888, 2130970973)
            26 -> pickResource(2131230952, 2130968698)
            27 -> pickResource(2131231643, 2130970496)
            28 -> pickResource(2131231919, 2130971040)
            29 -> pickResource(2131230953, 2130968699)
            30 -> pickResource(2131231513, 2130970289)
            31 -> pickResource(2131231305, 2130969474)
            32 -> pickResource(2131231306, 2130969475)
            33 -> pickResource(2131231810, 2130970752)
            34 -> pickResource(2131231307, 2130969476)
            35 -> pickResource(2131231308, 2130969477)
            36 -> pickResource(2131231818, 2130970801)
            37 -> pickResource(2131231343, 2130969966)
            38 -> pickResource(2131231195, 2130969216)
            39 -> pickResource(2131231507, 2130970268)
            40 -> pickResource(2131231260, 2130969337)
            41 -> pickResource(2131231795, 2130970733)
            42 -> pickResource(2131231813, 2130970755)
            43 -> pickResource(2131231815, 2130970767)
            44 -> pickResource(2131231488, 2130970195)
            45 -> pickResource(2131231798, 2130970736)
            46 -> pickResource(2131231263, 2130969340)
            47 -> pickResource(2131232000, 2130971541)
            48 -> pickResource(2131231999, 2130971540)
            49 -> pickResource(2131231496, 2130970221)
            50 -> pickResource(2131231494, 2130970209)
            51 -> pickResource(2131231351, 2130969978)
            52 -> pickResource(2131231542, 2130970310)
            53 -> pickResource(2131231224, 2130969274)
            54 -> pickResource(2131232001, 2130971542)
            55 -> pickResource(2131231729, 2130970634)
            56 -> pickResource(2131231710, 2130970584)
            57 -> pickResource(2131231495, 2130970210)
            58 -> pickResource(2131231497, 2130970222)
            59 -> pickResource(2131231998, 2130971539)
            60 -> pickResource(2131231794, 2130970732)
            61 -> pickResource(2131231264, 2130969341)
            62 -> pickResource(2131231814, 2130970766)
            63 -> pickResource(2131231812, 2130970754)
            64 -> pickResource(2131231259, 2130969336)
            65 -> pickResource(2131231202, 2130969240)
            66 -> pickResource(2131231799, 2130970737)
            67 -> pickResource(2131231333, 2130969951)
            68 -> pickResource(2131231001, 2130968803)
            69 -> pickResource(2131231506, 2130970267)
            70 -> pickResource(2131231565, 2130970385)
            71 -> pickResource(2131231125, 2130969016)
            72 -> pickResource(2131231783, 2130970720)
            73 -> pickResource(2131231631, 2130970487)
            74 -> pickResource(2131231514, 2130970290)
            75 -> pickResource(2131231239, 2130969299)
            76 -> pickResource(2131232031, 2130971586)
            77 -> pickResource(2131231642, 2130970495)
            78 -> pickResource(2131231300, 2130969447)
            79 -> pickResource(2131231095, 2130968949)
            80 -> pickResource(2131231656, 2130970505)
            81 -> pickResource(2131231447, 2130970021)
            82 -> pickResource(2131231719, 2130970610)
            83 -> pickResource(2131231452, 2130970035)
            84 -> pickResource(2131231006, 2130968848)
            85 -> pickResource(2131231990, 2130971530)
            86 -> pickResource(2131231372, 2130970009)
            87 -> pickResource(2131231254, 2130969331)
            88 -> pickResource(2131231962, 2130971400)
            89 -> pickResource(2131231371, 2130970008)
            90 -> pickResource(2131231721, 2130970612)
            91 -> pickResource(2131231991, 2130971531)
            92 -> pickResource(2131231005, 2130968847)
            93 -> pickResource(2131231963, 2130971401)
            94 -> pickResource(2131231253, 2130969330)
            95 -> pickResource(2131231575, 2130970406)
            96 -> pickResource(2131231451, 2130970034)
            97 -> pickResource(2131231711, 2130970585)
            98 -> pickResource(2131231720, 2130970611)
            99 -> pickResource(2131231448, 2130970022)
            100 -> pickResource(2131231504, 2130970265)
            101 -> pickResource(2131232052, 2130971622)
            102 -> pickResource(2131230983, 2130968731)
            103 -> pickResource(2131232020, 2130971567)
            104 -> pickResource(2131231700, 2130970568)
            105 -> pickResource(2131232063, 2130971633)
            106 -> pickResource(2131231699, 2130970567)
            107 -> pickResource(2131232021, 2130971568)
            108 -> pickResource(2131230982, 2130968730)
            109 -> pickResource(2131231714, 2130970594)
            110 -> pickResource(2131232062, 2130971632)
            111 -> pickResource(2131232012, 2130971558)
            112 -> pickResource(2131232053, 2130971623)
            113 -> pickResource(2131231505, 2130970266)
            114 -> pickResource(2131231510, 2130970286)
            115 -> pickResource(2131231094, 2130968948)
            116 -> pickResource(2131231835, 2130970820)
            117 -> pickResource(2131230902, 2130968638)
            118 -> pickResource(2131231788, 2130970726)
            119 -> pickResource(2131231126, 2130969017)
            120 -> pickResource(2131231449, 2130970032)
            121 -> pickResource(2131231450, 2130970033)
            122 -> pickResource(2131231453, 2130970036)
            123 -> pickResource(2131232024, 2130971577)
            124 -> pickResource(2131231654, 2130970503)
            125 -> pickResource(2131232025, 2130971578)
            126 -> pickResource(2131231294, 2130969429)
            127 -> pickResource(2131232034, 2130971589)
            128 -> pickResource(2131231457, 2130970040)
            129 -> pickResource(2131231676, 2130970521)
            130 -> pickResource(2131231809, 2130970751)
            131 -> pickResource(2131231518, 2130970294)
            132 -> pickResource(2131231914, 2130971035)
            133 -> pickResource(2131231282, 2130969389)
            134 -> pickResource(2131231283, 2130969390)
            135 -> pickResource(2131231129, 2130969020)
            136 -> pickResource(2131232050, 2130971620)
            137 -> pickResource(2131231913, 2130971031)
            138 -> pickResource(2131230894, 2130968629)
            139 -> pickResource(2131230925, 2130968656)
            140 -> pickResource(2131230926, 2130968657)
            141 -> pickResource(2131230927, 2130968658)
            142 -> pickResource(2131230929, 2130968660)
            143 -> pickResource(2131231002, 2130968804)
            144 -> pickResource(2131231016, 2130968850)
            145 -> pickResource(2131231138, 2130969066)
            146 -> pickResource(2131231329, 2130969944)
            147 -> pickResource(2131231330, 2130969945)
            148 -> pickResource(2131231350, 2130969977)
            149 -> pickResource(2131231369, 2130970005)
            150 -> pickResource(2131231472, 2130970071)
            151 -> pickResource(2131231500, 2130970261)
            152 -> pickResource(2131231673, 2130970511)
            153 -> pickResource(2131231765, 2130970672)
            154 -> pickResource(2131231777, 2130970696)
            155 -> pickResource(2131231908, 2130971009)
            156 -> pickResource(2131231911, 2130971020)
            157 -> pickResource(2131231916, 2130971037)
            158 -> pickResource(2131231960, 2130971398)
            159 -> pickResource(2131231961, 2130971399)
            160 -> pickResource(2131231964, 2130971402)
            161 -> pickResource(2131231968, 2130971406)
            162 -> pickResource(2131231987, 2130971527)
            163 -> pickResource(2131231355, 2130969998)
            164 -> pickResource(2131231190, 2130969191)
            165 -> pickResource(2131231572, 2130970395)
            166 -> pickResource(2131231948, 2130971323)
            167 -> pickResource(2131231083, 2130968938)
            168 -> pickResource(2131231760, 2130970667)
            169 -> pickResource(2131230937, 2130968676)
            170 -> pickResource(2131232008, 2130971555)
            171 -> pickResource(2131231493, 2130970208)
            172 -> pickResource(2131231624, 2130970470)
            173 -> pickResource(2131231315, 2130969862)
            174 -> pickResource(2131230889, 2130968583)
            175 -> pickResource(2131231231, 2130969284)
            176 -> pickResource(2131231735, 2130970639)
            177 -> pickResource(2131231828, 2130970811)
            178 -> pickResource(2131231749, 2130970650)
            179 -> pickResource(2131231467, 2130970061)
            180 -> pickResource(2131232014, 2130971561)
            181 -> pickResource(2131231109, 2130968982)
            182 -> pickResource(2131231876, 2130970947)
            183 -> pickResource(2131231725, 2130970629)
            184 -> pickResource(2131231291, 2130969426)
            185 -> pickResource(2131231214, 2130969265)
            186 -> pickResource(2131232037, 2130971597)
            187 -> pickResource(2131231582, 2130970418)
            188 -> pickResource(2131231995, 2130971535)
            189 -> pickResource(2131231997, 2130971537)
            190 -> pickResource(2131231953, 2130971328)
            191 -> pickResource(2131231543, 2130970311)
            192 -> pickResource(2131231093, 2130968947)
            193 -> pickResource(2131231332, 2130969949)
            194 -> pickResource(2131231771, 2130970687)
            195 -> pickResource(2131231717, 2130970607)
            196 -> pickResource(2131231483, 2130970121)
            197 -> pickResource(2131231930, 2130971051)
            198 -> pickResource(2131231569, 2130970392)
            199 -> pickResource(2131230909, 2130968645)
            200 -> pickResource(2131231789, 2130970727)
            201 -> pickResource(2131231465, 2130970059)
            202 -> pickResource(2131231636, 2130970492)
            203 -> pickResource(2131231634, 2130970490)
            204 -> pickResource(2131231281, 2130969388)
            205 -> pickResource(2131231273, 2130969380)
            206 -> pickResource(2131231113, 2130968988)
            207 -> pickResource(2131232002, 2130971543)
            208 -> pickResource(2131231553, 2130970325)
            209 -> pickResource(2131231277, 2130969384)
            210 -> pickResource(2131231837, 2130970825)
            211 -> pickResource(2131231573, 2130970404)
            212 -> pickResource(2131230914, 2130968651)
            213 -> pickResource(2131231317, 2130969864)
            214 -> pickResource(2131231348, 2130969974)
            215 -> pickResource(2131231873, 2130970944)
            216 -> pickResource(2131231915, 2130971036)
            217 -> pickResource(2131231321, 2130969868)
            218 -> pickResource(2131231929, 2130971050)
            219 -> pickResource(2131231712, 2130970586)
            220 -> pickResource(2131231346, 2130969972)
            221 -> pickResource(2131231522, 2130970301)
            222 -> pickResource(2131231354, 2130969997)
            223 -> pickResource(2131231189, 2130969190)
            224 -> pickResource(2131231571, 2130970394)
            225 -> pickResource(2131231947, 2130971322)
            226 -> pickResource(2131231082, 2130968937)
            227 -> pickResource(2131231759, 2130970666)
            228 -> pickResource(2131230936, 2130968675)
            229 -> pickResource(2131232007, 2130971554)
            230 -> pickResource(2131231492, 2130970207)
            231 -> pickResource(2131231623, 2130970469)
            232 -> pickResource(2131231314, 2130969861)
            233 -> pickResource(2131230888, 2130968582)
            234 -> pickResource(2131231230, 2130969283)
            235 -> pickResource(2131231734, 2130970638)
            236 -> pickResource(2131231827, 2130970810)
            237 -> pickResource(2131231748, 2130970649)
            238 -> pickResource(2131231466, 2130970060)
            239 -> pickResource(2131232013, 2130971560)
            240 -> pickResource(2131231108, 2130968981)
            241 -> pickResource(2131231875, 2130970946)
            242 -> pickResource(2131231724, 2130970628)
            243 -> pickResource(2131231290, 2130969425)
            244 -> pickResource(2131231213, 2130969264)
            245 -> pickResource(2131232036, 2130971596)
            246 -> pickResource(2131231581, 2130970417)
            247 -> pickResource(2131231994, 2130971534)
            248 -> pickResource(2131231996, 2130971536)
            249 -> pickResource(2131231952, 2130971327)
            250 -> pickResource(2131231092, 2130968946)
            251 -> pickResource(2131230951, 2130968697)
            252 -> pickResource(2131231331, 2130969948)
            253 -> pickResource(2131231256, 2130969333)
            254 -> pickResource(2131231270, 2130969373)
            255 -> pickResource(2131230895, 2130968631)
            256 -> pickResource(2131231880, 2130970951)
            257 -> pickResource(2131231881, 2130970952)
            258 -> pickResource(2131231882, 2130970953)
            259 -> pickResource(2131231265, 2130969342)
            260 -> pickResource(2131231318, 2130969865)
            261 -> pickResource(2131231515, 2130970291)
            262 -> pickResource(2131231517, 2130970293)
            263 -> pickResource(2131231516, 2130970292)
            264 -> pickResource(2131231917, 2130971038)
            265 -> pickResource(2131231552, 2130970320)
            266 -> pickResource(2131231481, 2130970110)
            267 -> pickResource(2131231967, 2130971405)
            268 -> pickResource(2131231301, 2130969448)
            269 -> pickResource(2131231223, 2130969273)
            270 -> pickResource(2131231937, 2130971310)
            271 -> pickResource(2131231528, 2130970307)
            272 -> pickResource(2131231114, 2130968993)
            273 -> pickResource(2131231238, 2130969298)
            274 -> pickResource(2131232027, 2130971581)
            275 -> pickResource(2131232068, 2130971638)
            276 -> pickResource(2131231679, 2130970526)
            277 -> pickResource(2131231142, 2130969083)
            278 -> pickResource(2131231704, 2130970578)
            279 -> pickResource(2131230977, 2130968728)
            280 -> pickResource(2131232032, 2130971587)
            281 -> pickResource(2131231838, 2130970833)
            282 -> pickResource(2131231255, 2130969332)
            283 -> pickResource(2131231018, 2130968868)
            284 -> pickResource(2131231698, 2130970566)
            285 -> pickResource(2131231912, 2130971026)
            286 -> pickResource(2131231288, 2130969423)
            287 -> pickResource(2131231800, 2130970738)
            288 -> pickResource(2131231311, 2130969860)
            289 -> pickResource(2131232060, 2130971630)
            290 -> pickResource(2131231847, 2130970853)
            291 -> pickResource(2131231269, 2130969368)
            292 -> pickResource(2131231745, 2130970645)
            293 -> pickResource(2131232004, 2130971545)
            294 -> pickResource(2131231021, 2130968889)
            295 -> pickResource(2131231353, 2130969994)
            296 -> pickResource(2131232003, 2130971544)
            297 -> pickResource(2131230976, 2130968727)
            298 -> pickResource(2131231622, 2130970468)
            299 -> pickResource(2131231112, 2130968987)
            300 -> pickResource(2131230905, 2130968641)
            301 -> pickResource(2131231137, 2130969065)
            302 -> pickResource(2131231349, 2130969975)
            303 -> pickResource(2131230903, 2130968639)
            304 -> pickResource(2131230901, 2130968637)
            305 -> pickResource(2131231884, 2130970956)
            306 -> pickResource(2131230910, 2130968646)
            307 -> pickResource(2131230896, 2130968632)
            308 -> pickResource(2131231025, 2130968893)
            309 -> pickResource(2131231201, 2130969239)
            310 -> pickResource(2131230904, 2130968640)
            311 -> pickResource(2131231484, 2130970122)
            312 -> pickResource(2131231982, 2130971521)
            313 -> pickResource(2131231931, 2130971052)
            314 -> pickResource(2131231905, 2130971006)
            315 -> pickResource(2131231298, 2130969435)
            316 -> pickResource(2131231252, 2130969321)
            317 -> pickResource(2131231627, 2130970479)
            318 -> pickResource(2131231511, 2130970287)
            319 -> pickResource(2131231344, 2130969967)
            320 -> pickResource(2131231287, 2130969412)
            321 -> pickResource(2131232033, 2130971588)
            322 -> pickResource(2131231644, 2130970497)
            323 -> pickResource(2131231337, 2130969959)
            324 -> pickResource(2131231000, 2130968802)
            325 -> pickResource(2131231906, 2130971007)
            326 -> pickResource(2131231641, 2130970494)
            327 -> pickResource(2131231628, 2130970480)
            328 -> pickResource(2131231159, 2130969100)
            329 -> pickResource(2131231985, 2130971525)
            330 -> pickResource(2131231689, 2130970538)
            331 -> pickResource(2131231111, 2130968984)
            332 -> pickResource(2131231338, 2130969960)
            333 -> pickResource(2131231067, 2130968917)
            334 -> pickResource(2131231066, 2130968916)
            335 -> pickResource(2131231781, 2130970718)
            336 -> pickResource(2131231019, 2130968887)
            337 -> pickResource(2131231026, 2130968894)
            338 -> pickResource(2131231061, 2130968911)
            339 -> pickResource(2131231062, 2130968912)
            340 -> pickResource(2131231068, 2130968934)
            341 -> pickResource(2131231248, 2130969308)
            342 -> pickResource(2131231686, 2130970533)
            343 -> pickResource(2131231836, 2130970821)
            344 -> pickResource(2131231022, 2130968890)
            345 -> pickResource(2131231058, 2130968908)
            346 -> pickResource(2131231024, 2130968892)
            347 -> pickResource(2131231060, 2130968910)
            348 -> pickResource(2131231030, 2130968898)
            349 -> pickResource(2131231053, 2130968904)
            350 -> pickResource(2131231057, 2130968907)
            351 -> pickResource(2131231065, 2130968915)
            352 -> pickResource(2131231029, 2130968897)
            353 -> pickResource(2131231056, 2130968906)
            354 -> pickResource(2131231052, 2130968903)
            355 -> pickResource(2131231023, 2130968891)
            356 -> pickResource(2131231064, 2130968914)
            357 -> pickResource(2131231059, 2130968909)
            358 -> pickResource(2131231027, 2130968895)
            359 -> pickResource(2131231033, 2130968901)
            360 -> pickResource(2131231032, 2130968900)
            361 -> pickResource(2131231031, 2130968899)
            362 -> pickResource(2131231267, 2130969348)
            363 -> pickResource(2131231069, 2130968935)
            364 -> pickResource(2131231020, 2130968888)
            365 -> pickResource(2131231115, 2130968994)
            366 -> pickResource(2131230931, 2130968662)
            367 -> pickResource(2131231116, 2130968995)
            368 -> pickResource(2131231117, 2130968996)
            369 -> pickResource(2131231118, 2130968997)
            370 -> pickResource(2131231119, 2130968998)
            371 -> pickResource(2131231120, 2130968999)
            372 -> pickResource(2131231121, 2130969000)
            373 -> pickResource(2131231123, 2130969002)
            374 -> pickResource(2131231285, 2130969404)
            375 -> pickResource(2131231370, 2130970006)
            376 -> pickResource(2131231487, 2130970128)
            377 -> pickResource(2131231529, 2130970308)
            378 -> pickResource(2131231786, 2130970723)
            379 -> pickResource(2131231289, 2130969424)
            380 -> pickResource(2131232016, 2130971563)
            381 -> pickResource(2131232061, 2130971631)
            382 -> pickResource(2131231567, 2130970387)
            383 -> pickResource(2131231785, 2130970722)
            384 -> pickResource(2131231568, 2130970388)
            385 -> pickResource(2131231124, 2130969003)
            386 -> pickResource(2131231901, 2130970990)
            387 -> pickResource(2131230933, 2130968664)
            388 -> pickResource(2131231122, 2130969001)
            389 -> pickResource(2131231292, 2130969427)
            390 -> pickResource(2131231207, 2130969244)
            391 -> pickResource(2131230932, 2130968663)
            392 -> pickResource(2131231620, 2130970466)
            393 -> pickResource(2131231187, 2130969181)
            394 -> pickResource(2131231234, 2130969294)
            395 -> pickResource(2131231268, 2130969365)
            396 -> pickResource(2131231455, 2130970038)
            397 -> pickResource(2131231655, 2130970504)
            398 -> pickResource(2131231730, 2130970635)
            399 -> pickResource(2131231843, 2130970848)
            400 -> pickResource(2131231904, 2130971005)
            401 -> pickResource(2131232030, 2130971584)
            402 -> pickResource(2131231147, 2130969087)
            403 -> pickResource(2131231943, 2130971318)
            404 -> pickResource(2131231939, 2130971314)
            405 -> pickResource(2131231940, 2130971315)
            406 -> pickResource(2131231944, 2130971319)
            407 -> pickResource(2131231941, 2130971316)
            408 -> pickResource(2131231945, 2130971320)
            // Ordinal 409 passes the same pair as ordinal 4, so both constants resolve to the same
            // result whichever branch pickResource takes.
            409 -> pickResource(2131231784, 2130970721)
            410 -> pickResource(2131231946, 2130971321)
            411 -> pickResource(2131231942, 2130971317)
            412 -> pickResource(2131231096, 2130968950)
            413 -> pickResource(2131231566, 2130970386)
            414 -> pickResource(2131231149, 2130969089)
            415 -> pickResource(2131231145, 2130969085)
            416 -> pickResource(2131231148, 2130969088)
            417 -> pickResource(2131231144, 2130969084)
            418 -> pickResource(2131231150, 2130969090)
            419 -> pickResource(2131231146, 2130969086)
            420 -> pickResource(2131231633, 2130970489)
            421 -> pickResource(2131231188, 2130969189)
            422 -> pickResource(2131231733, 2130970637)
            423 -> pickResource(2131231090, 2130968944)
            424 -> pickResource(2131231984, 2130971524)
            425 -> pickResource(2131231772, 2130970688)
            426 -> pickResource(2131231900, 2130970980)
            427 -> pickResource(2131231151, 2130969091)
            428 -> pickResource(2131231299, 2130969446)
            429 -> pickResource(2131231228, 2130969281)
            430 -> pickResource(2131230935, 2130968674)
            431 -> pickResource(2131231648, 2130970500)
            432 -> pickResource(2131231687, 2130970534)
            433 -> pickResource(2131231825, 2130970808)
            434 -> pickResource(2131231903, 2130970992)
            435 -> pickResource(2131232039, 2130971599)
            436 -> pickResource(2131231241, 2130969305)
            437 -> pickResource(2131231983, 2130971523)
            438 -> pickResource(2131231196, 2130969234)
            439 -> pickResource(2131231688, 2130970537)
            440 -> pickResource(2131231672, 2130970510)
            441 -> pickResource(2131231703, 2130970577)
            442 -> pickResource(2131231280, 2130969387)
            443 -> pickResource(2131231486, 2130970127)
            444 -> pickResource(2131231907, 2130971008)
            445 -> pickResource(2131231841, 2130970838)
            446 -> pickResource(2131231576, 2130970413)
            447 -> pickResource(2131231199, 2130969237)
            448 -> pickResource(2131230939, 2130968683)
            449 -> pickResource(2131231491, 2130970206)
            450 -> pickResource(2131231136, 2130969063)
            451 -> pickResource(2131231574, 2130970405)
            452 -> pickResource(2131231247, 2130969306)
            453 -> pickResource(2131231271, 2130969378)
            454 -> pickResource(2131231830, 2130970813)
            455 -> pickResource(2131231774, 2130970690)
            456 -> pickResource(2131231186, 2130969179)
            457 -> pickResource(2131231322, 2130969870)
            458 -> pickResource(2131231863, 2130970930)
            459 -> pickResource(2131231490, 2130970205)
            460 -> pickResource(2131231335, 2130969955)
            461 -> pickResource(2131231992, 2130971532)
            462 -> pickResource(2131231471, 2130970070)
            463 -> pickResource(2131231993, 2130971533)
            464 -> pickResource(2131231485, 2130970126)
            465 -> pickResource(2131231489, 2130970204)
            466 -> pickResource(2131231194, 2130969213)
            467 -> pickResource(2131231139, 2130969073)
            468 -> pickResource(2131231284, 2130969392)
            469 -> pickResource(2131230884, 2130968578)
            470 -> pickResource(2131231856, 2130970899)
            471 -> pickResource(2131230885, 2130968579)
            472 -> pickResource(2131231692, 2130970541)
            473 -> pickResource(2131231459, 2130970050)
            474 -> pickResource(2131231971, 2130971439)
            475 -> pickResource(2131230886, 2130968580)
            476 -> pickResource(2131231309, 2130969478)
            477 -> pickResource(2131230997, 2130968798)
            478 -> pickResource(2131231694, 2130970555)
            479 -> pickResource(2131230995, 2130968796)
            480 -> pickResource(2131231854, 2130970897)
            481 -> pickResource(2131230887, 2130968581)
            482 -> pickResource(2131231858, 2130970915)
            483 -> pickResource(2131231770, 2130970682)
            484 -> pickResource(2131231969, 2130971437)
            485 -> pickResource(2131231132, 2130969055)
            486 -> pickResource(2131231502, 2130970263)
            487 -> pickResource(2131231133, 2130969056)
            488 -> pickResource(2131231272, 2130969379)
            489 -> pickResource(2131231790, 2130970728)
            490 -> pickResource(2131231965, 2130971403)
            491 -> pickResource(2131230906, 2130968642)
            492 -> pickResource(2131231454, 2130970037)
            493 -> pickResource(2131231778, 2130970711)
            494 -> pickResource(2131230988, 2130968745)
            495 -> pickResource(2131231461, 2130970052)
            496 -> pickResource(2131231657, 2130970506)
            497 -> pickResource(2131231932, 2130971061)
            498 -> pickResource(2131231850, 2130970873)
            499 -> pickResource(2131231632, 2130970488)
            500 -> pickResource(2131231460, 2130970051)
            501 -> pickResource(2131231103, 2130968976)
            502 -> pickResource(2131231157, 2130969098)
            503 -> pickResource(2131231897, 2130970977)
            504 -> pickResource(2131231160, 2130969172)
            505 -> pickResource(2131230990, 2130968776)
            506 -> pickResource(2131231896, 2130970976)
            507 -> pickResource(2131231898, 2130970978)
            508 -> pickResource(2131231296, 2130969433)
            509 -> pickResource(2131231258, 2130969335)
            510 -> pickResource(2131231899, 2130970979)
            511 -> pickResource(2131231707, 2130970581)
            512 -> pickResource(2131230970, 2130968717)
            513 -> pickResource(2131231352, 2130969979)
            514 -> pickResource(2131231499, 2130970260)
            515 -> pickResource(2131231336, 2130969956)
            516 -> pickResource(2131231934, 2130971307)
            517 -> pickResource(2131231938, 2130971311)
            518 -> pickResource(2131231198, 2130969236)
            519 -> pickResource(2131231927, 2130971048)
            520 -> pickResource(2131231844, 2130970849)
            521 -> pickResource(2131231928, 2130971049)
            522 -> pickResource(2131231678, 2130970525)
            523 -> pickResource(2131230975, 2130968726)
            524 -> pickResource(2131231547, 2130970315)
            525 -> pickResource(2131230974, 2130968725)
            526 -> pickResource(2131231683, 2130970530)
            527 -> pickResource(2131231549, 2130970317)
            528 -> pickResource(2131231681, 2130970528)
            529 -> pickResource(2131231680, 2130970527)
            530 -> pickResource(2131231797, 2130970735)
            531 -> pickResource(2131231976, 2130971462)
            532 -> pickResource(2131231684, 2130970531)
            533 -> pickResource(2131231546, 2130970314)
            534 -> pickResource(2131231356, 2130969999)
            535 -> pickResource(2131231240, 2130969302)
            536 -> pickResource(2131231550, 2130970318)
            537 -> pickResource(2131231226, 2130969276)
            538 -> pickResource(2131231548, 2130970316)
            539 -> pickResource(2131231685, 2130970532)
            540 -> pickResource(2131231989, 2130971529)
            541 -> pickResource(2131232006, 2130971549)
            542 -> pickResource(2131231551, 2130970319)
            543 -> pickResource(2131231347, 2130969973)
            544 -> pickResource(2131231163, 2130969174)
            545 -> pickResource(2131231738, 2130970642)
            546 -> pickResource(2131231829, 2130970812)
            547 -> pickResource(2131231754, 2130970655)
            548 -> pickResource(2131231741, 2130970644)
            549 -> pickResource(2131231791, 2130970729)
            550 -> pickResource(2131231920, 2130971041)
            551 -> pickResource(2131231950, 2130971325)
            552 -> pickResource(2131231753, 2130970654)
            553 -> pickResource(2131232015, 2130971562)
            554 -> pickResource(2131231739, 2130970643)
            555 -> pickResource(2131231737, 2130970641)
            556 -> pickResource(2131231826, 2130970809)
            557 -> pickResource(2131231923, 2130971044)
            558 -> pickResource(2131231752, 2130970653)
            559 -> pickResource(2131231763, 2130970670)
            560 -> pickResource(2131230996, 2130968797)
            561 -> pickResource(2131231958, 2130971336)
            562 -> pickResource(2131230998, 2130968799)
            563 -> pickResource(2131231104, 2130968977)
            564 -> pickResource(2131231910, 2130971018)
            565 -> pickResource(2131230913, 2130968650)
            566 -> pickResource(2131231857, 2130970900)
            567 -> pickResource(2131231853, 2130970896)
            568 -> pickResource(2131230994, 2130968795)
            569 -> pickResource(2131231935, 2130971308)
            570 -> pickResource(2131231509, 2130970285)
            571 -> pickResource(2131231909, 2130971013)
            572 -> pickResource(2131231855, 2130970898)
            573 -> pickResource(2131231755, 2130970656)
            574 -> pickResource(2131231951, 2130971326)
            575 -> pickResource(2131231762, 2130970669)
            576 -> pickResource(2131231250, 2130969318)
            577 -> pickResource(2131231764, 2130970671)
            578 -> pickResource(2131231629, 2130970485)
            579 -> pickResource(2131231341, 2130969962)
            580 -> pickResource(2131232011, 2130971557)
            581 -> pickResource(2131231949, 2130971324)
            582 -> pickResource(2131231677, 2130970523)
            583 -> pickResource(2131231219, 2130969270)
            584 -> pickResource(2131231874, 2130970945)
            585 -> pickResource(2131231761, 2130970668)
            586 -> pickResource(2131231701, 2130970569)
            587 -> pickResource(2131231824, 2130970807)
            588 -> pickResource(2131231293, 2130969428)
            589 -> pickResource(2131231747, 2130970648)
            590 -> pickResource(2131231980, 2130971510)
            591 -> pickResource(2131231801, 2130970739)
            592 -> pickResource(2131231716, 2130970596)
            593 -> pickResource(2131231715, 2130970595)
            594 -> pickResource(2131231468, 2130970062)
            595 -> pickResource(2131231470, 2130970064)
            596 -> pickResource(2131231469, 2130970063)
            597 -> pickResource(2131231756, 2130970663)
            598 -> pickResource(2131231879, 2130970950)
            599 -> pickResource(2131231796, 2130970734)
            600 -> pickResource(2131231878, 2130970949)
            601 -> pickResource(2131230899, 2130968635)
            602 -> pickResource(2131230940, 2130968684)
            603 -> pickResource(2131231645, 2130970498)
            604 -> pickResource(2131230892, 2130968624)
            605 -> pickResource(2131231464, 2130970058)
            606 -> pickResource(2131231727, 2130970631)
            607 -> pickResource(2131231728, 2130970632)
            608 -> pickResource(2131231107, 2130968980)
            609 -> pickResource(2131231162, 2130969173)
            610 -> pickResource(2131231105, 2130968978)
            611 -> pickResource(2131231726, 2130970630)
            612 -> pickResource(2131231106, 2130968979)
            613 -> pickResource(2131230955, 2130968701)
            614 -> pickResource(2131231779, 2130970716)
            615 -> pickResource(2131231235, 2130969295)
            616 -> pickResource(2131230928, 2130968659)
            617 -> pickResource(2131230930, 2130968661)
            618 -> pickResource(2131231848, 2130970871)
            619 -> pickResource(2131231849, 2130970872)
            620 -> pickResource(2131230912, 2130968648)
            621 -> pickResource(2131231456, 2130970039)
            622 -> pickResource(2131231209, 2130969260)
            623 -> pickResource(2131230897, 2130968633)
            624 -> pickResource(2131230954, 2130968700)
            625 -> pickResource(2131230911, 2130968647)
            626 -> pickResource(2131231773, 2130970689)
            627 -> pickResource(2131231141, 2130969082)
            628 -> pickResource(2131232045, 2130971604)
            629 -> pickResource(2131232005, 2130971547)
            630 -> pickResource(2131232046, 2130971605)
            631 -> pickResource(2131231205, 2130969241)
            632 -> pickResource(2131231110, 2130968983)
            633 -> pickResource(2131231736, 2130970640)
            634 -> pickResource(2131231691, 2130970540)
            635 -> pickResource(2131231690, 2130970539)
            636 -> pickResource(2131231877, 2130970948)
            637 -> pickResource(2131231216, 2130969267)
            638 -> pickResource(2131231215, 2130969266)
            639 -> pickResource(2131231480, 2130970109)
            640 -> pickResource(2131232044, 2130971603)
            641 -> pickResource(2131231817, 2130970799)
            642 -> pickResource(2131232059, 2130971629)
            643 -> pickResource(2131232047, 2130971606)
            644 -> pickResource(2131232029, 2130971583)
            645 -> pickResource(2131231295, 2130969431)
            646 -> pickResource(2131231482, 2130970115)
            647 -> pickResource(2131231334, 2130969954)
            648 -> pickResource(2131231865, 2130970933)
            649 -> pickResource(2131232056, 2130971628)
            650 -> pickResource(2131231463, 2130970057)
            651 -> pickResource(2131231883, 2130970955)
            652 -> pickResource(2131231081, 2130968936)
            653 -> pickResource(2131232054, 2130971627)
            654 -> pickResource(2131231154, 2130969094)
            655 -> pickResource(2131231954, 2130971329)
            656 -> pickResource(2131231955, 2130971333)
            657 -> pickResource(2131232074, 2130971644)
            658 -> pickResource(2131231564, 2130970383)
            659 -> pickResource(2131231323, 2130969871)
            660 -> pickResource(2131231158, 2130969099)
            661 -> pickResource(2131232022, 2130971569)
            662 -> pickResource(2131231479, 2130970108)
            663 -> pickResource(2131231297, 2130969434)
            664 -> pickResource(2131231666, 2130970507)
            665 -> pickResource(2131231805, 2130970743)
            666 -> pickResource(2131231098, 2130968952)
            667 -> pickResource(2131232017, 2130971564)
            668 -> pickResource(2131231816, 2130970768)
            669 -> pickResource(2131231803, 2130970741)
            670 -> pickResource(2131231804, 2130970742)
            671 -> pickResource(2131230898, 2130968634)
            672 -> pickResource(2131231802, 2130970740)
            673 -> pickResource(2131231807, 2130970745)
            674 -> pickResource(2131231806, 2130970744)
            675 -> pickResource(2131231498, 2130970223)
            676 -> pickResource(2131231808, 2130970748)
            677 -> pickResource(2131231316, 2130969863)
            678 -> pickResource(2131231097, 2130968951)
            679 -> pickResource(2131231100, 2130968954)
            680 -> pickResource(2131231099, 2130968953)
            681 -> pickResource(2131231512, 2130970288)
            682 -> pickResource(2131231902, 2130970991)
            683 -> pickResource(2131231286, 2130969405)
            684 -> pickResource(2131231986, 2130971526)
            685 -> pickResource(2131231925, 2130971046)
            686 -> pickResource(2131231926, 2130971047)
            687 -> pickResource(2131230907, 2130968643)
            688 -> pickResource(2131231237, 2130969297)
            689 -> pickResource(2131231653, 2130970502)
            690 -> pickResource(2131231476, 2130970105)
            691 -> pickResource(2131231236, 2130969296)
            692 -> pickResource(2131230956, 2130968702)
            693 -> pickResource(2131231780, 2130970717)
            694 -> pickResource(2131231131, 2130969054)
            695 -> pickResource(2131231970, 2130971438)
            696 -> pickResource(2131231478, 2130970107)
            697 -> pickResource(2131231475, 2130970104)
            698 -> pickResource(2131231757, 2130970664)
            699 -> pickResource(2131231473, 2130970102)
            700 -> pickResource(2131231206, 2130969242)
            701 -> pickResource(2131232028, 2130971582)
            702 -> pickResource(2131231718, 2130970609)
            703 -> pickResource(2131231523, 2130970302)
            704 -> pickResource(2131231261, 2130969338)
            705 -> pickResource(2131231262, 2130969339)
            706 -> pickResource(2131231811, 2130970753)
            707 -> pickResource(2131231776, 2130970694)
            708 -> pickResource(2131231635, 2130970491)
            709 -> pickResource(2131231302, 2130969449)
            710 -> pickResource(2131231922, 2130971043)
            711 -> pickResource(2131231918, 2130971039)
            712 -> pickResource(2131231921, 2130971042)
            713 -> pickResource(2131231233, 2130969293)
            714 -> pickResource(2131230893, 2130968625)
            715 -> pickResource(2131230900, 2130968636)
            716 -> pickResource(2131231867, 2130970935)
            717 -> pickResource(2131231089, 2130968943)
            718 -> pickResource(2131231871, 2130970939)
            719 -> pickResource(2131231087, 2130968941)
            720 -> pickResource(2131231208, 2130969259)
            721 -> pickResource(2131231303, 2130969467)
            722 -> pickResource(2131231192, 2130969211)
            723 -> pickResource(2131231886, 2130970971)
            724 -> pickResource(2131232038, 2130971598)
            725 -> pickResource(2131231274, 2130969381)
            726 -> pickResource(2131231860, 2130970918)
            727 -> pickResource(2131231885, 2130970970)
            728 -> pickResource(2131231621, 2130970467)
            729 -> pickResource(2131232073, 2130971643)
            730 -> pickResource(2131230999, 2130968800)
            731 -> pickResource(2131231088, 2130968942)
            732 -> pickResource(2131231842, 2130970847)
            733 -> pickResource(2131231326, 2130969927)
            734 -> pickResource(2131231275, 2130969382)
            735 -> pickResource(2131232051, 2130971621)
            736 -> pickResource(2131231973, 2130971441)
            737 -> pickResource(2131230908, 2130968644)
            738 -> pickResource(2131230989, 2130968757)
            739 -> pickResource(2131231278, 2130969385)
            740 -> pickResource(2131231972, 2130971440)
            741 -> pickResource(2131231193, 2130969212)
            742 -> pickResource(2131231197, 2130969235)
            743 -> pickResource(2131231091, 2130968945)
            744 -> pickResource(2131231152, 2130969092)
            745 -> pickResource(2131231924, 2130971045)
            746 -> pickResource(2131231266, 2130969343)
            747 -> pickResource(2131231831, 2130970815)
            748 -> pickResource(2131231127, 2130969018)
            749 -> pickResource(2131231327, 2130969928)
            750 -> pickResource(2131230991, 2130968777)
            751 -> pickResource(2131231128, 2130969019)
            752 -> pickResource(2131231130, 2130969051)
            753 -> pickResource(2131231750, 2130970651)
            754 -> pickResource(2131231345, 2130969971)
            755 -> pickResource(2131231832, 2130970816)
            756 -> pickResource(2131231709, 2130970583)
            757 -> pickResource(2131231864, 2130970932)
            758 -> pickResource(2131231217, 2130969268)
            759 -> pickResource(2131230934, 2130968665)
            760 -> pickResource(2131231251, 2130969320)
            761 -> pickResource(2131230973, 2130968724)
            762 -> pickResource(2131231646, 2130970499)
            763 -> pickResource(2131231218, 2130969269)
            764 -> pickResource(2131231530, 2130970309)
            765 -> pickResource(2131231682, 2130970529)
            766 -> pickResource(2131231625, 2130970471)
            767 -> pickResource(2131231723, 2130970622)
            768 -> pickResource(2131231988, 2130971528)
            769 -> pickResource(2131230972, 2130968723)
            770 -> pickResource(2131230971, 2130968722)
            771 -> pickResource(2131231933, 2130971306)
            772 -> pickResource(2131231751, 2130970652)
            773 -> pickResource(2131232043, 2130971602)
            774 -> pickResource(2131231579, 2130970415)
            775 -> pickResource(2131231861, 2130970927)
            776 -> pickResource(2131231085, 2130968939)
            777 -> pickResource(2131231758, 2130970665)
            778 -> pickResource(2131232064, 2130971634)
            779 -> pickResource(2131231185, 2130969178)
            780 -> pickResource(2131231328, 2130969943)
            781 -> pickResource(2131231101, 2130968955)
            782 -> pickResource(2131231257, 2130969334)
            783 -> pickResource(2131231936, 2130971309)
            784 -> pickResource(2131231868, 2130970936)
            785 -> pickResource(2131231324, 2130969872)
            786 -> pickResource(2131231869, 2130970937)
            787 -> pickResource(2131231870, 2130970938)
            788 -> pickResource(2131231872, 2130970940)
            789 -> pickResource(2131230984, 2130968742)
            790 -> pickResource(2131231325, 2130969873)
            791 -> pickResource(2131231866, 2130970934)
            792 -> pickResource(2131232040, 2130971600)
            793 -> pickResource(2131231693, 2130970554)
            794 -> pickResource(2131231851, 2130970894)
            795 -> pickResource(2131231956, 2130971334)
            796 -> pickResource(2131231191, 2130969192)
            797 -> pickResource(2131230890, 2130968584)
            798 -> pickResource(2131231544, 2130970312)
            799 -> pickResource(2131230992, 2130968793)
            800 -> pickResource(2131231782, 2130970719)
            801 -> pickResource(2131231232, 2130969285)
            802 -> pickResource(2131230993, 2130968794)
            803 -> pickResource(2131231545, 2130970313)
            804 -> pickResource(2131232023, 2130971575)
            805 -> pickResource(2131231852, 2130970895)
            806 -> pickResource(2131231957, 2130971335)
            807 -> pickResource(2131231793, 2130970731)
            808 -> pickResource(2131231477, 2130970106)
            809 -> pickResource(2131231342, 2130969965)
            810 -> pickResource(2131231474, 2130970103)
            811 -> pickResource(2131231102, 2130968964)
            812 -> pickResource(2131231630, 2130970486)
            813 -> pickResource(2131231839, 2130970834)
            814 -> pickResource(2131230985, 2130968743)
            815 -> pickResource(2131231156, 2130969095)
            816 -> pickResource(2131230891, 2130968622)
            817 -> pickResource(2131231462, 2130970056)
            818 -> pickResource(2131231015, 2130968849)
            819 -> pickResource(2131231792, 2130970730)
            820 -> pickResource(2131230949, 2130968693)
            821 -> pickResource(2131230950, 2130968694)
            822 -> pickResource(2131230943, 2130968687)
            823 -> pickResource(2131230944, 2130968688)
            824 -> pickResource(2131230948, 2130968692)
            825 -> pickResource(2131230942, 2130968686)
            826 -> pickResource(2131230946, 2130968690)
            827 -> pickResource(2131230947, 2130968691)
            828 -> pickResource(2131230945, 2130968689)
            829 -> pickResource(2131231706, 2130970580)
            830 -> pickResource(2131231211, 2130969262)
            831 -> pickResource(2131231834, 2130970819)
            832 -> pickResource(2131231768, 2130970676)
            833 -> pickResource(2131231819, 2130970802)
            834 -> pickResource(2131231766, 2130970674)
            835 -> pickResource(2131231212, 2130969263)
            836 -> pickResource(2131231225, 2130969275)
            837 -> pickResource(2131231975, 2130971443)
            838 -> pickResource(2131231833, 2130970817)
            839 -> pickResource(2131231184, 2130969177)
            840 -> pickResource(2131231086, 2130968940)
            841 -> pickResource(2131231357, 2130970000)
            842 -> pickResource(2131231361, 2130970001)
            843 -> pickResource(2131231365, 2130970002)
            844 -> pickResource(2131231637, 2130970493)
            845 -> pickResource(2131231649, 2130970501)
            846 -> pickResource(2131231525, 2130970304)
            847 -> pickResource(2131231524, 2130970303)
            848 -> pickResource(2131231527, 2130970306)
            849 -> pickResource(2131231520, 2130970299)
            850 -> pickResource(2131231521, 2130970300)
            851 -> pickResource(2131230938, 2130968677)
            852 -> pickResource(2131231526, 2130970305)
            853 -> pickResource(2131232066, 2130971636)
            854 -> pickResource(2131232072, 2130971642)
            855 -> pickResource(2131231697, 2130970565)
            856 -> pickResource(2131231695, 2130970556)
            857 -> pickResource(2131231696, 2130970557)
            858 -> pickResource(2131231164, 2130969175)
            859 -> pickResource(2131231229, 2130969282)
            860 -> pickResource(2131231966, 2130971404)
            861 -> pickResource(2131232026, 2130971580)
            862 -> pickResource(2131231279, 2130969386)
            863 -> pickResource(2131231276, 2130969383)
            864 -> pickResource(2131231508, 2130970269)
            865 -> pickResource(2131232069, 2130971639)
            866 -> pickResource(2131232070, 2130971640)
            867 -> pickResource(2131231981, 2130971517)
            868 -> pickResource(2131232009, 2130971556)
            869 -> pickResource(2131232067, 2130971637)
            870 -> pickResource(2131232065, 2130971635)
            // This is the last covered ordinal. A constant added to the enum after it reaches the
            // else branch and throws until a matching entry is written here.
            871 -> pickResource(2131232071, 2130971641)
            else -> throw UnmatchedBranchException(13)
        }
    }

    // These functions are @JvmStatic, so Java code calls them as static methods of
    // AppServicesLibraryRoles, and none of them reads an instance's mode. buildImageRequest's
    // result is meant to be passed on to initImageLoader, which builds and enqueues it.
    companion object {
        /**
         * Builds a Coil request builder for the source's URL with the given headers,
         * memory and disk cache key and callbacks. The listener and target callback
         * types swap roles depending on whether a transformation was supplied.
         */
        @JvmStatic
        fun buildImageRequest(
            context: Context,
            source: ValueHolder,
            headers: HashMap<String, String>,
            listener: AppticsException?,
            cacheKey: String,
            transform: Transformation?,
            useCache: Boolean
        ): coil.request.g_2 {
            // The same source value is the request URL in both branches.
            val url = source.value
            // The val has no initializer, so Kotlin's definite-assignment rule requires each
            // branch below to assign it exactly once before the header loop reads it.
            val request: coil.request.g_2

            // Only this branch attaches the transformation, wrapped as a one-element list. Apart
            // from that and the swapped listener roles, both branches set the same fields.
            if (transform != null) {
                // Each branch starts from a fresh builder for the given context, so no setting
                // from an earlier request carries over.
                request = coil.request.g_2(context)
                // url is typed Any? because ValueHolder.value is untyped, and it is handed over as
                // it is, with no conversion to a string or URI here.
                request.c = url
                // transform is smart-cast to non-null inside this branch, so arrayOf(transform)
                // always holds exactly one element.
                request.l = J_2.P(y_2.D0(arrayOf(transform)))
                // K, L and M get the value 1 in both branches. A change to any of them has to be
                // made in both branches to keep the two request shapes alike.
                request.K = 1
                request.L = 1
                request.M = 1
                // One string is the key for both cache fields, so a given cacheKey maps to the
                // same entry in each.
                request.f = CacheKey(cacheKey)
                request.g = cacheKey
                // useCache reaches only the listener in field d. The listener in field e always
                // gets 2.
                request.e = PhotoLoadListener(listener, 2)
                request.d = PhotoResultListener(listener, useCache)
                request.H = null
                request.I = null
                request.O = 0
            } else {
                // This branch runs when transform is null. Field l is not assigned here, so it
                // keeps whatever value the fresh builder starts with.
                request = coil.request.g_2(context)
                request.c = url
                request.K = 1
                request.L = 1
                request.M = 1
                // This is the same single key string as in the transform branch, so two requests
                // for one cacheKey share their cache keys whichever branch built them.
                request.f = CacheKey(cacheKey)
                request.g = cacheKey
                // The listener types are the reverse of the transform branch: PhotoResultListener
                // goes in e and PhotoLoadListener in d.
                request.e = PhotoResultListener(listener, 2)
                // Here useCache goes to PhotoLoadListener, while the transform branch hands it to
                // PhotoResultListener. The fixed 2 moves to the other listener type in the same
                // way.
                request.d = PhotoLoadListener(listener, useCache)
                request.H = null
                request.I = null
                request.O = 0
            }
            // The header builder is created on the first entry only. An empty map leaves request.n
            // null, and no header set is attached.
            for ((key, value) in headers) {
                // request.n is read again on each entry, so once the first entry has created the
                // builder, every later entry appends to that same builder.
                var headerBuilder = request.n
                // The null test creates the builder lazily. Creating one per entry and storing it
                // would keep only the last header.
                if (headerBuilder == null) {
                    // The source is a HashMap, so each header name occurs once, but HashMap
                    // iteration order is not defined, so the headers may be added in any order.
                    headerBuilder = Headers.Builder()
                    // Storing the builder on the request is what attaches the headers to it. A
                    // builder kept only in a local variable would be lost when the loop ends.
                    request.n = headerBuilder
                }
                // OkHttp's Headers.Builder.add validates the name and value and throws
                // IllegalArgumentException on characters it rejects. A bad header therefore fails
                // the whole build, not just that one entry.
                headerBuilder.add(key, value)
            }
            // The builder is returned unbuilt, so callers can still change it before building.
            return request
        }

        /**
         * Creates an image loader, registers it as the shared one and enqueues the request with it.
         */
        @JvmStatic
        fun initImageLoader(context: Context, request: coil.request.g_2) {
            // A new loader is built on every call. Calling this for each image replaces the shared
            // loader each time.
            val builder = coil.h_2(context)
            // Only the fourth setting is changed. The other three are copied from the builder's
            // defaults.
            val defaults: LoaderSettings = builder.c
            // Same settings with the last flag switched off
            builder.c = LoaderSettings(defaults.limit, defaults.enabled, defaults.strict, false)
            // The result is used twice below, once as the shared value stored under the lock and
            // once as the receiver of the enqueue, so both refer to one object.
            val loader = builder.a()
            // The shared reference is written under the class lock, so readers that lock the same
            // class never see a half-set loader.
            synchronized(coil.a_2::class.java) {
                // Registered before the enqueue below, so code reached from this request already
                // finds the new loader as the shared one.
                coil.a_2.b = loader
            }
            // The request is built here. Changes made to the builder after this call do not affect
            // the enqueued request.
            loader.b(request.a())
        }

        /**
         * Erases a surrounding text in an InputConnection
         * *safely*, taking extra care to ensure that surrogate
         * pairs are not destroyed, and that spans touched by the
         * range are deleted as a whole.
         * @param inputConnection The InputConnection to target
         * @param editable The Editable to verify the operation for
         * @param beforeLength The number of characters before the cursor to delete.
         * @param afterLength The number of characters after the cursor to delete.
         * @param inCodePoints {@code true} if {@code beforeLength} and {@code afterLength}
         *     are in codepoints rather than UTF-16 chars
         * @return {@code true} if we were able to issue a delete
         */
        @JvmStatic
        fun deleteSurroundingTextSafely(
            inputConnection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // Early exit if the input connection or current editable is null
            if (inputConnection == null || editable == null || beforeLength < 0 || afterLength < 0) {
                // Negative lengths are rejected here as well. The code-point loops below therefore
                // never see a negative count.
                return false
            }

            // Either value is -1 when the Editable has no selection. The check below rejects that,
            // along with any non-empty selection.
            var start = Selection.getSelectionStart(editable)
            // With a cursor and no selection, start and end are equal. A cursor after the third
            // char gives 3 for both, and this passes the check below.
            var end = Selection.getSelectionEnd(editable)

            // Ensure that neither start nor end are -1, and that there is no selection
            if (start == -1 || end == -1 || start != end) return false

            // Adjust the deletion lengths as necessary
            if (inCodePoints) {
                // Walks backward from the cursor, counting one code point per ordinary char or per
                // complete surrogate pair. For "a😀b" with the cursor at 3 and beforeLength 1:
                // start moves to 2 (low surrogate), then to 1 (high surrogate), and stops at 1.
                // Two chars are covered for one code point.
                var remainingBefore = Math.max(beforeLength, 0)
                // lenBefore serves only the bounds check before the walk, which rejects a cursor
                // past the end of the text. The walk itself is bounded by index 0.
                var lenBefore = editable.length

                // Loop to account for surrogate pairs
                if (start < 0 || lenBefore < start || remainingBefore < 0) {
                    // -1 marks a bound that cannot be resolved. The check after both loops then
                    // returns false without deleting.
                    start = -1
                } else {
                    // True when a low surrogate has been passed and its high half is still
                    // expected at the next position to the left.
                    var lastWasSurr = false

                    // Each pass either stops or moves start one char to the left. remainingBefore
                    // drops only when a whole code point has been passed, so a pair costs one
                    // count but two moves.
                    loop@ while (true) {
                        when {
                            // When the count reaches 0, start is left on the last char that was
                            // counted, which becomes the inclusive lower end of the delete.
                            remainingBefore == 0 -> break@loop
                            // The decrement happens inside this test. When it is not negative,
                            // start already indexes the char read below.
                            --start < 0 -> {
                                // A pair cut off at the start of the text is invalid
                                start = if (lastWasSurr) -1 else 0
                                // With no half pending, reaching the start of the text just clamps
                                // start to 0, so asking for more than exists deletes everything
                                // before the cursor. For example, cursor 2 with beforeLength 5
                                // gives start 0.
                                break@loop
                            }
                            else -> {
                                // Indexing an Editable yields one UTF-16 unit, so pairs are
                                // recognised by remembering the previous unit in lastWasSurr.
                                val c = editable[start]
                                when {
                                    // This test comes before the surrogate tests, so a pending low
                                    // half decides what the next char has to be, whatever that
                                    // char is.
                                    lastWasSurr -> {
                                        // A low surrogate not preceded by a high one is a broken
                                        // pair, so no deletion is made.
                                        if (!Character.isHighSurrogate(c)) {
                                            // After this break the forward walk still runs. The -1
                                            // is only acted on by the joint check after both
                                            // walks, which then returns false.
                                            start = -1
                                            break@loop
                                        }
                                        // The two units of a pair are counted as one code point
                                        // here, when the high half is met, not when the low half
                                        // was passed.
                                        remainingBefore--
                                        lastWasSurr = false
                                    }
                                    // An ordinary char counts at once. For "abc" with the cursor
                                    // at 3 and beforeLength 2, start goes 3, 2, 1 and stops at 1.
                                    !Character.isSurrogate(c) -> remainingBefore--
                                    else -> {
                                        // Meeting a high surrogate first means the cursor sits
                                        // between the halves of a pair. Deleting from there would
                                        // split it.
                                        if (Character.isHighSurrogate(c)) {
                                            start = -1
                                            break@loop
                                        }
                                        // The low half does not lower the count. It only sets the
                                        // flag, so the next char to the left has to be its high
                                        // half.
                                        lastWasSurr = true
                                    }
                                }
                            }
                        }
                    }
                }

                // Walks forward from the cursor. Here a high surrogate must come first and the low
                // half follow. end stays exclusive, one past the last char counted.
                var remainingAfter = Math.max(afterLength, 0)
                // The length is read again. The backward walk only reads chars, so the value is
                // unchanged.
                lenBefore = editable.length
                // This is a fresh flag for the forward walk. The first walk's flag was scoped to
                // its own else block and is gone.
                var lastWasSurr = false

                // Loop to handle surrogate pairs for afterLength
                if (end < 0 || lenBefore < end || remainingAfter < 0) {
                    // An end outside 0..length marks the bound unresolved, and the joint check
                    // below then returns false.
                    end = -1
                } else {
                    mainLoop@ while (true) {
                        when {
                            // Stopping at 0 leaves end exclusive. For "abc" with the cursor at 0
                            // and afterLength 2, end stops at 2, and the delete covers indices 0
                            // and 1.
                            remainingAfter == 0 -> break@mainLoop
                            // Reaching the end of the text with no pending half just stops. The
                            // deletion is cut short, not refused.
                            end >= lenBefore -> {
                                // A pair cut off at the end of the text is invalid
                                if (lastWasSurr) end = -1
                                // With no half pending, a count larger than what follows the
                                // cursor just stops at the length. For "ab" with the cursor at 1
                                // and afterLength 4, end stops at 2.
                                break@mainLoop
                            }
                            else -> {
                                // Unlike the backward walk, end is read before it moves, because
                                // it already points at the first unread char.
                                val c = editable[end]
                                when {
                                    // As in the backward walk, a pending half is checked first, so
                                    // the char after a high surrogate has to be its low half,
                                    // whatever else it might be.
                                    lastWasSurr -> {
                                        // A high surrogate followed by anything other than a low
                                        // one is a broken pair.
                                        if (!Character.isLowSurrogate(c)) {
                                            // The -1 here makes the joint check below return
                                            // false, even when the backward walk found a valid
                                            // start.
                                            end = -1
                                            break@mainLoop
                                        }
                                        // The pair counts as one code point only once both halves
                                        // are seen, and end then stands past the low half. For
                                        // "😀x" with the cursor at 0 and afterLength 1, end goes 0,
                                        // 1, 2.
                                        remainingAfter--
                                        end++
                                        lastWasSurr = false
                                    }
                                    !Character.isSurrogate(c) -> {
                                        // An ordinary char lowers the count and moves end past
                                        // itself in one step, so end stays one past the last char
                                        // counted.
                                        remainingAfter--
                                        end++
                                    }
                                    else -> {
                                        // A low surrogate right after the cursor means the cursor
                                        // splits a pair.
                                        if (Character.isLowSurrogate(c)) {
                                            end = -1
                                            break@mainLoop
                                        }
                                        // end moves past the high half without lowering the count,
                                        // and the next pass must find the low half.
                                        end++
                                        lastWasSurr = true
                                    }
                                }
                            }
                        }
                    }
                }

                // Nothing is deleted if either bound could not be resolved
                if (start == -1 || end == -1) return false
            } else {
                // In UTF-16 units the range is only clamped to the text: start 5 with beforeLength
                // 10 gives 0. Surrogate pairs are not checked on this path.
                start = Math.max(start - beforeLength, 0)
                // end is clamped to the text in the same way. In a 6-char text, end 3 with
                // afterLength 10 gives 6.
                end = Math.min(end + afterLength, editable.length)
            }

            // Expand the range to cover every span it touches
            val spans: Array<AuthError>? = editable.getSpans(start, end, AuthError::class.java)
            // getSpans returns an empty array when nothing matches. This branch runs only when at
            // least one AuthError span is reported for the range.
            if (spans != null && spans.size > 0) {
                // newStart and newEnd begin at the computed range, so the spans can only widen it,
                // never narrow it.
                var newStart = start
                var newEnd = end

                // Each reported span widens the range to its full extent, so a span is never cut
                // in half. A span that starts before the range pulls start back to the span's
                // start.
                for (span in spans) {
                    // Each span's bounds are looked up on the Editable itself, because the span
                    // objects from getSpans do not carry their own positions.
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    // Example: range 4..6 with a span at 2..5 gives newStart 2 and newEnd 6, and a
                    // second span at 5..9 then raises newEnd to 9.
                    newStart = Math.min(spanStart, newStart)
                    newEnd = Math.max(spanEnd, newEnd)
                }

                // Clamp values to ensure they are within bounds
                start = Math.max(newStart, 0)
                // Span bounds come from getSpanStart and getSpanEnd. These are -1 for a span no
                // longer attached, so the clamp keeps the delete inside the text.
                end = Math.min(newEnd, editable.length)

                // Begin batch edit and perform the deletion
                inputConnection.beginBatchEdit()
                // The delete goes straight to the Editable. The batch-edit calls around it ask the
                // editor to hold back state updates until endBatchEdit, so the deletion is
                // reported as one change.
                editable.delete(start, end)
                // beginBatchEdit and endBatchEdit come as a pair around the single delete, so the
                // batch nesting is balanced whenever the delete returns normally.
                inputConnection.endBatchEdit()
                // true means a delete was issued. The removed range can be wider than requested,
                // because spans widen it to their full extent.
                return true
            }

            // This line is reached when no AuthError span is reported for the range. The range has
            // been computed, but the delete only happens inside the span branch, so text without
            // such a span is never deleted and the call returns false.
            return false
        }
    }
}
