/*
 * Deletes one user gift, by its id, through the repository's user API.
 */
package app.domain.user

class ArchiveGiftAction(private val repository: UserRepository, private val giftId: Int) {

    suspend fun invoke() = repository.userApi.deleteUserGift(giftId)
}
