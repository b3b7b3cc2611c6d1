/*
 * Shows a tournament screen with a toolbar, a banner and two tabs, fixtures then standings, built
 * from the SampiyonlarLigiFixture and SampiyonlarLigiStanding fragments. The organization comes
 * from the intent extra, and the same id goes to both fragments and to the analytics screen name
 * sent on each resume.
 */
package com.ixdalix.footballworld.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.fragment.SampiyonlarLigiFixture;
import com.ixdalix.footballworld.fragment.SampiyonlarLigiStanding;
import com.ixdalix.footballworld.util.Constants;
import com.ixdalix.footballworld.util.Functions;
import com.google.android.gms.ads.AdView;

public class Tournament extends AppCompatActivity {
    int organizationId;

    Activity activity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tournament);
        activity = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("organization_id")) {
            organizationId = bundle.getInt("organization_id");
        } else {
            // Without an organization_id extra, the Champions League is used.
            organizationId = Constants.ORGANIZATION_ID_SAMPIYONLAR_LIGI;
        }
        setAdmob();
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics name is the organization's screen name with "Fragment" appended.
        String screenName = Functions.getScreenNameByOrganizationId(organizationId);
        Functions.sendGoogleAnalyticsData(activity, screenName + "Fragment");
    }

    private void setAdmob() {
        // Unlike TeamFixture, the banner view is declared in the layout, so only the request is
        // loaded here.
        AdView adviewTournaments = (AdView) findViewById(R.id.adviewTournaments);
        adviewTournaments.loadAd(Functions.getAdmobRequestBuilder().build());
    }

    private void initialize() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tbTournament);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // The action bar is null-checked before the up button is enabled.
        if (supportActionBar != null) supportActionBar.setDisplayHomeAsUpEnabled(true);

        ViewPager vpTournamentPager = (ViewPager) findViewById(R.id.vpTournamentPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.stlTournamentTabs);

        SampiyonlarLigiStanding fragmentStandings = SampiyonlarLigiStanding.newInstance(organizationId);
        SampiyonlarLigiFixture fragmentFixture = SampiyonlarLigiFixture.newInstance(organizationId);

        // Tabs follow the order of addFragment, so fixtures are the first tab.
        Main.ViewPagerAdapter adapter =  new Main.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(fragmentFixture, getString(R.string.fixture_title));
        adapter.addFragment(fragmentStandings, getString(R.string.standings_title));

        vpTournamentPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(vpTournamentPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
