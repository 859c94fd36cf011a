/*
 * Provides one process-wide built-ins instance that applies to every platform, created and
 * initialized when the class loads.
 */
package builtins;

import storage.StorageManager;

import platform.PlatformFilter;
import platform.PlatformFilters;

import core.BuiltIns;

public final class FallbackBuiltInsContainer extends BuiltIns {

    public static final FallbackBuiltInsContainer INSTANCE;

    public FallbackBuiltInsContainer(StorageManager storageManager) {
        super(storageManager);
    }

    @Override
    public final PlatformFilter getPlatform() {
        return PlatformFilters.ALL;
    }

    static {
        // initialize runs before INSTANCE is assigned, so any reader of INSTANCE gets an
        // initialized container.
        FallbackBuiltInsContainer builtInsContainer = new FallbackBuiltInsContainer(new StorageManager("FallbackBuiltIns"));
        builtInsContainer.initialize();

        INSTANCE = builtInsContainer;
    }
}
