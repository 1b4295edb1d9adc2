/*
 * Runs one workout day's exercises. It loads the sound setting and the selected day's exercises
 * from FitnessDatabase, starts at the first exercise whose one-day value is "false", and drives
 * two CountDownTimers: a rest countdown on the circular ring and an exercise countdown on the
 * linear bar, with spoken numbers through TextToSpeech. When an exercise ends, it hands over to
 * ExerciseRestFragment; after the last one it marks the day done and opens FinishFragment. The
 * info panel and the video button pause whichever timer is running, and later restart it from the
 * running flags and the seconds saved on each tick. Many fields are static, so they outlive a
 * single instance.
 */
package women.workout.female.loseweight.FregmentClasses;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.data.FitnessDatabase;

import imageloader.ImageLoader;

import model.ExerciseItem;
import model.HeightRecord;

import women.workout.female.loseweight.Activities_Classes.Workout_activity;
import women.workout.female.loseweight.Common_Classes.HoloCircularProgressBar;
import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.R;

public class DayDetailFragment extends Fragment implements TextToSpeech.OnInitListener {
    /**
     * Index into eList of the exercise on screen. It is static, so it keeps its value across
     * instances, and getExercises leaves it unchanged when it finds no incomplete exercise.
     */
    public static int currentIndex = 0;
    /**
     * Exercises of the selected day, refilled by getExercises. It is static, so every instance
     * shares this list object.
     */
    public static ArrayList<ExerciseItem> eList = new ArrayList<>();
    /**
     * True from the first tick of the rest countdown until its onFinish, or until
     * startExerciseTimer cancels it. Cancelling the countdown anywhere else leaves it true, which
     * is how onResume and the info close button know to restart the rest countdown.
     */
    public static boolean timer = false;
    /**
     * Read by getExercises together with currentIndex to decide whether the 10-second rest comes
     * before the exercise.
     */
    public static boolean firstTime = true;
    /**
     * Rest countdown, replaced by a new timer on each startRestTimer call.
     */
    public static CountDownTimer countDownTimer;
    /**
     * Exercise countdown, replaced by a new timer on each startExerciseTimer call.
     */
    public static CountDownTimer exerciseCountDownTimer;
    RelativeLayout backRel;
    ViewPager viewPager;
    TextView exerciseName;
    RelativeLayout infoBackRel;
    RelativeLayout infoCloseRel;
    TextView ready10Text;
    TextView exName10Text;
    ImageView exercise10Image;
    TextView detailText;
    ImageView wImage;
    ImageView soundImage;
    ImageView infoImage;
    ImageView videoImage;
    ImageView exerciseDayImage;
    TextView skipText;
    TextView infoDayExerciseText;
    TextView infoDayText;
    ProgressBar pb;
    TextView progressText;

    /**
     * Circular ring of the rest countdown. startRestTimer adds 0.1 per tick, and setExerciseFields
     * and startExerciseTimer set it back to 0.
     */
    public static HoloCircularProgressBar progressBar;

    public static RelativeLayout infoRel;

    RelativeLayout gifRel;
    RelativeLayout first10Sec;
    TextToSpeech textToSpeech;

    TextView ptext;

    TextView stepsName;

    /**
     * Seconds left at the rest countdown's last tick, used as the restart length after the info
     * panel or the video.
     */
    int pTimer;
    /**
     * Seconds left at the exercise countdown's last tick; it is multiplied by 1000 before the
     * timer is restarted.
     */
    int rTimer;

    /**
     * Copy of the stored sound setting; speech and the tick sound play only while it equals "on".
     */
    public static String voiceSetting;
    /**
     * Tick-sound player, created per view in onCreateView and released and set to null in
     * onDestroyView.
     */
    public static MediaPlayer mp;
    /**
     * Id of the settings row last read in getExercises; the sound button writes the new setting to
     * this row.
     */
    int settingsRowId;

    /**
     * Set by the video button and cleared by onResume once it has restarted the timers.
     */
    boolean pausedForVideo = false;

    /**
     * Slides the info panel up. The caller must make the panel visible first, as the info button
     * does; the listener does nothing.
     */
    public void showInfoLayout() {
        Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_animation);

        infoRel.startAnimation(a);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    // Opens the video in the YouTube app, or in the browser when the app is missing.
    public static void watchYoutubeVideo(Context context, String videoCode) {
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoCode));
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoCode));
        try {
            context.startActivity(app);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(web);
        }
    }

    /**
     * Slides the info panel down and hides it only at the end of the animation, so the panel stays
     * drawn while it slides.
     */
    public void hideInfoLayout() {
        Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_animation);
        infoRel.startAnimation(a);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation a) {
                infoRel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Starts a rest countdown of time seconds. The spoken intro is queued only when timer is
     * false, that is, on a fresh start. A restart from the info panel or the video finds timer
     * still true and skips the intro.
     */
    public void startRestTimer(int time) {

        if (!timer) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    playText();
                }
            }, 500);

        }
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timer = true;
                // The ring grows by 0.1 per tick, so a 10-second rest reaches about 1.0.
                double i = progressBar.getProgress();
                progressBar.setProgress((float) (i + 0.1));

                ptext.setText(String.valueOf(millisUntilFinished / 1000));
                // The cast applies to millisUntilFinished before the division, so 3400 ms gives 3,
                // and 3 is spoken because it is below 4.
                pTimer = (int) millisUntilFinished / 1000;
                if (pTimer < 4) {
                    speakText(ptext.getText().toString());
                }

            }

            @Override
            public void onFinish() {
                timer = false;
                progressBar.setProgress(0);
                ptext.setText("0");

                first10Sec.setVisibility(View.GONE);
                gifRel.setVisibility(View.VISIBLE);

                // Hands over to the exercise countdown for the same exercise, using its repeat
                // text as the number of seconds.
                startExerciseTimerByText(eList.get(currentIndex).getRepeatDe());

            }
        }.start();

    }

    @Override
    public void onResume() {
        // Static screen tag on the activity, set on every resume.
        Workout_activity.currentScreen = "w_days_all_detail";
        // Only a return from the video restarts the timers. Each running flag is still true at
        // this point, because cancelling a CountDownTimer does not run onFinish.
        if (pausedForVideo) {
            pausedForVideo = false;
            if (timer) {
                startRestTimer(pTimer);
            }

            if (exerciseTimerRunning) {
                startExerciseTimer(rTimer * 1000);
            }
            // Restarts the tick sound that the video button paused, if sound is on.
            if (voiceSetting.equals("on")) {
                mp.start();
            }
        }
        super.onResume();
    }

    /**
     * Alternates the exercise drawable named by getExImg with the one that has "_1" appended,
     * 1.5 s each, in an endless loop. Both must exist: getIdentifier returns 0 for a missing name
     * and getDrawable(0) throws Resources.NotFoundException.
     */
    public void animatedGifImageSet() {

        String imgName = eList.get(currentIndex).getExImg();
        int resource = getContext().getResources().getIdentifier(imgName, "drawable", getContext().getPackageName());
        String imgName2 = eList.get(currentIndex).getExImg() + "_1";
        int resource2 = getContext().getResources().getIdentifier(imgName2, "drawable", getContext().getPackageName());
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.addFrame(getContext().getResources().getDrawable(resource), 1500);
        animationDrawable.addFrame(getContext().getResources().getDrawable(resource2), 1500);
        animationDrawable.setOneShot(false);
        exerciseDayImage.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
    }

    /**
     * Shows the exercise at currentIndex: the frame animation, the counter header, then the image
     * and info fields. The header adds 1 before concatenating, so currentIndex 2 of 8 exercises
     * gives "3/8  " followed by the steps header.
     */
    public void resetExercise() {
        animatedGifImageSet();

        exerciseName.setText(currentIndex + 1 + "/" + eList.size() + "  " + eList.get(currentIndex).getStepsHeader());


        setExerciseFields();
    }

    /**
     * Loads the sound setting and the selected day's exercises, then starts either the rest or the
     * exercise countdown. It must run after the views are found, because it writes to soundImage,
     * the panels and the timer views. When the exercise query returns null, no countdown starts.
     */
    public void getExercises() {

        eList.clear();
        int i;

        FitnessDatabase fitnessDatabase = new FitnessDatabase(getContext());
        List<HeightRecord> allData = fitnessDatabase.getSettings();
        if (allData != null) {
            for (HeightRecord tempObj : allData) {
                // With several settings rows the last one wins; settingsRowId keeps its id for later
                // sound updates.
                voiceSetting = tempObj.getVoice();
                settingsRowId = tempObj.getId();

            }
        }
            // With no settings row, voiceSetting keeps its previous static value.
            if (voiceSetting.equals("on")) {
                soundImage.setImageResource(R.drawable.sound_1);

            } else {
                soundImage.setImageResource(R.drawable.sound_off);

            }


        // Keeps only exercises whose day number equals DaysProgressFragment.selectedDay, in the
        // order the database returns them, and copies each into a new ExerciseItem.
        List<ExerciseItem> allData2 = fitnessDatabase.getExercises();
        if (allData2 != null) {
            for (ExerciseItem tempObj : allData2) {
                Integer id = tempObj.getId();
                String day = tempObj.getDayNo();
                String name = tempObj.getStepsHeader();
                String name1 = tempObj.getRDetail();
                String type = tempObj.getExImg();
                String attempted = tempObj.getStepsDetail();
                String completed = tempObj.getOneDayValue();
                String videoUrl = tempObj.getVideo();

                String time = tempObj.getRepeatDe();

                if (day.equals(DaysProgressFragment.selectedDay)) {
                    eList.add(new ExerciseItem(id, day, name, name1, type, attempted, completed,
                            videoUrl, time));
                }
            }
            // Continue with the first exercise that is not completed yet.
            for (i = 0; i < eList.size(); i++) {
                if (eList.get(i).getOneDayValue().equals("false")) {
                    currentIndex = i;
                    resetExercise();
                    break;
                }
            }
            // Goes straight into the exercise countdown only when the current exercise is not the
            // first and firstTime is false; otherwise the 10-second rest with the intro panel
            // comes first. If every exercise is already completed, currentIndex keeps its previous
            // value here.
            if (currentIndex != 0 && !firstTime) {
                first10Sec.setVisibility(View.GONE);
                gifRel.setVisibility(View.VISIBLE);
                startExerciseTimerByText(eList.get(currentIndex).getRepeatDe());
            } else {
                first10Sec.setVisibility(View.VISIBLE);
                gifRel.setVisibility(View.GONE);
                startRestTimer(10);
            }
        }
    }

    // Speaks the text only while the sound is switched on.
    private void speakText(String text) {
        if (voiceSetting.equals("on")) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Speaks the ready text, then the exercise name 1.5 s later. Because of QUEUE_FLUSH, the name
     * cuts off the first phrase if it is still being spoken.
     */
    public void playText() {
        speakText(ready10Text.getText().toString());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                speakText(exName10Text.getText().toString());
            }
        }, 1500);
    }


    /**
     * Fills both image views and the info panel from the exercise at currentIndex, using the
     * drawable named by getExImg, and resets the rest ring and its text to 0. The info button
     * calls it too, so opening the panel also clears the ring.
     */
    public void setExerciseFields() {

        String imgName = eList.get(currentIndex).getExImg();
        int resource = getContext().getResources().getIdentifier(imgName, "drawable", getContext().getPackageName());

        ImageLoader.with(getContext()).load(resource).into(wImage);
        ImageLoader.with(getContext()).load(resource).into(exercise10Image);
        infoDayExerciseText.setText(eList.get(currentIndex).getStepsHeader());
        infoDayText.setText(eList.get(currentIndex).getDayNo());
        detailText.setText(eList.get(currentIndex).getStepsDetail());

        exName10Text.setText(eList.get(currentIndex).getStepsHeader());

        progressBar.setProgress(0);
        ptext.setText("0");




    }

    /**
     * True from the first exercise tick until onFinish. Like timer, it stays true after a cancel,
     * so the restart paths can see it.
     */
    public static boolean exerciseTimerRunning = false;

    /**
     * Runs the exercise countdown for mtime milliseconds. Any running rest countdown is cancelled
     * first, so skipping or a rest onFinish never leaves both timers running. The name is
     * announced 3 s later only on a fresh start, not when the timer restarts after a pause.
     */
    public void startExerciseTimer(int mtime) {
        if (timer) {
            countDownTimer.cancel();
            timer = false;
        }

        progressBar.setProgress(0);

        if (!exerciseTimerRunning) {
            speakEName();
        }

        exerciseCountDownTimer = new CountDownTimer(mtime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                exerciseTimerRunning = true;
                // pb's max is the full length in seconds, so the progress equals the seconds
                // elapsed. For example, with max 30 and 27400 ms left: 27 seconds are left, the
                // progress is 3 and the text reads "27s".
                pb.setProgress((int) (pb.getMax() - millisUntilFinished / 1000));
                progressText.setText(millisUntilFinished / 1000 + "s");
                rTimer = (int) millisUntilFinished / 1000;
                if (rTimer < 4) {
                    speakText(String.valueOf(rTimer));
                }

            }

            @Override
            public void onFinish() {
                exerciseTimerRunning = false;
                progressText.setText("0s");
                pb.setProgress(pb.getMax());

                // More exercises remain, so the rest screen opens and is kept on the back stack.
                // Nothing is navigated while the fragment is detached.
                if (eList.size() != currentIndex + 1) {
                    if (getActivity() != null) {
                        Fragment categoryFragment = new ExerciseRestFragment();
                        FragmentTransaction transaction1 = getActivity()
                               .getSupportFragmentManager().beginTransaction();
                        transaction1.replace(R.id.fragmentview, categoryFragment, "Test Fragment");
                        transaction1.addToBackStack(null);
                        transaction1.commit();
                    }
                } else if (eList.size() == currentIndex + 1 && getActivity() != null) {

                    // Last exercise: the day is stored as done and FinishFragment opens. Every
                    // exercise of the day then has its one-day value set back to "false".
                    String Day_Name = DaysProgressFragment.selectedDay;
                    FitnessDatabase db = new FitnessDatabase(getContext());
                    db.setWorkoutDayValue(Day_Name, "true");

                    Fragment categoryFragment = new FinishFragment();
                    FragmentTransaction transaction1 = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction1.replace(R.id.fragmentview, categoryFragment, "Test Fragment");
                    transaction1.addToBackStack(null);
                    transaction1.commit();
                    for (int i = 0; i < eList.size(); i++) {
                        db.setOneDayValue(eList.get(i).getId(), "false");
                    }

                }

            }
        }.start();
    }

    /**
     * Speaks the exercise name 3 s after the call.
     */
    public void speakEName() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                speakText(exName10Text.getText().toString());
            }
        }, 3000);
    }

    /**
     * eTime must be a whole number of seconds in decimal text; otherwise Integer.parseInt throws
     * NumberFormatException. For example, "30" sets pb's max to 30 and runs the timer for 30000
     * ms.
     */
    public void startExerciseTimerByText(String eTime) {

        pb.setMax(Integer.parseInt(eTime));
        startExerciseTimer(Integer.parseInt(eTime) * 1000);
    }

    /**
     * Red ring on a white background for the rest countdown.
     */
    protected void setColorProgressBar() {
        progressBar.setProgressColor(Color.parseColor("#F84D4D"));
        progressBar.setProgressBackgroundColor(Color.parseColor("#FFFFFF"));
    }


    @Override
    public void onInit(int status) {
        // The language is set only when the engine starts successfully.
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.US);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day_detail, container, false);
        MyApplication.getInstance().trackScreenView("Day Details Fragment Activity");

        // The fragment itself is the init listener, so onInit runs once the speech engine is
        // ready.
        textToSpeech = new TextToSpeech(getContext(), DayDetailFragment.this);
        mp = MediaPlayer.create(getContext(), R.raw.td_tick);

        backRel = view.findViewById(R.id.back_rel);

        viewPager = view.findViewById(R.id.vp_w_day);

        exerciseName = view.findViewById(R.id.ex_name_txt);


        gifRel = view.findViewById(R.id.gif_rel);

        soundImage = view.findViewById(R.id.sound_img);
        infoImage = view.findViewById(R.id.info_img);
        videoImage = view.findViewById(R.id.video_img);
        exerciseDayImage = view.findViewById(R.id.ex_day_img);
        detailText = view.findViewById(R.id.detail_txt);
        stepsName = view.findViewById(R.id.steps_txt);

        infoRel = view.findViewById(R.id.info_rel);
        infoCloseRel = view.findViewById(R.id.info_close_rel);

        infoDayExerciseText = view.findViewById(R.id.info_day_ex_txt);
        infoDayText = view.findViewById(R.id.info_day_txt);
        progressText = view.findViewById(R.id.progress_txt);

        wImage = view.findViewById(R.id.w_img);

        infoBackRel = view.findViewById(R.id.info_back_rel);

        pb = view.findViewById(R.id.pb_range);
        first10Sec = view.findViewById(R.id.first_10_rel);

        ready10Text = view.findViewById(R.id.ready_to_go_10_txt);
        exName10Text = view.findViewById(R.id.ex_name_10_txt);
        ptext = view.findViewById(R.id.timer_10_txt);
        skipText = view.findViewById(R.id.skip_10_txt);

        exercise10Image = view.findViewById(R.id.ex_10_img);

        progressBar = view.findViewById(R.id.sec_10_pb);

        Typeface boldFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/REGULAR-BOLD.TTF");
        ready10Text.setTypeface(boldFont);
        exName10Text.setTypeface(boldFont);

        ptext.setTypeface(boldFont);

        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/REGULARI-SEMIBOLD.TTF");
        infoDayText.setTypeface(font);


        Typeface regularFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Font-REGULAR.TTF");

        exerciseName.setTypeface(regularFont);
        detailText.setTypeface(regularFont);

        stepsName.setTypeface(font);

        infoDayExerciseText.setTypeface(font);
        progressText.setTypeface(font);

        skipText.setTypeface(font);


        // getExercises runs only after every view is looked up, because it writes to soundImage,
        // the panels and the timer views.
        getExercises();

        setColorProgressBar();

        soundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FitnessDatabase fitnessDatabase = new FitnessDatabase(getContext());
                // Flips the stored sound setting for row settingsRowId and the in-memory copy together.
                if (voiceSetting.equals("on")) {
                    fitnessDatabase.setVoice(settingsRowId, "off");
                    voiceSetting = "off";
                    soundImage.setImageResource(R.drawable.sound_off);
                } else {
                    fitnessDatabase.setVoice(settingsRowId, "on");
                    voiceSetting = "on";
                    soundImage.setImageResource(R.drawable.sound_1);

                }

            }
        });
        infoBackRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the panel like the OK button, resuming whichever timer was running.
                infoCloseRel.performClick();
            }
        });

        infoCloseRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whichever timer was running resumes, from the seconds saved on its last tick.
                hideInfoLayout();
                if (timer) {
                    startRestTimer(pTimer);
                }
                if (exerciseTimerRunning) {
                    startExerciseTimer(rTimer * 1000);
                }
            }
        });

        backRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               getActivity().onBackPressed();
            }
        });
        videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the tick sound and both timers before leaving for the video; pausedForVideo
                // lets onResume restart them.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                pausedForVideo = true;

                ptext.setText("0");


                if (timer) {
                    countDownTimer.cancel();
                }
                if (exerciseTimerRunning) {
                    exerciseCountDownTimer.cancel();
                }


                progressBar.setProgress(0);
                watchYoutubeVideo(getContext(), eList.get(currentIndex).getVideo());
            }
        });

        infoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info panel pauses both timers; closing it through infoCloseRel
                // resumes whichever was running.
                if (timer) {
                    countDownTimer.cancel();
                }
                if (exerciseTimerRunning) {
                    exerciseCountDownTimer.cancel();
                }
                setExerciseFields();
                infoRel.setVisibility(View.VISIBLE);
                showInfoLayout();
            }
        });

        // Skip ends the rest early; startExerciseTimer cancels the rest countdown because timer is
        // still true.
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                first10Sec.setVisibility(View.GONE);
                gifRel.setVisibility(View.VISIBLE);
                startExerciseTimerByText(eList.get(currentIndex).getRepeatDe());
            }
        });

        // Replays the tick sound one second after each play ends while sound is on, so it loops
        // for as long as the setting stays "on" and the player is this view's.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(final MediaPlayer mp) {
                try {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (voiceSetting.equals("on") && mp == DayDetailFragment.mp) {
                                mp.start();
                            }
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        // Each view creates its own speech engine and tick player, so both go with it.
        textToSpeech.shutdown();
        mp.release();
        mp = null;
        super.onDestroyView();
    }

}
