package com.fenvevo.migration

/** How hard a migration trial failed: SOFT backs off 1, 2, 4, then 7 days; ROUGH waits 1 day. */
enum class MigrationTrialIntensity {
    SOFT,
    ROUGH,
}
