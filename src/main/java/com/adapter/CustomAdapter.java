/*
 * Shows each Lang entry as a single text row with its display name. The same list goes to
 * ArrayAdapter and is kept in Lan, so the superclass count matches the positions getView reads.
 */
package com.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mivalor.Lang;
import com.mivalor.R;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<Lang> {

    TextView txtLang;
    ArrayList<Lang> Lan;
    private Context context;
    public CustomAdapter(@NonNull Context context, @LayoutRes int resource, ArrayList<Lang> Lan) {
        super(context, resource, Lan);

        this.Lan=Lan;
        this.context =context;
    }
    @Override
    @NonNull
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Each call inflates a fresh row, and the shared txtLang field ends up pointing at the
        // most recently built row.
        View view = LayoutInflater.from(context).inflate(R.layout.customadapter,parent,false);
        txtLang = (TextView) view.findViewById(R.id.txt_language);
        txtLang.setText(Lan.get(position).getLanName());
        return  view;
    }
}
