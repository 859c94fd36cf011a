/*
 * A version type built from any number of integers; `CURRENT` is 1.0.7, exposed to Java as a
 * static field.
 */
package version

import versioning.BaseVersion

public class Version: BaseVersion {

	public constructor(vararg numbers: Int) : super(*numbers)

	public companion object {
		@JvmField
		public val CURRENT: Version = Version(1, 0, 7)

		init {
			Version()
		}
	}
}
