/*
 * Groups helpers that share no state: serializer factories for arrays, lists and nullable values,
 * a Compose button that enables itself after a delay, and readers for color state lists and
 * drawables from styled attribute arrays. It also holds reflection bridges from Kotlin properties,
 * functions and types to their Java counterparts. Finally, approximateCapturedTypes turns a type
 * containing captured projections into a lower and an upper bound. It recurses through flexible
 * ends and type arguments, then hands each bound's argument list to buildProjectedType, which maps
 * every argument to a projection and rebuilds the type.
 */
package app.ride.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.TintTypedArray
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.meter.selectTariff
import app.model.ConnectionState
import app.model.RideType
import app.model.TripState
import app.model.BufferedPriceSetting
import app.model.DriveState
import app.model.LockSetting
import app.model.OccupiedCount
import app.model.RidesCount
import app.model.SettingBase
import app.model.StartTime
import app.model.StoredOccupied
import app.model.StoredTotal
import app.model.Tariff
import app.model.TotalSetting
import app.model.TourStateSetting
import app.permissions.AppState
import app.permissions.TaxiAppState
import app.state.notifyRideStarted
import app.ui.button.ActionButton
import app.util.nowMillis
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.javaType as stdlibJavaType
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.asKCallableImpl
import kotlin.reflect.jvm.internal.asKPropertyImpl
import kotlinx.coroutines.delay
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.ReferenceArraySerializer
import org.jetbrains.kotlin.builtins.KotlinBuiltIns
import org.jetbrains.kotlin.metadata.ProtoBuf
import org.jetbrains.kotlin.metadata.deserialization.VersionRequirementTable
import org.jetbrains.kotlin.resolve.calls.inference.CapturedTypeConstructor
import org.jetbrains.kotlin.resolve.descriptorUtil.builtIns
import org.jetbrains.kotlin.types.KotlinType
import org.jetbrains.kotlin.types.KotlinTypeFactory
import org.jetbrains.kotlin.types.TypeProjectionImpl
import org.jetbrains.kotlin.types.TypeSubstitutor
import org.jetbrains.kotlin.types.TypeUtils
import org.jetbrains.kotlin.types.Variance
import org.jetbrains.kotlin.types.checker.KotlinTypeChecker
import org.jetbrains.kotlin.types.inheritEnhancement
import org.jetbrains.kotlin.types.isFlexible
import org.jetbrains.kotlin.types.lowerIfFlexible
import org.jetbrains.kotlin.types.replace
import org.jetbrains.kotlin.types.typeUtil.builtIns
import typesystem.ApproximationBounds
import org.jetbrains.kotlin.types.typesApproximation.TypeArgument
import org.jetbrains.kotlin.types.upperIfFlexible

/**
 * The single class kClass fills both type parameters, so the array's element type and the
 * serialized element type are the same.
 */
fun <T : Any> createArraySerializer(kClass: KClass<T>, elementSerializer: KSerializer<T>): ReferenceArraySerializer<T, T> =
    ReferenceArraySerializer(kClass, elementSerializer)

fun <T : Any> createListSerializer(elementSerializer: KSerializer<T>): ArrayListSerializer<T> =
    ArrayListSerializer(elementSerializer)

// The button only becomes enabled one second after it is first shown.
@Composable
fun RejectDelayedButton(onClick: () -> Unit) {
    // Kept across recompositions by remember, and false at first, so the first frames show the
    // button disabled.
    var ready by remember { mutableStateOf(false) }
    // Keyed on Unit, the effect starts once when the composable enters composition, so later
    // recompositions do not restart the delay.
    LaunchedEffect(Unit) {
        delay(1000)
        ready = true
    }

    // Setting ready triggers a recomposition that passes enabled = true, while onClick is
    // forwarded unchanged.
    ActionButton(
        label = "Senere...", onClick = onClick, enabled = ready
    )
}

fun approximateCapturedTypes(type: KotlinType): ApproximationBounds<KotlinType> {
    // Both ends of a flexible type are approximated separately, then their lower results and their
    // upper results are recombined into new flexible types that keep the enhancement of the
    // original.
    if (type.isFlexible()) {
        val lower = approximateCapturedTypes(type.lowerIfFlexible())
        val upper = approximateCapturedTypes(type.upperIfFlexible())

        return ApproximationBounds(
            KotlinTypeFactory.flexibleType(lower.lower.lowerIfFlexible(), upper.lower.upperIfFlexible())
                .inheritEnhancement(type),
            KotlinTypeFactory.flexibleType(lower.upper.lowerIfFlexible(), upper.upper.upperIfFlexible())
                .inheritEnhancement(type)
        )
    }

    val constructor = type.constructor
    // A captured in-projection such as a capture of in String is bounded by String below and Any?
    // above, and a captured out String by Nothing below and String above. A nullable capture makes
    // String or Nothing nullable too.
    if (type.constructor is CapturedTypeConstructor) {
        val projection = (constructor as CapturedTypeConstructor).projection
        val lowerType = if (type.isMarkedNullable) TypeUtils.makeNullableAsSpecified(projection.type, true) else projection.type

        when (projection.projectionKind) {
            Variance.IN_VARIANCE -> {
                val upperType = type.builtIns.nullableAnyType
                return ApproximationBounds(lowerType, upperType)
            }
            Variance.OUT_VARIANCE -> {
                val lower = TypeUtils.makeNullableAsSpecified(type.builtIns.nothingType, type.isMarkedNullable)
                return ApproximationBounds(lower, lowerType)
            }
            else -> throw AssertionError("Only nontrivial projections should have been captured, not: $projection")
        }
    }

    // With no arguments, or with an argument count that differs from the constructor's parameters,
    // no pairwise walk is possible, so the type is its own lower and upper bound.
    if (type.arguments.isEmpty() || type.arguments.size != constructor.parameters.size) {
        return ApproximationBounds(type, type)
    }

    val lowerArguments = arrayListOf<TypeArgument>()
    val upperArguments = arrayListOf<TypeArgument>()

    // Each argument's use-site variance is combined with its parameter's declared variance.
    // Invariant keeps the argument type on both sides, in widens the out side to Any?, and out
    // narrows the in side to Nothing, so an out String gives in Nothing, out String.
    for ((argument, parameter) in type.arguments.zip(constructor.parameters)) {
        val typeArgument = when (TypeSubstitutor.combine(parameter.variance, argument)) {
            Variance.INVARIANT -> TypeArgument(parameter, argument.type, argument.type)
            Variance.IN_VARIANCE -> TypeArgument(parameter, argument.type, parameter.builtIns.nullableAnyType)
            Variance.OUT_VARIANCE -> TypeArgument(parameter, parameter.builtIns.nothingType, argument.type)
        }
        // Star projections go unchanged into both lists. For other arguments, the lower list pairs
        // the upper bound of the in side with the lower bound of the out side, and the upper list
        // the reverse, so the lower type admits the narrowest range and the upper type the widest.
        if (argument.isStarProjection) {
            lowerArguments.add(typeArgument)
            upperArguments.add(typeArgument)
        } else {
            val (lowerInArg, upperInArg) = approximateCapturedTypes(typeArgument.inProjection)
            val (lowerOutArg, upperOutArg) = approximateCapturedTypes(typeArgument.outProjection)
            lowerArguments.add(TypeArgument(typeArgument.typeParameter, upperInArg, lowerOutArg))
            upperArguments.add(TypeArgument(typeArgument.typeParameter, lowerInArg, upperOutArg))
        }
    }

    // An argument is inconsistent when its in-projection is not a subtype of its out-projection.
    val isInconsistent = lowerArguments.any {
        !KotlinTypeChecker.DEFAULT.isSubtypeOf(it.inProjection, it.outProjection)
    }
    // A lower argument whose range is empty admits no type, so the lower bound collapses to
    // Nothing, while the upper bound is rebuilt from its arguments in every case.
    val lower = if (isInconsistent) type.builtIns.nothingType else buildProjectedType(lowerArguments, type)
    val upper = buildProjectedType(upperArguments, type)

    return ApproximationBounds(lower, upper)
}

/**
 * Returns min below the range, max above it, and otherwise the value itself, so 12.clampInt(0, 10)
 * is 10; with min 10 and max 0, 5 yields 10.
 */
fun Int.clampInt(min: Int, max: Int): Int = when {
    this < min -> min
    this > max -> max
    else -> this
}

/**
 * An empty requirement list maps to the shared EMPTY table rather than a new instance.
 */
fun toRequirements(table: ProtoBuf.VersionRequirementTable): VersionRequirementTable {
    if (table.requirementList.size == 0) {
        return VersionRequirementTable.EMPTY
    }
    return VersionRequirementTable(table.requirementList)
}

fun resolveColorStateList(
    context: Context, attributes: TintTypedArray, index: Int
): ColorStateList? {
    // A referenced resource id is resolved through AppCompatResources first. The array's own
    // getColorStateList is the fallback when the attribute is absent, holds id 0, or AppCompat
    // returns null.
    if (attributes.hasValue(index)) {
        val resourceId = attributes.getResourceId(index, 0)
        if (resourceId != 0) {
            val value = AppCompatResources.getColorStateList(context, resourceId)
            if (value != null) {
                return value
            }
        }
    }
    return attributes.getColorStateList(index)
}

/**
 * Same lookup order as resolveColorStateList, applied to a plain TypedArray instead of a
 * TintTypedArray.
 */
fun getColorStateListCompat(
    context: Context,
    array: TypedArray,
    index: Int
): ColorStateList? {
    if (array.hasValue(index)) {
        val resourceId = array.getResourceId(index, 0)
        if (resourceId != 0) {
            val value = AppCompatResources.getColorStateList(context, resourceId)
            if (value != null) {
                return value
            }
        }
    }
    return array.getColorStateList(index)
}

/**
 * Drawable variant of the same order: AppCompat lookup of the resource id first, then
 * TypedArray.getDrawable, which returns null for an undefined attribute.
 */
fun getDrawableCompat(context: Context, array: TypedArray, index: Int): Drawable? {
    if (array.hasValue(index)) {
        val resourceId = array.getResourceId(index, 0)
        if (resourceId != 0) {
            val value = AppCompatResources.getDrawable(context, resourceId)
            if (value != null) {
                return value
            }
        }
    }
    return array.getDrawable(index)
}

/**
 * Null when the property cannot be viewed as the reflection implementation or has no backing
 * field.
 */
val KProperty<*>.javaField: Field? get() = asKPropertyImpl()?.javaField

/**
 * Keeps the member behind the caller only when it is a Method, so any other member kind gives
 * null.
 */
val KFunction<*>.javaMethod: Method? get() = asKCallableImpl()?.caller?.member as? Method

/**
 * Uses the implementation's own javaType for a KTypeImpl and falls back to the standard library's
 * experimental javaType for any other KType.
 */
@OptIn(ExperimentalStdlibApi::class)
val KType.javaType: Type
    get() = (this as? KTypeImpl)?.javaType ?: stdlibJavaType

/**
 * A serializer whose descriptor is already nullable is returned by an unchecked cast instead of
 * being wrapped a second time in NullableSerializer.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KSerializer<T>.nullableSerializer(): KSerializer<T?> =
    if (descriptor.isNullable) this as KSerializer<T?> else NullableSerializer(this)

/**
 * The comparison is inclusive, so a font scale of exactly 1.3 counts as large.
 */
val Context.hasLargeFontScale: Boolean
    get() = resources.configuration.fontScale >= 1.3f

/**
 * Turns each in/out pair into a projection and substitutes the list into type. If a parameter
 * already declares the variance the projection would carry, the projection is written invariant.
 */
fun buildProjectedType(
    typeArguments: ArrayList<TypeArgument>,
    type: KotlinType
): KotlinType {
    val arguments = typeArguments.map { typeArgument ->
        val typeParameter = typeArgument.typeParameter
        val inProjection = typeArgument.inProjection
        val outProjection = typeArgument.outProjection
        // Equal bounds or an in-variant parameter keep the in projection as an invariant argument.
        // An in side of Nothing yields out, an out side of Any? yields in, and any other pair
        // falls back to out with the out side; for example, in String with out Any? on an
        // invariant parameter becomes in String.
        when {
            inProjection == outProjection || typeParameter.variance == Variance.IN_VARIANCE ->
                TypeProjectionImpl(inProjection)

            KotlinBuiltIns.isNothing(inProjection) && typeParameter.variance != Variance.IN_VARIANCE ->
                TypeProjectionImpl(
                    if (typeParameter.variance == Variance.OUT_VARIANCE) Variance.INVARIANT else Variance.OUT_VARIANCE,
                    outProjection
                )

            KotlinBuiltIns.isNullableAny(outProjection) ->
                TypeProjectionImpl(
                    if (typeParameter.variance == Variance.IN_VARIANCE) Variance.INVARIANT else Variance.IN_VARIANCE,
                    inProjection
                )

            else -> TypeProjectionImpl(
                if (typeParameter.variance == Variance.OUT_VARIANCE) Variance.INVARIANT else Variance.OUT_VARIANCE,
                outProjection
            )
        }
    }
    return type.replace(arguments)
}

/**
 * Although it is declared to return Unit, this function throws on every call, and the message
 * carries the unrecognised index.
 */
fun throwUnknownField(index: Int) {
    throw SerializationException("An unknown field for index ${index}")
}
