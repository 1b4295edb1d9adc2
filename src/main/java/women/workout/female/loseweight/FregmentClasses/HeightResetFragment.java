/*
 * Shows the stored height with a category label and description, and lets the user go back or open
 * HeightCalculationFragment to change the values. onCreateView loads a banner, binds the views and
 * calls updateHeightInfo, which reads the settings from FitnessDatabase. Both buttons navigate
 * through openFragment, which checks the static ad fields in AdHelper and may show a short
 * blocking dialog first. The start button goes back and sets the static heightResetFlag, and the
 * reset text pushes the calculation screen.
 */
package women.workout.female.loseweight.FregmentClasses;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import ads.AdBannerHelper;
import app.data.FitnessDatabase;
import model.HeightRecord;
import women.workout.female.loseweight.Activities_Classes.MainActivity;
import women.workout.female.loseweight.Common_Classes.AdHelper;
import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.R;

public class HeightResetFragment extends Fragment {
    TextView dayNoText, heightTypeText, descriptionText, resetText, heightText;
    String heightValue, heightUnit;
    int heightCm;
    RelativeLayout startRel, backRel;
    /**
     * Kept in a field so that a later openFragment call can dismiss it if it is still showing.
     */
    androidx.appcompat.app.AlertDialog progressDialog;
    /**
     * Static, so it outlives this fragment instance. openFragment sets it to true on every back
     * navigation, and nothing here clears it.
     */
    public static boolean heightResetFlag;

    public HeightResetFragment() {
    }

    @Override
    public void onResume() {
        MainActivity.pageName="height_reset";
        super.onResume();
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_height_reset, viewGroup, false);
        AdBannerHelper.loadBanner(getActivity(), (LinearLayout) inflate.findViewById(R.id.ll_ad_search));
        MyApplication.getInstance().trackScreenView("Height Reset Fragment Activity");
        startRel = (RelativeLayout) inflate.findViewById(R.id.start_rel);
        backRel = (RelativeLayout) inflate.findViewById(R.id.back_rel);
        resetText = (TextView) inflate.findViewById(R.id.reset_txt);
        dayNoText = (TextView) inflate.findViewById(R.id.day_no_txt);
        descriptionText = (TextView) inflate.findViewById(R.id.decsaription_txt);
        heightTypeText = (TextView) inflate.findViewById(R.id.height_type_txt);
        heightText = (TextView) inflate.findViewById(R.id.height_txt);
        // Called after the views are bound, because it writes into heightText, heightTypeText and
        // descriptionText.
        updateHeightInfo();
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new calculation fragment is built on each tap and passed as the replacement.
                openFragment(getActivity(),new HeightCalculationFragment(), false, null);

            }
        });
        backRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        startRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null fragment works here because with backpress true openFragment returns
                // before any transaction.
                openFragment(getActivity(), null, true, null);
            }
        });
        return inflate;
    }





    public void updateHeightInfo() {
        // A null list leaves the texts at their layout values. With several records, the last one
        // overwrites the rest.
        List<HeightRecord> list = new FitnessDatabase(getContext()).getSettings();
        if (list != null) {
            for (HeightRecord dataPointsRawData : list) {

                this.heightUnit = dataPointsRawData.getHeightUnit();

                heightValue = dataPointsRawData.getHeight();
                // Integer.valueOf throws NumberFormatException on an empty or non-numeric stored
                // height.
                heightCm=Integer.valueOf(heightValue);
                // Any unit other than "cm" shows inches, truncated. For example, 160 cm × 0.393701
                // = 62.99 is shown as 62.
                if (heightUnit.equals("cm")) {
                    heightText.setText(getString(R.string.height_txt) + " : " + heightValue + " " + getString(R.string.cm));
                } else {
                    // stored height is in cm; show it in inches
                    heightText.setText(getString(R.string.height_txt) + " : " + String.valueOf((int) (float) ((float) heightCm * 0.393701)) + " " + getString(R.string.in));
                }

                // The category always uses the stored centimetre value, whichever unit is
                // displayed.
                int ht = Integer.parseInt(heightValue);

                // In whole cm the ranges are: 1 to 142 short, 143 to 147 below average, 148 to 157
                // normal, 158 to 162 above average, and 163 and up extra long. Zero or a negative
                // value sets neither text.
                if (ht > 0 && ht <143) {
                    heightTypeText.setText(getString(R.string.h_short));
                     descriptionText.setText(getString(R.string.h_short_detail));
                } else if (ht > 142 && ht <148) {
                    heightTypeText.setText(getString(R.string.h_below_average));
                    descriptionText.setText(getString(R.string.h_b_a_detail));
                } else if (ht > 147 && ht <158) {
                    heightTypeText.setText(getString(R.string.h_normal));
                    descriptionText.setText(getString(R.string.h_norma_detail));
                } else if (ht > 157 && ht <163) {
                    heightTypeText.setText(getString(R.string.h_above_average));
                    descriptionText.setText(getString(R.string.h_above_average_detail));
                } else if (ht > 162) {
                    heightTypeText.setText(getString(R.string.h_extra_long_height));
                    descriptionText.setText(getString(R.string.h_extra_long_height_detail));
                }
            }
        }
    }



    /**
     * Each call has one of three outcomes. If an ad is ready, it navigates at once. If the counter
     * equals the limit, it shows a blocking dialog that closes by itself, and navigates. Otherwise
     * the counter goes up by one and it navigates. With backpress true the fragment argument is never
     * used.
     */
    public void openFragment(Context context, Fragment fragment, Boolean backpress, Intent intent) {
        // adReady is checked first, so while it is true the counter is neither advanced nor reset.
        if (AdHelper.adReady) {
            Dialog dialog = this.progressDialog;
            // Closes a dialog still left up by an earlier limit-branch call before navigating.
            if (dialog != null && dialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            if (backpress) {
                heightResetFlag = true;
                // Back navigation needs no fragment, and the return skips the transaction below.
                getActivity().onBackPressed();
                return;
            }
            androidx.fragment.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // Replaces the fragmentview container and pushes the change onto the back stack, so
            // back returns to this screen.
            transaction.replace(R.id.fragmentview, fragment, "Test Fragment");
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (AdHelper.adCounter == AdHelper.adLimit) {
            // counter reached the limit: show the loading dialog, then navigate
            AdHelper.adCounter = 1;
            // The user cannot dismiss the dialog. It stands for the interstitial and closes by
            // itself after a short pause once shown.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setView(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progressdialog, (ViewGroup) null));
            this.progressDialog = builder.create();
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            try {
                // ColorDrawable(0) gives the window a fully transparent background, so only the
                // inflated layout is visible.
                this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                this.progressDialog.show();
                // Dismisses after 2000 ms through a method reference on this dialog. Any exception
                // from the window or from show is printed, and navigation still follows.
                this.progressDialog.getWindow().getDecorView().postDelayed(this.progressDialog::dismiss, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Navigation happens at once, while the dialog is still shown on top.
            if (backpress) {
                heightResetFlag = true;
                getActivity().onBackPressed();
                return;
            }
            androidx.fragment.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentview, fragment, "Test Fragment");
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            Dialog dialog = this.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            // If the limit were 3 and the counter 1, two calls would raise it to 3 through this
            // branch. The third call would take the dialog branch and reset it to 1.
            AdHelper.adCounter++;
            if (backpress) {
                heightResetFlag = true;
                getActivity().onBackPressed();
                return;
            }
            androidx.fragment.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentview, fragment, "Test Fragment");
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
