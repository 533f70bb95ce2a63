/*
 * Sign-up form that collects name, mobile, email and city, and also a client type and code when
 * the app type stored in PreferenceData is "LIC". onCreate wires the views, fills the fields from
 * intent extras and defaults the email to the first account found in Global. Submitting, through
 * the layout or the save menu item, validates the fields in order and stops at the first failure
 * with an error dialog. When every check passes, it resolves device details and sends everything
 * to LicenseProcess.CallSignup. The radio buttons set clienttype and show or hide the code field.
 */
package com.BrivoLin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.BrivoLin.utils.Global;
import com.BrivoLin.utils.PreferenceData;
import com.adapter.StateAdapter;
import com.mivalor.R;

public class RegisterActivity extends AppCompatActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	LinearLayout layoutSubmit, layoutRegister, lay_lic;
	EditText edtCode, edtName, edtMobile, edtCity, edtEmail;
	RadioGroup radioGroup;
	RadioButton radio_do, radio_agent, radio_other;
	String email, city, mobile, name;

	AutoCompleteTextView edtDesignation;
	String[] designationarray;
	/**
	 * Set only by the radio listener, so it stays empty when no radio is checked.
	 */
	String clienttype = "";
	String clientcode = "";
	View view;

	String[] stateArray;
	/**
	 * Set from the state spinner's selection listener.
	 */
	String state = "";
	String designation = "";
	Spinner spinner_state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(getResources().getString(R.string.signup));
		view = findViewById(R.id.view);
		radioGroup = (RadioGroup) findViewById(R.id.radioType);
		spinner_state = (Spinner) findViewById(R.id.spinner_State);
		radio_do = (RadioButton) findViewById(R.id.chk_do);
		radio_agent = (RadioButton) findViewById(R.id.chk_agent);
		radio_other = (RadioButton) findViewById(R.id.chk_other);
		edtCode = (EditText) findViewById(R.id.edt_code);
		edtName = (EditText) findViewById(R.id.edtName);
		edtMobile = (EditText) findViewById(R.id.edtMobile);
		edtEmail = (EditText) findViewById(R.id.edtEmail);
		edtDesignation = (AutoCompleteTextView) findViewById(R.id.autoComplete_designation);

		edtCity = (EditText) findViewById(R.id.edtCity);
		layoutSubmit = (LinearLayout) findViewById(R.id.layoutSubmit);
		lay_lic = (LinearLayout) findViewById(R.id.lay_lic);
		layoutRegister = (LinearLayout) findViewById(R.id.layoutRegister);

		layoutSubmit.setOnClickListener(this);
		radio_agent.setOnCheckedChangeListener(this);
		radio_do.setOnCheckedChangeListener(this);
		radio_other.setOnCheckedChangeListener(this);

		spinner_state.setVisibility(View.GONE);


		stateArray = getResources().getStringArray(R.array.india_states);

		designationarray = getResources().getStringArray(R.array.designation);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.autocomplete,
				R.id.txt_autotext, designationarray);
		adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		edtDesignation.setAdapter(adapter);
		// A threshold of 1 shows suggestions after the first typed character.
		edtDesignation.setThreshold(1);

		// The LIC type shows the client-type radio group. Any other type hides it and clears type
		// and code, so CallSignup receives empty strings for both. The code field starts hidden
		// either way and appears only when agent or DO is checked.
		if (PreferenceData.getShare_AppType(RegisterActivity.this).equalsIgnoreCase(
				"LIC")) {
			view.setVisibility(View.GONE);
			lay_lic.setVisibility(View.VISIBLE);
			edtCode.setVisibility(View.GONE);
			edtDesignation.setVisibility(View.GONE);

		} else {
			clientcode = "";
			clienttype = "";
			view.setVisibility(View.GONE);
			edtCode.setVisibility(View.GONE);
			edtDesignation.setVisibility(View.GONE);

			lay_lic.setVisibility(View.GONE);

		}

		stateArray = getResources().getStringArray(R.array.india_states);
		StateAdapter stateAdapter = new StateAdapter(this, stateArray);
		spinner_state.setAdapter(stateAdapter);
		spinner_state.setSelection(0);
		spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				spinner_state.setSelection(position);
				state = stateArray[position];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Missing extras come back as null, which setText shows as empty text.
		try {
			name = getIntent().getStringExtra("name");
			mobile = getIntent().getStringExtra("mobile");
			city = getIntent().getStringExtra("city");
			email = getIntent().getStringExtra("email");
			edtName.setText(name);
			edtMobile.setText(mobile);
			edtEmail.setText(email);
			edtCity.setText(city);
		} catch (Exception err) {
			edtName.setText("");
			edtMobile.setText("");
			edtEmail.setText("");
			edtCity.setText("");
		}
		// With no accounts, split gives a single empty element, so the email stays blank. An email
		// from the extras is kept, because the default is only applied when the field is blank.
		String[] gmailarray = Global.getAllGoogleEmail.split(",");
		if (gmailarray.length > 0 && edtEmail.getText().toString().trim().length() <= 0) {
			edtEmail.setText(gmailarray[0]);
		}
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.layoutSubmit) {
			String name = edtName.getText().toString();
			String email = edtEmail.getText().toString();
			String mobile = edtMobile.getText().toString();
			String city = edtCity.getText().toString();
			// The checks run in this order and stop at the first failure, focusing the field that
			// failed.
			if (name.length() <= 0) {
				Utility.showResponseErrorDilaog(
						RegisterActivity.this,
						getString(R.string.name_error));
				edtName.requestFocus();

			} else if (mobile.length() <= 0) {
				Utility.showResponseErrorDilaog(
						RegisterActivity.this,
						getString(R.string.mobile_error));
				edtMobile.requestFocus();

			} else if (mobile.length() < 10
					|| Long.parseLong(mobile) < 1111111111L) {
				Utility.showResponseErrorDilaog(
						RegisterActivity.this,
						getString(R.string.mobile_validation_error));
				edtMobile.requestFocus();

			} else if (email.length() <= 0) {
				Utility.showResponseErrorDilaog(
						RegisterActivity.this,
						getString(R.string.emailadd_error));
				edtEmail.requestFocus();

			} else if (!Global.isEmailValid(email)) {
				Utility.showResponseErrorDilaog(
						RegisterActivity.this,
						getString(R.string.emailadd_validation_error));
				edtEmail.requestFocus();

			} else if (city.length() <= 0) {
				Utility.showResponseErrorDilaog(
						RegisterActivity.this,
						getString(R.string.city_error));
				edtCity.requestFocus();

			}

			else {

				// Runs before CallSignup, whose arguments read Global.sImei and Global.sDevice.
				LicenseProcess.getDeviceDetail1(this);
				// The code is sent only while its field is visible, that is, when agent or DO is
				// checked. Otherwise it is an empty string, even if text was typed earlier.
				clientcode = edtCode.getVisibility() == View.VISIBLE ? edtCode.getText().toString() : "";

				LicenseProcess.CallSignup(RegisterActivity.this, name, clienttype, clientcode, mobile,
						city, email, Global.sImei, Global.sDevice,
						PreferenceData.getFCMKey(RegisterActivity.this),
						getResources().getString(R.string.productcode),
						"" + Global.getVersionCode(RegisterActivity.this),
						Global.getAllGoogleEmail, getResources().getString(R.string.register_detail), state, designation);

			}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.save) {
			// The save menu item reuses the same validation by triggering the submit layout's
			// click.
			layoutSubmit.callOnClick();
		}

		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (radio_agent.isChecked()) {
			edtCode.setVisibility(View.VISIBLE);
			edtCode.setHint(getResources().getString(R.string.Agent_hint));
			clienttype = radio_agent.getText().toString();

		} else if (radio_do.isChecked()) {
			edtCode.setVisibility(View.VISIBLE);
			edtCode.setHint(getResources().getString(R.string.Do_hint));
			clienttype = radio_do.getText().toString();

		} else if (radio_other.isChecked()) {
			edtCode.setVisibility(View.GONE);
			clienttype = radio_other.getText().toString();

		}
	}
}
