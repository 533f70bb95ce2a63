/*
 * Lists a fixed array of strings, one text row each, and keeps each row's TextView in a holder so
 * recycled rows skip the view lookup. Count, item and id all come straight from the array, with
 * the id equal to the position.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivalor.R;

import java.util.List;

public class StateAdapter extends BaseAdapter {
Context context ;
    String[] stateArray ;
    List<String> listState ;
    private LayoutInflater mInflater;
    public StateAdapter(Context context  ,String[] stateArray){
        this.context =context ;
        this.stateArray =stateArray ;

    }
    @Override
    public int getCount() {
        return stateArray.length;
    }

    @Override
    public Object getItem(int position) {
        return stateArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its TextView
        // is stored in a tag.
        if (v == null) {

            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = mInflater.inflate(R.layout.state_row, null);

            holder = new ViewHolder();
            holder.text = (TextView) v.findViewById(R.id.txtState);

            v.setTag(holder);
        } else {
            // Recycled rows were tagged when first built, so this cast finds their holder.
            holder = (ViewHolder) v.getTag();
        }
        holder.text.setText(stateArray[position]);
        return v;
    }
    static class ViewHolder {
        TextView text;
    }
}
