/*
 * Runs the third step of a stand registration: it shows two multi-select lists filled from the
 * server, four vehicle-category buttons, and a free-text field, all feeding a StandDataToPojo
 * received from the previous screen. onCreate binds views, then, if online, shows a blocking
 * progress dialog and fires two independent GET requests whose responses populate the goods-type
 * and facilities spinners. Each category button starts a child activity with request code 1.
 * onActivityResult copies the returned counts into the shared pojo and relabels the button. The
 * settings menu item collects everything and passes the pojo on to ActivityFour.
 */
package in.sellanex.developer.logisurestandregisteration;

import MultiSpinner.MultiSelectionSpinner;

import Other.ConnectionDetector;

import MileTec.ClientProductTypeNamePojo;
import MileTec.FacilitiesPojo;
import MileTec.StandDataToPojo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import appcontroller.AppController;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

public class ActivityThird extends AppCompatActivity {
    /**
     * One mapper is shared by setAllClientProductTypeInfo and setAllFacilities to turn each JSON
     * response body into its POJO.
     */
    ObjectMapper objectMapper = new ObjectMapper();
    ClientProductTypeNamePojo clientProductTypeNamePojo;
    FacilitiesPojo facilitiesPojo;
    /**
     * Shared record for the whole registration flow: read from the launching intent in initViews,
     * updated by onActivityResult and getAllRecordsFromViews, then forwarded to ActivityFour under
     * the same extra key.
     */
    StandDataToPojo standDataToPojo;
    /**
     * Created only in onCreate when a connection is detected; both request callbacks dismiss it,
     * so it is only touched after it exists.
     */
    ProgressDialog ringProgressDialog;
    /**
     * Filled only by the Done handler inside getOnClickPopup; other methods read the counts from
     * result intents instead.
     */
    String OpenVehicleNo, ClosedVehicleNo, InsulatedVehicleNo, RefigeratedVehicleNo;
    Button Btn_Bettle, Btn_Roller, Button_Whistler, Button_Hawk;

    // Spinners
    private MultiSelectionSpinner MultiSpinner_TypesOfGoodsHandel;
    private MultiSelectionSpinner MultiSpinner_Facalities;
    //DEtails for TextBoxes in PopUP Windows
    EditText EditText_Issueandproblem, EditText_Open, EditText_Closed, EditText_Insulated, EditText_Refigerated,
            EditText_PreDominantUseOfVehicle;

    /**
     * Set to this activity in onCreate so the progress dialog is built on an activity context.
     */
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.third_activity);
        mContext = this;
        // Views must be bound before the click listeners below are attached, or setOnClickListener
        // would be called on null.
        initViews();
        // Without a connection no request is sent and no progress dialog is shown, so both
        // spinners stay empty.
        if (new ConnectionDetector(ActivityThird.this).isConnectingToInternet()) {
            ringProgressDialog = ProgressDialog.show(mContext, "Please wait ...", "Product and Facilities processing ...", true);
            // Non-cancelable, so the user cannot use the screen until a callback dismisses the
            // dialog.
            ringProgressDialog.setCancelable(false);
            getClientProductTypeName(ActivityThird.this);
            // Both requests are queued at once and run independently, so their responses can
            // arrive in either order.
            getfacilitiesFromServer(ActivityThird.this);
        } else {
            Log.e("Internet Issue", "Error Connection");
            Toast.makeText(ActivityThird.this, "Internet Issue!", Toast.LENGTH_SHORT).show();
        }
        // Intent goes to three wheeler
        Btn_Bettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityThird.this, ActivityThirdToThreeWheel.class);
                // All four buttons use request code 1; onActivityResult tells the categories apart
                // by which extra key comes back, not by request code.
                startActivityForResult(i, 1);
            }
        });

        // Intent goes to 4x4
        Btn_Roller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityThird.this, ActivityThirdToFourWheel.class);
                startActivityForResult(i, 1);
            }
        });

        // Intent goes to Whistler
        Button_Whistler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityThird.this, ActivityThirdToWhistler.class);
                startActivityForResult(i, 1);
            }
        });

        // Intent goes to Hawk

        Button_Hawk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivityThird.this, ActivityThirdToHawk.class);
                startActivityForResult(i, 1);
            }
        });
    }


    public void initViews() {
        // A missing "standDataToPojo" extra leaves this null, and every later setter call on it
        // would throw a NullPointerException.
        standDataToPojo = (StandDataToPojo) getIntent().getSerializableExtra("standDataToPojo");
        Btn_Bettle = (Button) findViewById(R.id.button2);
        Btn_Roller = (Button) findViewById(R.id.button3);
        Button_Whistler = (Button) findViewById(R.id.button4);
        Button_Hawk = (Button) findViewById(R.id.button5);
        MultiSpinner_TypesOfGoodsHandel = (MultiSelectionSpinner) findViewById(R.id.spinner4);
        MultiSpinner_Facalities = (MultiSelectionSpinner) findViewById(R.id.spinner5);
        EditText_Issueandproblem = (EditText) findViewById(R.id.editText12);
        // Uses the same view id as EditText_Issueandproblem, so both fields refer to one text box,
        // and the text read as predominant use comes from that box.
        EditText_PreDominantUseOfVehicle = (EditText) findViewById(R.id.editText12);


    }

    /**
     * Called from the settings menu item: reads the current spinner selections and text, writes
     * them into the shared pojo, and starts ActivityFour with it.
     */
    public void getAllRecordsFromViews() {
        List<String> TypesOdGoodsHandel = MultiSpinner_TypesOfGoodsHandel.getSelectedStrings();
        List<String> Facalities = MultiSpinner_Facalities.getSelectedStrings();
        String PredominentUses = EditText_PreDominantUseOfVehicle.getText().toString().trim();
        // A blank or whitespace-only entry is stored as null rather than as an empty string.
        if (PredominentUses.equals("")) {
            PredominentUses = null;
        }
        standDataToPojo.setTypesOfGoodsHandel(TypesOdGoodsHandel);
        standDataToPojo.setFacilitiesAvailable(Facalities);
        standDataToPojo.setPreDominantUseOfVehicle(PredominentUses);
        startActivity(new Intent(ActivityThird.this, ActivityFour.class).putExtra("standDataToPojo", standDataToPojo));
    }

    /**
     * Builds an in-place popup with four count fields as an alternative to the child activities;
     * its Done handler stores the trimmed texts in the activity's string fields.
     */
    public void getOnClickPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupView = layoutInflater.inflate(R.layout.activitythirdtothreewheel, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        EditText_Open = (EditText) popupView.findViewById(R.id.editText13);
        EditText_Closed = (EditText) popupView.findViewById(R.id.editText14);
        EditText_Insulated = (EditText) popupView.findViewById(R.id.editText15);
        EditText_Refigerated = (EditText) popupView.findViewById(R.id.editText16);

        Button Done = (Button) popupView.findViewById(R.id.button4);

        Done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OpenVehicleNo = EditText_Open.getText().toString().trim();
                ClosedVehicleNo = EditText_Closed.getText().toString().trim();
                InsulatedVehicleNo = EditText_Insulated.getText().toString().trim();
                RefigeratedVehicleNo = EditText_Refigerated.getText().toString().trim();
                // Only the open count is checked for emptiness here; when it is empty, the alert
                // is shown and the field gets an inline error.
                if (OpenVehicleNo.equals("")) {
                    alertDialogAndroid();
                    EditText_Open.setError("Please Enter Valid Number");

                } else if (!(ClosedVehicleNo.equals("")) && !(InsulatedVehicleNo.equals("")) && RefigeratedVehicleNo.equals("")) {

                }
            }
        });
        // Making the popup focusable lets its EditTexts receive keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Shown just below the Bettle button, shifted 25 px right and 10 px up.
        popupWindow.showAsDropDown(Btn_Bettle, 25, -10);
    }

    /**
     * Shows a modal message whose single Yes button only closes the dialog.
     */
    public void alertDialogAndroid() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getApplicationContext());

        // set title
        alertDialogBuilder.setTitle("Fields are Medatory");

        // set dialog message
        alertDialogBuilder
                .setMessage("Click yes to exit!")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item acts as the "next" action: it finalises this step's data and moves
            // to ActivityFour.
            getAllRecordsFromViews();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 1 is used, so every category child returns here. A cancelled child
        // such as one closed with Back gives a result other than RESULT_OK and changes nothing.
        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {
                if (data != null) {

                    // The first key found picks the category: "open" for Bettle, "fopen" for
                    // Roller, "wopen" for Whistler and "hopen" for Hawk. Each child sets only its
                    // own prefix, so one branch runs per result.
                    if (data.getStringExtra("open") != null) {
                        standDataToPojo.setBettleOpen(data.getStringExtra("open"));
                        standDataToPojo.setBettleClosed(data.getStringExtra("close"));
                        standDataToPojo.setBettleInsulated(data.getStringExtra("insulated"));
                        standDataToPojo.setBettleRefregirated(data.getStringExtra("refigerated"));

                        // Example: counts 3, 1, 0 and 2 produce the label "Bettle
                        // (3)O(1)C(0)I(2)R", so the button shows what was entered.
                        String Text = "Bettle (" + standDataToPojo.getBettleOpen() + ")O(" + standDataToPojo.getBettleClosed() + ")C(" +
                                standDataToPojo.getBettleInsulated() + ")I(" + standDataToPojo.getBettleRefregirated() + ")R";
                        Btn_Bettle.setText("" + Text);
                        Log.e("open", "" + standDataToPojo.getBettleOpen());
                        Log.e("close", "" + standDataToPojo.getBettleClosed());
                        Log.e("insulated", "" + standDataToPojo.getBettleInsulated());
                        Log.e("refigerated", "" + standDataToPojo.getBettleRefregirated());
                    } else if (data.getStringExtra("fopen") != null) {
                        // The four-wheel child returns only after all four fields are non-empty,
                        // so these extras are never null in this branch.
                        standDataToPojo.setRollerOpen(data.getStringExtra("fopen"));
                        standDataToPojo.setRollerClosed(data.getStringExtra("fclose"));
                        standDataToPojo.setRollerInsulated(data.getStringExtra("finsulated"));
                        standDataToPojo.setRollerRefregirated(data.getStringExtra("frefigerated"));

                        String Text = "Roller (" + standDataToPojo.getRollerOpen() + ")O(" + standDataToPojo.getRollerClosed() + ")C(" +
                                standDataToPojo.getRollerInsulated() + ")I(" + standDataToPojo.getRollerRefregirated() + ")R";
                        Btn_Roller.setText("" + Text);
                        Log.e("open", "" + standDataToPojo.getRollerOpen());
                        Log.e("close", "" + standDataToPojo.getRollerClosed());
                        Log.e("insulated", "" + standDataToPojo.getRollerInsulated());
                        Log.e("refigerated", "" + standDataToPojo.getRollerRefregirated());
                    } else if (data.getStringExtra("wopen") != null) {
                        standDataToPojo.setWhistlerOpen(data.getStringExtra("wopen"));
                        standDataToPojo.setWhistlerClosed(data.getStringExtra("wclose"));
                        standDataToPojo.setWhistlerInsulated(data.getStringExtra("winsulated"));
                        standDataToPojo.setWhistlerRefregirated(data.getStringExtra("wrefigerated"));

                        String Text = "Whistler (" + standDataToPojo.getWhistlerOpen() + ")O(" + standDataToPojo.getWhistlerClosed() + ")C(" +
                                standDataToPojo.getWhistlerInsulated() + ")I(" + standDataToPojo.getWhistlerRefregirated() + ")R";
                        Button_Whistler.setText("" + Text);
                        Log.e("open", "" + standDataToPojo.getWhistlerOpen());
                        Log.e("close", "" + standDataToPojo.getWhistlerClosed());
                        Log.e("insulated", "" + standDataToPojo.getWhistlerInsulated());
                        Log.e("refigerated", "" + standDataToPojo.getWhistlerRefregirated());
                    } else if (data.getStringExtra("hopen") != null) {
                        standDataToPojo.setHawkOpen(data.getStringExtra("hopen"));
                        standDataToPojo.setHawkClosed(data.getStringExtra("hclose"));
                        standDataToPojo.setHawkInsulated(data.getStringExtra("hinsulated"));
                        standDataToPojo.setHawkRefregirated(data.getStringExtra("hrefigerated"));

                        String Text = "Hawk (" + standDataToPojo.getHawkOpen() + ")O(" + standDataToPojo.getHawkClosed() + ")C(" +
                                standDataToPojo.getHawkInsulated() + ")I(" + standDataToPojo.getHawkRefregirated() + ")R";
                        Button_Hawk.setText("" + Text);
                        Log.e("open", "" + standDataToPojo.getHawkOpen());
                        Log.e("close", "" + standDataToPojo.getHawkClosed());
                        Log.e("insulated", "" + standDataToPojo.getHawkInsulated());
                        Log.e("refigerated", "" + standDataToPojo.getHawkRefregirated());
                    }

                    // Checking Operations
                    Log.e("Check from here", "Please Check From Here");
                    Log.e("Bopen", "" + standDataToPojo.getBettleOpen());
                    Log.e("Bclose", "" + standDataToPojo.getBettleClosed());
                    Log.e("Binsulated", "" + standDataToPojo.getBettleInsulated());
                    Log.e("Brefigerated", "" + standDataToPojo.getBettleRefregirated());

                    Log.e("Ropen", "" + standDataToPojo.getRollerOpen());
                    Log.e("Rclose", "" + standDataToPojo.getRollerClosed());
                    Log.e("Rinsulated", "" + standDataToPojo.getRollerInsulated());
                    Log.e("Rrefigerated", "" + standDataToPojo.getRollerRefregirated());

                    Log.e("Wopen", "" + standDataToPojo.getWhistlerOpen());
                    Log.e("Wclose", "" + standDataToPojo.getWhistlerClosed());
                    Log.e("Winsulated", "" + standDataToPojo.getWhistlerInsulated());
                    Log.e("Wrefigerated", "" + standDataToPojo.getWhistlerRefregirated());

                    Log.e("Hopen", "" + standDataToPojo.getHawkOpen());
                    Log.e("Hclose", "" + standDataToPojo.getHawkClosed());
                    Log.e("Hinsulated", "" + standDataToPojo.getHawkInsulated());
                    Log.e("Hrefigerated", "" + standDataToPojo.getHawkRefregirated());
                    Log.e("Hrefigerated", "" + standDataToPojo.getHawkRefregirated());
                }

            }
        }
    }

    /**
     * Sends a GET for the client product types; on success setAllClientProductTypeInfo fills the
     * goods spinner. This path does not close the progress dialog on success; only the facilities
     * response does that.
     */
    public void getClientProductTypeName(Context context) {
        String tag_json_arry = "json_array_req";
        String JSON_URL = "http://api.standregistration.example/standinfo/getclientproducttype";
        // This dialog is created but never shown; the callbacks only dismiss it.
        final ProgressDialog pDialog = new ProgressDialog(context);


        StringRequest stringRequest = new StringRequest(Request.Method.GET, JSON_URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // check response
                        try {
                            // Parse the JSON response
                            setAllClientProductTypeInfo(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "State Service Error-E", Toast.LENGTH_LONG).show();
                            ringProgressDialog.dismiss();
                            pDialog.dismiss();

                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Server Error", "Error: " + error.getMessage());
                Toast.makeText(context, "State Service Error", Toast.LENGTH_LONG).show();
                // A network or HTTP failure closes the blocking dialog so the screen becomes
                // usable again, but the goods spinner stays unfilled.
                ringProgressDialog.dismiss();
                pDialog.dismiss();
            }
        });
        // Queued on the app-wide Volley queue under a tag that both request methods share.
        AppController.getInstance().addToRequestQueue(stringRequest, tag_json_arry);
    }

    /**
     * Parses the product-type JSON into ClientProductTypeNamePojo and uses its name list as the
     * goods spinner items; on failure it shows a toast, logs, and leaves the spinner as it was.
     */
    public void setAllClientProductTypeInfo(String response) {
        try {
            clientProductTypeNamePojo = objectMapper.readValue(response, ClientProductTypeNamePojo.class);
            MultiSpinner_TypesOfGoodsHandel.setItems(clientProductTypeNamePojo.getClientProductTypeName());
        } catch (Exception e) {
            Toast.makeText(this, "State Service Error-E", Toast.LENGTH_LONG).show();
            Log.e("ClientProdPojo Ex", "" + e);
        }
    }

    /**
     * Same pattern as setAllClientProductTypeInfo but for FacilitiesPojo and the facilities
     * spinner; the log tag is the same as in the product-type method.
     */
    public void setAllFacilities(String response) {
        try {
            facilitiesPojo = objectMapper.readValue(response, FacilitiesPojo.class);
            MultiSpinner_Facalities.setItems(facilitiesPojo.getFacilities());
        } catch (Exception e) {
            Toast.makeText(this, "State Service Error-E", Toast.LENGTH_LONG).show();
            Log.e("ClientProdPojo Ex", "" + e);
        }
    }

    /**
     * Sends a GET for the available facilities; its success callback is the one that ends the
     * blocking progress dialog.
     */
    public void getfacilitiesFromServer(Context context) {
        String tag_json_arry = "json_array_req";
        String JSON_URL = "http://api.standregistration.example/standinfo/getfacilitiesavailable";
        final ProgressDialog pDialog = new ProgressDialog(context);


        StringRequest stringRequest = new StringRequest(Request.Method.GET, JSON_URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // check response
                        try {
                            // Parse the JSON response
                            ringProgressDialog.dismiss();
                            setAllFacilities(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "State Service Error-E", Toast.LENGTH_LONG).show();
                            ringProgressDialog.dismiss();
                            pDialog.dismiss();

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Server Error", "Error: " + error.getMessage());
                Toast.makeText(context, "State Service Error", Toast.LENGTH_LONG).show();
                // On failure the dialog is closed and a toast shown; the facilities spinner keeps
                // no items.
                ringProgressDialog.dismiss();
                pDialog.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest, tag_json_arry);
    }
}
