/*
 * Serializes a level to an Android Parcel in a fixed field order, and the Parcel constructor,
 * called by CREATOR, reads the fields back in that same order. It also builds a ChapterUI summary.
 * To do so it finds the chapter and course that contain this level, then totals stars, points,
 * metrics and unlocked achievements across the songs of every level in that chapter, using
 * ProgressController.
 */
package com.lorsaria.amped.plist_models.models

import progress.ProgressController
import images.ImageUrlResolver
import premium.PremiumChecker
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.lorsaria.amped.models.Achievement
import com.lorsaria.amped.models.VeldeVia

@Keep
data class Level (
	val id: String,
	val title: String,
	val levelNumber: Int,
	val isPremium: Boolean,
	val achievements: List<Achievement>?,
	val songs: List<VeldeVia>,
	val totalStars: Int,
	val totalAchievements: Int,
	var isCompleted: Boolean
): Parcelable {

	/**
	 * The reads must match writeToParcel exactly. The achievements list is read only when its
	 * presence flag is nonzero, as a count followed by that many items.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readInt(),
		parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else mutableListOf<Achievement>().apply {
			repeat(parcel.readInt()) {
			add(Achievement.CREATOR.createFromParcel(parcel))
		} },
		List(parcel.readInt()) { VeldeVia.CREATOR.createFromParcel(parcel) },
		parcel.readInt(),
		parcel.readInt(),
		parcel.readInt() != 0
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(title)
		parcel.writeInt(levelNumber)
		parcel.writeInt(if (isPremium) 1 else 0)
		// A leading 0/1 flag marks whether the achievements list is present
		achievements.let {
			if (it == null) parcel.writeInt(0)
			else {
				parcel.writeInt(1)
				parcel.writeInt(it.size)
				it.forEach { it1 ->
					it1.writeToParcel(parcel, flags)
				}
			}
		}
		// The songs list is never null, so only its count is written before the items; an empty
		// list writes just 0.
		songs.let {
			parcel.writeInt(it.size)
			it.forEach {it1 ->
				it1.writeToParcel(parcel, flags)
			}
		}
		parcel.writeInt(totalStars)
		parcel.writeInt(totalAchievements)
		parcel.writeInt(if (isCompleted) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	fun getChapterUI(host: String, courses: List<Course>, scrollAtStart: Boolean = true): ChapterUI {

		// Levels are matched by data-class equality, so any level with equal fields matches. The
		// !! throws if no chapter contains this level, and the course lookup below does the same.
		val chapter = courses.flatMap { it.chapters }.firstOrNull { chapter1 -> chapter1.levels.any { it == this } }!!

		val course = courses.firstOrNull { chapters -> chapters.chapters.any { it == chapter } }!!

		var averageCompliance = 0
		var averageAccuracy = 0
		var averageStability = 0
		var achievementUnlocked = 0
		var totalScore = 0
		var songsCount = 0
		var totalStars = 0
		var totalPoints = 0
		val pController = ProgressController()
		val levels: List<Level> = chapter.levels

		levels.let {
			val songs = it.flatMap {it1 -> it1.songs}.toMutableList()
			songsCount = songs.size
			// totalScore counts the songs that have a non-video lesson with more than zero stars.
			// It is the divisor for the averages below.
			totalScore = songs.filter { song -> song.lessons.any { data -> !data.isVideo && pController.getStars(data.starRef) > 0 } }.size

			val lessons = songs.flatMap { data -> data.lessons }
			// Ids are made distinct before the unlock check, so an achievement shared by several
			// lessons counts once.
			val achievements =
				lessons.filter { lesson -> lesson.achievements != null }.flatMap { data -> data.achievements!! }
					.map { achievement -> achievement.id }.distinct().filter { ref ->
						pController.isAchievementUnlocked(ref)
					}
			achievementUnlocked += achievements.size
			// Distinct starRefs keep a shared ref from adding its stars, points and metrics twice.
			val allScore = lessons.filter { data -> data.hasScore }.map { data -> data.starRef }.distinct()
			var totalCompliance: Int = 0
			var totalAccuracy: Int = 0
			var totalStability: Int = 0
			allScore.forEach { ref ->
				totalStars += pController.getStars(ref)
				totalCompliance += pController.getCompliance(ref)
				totalAccuracy += pController.getAccuracy(ref)
				totalStability += pController.getStability(ref)
				totalPoints += pController.getPoints(ref)
			}
			// The check avoids dividing by zero. Integer division truncates: a compliance total of
			// 250 over 3 scored songs gives 83.
			if (totalScore != 0) {
				averageCompliance = totalCompliance / totalScore
				averageAccuracy = totalAccuracy / totalScore
				averageStability = totalStability / totalScore
			}
		}

		// Uses the chapter's first "chapter"-type achievement that has an image, else the course's
		// first achievement with an image, else null.
		val achievementBg = chapter.achievements?.filter { f ->  f.type == "chapter" }?.firstOrNull { achiv -> achiv.hasImage() }
			?: course.achievements.firstOrNull { achiv -> achiv.hasImage() }
		val completedAudioUrl = chapter.completedAudioUrl ?: course.getCompletedAudioUrl()

		return ChapterUI(
			course.id,
			chapter.id,
			chapter.title,
			chapter.subtitle,
			ImageUrlResolver().resolve(host, course.imageUrl),
			course.type,
			achievementBg,
			achievementUnlocked,
			chapter.totalAchievements,
			totalStars,
			chapter.totalStars,
			totalScore,
			songsCount,
			totalPoints,
			course.isPremium,
			"ACTIVE",
			completedAudioUrl,
			PremiumChecker.hasPremiumLevels(chapter.levels),
			scrollAtStart,
			chapter.levels.indexOf(this)
		)
	}

	fun isIntro(): Boolean {
		return this.id == "L_I_C0_L0"
	}
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Level> = object : Parcelable.Creator<Level> {
			override fun createFromParcel(parcel: Parcel): Level {
				return Level(parcel)
			}

			override fun newArray(size: Int): Array<Level?> {
				return arrayOfNulls(size)
			}
		}
	}
}
