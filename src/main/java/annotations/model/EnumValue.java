/*
 * An annotation argument holding an enum constant as its value, with the source Name kept by the
 * base.
 */
package annotations.model;

import name.Name;
import structure.AnnotationArgument;

public final class EnumValue extends AnnotationElement implements AnnotationArgument {

    public final Enum enumValue;


    public EnumValue(Name source, Enum enumValue) {
        super(source);
        this.enumValue = enumValue;
    }

}
