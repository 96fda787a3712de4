/*
 * A fixed set of calibration steps, each a singleton carrying a display title and description. The
 * base class only stores the two strings; the subclasses give each step its own type and INSTANCE.
 */
package app.calibration;

public abstract class CalibrationStep {
    public final String description;
    public final String title;

    public CalibrationStep(String title, String description) {
        this.title = title;
        this.description = description;
    }

    /**
     * The constructor is public, so instances other than INSTANCE can exist; compare by type when
     * that matters.
     */
    public static final class VisualCalibration extends CalibrationStep {
        public static final VisualCalibration INSTANCE = new VisualCalibration("Visual Calibration", "Sync visuals with the sound");
        public VisualCalibration(String title, String description) {
            super(title, description);
        }
    }

    public static final class AudioCalibration extends CalibrationStep {
        public static final AudioCalibration INSTANCE = new AudioCalibration("Audio Calibration", "Measures delay between phone and headphones");
        public AudioCalibration(String title, String description) {
            super(title, description);
        }
    }
}
