/*
 * Lists a fixed set of ten exercises, each made of a drawable, a title string and a detail string,
 * in a three-column grid through StepAdapter. onCreateView binds the grid and the pager, then
 * calls loadExercises. That call needs the grid bound and the fragment attached so getString can
 * resolve resources. onResume marks the host activity's current screen as "w_exe".
 */
package women.workout.female.loseweight.FregmentClasses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapter.StepAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import model.ExerciseItem2;
import women.workout.female.loseweight.Activities_Classes.Workout_activity;
import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.R;

public class ExercisesFragment extends Fragment {

	RecyclerView exercisesList;
	/**
	 * Rebuilt from scratch by loadExercises; the order of this list is the order shown in the
	 * grid.
	 */
	ArrayList<ExerciseItem2> exercises = new ArrayList<>();

	ViewPager instructionPager;

	public ExercisesFragment() {
	}

	public void loadExercises() {
		// Clearing first keeps repeated calls from doubling the list.
		exercises.clear();

		exercises.add(new ExerciseItem2(R.drawable.spot_jumping, getString(R.string.w_d_1), getString(R.string.w_d_h_1)));
		exercises.add(new ExerciseItem2(R.drawable.frog_jumping, getString(R.string.w_d_2), getString(R.string.w_d_h_2)));
		exercises.add(new ExerciseItem2(R.drawable.rope_jumping, getString(R.string.w_d_3), getString(R.string.w_d_h_3)));
		exercises.add(new ExerciseItem2(R.drawable.hanging_exercise, getString(R.string.w_d_4), getString(R.string.w_d_h_4)));
		exercises.add(new ExerciseItem2(R.drawable.seated_toe_touch, getString(R.string.w_d_5), getString(R.string.w_d_h_5)));
		exercises.add(new ExerciseItem2(R.drawable.cobra_stretch, getString(R.string.w_d_6), getString(R.string.w_d_h_6)));
		exercises.add(new ExerciseItem2(R.drawable.cat_and_cow_stretch, getString(R.string.w_d_7), getString(R.string.w_d_h_7)));
		exercises.add(new ExerciseItem2(R.drawable.table_top, getString(R.string.w_d_8), getString(R.string.w_d_h_8)));
		exercises.add(new ExerciseItem2(R.drawable.triangle_pose, getString(R.string.w_d_9), getString(R.string.w_d_h_9)));
		exercises.add(new ExerciseItem2(R.drawable.downward_facing_dog_pose, getString(R.string.w_d_10), getString(R.string.w_d_h_10)));

		// The adapter receives the fragment itself along with the list.
		exercisesList.setAdapter(new StepAdapter(exercises, this));

	}

	@Override
	public void onResume() {

		Workout_activity.currentScreen = "w_exe";
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup contain,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.w_f_exercises, contain, false);

		instructionPager = (ViewPager) v.findViewById(R.id.vp_w_instra);

		MyApplication.getInstance().trackScreenView("Width Exercises Fragment Activity");

		exercisesList = (RecyclerView) v.findViewById(R.id.rv_days);
		exercisesList.setLayoutManager(new GridLayoutManager(getContext(), 3));

		// Page changes start no work here, because all three callbacks are empty.
		instructionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// Runs after the layout manager is set, so the adapter attaches to a grid that is already
		// set up.
		loadExercises();

		return v;
	}

}
