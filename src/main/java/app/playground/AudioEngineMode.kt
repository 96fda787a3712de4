/*
 * The engine's operational mode under the name the calibration screen uses.
 */
package app.playground

typealias AudioEngineMode = com.lorsaria.amped.audioengine.engine.OperationalMode
