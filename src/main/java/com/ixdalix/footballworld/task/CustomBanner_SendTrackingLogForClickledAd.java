/*
 * Reports a click on a custom banner ad to the web service in the background. It sends the action
 * name and the banner type id as form parameters. The response is discarded, and any failure is
 * only printed, so the caller is never told whether the log arrived.
 */
package com.ixdalix.footballworld.task;

import android.os.AsyncTask;

import com.ixdalix.footballworld.custom.GetDataFromServer;
import com.ixdalix.footballworld.custom.URLs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CustomBanner_SendTrackingLogForClickledAd extends AsyncTask<Void, Void, Void> {

	private int bannerTypeId;

	public CustomBanner_SendTrackingLogForClickledAd(int bannerTypeId) {
		this.bannerTypeId = bannerTypeId;
	}

	@Override
	protected Void doInBackground(Void... params) {
		String WebService = URLs.WebService();
		// The initial capacity of 2 matches the two parameters added below.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("do", "send_tracking_log_for_custom_banner_ad"));
		nameValuePairs.add(new BasicNameValuePair("banner_type_id", bannerTypeId + ""));
		try {
			GetDataFromServer.getData(WebService, nameValuePairs);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Void result: there is no onPostExecute, so nothing consumes a value.
		return null;
	}
}
