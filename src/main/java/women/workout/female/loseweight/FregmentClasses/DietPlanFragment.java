/*
 * Shows the stored diet plan days in a three-column grid and lets the user clear their progress.
 * onCreateView binds the views and calls refreshDays, which reloads every day from FitnessDatabase
 * into the days list and attaches a fresh DayListAdapter that also receives this fragment. The
 * reset link opens a full-screen dialog whose tv_no button calls resetDays, which writes "false"
 * for "Day 1" through "Day 30", then calls refreshDays so the grid shows the cleared values.
 * onResume records this page in MainActivity.pageName.
 */
package women.workout.female.loseweight.FregmentClasses;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import adapter.DayListAdapter;
import app.data.FitnessDatabase;
import model.DayItem;
import women.workout.female.loseweight.Activities_Classes.MainActivity;
import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.R;

public class DietPlanFragment extends androidx.fragment.app.Fragment {

    /**
     * Backing list for the grid; refreshDays empties and refills this same list object on every
     * call.
     */
    ArrayList<DayItem> days = new ArrayList<>();
    RelativeLayout backLayout;
    TextView dietTitleText;
    public static int dayIndex;
    TextView resetText;
    public static String dayLabel;

    RecyclerView daysList;

    /**
     * Copies each row into a new DayItem built from its id, day id and value, then attaches a new
     * adapter. A null result leaves the list empty, and an adapter is still set, so the grid shows
     * nothing. daysList must already be bound, so this may only run after onCreateView has found
     * that view.
     */
    public void refreshDays() {
        days.clear();
        FitnessDatabase db = new FitnessDatabase(getContext());
        List<DayItem> data = db.getDietPlanDays();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                days.add((new DayItem(data.get(i).getId(), data.get(i).getDayId(), data.get(i).getDayValue())));
            }
        }
        DayListAdapter adapter = new DayListAdapter(days, this);
        daysList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // Set before super.onResume, so the page name is updated each time this fragment resumes.
        MainActivity.pageName = "diet_plan_f";
        super.onResume();
    }
    /**
     * Keys are built as "Day " plus the loop number, e.g. i = 7 gives "Day 7". Only these 30 keys
     * are written, and each gets the string "false".
     */
    public void resetDays() {
        for (int i = 1; i <= 30; i++) {
            FitnessDatabase db = new FitnessDatabase(getContext());
            db.setDietPlanDayValue("Day " + i, "false");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_diet_plan, container, false);

        MyApplication.getInstance().trackScreenView("Diet Plan Fragment Activity");

        backLayout = view.findViewById(R.id.back_rel);
        dietTitleText = view.findViewById(R.id.diet_plan_txt);
        resetText = view.findViewById(R.id.reset_txt);
        daysList = view.findViewById(R.id.rv_days);




        // Three columns, so items one to three share the first row, four to six the second, and so
        // on.
        daysList.setLayoutManager(new GridLayoutManager(getContext(), 3));

        dietTitleText.setTypeface(android.graphics.Typeface.createFromAsset(getContext().getAssets(), "fonts/REGULARI-SEMIBOLD.TTF"));
        resetText.setTypeface(android.graphics.Typeface.createFromAsset(getContext().getAssets(), "fonts/Font-REGULAR.TTF"));

        // Runs after daysList and its layout manager are set, since refreshDays attaches the
        // adapter to that view.
        refreshDays();

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The translucent, title-less theme, together with the MATCH_PARENT sizes below, lets the
                // dialog layout cover the whole screen.
                final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(R.layout.dailog_reset);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    // Consumes every key event except the release of the back key
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                            return true;
                        }
                        return false;
                    }
                });
                ((TextView) dialog.findViewById(R.id.tv_yes)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                       dialog.dismiss();
                    }
                });
                ((TextView) dialog.findViewById(R.id.tv_no)).setOnClickListener(new View.OnClickListener() {
                    // Storage is cleared before the reload, so the new adapter reads the cleared
                    // values; the toast and the dismiss follow.
                    public void onClick(View v) {
                        DietPlanFragment.this.resetDays();
                        DietPlanFragment.this.refreshDays();
                        Toast.makeText(DietPlanFragment.this.getActivity(), "Reset Data", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });


        return view;

    }




}
