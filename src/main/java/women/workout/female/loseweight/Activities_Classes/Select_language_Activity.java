/*
 * Lets the user pick English or Hindi once, then moves on to SplashActivity. The choice is kept in
 * the lan_session preferences: lng is "1" for English or "2" for Hindi, and isselect is true. On
 * later launches a true isselect sends the user straight on. Otherwise each language row opens a
 * confirm dialog, and only its yes button saves the choice.
 */
package women.workout.female.loseweight.Activities_Classes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.R;

public class Select_language_Activity extends AppCompatActivity {


    RelativeLayout hindiLayout, englishLayout;
    SharedPreferences prefs;
    /**
     * Rebuilt from string resources on each tap, so it holds the last prompt shown.
     */
    String confirmMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_langauge_activity);
        MyApplication.getInstance().trackScreenView("Select language Activity");
        hindiLayout = findViewById(R.id.relhindi);
        englishLayout = findViewById(R.id.relenglish);

        // The path is the shared_prefs folder in the app's own data folder; when the file is
        // absent the picker is shown without reading any preference.
        File languagePrefsFile = new File(getApplicationInfo().dataDir + "/shared_prefs/lan_session.xml");

        if (languagePrefsFile.exists()) {

            // This local prefs hides the field; the field is set only when a choice is saved.
            SharedPreferences prefs = getSharedPreferences("lan_session", MODE_PRIVATE);
            boolean isLanguageSelected = prefs.getBoolean("isselect", false);

            // finish() does not end onCreate, so the row listeners below are still set on the
            // closing screen.
            if (isLanguageSelected) {
                Intent it = new Intent(this, SplashActivity.class);
                startActivity(it);
                finish();
            }

        }

        englishLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                AlertDialog.Builder dialogLanguageChange = new AlertDialog.Builder(Select_language_Activity.this);
                // The prompt joins the question text and the language name with a space and ends
                // with " ?". The Hindi prompt adds one more text before the " ?".
                confirmMessage = getResources().getString(R.string.user_lang) + " " + getResources().getString(R.string.endlish) + " ?";
                dialogLanguageChange.setTitle(getString(R.string.app_name));
                dialogLanguageChange.setMessage(confirmMessage);
                // The no button takes the positive slot and the yes button the negative slot.
                // Cancelling only closes the dialog and saves nothing.
                dialogLanguageChange.setPositiveButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialogLanguageChange.setNegativeButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs = getSharedPreferences("lan_session", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("lng", "1");
                        editor.putBoolean("isselect", true);
                        // commit() writes the preferences synchronously, before the next screen is
                        // started.
                        editor.commit();

                        // The picker finishes after starting the splash screen, so back does not
                        // return to it.
                        startActivity(new Intent(Select_language_Activity.this, SplashActivity.class));
                        finish();
                    }
                });
                dialogLanguageChange.show();

            }
        });


        hindiLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                AlertDialog.Builder dialogLanguageChange = new AlertDialog.Builder(Select_language_Activity.this);
                confirmMessage = getResources().getString(R.string.user_lang) + " " + getResources().getString(R.string.hindi) + " " + getResources().getString(R.string.lng_last_text) + " ?";
                dialogLanguageChange.setTitle(getString(R.string.app_name));
                dialogLanguageChange.setMessage(confirmMessage);
                dialogLanguageChange.setPositiveButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                dialogLanguageChange.setNegativeButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs = getSharedPreferences("lan_session", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        // Same steps as the English choice, but lng is set to "2".
                        editor.putString("lng", "2");
                        editor.putBoolean("isselect", true);
                        editor.commit();

                        startActivity(new Intent(Select_language_Activity.this, SplashActivity.class));
                        finish();
                    }
                });
                dialogLanguageChange.show();
            }
        });
    }


}
