/*
 * Shows the workout-complete screen with the finished day number and offers ways to leave or share
 * it. onCreateView loads a banner ad, binds the views and calls showCompletionText, which maps
 * DaysProgressFragment.selectedDay to a number string for the message. The back and download
 * buttons both finish the host activity, and the finish button swaps in Home_Fragment. The share
 * button saves a JPEG snapshot of the result area to external storage, asks the media scanner to
 * index it and opens a share chooser. onResume records "finish" in Workout_activity.currentScreen.
 */
package women.workout.female.loseweight.FregmentClasses;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import ads.AdBannerHelper;
import women.workout.female.loseweight.Activities_Classes.Workout_activity;
import women.workout.female.loseweight.Common_Classes.AdHelper;
import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.R;

public class FinishFragment extends androidx.fragment.app.Fragment {

    RelativeLayout backLayout, captureLayout, buttonsLayout, finishButton;
    ImageView shareImage, shareDownloadImage, downloadImage;
    TextView dayNoText, messageText;

    /**
     * Compares selectedDay against h_day1 to h_day30 in turn and takes the matching no_ string; if
     * none match, number stays no_1. selectedDay must be non-null, since equals is called on it.
     */
    public void showCompletionText() {
        String number;
        number = getString(R.string.no_1);
        String day = DaysProgressFragment.selectedDay;
        if (day.equals(getString(R.string.h_day1)))
            number = getString(R.string.no_1);
        else if (day.equals(getString(R.string.h_day2)))
            number = getString(R.string.no_2);
        else if (day.equals(getString(R.string.h_day3)))
            number = getString(R.string.no_3);
        else if (day.equals(getString(R.string.h_day4)))
            number = getString(R.string.no_4);
        else if (day.equals(getString(R.string.h_day5)))
            number = getString(R.string.no_5);
        else if (day.equals(getString(R.string.h_day6)))
            number = getString(R.string.no_6);
        else if (day.equals(getString(R.string.h_day7)))
            number = getString(R.string.no_7);
        else if (day.equals(getString(R.string.h_day8)))
            number = getString(R.string.no_8);
        else if (day.equals(getString(R.string.h_day9)))
            number = getString(R.string.no_9);
        else if (day.equals(getString(R.string.h_day10)))
            number = getString(R.string.no_10);
        else if (day.equals(getString(R.string.h_day11)))
            number = getString(R.string.no_11);
        else if (day.equals(getString(R.string.h_day12)))
            number = getString(R.string.no_12);
        else if (day.equals(getString(R.string.h_day13)))
            number = getString(R.string.no_13);
        else if (day.equals(getString(R.string.h_day14)))
            number = getString(R.string.no_14);
        else if (day.equals(getString(R.string.h_day15)))
            number = getString(R.string.no_15);
        else if (day.equals(getString(R.string.h_day16)))
            number = getString(R.string.no_16);
        else if (day.equals(getString(R.string.h_day17)))
            number = getString(R.string.no_17);
        else if (day.equals(getString(R.string.h_day18)))
            number = getString(R.string.no_18);
        else if (day.equals(getString(R.string.h_day19)))
            number = getString(R.string.no_19);
        else if (day.equals(getString(R.string.h_day20)))
            number = getString(R.string.no_20);
        else if (day.equals(getString(R.string.h_day21)))
            number = getString(R.string.no_21);
        else if (day.equals(getString(R.string.h_day22)))
            number = getString(R.string.no_22);
        else if (day.equals(getString(R.string.h_day23)))
            number = getString(R.string.no_23);
        else if (day.equals(getString(R.string.h_day24)))
            number = getString(R.string.no_24);
        else if (day.equals(getString(R.string.h_day25)))
            number = getString(R.string.no_25);
        else if (day.equals(getString(R.string.h_day26)))
            number = getString(R.string.no_26);
        else if (day.equals(getString(R.string.h_day27)))
            number = getString(R.string.no_27);
        else if (day.equals(getString(R.string.h_day28)))
            number = getString(R.string.no_28);
        else if (day.equals(getString(R.string.h_day29)))
            number = getString(R.string.no_29);
        else if (day.equals(getString(R.string.h_day30)))
            number = getString(R.string.no_30);


        // The text around the number is a fixed English literal, not a string resource.
        messageText.setText("Excellent work, You have Successfully Completed your " + number + " day workout plan using Daily Fitness app!");

    }

    @Override
    public void onResume() {
        Workout_activity.currentScreen = "finish";
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_finish, container, false);
        AdBannerHelper.loadBanner(getActivity(), (LinearLayout) view.findViewById(R.id.ll_ad_search));
        MyApplication.getInstance().trackScreenView("Finish Fragment Activity");


        finishButton = view.findViewById(R.id.finish_btn);
        backLayout = view.findViewById(R.id.back_rel);
        captureLayout = view.findViewById(R.id.finished_rel);
        buttonsLayout = view.findViewById(R.id.btn_rel);
        shareDownloadImage = view.findViewById(R.id.share_dwlad_img);
        messageText = view.findViewById(R.id.finished_txt);
        dayNoText = view.findViewById(R.id.day_no_txt);
        shareImage = view.findViewById(R.id.share_img);
        downloadImage = view.findViewById(R.id.download_img);

        Typeface boldItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/REGULARI-SEMIBOLD.TTF");
        dayNoText.setTypeface(boldItalic);

        Typeface regularItalic = Typeface.createFromAsset(getContext().getAssets(), "fonts/Font-REGULAR.TTF");
        messageText.setTypeface(regularItalic);

        // Runs after messageText is bound, since showCompletionText writes into it.
        showCompletionText();

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });


        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The transaction uses replace without addToBackStack, so pressing back from
                // Home_Fragment does not pop it to return here.
                Home_Fragment fragment = new Home_Fragment();
                androidx.fragment.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragmentview, fragment, "Test Fragment");
                ft.commit();


            }
        });

        downloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as the back button: the host activity finishes.
                getActivity().finish();
            }
        });


        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hide the buttons while the screenshot is taken
                buttonsLayout.setVisibility(View.GONE);
                // The cache must be enabled for getDrawingCache to return the drawing.
                // createBitmap copies it, so the bitmap stays usable after the cache is turned
                // off.
                captureLayout.setDrawingCacheEnabled(true);
                Bitmap b = Bitmap.createBitmap(captureLayout.getDrawingCache());
                captureLayout.setDrawingCacheEnabled(false);

                // Folder named after the app under the external storage root. mkdirs returns false
                // when the folder already exists, and that result is not checked.
                File newdir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name));
                newdir.mkdirs();
                // Named by the current time in milliseconds, so repeated shares write separate
                // files.
                File file = new File(newdir, String.format("%d.jpg", System.currentTimeMillis()));
                FileOutputStream outStream = null;
                try {
                    outStream = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // Without a file there is nothing to share; the buttons come back.
                    buttonsLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Quality 100 is the highest JPEG setting.
                b.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                // flush and close sit in separate try blocks, so close is still tried when flush
                // fails.
                try {
                    outStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The buttons come back once the file is written, before the share chooser opens.
                buttonsLayout.setVisibility(View.VISIBLE);

                Uri uri = Uri.fromFile(file);
                // Asks the media scanner to index the new file so gallery apps can list it.
                Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanFileIntent.setData(uri);
                getContext().sendBroadcast(scanFileIntent);

                Intent share = new Intent(Intent.ACTION_SEND);
                // setType clears the data set on the line above, so the image reaches the target
                // app through EXTRA_STREAM.
                share.setData(uri);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Use this for sharing"));


            }
        });


        return view;
    }
}
