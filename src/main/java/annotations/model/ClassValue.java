/*
 * An annotation argument whose value is a Class object, paired with the source Name held by the
 * base.
 */
package annotations.model;

import name.Name;
import structure.AnnotationArgument;

public final class ClassValue extends AnnotationElement implements AnnotationArgument {

    public final Class classValue;

    public ClassValue(Name source, Class classValue) {
        super(source);
        this.classValue = classValue;
    }
}
