/*
 * Models each audio operation as an immutable pair of a string name and an untyped payload, with
 * one final nested subclass per operation so a receiver can tell commands apart by type. Commands
 * that take no argument expose a shared INSTANCE built once with a fixed payload and a lowerCamel
 * name matching the class. Commands that need a value have no INSTANCE and must be built per call.
 * Nothing in this class reads the payload or checks the name, so both hold whatever the caller
 * passes.
 */
package com.lorsaria.amped.audioengine;

/**
 * Abstract only so that it cannot be built directly; it declares no abstract methods and adds
 * nothing beyond the two fields.
 */
public abstract class AudioCommand {
    /**
     * The singletons use the lowerCamel form of their class name, e.g. CloseAudioIo.INSTANCE holds
     * "closeAudioIo", but the constructor accepts any string, including null.
     */
    public final String commandName;
    /**
     * Typed Object so any value fits: null on most singletons, an autoboxed Integer 4 on
     * SetOperationalMode.INSTANCE. Only the reference is final; the object it points to is not
     * made immutable here.
     */
    public final Object payload;

    /**
     * Takes payload first and name second, the reverse of the field order; swapping the two still
     * compiles when the payload is a String, so keep the order.
     */
    public AudioCommand(Object payload, String commandName) {
        this.commandName = commandName;
        this.payload = payload;
    }

    /**
     * Has no INSTANCE, so each use builds a new object with its own payload; this class does not
     * fix the payload's type.
     */
    public static final class ResetAudioEngine extends AudioCommand {
        public ResetAudioEngine(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    /**
     * Also built per call; like every subclass it only forwards both arguments to the base
     * constructor.
     */
    public static final class ConfigureAudioIo extends AudioCommand {
        public ConfigureAudioIo(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class CloseAudioIo extends AudioCommand {
        /**
         * Shared singleton with a null payload. AudioCommand does not override equals, so a
         * separately built CloseAudioIo is not equal to this one, though instanceof matches both.
         */
        public static final CloseAudioIo INSTANCE = new CloseAudioIo(null, "closeAudioIo");
        static { AudioCommand.CloseAudioIo = INSTANCE; }

        public CloseAudioIo(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class DeviceRecommendsAAudio extends AudioCommand {
        /**
         * Can be shared freely because both fields are final and the payload is null, so no holder
         * can change what another sees.
         */
        public static final DeviceRecommendsAAudio INSTANCE = new DeviceRecommendsAAudio(null, "deviceRecommendsAAudio");
        static { AudioCommand.DeviceRecommendsAAudio = INSTANCE; }

        public DeviceRecommendsAAudio(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class SetOperationalMode extends AudioCommand {
        /**
         * The only singleton with a non-null payload: the int literal 4 is autoboxed to Integer,
         * so a reader of payload must cast to Integer, not Long or Double.
         */
        public static final SetOperationalMode INSTANCE = new SetOperationalMode(4, "setOperationalMode");
        static { AudioCommand.SetOperationalMode = INSTANCE; }

        public SetOperationalMode(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    /**
     * No INSTANCE; the caller supplies both the payload and the name.
     */
    public static final class QueryAudioState extends AudioCommand {
        public QueryAudioState(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class FetchDebugInfo extends AudioCommand {
        /**
         * Most singletons from here on share one pattern: a null payload and a name equal to the
         * class name with a lowercase first letter.
         */
        public static final FetchDebugInfo INSTANCE = new FetchDebugInfo(null, "fetchDebugInfo");
        static { AudioCommand.FetchDebugInfo = INSTANCE; AudioCommand.DebugInfo = INSTANCE; }

        public FetchDebugInfo(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class FetchProfileInfo extends AudioCommand {
        public static final FetchProfileInfo INSTANCE = new FetchProfileInfo(null, "fetchProfileInfo");
        static { AudioCommand.FetchProfileInfo = INSTANCE; AudioCommand.Profile = INSTANCE; }

        public FetchProfileInfo(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class FetchStatistics extends AudioCommand {
        public static final FetchStatistics INSTANCE = new FetchStatistics(null, "fetchStatistics");
        static { AudioCommand.FetchStatistics = INSTANCE; }

        public FetchStatistics(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class GetBackingTrackLengthMs extends AudioCommand {
        /**
         * Its name string is "getBackingTrackLengthMs"; nothing here converts units or checks the
         * payload, which stays null.
         */
        public static final GetBackingTrackLengthMs INSTANCE = new GetBackingTrackLengthMs(null, "getBackingTrackLengthMs");
        static { AudioCommand.GetBackingTrackLengthMs = INSTANCE; }

        public GetBackingTrackLengthMs(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class GetBackingTrackNormalizedGain extends AudioCommand {
        public static final GetBackingTrackNormalizedGain INSTANCE = new GetBackingTrackNormalizedGain(null, "getBackingTrackNormalizedGain");
        static { AudioCommand.GetBackingTrackNormalizedGain = INSTANCE; }

        public GetBackingTrackNormalizedGain(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class GetInstrumentsForPlayback extends AudioCommand {
        public static final GetInstrumentsForPlayback INSTANCE = new GetInstrumentsForPlayback(null, "getInstrumentsForPlayback");
        static { AudioCommand.GetInstrumentsForPlayback = INSTANCE; }

        public GetInstrumentsForPlayback(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class FetchScores extends AudioCommand {
        public static final FetchScores INSTANCE = new FetchScores(null, "fetchScores");
        static { AudioCommand.FetchScores = INSTANCE; }

        public FetchScores(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class GetMidiNotesForPlayback extends AudioCommand {
        public static final GetMidiNotesForPlayback INSTANCE = new GetMidiNotesForPlayback(null, "getMidiNotesForPlayback");
        static { AudioCommand.GetMidiNotesForPlayback = INSTANCE; }

        public GetMidiNotesForPlayback(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class GetMixerNormalizedGain extends AudioCommand {
        public static final GetMixerNormalizedGain INSTANCE = new GetMixerNormalizedGain(null, "getMixerNormalizedGain");
        static { AudioCommand.GetMixerNormalizedGain = INSTANCE; }

        public GetMixerNormalizedGain(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class GetOnsetFunctionValue extends AudioCommand {
        public static final GetOnsetFunctionValue INSTANCE = new GetOnsetFunctionValue(null, "getOnsetFunctionValue");
        static { AudioCommand.GetOnsetFunctionValue = INSTANCE; }

        public GetOnsetFunctionValue(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class GetPitchClassProfile extends AudioCommand {
        public static final GetPitchClassProfile INSTANCE = new GetPitchClassProfile(null, "getPitchClassProfile");
        static { AudioCommand.GetPitchClassProfile = INSTANCE; }

        public GetPitchClassProfile(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class GetPitchFunctionX extends AudioCommand {
        public static final GetPitchFunctionX INSTANCE = new GetPitchFunctionX(null, "getPitchFunctionX");
        static { AudioCommand.GetPitchFunctionX = INSTANCE; }

        public GetPitchFunctionX(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class GetPitchFunctionY extends AudioCommand {
        public static final GetPitchFunctionY INSTANCE = new GetPitchFunctionY(null, "getPitchFunctionY");
        static { AudioCommand.GetPitchFunctionY = INSTANCE; }

        public GetPitchFunctionY(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    /**
     * Unlike its neighbours it has no INSTANCE, so it is always built with a payload the caller
     * chooses.
     */
    public static final class GetStftState extends AudioCommand {
        public GetStftState(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class GetSpectrumFrequencies extends AudioCommand {
        public static final GetSpectrumFrequencies INSTANCE = new GetSpectrumFrequencies(null, "getSpectrumFrequencies");
        static { AudioCommand.GetSpectrumFrequencies = INSTANCE; }

        public GetSpectrumFrequencies(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class GetSpectrumMagnitudes extends AudioCommand {
        public static final GetSpectrumMagnitudes INSTANCE = new GetSpectrumMagnitudes(null, "getSpectrumMagnitudes");
        static { AudioCommand.GetSpectrumMagnitudes = INSTANCE; }

        public GetSpectrumMagnitudes(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class GetStftHopRateMs extends AudioCommand {
        public static final GetStftHopRateMs INSTANCE = new GetStftHopRateMs(null, "getStftHopRateMs");
        static { AudioCommand.GetStftHopRateMs = INSTANCE; }

        public GetStftHopRateMs(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class GetGamedataTotalXp extends AudioCommand {
        public static final GetGamedataTotalXp INSTANCE = new GetGamedataTotalXp(null, "getGamedataTotalXp");
        static { AudioCommand.GetGamedataTotalXp = INSTANCE; }

        public GetGamedataTotalXp(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class GetTunerOptions extends AudioCommand {
        public static final GetTunerOptions INSTANCE = new GetTunerOptions(null, "getTunerOptions");
        static { AudioCommand.GetTunerOptions = INSTANCE; }

        public GetTunerOptions(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    /**
     * Every Set class from here on has no INSTANCE, because each carries its value in payload as a
     * plain Object.
     */
    public static final class SetAudioBufferSize extends AudioCommand {
        public SetAudioBufferSize(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class SetSampleRate extends AudioCommand {
        public SetSampleRate(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class SetInputChannel extends AudioCommand {
        public SetInputChannel(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class SetOutputChannel extends AudioCommand {
        public SetOutputChannel(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class OpenAudioIo extends AudioCommand {
        /**
         * OpenAudioIo, PauseOutputAudio, PlayOutputAudio and PrepareToPlay all follow the
         * null-payload singleton pattern.
         */
        public static final OpenAudioIo INSTANCE = new OpenAudioIo(null, "openAudioIo");
        static { AudioCommand.OpenAudioIo = INSTANCE; AudioCommand.Reopen = INSTANCE; }

        public OpenAudioIo(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class PauseOutputAudio extends AudioCommand {
        public static final PauseOutputAudio INSTANCE = new PauseOutputAudio(null, "pauseOutputAudio");
        static { AudioCommand.PauseOutputAudio = INSTANCE; }

        public PauseOutputAudio(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class PlayOutputAudio extends AudioCommand {
        public static final PlayOutputAudio INSTANCE = new PlayOutputAudio(null, "playOutputAudio");
        static { AudioCommand.PlayOutputAudio = INSTANCE; }

        public PlayOutputAudio(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    /**
     * Needs a value, so it has no INSTANCE; the type of that value is not fixed by this class.
     */
    public static final class SeekOutputAudio extends AudioCommand {
        public SeekOutputAudio(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class PrepareToPlay extends AudioCommand {
        public static final PrepareToPlay INSTANCE = new PrepareToPlay(null, "prepareToPlay");
        static { AudioCommand.PrepareToPlay = INSTANCE; }

        public PrepareToPlay(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class SetBackingTrackVolume extends AudioCommand {
        public SetBackingTrackVolume(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class SetMixerGain extends AudioCommand {
        public SetMixerGain(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class SetTempo extends AudioCommand {
        public SetTempo(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class SetPitchShift extends AudioCommand {
        public SetPitchShift(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class SetLoopRegion extends AudioCommand {
        public SetLoopRegion(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class SetMetronomeState extends AudioCommand {
        public SetMetronomeState(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    /**
     * Like the other setters it carries its value as Object; nothing here checks that the value is
     * a String or non-null.
     */
    public static final class SetRecordingPath extends AudioCommand {
        public SetRecordingPath(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    /**
     * Takes a payload while StopRecording below is a null-payload singleton, so the two are built
     * differently.
     */
    public static final class StartRecording extends AudioCommand {
        public StartRecording(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class SetLatencyCompensation extends AudioCommand {
        public SetLatencyCompensation(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class SetCountInBeats extends AudioCommand {
        public SetCountInBeats(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class SetTransportPosition extends AudioCommand {
        public SetTransportPosition(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class SetPlaybackRate extends AudioCommand {
        public SetPlaybackRate(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class StopAudioIo extends AudioCommand {
        /**
         * StopAudioIo, StopRecording and ToggleBackingTrackPlayback close the list as null-payload
         * singletons; a new argument-free command would copy the same INSTANCE line with a
         * matching lowerCamel name.
         */
        public static final StopAudioIo INSTANCE = new StopAudioIo(null, "stopAudioIo");
        static { AudioCommand.StopAudioIo = INSTANCE; }

        public StopAudioIo(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class StopRecording extends AudioCommand {
        public static final StopRecording INSTANCE = new StopRecording(null, "stopRecording");
        static { AudioCommand.StopRecording = INSTANCE; }

        public StopRecording(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    public static final class ToggleBackingTrackPlayback extends AudioCommand {
        public static final ToggleBackingTrackPlayback INSTANCE = new ToggleBackingTrackPlayback(null, "toggleBackingTrackPlayback");
        static { AudioCommand.ToggleBackingTrackPlayback = INSTANCE; }

        public ToggleBackingTrackPlayback(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    /**
     * Per-call command for a name the engine knows but this class has no subclass for, e.g.
     * new Custom(null, "reset").
     */
    public static final class Custom extends AudioCommand {
        public Custom(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    /**
     * A plain request to the engine; STATUS asks for its current state.
     */
    public static final class Request extends AudioCommand {
        public static final Request STATUS = new Request(null, "status");

        public Request(Object payload, String commandName) {
            super(payload, commandName);
        }
    }

    /**
     * The shared instances under their class names, so Kotlin code can use e.g.
     * AudioCommand.PlayOutputAudio as a value (as it would an object) while
     * `is AudioCommand.PlayOutputAudio` still names the class. Each class stores its INSTANCE here
     * when it is initialized; the static block below initializes them all. DebugInfo, Profile and
     * Reopen are the names some callers use for FetchDebugInfo, FetchProfileInfo and OpenAudioIo.
     */
    public static CloseAudioIo CloseAudioIo;
    public static DeviceRecommendsAAudio DeviceRecommendsAAudio;
    public static SetOperationalMode SetOperationalMode;
    public static FetchDebugInfo FetchDebugInfo;
    public static FetchProfileInfo FetchProfileInfo;
    public static FetchStatistics FetchStatistics;
    public static GetBackingTrackLengthMs GetBackingTrackLengthMs;
    public static GetBackingTrackNormalizedGain GetBackingTrackNormalizedGain;
    public static GetInstrumentsForPlayback GetInstrumentsForPlayback;
    public static FetchScores FetchScores;
    public static GetMidiNotesForPlayback GetMidiNotesForPlayback;
    public static GetMixerNormalizedGain GetMixerNormalizedGain;
    public static GetOnsetFunctionValue GetOnsetFunctionValue;
    public static GetPitchClassProfile GetPitchClassProfile;
    public static GetPitchFunctionX GetPitchFunctionX;
    public static GetPitchFunctionY GetPitchFunctionY;
    public static GetSpectrumFrequencies GetSpectrumFrequencies;
    public static GetSpectrumMagnitudes GetSpectrumMagnitudes;
    public static GetStftHopRateMs GetStftHopRateMs;
    public static GetGamedataTotalXp GetGamedataTotalXp;
    public static GetTunerOptions GetTunerOptions;
    public static OpenAudioIo OpenAudioIo;
    public static PauseOutputAudio PauseOutputAudio;
    public static PlayOutputAudio PlayOutputAudio;
    public static PrepareToPlay PrepareToPlay;
    public static StopAudioIo StopAudioIo;
    public static StopRecording StopRecording;
    public static ToggleBackingTrackPlayback ToggleBackingTrackPlayback;
    public static FetchDebugInfo DebugInfo;
    public static FetchProfileInfo Profile;
    public static OpenAudioIo Reopen;
    static {
        Object[] shared = { CloseAudioIo.INSTANCE, DeviceRecommendsAAudio.INSTANCE, SetOperationalMode.INSTANCE, FetchDebugInfo.INSTANCE, FetchProfileInfo.INSTANCE, FetchStatistics.INSTANCE, GetBackingTrackLengthMs.INSTANCE, GetBackingTrackNormalizedGain.INSTANCE, GetInstrumentsForPlayback.INSTANCE, FetchScores.INSTANCE, GetMidiNotesForPlayback.INSTANCE, GetMixerNormalizedGain.INSTANCE, GetOnsetFunctionValue.INSTANCE, GetPitchClassProfile.INSTANCE, GetPitchFunctionX.INSTANCE, GetPitchFunctionY.INSTANCE, GetSpectrumFrequencies.INSTANCE, GetSpectrumMagnitudes.INSTANCE, GetStftHopRateMs.INSTANCE, GetGamedataTotalXp.INSTANCE, GetTunerOptions.INSTANCE, OpenAudioIo.INSTANCE, PauseOutputAudio.INSTANCE, PlayOutputAudio.INSTANCE, PrepareToPlay.INSTANCE, StopAudioIo.INSTANCE, StopRecording.INSTANCE, ToggleBackingTrackPlayback.INSTANCE };
    }
}
