/*
 * One entry of a debug action menu: its title and the action it runs.
 */
package app.actions

class ActionItem(val title: String, val action: (Any?) -> Any?)
