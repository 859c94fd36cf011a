/*
 * Holds two reflective Method objects in getter and setter fields, stored as passed without any
 * checks.
 */
package annotations.model;

import java.lang.reflect.Method;

public final class MethodPair {

    public final Method getter;
    public final Method setter;

    public MethodPair(Method getter, Method setter) {
        this.getter = getter;
        this.setter = setter;
    }

}
