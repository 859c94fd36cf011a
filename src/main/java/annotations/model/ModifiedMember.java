/*
 * A model element that exposes its modifiers as one int value.
 */
package annotations.model;

import structure.ModelElement;

public interface ModifiedMember extends ModelElement {

    public int getModifiers();
}
