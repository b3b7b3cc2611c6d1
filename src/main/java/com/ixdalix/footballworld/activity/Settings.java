package com.ixdalix.footballworld.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.util.Constants;

/**
 * Time zone difference (whole hours) and live score auto refresh (on or off, interval in seconds).
 * Each value is written as the type, and into the store, that its reader uses: the time zone
 * difference into the named preferences file (Functions), the auto refresh keys into the default
 * preferences (LiveScores).
 */
public class Settings extends AppCompatActivity {

    SharedPreferences prefs, app_prefs;
    EditText etSettingsTimeZoneDifference, etSettingsLiveMatchesAutoRefreshTime;
    CheckBox cbSettingsLiveMatchesAutoRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tbSettings);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.settings);

        prefs = getSharedPreferences(getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
        app_prefs = PreferenceManager.getDefaultSharedPreferences(this);

        etSettingsTimeZoneDifference = (EditText) findViewById(R.id.etSettingsTimeZoneDifference);
        cbSettingsLiveMatchesAutoRefresh = (CheckBox) findViewById(R.id.cbSettingsLiveMatchesAutoRefresh);
        etSettingsLiveMatchesAutoRefreshTime = (EditText) findViewById(R.id.etSettingsLiveMatchesAutoRefreshTime);

        // The defaults are the ones the readers use.
        etSettingsTimeZoneDifference.setText("" + prefs.getInt(getString(R.string.app_prefs_time_zone_difference), 0));
        cbSettingsLiveMatchesAutoRefresh.setChecked(app_prefs.getBoolean(getString(R.string.app_prefs_live_matches_auto_refresh), true));
        etSettingsLiveMatchesAutoRefreshTime.setText("" + app_prefs.getInt(getString(R.string.app_prefs_live_matches_auto_refresh_time), Constants.DEFAULT_LIVE_SCORE_AUTO_REFRESH_TIME));

        findViewById(R.id.bSettingsSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
                finish();
            }
        });
    }

    /**
     * A field left empty or unreadable keeps its stored value.
     */
    private void save() {
        SharedPreferences.Editor editor = prefs.edit();
        try {
            editor.putInt(getString(R.string.app_prefs_time_zone_difference),
                    Integer.parseInt(etSettingsTimeZoneDifference.getText().toString().trim()));
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        editor.commit();

        SharedPreferences.Editor appEditor = app_prefs.edit();
        appEditor.putBoolean(getString(R.string.app_prefs_live_matches_auto_refresh), cbSettingsLiveMatchesAutoRefresh.isChecked());
        try {
            // The interval is a timer period, which must be positive.
            int interval = Integer.parseInt(etSettingsLiveMatchesAutoRefreshTime.getText().toString().trim());
            if (interval > 0) {
                appEditor.putInt(getString(R.string.app_prefs_live_matches_auto_refresh_time), interval);
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        appEditor.commit();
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
