/*
 * Creates the dialog's view model from the fragment's current fields when invoked, so it starts
 * with whatever was set before first access.
 */
package app.campaign.ui

class ViewModelArgsSupplier(val fragment: SettingsDialogFragment) : Function0<TunerSettingsViewModel> {
    override fun invoke(): TunerSettingsViewModel = TunerSettingsViewModel(
        this.fragment.titleRes,
        this.fragment.positiveRes,
        this.fragment.message,
        this.fragment.iconRes,
        this.fragment.iconEnabled,
        this.fragment.imageRes,
        this.fragment.dismissable,
        this.fragment.positiveButtonRes,
        this.fragment.neutralButtonRes
    )
}
