/*
 * An annotation owner that can also hand out its underlying reflective AnnotatedElement.
 */
package annotations.model;

import java.lang.reflect.AnnotatedElement;
import structure.AnnotationOwner;

public interface AnnotatedTarget extends AnnotationOwner {

    public AnnotatedElement element();
}
