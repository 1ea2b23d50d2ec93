/*
 * Same four-field vehicle-number form as the three-wheel screen, but it uses its own layout and
 * returns the numbers under keys prefixed with "w". initViews also reads the StandDataToPojo
 * record passed by the launching activity. The Done button runs getTextFromViews, which trims and
 * checks the fields in order and closes the screen with RESULT_OK only once all four hold text.
 */
package in.sellanex.developer.logisurestandregisteration;

import MileTec.StandDataToPojo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class ActivityThirdToWhistler extends AppCompatActivity {
    EditText EditText_Open,EditText_Closed,EditText_Insulated,EditText_Refigerated;
    Button Button_Done;
    StandDataToPojo standDataToPojo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fromwhistlerto);
        initViews();

        Button_Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTextFromViews();
            }
        });

    }
    public void initViews()
    {
        // getSerializableExtra returns null when the launcher passed no "standDataToPojo" extra,
        // so the field can be null.
        standDataToPojo = (StandDataToPojo) getIntent().getSerializableExtra("standDataToPojo");

        EditText_Open =(EditText)findViewById(R.id.editText13);
        EditText_Closed =(EditText)findViewById(R.id.editText14);
        EditText_Insulated =(EditText)findViewById(R.id.editText15);
        EditText_Refigerated =(EditText)findViewById(R.id.editText16);
        Button_Done =(Button)findViewById(R.id.button4);
    }
    public  void getTextFromViews()
    {
        String OpenVehicleNo = EditText_Open.getText().toString().trim();
        String ClosedVehicleNo = EditText_Closed.getText().toString().trim();
        String InsulatedVehicleNo = EditText_Insulated.getText().toString().trim();
        String RefigeratedVehicleNo = EditText_Refigerated.getText().toString().trim();

        // Validation stops at the first empty field, so only that field shows an error; e.g. all
        // filled except insulated flags just the insulated field.
        if(OpenVehicleNo.equals(""))
        {
            EditText_Open.setError("Please Enter Valid Number");
        }
        else if(ClosedVehicleNo.equals(""))
        {
            EditText_Closed.setError("Please Enter Valid Number");
        }
        else if(InsulatedVehicleNo.equals(""))
        {
            EditText_Insulated.setError("Please Enter Valid Number");
        }
        else if(RefigeratedVehicleNo.equals(""))
        {
            EditText_Refigerated.setError("Please Enter Valid Number");
        }
        else
        {
            Intent output = new Intent();
            // These keys differ from the three-wheel screen's "open"/"close" set, so the caller
            // has to read "wopen", "wclose", "winsulated" and "wrefigerated".
            output.putExtra("wopen", OpenVehicleNo);
            output.putExtra("wclose",ClosedVehicleNo);
            output.putExtra("winsulated", InsulatedVehicleNo);
            output.putExtra("wrefigerated", RefigeratedVehicleNo);
            setResult(RESULT_OK, output);
            finish();
        }
    }
}
