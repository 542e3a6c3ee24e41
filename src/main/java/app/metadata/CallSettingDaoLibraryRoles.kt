/*
 * Packs several unrelated roles into one class with three untyped fields, and [kind] records which
 * constructor filled them. Each method casts the fields to what its own constructor stored, so a
 * method called on an instance built by a different constructor fails with a ClassCastException.
 * The kind-5 instance serves as Glide's image input: header probes and decoding share one buffered
 * stream, and each read starts with reset. For keysets, read decrypts and parses a keyset, then
 * fromKeyset turns each key into a KeyEntry or null. The kind-2 constructor stores the keyset and
 * those entries, and getPrimitive checks them and wraps the usable keys. createOptions,
 * errorResult and isConfigValidForHardware build options and error results for Coil image
 * requests.
 */
package app.metadata

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View

import androidx.compose.runtime.saveable.p_2
import androidx.compose.runtime.saveable.r_2

import bufferpool.BytePool

import checks.Arguments

import classfinder.ClassFinder

import coil.request.l_2

import com.bumptech.glide.load.ImageHeaderParser
import com.google.crypto.tink.internal.j_2
import com.google.crypto.tink.shaded.protobuf.C_2
import com.google.crypto.tink.shaded.protobuf.o_2
import com.zoho.apptics.core.jwt.s_2


import decodeparams.DecodeParams

import encoding.BaseEncoder
import encoding.EncoderException
import encoding.TypedEncoder

import errors.KeySerializationException

import imagedecode.DecodeSource
import imagedecode.DecodeTarget

import imageheader.ImageHeaders

import imagereader.BufferedImageStream
import imagereader.ImageInput

import imagetarget.ViewImageTarget

import imageutil.BitmapConfigs
import imageutil.HardwareBitmapService
import imageutil.Requests
import imageutil.SystemCallbacks

import keysetproto.EncryptedKeysetData
import keysetproto.KeyState
import keysetproto.KeysetData
import keysetproto.KeysetEntry
import keysetproto.MaterialType
import keysetproto.PrefixType

import keysets.KeyEntry
import keysets.KeyRegistry
import keysets.KeysetCipher
import keysets.KeysetSource
import keysets.KeysetUtil
import keysets.PrimaryEntry
import keysets.WrapperFactory

import metrics.MetricsPayload

import monitoring.MonitoringLabels

import protowriter.ProtoWriterContext

import providers.ValueProvider

import viewcallbacks.Api33Callbacks
import viewcallbacks.Api34Callbacks
import viewcallbacks.ViewCallback

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.collections.y_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.k_2

/**
 * Holder of up to three values whose meaning depends on [kind];
 * each constructor sets its own kind. The app's roles stand in FieldMetaDao (kind 0) and
 * CallSettingDao (kind 9); these library roles stay out of the build.
 */
class CallSettingDaoLibraryRoles : ImageInput, p_2 {
    /**
     * Set once by the constructor that ran. Only toString reads it; the other methods cast the
     * fields without checking it.
     */
    @JvmField
    val kind: Int
    @JvmField
    val third: Any?
    @JvmField
    val second: Any?
    @JvmField
    val first: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        // The caller picks the kind here. encode expects first to be the encoder map, second a map
        // and third a TypedEncoder. l expects first to be the r_2 registry, second the String key
        // and third the ValueProvider.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The third slot starts as a new, empty ConcurrentHashMap for each instance.
     */
    constructor(resolver: k_2, classFinder: ClassFinder) {
        kind = 4
        first = resolver
        second = classFinder
        third = ConcurrentHashMap<Any?, Any?>()
    }

    /**
     * createOptions reads second as the SystemCallbacks to check whether the device is online.
     * Each instance gets its own HardwareBitmapService in third.
     */
    constructor(imageLoader: coil.m_2, callbacks: SystemCallbacks) {
        kind = 8
        first = imageLoader
        second = callbacks
        third = HardwareBitmapService()
    }

    /**
     * Both null checks run before any field is set, so a null pool or parser list throws before
     * the stream is wrapped. The stream goes into an h_2 together with the pool, and the image
     * methods read that object's u as a BufferedImageStream.
     */
    constructor(pool: BytePool?, stream: InputStream, parsers: List<*>?) {
        kind = 5
        Arguments.requireNonNull(pool, "Argument must not be null")
        second = pool
        Arguments.requireNonNull(parsers, "Argument must not be null")
        third = parsers
        first = com.bumptech.glide.load.data.h_2(stream, pool)
    }

    /**
     * first depends on the running SDK. On 34 or higher it is Api34Callbacks, on 33 it is
     * Api33Callbacks, and below 33 it is null.
     */
    constructor(callback: ViewCallback, view: View) {
        kind = 13
        val sdk = Build.VERSION.SDK_INT
        first = if (sdk >= 34) Api34Callbacks() else if (sdk >= 33) Api33Callbacks() else null
        second = callback
        third = view
    }

    /**
     * Starts with an empty CopyOnWriteArrayList and an empty HashMap beside the runnable.
     */
    constructor(onChange: Runnable) {
        kind = 7
        second = CopyOnWriteArrayList<Any?>()
        third = HashMap<Any?, Any?>()
        first = onChange
    }

    /**
     * Keeps only the first three arguments; the set of all expected-by dependencies is not stored.
     */
    constructor(
        modules: List<*>?,
        modulesWhoseInternalsAreVisible: Set<*>,
        directExpectedByDependencies: List<*>,
        allExpectedByDependencies: Set<*>
    ) {
        kind = 11
        first = modules
        second = modulesWhoseInternalsAreVisible
        third = directExpectedByDependencies
    }

    /**
     * The order is reversed against the parameters: target goes in first and source in third.
     */
    constructor(source: DecodeSource, params: DecodeParams, target: DecodeTarget) {
        kind = 3
        third = source
        second = params
        first = target
    }

    /**
     * third starts as MonitoringLabels.EMPTY, and getPrimitive copies it into the builder as the
     * set's labels.
     */
    constructor(keyset: KeysetData, entries: List<*>) {
        kind = 2
        first = keyset
        second = entries
        third = MonitoringLabels.EMPTY
    }

    /**
     * Calls reset first, as the type and orientation probes do, so the decode reads from the
     * stream's mark and not from where an earlier probe stopped.
     */
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        val stream = (first as com.bumptech.glide.load.data.h_2).u as BufferedImageStream
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    /**
     * Holds the stream's lock while it sets the mark limit to the buffer's current length.
     */
    override fun stopGrowingBuffers() {
        val stream = (first as com.bumptech.glide.load.data.h_2).u as BufferedImageStream
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        val stream = (first as com.bumptech.glide.load.data.h_2).u as BufferedImageStream
        stream.reset()
        return ImageHeaders.getOrientation(second as BytePool, stream, third as List<*>)
    }

    /**
     * Looks up the encoder for MetricsPayload in the first map. If none is there, it throws
     * EncoderException before anything is written to the stream.
     */
    @Throws(IOException::class)
    fun encode(payload: MetricsPayload, stream: ByteArrayOutputStream) {
        val encoders = first as Map<Any?, Any?>
        val context = ProtoWriterContext(stream, encoders, second as Map<Any?, Any?>, third as TypedEncoder)
        val encoder: BaseEncoder? = encoders[MetricsPayload::class.java] as TypedEncoder?
        if (encoder == null) {
            throw EncoderException("No encoder for " + MetricsPayload::class.java.toString())
        }
        encoder.encode(payload, context)
    }

    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType {
        val stream = (first as com.bumptech.glide.load.data.h_2).u as BufferedImageStream
        stream.reset()
        return ImageHeaders.getType(second as BytePool, stream, third as List<*>)
    }

    /**
     * The steps run in order: find the input primitive class, check every enabled key, build the
     * set of primitives, then wrap that set for the requested class.
     */
    fun getPrimitive(primitiveClass: Class<*>): Any? {
        KeyRegistry.state
        var inputClass: Class<*>? = null
        try {
            // A GeneralSecurityException here is swallowed and leaves the class null, which the
            // next check reports as "No wrapper found".
            inputClass = j_2.b.a(primitiveClass)
        } catch (e: GeneralSecurityException) {
        }
        if (inputClass == null) {
            throw GeneralSecurityException("No wrapper found for " + primitiveClass.name)
        }
        KeysetUtil.marker
        val keyset = first as KeysetData
        val primaryId = keyset.primaryKeyId()
        val enabled = KeyState.ENABLED
        var allPublic = true
        var enabledCount = 0
        var hasPrimary = false
        // Only ENABLED keys are checked and counted. For example, two enabled keys that both carry
        // the primary id throw "multiple primary keys"; a single enabled key with that id sets
        // hasPrimary.
        for (entry in keyset.keyList() as List<KeysetEntry>) {
            if (entry.state() != enabled) {
                continue
            }
            if (!entry.hasMaterial()) {
                throw GeneralSecurityException(String.format("key %d has no key data", entry.keyId()))
            }
            if (entry.prefixType() == PrefixType.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", entry.keyId()))
            }
            if (entry.state() == KeyState.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", entry.keyId()))
            }
            if (entry.keyId() == primaryId) {
                if (hasPrimary) {
                    throw GeneralSecurityException("keyset contains multiple primary keys")
                }
                hasPrimary = true
            }
            if (entry.material().materialType() != MaterialType.ASYMMETRIC_PUBLIC) {
                allPublic = false
            }
            enabledCount++
        }
        if (enabledCount == 0) {
            throw GeneralSecurityException("keyset must contain at least one ENABLED key")
        }
        // A keyset with no primary key is accepted only when every enabled key is
        // ASYMMETRIC_PUBLIC.
        if (!hasPrimary && !allPublic) {
            throw GeneralSecurityException("keyset doesn't contain a valid primary key")
        }
        val builder = s_2(inputClass)
        // A null u means this builder has already been built.
        if (builder.u == null) {
            throw IllegalStateException("setAnnotations cannot be called after build")
        }
        builder.w = third as MonitoringLabels
        // Walks the keys by index so that each key lines up with its entry in the list fromKeyset
        // made.
        for (index in 0 until keyset.keyCount()) {
            val entry = keyset.key(index)
            if (entry.state() == enabled) {
                var legacyPrimitive: Any?
                try {
                    val material = entry.material()
                    KeyRegistry.state
                    legacyPrimitive = KeyRegistry.getPrimitive(material.typeUrl(), material.value(), inputClass)
                } catch (e: GeneralSecurityException) {
                    // A missing key manager or an unsupported key type only leaves the legacy
                    // primitive null. Any other failure is rethrown.
                    if (!e.message!!.contains("No key manager found for key type ")
                        && !e.message!!.contains(" not supported by key manager of type ")
                    ) {
                        throw e
                    }
                    legacyPrimitive = null
                }
                val entries = second as List<*>
                val fullPrimitive: Any?
                if (entries[index] != null) {
                    val key = (entries[index] as KeyEntry).key
                    fullPrimitive = try {
                        KeyRegistry.getFullPrimitive(key, inputClass)
                    } catch (e: GeneralSecurityException) {
                        null
                    }
                } else {
                    fullPrimitive = null
                }
                // Only the key whose id equals the primary id is added with the primary flag set.
                if (entry.keyId() == keyset.primaryKeyId()) {
                    builder.b(fullPrimitive, legacyPrimitive, entry, true)
                } else {
                    builder.b(fullPrimitive, legacyPrimitive, entry, false)
                }
            }
        }
        val builtEntries = builder.u as ConcurrentHashMap<*, *>?
            ?: throw IllegalStateException("build cannot be called twice")
        val primary = builder.v as PrimaryEntry?
        val labels = builder.w as MonitoringLabels?
        val builtInputClass = builder.c as Class<*>
        val primitiveSet = com.zoho.apptics.core.device.C_2()
        primitiveSet.a = builtEntries
        primitiveSet.b = primary
        primitiveSet.c = labels
        // Clearing u marks the builder as used, so a second build throws.
        builder.u = null
        KeyRegistry.state
        // The wrapper is found by the requested class. It must take the same input class the
        // builder was made with, or wrapping fails.
        val wrappers = (j_2.b.a.get() as com.google.crypto.tink.internal.p_2).b
        if (!wrappers.containsKey(primitiveClass)) {
            throw GeneralSecurityException("No wrapper found for $primitiveClass")
        }
        val wrapper = wrappers.get(primitiveClass) as WrapperFactory
        if (builtInputClass != wrapper.inputPrimitiveClass() || wrapper.inputPrimitiveClass() != builtInputClass) {
            throw GeneralSecurityException("Input primitive type of the wrapper doesn't match the type of primitives in the provided PrimitiveSet")
        }
        return wrapper.wrap(primitiveSet)
    }

    /**
     * Config choice: ARGB_8888 when there are transformations and the requested config is not
     * among BitmapConfigs.transformationConfigs. Otherwise the requested config is kept if it
     * passes isConfigValidForHardware, else ARGB_8888. For example, HARDWARE with no
     * transformations but request.p false gives ARGB_8888.
     */
    fun createOptions(request: coil.request.i, size: coil.size.f_2): coil.request.m_2 {
        val config: Bitmap.Config?
        if (!request.k.isEmpty() && !y_2.Z(request.g, BitmapConfigs.transformationConfigs)) {
            config = Bitmap.Config.ARGB_8888
        } else if (isConfigValidForHardware(request, request.g)) {
            config = request.g
        } else {
            config = Bitmap.Config.ARGB_8888
        }
        // When offline the network policy becomes 4. Scale keeps request.M only if both width and
        // height are defined; otherwise it is 2.
        val networkPolicy = if ((second as SystemCallbacks).isOnline) request.L else 4
        // RGB_565 is allowed only when request.q is set, there are no transformations and the
        // chosen config is not ALPHA_8.
        val allowRgb565 = request.q && request.k.isEmpty() && config != Bitmap.Config.ALPHA_8
        val width = size.a
        val undefined = coil.size.b_2.x
        val scale = if (width != undefined && size.b != undefined) request.M else 2
        return coil.request.m_2(
            request.a, config, request.h, size, scale, Requests.allowInexactSize(request), allowRgb565,
            request.r, request.f, request.m, request.n, request.y, request.J, request.K, networkPolicy
        )
    }

    /**
     * Removes the key's list, takes this provider out of it, and puts the list back only if
     * something is left. An emptied list therefore drops its key from the map.
     */
    override fun l() {
        val registry = first as r_2
        val providers = registry.c as MutableMap<Any?, Any?>
        val key = second as String
        val list = providers.remove(key) as MutableList<Any?>?
        if (list != null) {
            list.remove(third as ValueProvider)
        }
        if (list != null && !list.isEmpty()) {
            (registry.c as MutableMap<Any?, Any?>).put(key, list)
        }
    }

    /**
     * Kind-2 instances print their keyset info; every other kind uses the default.
     */
    override fun toString(): String {
        return when (kind) {
            2 -> KeysetUtil.keysetInfo(first as KeysetData).toString()
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun errorResult(request: coil.request.i, throwable: Throwable): coil.request.d_2 {
            var drawable: Drawable?
            if (throwable is l_2) {
                drawable = Requests.resolveDrawable(request, request.F, request.E, request.H.l)
                if (drawable == null) {
                    drawable = Requests.resolveDrawable(request, request.D, request.C, request.H.k)
                }
            } else {
                drawable = Requests.resolveDrawable(request, request.D, request.C, request.H.k)
            }
            return coil.request.d_2(drawable, request, throwable)
        }

        @JvmStatic
        fun fromKeyset(keyset: KeysetData): CallSettingDaoLibraryRoles {
            if (keyset.keyCount() <= 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val entries = ArrayList<KeyEntry?>(keyset.keyCount())
            for (entry in keyset.keyList() as List<KeysetEntry>) {
                val id = entry.keyId()
                // RAW-prefixed keys carry no id requirement; every other prefix requires the key's
                // own id.
                val idRequirement: Int? = if (entry.prefixType() == PrefixType.RAW) null else id
                val serialization: com.google.crypto.tink.internal.q
                try {
                    serialization = com.google.crypto.tink.internal.q.a(
                        entry.material().typeUrl(),
                        entry.material().value(),
                        entry.material().materialType(),
                        entry.prefixType(),
                        idRequirement
                    )
                } catch (e: GeneralSecurityException) {
                    throw KeySerializationException("Creating a protokey serialization failed", e)
                }
                try {
                    val key = com.google.crypto.tink.internal.k_2.b.a(serialization)
                    val ordinal = entry.state().ordinal
                    if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                        throw GeneralSecurityException("Unknown key status")
                    }
                    entries.add(KeyEntry(key))
                } catch (e: GeneralSecurityException) {
                    entries.add(null)
                }
            }
            return CallSettingDaoLibraryRoles(keyset, Collections.unmodifiableList(entries))
        }

        @JvmStatic
        fun isConfigValidForHardware(request: coil.request.i, config: Bitmap.Config?): Boolean {
            if (config != Bitmap.Config.HARDWARE) {
                return true
            }
            if (!request.p) {
                return false
            }
            val target = request.c
            if (target is ViewImageTarget) {
                val view = target.view
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun read(source: KeysetSource, cipher: KeysetCipher): CallSettingDaoLibraryRoles {
            val associatedData = ByteArray(0)
            val stream = source.input as InputStream
            val encrypted: EncryptedKeysetData
            try {
                val registry = o_2.a()
                encrypted = EncryptedKeysetData.parseFrom(stream as ByteArrayInputStream, registry)
            } finally {
                stream.close()
            }
            if (encrypted.encryptedKeyset().size() == 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val keyset: KeysetData
            try {
                keyset = KeysetData.parseFrom(cipher.decrypt(encrypted.encryptedKeyset().n(), associatedData), o_2.a())
                if (keyset.keyCount() <= 0) {
                    throw GeneralSecurityException("empty keyset")
                }
            } catch (e: C_2) {
                // Only a C_2 parse failure becomes the "corrupted key material" error. The "empty
                // keyset" check inside the try is not a C_2, so it passes through unchanged.
                throw GeneralSecurityException("invalid keyset, corrupted key material")
            }
            return fromKeyset(keyset)
        }
    }
}
