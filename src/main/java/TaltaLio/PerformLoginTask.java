/*
 * Checks a username and password against a web service. When the server answers exactly "true", it
 * saves the username in shared preferences and opens StateCityInfo with a new StandDataToPojo
 * whose CreatedBy is the user id. The constructor shows a progress dialog at once, so callers
 * create the task and then call sendLoginRequestToServer. Every response and error path dismisses
 * that dialog, and failures only show a toast.
 */
package TaltaLio;

import MileTec.StandDataToPojo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import appcontroller.AppController;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.sellanex.developer.logisurestandregisteration.StateCityInfo;

import java.util.HashMap;
import java.util.Map;

public class PerformLoginTask {

    String userName = null, userPassword = null;

    String requestLoginURL = "https://api.parkingapp.example/service/getlogincredentials";

    Context mContext ;

    ProgressDialog ringProgressDialog;

    StandDataToPojo standDataToPojo;

    /**
     * The context must be able to show a dialog and start an activity, since the constructor and
     * startActivityIntent both use it directly.
     */
    public PerformLoginTask(Context context, String userId, String password) {

        this.userName = userId;
        this.userPassword = password;
        this.mContext = context;

        standDataToPojo = new StandDataToPojo();

        standDataToPojo.setCreatedBy(userId);

        // Shown before any request is sent. Making it cancelable lets the user dismiss it, but
        // that does not stop the queued request, whose callbacks still run.
        ringProgressDialog = ProgressDialog.show(mContext,"Please wait ...","Login processing ...",true);

        ringProgressDialog.setCancelable(true);

    }

    public  void sendLoginRequestToServer() {

        String loginRequest = "Login_Web_Service_Request";

        // A POST whose body comes from getParams below. Volley delivers both listeners on the main
        // thread, so dismissing the dialog and showing toasts there is allowed.
        StringRequest stringLoginRequest = new StringRequest(Request.Method.POST,requestLoginURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("Response Form Server",""+response);

                        // Only the exact body "true" counts as success; any other text, including
                        // different case or surrounding whitespace, goes to the
                        // invalid-credentials branch.
                        if (response.equals("true")) {

                            ringProgressDialog.dismiss();

                            startActivityIntent();

                        } else {

                            ringProgressDialog.dismiss();

                            Toast.makeText(mContext,"Invalid User Id And Password", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.e("Error Form Server",""+error.getMessage());

                        ringProgressDialog.dismiss();

                        // Network failures and HTTP error statuses land here and are reported as a
                        // host problem rather than as bad credentials.
                        Toast.makeText(mContext,"Invalid Host", Toast.LENGTH_LONG).show();
                    }
                })

        {
            // Sends the two stored fields as form parameters under the keys username and password.
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("username",userName);

                params.put("password",userPassword);

                return params;

            }
        };

        AppController.getInstance().addToRequestQueue(stringLoginRequest,loginRequest);

    }

    public  void startActivityIntent() {

        SharedPreferences pref = mContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();

        editor.putString("username",userName);

        // commit writes the preference to storage before returning.
        editor.commit();

        // The dialog is also dismissed in onResponse before this call; dismissing a dialog that is
        // no longer showing has no effect.
        ringProgressDialog.dismiss();

        Intent intent = new Intent(mContext,StateCityInfo.class);

        // The bean travels as a Serializable extra, with only CreatedBy set beyond the field
        // defaults.
        intent.putExtra("standDataToPojo",standDataToPojo);

        mContext.startActivity(intent);

    }

}
