/*
 * Base for annotation argument values, each keeping the Name passed in as its source.
 */
package annotations.model;

import name.Name;
import structure.AnnotationArgument;

public abstract class AnnotationElement implements AnnotationArgument {

    public final Name source;

    public AnnotationElement(Name source) {
        this.source = source;
    }
}
