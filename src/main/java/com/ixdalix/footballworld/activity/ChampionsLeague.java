/*
 * Shows a paged view for one cup competition, chosen by the "organization_id" intent extra. The id
 * is passed to the pager adapter and also picks the toolbar title and the title strip colour. Back
 * first closes the team detail panel held in a static view of SampiyonlarLigiStanding, and only
 * leaves the screen when that panel is not visible.
 */
package com.ixdalix.footballworld.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.adapter.SectionsPagerAdapter;
import com.ixdalix.footballworld.fragment.SampiyonlarLigiStanding;
import com.ixdalix.footballworld.util.Constants;
import com.ixdalix.footballworld.util.Functions;

public class ChampionsLeague extends AppCompatActivity {
    public final static int FRAGMENT_COUNT_FOR_SAMPIYONLAR_LIGI = 2;

    /**
     * Set once in onCreate before initialize runs. It is read by the adapter, the title and colour
     * choices, and the analytics screen name in onResume.
     */
    int organizationId;
    String organizationTitle;
    Activity activity;
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager vpSampiyonlarLigiPager;
    PagerTitleStrip ptsSampiyonlarLigiTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_champions_league);
        activity = this;

        // The Champions League is the default
        Bundle extraBundle = getIntent().getExtras();
        // Checking containsKey stops a missing key from silently turning into getInt's default of
        // 0.
        if(extraBundle != null && extraBundle.containsKey("organization_id"))
            organizationId = extraBundle.getInt("organization_id");
        else
            organizationId = Constants.ORGANIZATION_ID_SAMPIYONLAR_LIGI;

        // initialize needs organizationId to be set already. setActionBar must run before
        // getSupportActionBar().setTitle further down, or there is no action bar to set a title
        // on.
        initialize();
        setActionBar();

        // Every id except the Europa League's and the Turkish Cup's gets the Champions League title.
        organizationTitle = getString(R.string.champions_league);

        if(organizationId == Constants.ORGANIZATION_ID_UEFA_AVRUPA_LIGI)
            organizationTitle = getString(R.string.uefa_europa_league);
        else if(organizationId == Constants.ORGANIZATION_ID_ZIRAAT_TURKIYE_KUPASI)
            organizationTitle = getString(R.string.turkish_cup);

        getSupportActionBar().setTitle(organizationTitle);
    }

    private void setActionBar(){
        Toolbar tbChampionsLeague = (Toolbar)findViewById(R.id.tbChampionsLeague);
        setSupportActionBar(tbChampionsLeague);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics screen name is the helper's name for the id plus "Fragment"; for example,
        // if the helper returns "X", the name sent is "XFragment".
        String screenName = Functions.getScreenNameByOrganizationId(organizationId);
        Functions.sendGoogleAnalyticsData(activity, screenName + "Fragment");
    }

    @Override
    public void onBackPressed() {
        // The panel is a static field shared through SampiyonlarLigiStanding and is null until
        // that fragment sets it. When the panel is visible, back only hides it with GONE; a second
        // back then leaves the activity.
        if(SampiyonlarLigiStanding.rlSampiyonlarLigiStandingTeamDetail != null &&
                SampiyonlarLigiStanding.rlSampiyonlarLigiStandingTeamDetail.getVisibility() == View.VISIBLE)
            SampiyonlarLigiStanding.rlSampiyonlarLigiStandingTeamDetail.setVisibility(View.GONE);
        else
            super.onBackPressed();
    }

    private void initialize(){
        // The adapter gets the organization id, so the pages it builds depend on the chosen
        // competition.
        mSectionsPagerAdapter = new SectionsPagerAdapter(activity ,getSupportFragmentManager(), organizationId);

        ptsSampiyonlarLigiTitle = (PagerTitleStrip) findViewById(R.id.ptsSampiyonlarLigiTitle);
        vpSampiyonlarLigiPager = (ViewPager) findViewById(R.id.vpSampiyonlarLigiPager);
        vpSampiyonlarLigiPager.setAdapter(mSectionsPagerAdapter);

        // Every id except the Europa League's and the Turkish Cup's, including the default, keeps this colour.
        int color = getResources().getColor(R.color.sampiyonlar_ligi_title_strip);

        if(organizationId == Constants.ORGANIZATION_ID_UEFA_AVRUPA_LIGI)
            color = getResources().getColor(R.color.uefa_avrupa_ligi_title_strip);
        else if(organizationId == Constants.ORGANIZATION_ID_ZIRAAT_TURKIYE_KUPASI)
            color = getResources().getColor(R.color.turkiye_kupasi_title_strip);

        // The strip is painted with the colour chosen from the id just above.
        ptsSampiyonlarLigiTitle.setBackgroundColor(color);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through onBackPressed, so it also closes an open team detail
                // panel before it leaves the screen.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
