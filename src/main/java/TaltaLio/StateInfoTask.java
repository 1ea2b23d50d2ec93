/*
 * Fetches the state list with a GET and parses the body with Jackson into a StateInfo kept in the
 * task's stateInfo field. A parse failure and a request error each show the same toast. A
 * successful parse changes nothing but that field.
 */
package TaltaLio;

import MileTec.StateInfo;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import appcontroller.AppController;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.fasterxml.jackson.databind.ObjectMapper;

public class StateInfoTask {

    StateInfo stateInfo;

    /**
     * One mapper per task, reused for every response this task receives.
     */
    ObjectMapper objectMapper = new ObjectMapper();

    public void getStateList(final Context context) {

        // Tag used to cancel the request
        String tag_json_arry = "json_array_req";

        String JSON_URL = "http://api.parkingapp.example/service/getstateinfo";

        final ProgressDialog pDialog = new ProgressDialog(context);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, JSON_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            // readValue throws if the body is not valid JSON for StateInfo,
                            // including, under Jackson's defaults, any property StateInfo does not
                            // declare. stateInfo then keeps its earlier value.
                            stateInfo = objectMapper.readValue(response, StateInfo.class);

                        } catch (Exception e) {
                            e.printStackTrace();

                            Toast.makeText(context,"State Service Error",Toast.LENGTH_LONG).show();
                            pDialog.dismiss();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // VolleyLog.d prints only when Volley's debug logging is enabled, so the toast
                // below is the visible signal.
                VolleyLog.d("Server Error", "Error: " + error.getMessage());

                Toast.makeText(context,"State Service Error",Toast.LENGTH_LONG).show();
                pDialog.dismiss();
            }
        });

        // Adding request to request queue

        AppController.getInstance().addToRequestQueue(stringRequest, tag_json_arry);

    }

}
