/*
 * Backs a contact list view with SelectUser rows and a name filter. The constructor keeps a
 * private copy of the starting list. filterData rebuilds the shared _data list from that copy and
 * refreshes the view. getView fills each row's name, phone, country and image, choosing the image
 * from per-contact preference flags.
 */
package com.valrodex.solutions.full.screen.caller.id.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrodex.solutions.full.screen.caller.id.Model.SelectUser;
import com.valrodex.solutions.full.screen.caller.id.R;
import com.valrodex.solutions.full.screen.caller.id.Utils.Shared;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Contacts_adapter extends BaseAdapter {

    /**
     * Static, so every adapter instance shares it. getCount, getItem and getView all read it, and
     * filterData clears and refills it in place.
     */
    public static List<SelectUser> _data;
    ViewHolder holder;
    Context _c;
    // Unfiltered copy of the list, used to restore results in filterData
    private ArrayList<SelectUser> arraylist;

    public Contacts_adapter(List<SelectUser> list, Context c) {
        _data = list;
        _c = c;

        arraylist = new ArrayList<>();
        // The elements are copied into a separate list, so clearing _data in filterData does not
        // also empty the source used to restore or re-filter rows.
        arraylist.addAll(_data);
    }

    @Override
    public int getCount() {
        return _data.size();
    }

    @Override
    public Object getItem(int i) {
        return _data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids shift after each filter.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // Only a null convertView is inflated; a recycled row is refilled in place below.
        if (view == null) {
            view = LayoutInflater.from(_c).inflate(R.layout.contacts_row_layout, null);
        }
        try {
            holder = new ViewHolder();

            holder.title = view.findViewById(R.id.tv_name);
            holder.phone = view.findViewById(R.id.tv_details);
            holder.country_name = view.findViewById(R.id.country_name);

            holder.imageView = view.findViewById(R.id.iv_photo);
            holder.contact_image = view.findViewById(R.id.contact_image);

            final SelectUser m = _data.get(i);

            holder.title.setText(m.getName());
            holder.phone.setText(m.getPhone());
            holder.country_name.setText(m.getCountry_name());

            // Image choice per contact: if the key name plus "default" is set, the current theme
            // background from "theme_bg" is shown. Otherwise, if the key name alone is set, the
            // file path stored under name plus "path" is loaded through Glide. Otherwise the
            // contact's own thumbnail is shown, or the theme background when there is no
            // thumbnail.
            if (Shared.getInstance().getBooleanValueFromPreference(m.getName() + "default", false, _c)) {

                int select_theme = Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg, _c);
                holder.imageView.setImageResource(select_theme);

            } else if (Shared.getInstance().getBooleanValueFromPreference(m.getName(), false, _c)) {

                String path = Shared.getInstance().getStringValueFromPreference(m.getName() + "path", "", _c);
                Glide.with(_c)
                        .load(path)
                        .skipMemoryCache(false)
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .thumbnail(0.1f)
                        .dontAnimate()
                        .into(holder.imageView);

            } else {

                try {
                    if (m.getThumb() != null) {
                        holder.imageView.setImageBitmap(m.getThumb());
                    } else {
                        int select_theme = Shared.getInstance().getIntValueFromPreference("theme_bg", R.mipmap.theme_1_bg, _c);
                        holder.imageView.setImageResource(select_theme);
                    }
                } catch (OutOfMemoryError e) {
                    // A bitmap too large for memory falls back to the launcher icon instead of
                    // ending the row.
                    holder.imageView.setImageResource(R.mipmap.ic_launcher);
                    e.printStackTrace();
                }
            }
            view.setTag(m);

        } catch (Exception e) {
        }
        return view;
    }

    public void filterData(String filterText) {
        filterText = filterText.toLowerCase(Locale.getDefault());
        _data.clear();
        // An empty filter restores the full copy. Otherwise matching is a case-insensitive
        // substring test on the name, so "Jo" becomes "jo" and keeps "John" and "Major" but not
        // "Anna".
        if (filterText.length() == 0) {
            _data.addAll(arraylist);
        } else {
            for (SelectUser selectUser : arraylist) {
                if (selectUser.getName().toLowerCase(Locale.getDefault()).contains(filterText)) {
                    _data.add(selectUser);
                }
            }
        }
        notifyDataSetChanged();
    }

    // ViewHolder class
    static class ViewHolder {
        TextView title, phone, country_name;
        CircleImageView imageView;
        ImageView contact_image;
    }
}
