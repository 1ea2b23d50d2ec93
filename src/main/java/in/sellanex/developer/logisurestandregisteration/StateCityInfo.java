/*
 * Lets the user pick a state and then a city from lists fetched from the server, stores both names
 * on the StandDataToPojo passed in, and then moves on to ActivityFirst. onCreate checks
 * connectivity, shows a blocking dialog and calls getStateList, whose reply fills the state
 * spinner through setAllStateInfo. Each state selection calls getCityList, whose reply fills the
 * city spinner through setAllCityInfo and dismisses the dialog. Picking a city sets flag to 1, and
 * that flag gates the Next button. Requests go through the AppController Volley queue, and Jackson
 * parses the replies into StateInfo and CityInfo.
 */
package in.sellanex.developer.logisurestandregisteration;

import Other.ConnectionDetector;

import MileTec.CityInfo;
import MileTec.StandDataToPojo;
import MileTec.StateInfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import appcontroller.AppController;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

public class StateCityInfo extends AppCompatActivity {
   Spinner Spinner_SetState,Spinner_SetCity;
   Button Button_Next;
    StateInfo stateInfo;
    CityInfo cityInfo;
    StandDataToPojo standDataToPojo;
    ProgressDialog ringProgressDialog;
    ObjectMapper objectMapper = new ObjectMapper();
    /**
     * 0 until a city selection is reported, then 1; nothing in this class sets it back, even when
     * another state is picked later.
     */
    int flag =0;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_city_info);
        mContext=this;
        initViews();

        if(new ConnectionDetector(this).isConnectingToInternet())
        {
            // Not cancelable, so the screen stays blocked until a state or city handler dismisses
            // it; on the normal path the city reply does this.
            ringProgressDialog = ProgressDialog.show(mContext, "Please wait ...", "State City Processing ...", true);
            ringProgressDialog.setCancelable(false);
            getStateList(this);
        }
        else
        {
            // In this branch the dialog was never shown, so the field is still null and the check
            // keeps dismiss from throwing.
            if (ringProgressDialog != null) {
                ringProgressDialog.dismiss();
            }
            Log.e("Internet Issue", "Error Connection");
            Toast.makeText(this,"Internet Issue",Toast.LENGTH_SHORT).show();
        }

        Button_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves on only after a city has been recorded, and forwards the same record,
                // which now holds the state and city names.
                if(flag==1) {
                      startActivity(new Intent(StateCityInfo.this,ActivityFirst.class).putExtra("standDataToPojo",standDataToPojo));
                }
                else
                {
                    Toast.makeText(StateCityInfo.this,"Please Select City First",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    public void getStateList(final Context context)
    {
        String tag_json_arry = "json_array_req";
        String JSON_URL = "http://stand-api.example/api/standinfo/getstatename";
        final ProgressDialog pDialog = new ProgressDialog(context);

        // A GET with no parameters; Volley delivers the listeners on the main thread, so they can
        // update views directly.
        final StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET,JSON_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                       setAllStateInfo(response);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    ringProgressDialog.dismiss();
                    Toast.makeText(context, "State Service Error-E", Toast.LENGTH_LONG).show();
                    pDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Server Error", "Error: " + error.getMessage());
                Toast.makeText(context, "State Service Error", Toast.LENGTH_LONG).show();
                // Dismissing the dialog leaves the screen usable after a failure, with both
                // spinners empty.
                ringProgressDialog.dismiss();

            }
        });
        // The call returns at once; the listeners above run later, when the reply arrives.
        AppController.getInstance().addToRequestQueue(stringRequest,tag_json_arry);
    }
    public void setAllStateInfo(String response)
    {
        try {

            // Jackson maps the whole body into StateInfo, and getStateName supplies the spinner
            // labels in server order.
            stateInfo = objectMapper.readValue(response, StateInfo.class);
            ArrayAdapter<String> Adapter_StateName = new ArrayAdapter<String>(this, R.layout.mycustom_spinner, stateInfo.getStateName());
            Spinner_SetState.setAdapter(Adapter_StateName);
            // A spinner reports its initial selection once it is laid out, so the first state's
            // cities load without a tap, and that city reply dismisses the dialog still open from
            // onCreate.
            Spinner_SetState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    String StateName = Spinner_SetState.getSelectedItem().toString().trim();
                    standDataToPojo.setStateName(StateName);
                    Log.e("CityName",""+ StateName);
                    if(new ConnectionDetector(StateCityInfo.this).isConnectingToInternet())
                    {
                        getCityList(StateCityInfo.this, StateName);

                    }
                    else
                    {
                        // Without a connection the city request is skipped, so the dialog is
                        // closed here instead.
                        ringProgressDialog.dismiss();
                        Toast.makeText(StateCityInfo.this, "Internet Issue", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        catch (Exception e)
        {
            // A parse failure leaves the state spinner without an adapter, and Next stays blocked
            // because flag stays 0.
            ringProgressDialog.dismiss();
            Toast.makeText(this, "State Service Error-E", Toast.LENGTH_LONG).show();
            Log.e("Obj Mappp Exception",""+ e);
        }
    }
    public void initViews()
    {
        // Can be null if the launcher passed no extra; the selection handlers write the state and
        // city names into this object.
        standDataToPojo = (StandDataToPojo) getIntent().getSerializableExtra("standDataToPojo");
        Spinner_SetState=(Spinner)findViewById(R.id.spinner6);
        Spinner_SetCity=(Spinner)findViewById(R.id.spinner7);
        Button_Next =(Button)findViewById(R.id.button6);
    }
    public void getCityList(final Context context, final String Statename)
    {
        String tag_json_arry = "json_array_req";
        String JSON_URL = "http://stand-api.example/api/standinfo/getcityname";
        final  ProgressDialog pDialog = new ProgressDialog(context);


       // A POST whose getParams map becomes the form body, e.g. statename=<selected state>.
       StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, JSON_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // The dialog is dismissed before parsing, so it closes even if setAllCityInfo
                    // fails.
                    ringProgressDialog.dismiss();
                    setAllCityInfo(response);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    ringProgressDialog.dismiss();
                    Toast.makeText(context, "City Service Error-E", Toast.LENGTH_LONG).show();
                    pDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Server Error", "Error: " + error.getMessage());
                Toast.makeText(context, "City Service Error", Toast.LENGTH_LONG).show();
                ringProgressDialog.dismiss();
                pDialog.dismiss();

            }
        }){
           @Override
           protected Map<String, String> getParams() {
               Map<String, String> params = new HashMap<String, String>();
               params.put("Content-Type", "application/x-www-form-urlencoded");
               params.put("statename",Statename);
               return params;
           }

        };
        AppController.getInstance().addToRequestQueue(stringRequest, tag_json_arry);
    }
    public void setAllCityInfo(String response)
    {
        try {
            // Trims leading and trailing whitespace before Jackson parses; e.g. a body of newline,
            // JSON text, space becomes just the JSON text.
            String jsonCityString = response.replaceAll("^\\s+", "").replaceAll("\\s+$", "");
            cityInfo= objectMapper.readValue(jsonCityString, CityInfo.class);
            ArrayAdapter<String> Adapter_CityName = new ArrayAdapter<>(this, R.layout.mycustom_spinner, cityInfo.getCityName());
            Spinner_SetCity.setAdapter(Adapter_CityName);
            ringProgressDialog.dismiss();
            // As with states, the initial city selection is reported once the spinner is laid out,
            // so the first city is recorded and flag becomes 1 even without a tap.
            Spinner_SetCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Any reported city selection unlocks Next, including a selection made after
                    // switching states.
                    flag =1;
                    String CityName = Spinner_SetCity.getSelectedItem().toString().trim();
                    Toast.makeText(StateCityInfo.this,""+ CityName,Toast.LENGTH_LONG).show();
                    standDataToPojo.setCityName(CityName);
                    Log.e("CityName",""+ CityName);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        catch (Exception e)
        {
            ringProgressDialog.dismiss();
            Toast.makeText(this, "City Service Error-E", Toast.LENGTH_LONG).show();
            Log.e("Obj Mappp Exception",""+ e);
        }
    }
    @Override
    public void onBackPressed() {
        // Back does not simply finish this screen. It relaunches the app's launch activity with
        // CLEAR_TOP, which removes the activities above an existing instance of it, so the user
        // returns to the start screen.
        Intent i = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage( getBaseContext().getPackageName() );
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
