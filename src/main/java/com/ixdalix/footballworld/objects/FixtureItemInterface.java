/*
 * Lets items report whether they are a section or an isReklam item.
 */
package com.ixdalix.footballworld.objects;

public interface FixtureItemInterface {
	public boolean isSection();
	public boolean isReklam();
}
