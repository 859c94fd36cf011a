/*
 * An annotation argument whose value is a nested java.lang.annotation.Annotation, kept as given
 * together with the source Name held by the base.
 */
package annotations.model;

import java.lang.annotation.Annotation;
import name.Name;
import structure.AnnotationArgument;

public final class AnnotationEntry extends AnnotationElement implements AnnotationArgument {

    public final Annotation annotation;


    public AnnotationEntry(Name source,  Annotation annotation) {
        super(source);
        this.annotation = annotation;
    }
}
