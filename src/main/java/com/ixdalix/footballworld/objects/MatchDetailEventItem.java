/*
 * Describes one row of a match timeline: a minute, whether it belongs to the home side, and either
 * an Event or just a player name. The Event constructor copies the type from the event. The
 * player-name constructor sets type 0 and leaves event null, so readers must check getEvent for
 * null.
 */
package com.ixdalix.footballworld.objects;

public class MatchDetailEventItem {
	private int minute;
	private Event event;
	private boolean isHomeTeamEvent;
	private String playerName;
	private int type;
	
	public MatchDetailEventItem()
	{
		
	}
	
	public MatchDetailEventItem(int _minute, boolean _isHomeTeamEvent, Event _event)
	{
		this.minute = _minute;
		this.isHomeTeamEvent = _isHomeTeamEvent;
		this.event = _event;
		// The event argument must be non-null, since its type is read here. A later setEvent call
		// does not update type.
		this.type = this.event.getType();
	}
	
	public MatchDetailEventItem(int _goalMinute, boolean _isHomeTeamGoal, String _playerName)
	{
		this.minute = _goalMinute;
		this.isHomeTeamEvent = _isHomeTeamGoal;
		this.playerName = _playerName;
		this.type = 0;
	}
	
	public String getPlayerName() {
		return playerName;
	}

	public int getType() {
		return type;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getMinute() {
		return minute;
	}
	
	public void setMinute(int minute) {
		this.minute = minute;
	}
	
	public boolean isHomeTeamEvent() {
		return isHomeTeamEvent;
	}
	
	public Event getEvent() {
		return event;
	}
	
	public void setHomeTeamEvent(boolean isHomeTeamEvent) {
		this.isHomeTeamEvent = isHomeTeamEvent;
	}
	
	public void setEvent(Event event) {
		this.event = event;
	}
}
