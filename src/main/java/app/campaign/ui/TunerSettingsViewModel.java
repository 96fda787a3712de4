/*
 * Holds tuner settings as eleven J_2 holders, each created in the constructor and passed its
 * starting value through k. Nine start from constructor arguments, while selectedString and
 * noteLabel always start from null. The argument names do not match the fields they seed, so
 * callers must go by argument order, not by name.
 */
package app.campaign.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class TunerSettingsViewModel extends ViewModel {
	public final MutableLiveData<Integer> accidental;
	public final MutableLiveData<String> instrumentName;
	public final MutableLiveData<String> noteLabel;
	public final MutableLiveData<Integer> referenceFrequency;
	public final MutableLiveData<Integer> concertPitch;
	public final MutableLiveData<Boolean> tunerEnabled;
	public final MutableLiveData<Integer> transposition;
	public final MutableLiveData<Integer> selectedString;
	public final MutableLiveData<Boolean> muted;
	public final MutableLiveData<Integer> tuningPosition;
	public final MutableLiveData<Integer> tuningOffset;

	/**
	 * Mapping by position: id seeds tuningPosition, empty referenceFrequency, name instrumentName,
	 * chip concertPitch, bottomSheet tunerEnabled, loading transposition, action muted, card
	 * accidental, dialog tuningOffset.
	 */
	public TunerSettingsViewModel(Integer id, Integer empty, String name, Integer chip, boolean bottomSheet, Integer loading, Boolean action, Integer card, Integer dialog) {
		MutableLiveData<Integer> container = new MutableLiveData<>();
		container.setValue(id);
		this.tuningPosition = container;
		MutableLiveData<String> name2 = new MutableLiveData<>();
		name2.setValue(name);
		this.instrumentName = name2;
		MutableLiveData<Integer> out = new MutableLiveData<>();
		out.setValue(empty);
		this.referenceFrequency = out;
		MutableLiveData<Integer> tal = new MutableLiveData<>();
		tal.setValue(chip);
		this.concertPitch = tal;
		MutableLiveData<Boolean> slide = new MutableLiveData<>();
		// The primitive flag is boxed so it fits the Boolean holder.
		slide.setValue(Boolean.valueOf(bottomSheet));
		this.tunerEnabled = slide;
		MutableLiveData<Integer> text = new MutableLiveData<>();
		text.setValue(loading);
		this.transposition = text;
		MutableLiveData<Integer> text2 = new MutableLiveData<>();
		text2.setValue(null);
		this.selectedString = text2;
		MutableLiveData<String> text3 = new MutableLiveData<>();
		text3.setValue(null);
		this.noteLabel = text3;
		MutableLiveData<Boolean> text4 = new MutableLiveData<>();
		text4.setValue(action);
		this.muted = text4;
		MutableLiveData<Integer> text5 = new MutableLiveData<>();
		text5.setValue(card);
		this.accidental = text5;
		MutableLiveData<Integer> text6 = new MutableLiveData<>();
		text6.setValue(dialog);
		this.tuningOffset = text6;
	}

	// The dialog fragment's names for the holders its title, image and dismissable values go to.
	public final MutableLiveData<Integer> getTitle() {
		return tuningPosition;
	}

	public final MutableLiveData<Integer> getImage() {
		return transposition;
	}

	public final MutableLiveData<Boolean> getDismissable() {
		return muted;
	}
}
