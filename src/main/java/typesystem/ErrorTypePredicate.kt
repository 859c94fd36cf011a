/*
 * A singleton predicate that is true exactly when an item's type constructor is an ErrorType.
 */
package typesystem

import constructors.ErrorType
import types.SimpleItem

public object ErrorTypePredicate : (SimpleItem) -> Boolean {
    override fun invoke(item: SimpleItem): Boolean = item.typeConstructor() is ErrorType
}
