/*
 * Shows the stored weight with a category label and a description, and sends the user either on to
 * HeightCalculationFragment or back to the previous screen. loadWeight reads the settings from
 * FitnessDatabase and shows the weight in kilograms or converted to pounds. It then picks a
 * category from the stored number. showFragment wraps both moves with a counter shared through
 * AdHelper. When no ad is ready, every adLimit-th call shows a loading dialog the user cannot
 * cancel, which closes after two seconds; other calls only increment the counter. Going back sets
 * the static resetRequested flag first.
 */
package women.workout.female.loseweight.FregmentClasses;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import ads.AdBannerHelper;
import app.data.FitnessDatabase;
import model.HeightRecord;
import women.workout.female.loseweight.Activities_Classes.MainActivity;
import women.workout.female.loseweight.Common_Classes.AdHelper;
import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.R;

public class ResetWeightFragment extends Fragment {

    RelativeLayout startLayout, backLayout;
    TextView resetText, dayNoText, descriptionText, weightTypeText, weightText;
    /**
     * Static, so it stays true after this fragment is gone; only showFragment sets it here, and
     * nothing in this class clears it.
     */
    public static boolean resetRequested = false;

    String weightValue;
    String weightUnit;
    /**
     * Holds the stored weight as parsed; the code treats the stored number as kilograms.
     */
    int weightKg;

    AlertDialog progressDialog;

    public ResetWeightFragment() {
    }

    /**
     * Each settings record overwrites the labels, so with several records the last one wins; with
     * none, the labels keep their layout text.
     */
    public void loadWeight() {

        FitnessDatabase db = new FitnessDatabase(getContext());
        List<HeightRecord> userList = db.getSettings();
        if (userList != null) {

            for (HeightRecord user : userList) {

                weightValue = user.getWeight();
                weightUnit = user.getWeightUnit();
                // Integer.parseInt throws NumberFormatException if the stored weight is not a
                // whole number, such as "60.5" or an empty string.
                weightKg = Integer.parseInt(weightValue);

                // Any unit other than exactly "kg" falls through to the pound display.
                if (weightUnit.equals("kg")) {
                    weightText.setText(getString(R.string.weight) + " : " + weightValue + " " + getString(R.string.kg));
                } else {
                    // kilograms to pounds
                    int weightLbs = (int) (float) ((float) weightKg * 2.20462);
                    weightText.setText(getString(R.string.weight) + " : " + String.valueOf(weightLbs) + " " + getString(R.string.lbs));
                }

                int wTv = Integer.parseInt(weightValue);

                // The ranges apply to the stored kilogram number: 1–25, 26–35, 36–50, 51–69, and
                // 70 and up. A value of 0 or less matches none of them and leaves the type and
                // description texts unchanged.
                if (wTv > 0 && wTv < 26) {
                    weightTypeText.setText(getString(R.string.w_short));
                    descriptionText.setText(getString(R.string.w_short_detail));
                } else if (wTv > 25 && wTv < 36) {
                    weightTypeText.setText(getString(R.string.w_below_average));
                    descriptionText.setText(getString(R.string.w_b_a_detail));
                } else if (wTv > 35 && wTv < 51) {
                    weightTypeText.setText(getString(R.string.w_normal));
                    descriptionText.setText(getString(R.string.w_norma_detail));
                } else if (wTv > 50 && wTv < 70) {
                    weightTypeText.setText(getString(R.string.w_above_average));
                    descriptionText.setText(getString(R.string.w_above_average_detail));
                } else if (wTv > 69) {
                    weightTypeText.setText(getString(R.string.w_extra_long_height));
                    descriptionText.setText(getString(R.string.w_extra_long_height_detail));
                }

            }

        }

    }

    /**
     * When goBack is true no transaction is built, so the start button can pass a null fragment.
     */
    public void showFragment(Context activity, Fragment fragment, Boolean goBack, Intent intent) {
        // With an ad ready, adCounter is not touched. Any dialog still showing from an earlier
        // call is dismissed first.
        if (AdHelper.adReady) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (goBack) {
                // Set before onBackPressed, so the flag is already true while the back navigation
                // runs.
                resetRequested = true;
                getActivity().onBackPressed();
            } else {

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // replace with addToBackStack lets back return to this screen. commit throws
                // IllegalStateException if the activity has already saved its state.
                transaction.replace(R.id.fragmentview, fragment, "Test Fragment");
                transaction.addToBackStack(null);
                transaction.commit();

            }

        } else {

            // every adLimit-th call shows the loading dialog
            if (AdHelper.adCounter == AdHelper.adLimit) {

                // The counter restarts at 1, not 0. The next adLimit - 1 calls take the other
                // branch before this one fires again.
                AdHelper.adCounter = 1;

                final AlertDialog.Builder progressDialog2 = new AlertDialog.Builder(activity);

                LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = vi.inflate(R.layout.progressdialog, null);

                progressDialog2.setView(v);

                progressDialog = progressDialog2.create();
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);

                // show can throw, for example when the activity window is gone. The exception is
                // only logged, and the navigation below still runs.
                try {

                    progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    progressDialog.show();
                    // Closes the dialog two seconds after it appears, since the user cannot cancel
                    // it.
                    progressDialog.getWindow().getDecorView().postDelayed(progressDialog::dismiss, 2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The return keeps the transaction below from running with the null fragment that
                // the back path passes.
                if (goBack) {
                    resetRequested = true;
                    getActivity().onBackPressed();
                    return;
                }
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragmentview, fragment, "Test Fragment");
                transaction.addToBackStack(null);
                transaction.commit();

            } else {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // With adLimit 3 and the counter at 1, two calls here raise it to 3; the third
                // call shows the dialog and resets it to 1.
                AdHelper.adCounter++;

                if (goBack) {
                    resetRequested = true;
                    getActivity().onBackPressed();
                } else {

                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fragmentview, fragment, "Test Fragment");
                    transaction.addToBackStack(null);
                    transaction.commit();

                }

            }

        }

    }

    @Override
    public void onResume() {

        // Records this page in MainActivity's static page marker.
        MainActivity.pageName = "weight_reset";
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup contain,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.reset_weight, contain, false);

        LinearLayout adView = v.findViewById(R.id.ll_ad_search);
        // Loads a banner into the ad container before the rest of the view is set up.
        AdBannerHelper.loadBanner(getActivity(), adView);

        MyApplication.getInstance().trackScreenView("Weight Reset Fragment Activity");

        startLayout = (RelativeLayout) v.findViewById(R.id.start_rel);
        backLayout = (RelativeLayout) v.findViewById(R.id.back_rel);

        resetText = (TextView) v.findViewById(R.id.reset_txt);
        dayNoText = (TextView) v.findViewById(R.id.day_no_txt);
        descriptionText = (TextView) v.findViewById(R.id.decsaription_txt);
        weightTypeText = (TextView) v.findViewById(R.id.weight_type_txt);
        weightText = (TextView) v.findViewById(R.id.weight_txt);

        loadWeight();

        resetText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens HeightCalculationFragment in place of this one, on the back stack.
                showFragment(getActivity(), new HeightCalculationFragment(), false, null);

            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A plain back that leaves resetRequested unset, unlike the start button.
                getActivity().onBackPressed();
            }
        });

        startLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showFragment(getActivity(), null, true, null);
            }
        });

        return v;
    }

}
