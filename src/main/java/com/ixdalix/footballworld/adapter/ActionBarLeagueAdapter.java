/*
 * Feeds the action-bar spinner of organizations from two parallel resource arrays, one of integer
 * ids and one of names, both read once in the constructor. Position i pairs organizationIds[i]
 * with organizationNames[i]. getCount, getItem, getItemId and both view methods index into these
 * arrays, and getPositionByOrganizationId maps an id back to a spinner position. The closed
 * spinner and its drop-down list use separate layouts but fill the icon and text the same way.
 */
package com.ixdalix.footballworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdalix.footballworld.R;
import com.ixdalix.footballworld.objects.Organization;

public class ActionBarLeagueAdapter extends BaseAdapter {

    Context context;
    int[] organizationIds;
    String[] organizationNames;

    public ActionBarLeagueAdapter(Context _context) {
        context = _context;
        organizationIds = context.getResources().getIntArray(R.array.organizations_ids);
        // Both arrays must have the same length and order. getCount takes its size from the ids
        // alone, so a shorter names array makes getItem and the view methods throw on the missing
        // index.
        organizationNames = context.getResources().getStringArray(R.array.organizations_names);
    }

    @Override
    public int getCount() {
        return organizationIds.length;
    }

    @Override
    public Object getItem(int i) {
        // Builds a new Organization on every call from the pair of array entries at position i.
        return new Organization(organizationIds[i], organizationNames[i]);
    }

    @Override
    public long getItemId(int i) {
        return organizationIds[i];
    }

    /**
     * Returns the first position whose id equals the argument. An id not in the array falls back
     * to position 0, the first organization.
     */
    public int getPositionByOrganizationId(int id) {
        for (int i = 0; i < organizationIds.length; i++) {
            if (id == organizationIds[i])
                return i;
        }

        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View v = view;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.custom_actionbar_spinner_main_item, null);

            holder = new ViewHolder();
            holder.ivItemIcon = (ImageView) v.findViewById(R.id.ivActionBarItemIcon);
            holder.tvItemText = (TextView) v.findViewById(R.id.tvActionBarItemText);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // The icon is looked up by name: organization id 7 gives the drawable name "org_7",
        // resolved in the package named by the package_name string. getIdentifier returns 0 when
        // no such drawable exists.
        int res_id = context.getResources().getIdentifier("org_" + organizationIds[i],"drawable", context.getResources().getString(R.string.package_name));
        holder.ivItemIcon.setImageResource(res_id);
        holder.tvItemText.setText(organizationNames[i]);

        return v;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View v = view;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.custom_actionbar_spinner_dropdown_item, null);

            holder = new ViewHolder();
            holder.ivItemIcon = (ImageView) v.findViewById(R.id.ivActionBarItemIcon);
            holder.tvItemText = (TextView) v.findViewById(R.id.tvActionBarItemText);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        int res_id = context.getResources().getIdentifier("org_" + organizationIds[i],"drawable", context.getResources().getString(R.string.package_name));
        holder.ivItemIcon.setImageResource(res_id);
        holder.tvItemText.setText(organizationNames[i]);

        return v;
    }

    static class ViewHolder {
        ImageView ivItemIcon;
        TextView tvItemText;
    }
}
