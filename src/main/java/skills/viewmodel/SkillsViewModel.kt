/*
 * The skills page's view model; see skills.SkillsViewModel (the data bindings name it there).
 */
package skills.viewmodel

typealias SkillsViewModel = skills.SkillsViewModel
