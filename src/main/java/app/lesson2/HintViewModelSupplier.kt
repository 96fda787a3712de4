/*
 * Creates a PreScreenViewModel from the fragment's preScreenData as it stands at call time.
 */
package app.lesson2

import viewmodels.PreScreenViewModel

class HintViewModelSupplier(private val fragment: PreScreenFragment) : () -> PreScreenViewModel {
    override fun invoke(): PreScreenViewModel {
        return PreScreenViewModel(fragment.getPreScreenData())
    }
}
