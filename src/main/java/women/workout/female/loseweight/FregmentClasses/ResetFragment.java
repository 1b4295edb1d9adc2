/*
 * Shows the reset-plan screen. It inflates fragment_reset, logs a screen view through
 * MyApplication, and sets the heading in the semibold asset font and the two rest labels in the
 * regular one. Either the back layout or the finish image closes the host activity. It reads and
 * writes no data.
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

import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.R;

public class ResetFragment extends Fragment {

    ImageView finishImage;
    RelativeLayout backLayout;
    TextView workoutText;
    TextView restOneText;
    TextView restTwoText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reset, container, false);
        // Logged on every onCreateView call, not once per fragment instance.
        MyApplication.getInstance().trackScreenView( "Reset Plan Fragment Activity" );
        finishImage = (ImageView) rootView.findViewById(R.id.finish_rel);
        backLayout = (RelativeLayout) rootView.findViewById(R.id.back_rel);
        workoutText = (TextView) rootView.findViewById(R.id.workout_txt);
        restOneText = (TextView) rootView.findViewById(R.id.rest_1_txt);
        restTwoText = (TextView) rootView.findViewById(R.id.rest_2_txt);
        // Both typefaces are built from asset files each time the view is created, so these paths
        // must match files under assets/fonts.
        Typeface typePlan = Typeface.createFromAsset( getContext().getAssets(), "fonts/REGULARI-SEMIBOLD.TTF");
        workoutText.setTypeface( typePlan );
        Typeface mbdExTxt = Typeface.createFromAsset( getContext().getAssets(), "fonts/Font-REGULAR.TTF");
        restOneText.setTypeface( mbdExTxt );
        restTwoText.setTypeface( mbdExTxt );
        // The back layout and the finish image both call getActivity().finish(), so they behave the same.
        backLayout.setOnClickListener( new View.OnClickListener() {
             public void onClick(View v) {
             getActivity().finish();
             }             
        } );
        finishImage.setOnClickListener( new View.OnClickListener() {
             public void onClick(View v) {
             getActivity().finish();
             }             
        } );
        return rootView;
    }
}
