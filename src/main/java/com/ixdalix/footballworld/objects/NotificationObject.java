package com.ixdalix.footballworld.objects;

/**
 * Pairs a Match with a Commentary. Both are held by reference exactly as passed, and either may be
 * null.
 */
public class NotificationObject {
	
	private Match match;
	private Commentary commentary;
	
	public NotificationObject() {}
	
	public NotificationObject(Match _match, Commentary _commentary) {
		this.match = _match;
		this.commentary = _commentary;
	}

	/**
	 * @return the commentary
	 */
	public Commentary getCommentary() {
		return commentary;
	}

	/**
	 * @param commentary the commentary to set
	 */
	public void setCommentary(Commentary commentary) {
		this.commentary = commentary;
	}

	/**
	 * @return the match
	 */
	public Match getMatch() {
		return match;
	}

	/**
	 * @param match the match to set
	 */
	public void setMatch(Match match) {
		this.match = match;
	}

}
