/*
 * Shows the about/contact screen with a toolbar and a button that asks the user to rate the app.
 * Clicking the button opens a confirmation dialog; confirming opens the app's store listing, and
 * cancelling just closes the dialog. Analytics events are sent when the dialog is shown, confirmed
 * or cancelled, and a screen view is reported on every resume.
 */
package com.ixdalix.footballworld.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ixdalix.footballworld.FootballLoveApplication;
import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.util.Functions;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class About extends AppCompatActivity {
    /**
     * Holds this activity so that the anonymous listeners below can reach it, because inside them
     * `this` means the listener.
     */
    private Activity activity;
    /**
     * Used as the screen name in onResume and formatted into the labels of the confirm and cancel
     * events.
     */
    private final String SCREEN_NAME = "AboutActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setActionBar and initialize, since both look up views in
        // it with findViewById.
        setContentView(R.layout.layout_contact);
        activity = this;

        setActionBar();
        initialize();
    }

    private void initialize(){
        Button bAboutRateApp = (Button) findViewById(R.id.bAboutRateApp);

        try {
            // The icon is wrapped so the tint can be applied. If anything here throws, the error
            // is only logged and the button has no star icon, but the click listener below is
            // still attached because it sits outside this try.
            Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_star_black_24dp));
            DrawableCompat.setTint(drawable, getResources().getColor(R.color.color_green_sea));
            bAboutRateApp.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        bAboutRateApp.setOnClickListener(new View.OnClickListener() {
            // These fields are set when the listener object is built during initialize, so the
            // tracker is fetched once rather than on every click. The cast requires the
            // application class to be FootballLoveApplication.
            FootballLoveApplication app = (FootballLoveApplication) activity.getApplication();
            final Tracker t = app.getTracker(FootballLoveApplication.TrackerName.APP_TRACKER);

            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(activity)
                                .setIcon(R.drawable.ic_launcher)
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.support_text)
                                .setPositiveButton(R.string.support_confirm,
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                                // The confirm event is sent before the dialog is
                                                // dismissed and before the store is opened, so it is
                                                // recorded even if opening the store fails.
                                                t.send(new HitBuilders.EventBuilder()
                                                        .setCategory(activity.getString(R.string.event_category_rate_prompt))
                                                        .setAction(activity.getString(R.string.event_action_rate_prompt))
                                                        .setLabel(activity.getString(R.string.event_label_rate_prompt_confirmed, SCREEN_NAME))
                                                        .build()
                                                );

                                                dialogInterface.dismiss();

                                                try {
                                                    // The market URI opens the store app. If no app
                                                    // handles it, ActivityNotFoundException sends
                                                    // control to the web listing instead. The toast is
                                                    // shown only when the store app opened.
                                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                                                    Toast.makeText(activity, activity.getString(R.string.support_confirm_selected), Toast.LENGTH_SHORT).show();
                                                } catch (ActivityNotFoundException e) {
                                                    // Fallback path: the listing opens as a web page and
                                                    // no toast is shown.
                                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                                                }
                                            }
                                        })
                                .setNegativeButton(R.string.support_cancel,
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // The cancel event carries the same category and
                                                // action as the confirm event, with a label built
                                                // from SCREEN_NAME.
                                                t.send(new HitBuilders.EventBuilder()
                                                        .setCategory(activity.getString(R.string.event_category_rate_prompt))
                                                        .setAction(activity.getString(R.string.event_action_rate_prompt))
                                                        .setLabel(activity.getString(R.string.event_label_rate_prompt_cancelled, SCREEN_NAME))
                                                        .build());
                                                dialogInterface.dismiss();
                                            }
                                        });

                try {
                    // The dialog is not shown on a finishing activity. The shown event is sent
                    // only after show() returns, and its label is built from the version code
                    // turned into a string by appending "". Any exception is only logged.
                    if(!activity.isFinishing()) {
                        builder.create().show();
                        t.send(new HitBuilders.EventBuilder()
                                .setCategory(activity.getString(R.string.event_category_rate_prompt))
                                .setAction(activity.getString(R.string.event_action_rate_prompt))
                                .setLabel(activity.getString(R.string.event_label_rate_prompt_showed, Functions.getAppVersionCode(activity) + ""))
                                .build()
                        );
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }

    private void setActionBar(){
        Toolbar tbAbout = (Toolbar)findViewById(R.id.tbAbout);
        setSupportActionBar(tbAbout);
        // setSupportActionBar has just installed the toolbar, so the action bar is present here.
        // The up arrow then reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from the store also reports a new screen view.
        Functions.sendGoogleAnalyticsData(this, SCREEN_NAME);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts like back. Every item, home included, still falls through to the superclass
        // result.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
