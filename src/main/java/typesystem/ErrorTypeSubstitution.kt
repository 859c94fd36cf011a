/*
 * A substitution that maps only ErrorType keys; every other key yields null. A star-projected
 * error type becomes a CapturedProjection of its projection's type, while any other error type
 * returns its own projection.
 */
package typesystem

import constructors.ErrorType
import types.CapturedProjection
import types.ClassifierKey
import types.TypeProjection
import types.TypeSubstitutionBase

public class ErrorTypeSubstitution : TypeSubstitutionBase() {
    override fun get(key: ClassifierKey): TypeProjection? {
        val errorType = key as? ErrorType ?: return null

        return if (errorType.projection().isStarProjection()) {
            CapturedProjection(3, errorType.projection().type())
        } else {
            errorType.projection()
        }
    }
}
