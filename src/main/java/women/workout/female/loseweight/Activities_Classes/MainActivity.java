/*
 * Hosts the app's fragments in R.id.fragmentview and routes the back key by the static pageName
 * that screens set when they resume. On a fresh start it puts the home fragment in place. It
 * builds the exit dialog once, with rate, yes and no actions plus a native ad, and loads a banner.
 * Back on "main" shows the exit dialog instead of leaving. On the weight- and height-reset pages
 * it pops back and, if the matching fragment's static flag is set, clears the flag and opens
 * Workout_activity. On the settings page it hides a visible voice or unit panel before popping.
 */
package women.workout.female.loseweight.Activities_Classes;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdBannerHelper;

import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.FregmentClasses.HeightResetFragment;
import women.workout.female.loseweight.FregmentClasses.Home_Fragment;
import women.workout.female.loseweight.FregmentClasses.SettingsFragment;
import women.workout.female.loseweight.FregmentClasses.ResetWeightFragment;
import women.workout.female.loseweight.R;

public class MainActivity extends AppCompatActivity {

    /**
     * Starts as "main", so back shows the exit dialog until a screen writes another page name.
     */
    public static String pageName = "main";
    /**
     * Set to this activity in onCreate.
     */
    public static Context context;

    private Dialog exitDialog;

    private void buildExitDialog(){
        // A translucent, untitled dialog stretched to fill the whole screen.
        exitDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        exitDialog.setContentView(R.layout.dailog_exit);
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        exitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Consumes every key event except the release of the back key
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return false;
                    }
                }
                return true;
            }
        });

        FrameLayout nativeAdContainer = (FrameLayout)exitDialog.findViewById(R.id.native_ad_container);

        TextView tvRate = exitDialog.findViewById(R.id.tv_rate);
        tvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this package's Play Store page. If no installed app can handle the link, a
                // toast is shown instead.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        TextView tvYes = exitDialog.findViewById(R.id.tv_yes);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity.
                finishAffinity();
            }
        });

        TextView tvNo = exitDialog.findViewById(R.id.tv_no);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        AdBannerHelper.loadNativeAd(MainActivity.this, nativeAdContainer);

    }


    @Override
    public void onBackPressed() {


        // A pageName that matches none of the branches leaves the back press unhandled, so nothing
        // happens.
        if (pageName.equals("main")){
            exitDialog.show();

        }
        else if (pageName.equals("diet_plan_detail_f")) {
            super.onBackPressed();
        }
        else if (pageName.equals("diet_plan_f")) {
            super.onBackPressed();
        }
        else if (pageName.equals("weight_reset"))
        {
            super.onBackPressed();
            // The flag is cleared before starting Workout_activity, so later back presses on this
            // page do not open it again.
            if (ResetWeightFragment.resetRequested)
            {
                ResetWeightFragment.resetRequested = false;
                startActivity(new Intent(MainActivity.this, Workout_activity.class));
            }
        }


        else if (pageName.equals("reminder")) {
            super.onBackPressed();
        } else if (pageName.equals("main")) {
            super.onBackPressed();
        } else if (pageName.equals("height_cal")) {
            super.onBackPressed();
        } else if (pageName.equals("height_reset")) {
            super.onBackPressed();
            if (HeightResetFragment.heightResetFlag)
            {
                HeightResetFragment.heightResetFlag = false;
                startActivity(new Intent(MainActivity.this, Workout_activity.class));
            }
        } else if (pageName.equals("setting")) {
            // Checks the voice panel before the unit panel, so each back press hides one panel and
            // a third press leaves the screen.
            if (SettingsFragment.voiceChangeLayout.getVisibility() == View.VISIBLE)
                SettingsFragment.voiceChangeLayout.setVisibility(View.GONE);
            else if (SettingsFragment.unitChangeLayout.getVisibility() == View.VISIBLE)
                SettingsFragment.unitChangeLayout.setVisibility(View.GONE);
            else
                super.onBackPressed();
        } else if (pageName.equals("reminder")) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

        // The home screen goes into the container on a fresh start only; after recreation the
        // fragment manager restores the fragment that was showing.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentview, new Home_Fragment(), "Test Fragment")
                    .commit();
        }

        MyApplication.getInstance().trackScreenView("Main Activity");

        // Built once here, so each back press on "main" reuses the same dialog and native ad.
        buildExitDialog();

        AdBannerHelper.loadBanner(MainActivity.this,(FrameLayout) findViewById(R.id.adMobView));
    }
}
