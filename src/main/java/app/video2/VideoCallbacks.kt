/*
 * The video hosts' callbacks under the package the video screens import them from.
 */
package app.video2

typealias VideoCallbacks = com.lorsaria.amped.videofragment.VideoCallbacks
