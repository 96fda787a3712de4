/*
 * The league level a rankings response names, built from the level string the server sends.
 */
package com.lorsaria.amped.leagues.data

data class LeagueLevel(val level: String) {
    companion object {
        fun fromLevel(level: String): LeagueLevel = LeagueLevel(level)
    }
}
