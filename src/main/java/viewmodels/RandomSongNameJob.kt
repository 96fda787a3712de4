/*
 * Chooses a voice-over clip list from the share, download and speed flags, picks one entry at
 * random and returns it resolved to an asset URL.
 */
package viewmodels

import app.gamedata.sync.resolveAssetUrl
import app.voiceover.VoiceOverPaths
import kotlin.random.Random

class RandomSongNameJob(
        private val share: Boolean,
        private val download: Boolean,
        private val speed: Float) {

    suspend fun run() : String {

        // download takes precedence over share. Speeds match only exactly 0.50f or 0.75f;
        // otherwise share-only gets start clips and the rest get next clips.
        val nameList = if (share && !download) {
            when(speed){
                0.50f -> VoiceOverPaths.speed50Clips
                0.75f -> VoiceOverPaths.speed75Clips
                else -> VoiceOverPaths.startClips
            }

        } else if(download) {
            VoiceOverPaths.loopClips
        } else {
            when(speed) {
                0.50f -> VoiceOverPaths.speed50Clips
                0.75f -> VoiceOverPaths.speed75Clips
                else -> VoiceOverPaths.nextClips
            }
        }

        val localName = nameList.random(Random) as String
        return resolveAssetUrl(localName)
    }

}
