/*
 * Keeps an icon string, a label text and a Fragment together as one item, storing only what the
 * constructor or setters are given and returning it unchanged.
 */
package com.ixdalix.footballworld.objects;

import android.support.v4.app.Fragment;

public class MatchDetailsSpinnerSelectItem {
	private String itemIcon;
	private String itemText;
	private Fragment itemFragment;
	
	public MatchDetailsSpinnerSelectItem()
	{
		
	}
	
	public MatchDetailsSpinnerSelectItem(String _itemIcon, String _itemText, Fragment _fragment)
	{
		this.itemIcon = _itemIcon;
		this.itemText = _itemText;
		this.itemFragment = _fragment;
	}

	public String getItemIcon() {
		return itemIcon;
	}

	public void setItemIcon(String itemIcon) {
		this.itemIcon = itemIcon;
	}

	public String getItemText() {
		return itemText;
	}

	public void setItemText(String itemText) {
		this.itemText = itemText;
	}

	public Fragment getItemFragment() {
		return itemFragment;
	}

	public void setItemFragment(Fragment itemFragment) {
		this.itemFragment = itemFragment;
	}
}
