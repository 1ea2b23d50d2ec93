/*
 * Final screen of the registration. It takes the pojo built by the earlier screens from the intent
 * extra. On Submit it serialises the pojo with Jackson into a JSONObject that
 * FirstTabHostDataSubmitTask sends.
 */
package in.sellanex.developer.logisurestandregisteration;

import MileTec.StandDataToPojo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;

public class ActivityFour extends AppCompatActivity {
    ObjectMapper objectMapper = new ObjectMapper();
    StandDataToPojo standDataToPojo;
    Button Button_Submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four);
        standDataToPojo = (StandDataToPojo) getIntent().getSerializableExtra("standDataToPojo");
        Button_Submit = (Button) findViewById(R.id.submit);

        Button_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Serialised at click time, so the JSON keys follow the pojo's Jackson
                    // property names. A serialisation failure is only logged and nothing is sent.
                    JSONObject json = new JSONObject(objectMapper.writeValueAsString(standDataToPojo));
                    new FirstTabHostDataSubmitTask(ActivityFour.this, json, standDataToPojo).execute();
                } catch (Exception e) {
                    Log.e("Json Exception", "" + e);
                }
            }
        });
    }
}
