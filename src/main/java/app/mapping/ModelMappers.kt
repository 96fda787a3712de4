/*
 * Extension functions convert stored user models into session types, copying fields one to one:
 * the app data model becomes UserAppData and the user model becomes User.
 */
package app.mapping

import app.model.UserAppDataModel
import app.model.UserModel
import app.util.normalize
import com.lorsaria.amped.plist_models.models.GradeDetail
import model.session.User
import model.session.UserAppData

/**
 * The arguments are positional, so their order must match UserAppData's constructor. gradesDetail,
 * a map of maps, is rebuilt as nested mutable maps of GradeDetail that keep only grade and score,
 * and it stays null when absent.
 */
fun UserAppDataModel.toUserStats(): UserAppData = UserAppData(
    introFinished,
    chordsScores,
    grades,
    notesScores,
    rhythmScores,
    scores,
    accuracyScores,
    skills,
    @Suppress("UNCHECKED_CAST")
    (gradesDetail as Map<String, Map<String, GradeDetail>>?)?.mapValues { inner ->
        inner.value.mapValues { map ->
            GradeDetail(map.value.grade, map.value.score)
        }.toMutableMap()
    }?.toMutableMap(),
    totalLessonsCount,
    weeklyRate,
    sessionCount,
    daily_lesson_count,
    videoProgress,
    totalXp,
    songsPlayed
)

/**
 * Fields are copied by name, and only subscriptionId is changed: it is passed through normalize
 * when it is not null.
 */
fun UserModel.toUserProfile(): User = User(
    id = id,
    profileId = profileId,
    displayName = displayName,
    localId = localId,
    uid = uid,
    uuid = uuid,
    isDebug = isDebug,
    validSince = validSince,
    disabled = disabled,
    createdAt = createdAt,
    username = username,
    firstName = firstName,
    lastName = lastName,
    email = email,
    role = role,
    planType = planType,
    subscriptionPlan = subscriptionPlan,
    subscriptionLevel = subscriptionLevel,
    subscriptionMode = subscriptionMode,
    subscriptionDevice = subscriptionDevice,
    subscriptionId = subscriptionId?.let { normalize(it) },
    purchaseToken = purchaseToken,
    lastLoginAt = lastLoginAt,
    isQa = isQa,
    hasAccessToFamousSongs = hasAccessToFamousSongs,
    userGifts = userGifts
)
