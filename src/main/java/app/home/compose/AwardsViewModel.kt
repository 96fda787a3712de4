/*
 * Builds the award sections shown to the user from the course list and keeps them in a StateFlow
 * for the UI. The init block collects course updates and rebuilds the whole list on each new one.
 * A rebuild fetches the image host, then collects each lesson's achievements under its course id
 * and makes one section per course. It puts a "Completed Courses" section first when any exist.
 * Each rebuild runs to completion before the shared state is written, so the UI never sees a
 * half-built list.
 */
package app.home.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.awards.AwardItem
import app.courses.CourseCompletion
import app.images.ImageUrls
import app.network.HostProvider
import app.progress.ProgressController
import com.lorsaria.amped.core.MyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AwardsViewModel : ViewModel() {

    /**
     * Both repositories come from the app container when the ViewModel is created, so the
     * container must be ready before this class is built.
     */
    private val repository = MyApp.appContainer().learnRepository()
    private val userRepository = MyApp.appContainer().userSessionRepository()

    // Internal mutable source of truth
    private val awardsState = MutableStateFlow(emptyList<AwardSection>())

    // Public read-only view of the awards
    val awards: StateFlow<List<AwardSection>> = awardsState.asStateFlow()

    /**
     * The collection runs in viewModelScope, so it stops when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {

            // Only the course list passes through combine. After distinctUntilChanged, a session
            // emission triggers a rebuild only if the course list differs from the previous one by
            // equals. collectLatest cancels a rebuild still in progress when a newer list arrives.
            val b1 = repository.courseFlow
            val d1 = userRepository.userSessionCache

            // Rebuild the awards whenever the courses or the user session change
            combine(b1, d1) { courseList, _ ->
                courseList
            }.distinctUntilChanged().collectLatest { courseList ->

                // Achievement image URLs are resolved against this host
                val host = withContext(Dispatchers.Default) {
                    // The host is fetched on the Default dispatcher, and again on every rebuild.
                    HostProvider.fetchHost()
                }

                // An empty course list gives an empty result at once, without any progress or
                // completion lookup.
                val finalAwards = if (courseList.isEmpty()) emptyList() else {
                    // A new ProgressController is made for each rebuild, so unlock checks reflect
                    // the moment of that rebuild.
                    val progressController = ProgressController()

                    // 1. Map each course id to the set of its lessons
                    val lessonToCourseMap =
                        courseList.associate { course ->
                            course.id to course.chapters
                                .flatMap { it.levels }
                                .flatMap { it.songs }
                                .flatMap { it.lessons }
                                .toSet()
                        }

                    // 2. Group achievements by course id
                    val achievementsByCourse = mutableMapOf<String, MutableSet<AwardItem>>()

                    // This flattens every lesson of every course in order, so a lesson listed in
                    // two courses is visited twice.
                    val allLessons = courseList.flatMap { course ->
                        course.chapters.flatMap { it.levels }.flatMap { it.songs }
                            .flatMap { it.lessons }
                    }

                    // Each lesson is matched to the first course whose lesson set contains it.
                    // With courses A {l1, l2} and B {l3}, l3 scans A and then matches B.
                    allLessons.forEach { lesson ->
                        // Find matching course
                        val courseTitle =
                            lessonToCourseMap.entries.firstOrNull { (_, uuids) -> lesson in uuids }?.key

                        // Add achievements if available
                        lesson.achievements?.forEach { achievement ->
                            if (achievement.id.isEmpty()) return@forEach

                            // An unlocked achievement gets the light trophy drawable, and a locked
                            // one gets the dark one.
                            val achievementImageName = if (progressController.isAchievementUnlocked(achievement.id)) {
                                com.lorsaria.amped.R.drawable.trophy
                            } else {
                                com.lorsaria.amped.R.drawable.trophydark
                            }

                            // The card carries the achievement id, the full image URL built from
                            // the host, the matched course id and the drawable.
                            val card = AwardItem(
                                achievement.id,
                                ImageUrls.build(host, achievement.imageUrl),
                                courseTitle,
                                achievementImageName
                            )

                            // When no course matches, the card is filed under an empty key.
                            // Sections are looked up by course id, so it appears only if some
                            // course id is empty. Sets drop cards that are equal.
                            achievementsByCourse.getOrPut(courseTitle ?: "") {
                                mutableSetOf()
                            }.add(card)
                        }
                    }

                    // 3. Build one section per course for display
                    val normalAwards = courseList
                        .filter {
                            // Remove the unwanted ID
                            it.id != "L_I"
                        }.map { course ->
                            AwardSection(
                                course.title,
                                achievementsByCourse[course.id]?.toList() ?: emptyList()
                            )
                        }

                    // Courses with no achievements get no section. For example, if B has none,
                    // only A's section remains.
                    val mergedAwards = normalAwards.filter { it.awards.isNotEmpty() }
                    // Completion awards are computed from the same host and course list.
                    val completedCourses = CourseCompletion.completedCourseAwards(host, courseList)
                    val completionAwards = if (completedCourses.isNotEmpty()) {
                        AwardSection("Completed Courses", completedCourses.toList())
                    } else {
                        null
                    }

                    // The completion section, when present, always comes first: [Completed
                    // Courses, A, …].
                    completionAwards?.let { nonNullAward ->
                        listOf(nonNullAward) + mergedAwards
                    } ?: mergedAwards
                }

                // An empty result only replaces the awards while nothing is shown yet
                if (finalAwards.isNotEmpty() || awardsState.value.isEmpty()) {
                    // An empty result is skipped if sections are already shown, so a temporary
                    // empty course list does not clear the screen.
                    awardsState.value = finalAwards
                }
            }
        }
    }
}
