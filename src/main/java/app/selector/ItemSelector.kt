package app.selector

/**
 * The selector a song-picker list is bound with; bindRecyclerView hands it to the list's
 * DataBoundRecyclerAdapter, which keeps it for the snapped selection.
 */
interface ItemSelector
