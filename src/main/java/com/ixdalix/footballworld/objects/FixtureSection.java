package com.ixdalix.footballworld.objects;

/**
 * A header row of a fixture list. Timestamp is the first match's kick-off; the text is the
 * formatted date, or the organization name in the live list.
 */
public class FixtureSection implements FixtureItemInterface{
	long Timestamp;
	String Date;

	public FixtureSection(long _timestamp, String _date){
		this.Timestamp = _timestamp;
		this.Date = _date;
	}
	//Getters
	public long getTimestamp() {return Timestamp;}
	public String getDate() {return Date;}
	@Override
	public boolean isSection() {return true;}
	@Override
	public boolean isReklam() {return false;}
}
