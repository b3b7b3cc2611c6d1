/*
 * Supplies the two pages of a tournament screen, fixture first and standings second, and each page
 * receives the organization id as an argument. Both fragments are created once in the constructor
 * and handed out again by getItem, which attaches a fresh arguments bundle on each call.
 */
package com.ixdalix.footballworld.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.fragment.SampiyonlarLigiFixture;
import com.ixdalix.footballworld.fragment.SampiyonlarLigiStanding;

import java.util.Locale;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

	public final static int FRAGMENT_COUNTS = 2;
	Context context;
	Fragment[] fragmentsForSampiyonlarLigi;
	int organizationId;

	public SectionsPagerAdapter(Context _context, FragmentManager fm, int _organizationId) {
		super(fm);
		context = _context;
		organizationId = _organizationId;

		fragmentsForSampiyonlarLigi = new Fragment[FRAGMENT_COUNTS];
		fragmentsForSampiyonlarLigi[0] = new SampiyonlarLigiFixture();
		fragmentsForSampiyonlarLigi[1] = new SampiyonlarLigiStanding();
	}

	@Override
	public Fragment getItem(int position) {

		Bundle bundle = new Bundle();
		// Uses the same key as the extra set on the navigation menu's Tournament intents, and the
		// same id goes to both pages.
		bundle.putInt("organization_id", organizationId);

		Fragment fragment = fragmentsForSampiyonlarLigi[position];
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount() {
		return FRAGMENT_COUNTS;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are upper-cased with the default locale. Any position other than 0 or 1 gets a
		// null title.
		Locale l = Locale.getDefault();
		switch (position) {
		case 0:
			return context.getString(R.string.fixture).toUpperCase(l);
		case 1:
			return context.getString(R.string.standings).toUpperCase(l);
		}
		return null;
	}
}
