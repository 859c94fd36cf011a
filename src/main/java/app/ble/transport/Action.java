/*
 * Defines one step that ActionQueue runs, one at a time, by calling execute.
 */
package app.ble.transport;

public abstract class Action {

    public abstract void execute();
}
