/*
 * Models a gift that grants time-limited access, with its dates held as ISO instant strings.
 * Derived properties turn them into display text and epoch milliseconds. The state checks combine
 * the parsed status with the current clock.
 */
package com.lorsaria.amped.networking.networking.user.model

import androidx.annotation.Keep
import app.imageloading.DateTimeUtils
import com.google.gson.annotations.SerializedName
import app.lesson.models.GiftState
import app.lesson.models.GiftType
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@Keep
data class UserGift(
    val id: Int,
    val name: String,
    val status: String,
    @field:SerializedName("access_duration") val accessDuration: String,
    @field:SerializedName("access_start_date") val accessStartDate: String,
    @field:SerializedName("access_end_date") val accessEndDate: String,
    @field:SerializedName("show_reminder_after_date") val showReminderAfterDate: String,
) {
    fun getType(): GiftType? {
        return GiftType.values().find { "access_to_famous_songs" == name }
    }

    fun getState(): GiftState? {
        // An unknown status maps to null, which makes every check below return false.
        return GiftState.values().find { it.value == status }
    }

    /**
     * For example, an accessDuration of "7" gives "7-Day".
     */
    val accessDurationText: String get() = "$accessDuration-Day"

    val accessEndDateFomatted: String get() = DateTimeUtils.formatIsoDate(accessEndDate)

    val accessEndDateTimestamp: Long get() {
        // ISO_INSTANT parsing throws on any other format, so every check that reads this property
        // can throw too.
        val t = DateTimeFormatter.ISO_INSTANT.withZone(ZoneOffset.UTC).parse(accessEndDate)
         return Instant.from(t).toEpochMilli()
    }

    val accessReminderDateTimestamp: Long get() {
        val t = DateTimeFormatter.ISO_INSTANT.withZone(ZoneOffset.UTC).parse(showReminderAfterDate)
        return Instant.from(t).toEpochMilli()
    }

    fun hasExpired(): Boolean {
        // Because of short-circuit evaluation, the end date is only parsed when the gift is
        // ACTIVE.
        return getState() == GiftState.EXPIRED || (getState() == GiftState.ACTIVE && accessEndDateTimestamp < Instant.now().toEpochMilli())
    }

    fun isStarted(): Boolean {
        // Stays true only until the reminder time has passed.
        return getState() == GiftState.ACTIVE && accessReminderDateTimestamp > Instant.now().toEpochMilli()
    }

    fun isTimeToRemind(): Boolean {
        // True between the reminder time and the end time, and the current time is read separately
        // for each comparison.
        return getState() == GiftState.ACTIVE && accessReminderDateTimestamp < Instant.now().toEpochMilli() && accessEndDateTimestamp > Instant.now().toEpochMilli()
    }
}
