/*
 * Lists the exercises stored for one day, the one named by DaysProgressFragment.selectedDay, and
 * opens DayDetailFragment when the user presses start. loadDays filters every exercise from
 * FitnessDatabase by that day name into the static days list, then attaches a DayDetailAdapter.
 * showFragment handles navigation with the same AdHelper counter and timed loading dialog, and
 * commits with commitAllowingStateLoss. onResume marks the host activity's screen as "w_days_all".
 */
package women.workout.female.loseweight.FregmentClasses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.DayDetailAdapter;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ads.AdBannerHelper;
import app.data.FitnessDatabase;
import model.ExerciseItem;
import women.workout.female.loseweight.Activities_Classes.Workout_activity;
import women.workout.female.loseweight.Common_Classes.AdHelper;
import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.R;

public class WeekDaysFragment extends Fragment {

	ImageView startImage;
	RelativeLayout backLayout;
	TextView startText, dayNoText;
	RecyclerView daysList;

	/**
	 * Static and refilled by loadDays, so it holds the last day shown even after this fragment is
	 * gone.
	 */
	public static ArrayList<ExerciseItem> days = new ArrayList<>();
	AlertDialog progressDialog;

	public WeekDaysFragment() {
	}

	public void loadDays() {

		// Cleared first so a repeat load does not append the same exercises again.
		days.clear();

		FitnessDatabase db = new FitnessDatabase(getContext());
		List<ExerciseItem> exercises = db.getExercises();
		if (exercises != null) {

			for (ExerciseItem exercise : exercises) {
				int id = exercise.getId();
				String dayName = exercise.getDayNo();
				String stepsHeader = exercise.getStepsHeader();
				String rDetail = exercise.getRDetail();
				String exImg = exercise.getExImg();
				String stepsDetail = exercise.getStepsDetail();
				String oneDayValue = exercise.getOneDayValue();
				String video = exercise.getVideo();
				String repeatDe = exercise.getRepeatDe();

				// Matches the name against the static selectedDay. If that is null or names no
				// stored day, the list stays empty and the day label keeps its layout text.
				if (dayName.equals(DaysProgressFragment.selectedDay)) {
					days.add(new ExerciseItem(id, dayName, stepsHeader, rDetail,
							exImg, stepsDetail, oneDayValue, video, repeatDe));

					// Set on each match; every match carries the same name, so the label ends up
					// showing that name.
					dayNoText.setText(dayName);
				}
			}

		}

		daysList.setAdapter(new DayDetailAdapter(days, this));

	}

	/**
	 * A true skipNavigation stops the transaction on the ready-ad path and the counting path, but
	 * the adLimit path below always replaces the fragment.
	 */
	public void showFragment(Context activity, Fragment fragment, Boolean skipNavigation, Intent intent) {
		if (AdHelper.adReady) {

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			if (!skipNavigation) {

				FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.fragmentview, fragment, "Test Fragment");
				transaction.addToBackStack(null);
				// commitAllowingStateLoss lets the commit go through after the activity has saved
				// its state, but the change is lost if that saved state is later restored.
				transaction.commitAllowingStateLoss();
			}

		} else {

			// every adLimit-th call shows the loading dialog
			if (AdHelper.adCounter == AdHelper.adLimit) {

				// The counter restarts at 1, so the dialog appears again only after adLimit - 1
				// further calls.
				AdHelper.adCounter = 1;

				final AlertDialog.Builder progressDialog2 = new AlertDialog.Builder(activity);

				LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = vi.inflate(R.layout.progressdialog, null);

				progressDialog2.setView(v);

				progressDialog = progressDialog2.create();
				progressDialog.setCancelable(false);
				progressDialog.setCanceledOnTouchOutside(false);

				// The cast requires activity to be an Activity, or it throws ClassCastException. A
				// finishing activity gets no dialog, but the transaction below still runs.
				if (!((Activity) activity).isFinishing()) {
					try {

						progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						progressDialog.show();
						// Closes the dialog after two seconds, because it cannot be cancelled.
						progressDialog.getWindow().getDecorView().postDelayed(progressDialog::dismiss, 2000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.fragmentview, fragment, "Test Fragment");
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();

			} else {

				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

				// With adLimit 4 and the counter at 1, three calls here bring it to 4; the next
				// call takes the dialog path and resets it to 1.
				AdHelper.adCounter++;

				if (!skipNavigation) {

					FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
					transaction.replace(R.id.fragmentview, fragment, "Test Fragment");
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();

				}

			}

		}
	}

	@Override
	public void onResume() {

		Workout_activity.currentScreen = "w_days_all";
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup contain,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_w_day, contain, false);

		LinearLayout adView = v.findViewById(R.id.ll_ad_search);
		AdBannerHelper.loadBanner(getActivity(), adView);

		MyApplication.getInstance().trackScreenView("Width Day Fragment Activity");

		startImage = (ImageView) v.findViewById(R.id.start_img);
		backLayout = (RelativeLayout) v.findViewById(R.id.back_rel);
		dayNoText = (TextView) v.findViewById(R.id.day_no_txt);
		startText = (TextView) v.findViewById(R.id.txtstart);

		daysList = (RecyclerView) v.findViewById(R.id.rv_days_detail);
		daysList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		// Needs daysList and dayNoText bound, which is why it follows the lookups above.
		loadDays();

		// The font file is loaded from assets each time the view is created.
		dayNoText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/REGULARI-SEMIBOLD.TTF"));

		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});

		startText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A new DayDetailFragment on each press, placed on the back stack so that back
				// returns here.
				Fragment fragment = new DayDetailFragment();

				showFragment(getActivity(), fragment, false, null);

			}
		});

		return v;
	}

}
