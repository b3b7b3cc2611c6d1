/*
 * Carries the player lists for one match, identified by MatchId: a HomeTeamIlk11 and a
 * HomeTeamYedekler list for the home side, and the same pair for the away side. It does no parsing
 * or checking, so lists come in through the full constructor or the setters and leave unchanged
 * through the getters.
 */
package com.ixdalix.footballworld.objects;

import java.util.ArrayList;

public class Squads {
	private int MatchId;
	private ArrayList<Player> HomeTeamIlk11;
	private ArrayList<Player> HomeTeamYedekler;
	private ArrayList<Player> AwayTeamIlk11;
	private ArrayList<Player> AwayTeamYedekler;

	public Squads() {
	}

	/**
	 * Keeps the given list references rather than copies, so later edits the caller makes to those
	 * lists show through the getters; null arguments stay null.
	 */
	public Squads(int matchId, ArrayList<Player> homeTeam11, ArrayList<Player> homeTeamYedekler, ArrayList<Player> awayTeam11, ArrayList<Player> awayTeamYedekler) {
		MatchId = matchId;
		HomeTeamIlk11 = homeTeam11;
		HomeTeamYedekler = homeTeamYedekler;
		AwayTeamIlk11 = awayTeam11;
		AwayTeamYedekler = awayTeamYedekler;
	}

	public int getMatchId() {
		return MatchId;
	}

	public ArrayList<Player> getHomeTeamIlk11() {
		return HomeTeamIlk11;
	}

	public ArrayList<Player> getHomeTeamYedekler() {
		return HomeTeamYedekler;
	}

	public ArrayList<Player> getAwayTeamIlk11() {
		return AwayTeamIlk11;
	}

	public ArrayList<Player> getAwayTeamYedekler() {
		return AwayTeamYedekler;
	}

	public void setMatchId(int matchId) {
		MatchId = matchId;
	}

	public void setHomeTeamIlk11(ArrayList<Player> homeTeamIlk11) {
		HomeTeamIlk11 = homeTeamIlk11;
	}

	public void setHomeTeamYedekler(ArrayList<Player> homeTeamYedekler) {
		HomeTeamYedekler = homeTeamYedekler;
	}

	public void setAwayTeamIlk11(ArrayList<Player> awayTeamIlk11) {
		AwayTeamIlk11 = awayTeamIlk11;
	}

	public void setAwayTeamYedekler(ArrayList<Player> awayTeamYedekler) {
		AwayTeamYedekler = awayTeamYedekler;
	}
}
