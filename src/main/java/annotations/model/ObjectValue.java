/*
 * An annotation argument holding its value as a plain Object, alongside the source Name kept by
 * the base.
 */
package annotations.model;

import name.Name;
import structure.AnnotationArgument;

public final class ObjectValue extends AnnotationElement implements AnnotationArgument {

    public final Object objectValue;

    public ObjectValue(Name source, Object objectValue) {
        super(source);
        this.objectValue = objectValue;
    }
}
