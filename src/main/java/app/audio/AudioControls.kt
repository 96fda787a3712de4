/*
 * The name CallbackDispatcher's level branch gives the audio playground's view model, whose engine
 * the Bluetooth total-latency item sets (PlaygroundActivity).
 */
package app.audio

typealias AudioControls = app.playground2.PlaygroundViewModel
