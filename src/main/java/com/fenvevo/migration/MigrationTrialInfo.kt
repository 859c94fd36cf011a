/*
 * Holds the timestamp of the last failed migration trial and the days to wait before the next
 * trial, and can be parcelled or written as JSON.
 */
package com.fenvevo.migration

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MigrationTrialInfo(
  val timestamp: Long,
  val requiredDaysBeforeNextTrial: Int
) : Parcelable
