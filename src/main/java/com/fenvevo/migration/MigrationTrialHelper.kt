/*
 * Spaces out retries of a migration with a backoff stored in the repository. Each failed trial
 * saves its timestamp and a wait in days. canTry allows a new trial only after that timestamp plus
 * the wait, and a successful trial clears the record. Soft failures grow the wait from 1 to 2, 4
 * and then 7 days, while rough failures set it back to 1 day.
 */
package com.fenvevo.migration

import javax.inject.Inject

class MigrationTrialHelper @Inject constructor(
  private val repository: MigrationTrialRepository
) {

  fun canTry(timestamp: Long): Boolean {
    val lastMigrationTrialInfo = repository.lastMigrationTrialInfo

    // With no record the trial is always allowed. The check uses a strict greater-than, so a
    // timestamp exactly at the earliest time still returns false.
    return lastMigrationTrialInfo == null ||
      timestamp > getEarliestTimeToTry(lastMigrationTrialInfo)
  }

  fun recordFailedTrial(
    timestamp: Long,
    migrationTrialIntensity: MigrationTrialIntensity = MigrationTrialIntensity.SOFT
  ) {
    // The soft wait is worked out from the record before it is overwritten on the next line, so
    // reversing these steps would break the backoff.
    val migrationTrialInfo = getNextTrialInfo(timestamp, migrationTrialIntensity)
    repository.persistLastMigrationTrialInfo(migrationTrialInfo)
  }

  fun recordSuccessfulTrial() {
    repository.clearMigrationTrialInfo()
  }

  @Suppress("MagicNumber")
  private fun calculateRequiredDaysBeforeNextSoftTrial(): Int {
    // The wait is read from the last stored record, so a soft failure after a rough one (wait 1)
    // moves the wait to 2 days.
    return when (repository.lastMigrationTrialInfo?.requiredDaysBeforeNextTrial) {
      null -> 1
      1 -> 2
      2 -> 4
      else -> 7
    }
  }

  private fun getEarliestTimeToTry(trialInfo: MigrationTrialInfo): Long {
    // The multiplication is done in Int: for example, 7 days gives 604,800,000 ms, which is then
    // added to the Long timestamp.
    val daysInMilliseconds = trialInfo.requiredDaysBeforeNextTrial * DAY_TO_MILLISECONDS
    return trialInfo.timestamp + daysInMilliseconds
  }

  private fun getNextTrialInfo(
    timestamp: Long,
    migrationTrialIntensity: MigrationTrialIntensity = MigrationTrialIntensity.SOFT
  ): MigrationTrialInfo {
    val nextRequiredDays =
      when (migrationTrialIntensity) {
        MigrationTrialIntensity.SOFT -> calculateRequiredDaysBeforeNextSoftTrial()
        MigrationTrialIntensity.ROUGH -> {
          // Before trying again, wait for 1 day
          1
        }
      }
    return MigrationTrialInfo(timestamp, nextRequiredDays)
  }

  companion object {
    private const val DAY_TO_MILLISECONDS = 1000 * 60 * 60 * 24
  }
}
