/*
 * Backs an autocomplete field. Android's Filter runs performFiltering on a worker thread, where
 * autocomplete makes a blocking HTTP request and collects the description of each prediction.
 * publishResults then swaps those strings into the adapter on the UI thread. An empty result
 * leaves the previous suggestions in place and only invalidates the list.
 */
package in.sellanex.developer.logisurestandregisteration;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Suggests places for the stand area: its filter asks the Places autocomplete service for what
 * was typed and lists the description of each prediction.
 */
public class GooglePlacesAutocompleteAdapter extends ArrayAdapter<String> implements Filterable {

    String PLACES_API_URL = "https://maps.googleapis.com/maps/api/place/autocomplete/json?input=";

    public GooglePlacesAutocompleteAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint yields a result with count 0, which publishResults treats as
                // no match.
                if (constraint != null) {
                    ArrayList<String> places = autocomplete(constraint.toString());
                    filterResults.values = places;
                    filterResults.count = places.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    // Turning off auto-notify stops clear and addAll from each refreshing the
                    // list. The single notifyDataSetChanged refreshes it once.
                    setNotifyOnChange(false);
                    clear();
                    addAll((ArrayList<String>) results.values);
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    ArrayList<String> autocomplete(String input) {
        ArrayList<String> places = new ArrayList<String>();
        try {
            URL url = new URL(PLACES_API_URL + URLEncoder.encode(input, "UTF-8"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream in = conn.getInputStream();
            // The \A delimiter makes next() return the whole response body as one token.
            String response = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            conn.disconnect();

            JSONArray predictions = new JSONObject(response).getJSONArray("predictions");
            for (int i = 0; i < predictions.length(); i++) {
                places.add(predictions.getJSONObject(i).getString("description"));
            }
        } catch (Exception e) {
            Log.e("Places Autocomplete", "" + e);
        }
        return places;
    }
}
