/*
 * Collects a stand's registration details from a form, checks the required fields and writes them
 * into the StandDataToPojo received through the launching intent. It then posts the city name, the
 * chosen place text and the device coordinates to a distance endpoint in a background task. A
 * reply of "1" shows a dialog refusing registration, "0" opens ActivitySecond with the filled
 * object, and any other reply is shown in a toast. The year field opens a dialog that lists the
 * years from 1995 to the current one. Submission depends on two pieces of shared state:
 * AutoCompleteText, which is set only by picking a place suggestion, and standDataToPojo, which
 * initViews loads from the intent.
 */
package in.sellanex.developer.logisurestandregisteration;

import Other.ConnectionDetector;
import Other.GPSTracker;

import MileTec.StandDataToPojo;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity itself handles clicks on the place suggestion list, so onItemClick below receives
 * each picked suggestion.
 */
public class ActivityFirst extends AppCompatActivity implements AdapterView.OnItemClickListener{
    Context mContext;
    ListView listView;
    EditText editText_Year;
    Spinner spinner;
    StandDataToPojo standDataToPojo;
    /**
     * Stays null until a suggestion is picked, and null blocks submission even when the field
     * holds typed text.
     */
    String AutoCompleteText=null;
    AutoCompleteTextView autoCompleteTextView;
    EditText EditText_StandName,EditText_RepresentativeName,EditText_AddressOFRepresentative;
    EditText  EditText_RepresentativeMobileNo,EditText_AreaOfStand;
    /**
     * Both start at 0.0 and change only through geocoding or the last known location; the distance
     * request reads GPSTracker instead of these fields.
     */
    double lat=0.0,lng=0.0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity);
        mContext=this;
        // initViews has to run before the click listener is attached, because editText_Year is
        // assigned there.
        initViews();
        editText_Year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectYearFromList();
            }
        });

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The settings action item is what submits the form.
        if (id == R.id.action_settings) {
            getAllRecordFromViews();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // Keeps the exact suggestion string; validation and the location written into the POJO
        // both use it.
        AutoCompleteText = (String) adapterView.getItemAtPosition(i);
        Toast.makeText(this, AutoCompleteText, Toast.LENGTH_SHORT).show();
    }

    public void initViews(){
        editText_Year=(EditText)findViewById(R.id.editText18);
        autoCompleteTextView=(AutoCompleteTextView)findViewById(R.id.areaLocation);
        autoCompleteTextView.setAdapter(new GooglePlacesAutocompleteAdapter(this, R.layout.list_item));
        autoCompleteTextView.setOnItemClickListener(this);

        EditText_StandName=(EditText)findViewById(R.id.editText);
        EditText_RepresentativeName=(EditText)findViewById(R.id.editText4);
        EditText_AddressOFRepresentative=(EditText)findViewById(R.id.editText5);
        EditText_RepresentativeMobileNo=(EditText)findViewById(R.id.editText2);
        EditText_AreaOfStand=(EditText)findViewById(R.id.editText3);
        // This is null if the caller passed no "standDataToPojo" extra, and submission then throws
        // at the first setter call.
        standDataToPojo=(StandDataToPojo)getIntent().getSerializableExtra("standDataToPojo");


    }

    public void initializeYearInSpinner(){

        ArrayList<String> years = new ArrayList<String>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The range is inclusive, so when the current year is N the list holds N-1994 entries.
        for (int i = 1995; i <= thisYear; i++) {
            years.add(Integer.toString(i));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,years);
        spinner.setAdapter(adapter);
    }



    public void getAllRecordFromViews() {
        String Year, StandName, RepresentativeName, AddressOFRepresentative, RepresentativeMobileNo, AreaOfStand;

        Year = editText_Year.getText().toString().trim();
        StandName = EditText_StandName.getText().toString().trim();
        RepresentativeName = EditText_RepresentativeName.getText().toString().trim();
        AddressOFRepresentative = EditText_AddressOFRepresentative.getText().toString().trim();
        RepresentativeMobileNo = EditText_RepresentativeMobileNo.getText().toString().trim();
        AreaOfStand = EditText_AreaOfStand.getText().toString().trim();



        // Fields are checked in order, stand name first and then area, so each submit attempt
        // marks only the first field that fails.
        if(StandName.equals("")){
            EditText_StandName.setError("Please Enter Stand Name");
        }
        else if(AutoCompleteText==null){
            autoCompleteTextView.setError("Please Enter Stand Area");
        }
        else {
            // An empty year becomes "0", and the other optional fields become null, so "not given"
            // is kept apart from an empty string.
            Year=Year.equals("")?"0":Year;
            RepresentativeName=RepresentativeName.equals("")?null:RepresentativeName;
            AddressOFRepresentative=AddressOFRepresentative.equals("")?null:AddressOFRepresentative;
            RepresentativeMobileNo=RepresentativeMobileNo.equals("")?null:RepresentativeMobileNo;
            AreaOfStand=AreaOfStand.equals("")?null:AreaOfStand;


            // The object received from the intent is changed in place, and this same instance is
            // passed on to ActivitySecond.
            standDataToPojo.setLocation(AutoCompleteText);
            standDataToPojo.setStandName(StandName);
            standDataToPojo.setRepresentativeName(RepresentativeName);
            standDataToPojo.setAddressOfRepresentative(AddressOFRepresentative);
            standDataToPojo.setRepresentativeMobileNo(RepresentativeMobileNo);
            standDataToPojo.setAreaOfStand(AreaOfStand);
            standDataToPojo.setYearOfOperation(Year);

            ConnectionDetector connectionDetector=new ConnectionDetector(this);
            // The request is sent only when the detector reports connectivity; otherwise the user
            // sees a toast and the values stay in the POJO.
            if(connectionDetector.isConnectingToInternet()) {

                // A new task is created on each submit because an AsyncTask instance can be
                // executed only once.
                new  calculateDistance(this).execute();
            }
            else
            {
                Toast.makeText(this, "Internet Issue", Toast.LENGTH_SHORT).show();
            }
        }
    }


    public void getLatLongFromGivenAddress(StandDataToPojo standDataToPojo) {


        String encodedYourAddress = null;
        try {
            encodedYourAddress = URLEncoder.encode(standDataToPojo.getLocation().trim(), "UTF-8");
        } catch (Exception et) {
        }

        // Queries the public Google geocoding JSON endpoint with the URL-encoded place text.
        String getURI = "http://maps.google.com/maps/api/geocode/json?address=" + encodedYourAddress + "&sensor=false";
        HttpGet httpget = new HttpGet(getURI);
        HttpClient client = new DefaultHttpClient();
        HttpResponse response;
        StringBuilder stringBuilder = new StringBuilder();

        try {
            response = client.execute(httpget);
            HttpEntity entity = response.getEntity();
            InputStream stream = entity.getContent();
            int b;
            while ((b = stream.read()) != -1) {
                stringBuilder.append((char) b);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        JSONObject jsonObject;
        try {
            // If the request failed, the builder is empty, parsing throws, and the catch below
            // leaves lat and lng unchanged.
            jsonObject = new JSONObject(stringBuilder.toString());

            // Only the first result's geometry.location is used; an empty results array throws and
            // keeps the earlier values.
            double lng = ((JSONArray) jsonObject.get("results")).getJSONObject(0)
                    .getJSONObject("geometry").getJSONObject("location")
                    .getDouble("lng");

            double lat = ((JSONArray) jsonObject.get("results")).getJSONObject(0)
                    .getJSONObject("geometry").getJSONObject("location")
                    .getDouble("lat");

            // The locals shadow the fields, so the "this." prefix is needed to store the results.
            this.lat=lat;
            this.lng=lng;

            Log.d("latitude", "" + lat);
            Log.d("longitude", "" + lng);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    public void selectYearFromList(){

        ArrayList<String> years = new ArrayList<String>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 1995; i <= thisYear; i++) {
            years.add(Integer.toString(i));
        }
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_year);
        dialog.setTitle("Select Year of Operation:");
        listView = (ListView)dialog. findViewById(R.id.list);
        dialog.show();

        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_1, android.R.id.text1, years);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // ListView Clicked item value
                String  itemValue = (String) listView.getItemAtPosition(position);


                // Writes the picked year into the form field; cancel() also dismisses the dialog.
                editText_Year.setText(""+itemValue);
                dialog.cancel();

            }
        });


    }


    /**
     * Every value is turned into a string with ""+, so a null city name or location is sent as the
     * text "null". The key "Long" is capitalized while "lat" is not.
     */
    public JSONObject getJsonObject(StandDataToPojo standDataToPojo){
        JSONObject params = new JSONObject();
        // A new GPSTracker is created for each call, and it supplies the coordinates instead of
        // the lat and lng fields.
        GPSTracker gpsTracker=new GPSTracker(this);
        try
        {

            params.put("cityname", ""+standDataToPojo.getCityName());
            params.put("address", ""+standDataToPojo.getLocation());
            params.put("lat", ""+gpsTracker.getLatitude());
            params.put("Long", ""+gpsTracker.getLongitude());

        }catch (Exception e){
            // If a put fails, the partly filled object is still returned.
            e.printStackTrace();
        }
        return params;
    }



    public void getLatLong  (){



        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Criteria criteria = new Criteria();

        // Passing false lets a disabled provider be chosen, and getLastKnownLocation may then
        // return null.
        String bestProvider = locationManager.getBestProvider(criteria, false);

        // Either the fine or the coarse permission is enough; without both, lat and lng keep their
        // previous values.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = locationManager.getLastKnownLocation(bestProvider);
            Log.e("Location",""+location);
            // The result is null when the provider has no cached fix, and the fields are then left
            // as they were.
            if (location != null) {
                lat=location.getLatitude();
                lng=location.getLongitude();
            }

        }
    }


/**
 * Shown when the server replies "1". Back cannot dismiss it, and OK only closes it, so the user
 * stays on the form to edit it.
 */
public void alertDialog(){
    android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(mContext);

    // set title
    alertDialogBuilder.setTitle("Distance Error");

    // set dialog message
    alertDialogBuilder
            .setMessage("You can not Register Stand in 5Km Distance.")
            .setCancelable(false)
            .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {


                }
            });

    // create alert dialog
    android.app.AlertDialog alertDialog = alertDialogBuilder.create();

    // show it
    alertDialog.show();

}

    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    /**
     * 1000 * 60 * 1 = 60000 milliseconds, which is one minute.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;
    Location location;
    double latitude;
    double longitude;

    // flag for GPS
    boolean isGPSEnabled = false;

    // flag for network status
    boolean isNetworkEnabled = false;

    // flag for GPS status
    boolean canGetLocation = false;

    // Declaring a Location Manager
    protected LocationManager locationManager;



    /**
     * The constructor builds the JSON body; onPreExecute shows progress, doInBackground posts the
     * body, and onPostExecute acts on the reply.
     */
    class calculateDistance extends AsyncTask<String, Void, String> {
        ProgressDialog ringProgressDialog;
        Context context;
        String distanceUrl="http://stand-api.example/registry/standinfo/getdistance";
        String responsePost=null;
        JSONObject jsonObject;
        String requestUrl;

        public calculateDistance(Context context) {
            this.context = context;
            // The body is built when the task is created, so it reflects the POJO as it was at
            // submit time.
            this.jsonObject=getJsonObject(standDataToPojo);
            // onPreExecute replaces this dialog with the one returned by ProgressDialog.show.
            ringProgressDialog= new ProgressDialog(context);
        }

        @Override
        protected String doInBackground(String... params) {
            responsePost=getDistanceFrom();
            return responsePost;

        }

        @Override
        protected void onPostExecute(String result) {

            ringProgressDialog.dismiss();
            // The constant comes first, so a null reply from a failed request goes to the else
            // branch instead of throwing.
            if("1".equals(responsePost)){

                alertDialog();
            }
            else if("0".equals(responsePost)){

                // The same changed POJO is passed on as a serializable extra under the key used in
                // initViews.
                startActivity(new Intent(ActivityFirst.this,ActivitySecond.class)
                        .putExtra("standDataToPojo",standDataToPojo));
            }
            else {
                Toast.makeText(context, "Error "+responsePost+ responsePost, Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onPreExecute() {

            // The dialog is indeterminate and can be cancelled; cancelling only hides it, and the
            // request keeps running.
            ringProgressDialog= ProgressDialog.show(context , "Please wait ..." , "Calculating Distance ..." , true);
            ringProgressDialog.setCancelable(true);

        }

        public String getDistanceFrom(){
            String res=null;

            HttpClient httpClient = null;
            try
            {
                httpClient = new DefaultHttpClient();
                HttpPost post = new HttpPost(distanceUrl);

                // The endpoint is sent the JSON body with a JSON content type.
                post.setHeader("content-type", "application/json");

                StringEntity input=new StringEntity(jsonObject.toString());
                post.setEntity(input);

                HttpResponse resp = httpClient.execute(post);
                res = EntityUtils.toString(resp.getEntity());

                // strip surrounding quotes from the response
                res=res.replaceAll("^\"|\"$","");


            }catch (Exception e){
                e.printStackTrace();
                ringProgressDialog.dismiss();
                // This runs on the worker thread, so the toast has to be posted to the UI thread.
                // Any exception leaves res null.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "Some Error", Toast.LENGTH_SHORT).show();
                    }
                });
                Log.e("Exception ",""+e.toString());
            }

            // Returns null on failure, otherwise the reply text with its quotes removed, which is
            // usually "0" or "1".
            return res;
        }
    }




}
