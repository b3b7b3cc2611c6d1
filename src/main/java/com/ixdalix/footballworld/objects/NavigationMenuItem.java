package com.ixdalix.footballworld.objects;

import android.content.Intent;

/**
 * One row of the drawer menu: its text, its drawable and the Intent started when it is tapped.
 */
public class NavigationMenuItem {
	private String text;
	private int iconResource;
	private Intent intent;

	public NavigationMenuItem(String _text, int _iconResource, Intent _intent) {
		this.text = _text;
		this.iconResource = _iconResource;
		this.intent = _intent;
	}

	public String getText() {
		return text;
	}

	public int getIconResource() {
		return iconResource;
	}

	public Intent getIntent() {
		return intent;
	}
}
