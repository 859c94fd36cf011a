/*
 * Exposes a package's functions as a member scope, building the function list lazily through the
 * storage manager and filtering it by name on lookup. It never contributes classifiers.
 */
package app.scope

import callables.FunctionDescriptor
import collections.ResultList
import descriptors.ClassifierDescriptor
import descriptors.DescriptorLambda
import fragments.PackageFragment
import lookup.LookupLocation
import name.Name
import storage.LazyValue
import storage.StorageManager
import storageext.getValue

class LazyFunctionScope(
    storageManager: StorageManager,
    val packageFragment: PackageFragment
) : MemberScope() {

    // Computed once, on first access of the functions list
    private val functionsCache: LazyValue<List<FunctionDescriptor>> = LazyValue(storageManager, DescriptorLambda(this, 11))

    private val functions: List<FunctionDescriptor> by functionsCache

    override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<FunctionDescriptor> {
        val result = ResultList<FunctionDescriptor>()
        // A linear scan: every function with a matching name is returned, duplicates included, and
        // an unknown name yields an empty list.
        for (element in functions) {
            if (element.name == name) {
                result.add(element)
            }
        }
        return result
    }

    override fun getContributedClassifier(name: Name, location: LookupLocation): ClassifierDescriptor? = null

    /**
     * Both filters are ignored, so the whole function list is returned whatever kind or name is
     * asked for.
     */
    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (Name) -> Boolean
    ): Collection<FunctionDescriptor> = functions
}
