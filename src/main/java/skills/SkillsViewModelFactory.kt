/*
 * Creates a new SkillsViewModel on every call and serves as a plain creator function.
 */
package skills

import skills.viewmodel.SkillsViewModel

object SkillsViewModelFactory : () -> SkillsViewModel {


    override operator fun invoke(): SkillsViewModel = SkillsViewModel()
}
