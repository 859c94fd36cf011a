/*
 * Logs tour-screen lifecycle events from coroutine flows, with one class serving four bodies
 * picked by caseIndex. create makes a fresh instance for a run with the caller's value in item,
 * and invoke runs that body at once. When AppState has a socket manager, each body reads the three
 * states, sends a remote log line with a stage label and item, and sets the view model's title to
 * onStart or onEach. The onEach bodies also write a time note. Errors inside the logging block are
 * caught, and the body then returns Unit.
 */
package ui.content;

import androidx.compose.runtime.State;

import app.featureflags.ScreenViewModel;

import kotlinx.coroutines.flow.FlowCollector;

import app.network.SocketManager;

import app.permissions.AppState;

import app.ride.Rides;

import app.tour2.TourDenormalized;

import app.model.TaximeterStates;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import app.time.TimeFormatter;

import logging.RemoteLogKt;

// Cases 0 and 1 log the current tour flow, cases 2 and 3 the assigned tour flow (start and each emission).
public final class TourStateLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Third state argument; read as TaximeterStates and placed last among the three values in each
     * log line.
     */
    public final State tourInfo;
    public final State tourTitle;
    public final State tourUiState;
    /**
     * Set by create to the run's first argument: a FlowCollector in cases 0 and 2, a
     * TourDenormalized in cases 1 and 3. The log line prints it in parentheses.
     */
    public Object item;
    /**
     * Selects the body. Values other than 0, 1 or 2 run the case 3 body, and create rewrites them
     * to 3.
     */
    public final int caseIndex;

    /**
     * Builds a new instance for one run and passes the states in the order the constructor assigns
     * them: tourUiState, tourTitle, tourInfo. This keeps each field bound to its own state;
     * swapping them would log the wrong values or fail the casts in invokeSuspend.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {

        switch (caseIndex) {

            case 0: {
                TourStateLogger initializer = new TourStateLogger(tourUiState, tourTitle, tourInfo, continuation, 0);
                initializer.item = value;
                return initializer;
            }

            case 1: {
                TourStateLogger initializer = new TourStateLogger(tourUiState, tourTitle, tourInfo, continuation, 1);
                initializer.item = value;
                return initializer;

            }

            case 2: {
                TourStateLogger initializer = new TourStateLogger(tourUiState, tourTitle, tourInfo, continuation, 2);
                initializer.item = value;
                return initializer;

            }

            default: {
                TourStateLogger initializer = new TourStateLogger(tourUiState, tourTitle, tourInfo, continuation, 3);
                initializer.item = value;
                return initializer;
            }

        }

    }

    /**
     * Runs the body at once by feeding Unit to invokeSuspend; no body suspends, so its result is
     * dropped and Unit returned. A first argument of the wrong type for the case throws
     * ClassCastException before any logging.
     */
    @Override
    public final Object invoke(Object first, Object second) {

        switch (caseIndex) {

            case 0: {
                ((TourStateLogger) create((FlowCollector) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;

            }

            case 1: {
                ((TourStateLogger) create((TourDenormalized) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;

            }

            case 2: {

                ((TourStateLogger) create((FlowCollector) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;

            }

            default: {
                ((TourStateLogger) create((TourDenormalized) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;

            }

        }
    }

    @Override
    public final Object invokeSuspend(Object value) {

        Rides rideItem21;
        String str;
        TaximeterStates connectionState;


        switch (caseIndex) {

            case 0: {
                FlowCollector flowCollector = (FlowCollector) item;

                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

                // Rethrows if resumed with a failed Result. It sits outside the try, so such a
                // failure propagates instead of being caught below. From invoke the value is Unit
                // and nothing is thrown.
                ResultKt.throwOnFailure(value);

                try {

                    SocketManager socketManager = AppState.socketManager;

                    // With no socket manager nothing is logged and the title is left as it was;
                    // the break leaves the switch and Unit is returned.
                    if (socketManager == null) break;

                    // Reads the current value of each state at the moment this run starts, so the
                    // log line reflects the screen state at that emission.
                    rideItem21 = (Rides) tourUiState.getValue();
                    str = (String) tourTitle.getValue();
                    connectionState = (TaximeterStates) tourInfo.getValue();


                    if (socketManager == null) {

                        throw new IllegalStateException("SocketManager not initialized!");

                    }
                    RemoteLogKt.sendLog(socketManager, "ABCD ShowTour/CurrentTour - onStart - " + rideItem21 + " " + str + " " + connectionState + " (" + flowCollector + ")");
                    ScreenViewModel uiViewModel = AppState.uiViewModel;
                    if (uiViewModel == null) {
                        throw new IllegalStateException("ViewModel not initialized!");
                    }
                    // An exception here, such as a missing view model, is caught below after the
                    // log line has already been sent.
                    uiViewModel.setTitle("onStart");

                } catch (Throwable e) {

                    // createFailure only wraps the Throwable and its result is not used, so the
                    // error stops here and the method still returns Unit.
                    ResultKt.createFailure(e);
                }

                break;

        }
            case 1: {
                TourDenormalized rideItems = (TourDenormalized) item;

                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

                ResultKt.throwOnFailure(value);

                try {

                    SocketManager socketManager2 = AppState.socketManager;


                    if (socketManager2 == null) break;
                    rideItem21 = (Rides) tourUiState.getValue();

                    str = (String) tourTitle.getValue();

                    connectionState =(TaximeterStates) tourInfo.getValue();

                    if (socketManager2 == null) {

                        throw new IllegalStateException("SocketManager not initialized!");

                    }

                    RemoteLogKt.sendLog(socketManager2, "ABCD ShowTour/CurrentTour - onEach - " + rideItem21 + " " + str + " " + connectionState + " (" + rideItems + ")");

                    ScreenViewModel uiViewModel2 = AppState.uiViewModel;

                    if (uiViewModel2 == null) {
                        throw new IllegalStateException("ViewModel not initialized!");

                    }
                    // The title is set before the note, so if building the note fails the title
                    // change stays in place.
                    uiViewModel2.setTitle("onEach");

                    ScreenViewModel uiViewModel3 = AppState.uiViewModel;

                    if (uiViewModel3 == null) {
                        throw new IllegalStateException("ViewModel not initialized!");

                    }

                    // Treats TimeFormatter.now() as seconds and stores the millisecond count as
                    // text; for example, 5 becomes "5000". A value too large for milliseconds
                    // makes toMillis throw ArithmeticException, which the catch absorbs.
                    uiViewModel3.setNote(String.valueOf(java.time.Duration.ofSeconds(TimeFormatter.now()).toMillis()));

                } catch (Throwable e) {
                    ResultKt.createFailure(e);

                }

                break;

            }
            case 2: {
                FlowCollector flowCollector2 = (FlowCollector) item;

                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

                ResultKt.throwOnFailure(value);

                try {
                    SocketManager socketManager4 = AppState.socketManager;
                    if (socketManager4 == null) break;

                    rideItem21 = (Rides) tourUiState.getValue();
                    str = (String) tourTitle.getValue();
                    connectionState = (TaximeterStates) tourInfo.getValue();

                    if (socketManager4 == null) {
                        throw new IllegalStateException("SocketManager not initialized!");
                    }

                    // Same steps as case 0; only the label text differs.
                    RemoteLogKt.sendLog(socketManager4, "ABCD ShowTour/AssignedTour - onStart - " + rideItem21 + " " + str + " " + connectionState + " (" + flowCollector2 + ")");

                    ScreenViewModel uiViewModel4 = AppState.uiViewModel;

                    if (uiViewModel4 == null) {
                        throw new IllegalStateException("ViewModel not initialized!");

                    }
                    uiViewModel4.setTitle("onStart");

                } catch (Throwable e) {
                    ResultKt.createFailure(e);

                }

                break;

            }
            default: {
                TourDenormalized rideItems2 = (TourDenormalized) item;
                CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

                ResultKt.throwOnFailure(value);

                try {
                    SocketManager socketManager6 = AppState.socketManager;
                    if (socketManager6 == null) break;


                    rideItem21 = (Rides) tourUiState.getValue();

                    str = (String)tourTitle.getValue();
                    connectionState = (TaximeterStates) tourInfo.getValue();

                    if (socketManager6 == null) {
                        throw new IllegalStateException("SocketManager not initialized!");

                    }

                    // Same steps as case 1; only the label text differs.
                    RemoteLogKt.sendLog(socketManager6, "ABCD ShowTour/AssignedTour - onEach - " + rideItem21 + " " + str + " " + connectionState + " (" + rideItems2 + ")");

                    ScreenViewModel uiViewModel5 = AppState.uiViewModel;
                    if (uiViewModel5 == null) {
                        throw new IllegalStateException("ViewModel not initialized!");
                    }

                    uiViewModel5.setTitle("onEach");
                    ScreenViewModel uiViewModel6 = AppState.uiViewModel;
                    if (uiViewModel6 == null) {

                        throw new IllegalStateException("ViewModel not initialized!");

                    }

                    // Same millisecond note as case 1.
                    uiViewModel6.setNote(String.valueOf(java.time.Duration.ofSeconds(TimeFormatter.now()).toMillis()));
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }

                break;
            }

        }

        // Every path that does not throw ends here: logging ran, was skipped for a null socket
        // manager, or failed inside the try.
        return Unit.INSTANCE;
    }

    /**
     * Arity 2 tells SuspendLambda the lambda takes two arguments, matching invoke. The
     * continuation is the one create received.
     */
    public TourStateLogger(State state, State state1, State state2, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.tourUiState = state;
        this.tourTitle = state1;
        this.tourInfo = state2;
    }
}
