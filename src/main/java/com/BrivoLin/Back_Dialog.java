/*
 * A dialog with a transparent window that shows two buttons and a list of six promoted entries,
 * built from the owning activity's string and mipmap resources. Tapping an entry opens its URL
 * with ACTION_VIEW. Back only closes the dialog, while Exit finishes the activity and ends the
 * process. The entries are rebuilt in each onCreate, and the click handler reads them back by
 * position, so the list and the adapter must keep the same order.
 */
package com.BrivoLin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.BrivoLin.model.backdialogmodel;
import com.adapter.BackDialogAdapter;
import com.mivalor.R;

import java.util.ArrayList;

public class Back_Dialog extends Dialog implements android.view.View.OnClickListener {

	/**
	 * Owning activity, used for resources, for starting the view intents and for finishing on
	 * Exit.
	 */
	public Activity activity;
	private Button Back, Exit;
	private ListView listView;
	private ArrayList<backdialogmodel> listapp;

	public Back_Dialog(Activity context) {
		super(context);
		this.activity = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.back_dialog);
		listView = (ListView) findViewById(R.id.list_item);
		Back = (Button) findViewById(R.id.back);
		Exit = (Button) findViewById(R.id.exit);
		Back.setOnClickListener(this);
		Exit.setOnClickListener(this);
		// The transparent window background replaces the default dialog frame, so only the
		// layout's own drawing shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Each entry takes title, detail text, icon and URL, in that order. Adding an entry here
		// is enough for it to appear and be clickable, because the click handler indexes this same
		// list.
		listapp = new ArrayList<>();
		listapp.add(new backdialogmodel(activity.getResources().getString(R.string.policystatusviwer), activity.getResources().getString(R.string.policystatusviwerdetail), R.mipmap.policystatusviwer, activity.getResources().getString(R.string.policystatusviwerrurl)));
		listapp.add(new backdialogmodel(activity.getResources().getString(R.string.LifeCellPremiumCalculator), activity.getResources().getString(R.string.LifeCellPremiumCalculatorDetail), R.mipmap.b_policy_premium_calulator, activity.getResources().getString(R.string.LifeCellPremiumCalculatorUrl)));
		listapp.add(new backdialogmodel(activity.getResources().getString(R.string.LifeCellPolicyTracker), activity.getResources().getString(R.string.LifeCellPolicyTrackerDetail), R.mipmap.b_policy_tracker, activity.getResources().getString(R.string.LifeCellPolicyTrackerUrl)));
		listapp.add(new backdialogmodel(activity.getResources().getString(R.string.LifecellGreetings), activity.getResources().getString(R.string.LifecellGreetingsDetail), R.mipmap.b_policy_greeting, activity.getResources().getString(R.string.LifecellGreetingsUrl)));
		listapp.add(new backdialogmodel(activity.getResources().getString(R.string.LifeCellAnalyzer), activity.getResources().getString(R.string.LifeCellAnalyzerDetail), R.mipmap.b_policy_analizer, activity.getResources().getString(R.string.LifeCellAnalyzerUrl)));
		listapp.add(new backdialogmodel(activity.getResources().getString(R.string.DoData), activity.getResources().getString(R.string.DoDataDetail), R.mipmap.dodata, activity.getResources().getString(R.string.DoDataUrl)));
		BackDialogAdapter ba = new BackDialogAdapter(activity, 0, listapp);
		listView.setAdapter(ba);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes listapp directly, which holds while the adapter shows listapp
				// unfiltered and in order. ACTION_VIEW with the parsed URL lets the system choose
				// which app handles it.
				Intent play = new Intent(Intent.ACTION_VIEW, Uri.parse(listapp.get(position).getApp_url()));
				play.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(play);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The buttons are compared by identity with the fields set in onCreate.
		if (v == Back) {
			dismiss();
		} else if (v == Exit) {
			activity.finish();
			dismiss();
			// System.exit(0) ends the whole process right after finish(), so lifecycle callbacks
			// that finish() would normally lead to may not run.
			System.exit(0);
		}

	}
}
