/*
 * Shows progress through a thirty-day plan. loadProgress reads each stored day from
 * FitnessDatabase and counts the finished ones into a days-left label and a percentage. It fills a
 * five-column grid through WeekAdapter and sets the circular ring to that same percentage.
 * onCreateView binds the views and styles the ring before calling loadProgress, which writes to
 * those views. The reset dialog stores "false" for "Day 1" to "Day 30" and then reloads. dayList
 * is static and refilled on every load, so other classes see the last loaded list.
 */
package women.workout.female.loseweight.FregmentClasses;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import adapter.WeekAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.data.FitnessDatabase;
import model.DayItem;
import model.HeightRecord;
import women.workout.female.loseweight.Activities_Classes.Workout_activity;
import women.workout.female.loseweight.Common_Classes.HoloCircularProgressBar;
import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.R;

public class DaysProgressFragment extends Fragment {

	/**
	 * Read by WeekDaysFragment.loadDays to choose which day's exercises to list; nothing in this
	 * class assigns it.
	 */
	public static String selectedDay;

	TextView percentText, dayLeftText;
	RecyclerView daysGrid;
	ImageView refreshImage;

	HoloCircularProgressBar progressBar;
	public static float progressValue;
	public static int dayCount;

	String dayLabel;

	public static ArrayList<DayItem> dayList = new ArrayList<>();
	int daysLeft = 30;
	int percent;

	public DaysProgressFragment() {
	}

	/**
	 * Must run after onCreateView has bound percentText, dayLeftText, daysGrid and progressBar,
	 * because it writes to all four.
	 */
	public void loadProgress() {

		// dayList is static, so clearing it first stops a reload, such as the one after a reset,
		// from appending a second copy of every day.
		dayList.clear();

		// counters are rebuilt from the stored days on every load
		daysLeft = 30;
		percent = 0;

		FitnessDatabase db = new FitnessDatabase(getContext());
		List<DayItem> userList = db.getWorkoutDays();
		if (userList != null) {

			for (DayItem user : userList) {
				int id = user.getId();
				String dayNo = user.getDayId();
				String dayCompleted = user.getDayValue();

				// Only the exact string "true" counts as finished; any other stored value leaves
				// the day open.
				if (dayCompleted.equals("true")) {
					daysLeft = daysLeft - 1;

					// Records with these ids add 5 points and all others add 3. Finished ids 1, 2,
					// 3 and 4 give 3+3+3+5 = 14%. If thirty records carry ids 1 to 30, finishing
					// all of them gives 25×3 + 5×5 = 100%.
					if (id == 4 || id == 9 || id == 14 || id == 19 || id == 24) {
						percent = percent + 5;
					} else {
						percent = percent + 3;
					}
				}

				// The labels are set inside the loop, so with no stored days they keep whatever
				// text they already had.
				percentText.setText(percent + "%");
				dayLeftText.setText(daysLeft + " Days Left");

				dayList.add(new DayItem(id, dayNo, dayCompleted));
			}

		}

		// A new adapter is attached on each load so the grid shows the rebuilt list.
		daysGrid.setAdapter(new WeekAdapter(dayList, this));
		// The ring follows the percent of finished days, 17% giving 0.17, like the labels.
		float daysProgress = percent / 100f;

		// This loop overwrites progressValue and percent from the stored settings, and the last
		// record wins if there are several. The ring still uses daysProgress, which was taken
		// before this overwrite.
		List<HeightRecord> userList1 = db.getSettings();
		if (userList1 != null) {

			for (HeightRecord user : userList1) {
				progressValue = Float.valueOf(user.getProgressValue());
				percent = Integer.parseInt(user.getPValue());
			}

		}

		progressBar.setProgress(daysProgress);

	}

	protected void styleProgressBar() {

		// White progress drawn over a semi-transparent black track.
		progressBar.setProgressColor(Color.parseColor("#ffffff"));
		progressBar.setProgressBackgroundColor(Color.parseColor("#66000000"));
	}

	@Override
	public void onResume() {

		// Sets the host activity's static screen marker before the lifecycle call.
		Workout_activity.currentScreen = "w_days";
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup contain,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_w_days, contain, false);

		refreshImage = (ImageView) v.findViewById(R.id.refresh_img);
		dayLeftText = (TextView) v.findViewById(R.id.day_left_txt);
		percentText = (TextView) v.findViewById(R.id.p_value_txt);

		MyApplication.getInstance().trackScreenView("Width Days Fragment Activity");

		daysGrid = (RecyclerView) v.findViewById(R.id.rv_days);
		// Five columns lay the thirty days out as six rows.
		daysGrid.setLayoutManager(new GridLayoutManager(getContext(), 5));

		progressBar = (HoloCircularProgressBar) v.findViewById(R.id.holoCircularProgressBar);

		styleProgressBar();

		loadProgress();

		dayLeftText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/REGULAR-BOLD.TTF"));

		refreshImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle(getString(R.string.app_name));
				builder.setMessage("Reset Progress?");
				builder.setPositiveButton("NO", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.cancel();
					}
				});
				builder.setNegativeButton("RESET", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						// Empties the ring at once; loadProgress below sets it again from the
						// rewritten days.
						progressBar.setProgress(0.0F);

						FitnessDatabase db = new FitnessDatabase(getContext());

						// Writes "false" under the labels "Day 1" through "Day 30", the thirty
						// days that loadProgress counts down from.
						for (int i = 1; i <= 30; i++) {
							dayLabel = "Day " + i;
							db.setWorkoutDayValue(dayLabel, "false");
						}

						loadProgress();

						Toast.makeText(getContext(), "Reset Data", Toast.LENGTH_SHORT).show();
					}
				});
				builder.show();

			}
		});

		return v;
	}

}
