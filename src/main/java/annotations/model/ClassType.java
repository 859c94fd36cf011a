/*
 * Models a type backed by a raw Class and returns that Class as its reflective Type.
 */
package annotations.model;

import devicehelpers.EmptyList;
import java.lang.reflect.Type;
import java.util.Collection;
import structure.TypeModel;

public final class ClassType extends ReflectedType implements TypeModel {

    public final Class rawClass;

    public ClassType(Class rawClass) {
        this.rawClass = rawClass;
    }

    @Override
    public final Type reflectType() {
        // A Class is itself a java.lang.reflect.Type, so it is returned without wrapping.
        return rawClass;
    }

    /**
     * Always returns an empty list.
     */
    @Override
    public final Collection getAnnotations() {
        return EmptyList.INSTANCE;
    }
}
