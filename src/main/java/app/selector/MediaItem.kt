/*
 * The item song_selection_list_item (ImageItemBinding) binds as variable 16. The binding reads no
 * member of it: its LiveData registrations and text writes pass null, and the item reaches only the
 * image's click listener.
 */
package app.selector

class MediaItem
