/*
 * Data-free item whose only role is answering isReklam with true.
 */
package com.ixdalix.footballworld.objects;

public class FixtureReklam implements FixtureItemInterface{
	//Fixture Item
	public FixtureReklam(){}
	//Getters
	@Override
	public boolean isSection() {return false;}
	@Override
	public boolean isReklam() {return true;}
}
