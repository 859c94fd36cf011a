/*
 * Runs GATT actions strictly one after another. current holds the action in flight, and a new
 * action starts at once only when nothing is in flight and it is the only queued item. The GATT
 * event handlers clear current when the matching callback arrives and then call processNext, which
 * removes and executes the next action. Before every action, processNext checks the connection
 * state held in the protector's g and h.
 */
package app.ble.transport;

import com.fenvevo.reader.core.garnetec.transport.BtSmartStackProtector;

import java.util.concurrent.LinkedBlockingQueue;

import app.util2.ByteUtils;
import app.callbacks.StackProtectorCallback;

public final class ActionQueue extends LinkedBlockingQueue {

    public Action current = null;

    public final BtSmartStackProtector protector;

    public ActionQueue(BtSmartStackProtector btSmartStackProtector) {
        this.protector = btSmartStackProtector;
    }

    /**
     * Routes plain add calls through enqueue so that they also start processing; the element must
     * be an Action, or the cast throws ClassCastException.
     */
    @Override
    public final boolean add(Object obj) {
        return enqueue((Action) obj);
    }

    public final boolean enqueue(Action action) {
        boolean add = super.add(action);
        // Example: on an idle queue, enqueue A gives size 1 and A runs at once; enqueue B while A
        // is current leaves B waiting until A's callback calls processNext.
        if (this.current == null && size() == 1) {
            processNext();
        }
        return add;
    }

    public final synchronized void processNext() {
        BtSmartStackProtector btSmartStackProtector = this.protector;
        // With no connection, the protector's callback b is run and nothing is removed, so queued
        // actions stay where they are.
        if (btSmartStackProtector.g == null || btSmartStackProtector.h != 2) {
            ByteUtils.logInfo("Device is disconnected, aborting");
            ((StackProtectorCallback) this.protector.b).run();
        } else if (this.current != null) {
            ByteUtils.logDebug("Already processing action, stack is busy");
        } else if (!isEmpty()) {
            Action action = (Action) remove();
            this.current = action;
            action.execute();
        }
    }
}
