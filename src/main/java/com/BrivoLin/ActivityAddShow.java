/*
 * Shows a loading dialog while a banner ad and an interstitial ad load, then leaves for the screen
 * named in the "moveToScreen" extra. onCreate starts both ad requests and attaches a listener to
 * the interstitial shared through Global. When the interstitial loads it is shown. Closing it, a
 * load failure or the back button all go through moveToScreen, which dismisses the dialog, starts
 * the next activity and finishes this one. The dialog stays up until the ad opens or the user
 * leaves the app through it.
 */
package com.BrivoLin;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.BrivoLin.utils.Global;
import com.mivalor.HomeActivity;
import com.mivalor.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ActivityAddShow extends AppCompatActivity {

	ProgressDialog prgdialog;
	AdView adView;
	AdRequest adRequest;
	/**
	 * Class name of the activity to open next. It is empty when no extras arrive.
	 */
	String moveToScreen = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_show);

		prgdialog = new ProgressDialog(this);
		// Not cancelable, so the user cannot dismiss the dialog while the ads are loading; only
		// the listener callbacks and moveToScreen close it.
		prgdialog.setCancelable(false);
		prgdialog.setMessage(getString(R.string.loading));
		prgdialog.show();

		Bundle b = getIntent().getExtras();
		if (b != null) {
			moveToScreen = b.getString("moveToScreen");
		}

		adView = (AdView) findViewById(R.id.adView);
		adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("")
				.build();
		adView.loadAd(adRequest);

		// The interstitial is kept in Global and reused on later visits. It is created, with the
		// application context and its ad unit, only the first time.
		if (Global.mInterstitialAd == null) {
			Global.mInterstitialAd = new InterstitialAd(getApplicationContext());
			Global.mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		}

		Global.mInterstitialAd.loadAd(adRequest);
		// setAdListener replaces any listener left on the shared interstitial, so callbacks reach
		// this instance and not an earlier, finished one.
		Global.mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				showInterstitial();
			}

			public void onAdClosed() {
				moveToScreen();
			}

			public void onAdFailedToLoad(int errorcode) {
				moveToScreen();
			}

			public void onAdLeftApplication() {
				prgdialog.dismiss();
			}

			public void onAdOpened() {
				prgdialog.dismiss();
			}
		});
	}

	private void showInterstitial() {
		if (Global.mInterstitialAd.isLoaded()) {
			Global.mInterstitialAd.show();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		moveToScreen();
	}

	private void  moveToScreen() {

		prgdialog.dismiss();

		Intent intent = null;
		// Only HomeActivity's class name is matched. CLEAR_TASK with NEW_TASK starts Home in a
		// fresh task and discards the existing back stack.
		if (moveToScreen.equals(HomeActivity.class.getName())) {

			intent = new Intent(ActivityAddShow.this, HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		startActivity(intent);
		finish();
	}
}
