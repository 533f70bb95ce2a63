/*
 * Fills RegisterActivity's fields and submits through the save menu item or the layoutSubmit view.
 * It then checks what reached the licence server, whose client map is keyed by the ANDROID_ID
 * "android-7" that reset() sets. A table of cases checks that only the first failing field, in
 * form order, shows its error and takes focus. When the stored app type is LIC, client-type radio
 * buttons and a code field appear, and the chosen type and code are sent as well.
 */
package com.mivalor;

import static com.mivalor.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.BrivoLin.ActivityAddShow;
import com.BrivoLin.RegisterActivity;
import com.BrivoLin.utils.PreferenceData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The sign-up form, its checks in order, and the sign-up at the licence server. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private RegisterActivity form;

    @Before
    public void setUp() throws Exception {
        reset();
    }

    private void fill(String name, String mobile, String email, String city) {
        // Builds a new form on every call, so each table case starts from an untouched activity.
        form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edtName)).setText(name);
        ((EditText) form.findViewById(R.id.edtMobile)).setText(mobile);
        ((EditText) form.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) form.findViewById(R.id.edtCity)).setText(city);
    }

    @Test
    public void validFormSignsUpAndGoesHomeThroughTheAdGate() throws Exception {
        fill("Ravi", "9876543210", "ravi@example.com", "Surat");
        // clickMenuItem fires the save item through the options menu, the second way to submit
        // besides layoutSubmit.
        shadowOf(form).clickMenuItem(R.id.save);
        assertEquals(HomeActivity.class.getName(), next(ActivityAddShow.class).getIntent().getStringExtra("moveToScreen"));
        Map<String, String> kept = server.clients.get("android-7");
        assertEquals("Ravi", kept.get("Name"));
        assertEquals("WEBVIEWER", kept.get("ProductCode"));
        // The ClientId the server kept must match the one saved locally.
        assertEquals(kept.get("ClientId"), PreferenceData.getClientID(app()));
        assertTrue(form.isFinishing());
    }

    @Test
    public void firstFailingFieldInOrderShowsItsErrorAndTakesFocus() throws Exception {
        // The columns are name, mobile, email, city, the expected string resource name, and the id
        // of the field that should take focus. Fields after the failing one are left bad too, so
        // only the order decides which error shows. The 0000000001 row shows that ten digits alone
        // still fail.
        String[][] cases = {
                {"", "12", "bad", "", "name_error", "edtName"},
                {"Ravi", "", "bad", "", "mobile_error", "edtMobile"},
                {"Ravi", "12345", "bad", "", "mobile_validation_error", "edtMobile"},
                {"Ravi", "0000000001", "bad", "", "mobile_validation_error", "edtMobile"},
                {"Ravi", "9876543210", "", "", "emailadd_error", "edtEmail"},
                {"Ravi", "9876543210", "ravi@", "", "emailadd_validation_error", "edtEmail"},
                {"Ravi", "9876543210", "ravi@example.com", "", "city_error", "edtCity"},
        };
        for (String[] c : cases) {
            fill(c[0], c[1], c[2], c[3]);
            form.findViewById(R.id.layoutSubmit).performClick();
            // Names are resolved at run time with getIdentifier, since the table holds them as
            // strings.
            String error = app().getString(app().getResources().getIdentifier(c[4], "string", app().getPackageName()));
            // The resource name is the assertion message, so a failure names its case.
            assertTrue(c[4], dialogText().startsWith(error));
            assertTrue(c[5], form.findViewById(app().getResources().getIdentifier(c[5], "id", app().getPackageName())).isFocused());
        }
        // No failing case may send anything to the server.
        assertTrue(server.clients.isEmpty());
    }

    @Test
    public void licAppTypeShowsClientTypesAndTheCodeFieldWithItsHint() throws Exception {
        // The app type is stored before fill() builds the form, and the test expects the LIC
        // layout from the start.
        PreferenceData.setIsShare_AppType(app(), "LIC");
        fill("", "", "", "");
        View code = form.findViewById(R.id.edt_code);
        assertEquals(View.VISIBLE, form.findViewById(R.id.lay_lic).getVisibility());
        assertEquals(View.GONE, code.getVisibility());
        form.findViewById(R.id.chk_do).performClick();
        // Choosing chk_do shows the code field with its own hint; chk_other hides it again.
        assertEquals(View.VISIBLE, code.getVisibility());
        assertEquals(app().getString(R.string.Do_hint), ((EditText) code).getHint().toString());
        form.findViewById(R.id.chk_other).performClick();
        assertEquals(View.GONE, code.getVisibility());
    }

    @Test
    public void licSignUpSendsTheChosenClientTypeAndTheEnteredCode() throws Exception {
        PreferenceData.setIsShare_AppType(app(), "LIC");
        fill("Ravi", "9876543210", "ravi@example.com", "Surat");
        form.findViewById(R.id.chk_agent).performClick();
        ((EditText) form.findViewById(R.id.edt_code)).setText("A-4521");
        form.findViewById(R.id.layoutSubmit).performClick();
        // Waiting for the next started activity means sign-up has finished, so the server holds
        // the record before it is read.
        nextIntent();
        Map<String, String> kept = server.clients.get("android-7");
        // ClientType is sent as the chosen radio button's label text.
        assertEquals(((android.widget.RadioButton) form.findViewById(R.id.chk_agent)).getText().toString(), kept.get("ClientType"));
        assertEquals("A-4521", kept.get("ClientCode"));
    }

    @Test
    public void otherAppTypesHideClientTypes() throws Exception {
        fill("", "", "", "");
        assertEquals(View.GONE, form.findViewById(R.id.lay_lic).getVisibility());
    }
}
