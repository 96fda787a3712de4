/*
 * State of a file download: still loading, ready to use, or failed with its cause.
 */
package app.download

sealed class DownloadState {
    object Loading : DownloadState()

    object Ready : DownloadState()

    class Failed(val cause: Throwable) : DownloadState()
}
