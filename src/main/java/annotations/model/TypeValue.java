/*
 * Memberless abstract base that makes each subclass a ModelElement.
 */
package annotations.model;

import structure.ModelElement;

public abstract class TypeValue implements ModelElement {
}
