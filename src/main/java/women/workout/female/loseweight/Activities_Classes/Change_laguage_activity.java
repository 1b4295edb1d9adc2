/*
 * Lets the user switch the app between English and Hindi, keeping the choice in the "lan_session"
 * SharedPreferences file as a "lng" code ("1" English, "2" Hindi) plus an "isselect" flag.
 * onCreate first reads that file to set current_language_name and language_code, and both click
 * listeners then compare against them. Tapping the language already in use only shows an
 * information dialog. Tapping the other one asks for confirmation, and on "yes" the new code is
 * committed, SplashActivity is started and this screen finishes. The back button simply finishes.
 */
package women.workout.female.loseweight.Activities_Classes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.R;

public class Change_laguage_activity extends AppCompatActivity {

    ImageView backButton;
    RelativeLayout english_layout, hindi_layout;
    /**
     * Must match the file name checked in onCreate, since that check looks for lan_session.xml
     * directly on disk.
     */
    private static final String PREF_NAME = "lan_session";
    SharedPreferences prefs;
    /**
     * language_code holds "1" for English or "2" for Hindi and decides which tap shows the
     * information dialog; current_language_name is the localized name placed into both dialogs'
     * text.
     */
    String current_language_name="", change_message="", language_code = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_langauge_activity);
        MyApplication.getInstance().trackScreenView("Change language Activity");

        hindi_layout = findViewById(R.id.relhindi);
        english_layout = findViewById(R.id.relenglish);
        backButton = findViewById(R.id.ic_back);
        backButton.setVisibility(View.VISIBLE);

        // Checking for the XML file first means a missing preferences file falls back to English
        // without getSharedPreferences being called at this point.
        File languagePrefsFile = new File(getApplicationInfo().dataDir + "/shared_prefs/lan_session.xml");
        if (languagePrefsFile.exists()) {
            SharedPreferences languagePrefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
            boolean isLanguageSelected= languagePrefs.getBoolean("isselect", false);
            // When no choice has been saved yet ("isselect" false), English is assumed whatever
            // "lng" holds.
            if (!isLanguageSelected) {
                current_language_name = getResources().getString(R.string.endlish);
                language_code= "1";
                }else {

                    // A stored code other than "1" or "2" matches neither branch, so
                    // current_language_name stays "" and language_code keeps its initial "1".
                    String storedLanguageCode = languagePrefs.getString("lng", "1");
                    if (storedLanguageCode.equals("1")) {
                        current_language_name = getResources().getString(R.string.endlish);
                        language_code= "1";
                    } else if (storedLanguageCode.equals("2")) {
                        current_language_name = getResources().getString(R.string.hindi);
                        language_code= "2";
                    }

                }
            } else {
                current_language_name = getResources().getString(R.string.endlish);
            language_code= "1";
            }

            english_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // English is already active here, so nothing is saved; the dialog only reports
                    // the current language.
                    if (language_code.toString().equals("1")){
                        AlertDialog.Builder builder = new AlertDialog.Builder(Change_laguage_activity.this);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage(current_language_name + " " + getResources().getString(R.string.select_lng_alert));
                        builder.setNegativeButton(getResources().getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.cancel();
                                    }
                                });
                        builder.show();
                    }else {
                        // The question is built from localized pieces joined by spaces, e.g. with
                        // Hindi active it reads change_lang_aler + " " + Hindi name + " " + to + "
                        // " + English name + " " + change_lng + " ?".
                        change_message = getResources().getString(R.string.change_lang_aler) + " " + current_language_name + " " + getResources().getString(R.string.to) +" " + getResources().getString(R.string.endlish) + " "+  getResources().getString(R.string.change_lng)+" " +"?";
                        AlertDialog.Builder builder = new AlertDialog.Builder(Change_laguage_activity.this);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage(change_message);
                        // The "no" label goes on the positive button and "yes" on the negative
                        // one; only the negative ("yes") handler saves anything.
                        builder.setPositiveButton(getResources().getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.cancel();
                                    }
                                });

                        builder.setNegativeButton(getResources().getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        // commit() writes synchronously, so "lng" and "isselect"
                                        // are already stored when SplashActivity starts and reads
                                        // the language.
                                        prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putString("lng", "1");
                                        editor.putBoolean("isselect", true);
                                        editor.commit();
                                        // Restarting from SplashActivity and finishing this screen
                                        // makes the app start over under the newly saved language.
                                        Intent i = new Intent(Change_laguage_activity.this, SplashActivity.class);
                                        startActivity(i);
                                        finish();
                                    }
                                });
                        builder.show();

                    }

                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            hindi_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirrors the English listener with code "2": an information dialog if Hindi
                    // is already active, otherwise a confirmation that saves "2".
                    if (language_code.toString().equals("2")){
                        AlertDialog.Builder builder = new AlertDialog.Builder(Change_laguage_activity.this);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage(current_language_name + " " + getResources().getString(R.string.select_lng_alert));
                        builder.setNegativeButton(getResources().getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.cancel();
                                    }
                                });
                        builder.show();
                    }else {
                        change_message = getResources().getString(R.string.change_lang_aler) + " " + current_language_name + " " + getResources().getString(R.string.to) +" " + getResources().getString(R.string.hindi) + " "+  getResources().getString(R.string.change_lng)+" " +"?";
                        AlertDialog.Builder builder = new AlertDialog.Builder(Change_laguage_activity.this);
                        builder.setTitle(getString(R.string.app_name));
                        builder.setMessage(change_message);
                        builder.setPositiveButton(getResources().getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.cancel();
                                    }
                                });

                        builder.setNegativeButton(getResources().getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
                                        SharedPreferences.Editor editor = prefs.edit();
                                        // Besides the new code, "isselect" is set to true so that
                                        // later reads in onCreate trust "lng" and do not fall back
                                        // to English.
                                        editor.putString("lng", "2");
                                        editor.putBoolean("isselect", true);
                                        editor.commit();
                                        Intent i = new Intent(Change_laguage_activity.this, SplashActivity.class);
                                        startActivity(i);
                                        finish();
                                    }
                                });
                        builder.show();

                    }

                }
            });


        }

    }
