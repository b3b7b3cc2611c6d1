/*
 * Acts as the entry screen: it registers the organization names with the application, then either
 * goes straight to Main when an organization is stored or shows a grid to pick one. A pick stores
 * the id, shows a timezone reminder, and opens Main when that reminder is confirmed.
 */
package com.ixdalix.footballworld.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixdalix.footballworld.FootballLoveApplication;
import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.adapter.OrganizationAdapter;
import com.ixdalix.footballworld.objects.Organization;
import com.ixdalix.footballworld.util.Functions;

public class Welcome extends Activity {
    private final String SCREEN_NAME = "WelcomeActivity";

    GridView gvSelectOrganization;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_welcome);
        setTitle(getString(R.string.label_welcome));
        FootballLoveApplication app = (FootballLoveApplication) getApplication();
        // The two resource arrays are paired by index, so the names array must be at least as long
        // as the ids array, or the loop throws.
        int[] organizationIds = getResources().getIntArray(R.array.organizations_ids);
        String[] organizationNames = getResources().getStringArray(R.array.organizations_names);
        for (int i = 0; i < organizationIds.length; i++) {
            app.addOrganizationNameByOrganizationId(organizationIds[i], organizationNames[i]);
        }

        prefs = getSharedPreferences(getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
        // -1 marks "none stored"; any positive id skips the picker. finish() removes this screen,
        // so back from Main does not return to it.
        int organizationId = prefs.getInt(getString(R.string.prefs_organization_id), -1);
        if (organizationId > 0) {
            Intent intent = new Intent(this, Main.class);
            startActivity(intent);
            finish();
        } else {
            // The grid is set up only when the picker is actually shown.
            initialize();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Functions.sendGoogleAnalyticsData(this, SCREEN_NAME);
    }

    private void initialize() {
        gvSelectOrganization = (GridView) findViewById(R.id.gvSelectOrganization);
        gvSelectOrganization.setAdapter(new OrganizationAdapter(this));
        gvSelectOrganization.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Organization organization = (Organization) gvSelectOrganization.getItemAtPosition(position);
                // A null item or a non-positive id gets the error dialog and stores nothing.
                if (organization != null && organization.getId() > 0) {
                    // commit() writes synchronously, so the id is saved before Main can start and
                    // read it.
                    prefs.edit().putInt(getString(R.string.prefs_organization_id),
                            organization.getId()).commit();
                    // The dialog cannot be cancelled, so only its OK button moves on to Main.
                    new AlertDialog.Builder(Welcome.this)
                            .setTitle(getString(R.string.warning))
                            .setMessage(getString(R.string.dont_forget_set_timezone))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Welcome.this, Main.class);
                                    startActivity(intent);
                                    finish();
                                }
                            })
                            .show();
                } else {
                    new AlertDialog.Builder(Welcome.this)
                            .setTitle(getString(R.string.error))
                            .setMessage(getString(R.string.error_occurred))
                            .setCancelable(true)
                            .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
    }
}
