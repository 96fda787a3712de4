/*
 * What an AudioEngine is created for, passed to the native engine as its operational mode id:
 * playback only, a game with backing track, or a game without one.
 */
package com.lorsaria.amped.audioengine.engine

enum class OperationalMode(val id: Int) {
    PLAYBACK(0),
    GAME(1),
    GAME_NO_BACKING_TRACK(2);

    companion object {
        /** The name lesson code uses for GAME. */
        val Game: OperationalMode get() = GAME
    }
}
