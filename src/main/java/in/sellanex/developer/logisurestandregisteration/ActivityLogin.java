/*
 * Login screen: on the button press it hands the typed user id and password to PerformLoginTask,
 * which contacts the server and decides what happens next.
 */
package in.sellanex.developer.logisurestandregisteration;

import TaltaLio.PerformLoginTask;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class ActivityLogin extends AppCompatActivity {
    EditText EditText_UserId, EditText_Password;
    Button Button_Login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        EditText_UserId = (EditText) findViewById(R.id.userId);
        EditText_Password = (EditText) findViewById(R.id.password);
        Button_Login = (Button) findViewById(R.id.login);

        Button_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so the text present at the press is what gets
                // sent. Empty fields are passed on as empty strings.
                new PerformLoginTask(ActivityLogin.this, EditText_UserId.getText().toString(),
                        EditText_Password.getText().toString()).sendLoginRequestToServer();
            }
        });
    }
}
