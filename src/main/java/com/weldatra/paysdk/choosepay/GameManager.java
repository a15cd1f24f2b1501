/* Identity of the game that embeds the SDK, set by the game at start. */
package com.weldatra.paysdk.choosepay;

public class GameManager {
	private static final GameManager instance = new GameManager();
	private String gameId = "";
	private String gameName = "";
	private String gameAppId = "";
	private String promoteId = "0";

	public static GameManager getInstance() {
		return instance;
	}

	public void setGame(String gameId, String gameName, String gameAppId) {
		this.gameId = gameId;
		this.gameName = gameName;
		this.gameAppId = gameAppId;
	}

	public String getGameId() { return gameId; }
	public String getGameName() { return gameName; }
	public String getGameAppId() { return gameAppId; }
	public String getPromoteId() { return promoteId; }
}
