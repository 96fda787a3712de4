/*
 * The stored-content fallbacks GameContentLoader uses when the server has no songs or guides for
 * this account (HTTP 404): read what the local database already holds.
 */
package app.login.content

import app.dao.GuideCoursesDao
import app.dao.SongDao
import kotlinx.coroutines.flow.first

suspend fun SongDao.fetchSongs() = getAllSongs().first()

suspend fun GuideCoursesDao.fetchGuides() = getAllGuideCourses().first()
