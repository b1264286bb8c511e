/*
 * Turns SideBar_ListData records into list rows. addItem appends a record, and the count, item and
 * id methods index mListData by position. getView inflates sidebar_list_item only when there is no
 * view to recycle. It stores the icon and title views in a holder set as the view's tag, then
 * rebinds them from the record at that position. mListData is public, and the adapter never calls
 * notifyDataSetChanged itself.
 */
package com.norneren.got7m.got7m;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Backs the share dialog's rows: an icon (a URL, or none for "") and a title, kept in mListData in
 * insertion order.
 */
public class SideBar_ListviewAdapter extends BaseAdapter {
    private Context mContext = null;
    public ArrayList<SideBar_ListData> mListData = new ArrayList<SideBar_ListData>();

    public SideBar_ListviewAdapter( Context mContext) {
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
        // The position doubles as the id, so ids shift when records are inserted or removed.
        return position;
    }

    public class SideBar_ListViewHolder {
        public ImageView mIcon;
        public TextView mTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        SideBar_ListViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // child views are cached; otherwise the tag already holds the holder made when that view
        // was inflated.
        if (convertView == null)
        {
            holder = new SideBar_ListViewHolder();

            LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the ListView supplies the row's layout params.
            convertView = vi.inflate(R.layout.sidebar_list_item, null);

            holder.mIcon = convertView.findViewById(R.id.image);
            holder.mTitle = convertView.findViewById(R.id.title);

            convertView.setTag(holder);
        } else {
            holder = (SideBar_ListViewHolder)convertView.getTag();
        }

        final SideBar_ListData listData = mListData.get(position);
        // Only the exact empty string hides the icon. Both branches set visibility, so a recycled
        // row that hid its icon shows it again for the next URL.
        if ("".equals(listData.mImage)) {
            holder.mIcon.setVisibility(View.GONE);
        } else {
            holder.mIcon.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(listData.mImage).into(holder.mIcon);
        }
        holder.mTitle.setText(listData.mTitle);

        return convertView;
    }

    /**
     * subtitle and count are stored, but getView never reads them.
     */
    public void addItem(String image, String title, String subtitle, int count){
        SideBar_ListData listData = new SideBar_ListData();
        listData.mImage = image;
        listData.mTitle = title;
        listData.mSubTitle = subtitle;
        listData.mCount = count;

        mListData.add(listData);
    }
}
