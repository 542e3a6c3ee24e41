/*
 * Stateless helpers kept in the companion of an abstract class. Some read types from flag-guarded
 * fields and fall back to typeTable.B; others remember saveable values, compose a lazy list,
 * provide navigation owners, walk class names and supertypes, delete directories, escape bytes,
 * parse headers and size views. The composable helpers cast the composer to t_2 and follow one
 * pattern: a value from composerImpl.I() is compared with o_2.a, rebuilt when it matches or its
 * inputs changed, and passed to d0. At the end a restart lambda is stored in composerImpl.s().d
 * when that scope exists.
 */
@file:Suppress("UNCHECKED_CAST")

// Kept out of the build on purpose (see build/excluded.txt): the roles that R8 merged into
// app.util3.AppUtils from libraries' internals (Compose saveable, lazy list and node helpers,
// navigation-compose entry owners, kotlin-reflect descriptors and metadata type readers, okio,
// ktor header parsing and channels, coil view sizes, protobuf byte escapes, emoji2, WorkManager's
// enqueue). Nothing in the app calls them; the served libraries do this work.
package app.util3

import android.view.View
import androidx.compose.foundation.gestures.m0_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.lazy.K_2
import androidx.compose.foundation.lazy.v_2
import androidx.compose.runtime.j0_2
import androidx.compose.runtime.q0_2
import androidx.compose.runtime.saveable.x_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.graphics.T_2
import androidx.compose.ui.platform.y1_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.n0_2
import com.google.android.gms.internal.play_billing.J_2
import d7.G_2
import d7.Q_2
import d7.Z
import d7.y_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.D_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.d0_2
import kotlin.reflect.jvm.internal.impl.descriptors.l0_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.k0_2
import kotlinx.coroutines.A_2
import okio.H_2
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections

/**
 * Subclasses must implement measureContent, and enqueue requires the instance to also be a p1.i,
 * since it casts this; any other subclass fails there with ClassCastException.
 */
abstract class AppUtilsLibraryRoles {

    companion object {
        /**
         * Checks function.q() first and returns function.C when it is true. Otherwise flag 0x40 in
         * function.v selects typeTable.B(function.D), and with neither condition the result is
         * null. Example: v = 0x40 with q() false resolves D through the table.
         */
        fun optionalFunctionType(function: y_2, typeTable: androidx.compose.ui.text.platform.h_2): Q_2? {
            return if (function.q()) function.C else if ((function.v and 0x40) == 64) typeTable.B(function.D) else null
        }

        /**
         * Wraps stateSaver's save and restore halves, b_2 and c_2, into a new b_2 and forwards to
         * rememberSaveableValue with a null key and defaults 0, so the key always comes from the
         * call site's composite key. Only the bits of changed under 0x1f80 are passed on.
         */
        fun rememberMutableStateSaveable(
            inputs: Array<Any?>,
            stateSaver: com.zoho.apptics.core.exceptions.b_2,
            init: () -> Any?,
            composer: androidx.compose.runtime.p_2,
            changed: Int
        ): q0_2<Any?> {
            // The copy is what later calls compare with Arrays.equals, so later writes by the
            // caller to its own array cannot alter the stored inputs.
            val inputsCopy = inputs.copyOf()
            val saveState = androidx.compose.runtime.saveable.b_2(stateSaver)
            val restoreState = androidx.compose.runtime.saveable.c_2(stateSaver)
            return rememberSaveableValue(
                inputsCopy,
                com.zoho.apptics.core.exceptions.b_2(saveState, 18, restoreState),
                null,
                init,
                composer,
                changed and 0x1f80,
                0
            ) as q0_2<Any?>
        }

        fun rememberSaveableValue(
            inputs: Array<Any?>,
            saver: com.zoho.apptics.core.exceptions.b_2,
            key: String?,
            init: () -> Any?,
            composer: androidx.compose.runtime.p_2,
            changed: Int,
            defaults: Int
        ): Any? {
            var stateSaver = saver
            // Default bit 2 replaces the saver with x_2.a, and default bit 4 discards key.
            // Example: key null, or empty, with composite key 1295 gives finalKey "zz" in base 36.
            if ((defaults and 2) != 0) {
                stateSaver = x_2.a
            }
            val keyArgument = if ((defaults and 4) != 0) null else key
            val composerImpl = composer as androidx.compose.runtime.t_2
            val compositeKey = composerImpl.P
            // Without an explicit key the composite key of the call site is used
            val finalKey: String =
                if (keyArgument == null || keyArgument.length == 0) compositeKey.toString(36) else keyArgument
            val registry = composerImpl.k(androidx.compose.runtime.saveable.t_2.a) as androidx.compose.runtime.saveable.q?
            var holder = composerImpl.I()
            val empty = androidx.compose.runtime.o_2.a
            // Only on the first pass, when I() yields the o_2.a marker, is a holder created. Its
            // initial value is restored from registry?.c(finalKey) through the saver's v function,
            // and init() runs instead when there is no registry, no entry, or the restore yields
            // null.
            if (holder === empty) {
                val restored = registry?.c(finalKey)?.let { (stateSaver.v as (Any?) -> Any?).invoke(it) }
                val initial = restored ?: init()
                holder = androidx.compose.runtime.saveable.f_2(stateSaver, registry, finalKey, initial, inputs)
                composerImpl.d0(holder)
            }
            val saveableHolder = holder as androidx.compose.runtime.saveable.f_2
            // saveableHolder.w is reused only when the new inputs equal the stored ones element by
            // element. Otherwise init() runs again. Example: stored [1, "a"] and new [1, "b"] make
            // init() supply the value.
            val kept = if (Arrays.equals(inputs, saveableHolder.x)) saveableHolder.w else null
            val value = kept ?: init()
            val holderChanged = composerImpl.h(saveableHolder)
            // Infix or evaluates every operand, so each composer call here runs even after an
            // earlier one returned true. Replacing it with || would skip later calls. A true
            // result, or an empty slot, stores a new d_2 effect, and u_2.h is called with the
            // effect on every call.
            val invalid = (((((changed and 0x70) xor 0x30) > 32 && composerImpl.h(stateSaver)) || (changed and 0x30) == 32) or
                    holderChanged or composerImpl.h(registry) or composerImpl.f(finalKey) or composerImpl.h(value) or
                    composerImpl.h(inputs))
            var effect = composerImpl.I()
            if (invalid || effect === empty) {
                effect = androidx.compose.runtime.saveable.d_2(saveableHolder, stateSaver, registry, finalKey, value, inputs)
                composerImpl.d0(effect)
            }
            u_2.h(effect as () -> Unit, composerImpl)
            return value
        }

        /**
         * Flag 8 in function.v selects the inline field z and flag 0x10 the table entry A, with
         * flag 8 checked first. Example: flags 0x18 return z. With neither bit set the call throws
         * IllegalStateException.
         */
        fun functionReturnType(function: y_2, typeTable: androidx.compose.ui.text.platform.h_2): Q_2 {
            val flags = function.v
            return if ((flags and 8) == 8) {
                function.z
            } else {
                if ((flags and 0x10) != 16) {
                    throw IllegalStateException("No returnType in ProtoBuf.Function")
                }
                typeTable.B(function.A)
            }
        }

        /**
         * Same rule as for functions: flag 8 returns property.z, flag 0x10 looks up property.A in
         * typeTable, and neither throws IllegalStateException.
         */
        fun propertyReturnType(property: G_2, typeTable: androidx.compose.ui.text.platform.h_2): Q_2 {
            val flags = property.v
            return if ((flags and 8) == 8) {
                property.z
            } else {
                if ((flags and 0x10) != 16) {
                    throw IllegalStateException("No returnType in ProtoBuf.Property")
                }
                typeTable.B(property.A)
            }
        }

        /**
         * Math.round rounds halves toward positive infinity on each of the four values, so 2.5
         * becomes 3 and -2.5 becomes -2.
         */
        fun toIntRect(rect: E.d_2): X.i {
            return X.i(
                Math.round(rect.a),
                Math.round(rect.b),
                Math.round(rect.c),
                Math.round(rect.d)
            )
        }

        /**
         * start is inclusive and end exclusive; a range outside the string throws
         * StringIndexOutOfBoundsException. Whitespace is removed from both ends, so " q " gives
         * "q".
         */
        fun trimmedSubstring(text: String, start: Int, end: Int): String {
            return text.substring(start, end).trim()
        }

        /**
         * Here the bits are 4 for the inline type y and 8 for the table entry z. A parameter with
         * neither bit throws IllegalStateException.
         */
        fun valueParameterType(parameter: Z, typeTable: androidx.compose.ui.text.platform.h_2): Q_2 {
            val flags = parameter.v
            return if ((flags and 4) == 4) {
                parameter.y
            } else {
                if ((flags and 8) != 8) {
                    throw IllegalStateException("No type in ProtoBuf.ValueParameter")
                }
                typeTable.B(parameter.z)
            }
        }

        /**
         * ByteBuffer.wrap shares content instead of copying it, so later changes to the array are
         * visible through the channel.
         */
        fun byteChannelOf(content: ByteArray): io.ktor.utils.io.o_2 {
            val length = content.size
            val buffer = ByteBuffer.wrap(content, 0, length)
            return io.ktor.utils.io.o_2(buffer)
        }

        /**
         * Composes a lazy list in one pass. Each parameter's change state is folded into two bit
         * words, dirty and dirty1, which decide whether the body runs at all and which remembered
         * objects are rebuilt: item provider, semantic state, measure policy, bounds holder and
         * bounds modifier. Each object is rebuilt only when its own group of bits or composer
         * checks says so, or when its slot value is o_2.a.
         */
        fun lazyList(
            modifier: androidx.compose.ui.r_2,
            state: K_2,
            contentPadding: g0_2,
            reverse: Boolean,
            vertical: Boolean,
            flingBehavior: m0_2,
            scrollEnabled: Boolean,
            extraItemCount: Int,
            horizontalAlignment: androidx.compose.ui.c_2?,
            verticalArrangement: androidx.compose.foundation.layout.f_2?,
            verticalAlignment: androidx.compose.ui.d_2?,
            horizontalArrangement: androidx.compose.foundation.layout.d_2?,
            content: (Any?) -> Any?,
            composer: androidx.compose.runtime.p_2,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.t_2
            composerImpl.V(620764179)
            var itemCount = extraItemCount
            // dirty has one group per parameter: modifier under mask 6, state 0x30, contentPadding
            // 0x180, reverse 0xc00, vertical 0x6000, flingBehavior 0x30000, scrollEnabled
            // 0x180000, itemCount 0xc00000, horizontalAlignment 0x6000000 and verticalArrangement
            // 0x30000000. A defaulted parameter sets both bits of its group. When the caller left
            // a group at zero, the higher bit is set if the composer check returns true and the
            // lower bit if it returns false. Example: defaults 0, changed 0 and a true f(modifier)
            // give dirty = 4.
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(state)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(contentPadding)) 256 else 128)
            }
            if ((defaults and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.g(reverse)) 2048 else 1024)
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.g(vertical)) 16384 else 8192)
            }
            if ((defaults and 0x20) != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.f(flingBehavior)) 131072 else 65536)
            }
            if ((defaults and 0x40) != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.g(scrollEnabled)) 1048576 else 524288)
            }
            // The default bits of itemCount and the four alignment and arrangement parameters are
            // kept, because they are needed again after the skip test to substitute 0 or null.
            val countDefault = defaults and 0x80
            if (countDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.d(itemCount)) 8388608 else 4194304)
            }
            val horizontalAlignmentDefault = defaults and 0x100
            if (horizontalAlignmentDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.f(horizontalAlignment)) 67108864 else 33554432)
            }
            val verticalArrangementDefault = defaults and 0x200
            if (verticalArrangementDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.f(verticalArrangement)) 536870912 else 268435456)
            }
            val verticalAlignmentDefault = 0x400 and defaults
            // dirty1 follows the same scheme for verticalAlignment (mask 6), horizontalArrangement
            // (0x30) and content (0x180), starting from changed1.
            var dirty1 = if (verticalAlignmentDefault != 0) {
                changed1 or 6
            } else if ((changed1 and 6) == 0) {
                changed1 or (if (composerImpl.f(verticalAlignment)) 4 else 2)
            } else {
                changed1
            }
            val horizontalArrangementDefault = defaults and 0x800
            if (horizontalArrangementDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.f(horizontalArrangement)) 32 else 16)
            }
            if ((defaults and 0x1000) != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(content)) 256 else 128)
            }
            val usedHorizontalAlignment: androidx.compose.ui.c_2?
            val usedVerticalArrangement: androidx.compose.foundation.layout.f_2?
            val usedVerticalAlignment: androidx.compose.ui.d_2?
            val usedHorizontalArrangement: androidx.compose.foundation.layout.d_2?
            if ((0x12492493 and dirty) == 306783378 && (dirty1 and 0x93) == 146 && composerImpl.z()) {
                composerImpl.N()
                usedHorizontalAlignment = horizontalAlignment
                usedVerticalArrangement = verticalArrangement
                usedVerticalAlignment = verticalAlignment
                usedHorizontalArrangement = horizontalArrangement
            } else {
                // Defaulted parameters are replaced here: itemCount becomes 0, and each alignment
                // or arrangement whose default bit is set becomes null.
                itemCount = if (countDefault != 0) 0 else itemCount
                val alignment = if (horizontalAlignmentDefault != 0) null else horizontalAlignment
                val arrangement = if (verticalArrangementDefault != 0) null else verticalArrangement
                val alignmentVertical = if (verticalAlignmentDefault != 0) null else verticalAlignment
                usedHorizontalArrangement = if (horizontalArrangementDefault != 0) null else horizontalArrangement
                // Shifting by 3 moves the state group from 0x30 down to 0xe, so tests of the form
                // ((bits and 0xe) xor 6) > 4 with f(state), or (bits and 6) == 4, can be reused.
                // providerBits adds dirty1's content group at 0x70.
                val stateBits = (dirty shr 3) and 0xe
                val providerBits = stateBits or ((dirty1 shr 3) and 0x70)
                val latestContent = u_2.U(content, composerImpl)
                val providerStateChanged =
                    ((((providerBits and 0xe) xor 6) > 4 && composerImpl.f(state)) || (providerBits and 6) == 4)
                var itemProvider = composerImpl.I()
                val empty = androidx.compose.runtime.o_2.a
                // Only the state test decides whether the item provider is rebuilt. content enters
                // through latestContent, which is wrapped into intervalContent and intervalState
                // inside the new provider.
                if (providerStateChanged || itemProvider === empty) {
                    val itemScope = androidx.compose.foundation.lazy.e_2()
                    itemScope.a = u_2.Q(Int.MAX_VALUE)
                    itemScope.b = u_2.Q(Int.MAX_VALUE)
                    val policy = j0_2.w
                    val intervalContent = androidx.compose.foundation.lazy.q(latestContent)
                    val intervalState = androidx.compose.runtime.T_2(intervalContent, policy)
                    val provider = androidx.compose.foundation.lazy.r_2(intervalState, state, itemScope)
                    val providerState = androidx.compose.runtime.T_2(provider, policy)
                    itemProvider = androidx.compose.foundation.lazy.p_2(providerState)
                    composerImpl.d0(itemProvider)
                }
                val itemProviderProperty = itemProvider as P6.t_2<*>
                // dirty shifted right by 9 brings the vertical group into 0x70, so the semantic
                // holder f_2 is rebuilt when state or vertical is reported changed.
                val semanticBits = stateBits or ((dirty shr 9) and 0x70)
                val semanticStateChanged =
                    ((((semanticBits and 0xe) xor 6) > 4 && composerImpl.f(state)) || (semanticBits and 6) == 4)
                val semanticChanged =
                    ((((semanticBits and 0x70) xor 0x30) > 32 && composerImpl.g(vertical)) || (semanticBits and 0x30) == 32) or
                            semanticStateChanged
                var semanticHolder = composerImpl.I()
                if (semanticChanged || semanticHolder === empty) {
                    semanticHolder = androidx.compose.foundation.lazy.f_2(state, vertical)
                    composerImpl.d0(semanticHolder)
                }
                val semanticState = semanticHolder as androidx.compose.foundation.lazy.f_2
                // The coroutine scope holder is created once from u_2.G and never rebuilt, so the
                // same scope c is passed to every later measure policy.
                var scopeHolder = composerImpl.I()
                if (scopeHolder === empty) {
                    val compositionScope = u_2.G(composerImpl)
                    val holder = androidx.compose.runtime.G_2(compositionScope)
                    composerImpl.d0(holder)
                    scopeHolder = holder
                }
                val coroutineScope: A_2 = (scopeHolder as androidx.compose.runtime.G_2).c
                val graphicsContext = composerImpl.k(y1_2.e) as androidx.compose.ui.graphics.A_2
                val stickyEnabled = !(composerImpl.k(y1_2.t) as Boolean)
                val reverseBits = dirty and 0x1c00
                val shifted = dirty shr 6
                val shifted1 = dirty1 shl 21
                // measureBits gathers the groups the measure test needs into one word. state,
                // contentPadding, reverse and vertical keep their places in dirty. Shifting dirty
                // right by 6 puts itemCount at 0x70000 and horizontalAlignment at 0x380000.
                // Shifting dirty1 left by 21 puts verticalAlignment at 0x1c00000 and
                // horizontalArrangement at 0xe000000. verticalArrangement stays at 0x70000000.
                val measureBits = (dirty and 0xfff0) or (shifted and 0x70000) or (shifted and 0x380000) or
                        (shifted1 and 0x1c00000) or (shifted1 and 0xe000000) or (dirty and 0x70000000)
                val measureStateChanged =
                    ((((measureBits and 0x70) xor 0x30) > 32 && composerImpl.f(state)) || (measureBits and 0x30) == 32)
                val measureChanged =
                    ((((measureBits and 0x380) xor 0x180) > 256 && composerImpl.f(contentPadding)) || (measureBits and 0x180) == 256) or
                            measureStateChanged or
                            ((((measureBits and 0x1c00) xor 0xc00) > 2048 && composerImpl.g(reverse)) || (measureBits and 0xc00) == 2048) or
                            ((((0xe000 and measureBits) xor 0x6000) > 16384 && composerImpl.g(vertical)) || (measureBits and 0x6000) == 16384) or
                            ((((measureBits and 0x380000) xor 0x180000) > 1048576 && composerImpl.f(alignment)) || (measureBits and 0x180000) == 1048576) or
                            ((((0x1c00000 and measureBits) xor 0xc00000) > 8388608 && composerImpl.f(alignmentVertical)) || (measureBits and 0xc00000) == 8388608) or
                            ((((0xe000000 and measureBits) xor 0x6000000) > 67108864 && composerImpl.f(usedHorizontalArrangement)) || (0x6000000 and measureBits) == 67108864) or
                            ((((0x70000000 and measureBits) xor 0x30000000) > 536870912 && composerImpl.f(arrangement)) || (measureBits and 0x30000000) == 536870912) or
                            composerImpl.f(graphicsContext) or composerImpl.g(stickyEnabled)
                var measurePolicy = composerImpl.I()
                usedHorizontalAlignment = alignment
                usedVerticalArrangement = arrangement
                usedVerticalAlignment = alignmentVertical
                // measureChanged is joined with infix or, so each composer check on the
                // parameters, the graphics context and stickyEnabled runs every time. A true
                // result or an empty slot creates a new v_2 measure policy.
                if (measureChanged || measurePolicy === empty) {
                    val policy = v_2(
                        state, vertical, contentPadding, reverse, itemProviderProperty, arrangement,
                        usedHorizontalArrangement, stickyEnabled, itemCount, coroutineScope, graphicsContext,
                        alignment, alignmentVertical
                    )
                    composerImpl.d0(policy)
                    measurePolicy = policy
                }
                val measure = measurePolicy as (Any?, Any?) -> Any?
                val orientation = if (vertical) {
                    androidx.compose.foundation.gestures.q0_2.Vertical
                } else {
                    androidx.compose.foundation.gestures.q0_2.Horizontal
                }
                // The base layout modifier chains modifier with state.k and state.l and then
                // passes it with the item provider, semantic state, orientation, scrollEnabled and
                // reverse to Q_2.g.
                var layoutModifier = androidx.compose.foundation.lazy.layout.Q_2.g(
                    modifier.h(state.k).h(state.l), itemProviderProperty, semanticState, orientation, scrollEnabled, reverse
                )
                // Shifting dirty right by 18 brings the itemCount group into 0x70, so the bounds
                // holder g_2 is rebuilt when state or itemCount is reported changed.
                val boundsBits = stateBits or ((dirty shr 18) and 0x70)
                val boundsStateChanged =
                    ((((boundsBits and 0xe) xor 6) > 4 && composerImpl.f(state)) || (boundsBits and 6) == 4)
                val boundsChanged =
                    ((((boundsBits and 0x70) xor 0x30) > 32 && composerImpl.d(itemCount)) || (boundsBits and 0x30) == 32) or
                            boundsStateChanged
                var boundsHolder = composerImpl.I()
                if (boundsChanged || boundsHolder === empty) {
                    boundsHolder = androidx.compose.foundation.lazy.g_2(state, itemCount)
                    composerImpl.d0(boundsHolder)
                }
                val boundsState = boundsHolder as androidx.compose.foundation.lazy.g_2
                val layoutDirection = composerImpl.k(y1_2.l) as X.k_2
                val boundsModifierBits = 0x200 or reverseBits or (dirty and 0x380000)
                // With scrolling disabled, no bounds modifier is added. Each branch opens with T
                // under its own key and closes with q(false).
                if (!scrollEnabled) {
                    composerImpl.T(-1890658823)
                    composerImpl.q(false)
                } else {
                    composerImpl.T(-1890632411)
                    val boundsStateKeyChanged = composerImpl.f(boundsState)
                    val boundsInfo = state.n
                    val boundsModifierChanged = boundsStateKeyChanged or composerImpl.f(boundsInfo) or
                            // The reverse part of this test is true when the reverse group equals
                            // 2048, or when it exceeds 2048 after xor 0xc00 and g(reverse) returns
                            // true. Together with the checks on boundsState, boundsInfo, layout
                            // direction and orientation, it decides whether m_2 is rebuilt.
                            !((((boundsModifierBits and 0x1c00) xor 0xc00) <= 2048 || !composerImpl.g(reverse)) &&
                                    (boundsModifierBits and 0xc00) != 2048) or
                            composerImpl.f(layoutDirection) or composerImpl.f(orientation)
                    var boundsModifier = composerImpl.I()
                    if (boundsModifierChanged || boundsModifier === empty) {
                        val created = androidx.compose.foundation.lazy.layout.m_2(
                            boundsState, boundsInfo, reverse, layoutDirection, orientation
                        )
                        composerImpl.d0(created)
                        boundsModifier = created
                    }
                    layoutModifier = layoutModifier.h(boundsModifier as androidx.compose.foundation.lazy.layout.m_2)
                    composerImpl.q(false)
                }
                // The final call passes the item provider, the layout modifier (extended with
                // state.m.i and the result of q.n with the fling and scroll settings), state.o and
                // the measure policy to Q_2.a.
                androidx.compose.foundation.lazy.layout.Q_2.a(
                    itemProviderProperty,
                    androidx.compose.foundation.q.n(
                        layoutModifier.h(state.m.i), state, orientation, scrollEnabled, reverse, flingBehavior, state.f, composerImpl
                    ),
                    state.o,
                    measure,
                    composerImpl,
                    0,
                    0
                )
            }
            // When composerImpl.s() is non-null, its d field gets an s_2 holding the original
            // changed, changed1 and defaults together with the values used here. Within the body,
            // itemCount has already had its default applied and the four alignment and arrangement
            // values may be null.
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = androidx.compose.foundation.lazy.s_2(
                    modifier, state, contentPadding, reverse, vertical, flingBehavior, scrollEnabled, itemCount,
                    usedHorizontalAlignment, usedVerticalArrangement, usedVerticalAlignment, usedHorizontalArrangement,
                    content, changed, changed1, defaults
                )
            }
        }

        /**
         * entry is offered through three providers at once, as the lifecycle owner, as the
         * saved-state registry owner and through Q0.b_2.a.c. content runs inside a t_2 lambda
         * under the key -52928304, so it sees those values along with stateHolder. A restart
         * lambda u_2 is stored when a scope exists.
         */
        fun provideEntryOwners(
            entry: androidx.navigation.l_2,
            stateHolder: androidx.compose.runtime.saveable.g_2,
            content: (Any?, Any?) -> Any?,
            composer: androidx.compose.runtime.p_2,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.t_2
            composerImpl.V(-1579360880)
            u_2.b(
                arrayOf(
                    Q0.b_2.a.c(entry),
                    androidx.compose.ui.platform.LocalLifecycleOwner.provides(entry),
                    androidx.compose.ui.platform.LocalSavedStateRegistryOwner.provides(entry)
                ),
                androidx.compose.runtime.internal.e_2.b(
                    composerImpl, -52928304, androidx.navigation.compose.t_2(stateHolder, content, changed)
                ),
                composerImpl,
                56
            )
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = androidx.navigation.compose.u_2(entry, stateHolder, content, changed)
            }
        }

        fun saveableStateProvider(
            stateHolder: androidx.compose.runtime.saveable.g_2,
            content: (Any?, Any?) -> Any?,
            composer: androidx.compose.runtime.p_2,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.t_2
            composerImpl.V(1211832233)
            composerImpl.U(1729797275)
            // A missing owner throws IllegalStateException before any view model is requested.
            // Owners that are k_2 supply their own default creation extras; any other owner gets
            // P0.a_2.b.
            val owner: n0_2 = Q0.b_2.a(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = if (owner is androidx.lifecycle.k_2) owner.getDefaultViewModelCreationExtras() else P0.a_2.b
            composerImpl.U(-1566358618)
            val viewModel: h0_2 = P6.K_2.z(owner, androidx.navigation.compose.a_2::class, null, null, extras)
            composerImpl.q(false)
            // The two q(false) calls close the two groups opened with U above, in reverse order,
            // so the open and close calls stay balanced.
            composerImpl.q(false)
            val holderViewModel = viewModel as androidx.navigation.compose.a_2
            // Holding stateHolder through a WeakReference keeps the view model from preventing it
            // from being garbage collected.
            holderViewModel.c = WeakReference(stateHolder)
            // stateHolder.f receives the view model's b as its key, and changed keeps only its
            // 0x70 group with 0x208 added.
            stateHolder.f(holderViewModel.b, content, composerImpl, (changed and 0x70) or 0x208)
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = androidx.navigation.compose.v_2(stateHolder, content, changed)
            }
        }

        fun copyValueParameters(
            newValueParameterTypes: ArrayList<*>,
            oldValueParameters: List<*>,
            newOwner: kotlin.reflect.jvm.internal.impl.descriptors.b_2
        ): ArrayList<d0_2> {
            // zip stops at the shorter list, so three new types and two old parameters give two
            // copies.
            val pairs = newValueParameterTypes.zip(oldValueParameters)
            val copied = ArrayList<d0_2>(pairs.size)
            for (pair in pairs) {
                val type = pair.first as kotlin.reflect.jvm.internal.impl.types.E_2
                val oldParameter = pair.second as l0_2
                val oldImpl = oldParameter as d0_2
                val index = oldImpl.y
                val annotations = (oldParameter as T1.a_2).getAnnotations()
                val name = (oldParameter as kotlin.reflect.jvm.internal.impl.descriptors.impl.q).getName()
                val declaresDefault = oldImpl.X0()
                // A vararg element type is computed only for old parameters whose C is non-null.
                // It is derived from the new type through the builtins of newOwner, and every
                // other copy gets null.
                val varargElementType = if (oldImpl.C != null) l7.d_2.j(newOwner).h().f(type) else null
                val source = (oldParameter as kotlin.reflect.jvm.internal.impl.descriptors.impl.r_2).c()
                val isCrossinline = oldImpl.A
                val isNoinline = oldImpl.B
                // Each copy keeps the old index, annotations, name, default flag, source, A and B.
                // Only the owner and the type change, and the second argument is always null.
                copied.add(
                    d0_2(
                        newOwner, null, index, annotations, name, type, declaresDefault, isCrossinline, isNoinline,
                        varargElementType, source
                    )
                )
            }
            return copied
        }

        /**
         * Deletes a directory's contents depth first, recursing when metadata(child).b is true,
         * before deleting each child. The directory itself is kept. A directory that cannot be
         * listed because it is missing makes the call return quietly.
         */
        fun deleteRecursively(fileSystem: okio.s_2, directory: H_2) {
            val children = try {
                fileSystem.list(directory)
            } catch (e: FileNotFoundException) {
                return
            }
            // A failing child does not stop the loop. Every child is attempted, and only the first
            // IOException is thrown once the loop ends.
            var firstError: IOException? = null
            for (child in children) {
                try {
                    if (fileSystem.metadata(child).b) {
                        deleteRecursively(fileSystem, child)
                    }
                    fileSystem.delete(child)
                } catch (e: IOException) {
                    if (firstError == null) {
                        firstError = e
                    }
                }
            }
            val error = firstError
            if (error != null) {
                throw error
            }
        }

        fun equalsInt(first: Int, second: Int): Boolean {
            return first == second
        }

        /**
         * Produces a quoted-string style escape. Quote, apostrophe and backslash gain a backslash,
         * seven control values get their letter escapes, and any other value outside 32..126
         * becomes a backslash with three octal digits. Example: the bytes for A, then 10, then 0
         * give A\n\000.
         */
        fun escapeBytes(bytes: com.google.crypto.tink.shaded.protobuf.i): String {
            val builder = StringBuilder(bytes.size())
            for (index in 0 until bytes.size()) {
                val value = bytes.i(index).toInt()
                when (value) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        if (value >= 32 && value <= 126) {
                            builder.append(value.toChar())
                        } else {
                            // Octal escape of the byte
                            builder.append('\\')
                            // The digits come from bits 6-7, 3-5 and 0-2 of the value, each offset
                            // by 48. Example: value 200 yields 3, 1 and 0, written as \310.
                            builder.append((((value ushr 6) and 3) + 48).toChar())
                            builder.append((((value ushr 3) and 7) + 48).toChar())
                            builder.append(((value and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        /**
         * Returns null when nothing is found and also when the classifier found is not an f_2.
         */
        fun findClass(
            module: kotlin.reflect.jvm.internal.impl.descriptors.A_2,
            classId: i7.b_2
        ): kotlin.reflect.jvm.internal.impl.descriptors.f_2? {
            val classifier = findClassifier(module, classId)
            return classifier as? kotlin.reflect.jvm.internal.impl.descriptors.f_2
        }

        /**
         * The first segment is looked up in the package's member scope. Each following segment is
         * looked up in the e0() scope of the previous result. A miss, or a step that yields
         * something other than an f_2, returns null. Example: segments [Outer, Inner] succeed only
         * if Outer is an f_2 containing an f_2 named Inner. The list must not be empty, since
         * first() throws on an empty list.
         */
        fun findClassifier(
            module: kotlin.reflect.jvm.internal.impl.descriptors.A_2,
            classId: i7.b_2
        ): kotlin.reflect.jvm.internal.impl.descriptors.i? {
            androidx.work.x_2.u(module.n0(kotlin.reflect.jvm.internal.impl.resolve.p_2.a))
            val packageFqName = classId.g()
            val packageView = module.C0(packageFqName)
            val segments = classId.h().a.e()
            val memberScope = (packageView as D_2).z
            val topLevelName = segments.first() as i7.f_2
            val location = Y6.b_2.FROM_DESERIALIZATION
            var result: kotlin.reflect.jvm.internal.impl.descriptors.i = memberScope.b(topLevelName, location) ?: return null
            // Walk down the nested class names
            for (name in segments.subList(1, segments.size)) {
                if (result !is kotlin.reflect.jvm.internal.impl.descriptors.f_2) {
                    return null
                }
                val scope = result.e0()
                val nested = scope.b(name as i7.f_2, location)
                result = (nested as? kotlin.reflect.jvm.internal.impl.descriptors.f_2) ?: return null
            }
            return result
        }

        /**
         * When lookup fails, notFoundClasses.a receives classId and a list built by applying
         * t_2.INSTANCE repeatedly from classId until it returns null, with each element mapped by
         * u_2.INSTANCE.
         */
        fun findClassOrNotFound(
            module: kotlin.reflect.jvm.internal.impl.descriptors.A_2,
            classId: i7.b_2,
            notFoundClasses: kotlin.reflect.jvm.internal.impl.descriptors.G_2
        ): kotlin.reflect.jvm.internal.impl.descriptors.f_2 {
            val found = findClass(module, classId)
            if (found != null) {
                return found
            }
            return notFoundClasses.a(
                classId,
                generateSequence(classId, kotlin.reflect.jvm.internal.impl.descriptors.t_2.INSTANCE)
                    .map(kotlin.reflect.jvm.internal.impl.descriptors.u_2.INSTANCE)
                    .toList()
            )
        }

        fun unsupportedSaveMessage(value: Any?): String {
            return "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
        }

        /**
         * -2 (WRAP_CONTENT) returns b_2.x immediately. Otherwise the layout param minus padding is
         * used if positive, then the measured view size minus padding. Example: param -1
         * (MATCH_PARENT), view 300 and padding 20 give a_2(280). When both are no larger than the
         * padding, the result is null.
         */
        fun dimensionOf(paramSize: Int, viewSize: Int, paddingSize: Int): J_2? {
            if (paramSize == -2) {
                return coil.size.b_2.x
            }
            val insetParamSize = paramSize - paddingSize
            if (insetParamSize > 0) {
                return coil.size.a_2(insetParamSize)
            }
            val insetViewSize = viewSize - paddingSize
            if (insetViewSize > 0) {
                return coil.size.a_2(insetViewSize)
            }
            return null
        }

        fun resolveDrawableValue(phoneFocusDrawable: N1.a_2): Int {
            return E3.e_2().l(phoneFocusDrawable) as Int
        }

        /**
         * Reflectively calls the static getEmojiConsistencySet, which is why invoke receives null.
         * Any failure, such as a missing class or method, yields an empty set. A null result, or
         * any element that is not an IntArray, also gives an empty set, so callers get either a
         * set of IntArrays only or an empty one.
         */
        fun emojiConsistencySet(): Set<*> {
            try {
                val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
                    .invoke(null)
                    ?: return Collections.emptySet<Any>()
                val set = result as Set<*>
                for (item in set) {
                    if (item !is IntArray) {
                        return Collections.emptySet<Any>()
                    }
                }
                return set
            } catch (e: Throwable) {
                return Collections.emptySet<Any>()
            }
        }

        /**
         * True only when node.v is set and either there is no parent, the parent's v is null, or
         * node.Q.b is true.
         */
        fun isLayoutRootNode(node: androidx.compose.ui.node.O_2): Boolean {
            if (node.v != null) {
                val parent = node.s()
                if (parent?.v == null || node.Q.b) {
                    return true
                }
            }
            return false
        }

        /**
         * Uses the first supertype that builtins.i.x rejects and whose classifier passes
         * resolve.f_2.n with 1 or 3. That class's j0() is returned if it is a k0_2; otherwise the
         * search repeats from that class upward. It returns null once no such supertype is found.
         */
        fun parentStaticScope(classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.f_2): k0_2? {
            var superClass: kotlin.reflect.jvm.internal.impl.descriptors.f_2? = null
            for (supertype in classDescriptor.g().g0().d()) {
                val type = supertype as kotlin.reflect.jvm.internal.impl.types.E_2
                if (kotlin.reflect.jvm.internal.impl.builtins.i.x(type)) {
                    continue
                }
                val classifier = type.g0().c()
                if (kotlin.reflect.jvm.internal.impl.resolve.f_2.n(classifier, 1) ||
                    kotlin.reflect.jvm.internal.impl.resolve.f_2.n(classifier, 3)
                ) {
                    superClass = classifier as kotlin.reflect.jvm.internal.impl.descriptors.f_2
                    break
                }
            }
            if (superClass == null) {
                return null
            }
            val staticScope = superClass.j0()
            return (staticScope as? k0_2) ?: parentStaticScope(superClass)
        }

        /**
         * Bit 0x100 returns the inline F, and bit 0x200 resolves G through typeTable. With neither
         * bit set, there is no linked type and the result is null.
         */
        fun optionalLinkedType(type: Q_2, typeTable: androidx.compose.ui.text.platform.h_2): Q_2? {
            val flags = type.v
            return if ((flags and 0x100) == 256) type.F else if ((flags and 0x200) == 512) typeTable.B(type.G) else null
        }

        /**
         * The holder is created on first request and stored as a view tag, so later calls on the
         * same view return that same instance.
         */
        fun viewTagHolder(view: View): C0.b_2 {
            var holder = view.getTag(2131362401) as C0.b_2?
            if (holder == null) {
                holder = C0.b_2()
                view.setTag(2131362401, holder)
            }
            return holder
        }

        fun parseHeaderValues(text: String?): List<*> {
            if (text == null) {
                return emptyList<Any>()
            }
            // Both lists are lazy, so no list is allocated until something is added, and an item
            // without parameters gets emptyList().
            val items = lazy(LazyThreadSafetyMode.NONE) { ArrayList<io.ktor.http.k_2>() }
            var start = 0
            while (start <= text.lastIndex) {
                val parameters = lazy(LazyThreadSafetyMode.NONE) { ArrayList<io.ktor.http.l_2>() }
                var valueEnd: Int? = null
                var position = start
                scan@ while (true) {
                    if (position <= text.lastIndex) {
                        val ch = text[position]
                        if (ch != ',') {
                            if (ch == ';') {
                                // The value ends at the first semicolon; later semicolons only
                                // start further parameters.
                                if (valueEnd == null) {
                                    valueEnd = position
                                }
                                position++
                                var cursor = position
                                while (true) {
                                    if (cursor > text.lastIndex) {
                                        // A parameter name running to the end of the text is added
                                        // with an empty value.
                                        addParameter(parameters, text, position, cursor, "")
                                        break
                                    }
                                    val paramCh = text[cursor]
                                    if (paramCh == '=') {
                                        val valueStart = cursor + 1
                                        val parsed: Pair<Int, String>
                                        // An equals sign at the very end gives an empty value. An
                                        // unquoted value runs to the next semicolon or comma and
                                        // is trimmed.
                                        if (text.length == valueStart) {
                                            parsed = Pair(valueStart, "")
                                        } else if (text[valueStart] != '"') {
                                            var end = valueStart
                                            while (end <= text.lastIndex) {
                                                val c = text[end]
                                                if (c == ';' || c == ',') {
                                                    break
                                                }
                                                end++
                                            }
                                            parsed = Pair(end, trimmedSubstring(text, valueStart, end))
                                        } else {
                                            // Quoted value
                                            var index = cursor + 2
                                            // Reading starts after the opening quote. A closing
                                            // quote counts only when followed by optional spaces
                                            // and then the end of the text or a semicolon. If none
                                            // is found, the value is the opening quote plus the
                                            // rest of the text.
                                            val builder = StringBuilder()
                                            var quoted: Pair<Int, String>? = null
                                            while (index <= text.lastIndex) {
                                                val c = text[index]
                                                if (c == '"') {
                                                    val closeEnd = index + 1
                                                    var after = closeEnd
                                                    while (after < text.length && text[after] == ' ') {
                                                        after++
                                                    }
                                                    if (after == text.length || text[after] == ';') {
                                                        quoted = Pair(closeEnd, builder.toString())
                                                        break
                                                    }
                                                }
                                                if (c == '\\' && index < text.lastIndex - 2) {
                                                    builder.append(text[index + 1])
                                                    index += 2
                                                    continue
                                                }
                                                builder.append(c)
                                                index++
                                            }
                                            parsed = quoted ?: Pair(index, "\"" + builder.toString())
                                        }
                                        addParameter(parameters, text, position, cursor, parsed.second)
                                        // The scan continues right after the parameter value, so a
                                        // following comma or semicolon is handled by the outer
                                        // loop.
                                        position = parsed.first
                                        continue@scan
                                    }
                                    if (paramCh == ';' || paramCh == ',') {
                                        addParameter(parameters, text, position, cursor, "")
                                        break
                                    }
                                    cursor++
                                }
                                position = cursor
                                continue@scan
                            }
                            position++
                            continue@scan
                        }
                        // A comma closes the current item. Its value runs from start to the first
                        // semicolon, or to the comma when there was none.
                        items.value.add(
                            io.ktor.http.k_2(
                                trimmedSubstring(text, start, valueEnd ?: position),
                                if (parameters.isInitialized()) parameters.value else emptyList()
                            )
                        )
                        position++
                    } else {
                        // At the end of the text the last item is added the same way, and start
                        // then moves past the last index, which ends the outer loop.
                        items.value.add(
                            io.ktor.http.k_2(
                                trimmedSubstring(text, start, valueEnd ?: position),
                                if (parameters.isInitialized()) parameters.value else emptyList()
                            )
                        )
                    }
                    start = position
                    break
                }
            }
            return if (items.isInitialized()) items.value else emptyList<Any>()
        }

        /**
         * Resolves width and then height through dimensionOf, returning null as soon as either
         * fails. A view without layout params counts as -1. Padding is subtracted only when
         * viewTarget.b is true. Example: width param 100 with 10 px padding on each side gives 80.
         */
        fun viewSizeOf(target: coil.size.j_2): coil.size.f_2? {
            val viewTarget = target as coil.size.e_2
            val layoutParams = viewTarget.a.layoutParams
            val widthParam = layoutParams?.width ?: -1
            val view = viewTarget.a
            val width = view.width
            val horizontalPadding = if (viewTarget.b) view.paddingLeft + view.paddingRight else 0
            val resolvedWidth = dimensionOf(widthParam, width, horizontalPadding) ?: return null
            val heightView = viewTarget.a
            val heightParam = heightView.layoutParams?.height ?: -1
            val height = heightView.height
            val verticalPadding = if (viewTarget.b) heightView.paddingTop + heightView.paddingBottom else 0
            val resolvedHeight = dimensionOf(heightParam, height, verticalPadding) ?: return null
            return coil.size.f_2(resolvedWidth, resolvedHeight)
        }

        fun addParameter(
            parameters: Lazy<ArrayList<io.ktor.http.l_2>>,
            text: String,
            start: Int,
            end: Int,
            value: String
        ) {
            val name = trimmedSubstring(text, start, end)
            // A parameter with a blank name, such as =x, is dropped, and the lazy parameter list
            // stays unallocated unless something is added.
            if (name.length == 0) {
                return
            }
            parameters.value.add(io.ktor.http.l_2(name, value))
        }

        @Throws(IOException::class)
        fun readAllBytes(stream: InputStream): ByteArray {
            val output = ByteArrayOutputStream(Math.max(8192, stream.available()))
            val buffer = ByteArray(8192)
            var read = stream.read(buffer)
            while (read >= 0) {
                output.write(buffer, 0, read)
                read = stream.read(buffer)
            }
            return output.toByteArray()
        }
    }




    fun enqueue(request: androidx.work.s_2) {
        val requests = Collections.singletonList(request)
        // The cast requires the subclass to be a p1.i; any other instance throws
        // ClassCastException before the request is enqueued.
        val workManager = this as p1.i
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        p1.e_2(workManager, null, 2, requests).T()
    }

    abstract fun measureContent(scope: E3.v_2, l: Float, r: Float)
}
