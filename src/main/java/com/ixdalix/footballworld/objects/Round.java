package com.ixdalix.footballworld.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Round {

	private boolean CurrentRound;
	private int Round;
	private int StageId;
	/**
	 * The JSON constructor does not read SeasonId, so it stays 0 until setSeasonId is called.
	 */
	private int SeasonId;

	public Round() {
	}

	/**
	 * Only CurrentRound, Round and StageId are read. Absent keys keep false or 0, and a present
	 * value that cannot be converted throws JSONException.
	 */
	public Round(JSONObject round) throws JSONException {
		if (round != null) {
			if (round.has("CurrentRound"))
				this.CurrentRound = round.getBoolean("CurrentRound");
			if (round.has("Round"))
				this.Round = round.getInt("Round");
			if (round.has("StageId"))
				this.StageId = round.getInt("StageId");
		}
	}

	/**
	 * @return the currentRound
	 */
	public boolean isCurrentRound() {
		return CurrentRound;
	}

	/**
	 * @param currentRound
	 *            the currentRound to set
	 */
	public void setCurrentRound(boolean currentRound) {
		CurrentRound = currentRound;
	}

	/**
	 * @return the round
	 */
	public int getRound() {
		return Round;
	}

	/**
	 * @param round
	 *            the round to set
	 */
	public void setRound(int round) {
		Round = round;
	}

	/**
	 * @return the stageId
	 */
	public int getStageId() {
		return StageId;
	}

	/**
	 * @param stageId
	 *            the stageId to set
	 */
	public void setStageId(int stageId) {
		StageId = stageId;
	}

	/**
	 * @return the seasonId
	 */
	public int getSeasonId() {
		return SeasonId;
	}

	/**
	 * @param seasonId
	 *            the seasonId to set
	 */
	public void setSeasonId(int seasonId) {
		SeasonId = seasonId;
	}

}
