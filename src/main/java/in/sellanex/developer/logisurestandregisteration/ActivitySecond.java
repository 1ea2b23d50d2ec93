/*
 * Collects the second page of a parking-stand registration and adds it to a record that earlier
 * screens built. The record arrives as a Serializable intent extra. The stand-type and agency-type
 * spinners fill it in. Picking "Off Street" opens a popup that asks for a registration number and
 * writes it straight into the record. Choosing the settings menu item copies every field into the
 * record and passes it on to ActivityThird under the same extra key. initViews must run first,
 * because the menu handler and the popup both read the fields it sets.
 */
package in.sellanex.developer.logisurestandregisteration;

import CustomSpinnerTest.NDSpinner;

import MileTec.StandDataToPojo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

public class ActivitySecond extends AppCompatActivity {
    NDSpinner Spinner_StandType;
    Spinner Spinner_AgencyType;
    EditText
            EditText_MantenanceAgencyName,
            EditText_MaintananceStaff,
            EditText_ThreeWhel,
            EditText_FourWhel,
            EditText_VehParked,
            EditText_WeekDay,
            EditText_WeekEnd;
    /**
     * The record shared across the registration screens. The popup's confirm button and
     * getAllRecordFromViews both change it, so the "standDataToPojo" extra must be present when
     * this screen starts.
     */
    StandDataToPojo standDataToPojo;

    String resultEditText = null;
    String[] agencyTypes = {"Public", "Private"};
    String RegistrationNumber = null;
    /**
     * Holds the popup's Yes/No answer: 0 means Yes, and each popup starts at 0; 1 means No, which
     * lets the popup button close the popup even when no registration number was typed.
     */
    int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_activity);
        // initViews assigns every view field and the record. Later callbacks depend on this
        // happening here, before any menu or spinner event.
        initViews();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is the submit action: it gathers the form and moves on to the next
            // screen instead of opening settings.
            getAllRecordFromViews();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //----------------------------- initViews---------------------------------------------------------
    public void initViews() {
        // The extra key must match the one the sending screen used. getAllRecordFromViews sends
        // the record on under the same key.
        standDataToPojo = (StandDataToPojo) getIntent().getSerializableExtra("standDataToPojo");
        Spinner_StandType = (NDSpinner) findViewById(R.id.spinner2);
        Spinner_AgencyType = (Spinner) findViewById(R.id.spinner3);
        EditText_MantenanceAgencyName = (EditText) findViewById(R.id.editText7);
        EditText_MaintananceStaff = (EditText) findViewById(R.id.editText8);
        EditText_ThreeWhel = (EditText) findViewById(R.id.editText9);
        EditText_FourWhel = (EditText) findViewById(R.id.editText10);
        EditText_VehParked = (EditText) findViewById(R.id.editText11);
        EditText_WeekDay = (EditText) findViewById(R.id.weekday);
        EditText_WeekEnd = (EditText) findViewById(R.id.weekend);
        // Spinner setup needs the view fields assigned just above, so it must run last.
        manageStandTypeSpinner();
    }

    // --------------------------------Manage Stand Type and Agency Type spinners-----------------------------------------------
    public void manageStandTypeSpinner() {
        ArrayList<String> List_StandType = new ArrayList<String>();
        List_StandType.add("On Street");
        List_StandType.add("Off Street");
        // The list order fixes the positions: On Street is 0 and Off Street is 1. The listener
        // below compares the selected text, not the position.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                R.layout.support_simple_spinner_dropdown_item, List_StandType);
        Spinner_StandType.setAdapter(dataAdapter);
        Spinner_StandType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This runs whenever the spinner reports a selection. The literal must match the
                // list entry exactly, or the popup will never open.
                if (Spinner_StandType.getSelectedItem().toString().equals("Off Street")) {
                    getOnClickPopup();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Agency Type spinner initialization.
        ArrayList<String> AgencyType = new ArrayList<String>();
        AgencyType.add("Public");
        AgencyType.add("Private");

        // The agency choices come from the R.array.simple resource. The toast below uses the
        // selected position to index agencyTypes, so the position must stay within that two-item
        // array.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.simple, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner_AgencyType.setAdapter(adapter);
        Spinner_AgencyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(getBaseContext(), "" + agencyTypes[position], Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //-----------------------------------------getOnClickPopup-------------------------------------------------
    public void getOnClickPopup() {
        // Resets the choice to Yes so a No from an earlier popup does not carry over.
        flag = 0;
        RadioGroup radioGroup;
        RadioButton radioButton;
        Button btnDismiss;
        final PopupWindow popupWindow;
        LayoutInflater inflater = (LayoutInflater) getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so the popup sizes itself from its wrap-content
        // layout parameters.
        View popupView = inflater.inflate(R.layout.popup, null);
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnDismiss = (Button) popupView.findViewById(R.id.button);
        radioGroup = (RadioGroup) popupView.findViewById(R.id.radioYesNo);
        radioButton = (RadioButton) popupView.findViewById(R.id.radioButton);
        final EditText editText = (EditText) popupView.findViewById(R.id.editText6);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // radioButton (Yes) shows the number field. radioButton2 (No) hides it and sets
                // flag so the popup can be closed without a number.
                switch (checkedId) {
                    case R.id.radioButton:
                        editText.setVisibility(View.VISIBLE);
                        flag = 0;
                        break;
                    case R.id.radioButton2:
                        flag = 1;
                        editText.setVisibility(View.INVISIBLE);
                        Toast.makeText(getBaseContext(), "You Have Select No", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
        btnDismiss.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A blank trimmed entry only changes the field's background, and the popup stays
                // open unless No was chosen. For example, with No selected and the field empty,
                // the background changes and then the flag check closes the popup. Any non-blank
                // entry is stored in the record and closes the popup.
                if (editText.getText().toString().trim().equals("")) {
                    editText.setBackgroundResource(R.drawable.edit_text_back);
                } else {
                    resultEditText = editText.getText().toString().trim();
                    RegistrationNumber = editText.getText().toString().trim();
                    // The record is updated here, when the popup is confirmed, not later in
                    // getAllRecordFromViews. A stand that is never switched to Off Street keeps
                    // whatever registration number the record arrived with.
                    standDataToPojo.setRegistrationNumber(RegistrationNumber);
                    Log.e("Resulr Here" + RegistrationNumber, " " + resultEditText);
                    popupWindow.dismiss();
                }
                if (flag == 1) {
                    popupWindow.dismiss();
                }
            }
        });

        // Making the popup focusable lets its EditText take keyboard input. update applies the
        // change before the popup is shown.
        popupWindow.setFocusable(true);
        popupWindow.update();
        // The popup is anchored below the stand-type spinner, shifted 25 pixels right and 10
        // pixels up.
        popupWindow.showAsDropDown(Spinner_StandType, 25, -10);
    }

    //------------------------------------getAllRecordFromViews--------------------------------------------------
    // extract all records from the views into the pojo and pass it on to ActivityThird.
    public void getAllRecordFromViews() {
        String
                StandType,
                AgencyName,
                AgencyType,
                MaintenanceStaff,
                ThreeWhel,
                FourWhel,
                ParkedVhen,
                WeekEnd,
                WeekDay;
        // Both spinners always have an adapter by this point, so reading their selection needs no
        // check for an empty choice.
        StandType = Spinner_StandType.getSelectedItem().toString();
        AgencyName = EditText_MantenanceAgencyName.getText().toString().trim();
        AgencyType = Spinner_AgencyType.getSelectedItem().toString();
        MaintenanceStaff = EditText_MaintananceStaff.getText().toString().trim();
        ThreeWhel = EditText_ThreeWhel.getText().toString().trim();
        FourWhel = EditText_FourWhel.getText().toString().trim();
        ParkedVhen = EditText_VehParked.getText().toString().trim();
        WeekEnd = EditText_WeekEnd.getText().toString().trim();
        WeekDay = EditText_WeekDay.getText().toString().trim();
        // A blank agency name becomes null, while each blank numeric field becomes "0". For
        // example, an empty three-wheeler charge is stored as "0" and an empty agency name as
        // null.
        if (AgencyName.equals(""))
            AgencyName = null;
        if (MaintenanceStaff.equals(""))
            MaintenanceStaff = "0";
        if (ThreeWhel.equals(""))
            ThreeWhel = "0";
        if (FourWhel.equals(""))
            FourWhel = "0";
        if (ParkedVhen.equals(""))
            ParkedVhen = "0";
        if (WeekEnd.equals(""))
            WeekEnd = "0";
        if (WeekDay.equals(""))
            WeekDay = "0";
        // The setters overwrite whatever the record held, so reopening this screen with the same
        // record replaces the earlier page-two values.
        standDataToPojo.setStandType(StandType);
        standDataToPojo.setMaintenanceAgencyName(AgencyName);
        standDataToPojo.setTypeOfAgency(AgencyType);
        standDataToPojo.setMaintananceStaff(MaintenanceStaff);
        standDataToPojo.setThreeWhellerParkingCharges(ThreeWhel);
        standDataToPojo.setFourWhellerParkingCharges(FourWhel);
        standDataToPojo.setMaxNumberOfVhenParked(ParkedVhen);
        standDataToPojo.setWeekDay(WeekDay);
        standDataToPojo.setWeekEnd(WeekEnd);
        // The record is serialized into the intent under the same key it arrived with, ready for
        // ActivityThird to read it.
        startActivity(new Intent(this, ActivityThird.class).putExtra("standDataToPojo", standDataToPojo));

    }
}
