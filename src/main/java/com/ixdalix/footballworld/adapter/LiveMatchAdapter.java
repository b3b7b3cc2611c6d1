/*
 * Renders live matches grouped under date sections, with a follow toggle on each match row.
 * getView tells section headers from LiveMatch rows through isSection. A switch on the match
 * status then picks the colours and which of two containers to show: the time container, with
 * kick-off time or final score, or the playing container, with score and minute. The followed
 * match ids come from FollowingMatches. A tap on a row's icon updates that stored list, replaces
 * the adapter's copy and calls notifyDataSetChanged, so the visible rows are rebound with the new
 * state.
 */
package com.ixdalix.footballworld.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.activity.FollowingMatches;
import com.ixdalix.footballworld.objects.FixtureItemInterface;
import com.ixdalix.footballworld.objects.FixtureSection;
import com.ixdalix.footballworld.objects.LiveMatch;
import com.ixdalix.footballworld.util.Constants;

import java.util.ArrayList;

public class LiveMatchAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<FixtureItemInterface> items;
    /**
     * Ids of followed matches. getView checks a match row's id against this list to pick its
     * background and icon tint.
     */
    ArrayList<Integer> followingMatchIds;

    SharedPreferences prefs;
    SharedPreferences app_prefs;
    SharedPreferences.Editor editor;

    int followingMatchRefreshTime;

    public LiveMatchAdapter(final Activity _activity, ArrayList<FixtureItemInterface> _items) {
        activity = _activity;
        prefs = activity.getSharedPreferences(activity.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE);
        editor = prefs.edit();

        // Read once here; a tap on a row's follow icon replaces it with the stored list.
        followingMatchIds = FollowingMatches.getFollowingMatchIds(activity);

        items = _items;

        app_prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Read from the default shared preferences rather than the named file opened above. It
        // falls back to Constants.DEFAULT_FOLLOWING_MATCH_REFRESH_TIME_DAKIKA when the key is
        // absent.
        followingMatchRefreshTime = app_prefs.getInt(activity.getString(R.string.app_prefs_following_match_refresh_time), Constants.DEFAULT_FOLLOWING_MATCH_REFRESH_TIME_DAKIKA);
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

        // Child views are inflated and cached only for a fresh row. A recycled row reuses the
        // ViewHolder stored in its tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.custom_live_match_item, null);

            holder = new ViewHolder();

            holder.rlLiveMatchSection = (RelativeLayout) v.findViewById(R.id.rlLiveMatchSection);
            holder.tvLiveMatchMatchSectionTitle = (TextView) v.findViewById(R.id.tvLiveMatchMatchSectionTitle);

            holder.llLiveMatchItem = (LinearLayout) v.findViewById(R.id.llLiveMatchItem);
            holder.tvLiveMatchHomeTeamName = (TextView) v.findViewById(R.id.tvLiveMatchHomeTeamName);
            holder.rlLiveMatchScoreContainer = (RelativeLayout) v.findViewById(R.id.rlLiveMatchScoreContainer);
            holder.tvLiveMatchMinute = (TextView) v.findViewById(R.id.tvLiveMatchMinute);
            holder.tvLiveMatchScore = (TextView) v.findViewById(R.id.tvLiveMatchScore);
            holder.tvLiveMatchTime = (TextView) v.findViewById(R.id.tvLiveMatchTime);
            holder.ivLiveMatchFollow = (ImageView) v.findViewById(R.id.ivLiveMatchFollow);
            holder.tvLiveMatchAwayTeamName = (TextView) v.findViewById(R.id.tvLiveMatchAwayTeamName);

            holder.rlLiveMatchScorePlayingContainer = (RelativeLayout) v.findViewById(R.id.rlLiveMatchScorePlayingContainer);
            holder.rlLiveMatchTimeContainer = (RelativeLayout) v.findViewById(R.id.rlLiveMatchTimeContainer);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Both branches set the visibility of the section and match containers, since a recycled
        // view may arrive showing the other row type.
        if (item.isSection()) {
            FixtureSection fixtureSection = (FixtureSection) item;

            holder.rlLiveMatchSection.setVisibility(View.VISIBLE);
            holder.llLiveMatchItem.setVisibility(View.GONE);

            // A section row shows only its title, taken from getDate.
            holder.tvLiveMatchMatchSectionTitle.setText(fixtureSection.getDate());
        } else {
            final LiveMatch liveMatch = (LiveMatch) item;

            holder.rlLiveMatchSection.setVisibility(View.GONE);
            holder.llLiveMatchItem.setVisibility(View.VISIBLE);

            holder.tvLiveMatchHomeTeamName.setText(liveMatch.getHomeTeamName());
            holder.tvLiveMatchAwayTeamName.setText(liveMatch.getAwayTeamName());

            // Colours and visible fields depend on the match status code
            switch (liveMatch.getStatus()) {
                // STATUS_FOR_LIVE_MATCH_BASLAMADI turns both containers dark grey. It shows the
                // time container with the match time and removes the playing container from the
                // layout.
                case Constants.STATUS_FOR_LIVE_MATCH_BASLAMADI:
                    holder.rlLiveMatchTimeContainer.setBackgroundColor(activity.getResources().getColor(R.color.holo_gray_dark));
                    holder.rlLiveMatchScoreContainer.setBackgroundColor(activity.getResources().getColor(R.color.holo_gray_dark));

                    holder.rlLiveMatchScorePlayingContainer.setVisibility(View.GONE);
                    holder.rlLiveMatchTimeContainer.setVisibility(View.VISIBLE);

                    // Set value
                    holder.tvLiveMatchTime.setText(liveMatch.getMatchTime());
                    break;
                // These nine statuses share one look: green containers, and the playing container
                // visible with the score as "home - away" plus the minute exactly as received. The
                // second switch below may then rewrite that minute.
                case Constants.STATUS_FOR_LIVE_MATCH_ILK_YARI_OYNANIYOR:
                case Constants.STATUS_FOR_LIVE_MATCH_IKINCI_YARI_OYNANIYOR:
                case Constants.STATUS_FOR_LIVE_MATCH_PENALTILAR_OYNANIYOR:
                case Constants.STATUS_FOR_LIVE_MATCH_UZATMA_ILK_YARI_OYNANIYOR:
                case Constants.STATUS_FOR_LIVE_MATCH_UZATMA_IKINCI_YARI_OYNANIYOR:
                case Constants.STATUS_FOR_LIVE_MATCH_DEVRE_ARASI:
                case Constants.STATUS_FOR_LIVE_MATCH_DURDURULDU:
                case Constants.STATUS_FOR_LIVE_MATCH_UZATMALAR_BASLAMADI:
                case Constants.STATUS_FOR_LIVE_MATCH_PENALTILAR_HENUZ_BASLAMADI:
                    holder.rlLiveMatchTimeContainer.setBackgroundColor(activity.getResources().getColor(R.color.holo_green_light));
                    holder.rlLiveMatchScoreContainer.setBackgroundColor(activity.getResources().getColor(R.color.holo_green_light));

                    holder.rlLiveMatchScorePlayingContainer.setVisibility(View.VISIBLE);
                    holder.rlLiveMatchTimeContainer.setVisibility(View.GONE);

                    // Set value
                    holder.tvLiveMatchScore.setText(liveMatch.getHomeScore() + " - " + liveMatch.getAwayScore());
                    holder.tvLiveMatchMinute.setText(liveMatch.getMinute());
                    break;
                // The three finishing statuses turn both containers red and reuse the time
                // container. It shows the final score there, for example "2 - 1", instead of a
                // time.
                case Constants.STATUS_FOR_LIVE_MATCH_TAMAMLANDI:
                case Constants.STATUS_FOR_LIVE_MATCH_UZATMALARDA_TAMAMLANDI:
                case Constants.STATUS_FOR_LIVE_MATCH_PENALTILARDA_TAMAMLANDI:
                    holder.rlLiveMatchTimeContainer.setBackgroundColor(activity.getResources().getColor(R.color.holo_red_dark));
                    holder.rlLiveMatchScoreContainer.setBackgroundColor(activity.getResources().getColor(R.color.holo_red_dark));

                    holder.rlLiveMatchScorePlayingContainer.setVisibility(View.GONE);
                    holder.rlLiveMatchTimeContainer.setVisibility(View.VISIBLE);

                    // Set value
                    holder.tvLiveMatchTime.setText(liveMatch.getHomeScore() + " - " + liveMatch.getAwayScore());
                    break;
            }

            // Runs after the first switch and overrides the minute set there: the two halves add a
            // minute mark, so "45" becomes "45'", while the waits for extra time and penalties
            // clear it.
            switch (liveMatch.getStatus()) {
                case Constants.STATUS_FOR_LIVE_MATCH_ILK_YARI_OYNANIYOR:
                case Constants.STATUS_FOR_LIVE_MATCH_IKINCI_YARI_OYNANIYOR:
                    holder.tvLiveMatchMinute.setText(liveMatch.getMinute() + "'");
                    break;
                case Constants.STATUS_FOR_LIVE_MATCH_UZATMALAR_BASLAMADI:
                case Constants.STATUS_FOR_LIVE_MATCH_PENALTILAR_HENUZ_BASLAMADI:
                    holder.tvLiveMatchMinute.setText("");
                    break;
            }

            // Following Matches Management: the follow icon toggles the match in the stored list
            final boolean following = followingMatchIds.contains(liveMatch.getMatchId());
            // The row background and the icon tint follow the followed state: the accent colour on
            // the icon when the match is followed, dark grey otherwise.
            toggleItemBackgroundColor(holder.llLiveMatchItem, following);
            changeFollowingMatchFilter(holder.ivLiveMatchFollow,
                    activity.getResources().getColor(following ? R.color.accent : R.color.holo_gray_dark));
            // A new listener is set on every bind, so a recycled icon acts on the match it now
            // shows. The captured value of following stays current, because each tap triggers a
            // full rebind through notifyDataSetChanged.
            holder.ivLiveMatchFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A followed match is removed and any other match is added. FollowingMatches
                    // returns the updated list, which becomes the adapter's copy before the rebind
                    // reads it.
                    followingMatchIds = following
                            ? FollowingMatches.removeFollowingMatchId(activity, liveMatch.getMatchId())
                            : FollowingMatches.addFollowingMatchId(activity, liveMatch.getMatchId());
                    notifyDataSetChanged();
                }
            });

            return v;
        }

        return v;
    }

    private void changeFollowingMatchFilter(final ImageView v, final int color) {
        // Setting a new filter replaces the tint left on a recycled icon by an earlier bind.
        v.setColorFilter(color);
    }

    private void setAlarmForThisMatch(final LiveMatch liveMatch) {
    }

    /**
     * Followed rows get a solid following colour. Other rows get the list_item_selector drawable
     * back, which also clears the solid colour a recycled row may still carry.
     */
    private void toggleItemBackgroundColor(final LinearLayout l, final boolean following) {
        if (following) {
            l.setBackgroundColor(activity.getResources().getColor(R.color.live_match_background_following));
        } else {
            l.setBackgroundResource(R.drawable.list_item_selector);
        }
    }

    /**
     * Caches a row's child views, so a recycled row finds them with one getTag call instead of
     * repeated findViewById lookups.
     */
    static class ViewHolder {
        RelativeLayout rlLiveMatchSection;
        TextView tvLiveMatchMatchSectionTitle;

        LinearLayout llLiveMatchItem;
        TextView tvLiveMatchHomeTeamName;
        RelativeLayout rlLiveMatchScoreContainer;
        TextView tvLiveMatchMinute;
        TextView tvLiveMatchTime;
        TextView tvLiveMatchScore;
        ImageView ivLiveMatchFollow;
        TextView tvLiveMatchAwayTeamName;

        RelativeLayout rlLiveMatchScorePlayingContainer;
        RelativeLayout rlLiveMatchTimeContainer;
    }
}
