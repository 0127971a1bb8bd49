/*
 * Shows a list of image resource IDs, one row per ID, by inflating a row layout and setting its
 * icon to the ID at that position.
 */
package com.zalnovo.sol.augustindependence;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class Adapter_masha extends BaseAdapter {
    private static LayoutInflater inflater =null;
    int[] imageId_masha;
    Context context_masha ;

    /**
     * Keeps the context and the array, and fetches the layout inflater service that getView uses
     * for every row.
     */
    public Adapter_masha(MainActivity activity, int[] imageId) {

        this.context_masha = activity;
        this.imageId_masha = imageId;
        inflater = (LayoutInflater)context_masha.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The number of rows equals the array length, so an empty array gives an empty list.
        return imageId_masha.length;
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned as the item, not the image ID.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Holder hold = new Holder();
        // A new row is inflated on every call, and the recycled view passed in is not reused.
        View row = inflater.inflate(R.layout.gps_row_new, null);
        hold.img = row.findViewById(R.id.tpyeicon_new);
        hold.img.setImageResource(imageId_masha[position]);
        return row;
    }


    public class Holder {
        TextView tv;
        ImageView img;
    }
}
