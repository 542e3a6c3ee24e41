/*
 * kotlin-reflect's own helpers as R8 merged them into M (see M.kt), under its shrunk names: a group
 * maps Kotlin types and class descriptors to JVM internal names, with g as the recursive entry point
 * that uses b for class names; another group replaces type projections with captured ones, where k
 * applies c to each argument and parameter pair; i derives a name by removing a prefix. The served
 * kotlin-reflect holds them, and nothing in the app calls them.
 */

package kotlin.reflect.jvm.internal.impl.load.java

import branching.NoBranchMatchedException
import callbacks.TypeWriteCallback
import descriptorutil.DescriptorNames
import errortypes.ErrorDescriptors
import jvmtypes.JvmClassRef
import jvmtypes.JvmPrimitive
import kotlin.reflect.jvm.internal.impl.descriptors.H_2
import kotlin.reflect.jvm.internal.impl.descriptors.d0_2
import kotlin.reflect.jvm.internal.impl.descriptors.e0_2
import kotlin.reflect.jvm.internal.impl.descriptors.f_2
import kotlin.reflect.jvm.internal.impl.descriptors.i0_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.I_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.A_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.l_2
import kotlin.reflect.jvm.internal.impl.types.D_2
import kotlin.reflect.jvm.internal.impl.types.E_2
import kotlin.reflect.jvm.internal.impl.types.X_2
import kotlin.reflect.jvm.internal.impl.types.c0_2
import kotlin.reflect.jvm.internal.impl.types.j0_2
import kotlin.reflect.jvm.internal.impl.types.l0_2
import kotlin.reflect.jvm.internal.impl.types.o0_2
import kotlin.reflect.jvm.internal.impl.types.t0_2
import kotlin.reflect.jvm.internal.impl.types.z_2
import names.Name
import names.ReservedNames
import storage.LockingStorage
import typewriters.TypeWriters

/**
 * Builds a slash-separated internal name: a class in a package H_2 gives the package path with
 * dots turned to slashes, then '/' and the class name, and a nested class recurses into its
 * container class and appends '$'. For example, Inner inside Outer in package a.b gives
 * "a/b/Outer$Inner". Any other kind of container throws IllegalArgumentException.
 */
fun b(
    klass: f_2,
    typeMappingConfiguration: l_2
): String {
    val container = klass.i_3()
    // A null or special name is replaced by ReservedNames.NO_NAME_PROVIDED, so the result never
    // contains a special name.
    val name = klass.getName().let { if (it == null || it.isSpecial) ReservedNames.NO_NAME_PROVIDED else it }
    val className = name.asString()

    if (container is H_2) {
        val fqn = (container as kotlin.reflect.jvm.internal.impl.descriptors.impl.K_2).x
        // A root package gives the bare class name with no leading slash.
        return if (fqn.isRoot()) className else (fqn.asString().replace('.', '/') + '/' + className)
    }

    val containerClass = container as? f_2 ?: throw IllegalArgumentException("Unexpected container: $container for $klass")

    // typeMappingConfiguration is only passed down the recursion.
    return b(containerClass, typeMappingConfiguration) + '$' + className
}

/**
 * Returns the projection unchanged when there is no type parameter or its kind a() is 1. When the
 * parameter's X() equals the projection kind, a projection with c() true becomes kind 1 over a
 * lazily built type without locking, and one with c() false becomes l0_2 of its own type. Every
 * other case becomes kind 1 over a captured type.
 */
fun c(
    projection: j0_2,
    typeParameter: e0_2?
): j0_2 {
    if (typeParameter == null || projection.a() == 1) {
        return projection
    }
    if (typeParameter.X() == projection.a()) {
        return if (projection.c()) {
            val storageManager = LockingStorage.NO_LOCKS
            l0_2(
                1,
                kotlin.reflect.jvm.internal.impl.types.K_2(
                    storageManager,
                    kotlin.reflect.jvm.internal.impl.resolve.calls.inference.d_2(projection)
                )
            )
        } else l0_2(projection.getType())
    }
    val capturedConstructor = kotlin.reflect.jvm.internal.impl.resolve.calls.inference.c_2(projection)
    return l0_2(
        1,
        kotlin.reflect.jvm.internal.impl.resolve.calls.inference.a_2(projection, capturedConstructor, false, X_2.Empty)
    )
}

/**
 * Gives null when c accepts the descriptor, and a() otherwise.
 */
fun kotlin.reflect.jvm.internal.impl.util.g_2.f(
    functionDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.w_2
): String? = if (this.c(functionDescriptor)) null else this.a()

/**
 * Maps a Kotlin type to a JVM type object and reports class-level results to writeGenericType
 * along the way. Primitives, primitive arrays and mapped built-ins return early. Intersection
 * types, inline class underlying types, array members and type parameter bounds are handled by
 * recursion.
 */
fun g(
    kotlinType: E_2,
    mode: A_2,
    writeGenericType: TypeWriteCallback
): Any {
    val configuration = l_2.d

    if (com.bumptech.glide.c_2.u0(kotlinType)) {
        // a suspend function type is mapped as the plain function type that also takes a continuation
        com.bumptech.glide.c_2.u0(kotlinType)
        val builtIns = b_2.j(kotlinType)
        val annotations = kotlinType.getAnnotations()
        val receiverType = com.bumptech.glide.c_2.n0(kotlinType)
        val contextReceiverTypes = com.bumptech.glide.c_2.i0(kotlinType)
        val parameterTypes = com.bumptech.glide.c_2.p0(kotlinType).map { (it as j0_2).getType() }
        val emptyAttributes = X_2.Empty
        val continuationConstructor = kotlin.reflect.jvm.internal.impl.builtins.q.a.t()
        com.bumptech.glide.c_2.s0(kotlinType)
        val returnType = (kotlinType.O().last() as j0_2).getType()
        val continuationType = kotlin.reflect.jvm.internal.impl.types.I_2.d(
            continuationConstructor,
            com.bumptech.glide.c_2.v0(b_2.c(returnType)),
            emptyAttributes,
            false
        )
        // The continuation type is appended after the original parameter types, so it becomes the
        // last parameter of the rewritten function type, and the result is nullable Any from the
        // same built-ins. Nullability is copied over by B0_3(kotlinType.h0()).
        val functionParameterTypes = parameterTypes + continuationType
        val nullableAnyType = b_2.j(kotlinType).o()
        return g(
            com.bumptech.glide.c_2.Z(
                builtIns,
                annotations,
                receiverType,
                contextReceiverTypes,
                functionParameterTypes,
                nullableAnyType,
                false
            ).B0_3(kotlinType.h0()),
            mode,
            writeGenericType
        )
    }

    // Falls back from I_2.h to the S of the flexible form when I_2.h gives null, and otherwise
    // asserts I_2.h with !!.
    var simpleType = I_2.h(kotlinType)
    if (simpleType == null) {
        val flexibleType = I_2.f(kotlinType)
        simpleType = if (flexibleType != null) {
            I_2.S(flexibleType) ?: I_2.h(kotlinType)!!
        } else {
            I_2.h(kotlinType)!!
        }
    }
    val typeConstructor = I_2.e0(simpleType)
    var knownJvmType: Any? = null
    if (I_2.D(typeConstructor)) {
        require(typeConstructor is c0_2) {
            "ClassicTypeSystemContext couldn't handle: $typeConstructor, ${typeConstructor::class}"
        }
        val primitiveType = kotlin.reflect.jvm.internal.impl.builtins.i.t(typeConstructor.c() as f_2)
        if (primitiveType != null) {
            // The primitive's ordinal picks one of eight q values in order, and any other ordinal
            // throws NoBranchMatchedException.
            val jvmPrimitiveType = when (primitiveType.ordinal) {
                0 -> kotlin.reflect.jvm.internal.impl.load.kotlin.q.a
                1 -> kotlin.reflect.jvm.internal.impl.load.kotlin.q.b
                2 -> kotlin.reflect.jvm.internal.impl.load.kotlin.q.c
                3 -> kotlin.reflect.jvm.internal.impl.load.kotlin.q.d
                4 -> kotlin.reflect.jvm.internal.impl.load.kotlin.q.e
                5 -> kotlin.reflect.jvm.internal.impl.load.kotlin.q.f
                6 -> kotlin.reflect.jvm.internal.impl.load.kotlin.q.g
                7 -> kotlin.reflect.jvm.internal.impl.load.kotlin.q.h
                else -> throw NoBranchMatchedException()
            }
            val preserveNullability = I_2.N(kotlinType) || I_2.z(kotlinType, G_2.p)
            knownJvmType = b_2.d(jvmPrimitiveType, preserveNullability)
        } else {
            val primitiveArrayType = kotlin.reflect.jvm.internal.impl.builtins.i.r(typeConstructor.c() as f_2)
            if (primitiveArrayType != null) {
                val elementType = JvmPrimitive.byPrimitiveType[primitiveArrayType] as JvmPrimitive?
                    ?: run {
                        JvmPrimitive.reportNull(4)
                        throw NullPointerException()
                    }
                // The array descriptor is "[" followed by the element's descriptor, so an element
                // descriptor of "I" gives "[I".
                knownJvmType = l_2.a("[" + elementType.getDesc())
            } else {
                val declaration = typeConstructor.c()
                if (declaration != null && kotlin.reflect.jvm.internal.impl.builtins.i.H(declaration)) {
                    val fqName = DescriptorNames.fqNameOf(typeConstructor.c() as f_2)
                    val classId = kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.f(fqName)
                    if (classId != null) {
                        // The class is mapped when mode.g is set, or when no entry of d_2.n has
                        // this classId as its a.
                        val mapped = mode.g || kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.n.none {
                            (it as kotlin.reflect.jvm.internal.impl.builtins.jvm.c_2).a == classId
                        }
                        if (mapped) {
                            knownJvmType = l_2.c(JvmClassRef.byClassId(classId).getInternalName())
                        }
                    }
                }
            }
        }
    }
    if (knownJvmType != null) {
        // Primitives and mapped classes stop here, with writeGenericType called once for this type
        // and no recursion.
        val type = b_2.d(knownJvmType, mode.a)
        writeGenericType.invoke(kotlinType, type, mode)
        return type
    }

    val constructor = kotlinType.g0()
    // When the constructor is D_2, its direct supertype a is mapped in its place, and when a is
    // null this is an AssertionError listing the members of b.
    if (constructor is D_2) {
        val directSupertype = constructor.a
            ?: throw AssertionError("There should be no intersection type in existing descriptors, but found: " + constructor.b.joinToString())
        return g(b_2.w(directSupertype), mode, writeGenericType)
    }

    val descriptor = constructor.c() ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")

    // An error descriptor maps to the fixed name error/NonExistentClass and skips
    // writeGenericType.
    if (ErrorDescriptors.isError(descriptor)) {
        val errorType = l_2.c("error/NonExistentClass")
        descriptor as f_2
        return errorType
    }

    val isClass = descriptor is f_2
    val isForAnnotationParameter = mode.c
    if (isClass && kotlin.reflect.jvm.internal.impl.builtins.i.y(kotlinType)) {
        // Array types need exactly one argument, or this throws UnsupportedOperationException.
        if (kotlinType.O().size != 1) {
            throw UnsupportedOperationException("arrays must have one type argument")
        }
        val memberProjection = kotlinType.O()[0] as j0_2
        val memberType = memberProjection.getType()
        // A member projection of kind 2 maps to java/lang/Object without recursion. Any other kind
        // recurses with a mode chosen from the projection kind: i, h or f, each falling back to
        // the current mode when null. For annotation parameters the mode is left unchanged.
        val componentType: Any = if (memberProjection.a() == 2) {
            l_2.c("java/lang/Object")
        } else {
            val projectionKind = memberProjection.a()
            val memberMode = if (!isForAnnotationParameter) {
                when (androidx.compose.animation.core.g_2.f(projectionKind)) {
                    0 -> mode.i ?: mode
                    1 -> mode.h ?: mode
                    else -> mode.f ?: mode
                }
            } else {
                mode
            }
            g(memberType, memberMode, writeGenericType)
        }
        // componentType must be a q here, because the result is "[" plus its descriptor.
        return l_2.a("[" + l_2.d(componentType as kotlin.reflect.jvm.internal.impl.load.kotlin.q))
    }

    if (isClass) {
        // A class accepted by j_2.b, with mode.b unset, is replaced by its underlying type from
        // c_2.d when that is not null.
        if (kotlin.reflect.jvm.internal.impl.resolve.j_2.b(descriptor) && !mode.b) {
            val underlyingType = kotlin.reflect.jvm.internal.impl.types.c_2.d(kotlinType, HashSet()) as E_2?
            if (underlyingType != null) {
                return g(
                    underlyingType,
                    A_2(mode.a, true, mode.c, mode.d, mode.e, mode.f, mode.g, mode.h, mode.i, false, 512),
                    writeGenericType
                )
            }
        }
        // For annotation parameters, a class that matches o_2.P maps to java/lang/Class.
        val classType = if (isForAnnotationParameter &&
            kotlin.reflect.jvm.internal.impl.builtins.i.b(descriptor as f_2, kotlin.reflect.jvm.internal.impl.builtins.o_2.P)
        ) {
            l_2.c("java/lang/Class")
        } else {
            var enumClassIfEnumEntry = descriptor as f_2
            enumClassIfEnumEntry.a()
            // an enum entry is mapped to its enum class
            if (enumClassIfEnumEntry.w() == 4) {
                enumClassIfEnumEntry = enumClassIfEnumEntry.i_3() as f_2
            }
            l_2.c(b(enumClassIfEnumEntry.a(), configuration))
        }
        // writeGenericType is called with the final class type, before returning, so the generic
        // signature matches the erased name.
        writeGenericType.invoke(kotlinType, classType, mode)
        return classType
    }

    // A type parameter maps to its upper bound from b_2.o, made nullable when the type's h0()
    // holds. TypeWriters.doNothing is passed, so the bound's own classes are not reported.
    if (descriptor is e0_2) {
        val upperBound = b_2.o(descriptor)
        return g(
            if (kotlinType.h0()) t0_2.h(upperBound, true) else upperBound,
            mode,
            TypeWriters.doNothing
        )
    }

    // Only a d0_2 descriptor whose mode.j is set goes further, by mapping the result of Y0();
    // everything else throws UnsupportedOperationException.
    if (descriptor !is d0_2 || !mode.j) {
        throw UnsupportedOperationException("Unknown type $kotlinType")
    }
    return g(
        (descriptor as kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.L_2).Y0(),
        mode,
        writeGenericType
    )
}

/**
 * Returns null for special names, for names that do not start with oldPrefix, and for names equal
 * to oldPrefix. It also returns null when the character right after the prefix is a lowercase a to
 * z, so with prefix "get", "getter" is rejected and "getFoo" passes.
 */
fun i(
    name: Name,
    oldPrefix: String,
    newPrefix: String?,
    mask: Int
): Name? {
    // bit 4 of the mask turns prefix removal on, bit 8 drops the new prefix
    val withoutPrefix = (mask and 4) != 0
    // A replacement prefix wins over the mask's removal bit, and the name is rebuilt as that
    // prefix plus the rest.
    val replacementPrefix = if ((mask and 8) != 0) null else newPrefix

    if (name.isSpecial)
        return null

    val nameAsString = name.asString()
    if (!nameAsString.startsWith(oldPrefix) || nameAsString.length == oldPrefix.length) {
        return null
    }
    if (nameAsString[oldPrefix.length] - 'a' in 0..'z' - 'a') {
        return null
    }
    if (replacementPrefix != null) {
        return Name.identifier(replacementPrefix + nameAsString.substring(oldPrefix.length))
    }
    // Without the removal bit and without a replacement, the original name is returned unchanged.
    if (!withoutPrefix) {
        return name
    }

    var originalName = nameAsString.substring(oldPrefix.length)
    // When the first two characters pass q, the first index that fails q splits the name: the
    // characters before that index minus one go through w, and the rest is kept. For example, a
    // first failure at index 3 sends the first two characters to w and keeps index 2 onward. If no
    // index fails, the whole rest goes through w.
    if (originalName.isNotEmpty() && i0_2.q(0, originalName)) {
        if (originalName.length != 1 && i0_2.q(1, originalName)) {
            val firstDecapitalizedLetterIndex = (0..originalName.length - 1).firstOrNull { !i0_2.q(it, originalName) }
            originalName = if (firstDecapitalizedLetterIndex != null) {
                val acronymEnd = firstDecapitalizedLetterIndex - 1
                i0_2.w(originalName.substring(0, acronymEnd)) + originalName.substring(acronymEnd)
            } else {
                i0_2.w(originalName)
            }
        } else if (originalName.isNotEmpty()) {
            // Reached when only the first character passes q, or the rest is one character long.
            // An uppercase A to Z first letter is lowered, so "Foo" becomes "foo".
            val first = originalName[0]
            if (first in 'A'..'Z') {
                originalName = Character.toLowerCase(first) + originalName.substring(1)
            }
        }
    }

    // Verify the given name is a valid identifier
    return if (Name.isValidIdentifier(originalName)) Name.identifier(originalName) else null
}

/**
 * For a z_2, each argument is captured against its parameter through c, and a new z_2 is built
 * with the same parameters. zip stops at the shorter list, so any extra arguments are dropped. Any
 * other substitution is wrapped in e_2.
 */
fun k(substitution: o0_2): o0_2 {
    return if (substitution is z_2) {
        val arguments = substitution.c
        val parameters = substitution.b
        val capturedProjections = arguments.zip(parameters)
            .map { (projection, parameter) -> c(projection, parameter) }
        z_2(
            parameters,
            capturedProjections.toTypedArray(),
            true
        )
    } else {
        kotlin.reflect.jvm.internal.impl.resolve.calls.inference.e_2(substitution, true)
    }
}
