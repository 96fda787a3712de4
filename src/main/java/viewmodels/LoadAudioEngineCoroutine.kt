/*
 * Loads a lesson into the audio engine: it sends the lesson's raw game data, then either loads the
 * saved recording or registers every note and metronome sound plus the backing track, and finally
 * sends PrepareToPlay. All engine calls run one after another in this fixed order inside a single
 * invoke. The instrument and MIDI note queries must both succeed before any note asset keys can be
 * built. Start and end are logged to Logger and as Crashlytics breadcrumbs.
 */
package viewmodels

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorsaria.amped.audioengine.AudioCommand
import com.lorsaria.amped.gamemodels.datamodel.LessonGameData
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject
import rhythm.notes.BeatInfo
import rhythm.notes.ClassicalSet
import rhythm.notes.DefaultSet
import app.imageloading.UiUtils
import app.imageloading.IntPair
import app.playground.NoOpActionB
import app.tasks.MessageBuilder
import logging.Logger

/**
 * Holds what one load needs: the view model that owns the engine, the lesson, the mode flag and
 * the Android context used for the files directory and asset ranges.
 */
class LoadAudioEngineCoroutine(
    private val viewModel: AudioViewModel,
    private val lessonData: LessonGameData,
    private val isRecording:Boolean,
    private val context: Context
) {
    /**
     * Each execute call passes true and NoOpActionB, and its result is destructured into a status
     * with isSuccess and a JSON response.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val logMessage = "loadAudioEngine start: lesson id ${viewModel.lessonData.lessonData.id}"
        Logger.instance.info(logMessage)
        FirebaseCrashlytics.getInstance().log(logMessage)

        viewModel.getAudioEngine()
            .execute(
                AudioCommand.SetSampleRate(
                    JSONObject().put("gameData", lessonData.raw?.let(::JSONObject)
                        ?: JSONObject()), "loadGameData"),
                true,
                NoOpActionB)

        // In recording mode only recording.wav from the app's files directory is loaded, and no
        // sound assets or backing track are registered.
        if(isRecording) {

            viewModel.getAudioEngine().loadTrack(
                -1,
                -1,
                File(context.filesDir, "recording.wav").absolutePath)

        } else {
            // The recording target is prepared at the same path that the recording branch reads.
            viewModel.prepareRecording(
                context,
                File(context.filesDir, "recording.wav"))

            val audioEngine = viewModel.getAudioEngine()

            val (errorInstruments, responseInstruments) = viewModel.getAudioEngine()
                .execute(
                    AudioCommand.GetInstrumentsForPlayback,
                    true,
                    NoOpActionB)
            // A failed query gives null rather than an empty list, so the loop below can log which
            // list was missing; a success without a JSON array under data gives an empty list.
            val dataInstruments = if (errorInstruments.isSuccess) {
                val array = ArrayList<String>()

                val jsonData = responseInstruments?.get("data")
                if (jsonData is JSONArray) {
                    for (i in 0 until jsonData.length()) {
                        // Elements are cast directly, so the engine must return strings here.
                        array.add(jsonData.get(i) as String)
                    }
                }

                array
            } else {
                null
            }

            val (errorMidiNotes, responseMidiNotes) = viewModel.getAudioEngine()
                .execute(
                    AudioCommand.GetMidiNotesForPlayback,
                    true,
                    NoOpActionB)

            val dataMidiNotes = if (errorMidiNotes.isSuccess) {
                val array = ArrayList<Int>()

                val jsonData = responseMidiNotes?.get("data")
                if (jsonData is JSONArray) {
                    for (i in 0 until jsonData.length()) {
                        // Elements must be boxed Ints for this cast to succeed.
                        array.add(jsonData.get(i) as Int)
                    }
                }

                array
            } else {
                null
            }
            // Maps each asset key to its IntPair range; a repeated key overwrites the earlier
            // entry.
            val assets = HashMap<String, IntPair>()
            if (dataInstruments != null) {
                for (instrument in dataInstruments) {
                    // The notes check sits inside the instrument loop, so with no notes the debug
                    // line is logged once per instrument.
                    if (dataMidiNotes != null) {

                        for (midiNote in dataMidiNotes) {

                            // Keys are the cross product of instruments and notes: instrument inst
                            // with note 60 gives key inst_60 and path
                            // sounds/guitar/notes/inst_60.m4a.
                            val key = instrument + "_" + midiNote
                            val path = "sounds/guitar/notes/$key.m4a"

                            val assetRange = UiUtils.getAssetRange(context, path)

                            assets[key] = assetRange
                        }
                    }
                    else {

                        Logger.instance.debug(
                            "No midi notes to load!")
                    }
                }
            } else {

                Logger.instance.debug(
                    "No instruments to load!")
            }

            // Classical and Folk both select ClassicalSet; every other genre string selects
            // DefaultSet.
            val beatInfo: BeatInfo = when (lessonData.genre) {
                "Classical" -> ClassicalSet
                "Folk" -> ClassicalSet
                else -> DefaultSet
            }

            val metronomeKey = beatInfo.key
            val assetRange = UiUtils.getAssetRange(context, beatInfo.assetPath)

            // The metronome entry is added even when no note assets were found, so the map is
            // never empty when tracks are added.
            assets[metronomeKey] = assetRange

            // The IntPair ranges are passed together with the installed package path from
            // packageResourcePath, the same path for every track.
            val path = context.packageResourcePath
            val message = "loadAudioTracks addAudioTrack for keys=" +
                    assets.keys
            Logger.instance.info(message)
            FirebaseCrashlytics.getInstance().log(message)
            for (assetId: String in assets.keys) {
                // The null check only satisfies the nullable map lookup; every key read here was
                // just inserted.
                val pair = assets[assetId]
                if (pair != null) {
                    Logger.instance.info(
                        MessageBuilder.build(
                            "Attempting to add ",
                            assetId))
                    // Uses the engine instance fetched earlier, while the other calls fetch it
                    // again through getAudioEngine.
                    audioEngine
                        .addAudioTrack(
                            assetId,
                            pair.first,
                            pair.second,
                            path)
                }
            }

            // The backing track is loaded only after all sound assets are registered.
            viewModel.getAudioEngine().loadTrack(
                -1,
                -1,
                lessonData.backingTrackPath)
        }

        // Sent in both modes, after whichever tracks were loaded.
        viewModel.getAudioEngine().sendCommand(
            AudioCommand.PrepareToPlay)

        val logMessage2 = "loadAudioEngine end"
        Logger.instance.info(logMessage2)
        FirebaseCrashlytics.getInstance().log(logMessage2)
    }

}
