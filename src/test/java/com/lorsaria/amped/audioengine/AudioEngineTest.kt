/*
 * Each test gets its own engine, created in GAME mode, and drives it through start, stop,
 * commands, queries, a mode switch and latency calibration, then checks the result code or reply
 * that comes back. Commands give a result code, some paired with a reply object. The typed queries
 * give null when the engine cannot answer.
 */
package com.lorsaria.amped.audioengine

import com.lorsaria.amped.audioengine.engine.OperationalMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.launch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The command path from AudioEngine through the native engine (its stand-in here) and back; on
 * Android's clock, which the stand-in's play position follows.
 */
@RunWith(RobolectricTestRunner::class)
class AudioEngineTest {

    /**
     * JUnit builds a new instance for each test, so every test starts with its own engine.
     * tearDown releases it even when the test has already released it.
     */
    private val engine = AudioEngine.create(48000, 256, OperationalMode.GAME, 0)

    @After
    fun tearDown() {
        engine.release()
    }

    @Test
    fun startedEngineRunsCommandsAndAnswersQueries() {
        assertEquals(AudioEngineError.OK, engine.start())

        val (result, reply) = engine.sendCommand(AudioCommand.PlayOutputAudio)
        assertEquals(AudioEngineError.OK, result)
        // The reply carries its own "result" field, which the test expects to be 0 alongside the
        // OK code.
        assertEquals(0, reply!!.getInt("result"))

        // The sample rate comes back as the 48000 the engine was created with.
        assertEquals(48000f, engine.queryFloat(AudioCommand.GetStftState(null, "getSampleRate")))
        assertEquals(1.0f, AudioEngine.getFloatParameter(engine, AudioCommand.GetMixerNormalizedGain))
        assertEquals(false, engine.queryBoolean(AudioCommand.DeviceRecommendsAAudio))
        assertEquals(AudioEngineError.OK, engine.stop())
    }

    @Test
    fun playbackBeforeAudioIoIsOpenIsAnInvalidState() {
        val (result, _) = engine.send(AudioCommand.PlayOutputAudio)
        assertEquals(AudioEngineError.ErrorInvalidState, result)
        assertTrue(!result.isSuccess())
    }

    @Test
    fun modeSwitchReachesTheEngineAndReopensItsAudioIo() {
        // This second engine starts in PLAYBACK, so the switch to GAME is a real change. The
        // finally releases it because tearDown only knows the field.
        val engine = AudioEngine.create(48000, 256, OperationalMode.PLAYBACK, 0)
        try {
            assertEquals(AudioEngineError.OK, engine.sendCommand(OperationalMode.Game, true))
            val info = engine.queryJson(AudioCommand.FetchDebugInfo)!!
            assertEquals(OperationalMode.GAME.id, info.getInt("operationalMode"))
            assertEquals(true, info.getBoolean("audioIoOpen"))
        } finally {
            engine.release()
        }
    }

    @Test
    fun releasedEngineAnswersClosedAndReportsTheFailedStartToItsConsumer() {
        val reported = mutableListOf<AudioEngineError>()
        // The consumer collects every error the engine reports. The assertion below expects only
        // the closed start to be reported, while the failed command is just returned.
        engine.setConsumer { reported.add(it) }
        engine.release()

        assertEquals(AudioEngineError.ErrorClosed, engine.sendCommand(AudioCommand.StopAudioIo).first)
        assertEquals(AudioEngineError.ErrorClosed, engine.start())
        assertEquals(listOf(AudioEngineError.ErrorClosed), reported)
        assertNull(engine.queryFloat(AudioCommand.GetMixerNormalizedGain))
    }

    @Test
    fun unknownCommandIsUnimplementedAndItsQueryGivesNothing() {
        engine.start()
        assertEquals(AudioEngineError.ErrorUnimplemented, engine.sendCommand(AudioCommand.Custom(null, "reset")).first)
        assertNull(engine.query(AudioCommand.Custom(null, "reset")))
    }

    @Test
    fun calibrationScreenLevelBecomesTheRoutesTotalLatency() {
        // Without calibration, route false uses the default of 40, which the total latency gives
        // in seconds: 40 becomes 0.04.
        assertEquals(40, AudioEngine.getDefaultLatency(false).toInt())
        assertEquals(0.04f, AudioEngine.getTotalLatency(false), 1e-6f)

        // A level of 150 for route true becomes 0.15 on both the static and the instance getter,
        // while route false keeps 0.04.
        engine.setLevel(150f, true)

        assertEquals(0.15f, AudioEngine.getTotalLatency(true), 1e-6f)
        assertEquals(0.15f, engine.getTotalLatency(true), 1e-6f)
        assertEquals(0.04f, AudioEngine.getTotalLatency(false), 1e-6f)
    }

    @Test
    fun failedCalibrationIsPublishedAsUnsuccessful() {
        val updates = mutableListOf<Pair<Boolean, Float>>()
        // Unconfined runs the collector in place, so each emission is already in updates when the
        // call that caused it returns. The finally cancels it so it does not outlive the test.
        val flowJob = kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Unconfined) {
            engine.totalLatencyUpdatedFlow.collect { updates.add(it) }
        }
        try {
            engine.calibrate()
            engine.onTotalLatencyCalculated(65536, -1f)
            assertEquals(listOf(Pair(false, -1f), Pair(false, -1f)), updates)
        } finally {
            flowJob.cancel()
        }
    }
}
