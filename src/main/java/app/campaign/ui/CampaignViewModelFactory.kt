/*
 * Supplies a new LessonPlaybackViewModel on each call and serves as the creation function behind
 * the view model factory.
 */
package app.campaign.ui

import viewmodels.LessonPlaybackViewModel

/**
 * Creates the view model used by [CampaignFragment].
 */
class CampaignViewModelFactory : Function0<LessonPlaybackViewModel> {
    override fun invoke(): LessonPlaybackViewModel {
        return LessonPlaybackViewModel()
    }

    companion object {
        @JvmStatic
        val INSTANCE = CampaignViewModelFactory()
    }
}
