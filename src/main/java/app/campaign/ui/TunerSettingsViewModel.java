/*
 * Holds tuner settings as eleven J_2 holders, each created in the constructor and passed its
 * starting value through k. Nine start from constructor arguments, while selectedString and
 * noteLabel always start from null. The argument names do not match the fields they seed, so
 * callers must go by argument order, not by name.
 */
package app.campaign.ui;

import androidx.lifecycle.J_2;
import androidx.lifecycle.d0_2;

public final class TunerSettingsViewModel extends d0_2 {
	public final J_2<Integer> accidental;
	public final J_2<String> instrumentName;
	public final J_2<String> noteLabel;
	public final J_2<Integer> referenceFrequency;
	public final J_2<Integer> concertPitch;
	public final J_2<Boolean> tunerEnabled;
	public final J_2<Integer> transposition;
	public final J_2<Integer> selectedString;
	public final J_2<Boolean> muted;
	public final J_2<Integer> tuningPosition;
	public final J_2<Integer> tuningOffset;

	/**
	 * Mapping by position: id seeds tuningPosition, empty referenceFrequency, name instrumentName,
	 * chip concertPitch, bottomSheet tunerEnabled, loading transposition, action muted, card
	 * accidental, dialog tuningOffset.
	 */
	public TunerSettingsViewModel(Integer id, Integer empty, String name, Integer chip, boolean bottomSheet, Integer loading, Boolean action, Integer card, Integer dialog) {
		J_2<Integer> container = new J_2<>();
		container.k(id);
		this.tuningPosition = container;
		J_2<String> name2 = new J_2<>();
		name2.k(name);
		this.instrumentName = name2;
		J_2<Integer> out = new J_2<>();
		out.k(empty);
		this.referenceFrequency = out;
		J_2<Integer> tal = new J_2<>();
		tal.k(chip);
		this.concertPitch = tal;
		J_2<Boolean> slide = new J_2<>();
		// The primitive flag is boxed so it fits the Boolean holder.
		slide.k(Boolean.valueOf(bottomSheet));
		this.tunerEnabled = slide;
		J_2<Integer> text = new J_2<>();
		text.k(loading);
		this.transposition = text;
		J_2<Integer> text2 = new J_2<>();
		text2.k(null);
		this.selectedString = text2;
		J_2<String> text3 = new J_2<>();
		text3.k(null);
		this.noteLabel = text3;
		J_2<Boolean> text4 = new J_2<>();
		text4.k(action);
		this.muted = text4;
		J_2<Integer> text5 = new J_2<>();
		text5.k(card);
		this.accidental = text5;
		J_2<Integer> text6 = new J_2<>();
		text6.k(dialog);
		this.tuningOffset = text6;
	}
}
