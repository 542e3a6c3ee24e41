// The library-internal roles that R8 merged into ComposeUtils' companion: kotlin's coroutine
// intrinsics (createCoroutineUnintercepted, intercepted, startCoroutine), ktor's channel copy and
// query-string parser, Compose's LayoutNode refresh, kotlin-reflect's annotation-argument and
// class-literal reading, and foundation's text-range shift after a delete. Nothing in the app calls
// them and the served libraries do this work, so this file stays out of the build (see
// build/excluded.txt).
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
import channelsupport.ChannelSupport
import com.google.android.gms.common.api.Status
import com.zoho.apptics.core.jwt.JwtAnonymousTokenGenerationInteractor
import com.zoho.apptics.core.jwt.JwtGenerationInteractor
import com.zoho.apptics.core.jwt.JwtManager
import com.zoho.mobile.callerdetails.ui.compose.ComposedInteractionModifier
import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.StateFactory
import com.zoho.zcaller.incall.CallComposableRouter
import com.zoho.zcaller.incall.CallStateSetter
import com.zoho.zcaller.incall.ComposeInvoker
import com.zoho.zcaller.incall.InCallActionHandler
import com.zoho.zcaller.ui.BaseComposeActivity
import com.zoho.zcaller.ui.composable.CallerClickAction
import com.zoho.zcaller.ui.composable.ContactImageLoadEffect
import com.zoho.zcaller.ui.composable.ContactInfoClick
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
import continuations.BaseContinuation
import continuations.InterceptableContinuation
import coroutinestart.ContextCoroutineBlock
import coroutinestart.ContextStartContinuation
import coroutinestart.CreateCoroutineBlock
import coroutinestart.RestrictedStartContinuation
import decoding.ValueDecoder
import io.ktor.http.A_2
import io.ktor.http.D_2
import jsonformat.JsonValueDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nodes.NodeHelpers
import org.xmlpull.v1.XmlPullParserException
import pathdata.PathDataParser
import reflectnames.ClassIdentifier
import reflectnames.QualifiedName
import reflectnames.SimpleName
import reflectprimitives.JvmPrimitiveKind
import reflectvalues.SimpleValueTypes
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
 * Apart from the mutable instance field it holds no state of its own, so each function's result
 * depends only on its arguments and on the other objects it calls.
 */
object ComposeUtilsLibraryRoles {
        /**
         * Starts as null and can be replaced from anywhere, since it is a public static var, so a
         * reader must handle null.
         */
        @JvmField
        var instance: UtilityHelpers? = null

        @JvmStatic
        suspend fun transferBytes(source: io.ktor.utils.io.t_2, destination: io.ktor.utils.io.w_2, limit: Long): Long {
            // The copy is bounded by limit, and its return value is passed back unchanged as the
            // count once the destination has been closed.
            val copied = SharedHelpers.copyTo(source, destination, limit)
            // The destination is closed only after copyTo returns, so a caller cannot write to it
            // after this call.
            ChannelSupport.close(destination)
            return copied
        }

        /**
         * Two routes lead to a continuation: a block that is already a BaseContinuation builds its
         * own through create, and any other block is wrapped together with its completion and
         * receiver.
         */
        @JvmStatic
        fun createCoroutine(completion: Continuation<Any?>, block: Function2<Any?, Continuation<Any?>, Any?>, receiver: Any?): Continuation<Any?> =
            when (block) {
                is BaseContinuation -> block.create(receiver, completion)
                else -> {
                    // The context is read once from completion and decides which wrapper class is
                    // used, matching the choice made in startCoroutineBlock.
                    val context = completion.context
                    when {
                        // Identity comparison works here because EmptyCoroutineContext is a Kotlin
                        // object, so the test holds only for that single instance and not for
                        // other contexts that happen to hold no elements.
                        context === EmptyCoroutineContext -> CreateCoroutineBlock(completion, block, receiver)
                        else -> ContextCoroutineBlock(completion, context, block, receiver)
                    }
                }
            }

        /**
         * Only an InterceptableContinuation is asked for an intercepted form, and a null answer
         * falls back to c itself, so the result is never null and any other continuation comes
         * back as is.
         */
        @JvmStatic
        fun intercept(c: Continuation<Any?>): Continuation<Any?> =
            if (c is InterceptableContinuation) (c as InterceptableContinuation).intercepted() ?: c else c

        /**
         * Unlike createCoroutine, this invokes the block at once on the calling thread, passing a
         * wrapper around completion as its continuation; for a suspend lambda the return is either
         * COROUTINE_SUSPENDED or the block's result.
         */
        @JvmStatic
        fun startCoroutineBlock(completion: Continuation<Any?>, block: Function2<Any?, Continuation<Any?>, Any?>, receiver: Any?): Any? {
            val context = completion.context
            // The same empty-context identity test as in createCoroutine picks between the
            // restricted wrapper and the one that carries the context.
            val real: BaseContinuation =
                if (context === EmptyCoroutineContext) RestrictedStartContinuation(completion)
                else ContextStartContinuation(completion, context)
            return block.invoke(receiver, real)
        }

        // ---- Views ----

        @JvmStatic
        fun parseQueryString(query: String): A_2 {
            val parameters: A_2
            // An empty query has lastIndex -1 and yields the shared io.ktor.http.j_2.c value
            // without building anything.
            if (query.lastIndex < 0) {
                parameters = io.ktor.http.j_2.c
            } else {
                val builder = SharedHelpers.newParametersBuilder()
                val lastIndex = query.lastIndex
                // At most 1000 parameters are read
                var count = 0
                // nameStart marks where the current parameter begins and equalsIndex is its first
                // '=' or -1, and both are reset after each '&'.
                var nameStart = 0
                var equalsIndex = -1
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        // The cap is checked before reading each character, so parsing stops right
                        // after the 1000th '&' and any text after it is dropped.
                        if (count == 1000) {
                            break
                        }
                        val ch = query[index]
                        if (ch == '&') {
                            // Each '&' closes the span from nameStart to the '&', and a span with
                            // nothing in it, as between two adjacent '&', adds nothing because
                            // appendQueryParameter skips empty names.
                            appendQueryParameter(builder, query, nameStart, equalsIndex, index, false)
                            nameStart = index + 1
                            count++
                            equalsIndex = -1
                        } else if (ch == '=' && equalsIndex == -1) {
                            equalsIndex = index
                        }
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                // The text after the last '&' is appended only when the cap was not reached; for
                // "a=1&b" this adds "b" with no value after "a" with "1", and for "a=1&" the final
                // empty span is skipped.
                if (count != 1000) {
                    // Decoding is always off from this caller, so names and values are stored as
                    // raw substrings.
                    appendQueryParameter(builder, query, nameStart, equalsIndex, query.length, false)
                }
                parameters = D_2(builder.u)
            }
            return parameters
        }

        @JvmStatic
        fun appendQueryParameter(builder: io.ktor.http.C_2, query: String, start: Int, equalsIndex: Int, end: Int, decode: Boolean) {
            // Without '=', the whole trimmed span becomes a name with an empty list of values, and
            // a span that trims to nothing is ignored.
            if (equalsIndex == -1) {
                val nameStart = skipLeadingWhitespace(start, end, query)
                val nameEnd = skipTrailingWhitespace(nameStart, end, query)
                if (nameEnd > nameStart) {
                    // With decode set, names go through d_2.e with false and 12, while values at
                    // 601 use true and 8; without decode both are plain substrings.
                    val name = if (decode) io.ktor.http.d_2.e(query, nameStart, nameEnd, false, 12)
                    else query.substring(nameStart, nameEnd)
                    builder.p(name, emptyList<String>())
                }
                return
            }
            // The name is trimmed within [start, equalsIndex) and the value within (equalsIndex,
            // end), so for start 0, equalsIndex 3 and end 7 the name comes from indices 0 to 2 and
            // the value from 4 to 6.
            val nameStart = skipLeadingWhitespace(start, equalsIndex, query)
            val nameEnd = skipTrailingWhitespace(nameStart, equalsIndex, query)
            // A parameter whose name trims to nothing is dropped even if it has a value, as in
            // "=x", while an empty value, as in "a=", is kept as "".
            if (nameEnd > nameStart) {
                val name = if (decode) io.ktor.http.d_2.e(query, nameStart, nameEnd, false, 12)
                else query.substring(nameStart, nameEnd)
                val valueStart = skipLeadingWhitespace(equalsIndex + 1, end, query)
                val valueEnd = skipTrailingWhitespace(valueStart, end, query)
                val value = if (decode) io.ktor.http.d_2.e(query, valueStart, valueEnd, true, 8)
                else query.substring(valueStart, valueEnd)
                builder.B(name, value)
            }
        }

        @JvmStatic
        fun skipTrailingWhitespace(start: Int, end: Int, text: CharSequence): Int {
            // Walks left from the exclusive end while the preceding character passes i0_2.r, never
            // going below start, so a span where every character passes returns start.
            var i = end
            while (i > start && kotlin.reflect.jvm.internal.impl.descriptors.i0_2.r(text[i - 1])) i--
            return i
        }

        @JvmStatic
        fun skipLeadingWhitespace(start: Int, end: Int, text: CharSequence): Int {
            // Walks right from start while characters pass i0_2.r, stopping at end, so the result
            // is an index in [start, end]; used together with the trailing scan, nameEnd >
            // nameStart means something is left.
            var i = start
            while (i < end && kotlin.reflect.jvm.internal.impl.descriptors.i0_2.r(text[i])) i++
            return i
        }

        @JvmStatic
        fun refreshLayoutNode(node: androidx.compose.ui.node.c1_2) {
            NodeHelpers.requireLayoutNode(node).C()
        }

        // ---- Glide ----

        @JvmStatic
        fun processAnnotationArguments(
            visitor: kotlin.reflect.jvm.internal.impl.load.kotlin.r_2,
            annotation: Annotation,
            annotationType: Class<*>
        ) {
            // Every declared member of the annotation type is read by calling it reflectively on
            // the annotation instance, and each value goes to the visitor callback for its kind.
            val declaredMethods = annotationType.declaredMethods
            for (method in declaredMethods) {
                val value: Any
                try {
                    // An inaccessible member is skipped, while a null value fails with a
                    // NullPointerException through the !! operator.
                    value = method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }
                val name = SimpleName.fromIdentifier(method.name)
                var valueClass: Class<*> = value.javaClass
                // Class values become class literals, and values whose class is in
                // SimpleValueTypes.types are passed to u as they are; the remaining kinds are
                // tested in order: enum, annotation, array.
                if (valueClass == Class::class.java) {
                    visitor.B0(name, classLiteralValue(value as Class<*>))
                } else if (SimpleValueTypes.types.contains(valueClass)) {
                    visitor.u(name, value)
                } else {
                    kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.g_2.a
                    if (Enum::class.java.isAssignableFrom(valueClass)) {
                        // An enum constant with its own body has an anonymous subclass whose
                        // isEnum is false, so its enclosing class is used to get the enum's own
                        // identifier.
                        if (!valueClass.isEnum) {
                            valueClass = valueClass.enclosingClass
                        }
                        visitor.t0(
                            name,
                            kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.g_2.a(valueClass),
                            SimpleName.fromIdentifier((value as Enum<*>).name)
                        )
                    } else if (Annotation::class.java.isAssignableFrom(valueClass)) {
                        // An annotation value is a proxy implementing exactly its annotation
                        // interface; single() throws if there is not exactly one interface.
                        val interfaces = valueClass.interfaces
                        val annotationClass = interfaces.single()
                        val nested = visitor.O(
                            kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.g_2.a(annotationClass),
                            name
                        )
                        // A null nested visitor means the callback skips that annotation, so no
                        // recursion happens for it.
                        if (nested != null) {
                            processAnnotationArguments(nested, value as Annotation, annotationClass)
                        }
                    } else {
                        if (!valueClass.isArray) {
                            // Any value that is not a Class, simple value, enum, annotation or
                            // array stops the whole walk with this exception.
                            throw UnsupportedOperationException("Unsupported annotation argument value ($valueClass): $value")
                        }
                        // Array elements are dispatched by component type rather than by each
                        // element, and a null array visitor skips the whole array.
                        val arrayVisitor = visitor.F(name)
                        if (arrayVisitor != null) {
                            val componentType = valueClass.componentType
                            if (componentType.isEnum) {
                                val classId = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.g_2.a(componentType)
                                for (element in value as Array<*>) {
                                    arrayVisitor.u0(classId, SimpleName.fromIdentifier((element as Enum<*>).name))
                                }
                            } else if (componentType == Class::class.java) {
                                for (element in value as Array<*>) {
                                    arrayVisitor.a0(classLiteralValue(element as Class<*>))
                                }
                            } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                                for (element in value as Array<*>) {
                                    val nested = arrayVisitor.s0(
                                        kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.g_2.a(componentType)
                                    )
                                    if (nested != null) {
                                        processAnnotationArguments(nested, element as Annotation, componentType)
                                    }
                                }
                            } else {
                                for (element in value as Array<*>) {
                                    arrayVisitor.y0(element)
                                }
                            }
                            // Each array visitor is ended with b() after its last element, and the
                            // outer visitor gets b() at 704 only after all members, nested calls
                            // included, are done.
                            arrayVisitor.b()
                        }
                    }
                }
            }
            visitor.b()
        }

        @JvmStatic
        fun classLiteralValue(clazz: Class<*>): kotlin.reflect.jvm.internal.impl.resolve.constants.f_2 {
            // Array levels are peeled off and counted first; for int[][] the loop ends with int
            // and a count of 2.
            var currentClass = clazz
            var dimensions = 0
            while (currentClass.isArray) {
                dimensions++
                currentClass = currentClass.componentType
            }
            if (currentClass.isPrimitive) {
                // void is handled before the other primitives because it has no JvmPrimitiveKind,
                // and it keeps the full dimension count.
                if (currentClass == Void.TYPE) {
                    return kotlin.reflect.jvm.internal.impl.resolve.constants.f_2(
                        ClassIdentifier.topLevel(kotlin.reflect.jvm.internal.impl.builtins.o_2.d.g()),
                        dimensions
                    )
                }
                val primitiveType = JvmPrimitiveKind.forName(currentClass.name).primitiveType()
                // A primitive array uses the primitive's w identifier with one level fewer, so
                // int[][] gives w with 1, while a bare int gives v with 0.
                if (dimensions > 0) {
                    return kotlin.reflect.jvm.internal.impl.resolve.constants.f_2(
                        ClassIdentifier.topLevel(primitiveType.w.value as QualifiedName),
                        dimensions - 1
                    )
                }
                return kotlin.reflect.jvm.internal.impl.resolve.constants.f_2(
                    ClassIdentifier.topLevel(primitiveType.v.value as QualifiedName),
                    dimensions
                )
            }
            val javaClassId = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.g_2.a(currentClass)
            kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.a
            val fqName = javaClassId.toSingleName()
            // A Java class whose name has an entry in d_2.h is swapped for the mapped identifier;
            // with no entry, the Java identifier stays.
            val kotlinClassId = kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.h.get(fqName.toUnsafe()) as ClassIdentifier?
            return kotlin.reflect.jvm.internal.impl.resolve.constants.f_2(kotlinClassId ?: javaClassId, dimensions)
        }

        // ---- Composables ----

        @JvmStatic
        fun adjustRangeAfterDelete(target: Long, deleted: Long): Long {
            // Both bounds start as the target's own e and d values and are changed only in the
            // branches below.
            var targetMin = D0_2.e(target)
            var targetMax = D0_2.d(target)
            // True when e(deleted) lies before d(target) and e(target) lies before d(deleted); the
            // branches below then compare the two values' bounds in detail.
            if (D0_2.e(deleted) < D0_2.d(target) && D0_2.e(target) < D0_2.d(deleted)) {
                // When deleted's bounds enclose target's, both bounds collapse to e(deleted).
                if (D0_2.e(deleted) <= D0_2.e(target) && D0_2.d(target) <= D0_2.d(deleted)) {
                    targetMin = D0_2.e(deleted)
                    targetMax = targetMin
                } else if (D0_2.e(target) <= D0_2.e(deleted) && D0_2.d(deleted) <= D0_2.d(target)) {
                    targetMax -= D0_2.c(deleted)
                } else {
                    val deletedMin = D0_2.e(deleted)
                    // With a partial intersection, a deleted value starting after targetMin cuts
                    // targetMax back to e(deleted); otherwise the start moves to e(deleted) and
                    // targetMax drops by c(deleted).
                    if (targetMin >= D0_2.d(deleted) || deletedMin > targetMin) {
                        targetMax = D0_2.e(deleted)
                    } else {
                        targetMin = D0_2.e(deleted)
                        targetMax -= D0_2.c(deleted)
                    }
                }
            } else if (targetMax > D0_2.e(deleted)) {
                targetMin -= D0_2.c(deleted)
                targetMax -= D0_2.c(deleted)
            }
            // The two adjusted numbers are packed back into one Long by d_2.h, with targetMin
            // first.
            return com.bumptech.glide.d_2.h(targetMin, targetMax)
        }
}
