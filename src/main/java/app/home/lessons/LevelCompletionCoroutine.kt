/*
 * Builds and shows the level-completed dialog for a finished lesson. It looks up the lesson's
 * level pair, passes the level number, the finished song id and the level's songs to a
 * VeldeViaFragment, then sets two callbacks. Selecting a song selects it and scrolls to it.
 * Playing a song scans the list items for the current lesson, then announces course completion,
 * opens the next level or scrolls to the after-chapter info. The callbacks read the view model
 * state at the time they run, not when the dialog is built.
 */
package app.home.lessons

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.veldevia.VeldeViaFragment
import app.selector.AfterChapterInfo
import app.selector.CourseItem
import app.selector.LessonItem
import app.selector.SongSelector
import images.ImageUrlResolver
import logging.Logger
import com.lorsaria.amped.core.MyApp
import premium.PremiumChecker
import com.lorsaria.amped.navigation.data.LessonActivityData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LevelCompletionCoroutine(
    private val fragment: CourseLevelsFragment,
    private val lessonData: LessonActivityData
) {
    suspend operator fun invoke() {
        val vm = fragment.viewModel

        // With no matching level the dialog is never shown; first is used as the level position in
        // selectSong and scrollToSong.
        val completedSong = vm.findLevelOfLesson(lessonData) ?: return
        val levelNumber = completedSong.second.levelNumber
        val completedSongId = lessonData.song.songId

        val veldeViaFragment = VeldeViaFragment()
        val args = Bundle()
        args.putInt("LEVEL_NUMBER", levelNumber)
        args.putString("COMPLETED_SONG_ID", completedSongId)
        veldeViaFragment.arguments = args
        veldeViaFragment.songs = completedSong.second.songs
        // Songs go into the dialog's view model only when the fragment is attached; otherwise only
        // the songs property carries them.
        if (!veldeViaFragment.isDetached && veldeViaFragment.isAdded) {
            veldeViaFragment.viewModel.loadSongs(completedSong.second.songs)
        }


        veldeViaFragment.onSongSelected = { position, song ->
            vm.selectSong(completedSong.first, song, position)

            Logger.instance.log("set selected song ${song.id} ${song.title} levelNumber=${completedSong.first} - $levelNumber")

            vm.scrollToSong(completedSong.first)
        }


        // The dialog is passed in so it can be closed after the list state has changed.
        veldeViaFragment.onSongPlayed = { dialog ->
            val currentLesson = vm.lessonEvent.value

            if (currentLesson != null) {
                // The cast throws if the current lesson's first element is not a LessonItem.
                val info = (currentLesson.first as LessonItem)

                val items = vm.items.value

                if (items != null) {
                    // found turns true once the scan reaches the current lesson, and only items
                    // after it decide what happens next.
                    var found = false
                    var itemPos = 0

                    for ((i, oldItem) in items.withIndex()) {
                        if (found) {
                            // This is checked on each item after the match. So with the course
                            // completed, premium levels or the debug menu visible, the first
                            // following item ends the loop with course-completion handling.
                            if (vm.chapterUI.isCourseCompleted || PremiumChecker.hasPremium(vm.levels) || MyApp.debugMenuVisible) {
                                var achievement = vm.chapterUI.achievement?.imageUrl

                                val urlPath = ImageUrlResolver.resolve(vm.host, achievement)


                                vm.titleLive.value = urlPath

                                (vm.items.value?.find { it is CourseItem } as? CourseItem)?.imageLive?.value =
                                    urlPath

                                // Scrolls to the last list position, e.g. index 9 for ten items.
                                vm.scrollEvent.setValue(items.size - 1)

                                // play course completed audio

                                vm.chapterUI.completedAudioUrl?.let {
                                    Logger.instance.log("playing courseCompletedVO: ${vm.courseId}$it")
                                    // The audio path is the media host joined straight to the
                                    // relative url, with no separator added.
                                    val path = vm.courseId + it
                                    vm.hostEvent.setValue(path)
                                }

                                break
                            }
                            if (oldItem is SongSelector) {
                                val nextLevel = vm.levels.find { it.id == completedSong.second.id }

                                // A selector counts as the next level only if it is not selectable
                                // or the user is premium; otherwise the scan moves on.
                                if (!oldItem.isSelectable || vm.settings.isPremium()) {
                                    // itemPos is the position after the selector, e.g. a selector
                                    // at i = 4 gives 5.
                                    itemPos = i + 1
                                    vm.levelScrollEvent.setValue(itemPos)
                                    // Describes the completed level by title, the current lesson's
                                    // stars, its level number and its first song, and asks for the
                                    // level after it.
                                    val item = vm.getNextLevelData(
                                        LevelSelectionData(
                                            nextLevel?.title ?: "",

                                            info.maxStars,
                                            levelNumber,
                                            completedSong.second.songs,
                                            completedSong.second.songs[0].id
                                        )
                                    )

                                    if (item != null) {
                                        // Flags the item as coming from level completion before it
                                        // is published on levelChangeEvent.
                                        item.fromLevelCompletion = true
                                        vm.levelChangeEvent.setValue(item)
                                    }


                                    Logger.instance.log("open next level start = " + item?.levelIndex + " " + item?.levelTitle + " " + item?.levelNumber)
                                    break
                                }


                            } else if (oldItem is AfterChapterInfo) {
                                // Reaching the after-chapter info before any next level scrolls
                                // the list to its end.
                                vm.levelScrollEvent.setValue(items.size - 1)
                                break
                            }
                        } else if (oldItem is LessonItem) {
                            // A match needs both maxStars and lessonNumber to equal those of the
                            // current lesson.
                            if (oldItem.maxStars == info.maxStars) {
                                if (oldItem.lessonNumber == info.lessonNumber) {
                                    found = true
                                }

                            }


                        }
                    }
                }
            }

            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // The close waits 500 ms in the view's lifecycle scope, so it is cancelled if
                // the view is destroyed first.
                delay(500)
                dialog.dismissScreen()
            }

        }
        // Shown as a child of the levels fragment under a fixed tag.
        veldeViaFragment.show(
            fragment.childFragmentManager,
            "level_completed_frag"
        )
    }
}
