package in.sellanex.developer.logisurestandregisteration;

import MileTec.StandDataToPojo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class FirstTabHostDataSubmitTask extends AsyncTask<String, Void, String> {
    String submitDataUrl ="http://stand-api.example/api/standinfo/submitstandinfo";
    JSONObject jsonObject;
    Context context;
    ProgressDialog ringProgressDialog;
    StandDataToPojo standDataToPojo;
public FirstTabHostDataSubmitTask(Context context,JSONObject jsonObject,StandDataToPojo standDataToPojo)
{
    this.context=context;
    this.jsonObject=jsonObject;
    // onPreExecute replaces this instance with a dialog that is actually shown, so later dismiss
    // calls act on that one.
    ringProgressDialog= new ProgressDialog(context);
    this.standDataToPojo=standDataToPojo;
}

     @Override
     protected String doInBackground(String... params) {

         // Storing the reply in the field as well lets onPostExecute compare responsePost; it
         // holds the same value as result.
         responsePost=doSubmitStandInfoToDB();
         return responsePost;
     }
    String requestUrl;
    String responsePost = null;

    @Override
    protected void onPostExecute(String result) {
    // Putting the constant first keeps a null reply (the request failed) from throwing; null or
    // any other text falls to the error branch.
    if("success".equals(responsePost)) {
        Log.e("Response First View", "" + result);
        ringProgressDialog.dismiss();
        Toast.makeText(context, "Data Submitted Successfully", Toast.LENGTH_SHORT).show();
        // No new-task flag is added, so context has to be an Activity for startActivity to work.
        Intent intent = new Intent(context, StateCityInfo.class);
        intent.putExtra("standDataToPojo", standDataToPojo);
        context.startActivity(intent);
    }
        else
    {
        Log.e("Response First View", "" + result);
        ringProgressDialog.dismiss();
        Toast.makeText(context, "Network Connection Error", Toast.LENGTH_SHORT).show();
    }
    }

@Override
protected void onPreExecute() {
    // Cancelable means the back key hides the dialog, but the request keeps running and
    // onPostExecute still fires.
    ringProgressDialog= ProgressDialog.show(context, "Please wait ...", "Submitting Stand Info ...", true);
    ringProgressDialog.setCancelable(true);
}

@Override
protected void onProgressUpdate(Void... values) {
    }


 /**
  * Runs on the background thread; any failure (network, bad response) yields null, which
  * onPostExecute treats as an error.
  */
 public String doSubmitStandInfoToDB() {
     String res=null;
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost post = new HttpPost(submitDataUrl);
            post.setHeader("content-type", "application/json");
            StringEntity entity = new StringEntity(jsonObject.toString());
            post.setEntity(entity);
            HttpResponse resp = httpClient.execute(post);
            // The whole body is read as a string; e.g. a reply body of "success" wrapped in quotes
            // becomes plain success, which matches the check in onPostExecute.
            String respStr = EntityUtils.toString(resp.getEntity());
            // strip the surrounding quotes from the server's reply
             res=  respStr.replaceAll("^\"|\"$", "");

        }
        catch (Exception e)
        {
            e.printStackTrace();
            ringProgressDialog.dismiss();
            // This catch runs off the UI thread, so the toast is posted to the main looper, where
            // toasts can be shown.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Some Error", Toast.LENGTH_SHORT).show();
                }
            });
            Log.e("Exception ", "" + e.toString());
        }
     return res;
    }

}
