/*
 * Renders a fixture list in which each row is either a date section header or a single match. Both
 * kinds come from one inflated layout whose two parts are switched on and off per row. getView
 * checks isSection on each FixtureItemInterface and casts it to FixtureSection or FixtureItem. It
 * then fills in dates, team logos, names, scores and kick-off time through the Functions helpers.
 * The isFixtureForTeam flag adds a week number to section headers and decides the banner position.
 */
package com.ixdalix.footballworld.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.objects.FixtureItem;
import com.ixdalix.footballworld.objects.FixtureItemInterface;
import com.ixdalix.footballworld.objects.FixtureSection;
import com.ixdalix.footballworld.util.Functions;

import java.util.ArrayList;

public class FixtureAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<FixtureItemInterface> items;
    boolean isFixtureForTeam;
    int bannerPosition;

    public FixtureAdapter(Activity _activity, ArrayList<FixtureItemInterface> _items, boolean _isFixtureForTeam, int _bannerPosition) {
        activity = _activity;
        items = _items;
        isFixtureForTeam = _isFixtureForTeam;

        // Holds 2 whenever the list is not for a team. Only team lists keep the position passed to
        // the constructor.
        bannerPosition = !isFixtureForTeam ? 2 : _bannerPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so rows are told apart only by their position.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View v = view;
        FixtureItemInterface item = items.get(i);

        // A null convertView means a fresh row. It is inflated and its child views are cached in a
        // ViewHolder tag, so recycled rows skip the findViewById lookups.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.custom_fixture_item, null);

            holder = new ViewHolder();

            holder.rlFixtureSection = (RelativeLayout) v.findViewById(R.id.rlFixtureSection);
            holder.tvFixtureMatchDate = (TextView) v.findViewById(R.id.tvFixtureMatchDate);

            holder.llFixtureItem = (LinearLayout) v.findViewById(R.id.llFixtureItem);
            holder.ivFixtureHomeTeamLogo = (ImageView) v.findViewById(R.id.ivFixtureHomeTeamLogo);
            holder.tvFixtureHomeTeamName = (TextView) v.findViewById(R.id.tvFixtureHomeTeamName);
            holder.tvFixtureMatchScoreHalfTime = (TextView) v.findViewById(R.id.tvFixtureMatchScoreHalfTime);
            holder.tvFixtureMatchScore = (TextView) v.findViewById(R.id.tvFixtureMatchScore);
            holder.ivFixtureAwayTeamLogo = (ImageView) v.findViewById(R.id.ivFixtureAwayTeamLogo);
            holder.tvFixtureAwayTeamName = (TextView) v.findViewById(R.id.tvFixtureAwayTeamName);
            holder.tvFixtureMatchStartingTime = (TextView) v.findViewById(R.id.tvFixtureMatchStartingTime);

            holder.rlFixtureReklam = (RelativeLayout) v.findViewById(R.id.rlFixtureReklam);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

            // Hidden on every bind, whatever the row type, so no row, recycled or fresh, shows
            // this block.
            holder.rlFixtureReklam.setVisibility(View.GONE);

            // Because rows are recycled, each branch sets the visibility of both the section and
            // the match containers. Leaving one unset would let a recycled row keep showing the
            // other row type's content.
            if (item.isSection()) {
                FixtureSection fixtureSection = (FixtureSection) item;

                holder.rlFixtureSection.setVisibility(View.VISIBLE);
                holder.llFixtureItem.setVisibility(View.GONE);

                // For team fixtures the header gets a week number computed from the row position
                // as i / 2 + 1. Position 0 gives week 1, 2 gives week 2 and 4 gives week 3, so it
                // counts one header per two rows.
                holder.tvFixtureMatchDate.setText(Functions.getDateFromTimestamp(activity, fixtureSection.getTimestamp())
                 + (isFixtureForTeam ?  " (" + ((i / 2) + 1) + ". " + activity.getString(R.string.week) + ")" : ""));
            } else {
                FixtureItem fixtureItem = (FixtureItem) item;

                holder.rlFixtureSection.setVisibility(View.GONE);
                holder.llFixtureItem.setVisibility(View.VISIBLE);

                // getTeamLogo may return null. In that case, and also if setting the bitmap
                // throws, the default team icon is shown instead. The away logo below follows the
                // same rule.
                Bitmap home_team_logo = Functions.getTeamLogo(activity, fixtureItem.getHomeTeamId());

                if (home_team_logo != null) {
                    try {
                        holder.ivFixtureHomeTeamLogo.setImageBitmap(home_team_logo);
                    } catch (Exception e) {
                        holder.ivFixtureHomeTeamLogo.setImageResource(R.drawable.ic_default_team_icon);
                    }
                } else {
                    holder.ivFixtureHomeTeamLogo.setImageResource(R.drawable.ic_default_team_icon);
                }

                holder.tvFixtureHomeTeamName.setText(fixtureItem.getHomeTeamName());

                Bitmap away_team_logo = Functions.getTeamLogo(activity, fixtureItem.getAwayTeamId());

                if (away_team_logo != null) {
                    try {
                        holder.ivFixtureAwayTeamLogo.setImageBitmap(away_team_logo);
                    } catch (Exception e) {
                        holder.ivFixtureAwayTeamLogo.setImageResource(R.drawable.ic_default_team_icon);
                    }
                } else {
                    holder.ivFixtureAwayTeamLogo.setImageResource(R.drawable.ic_default_team_icon);
                }

                holder.tvFixtureAwayTeamName.setText(fixtureItem.getAwayTeamName());

                // Score
                if (fixtureItem.getHomeTeamScore() != null && fixtureItem.getHomeTeamScore().length() > 0
                        && fixtureItem.getAwayTeamScore() != null && fixtureItem.getAwayTeamScore().length() > 0) {
                    // Reached only when both the home and away scores are non-null and non-empty.
                    // Half-time and full-time are each shown as "home - away", for example "1 -
                    // 0".
                    holder.tvFixtureMatchScoreHalfTime.setVisibility(View.VISIBLE);

                    holder.tvFixtureMatchScoreHalfTime.setText(fixtureItem.getHomeTeamScoreHalfTime() + " - " + fixtureItem.getAwayTeamScoreHalfTime());

                    holder.tvFixtureMatchScore.setText(fixtureItem.getHomeTeamScore() + " - " + fixtureItem.getAwayTeamScore());
                } else {
                    // With either score missing, the half-time view becomes INVISIBLE rather than
                    // GONE, so it keeps its space in the row. The score slot then shows the
                    // fixture_score_template string instead.
                    holder.tvFixtureMatchScoreHalfTime.setVisibility(View.INVISIBLE);

                    holder.tvFixtureMatchScore.setText(activity.getString(R.string.fixture_score_template));
                }

                // Time
                String fixtureTime = Functions.getTimeFromTimestamp(activity, fixtureItem.getMatchDate());

                // A null or empty time string hides the time view but keeps its space. Otherwise
                // the same both-scores test as above picks dark grey for matches with a result and
                // black for those without one.
                if (fixtureTime != null && fixtureTime.length() > 0) {
                    holder.tvFixtureMatchStartingTime.setText(fixtureTime);
                    holder.tvFixtureMatchStartingTime.setVisibility(View.VISIBLE);

                    // Change color of time
                    if (fixtureItem.getHomeTeamScore() != null && fixtureItem.getHomeTeamScore().length() > 0
                            && fixtureItem.getAwayTeamScore() != null && fixtureItem.getAwayTeamScore().length() > 0) {
                        holder.tvFixtureMatchStartingTime.setTextColor(activity.getResources().getColor(R.color.holo_gray_dark));
                    } else {
                        holder.tvFixtureMatchStartingTime.setTextColor(activity.getResources().getColor(R.color.black));
                    }
                } else {
                    holder.tvFixtureMatchStartingTime.setVisibility(View.INVISIBLE);
                }
            }

        return v;
    }

    static class ViewHolder {
        RelativeLayout rlFixtureSection;
        TextView tvFixtureMatchDate;

        LinearLayout llFixtureItem;
        ImageView ivFixtureHomeTeamLogo;
        TextView tvFixtureHomeTeamName;
        TextView tvFixtureMatchScoreHalfTime;
        TextView tvFixtureMatchScore;
        ImageView ivFixtureAwayTeamLogo;
        TextView tvFixtureAwayTeamName;
        TextView tvFixtureMatchStartingTime;

        RelativeLayout rlFixtureReklam;
    }

}
