/*
 * Lobby actions, each carrying a fixed string in its value field.
 */
package app.util;

public enum LobbyAction {
	ContextChoose( "context_choose" ),
	JoinTournament( "join_tournament" );

	public final String value;

	private LobbyAction( final String value ) {
		this.value = value;
	}
}
