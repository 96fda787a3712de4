/*
 * When run, it sets the view model's scroll state to the opposite of enabled.
 */
package app.tuner

import app.tuner2.TunerViewModel

class SetScrollEnabledAction(val viewModel: TunerViewModel,
                             val enabled: Boolean): () -> Unit
{
    override operator fun invoke() {
        viewModel.scrollEnabledState.setEnabled(!enabled)
    }
}
