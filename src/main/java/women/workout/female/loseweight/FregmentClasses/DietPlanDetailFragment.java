/*
 * Shows one diet-plan day chosen by DietPlanFragment.dayLabel. It sets the finish label from the
 * day's stored completion value and fills eight meal text views from the first MealRep whose day
 * number matches. getDietPlan does both reads once the views are found in onCreateView. The back
 * button and the finish label both just go back.
 */
package women.workout.female.loseweight.FregmentClasses;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.data.FitnessDatabase;

import model.DayItem;
import model.MealRep;

import women.workout.female.loseweight.Activities_Classes.MainActivity;
import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.R;

public class DietPlanDetailFragment extends Fragment {
    RelativeLayout backRel;
    TextView dayName;
    TextView finishedName;
    TextView morningMealHeadName;
    TextView lightMealHeadName;
    TextView lunchMealHeadName;
    TextView dinnerMealHeadName;
    TextView morning0Name;
    TextView morning1Name;
    TextView lightMeal0Name;
    TextView lightMeal1Name;
    ImageView lightMeal1DotImg;
    TextView lunchMeal0Name;
    TextView lunchMeal1Name;
    TextView dinnerMeal0Name;
    TextView dinnerMeal1Name;

    /**
     * Holds at most the single meal row matched for the day; it is cleared on each getDietPlan
     * call.
     */
    ArrayList<MealRep> mItems = new ArrayList<>();


    @Override
    public void onResume() {
        // Static page tag on MainActivity, set on every resume.
        MainActivity.pageName = "diet_plan_detail_f";
        super.onResume();
    }

    /**
     * Fills the screen for DietPlanFragment.dayLabel from two database reads: first the day's
     * completion state, then its meals.
     */
    public void getDietPlan() {
        mItems.clear();
        FitnessDatabase fitnessDatabase = new FitnessDatabase(getContext());
        List<DayItem> allData2 = fitnessDatabase.getDietPlanDays();
        if (allData2 != null) {
            for (DayItem tempObj : allData2) {
                String day = tempObj.getDayId();
                String completed = tempObj.getDayValue();
                if (day.equals(DietPlanFragment.dayLabel)) {
                    // A stored "true" shows the finished text and any other value shows the finish
                    // text. If no day matches, the label keeps its layout text.
                    if (completed.equals("true")) {
                        finishedName.setText(getString(R.string.finished));
                    } else {
                        finishedName.setText(getString(R.string.finish_rel));
                    }
                }
            }
        }

        List<MealRep> allData = fitnessDatabase.getMealReps();
        if (allData != null) {
            // The label lets the loop stop at the first matching meal row, so later rows for the
            // same day are ignored.
            loop:
            for (MealRep tempObj : allData) {
                String day = tempObj.getRepDayNo();
                String type1 = tempObj.getMorningMeal0();
                String carb1 = tempObj.getMorningMeal1();
                String type2 = tempObj.getLightMeal0();
                String carb2 = tempObj.getLightMeal1();
                String type3 = tempObj.getLunch0();
                String carb3 = tempObj.getLunch1();
                String type4 = tempObj.getDinner0();
                String carb4 = tempObj.getDinner1();
                if (day.equals(DietPlanFragment.dayLabel)) {
                    mItems.add(new MealRep(day, type1, carb1, type2, carb2, type3, carb3, type4, carb4));
                    // dayIndex is counted from 0, so index 0 is shown as day 1.
                    dayName.setText(getString(R.string.dietplan) +
                            " " + getString(R.string.day) + " " +
                            (DietPlanFragment.dayIndex + 1));
                    break loop;
                }
            }
        }
        // Needs a matching meal row: with none, or with a null list, mItems is empty and get(0)
        // throws IndexOutOfBoundsException.
        morning0Name.setText(mItems.get(0).getMorningMeal0());
        morning1Name.setText(mItems.get(0).getMorningMeal1());
        lightMeal0Name.setText(mItems.get(0).getLightMeal0());
        lightMeal1Name.setText(mItems.get(0).getLightMeal1());
        lunchMeal0Name.setText(mItems.get(0).getLunch0());
        lunchMeal1Name.setText(mItems.get(0).getLunch1());
        dinnerMeal0Name.setText(mItems.get(0).getDinner0());
        dinnerMeal1Name.setText(mItems.get(0).getDinner1());
        // The dot beside the second light meal is hidden when that meal is the empty string;
        // getLightMeal1 must not return null here.
        if (mItems.get(0).getLightMeal1().equals("")) {
            lightMeal1DotImg.setVisibility(View.GONE);
        } else {
            lightMeal1DotImg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Finds the views and sets the fonts before getDietPlan, which writes into those views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diet_plan_detail, container, false);
        MyApplication.getInstance().trackScreenView("Diet Plan Details Fragment Activity");
        /* INITIALIZE */
        backRel = view.findViewById(R.id.back_rel);
        dayName = view.findViewById(R.id.day_txt);
        finishedName = view.findViewById(R.id.finished_txt);
        lightMealHeadName = view.findViewById(R.id.light_meal_txt);
        morningMealHeadName = view.findViewById(R.id.morning_meal_txt);
        lunchMealHeadName = view.findViewById(R.id.lunch_txt);
        dinnerMealHeadName = view.findViewById(R.id.dinner_txt);
        morning0Name = view.findViewById(R.id.m_0);
        morning1Name = view.findViewById(R.id.m_1);
        lightMeal0Name = view.findViewById(R.id.li_0);
        lightMeal1Name = view.findViewById(R.id.li_1);
        lunchMeal0Name = view.findViewById(R.id.l_0);
        lunchMeal1Name = view.findViewById(R.id.l_1);
        dinnerMeal0Name = view.findViewById(R.id.d_0);
        dinnerMeal1Name = view.findViewById(R.id.d_1);
        lightMeal1DotImg = view.findViewById(R.id.li_1_dot);
        /* FONTS */
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/REGULARI-SEMIBOLD.TTF");
        dayName.setTypeface(font);
        morningMealHeadName.setTypeface(font);
        lightMealHeadName.setTypeface(font);
        Typeface regularFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Font-REGULAR.TTF");
        finishedName.setTypeface(regularFont);
        morning0Name.setTypeface(regularFont);
        morning1Name.setTypeface(regularFont);
        lightMeal0Name.setTypeface(regularFont);
        lightMeal1Name.setTypeface(regularFont);
        lunchMeal0Name.setTypeface(regularFont);
        lunchMeal1Name.setTypeface(regularFont);
        /* GET DIET PLAN */
        getDietPlan();
        /* CLICKS */
        backRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The finish label only goes back; it stores no completion state.
        finishedName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }


}
