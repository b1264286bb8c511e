/*
 * Backs a list of title and subtitle rows. addItem appends entries to the public mListData list.
 * getView inflates a setting_list_item row for each position and caches its two TextViews in a
 * holder stored as the view's tag, so recycled rows skip the findViewById lookups.
 */
package com.norneren.got7m.got7m;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListviewAdapter_Setting extends BaseAdapter {
    private Context mContext = null;
    public ArrayList<ListData_Setting> mListData = new ArrayList<ListData_Setting>();

    public ListviewAdapter_Setting( Context mContext) {
        super();
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position){
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position){
        // The row position doubles as its id, so ids stay stable only while the list is not
        // reordered.
        return position;
    }

    /**
     * Holds the two text views that are looked up once for each inflated row.
     */
    public class Setting_ListViewHolder {
        public TextView mTitle;
        public TextView mSubTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        Setting_ListViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder is attached as the tag. Otherwise the holder set by an earlier inflate is read
        // back from the tag.
        if (convertView == null)
        {
            holder = new Setting_ListViewHolder();

            LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with a null parent, so the layout params of the XML root are not resolved
            // against the list.
            convertView = vi.inflate(R.layout.setting_list_item, null);

            holder.mTitle = convertView.findViewById(R.id.title);
            holder.mSubTitle = convertView.findViewById(R.id.sub_title);

            convertView.setTag(holder);
        } else {
            holder = (Setting_ListViewHolder)convertView.getTag();
        }

        // Both texts are rewritten on every call because a recycled row still shows its previous
        // item's text.
        final ListData_Setting listData_setting = mListData.get(position);
        holder.mTitle.setText(listData_setting.mTitle);

        holder.mSubTitle.setText(listData_setting.mSubTitle);

        return convertView;
    }

    public void addItem(String title, String subtitle){
        ListData_Setting listData = new ListData_Setting();
        listData.mTitle = title;

        listData.mSubTitle = subtitle;

        // Appends to the end, so rows appear in call order, and duplicate entries are kept.
        mListData.add(listData);

    }
}
