/*
 * On a tap, starts a tracking task built with the banner type given at construction, then opens
 * the fixed click URL from string resources through a VIEW intent. The banner type reaches only
 * the tracking call, so every banner leads to the same link.
 */
package com.ixdalix.footballworld.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.task.CustomBanner_SendTrackingLogForClickledAd;

public class CustomBannerAdClickListener implements View.OnClickListener{
	private int bannerIdType;
	Context context;
	//Constructor
	public CustomBannerAdClickListener(Context _context, int _bannerIdType) {
		bannerIdType = _bannerIdType;
		context = _context;
	}
	@Override
	public void onClick(View v) {
		//Log click
		CustomBanner_SendTrackingLogForClickledAd customBanner_SendTrackingLogForClickledAd = 
				new CustomBanner_SendTrackingLogForClickledAd(bannerIdType);
		customBanner_SendTrackingLogForClickledAd.execute();
		//Redirect
		String link = context.getString(R.string.custom_banner_click_url_default);
		Intent i = new Intent("android.intent.action.VIEW");
		i.setData(Uri.parse(link));
		context.startActivity(i);
	}
}
