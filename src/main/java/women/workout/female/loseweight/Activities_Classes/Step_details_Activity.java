/*
 * Shows a fixed list of ten exercises in a swipeable pager, starting at the page the caller chose.
 * Each exercise has an image, a name and a help text from resources. The caller must pass the
 * extras "pos", for the first page, and "name", for the heading. onCreate finds the views, sets
 * the fonts and loads a banner. Then populateWorkoutItems fills the list and hands it to
 * setupViewPager, which sets the adapter and a transformer that fades and shrinks pages.
 */
package women.workout.female.loseweight.Activities_Classes;

import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import adapter.ExercisePagerAdapter;

import model.ExerciseItem2;

import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.R;

import ads.AdBannerHelper;

public class Step_details_Activity extends AppCompatActivity {
    ExercisePagerAdapter pagerAdapter;
    RelativeLayout startRel, backRel;
    TextView resetText, dayNoText, descriptionText, heightTypeText, heightText;
    ViewPager viewPager;
    ArrayList<ExerciseItem2> workoutItems = new ArrayList<>();

    /**
     * The list is cleared first, so a second call rebuilds the same ten items instead of adding
     * more. viewPager must already be found, because this method ends by calling setupViewPager.
     */
    public void populateWorkoutItems() {

        workoutItems.clear();
        workoutItems.add(new ExerciseItem2(R.drawable.spot_jumping, getString(R.string.w_d_1), getString(R.string.w_d_h_1)));

        workoutItems.add(new ExerciseItem2(R.drawable.frog_jumping, getString(R.string.w_d_2), getString(R.string.w_d_h_2)));

        workoutItems.add(new ExerciseItem2(R.drawable.rope_jumping, getString(R.string.w_d_3), getString(R.string.w_d_h_3)));

        workoutItems.add(new ExerciseItem2(R.drawable.hanging_exercise, getString(R.string.w_d_4), getString(R.string.w_d_h_4)));

        workoutItems.add(new ExerciseItem2(R.drawable.seated_toe_touch, getString(R.string.w_d_5), getString(R.string.w_d_h_5)));

        workoutItems.add(new ExerciseItem2(R.drawable.cobra_stretch, getString(R.string.w_d_6), getString(R.string.w_d_h_6)));

        workoutItems.add(new ExerciseItem2(R.drawable.cat_and_cow_stretch, getString(R.string.w_d_7), getString(R.string.w_d_h_7)));

        workoutItems.add(new ExerciseItem2(R.drawable.table_top, getString(R.string.w_d_8), getString(R.string.w_d_h_8)));

        workoutItems.add(new ExerciseItem2(R.drawable.triangle_pose, getString(R.string.w_d_9), getString(R.string.w_d_h_9)));

        workoutItems.add(new ExerciseItem2(R.drawable.downward_facing_dog_pose, getString(R.string.w_d_10), getString(R.string.w_d_h_10)));
        setupViewPager();

    }

    public void setupViewPager() {
        pagerAdapter = new ExercisePagerAdapter(this, workoutItems);
        viewPager.setAdapter(pagerAdapter);
        // getExtras() must not be null. pos becomes the start page, and a missing key gives 0, the
        // first exercise.
        viewPager.setCurrentItem(getIntent().getExtras().getInt("pos"));

        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;
        // The scale peaks at this position instead of at 0. On a screen 1080 px wide it is 100 /
        // 880, about 0.114.
        final float scaleOffset = 100.0F / (float) (width - 200);

        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {

                // Width of the content area, not counting the pager's side padding.
                int pageWidth = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();


                // Alpha is |d - 1| + 0.5, where d is the distance of the page's left edge from the
                // scrolled content start, in page widths. d = 0 gives 1.5, d = 1 gives 0.5, and d
                // = 2 gives 1.5 again.
                page.setAlpha(Math.abs(Math.abs((float) (page.getLeft() - (viewPager.getScrollX() + viewPager.getPaddingLeft())) / pageWidth) - 1.0F) + 0.5F);


                float dist = Math.abs(position - scaleOffset);

                // Pages one position or more from the peak stay at 70% height. Nearer pages scale
                // linearly: a dist of 0.5 gives 1 - 0.15 = 0.85.
                if (dist >= 1) {
                    page.setScaleY(0.7f);
                } else {
                    page.setScaleY(1 - 0.3f * dist);
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.step_details_activity);

        FrameLayout adMobView = (FrameLayout) findViewById(R.id.adMobView);
        AdBannerHelper.loadBanner(this, adMobView);




        MyApplication.getInstance().trackScreenView("Step Details Activity");

        startRel = findViewById(R.id.start_rel);
        backRel = findViewById(R.id.back_rel);
        resetText = findViewById(R.id.reset_txt);
        dayNoText = findViewById(R.id.day_no_txt);
        // The heading shows the "name" extra as it was passed.
        dayNoText.setText(getIntent().getExtras().getString("name"));
        descriptionText = findViewById(R.id.decsaription_txt);
        heightTypeText = findViewById(R.id.height_type_txt);
        heightText = findViewById(R.id.height_txt);
        TextView txt_detail_d = findViewById(R.id.detail_txt);
        TextView txt_stop_jump = findViewById(R.id.stop_jump_txt);
        TextView txt_steps = findViewById(R.id.steps_txt);
        TextView txtStepLeft = findViewById(R.id.step_left_txt);
        viewPager = findViewById(R.id.vp_w_instra);


        // Both fonts are read from the assets folder each time the screen is created.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/REGULARI-SEMIBOLD.TTF");
        txt_stop_jump.setTypeface(face);
        txtStepLeft.setTypeface(face);
        Typeface face1 = Typeface.createFromAsset(getAssets(), "fonts/Font-REGULAR.TTF");
        txt_steps.setTypeface(face1);
        txt_detail_d.setTypeface(face1);

        backRel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The back row acts like the system back key.
                onBackPressed();
            }
        });

        populateWorkoutItems();

    }
}
