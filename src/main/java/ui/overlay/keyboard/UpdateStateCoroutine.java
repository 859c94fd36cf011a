/*
 * Coroutine body with two jobs selected by kind, each run to completion in one invokeSuspend call.
 * Kind 0 reads four Key digit states as an HH:MM time and, while the Boolean primaryState is true,
 * moves the LocalDateTime in holder to that hour and minute. Kind 1 copies a String, a TransitType
 * and an Integer into three states, keeping each current value whose argument is null. invoke
 * always runs a fresh copy made by create for the given continuation.
 */
package ui.overlay.keyboard;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.time.LocalDateTime;

import app.model.TransitType;

public final class UpdateStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    /**
     * Kind 0: Boolean gate for the time update; kind 1: target state for the String.
     */
    public final MutableState primaryState;
    /**
     * Kind 0: tens digit of the hour as a Key; kind 1: target state for the TransitType.
     */
    public final MutableState secondaryState;
    /**
     * Kind 0 stores the states for the hour units, minute tens and minute units digits here; kind
     * 1 stores the plain String, TransitType and Integer values; create and invokeSuspend cast
     * them back by kind.
     */
    public final Object valueA;
    public final Object valueB;
    public final Object valueC;
    /**
     * Kind 0: state holding the LocalDateTime to adjust; kind 1: a MutableIntState, reached
     * through a cast.
     */
    public final MutableState holder;

    public UpdateStateCoroutine(final MutableState primaryState, final MutableState secondaryState, final MutableState valueA, final MutableState valueB, final MutableState valueC, final MutableState holder, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        kind = 0;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.holder = holder;
    }

    public UpdateStateCoroutine(final String text, final TransitType transitType, final Integer integerValue, final MutableState primaryState, final MutableState secondaryState, final MutableIntState holder, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.valueA = text;
        this.valueB = transitType;
        this.valueC = integerValue;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.holder = holder;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0: {
                return new UpdateStateCoroutine(this.primaryState, this.secondaryState, (MutableState) this.valueA, (MutableState) this.valueB, (MutableState) this.valueC, this.holder, continuation);
            }
            default: {
                return new UpdateStateCoroutine((String) this.valueA, (TransitType) this.valueB, (Integer) this.valueC, this.primaryState, this.secondaryState, (MutableIntState) this.holder, continuation);
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (kind) {
            case 0: {
                return ((UpdateStateCoroutine) this.create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
            default: {
                return ((UpdateStateCoroutine) this.create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        switch (kind) {
            case 0: {
                final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

                kotlin.ResultKt.throwOnFailure(o);
                // When primaryState is false no time is written, so holder keeps its current
                // value.
                if ((Boolean) this.primaryState.getValue()) {
                    // Each pair of digits forms a two-digit number, e.g. keys 2 and 1 give hour
                    // 21, and keys 4 and 5 give minute 45.
                    final int n = ((Key) this.secondaryState.getValue()).value * 10 + ((Key) ((MutableState) this.valueA).getValue()).value;
                    final int n2 = ((Key) ((MutableState) this.valueB).getValue()).value * 10 + ((Key) ((MutableState) this.valueC).getValue()).value;
                    // withHour and withMinute keep holder's date and throw DateTimeException for
                    // an hour above 23 or a minute above 59, so the digit states must hold a valid
                    // time.
                    final LocalDateTime plusMinutes = LocalDateTime.now().plusMinutes(25L);

                    // a time less than 25 minutes ahead is taken as the next day's
                    if (((LocalDateTime) this.holder.getValue()).withHour(n).withMinute(n2).compareTo(plusMinutes) < 0) {
                        this.holder.setValue(((LocalDateTime) this.holder.getValue()).withHour(n).withMinute(n2).plusDays(1L));
                    } else {
                        this.holder.setValue(((LocalDateTime) this.holder.getValue()).withHour(n).withMinute(n2));
                    }
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

                kotlin.ResultKt.throwOnFailure(o);
                // Each null argument keeps that state's current value, e.g. a null TransitType
                // leaves secondaryState untouched while the text and the integer are still
                // written.
                this.primaryState.setValue((String) this.valueA == null ? (String) this.primaryState.getValue() : (String) this.valueA);
                this.secondaryState.setValue((TransitType) this.valueB == null ? (TransitType) this.secondaryState.getValue() : (TransitType) this.valueB);
                ((MutableIntState) this.holder).setIntValue((Integer) this.valueC == null ? ((MutableIntState) this.holder).getIntValue() : (int) this.valueC);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
