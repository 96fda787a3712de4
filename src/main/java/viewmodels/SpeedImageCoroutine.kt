/*
 * Chooses an artwork URL for a playback speed and publishes it to a LoopingLessonViewModel. The
 * constructor captures the view model's speedImage LiveData once. run() maps the speed to a pair
 * of image paths, and loadSpeedImage picks one of them at random and resolves it to a URL. run()
 * then writes that URL into the LiveData; a speed with no matching branch gets the start image.
 */
package viewmodels

import app.gamedata.sync.resolveAssetUrl

class SpeedImageCoroutine(
    private val viewModel: LoopingLessonViewModel,
    private val speed: Float
) {
    /**
     * Captured once, so every run() writes to the same LiveData object that the view model's
     * observers watch.
     */
    private val output = viewModel.speedImage

    public suspend fun run() {
        // Float branches compare by equality, so a speed matches only if it is exactly one of
        // these literals. For example, 0.1f picks the 10-speed pair, while 0.12f, 0 or a negative
        // speed falls to else. Assigning value goes through LiveData.setValue, which must happen
        // on the main thread, so run() has to be called from a main-thread coroutine.
        output.value = when (speed) {
            .05f -> loadSpeedImage(
                "gameplay/images/5-speed_1.png",
                "gameplay/images/5-speed_2.png",
            )
            .1f -> loadSpeedImage(
                "gameplay/images/10-speed_1.png",
                "gameplay/images/10-speed_2.png",
            )
            .15f -> loadSpeedImage(
                "gameplay/images/15-speed_1.png",
                "gameplay/images/15-speed_2.png",
            )
            .2f -> loadSpeedImage(
                "gameplay/images/20-speed_1.png",
                "gameplay/images/20-speed_2.png",
            )
            .25f -> loadSpeedImage(
                "gameplay/images/25-speed_1.png",
                "gameplay/images/25-speed_2.png",
            )
            .3f -> loadSpeedImage(
                "gameplay/images/30-speed_1.png",
                "gameplay/images/30-speed_2.png",
            )
            .35f -> loadSpeedImage(
                "gameplay/images/35-speed_1.png",
                "gameplay/images/35-speed_2.png",
            )
            .4f -> loadSpeedImage(
                "gameplay/images/40-speed_1.png",
                "gameplay/images/40-speed_2.png",
            )
            .45f -> loadSpeedImage(
                "gameplay/images/45-speed_1.png",
                "gameplay/images/45-speed_2.png",
            )
            .5f -> loadSpeedImage(
                "gameplay/images/50-speed_1.png",
                "gameplay/images/50-speed_2.png",
            )
            .55f -> loadSpeedImage(
                "gameplay/images/55-speed_1.png",
                "gameplay/images/55-speed_2.png",
            )
            .6f -> loadSpeedImage(
                "gameplay/images/60-speed_1.png",
                "gameplay/images/60-speed_2.png",
            )
            .65f -> loadSpeedImage(
                "gameplay/images/65-speed_1.png",
                "gameplay/images/65-speed_2.png",
            )
            .7f -> loadSpeedImage(
                "gameplay/images/70-speed_1.png",
                "gameplay/images/70-speed_2.png",
            )
            .75f -> loadSpeedImage(
                "gameplay/images/75-speed_1.png",
                "gameplay/images/75-speed_2.png",
            )
            .8f -> loadSpeedImage(
                "gameplay/images/80-speed_1.png",
                "gameplay/images/80-speed_2.png",
            )
            .85f -> loadSpeedImage(
                "gameplay/images/85-speed_1.png",
                "gameplay/images/85-speed_2.png",
            )
            .9f -> loadSpeedImage(
                "gameplay/images/90-speed_1.png",
                "gameplay/images/90-speed_2.png",
            )
            .95f -> loadSpeedImage(
                "gameplay/images/95-speed_1.png",
                "gameplay/images/95-speed_2.png",
            )
            // Each path prefix is the speed times 100, so 1f maps to the 100-speed files.
            1f -> loadSpeedImage(
                "gameplay/images/100-speed_1.png",
                "gameplay/images/100-speed_2.png",
            )
            else -> resolveAssetUrl("gameplay/images/start_1.png")
        }
    }

    // Picks one of the image variants at random and resolves it.
    private suspend fun loadSpeedImage(vararg options: String): String {
        // With the two paths every call site passes, indices is 0..1, so each variant has equal
        // odds; an empty vararg would make random() throw.
        val index = (options.indices).random()
        val url = options[index]
        return resolveAssetUrl(url)
    }


}
