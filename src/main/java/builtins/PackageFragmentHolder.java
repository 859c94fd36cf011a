/*
 * Holds one module descriptor, fixed at construction and readable through a public final field.
 */
package builtins;

import descriptors.impl.ModuleDescriptor;

public final class PackageFragmentHolder {
    public final ModuleDescriptor moduleDescriptor;

    public PackageFragmentHolder(ModuleDescriptor moduleDescriptor) {
        this.moduleDescriptor = moduleDescriptor;
    }
}
