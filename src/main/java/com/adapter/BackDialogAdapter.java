/*
 * Fills a list with one row per backdialogmodel entry, showing its title, description and image
 * resource. The list given to the constructor is kept here rather than handed to ArrayAdapter, so
 * getCount and getView both read it directly, and the caller must supply a non-null list before
 * the adapter is attached.
 */
package com.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.BrivoLin.model.backdialogmodel;
import com.mivalor.R;

import java.util.ArrayList;

public class BackDialogAdapter extends ArrayAdapter<ArrayList<backdialogmodel>>{
    private Context context;
    private ArrayList<backdialogmodel> listapp;

    public BackDialogAdapter(@NonNull Context context, @LayoutRes int resource, ArrayList<backdialogmodel> listapp) {

        // Only the context and layout id go to the superclass; all row data comes from listapp.
        super(context, resource);
        this.context = context;
        this.listapp = listapp;
    }

    @Override
    public int getCount() {
        return listapp.size();
    }



    @Override
    public View getView(int position,  View convertView, ViewGroup parent) {
        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on each call and convertView is not reused, so each returned view
        // holds only this position's data.
        View view = inflater.inflate(R.layout.custom_product_item, parent, false);
        TextView txt_App_title = (TextView) view.findViewById(R.id.txt_app_title);
       TextView txt_App_desc = (TextView) view.findViewById(R.id.txt_app_desc);

        ImageView App_Image = (ImageView) view.findViewById(R.id.app_img);

        txt_App_title.setText(listapp.get(position).getApp_title());
        txt_App_desc.setText(listapp.get(position).getApp_desc());

        App_Image.setImageResource(listapp.get(position).getApp_image());

        return  view;
    }



}
