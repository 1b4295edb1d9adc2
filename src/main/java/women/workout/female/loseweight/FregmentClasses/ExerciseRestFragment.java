/*
 * Runs the rest countdown between two exercises and previews the next one. onCreateView opens
 * FitnessDatabase, creates the tick player and binds the views, then calls showExercise.
 * showExercise reads the shared DayDetailFragment list, shows the exercise after currentIndex,
 * marks and stores the finished one, and starts a 20-second countdown through startCountdown. The
 * countdown fills the circular bar and updates the seconds text; when it finishes, or on skip, it
 * sets DayDetailFragment.firstTime and Workout_activity.currentScreen before pressing back. The
 * +10 button restarts the countdown from the seconds left plus ten, and onDestroyView cancels the
 * timer and releases the player.
 */
package women.workout.female.loseweight.FregmentClasses;

import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.data.FitnessDatabase;
import model.ExerciseItem;
import imageloader.ImageLoader;
import imageloader.ImageRequest;

import women.workout.female.loseweight.Activities_Classes.Workout_activity;
import women.workout.female.loseweight.Common_Classes.HoloCircularProgressBar;
import women.workout.female.loseweight.R;

public class ExerciseRestFragment extends androidx.fragment.app.Fragment {
    /**
     * Static so the completion listener can compare against it; onDestroyView sets it to null, and
     * after that the comparison blocks any delayed replay.
     */
    public static MediaPlayer tickPlayer;
    int exerciseIndex;
    ImageView exerciseImage;
    RelativeLayout add10Layout, skipLayout;
    TextView titleText, detailText, skipText, exerciseCountText, addSecText, timerText;
    /**
     * Static and replaced by each startCountdown call, so only the latest timer is held for
     * cancel.
     */
    public static CountDownTimer countdownTimer;

    ArrayList<ExerciseItem> exercises = new ArrayList<>();
    HoloCircularProgressBar progressBar;
    /**
     * secondsLeft holds the whole seconds remaining at the last tick and is read by the +10
     * button.
     */
    int restSeconds, secondsLeft;
    FrameLayout adContainer;
    FitnessDatabase db;

    public void showExercise() {
        // Java assigns a reference here, so this is the same list object as
        // DayDetailFragment.eList. markDone below changes items seen there too.
        exercises = DayDetailFragment.eList;
        // Index of the exercise previewed during this rest; currentIndex + 1 must be below
        // exercises.size(), or the get calls below throw.
        exerciseIndex = (DayDetailFragment.currentIndex + 1);

        // Looks up a drawable by the name stored in the item; getIdentifier returns 0 when no
        // drawable has that name.
        int imageResource = getActivity().getResources().getIdentifier(exercises.get(exerciseIndex).getExImg(), "drawable", getActivity().getPackageName());
        ImageRequest imageRequest = ImageLoader.with(getActivity()).load(imageResource);
        imageRequest.resize(200, 200);
        imageRequest.into(exerciseImage);

        detailText.setText(exercises.get(exerciseIndex).getStepsDetail());
        titleText.setText(exercises.get(exerciseIndex).getStepsHeader());
        // Marks and stores the exercise just finished at currentIndex, not the one displayed at
        // exerciseIndex.
        exercises.get(DayDetailFragment.currentIndex).markDone();
        db.setOneDayValue(exercises.get(DayDetailFragment.currentIndex).getId(), "true");



        // Evaluated left to right, so the int sum comes first: exerciseIndex 3 with 10 exercises
        // shows "4/10".
        exerciseCountText.setText(exerciseIndex + 1 + "/" + exercises.size());
        restSeconds = 20;
        startCountdown(restSeconds);
    }

    /**
     * Counts down in one-second steps. Each tick adds 1/seconds to the bar's current value, so a
     * 20-second run adds 0.05 per tick. The +10 button resets the bar to 0 before calling this, so
     * the fill starts over for the new length.
     */
    public void startCountdown(final int seconds) {
        if (DayDetailFragment.voiceSetting.equals("on"))
            tickPlayer.start();

        countdownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                progressBar.setProgress((float) (progressBar.getProgress() + (1.0 / seconds)));
                timerText.setText(String.valueOf(millisUntilFinished / 1000));
                // Integer division truncates: 14,600 ms left gives 14.
                secondsLeft = (int) (millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Clears the bar and text and stops the tick, then leaves through back with the
                // same flags the skip button sets.
                progressBar.setProgress(0);
                timerText.setText("0");
                tickPlayer.stop();
                // Navigation runs only when getActivity() is non-null at finish time.
                if (getActivity() != null) {
                    DayDetailFragment.firstTime = false;
                    Workout_activity.currentScreen = "tab";
                    getActivity().onBackPressed();
                }

            }
        };
        countdownTimer.start();


    }

    @Override
    public void onResume() {
        Workout_activity.currentScreen = "ex_reset_time";
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ex_after_rest, container, false);
        // Opened before showExercise, which writes the finished exercise through it.
        db = new FitnessDatabase(getContext());
        adContainer = view.findViewById(R.id.fl_adplaceholder);
        // Must exist before showExercise, whose startCountdown may start it right away.
        tickPlayer = MediaPlayer.create(getContext(), R.raw.td_tick);

        exerciseImage = view.findViewById(R.id.right_ex_img);
        titleText = view.findViewById(R.id.right_header_txt);
        detailText = view.findViewById(R.id.right_header_detail_txt);
        skipText = view.findViewById(R.id.skip_txt);
        timerText = view.findViewById(R.id.timer_value_txt);
        exerciseCountText = view.findViewById(R.id.no_ex_txt);
        addSecText = view.findViewById(R.id.add_sec_txt);

        add10Layout = view.findViewById(R.id.rel_10);
        skipLayout = view.findViewById(R.id.skip_rel);
        progressBar = view.findViewById(R.id.holoCircularPB);

        Typeface regularItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/Font-REGULAR.TTF");
        skipText.setTypeface(regularItalic);
        titleText.setTypeface(regularItalic);
        detailText.setTypeface(regularItalic);
        exerciseCountText.setTypeface(regularItalic);

        Typeface regularBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/REGULAR-BOLD.TTF");
        timerText.setTypeface(regularBold);
        addSecText.setTypeface(regularBold);

        styleProgressBar();

        showExercise();

        // Replays the tick sound one second after it ends while sound is on and the player is
        // this view's
        tickPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(final MediaPlayer mp) {
                try {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (DayDetailFragment.voiceSetting.equals("on") && mp == tickPlayer)
                                mp.start();
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the sound only; the timer itself is cancelled in onDestroyView.
                tickPlayer.stop();
                DayDetailFragment.firstTime = false;
                Workout_activity.currentScreen = "tab";
                getActivity().onBackPressed();
            }
        });

        add10Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countdownTimer.cancel();
                progressBar.setProgress(0);
                // Extends from the truncated seconds left: at 7 seconds left the new run lasts 17
                // seconds, and the bar fills from zero over that span.
                restSeconds = secondsLeft + 10;
                startCountdown(restSeconds);
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        // The countdown and the player end with this view; the next rest screen creates its own.
        countdownTimer.cancel();
        tickPlayer.release();
        tickPlayer = null;
        super.onDestroyView();
    }

    protected void styleProgressBar() {

        // #66000000 is black at alpha 0x66, about 40 percent opacity, drawn behind the white
        // progress arc.
        progressBar.setProgressColor(Color.parseColor("#ffffff"));
        progressBar.setProgressBackgroundColor(Color.parseColor("#66000000"));

    }

}
