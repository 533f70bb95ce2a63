/*
 * Shows client details passed in as intent extras (name, mobile, city, client ID, product and
 * version) and closes when the exit text is tapped. The version line gets a "(Lic.copy)" or
 * "(Demo)" suffix, depending on the licence flag stored in PreferenceData.
 */
package com.BrivoLin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.BrivoLin.utils.PreferenceData;
import com.mivalor.R;

public class ClientInfoActivity extends AppCompatActivity implements View.OnClickListener {

    TextView txtExit, txtName, txtMobile, txtCity, txtClientId, txtVersion, txtProductVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_info);
        txtName = (TextView) findViewById(R.id.txtName);
        txtMobile = (TextView) findViewById(R.id.txtMobile);
        txtCity = (TextView) findViewById(R.id.txtCity);
        txtClientId = (TextView) findViewById(R.id.txtClientID);
        txtVersion = (TextView) findViewById(R.id.txtVersion);
        txtExit = (TextView) findViewById(R.id.txtExit);
        txtProductVersion = (TextView) findViewById(R.id.txtProductVersion);

        Bundle extras = getIntent().getExtras();
        // With no extras, the text views keep their layout defaults; the exit listener is still
        // attached below.
        if (extras != null) {
            String name = extras.getString("name");
            String mobile = extras.getString("mobile");
            String city = extras.getString("city");
            String clientId = extras.getString("clientId");
            String version = extras.getString("version");
            String productName = extras.getString("productName");
            // A missing extra is null, and string concatenation turns it into the text " null"
            // instead of failing.
            txtName.setText(" " + name);
            txtMobile.setText(" " + mobile);
            txtCity.setText(" " + city);
            txtClientId.setText(" " + clientId);
            txtProductVersion.setText(" " + productName);
            // The stored flag is compared with "True" ignoring case, so "true" or "TRUE" also
            // count as licensed. Any other value, including empty, shows Demo.
            if (PreferenceData.getIsLicense(this).equalsIgnoreCase("True")) {
                txtVersion.setText(version + " (Lic.copy)");
            } else {
                txtVersion.setText(version + " (Demo)");
            }
        }
        txtExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.txtExit) {
            finish();
        }
    }
}
