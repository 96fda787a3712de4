/*
 * The view model of a playground effect row (effect_list_item): its bindings hold it as their variable and
 * read none of its members.
 */
package app.chord

interface PlaybackListener
