/*
 * Builds the settings screen. It loads the stored weight unit, height unit and voice choice from
 * FitnessDatabase into radio buttons, then attaches listeners that write each new choice back
 * under settingId. The unit and voice panels are shown and hidden in place, while the reminder row
 * opens ReminderFragment through showFragmentWithProgress. That method uses the shared counters in
 * AdHelper to show a short progress dialog on every adLimit-th navigation when no ad is ready.
 * loadSettings must run before the radio listeners are attached, or restoring saved values would
 * write them back.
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
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.Iterator;
import java.util.List;

import ads.AdBannerHelper;
import app.data.FitnessDatabase;
import model.HeightRecord;
import women.workout.female.loseweight.Activities_Classes.Change_laguage_activity;
import women.workout.female.loseweight.Activities_Classes.MainActivity;
import women.workout.female.loseweight.Common_Classes.AdHelper;
import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.R;

public class SettingsFragment extends Fragment {

    TextView settingText;
    TextView generalSettingsText;
    TextView supportText;
    RelativeLayout backLayout;
    RelativeLayout unitsLayout;
    TextView unitText;
    TextView rateText;
    RelativeLayout feedbackLayout;
    TextView feedbackText;
    RelativeLayout soundLayout;
    TextView soundText;
    RelativeLayout shareLayout;
    TextView shareText;
    RelativeLayout privacyLayout;
    TextView privacyText;
    /**
     * Because these are static, they hold the panels of the most recently created view and are
     * replaced on each onCreateView.
     */
    public static RelativeLayout unitChangeLayout;
    public static RelativeLayout voiceChangeLayout;
    TextView weightUnitText;
    TextView heightUnitText;
    TextView unitOkText;
    RadioButton kgRadio;
    RadioButton lbsRadio;
    RadioButton cmRadio;
    RadioButton inchRadio;
    RadioGroup weightRadioGroup;
    RadioGroup heightRadioGroup;
    RelativeLayout reminderLayout;
    TextView reminderText;
    TextView okText;
    TextView voiceOkText;
    RadioGroup voiceRadioGroup;
    RadioButton onRadio;
    RadioButton offRadio;
    RelativeLayout changeLanguageLayout;
    /**
     * Created in onCreateView and used by every radio listener to store changes.
     */
    FitnessDatabase settingsDb;
    /**
     * The settings row that the listeners update. It stays 0 if loadSettings found no rows, and
     * with several rows it ends as the last row's id.
     */
    int settingId;
    /**
     * Kept between calls so that a later call can dismiss a dialog that is still showing.
     */
    androidx.appcompat.app.AlertDialog progressDialog;
    ToggleButton ovulationToggle;
    FrameLayout adPlaceholder;

    /**
     * Any weight unit other than "kg" checks lbs, and any height unit other than "cm" checks inch;
     * e.g. a stored "in" checks inchRadio. A null list leaves the buttons as they are, and with
     * several rows each one overwrites the previous checks.
     */
    public void loadSettings() {
         List setting = new FitnessDatabase( getContext() ).getSettings();
         if ( setting != null ) {
           Iterator settingIterator = setting.iterator();
           while ( settingIterator.hasNext() ) {
              HeightRecord heightSetting = ( HeightRecord )settingIterator.next();
              settingId = heightSetting.getId();
              String weightUnit = heightSetting.getWeightUnit();
              String heightUnit = heightSetting.getHeightUnit();
              String voice = heightSetting.getVoice();
              if ( weightUnit.equals( "kg" ) ) {
                 kgRadio.setChecked( true );
              }
              else {
                 lbsRadio.setChecked( true );
              }
              if ( heightUnit.equals( "cm" ) ) {
                 cmRadio.setChecked( true );
              }
              else {
                 inchRadio.setChecked( true );
              }
              if ( voice.equals( "on" ) ) {
                 onRadio.setChecked( true );
              }
              else {
                 offRadio.setChecked( true );
              }
           }
         }
    }

    /**
     * Only when adReady is false does adCounter advance on each call. On the call where it
     * equals adLimit it resets to 1, shows the dialog and opens the fragment even if close is
     * true. With adLimit 3 and the counter at 1, the counter goes 1→2, 2→3, then shows the dialog
     * and returns to 1.
     */
    public void showFragmentWithProgress(Context context, Fragment fragment, Boolean close, Intent activity) {
         if ( !AdHelper.adReady ) {
              // Once the counter reaches the limit, the progress dialog is shown and the counter restarts
              if ( AdHelper.adCounter == AdHelper.adLimit ) {
                 AdHelper.adCounter = 1;
                 // The dialog content is inflated from progressdialog with no parent view.
                 androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder( context );
                 LayoutInflater layoutInflater = ( LayoutInflater )context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                 View dialogView = layoutInflater.inflate( R.layout.progressdialog, null );
                 builder.setView( dialogView );
                 progressDialog = builder.create();
                 progressDialog.setCancelable( false );
                 progressDialog.setCanceledOnTouchOutside( false );
                 // The cast needs context to be an Activity, and the only caller here passes
                 // getActivity(). A finishing activity skips only the dialog; the transaction
                 // below still runs.
                 if ( !( ( Activity )context ).isFinishing()) {
                      try {
                         progressDialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
                         progressDialog.show();
                         // Dismissal is posted 2000 ms later on the dialog's decor view, so it
                         // runs on the UI thread. Any exception while showing is printed and
                         // ignored, so navigation still proceeds.
                         progressDialog.getWindow().getDecorView().postDelayed( progressDialog::dismiss, 2000 );
                      }
                      catch (Exception e) {
                         e.printStackTrace();
                      }
                 }
                 // The dialog is not cancelable. It stands for the interstitial and closes by
                 // itself after a short pause once shown.
                 FragmentTransaction ft2 = getActivity().getSupportFragmentManager().beginTransaction();
                 // The fragment replaces R.id.fragmentview under the tag "Test Fragment" and is
                 // pushed onto the back stack.
                 ft2.replace( R.id.fragmentview, fragment, "Test Fragment" );
                 ft2.addToBackStack( null );
                 ft2.commitAllowingStateLoss();
              }
              else {
                 // A dialog left over from an earlier limit call is closed before the counter
                 // advances.
                 if ( progressDialog != null && progressDialog.isShowing() ) {
                    progressDialog.dismiss();
                 }
                            
                 AdHelper.adCounter++;
                 // When close is true, this branch only advances the counter and does not
                 // navigate.
                 if ( !close ) {
                    FragmentTransaction ft3 = getActivity().getSupportFragmentManager().beginTransaction();
                    ft3.replace( R.id.fragmentview, fragment, "Test Fragment" );
                    ft3.addToBackStack( null );
                    ft3.commitAllowingStateLoss();
                 }
              }
         }
         else {
            // With an ad ready, the counter is left unchanged; only a lingering dialog is closed
            // before navigating.
            if ( progressDialog != null && progressDialog.isShowing() ) {
               progressDialog.dismiss();
            }
            if ( !close ) {
               FragmentTransaction ft1 = getActivity().getSupportFragmentManager().beginTransaction();
               ft1.replace( R.id.fragmentview, fragment, "Test Fragment" );
               ft1.addToBackStack( null );
               ft1.commitAllowingStateLoss();
            }
         }
    }

    @Override
    public void onResume() {
       MainActivity.pageName = "setting";
       super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // This one instance is kept in a field for the listeners below.
        settingsDb = new FitnessDatabase( getContext() );
        // The banner goes into the ll_ad_search container of this view.
        AdBannerHelper.loadBanner( getActivity(),(LinearLayout) rootView.findViewById( R.id.ll_ad_search ));
        MyApplication.getInstance().trackScreenView( "Setting Fragment Activity" );
        adPlaceholder = (FrameLayout) rootView.findViewById(R.id.fl_adplaceholder);
        backLayout = (RelativeLayout) rootView.findViewById(R.id.back_rel);
        settingText = (TextView) rootView.findViewById(R.id.setting_txt);
        generalSettingsText = (TextView) rootView.findViewById(R.id.general_set_txt);
        supportText = (TextView) rootView.findViewById(R.id.sup_set_txt);
        soundLayout = (RelativeLayout) rootView.findViewById(R.id.sound_rel);
        reminderLayout = (RelativeLayout) rootView.findViewById(R.id.reminder_rel);
        unitsLayout = (RelativeLayout) rootView.findViewById(R.id.units_rel);
        changeLanguageLayout = (RelativeLayout) rootView.findViewById(R.id.changelang);
        shareLayout = (RelativeLayout) rootView.findViewById(R.id.share_rel);
        feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.feedback_rel);
        privacyLayout = (RelativeLayout) rootView.findViewById(R.id.privacy_rel);
        soundText = (TextView) rootView.findViewById(R.id.sound_txt);
        reminderText = (TextView) rootView.findViewById(R.id.reminder_txt);
        unitText = (TextView) rootView.findViewById(R.id.unit_txt);
        rateText = (TextView) rootView.findViewById(R.id.rate_txt);
        shareText = (TextView) rootView.findViewById(R.id.share_txt);
        feedbackText = (TextView) rootView.findViewById(R.id.feedback_txt);
        privacyText = (TextView) rootView.findViewById(R.id.privacy_txt);
        unitChangeLayout = (RelativeLayout) rootView.findViewById(R.id.unit_change_rel);
        weightUnitText = (TextView) rootView.findViewById(R.id.weight_unit_txt);
        heightUnitText = (TextView) rootView.findViewById(R.id.height_unit_txt);
        unitOkText = (TextView) rootView.findViewById(R.id.ok_txt);
        kgRadio = (RadioButton) rootView.findViewById(R.id.radiobtn_kg);
        lbsRadio = (RadioButton) rootView.findViewById(R.id.radiobtn_lbs);
        cmRadio = (RadioButton) rootView.findViewById(R.id.radiobtn_cm);
        inchRadio = (RadioButton) rootView.findViewById(R.id.radiobtn_in);
        weightRadioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup_weight);
        heightRadioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup_height);
        voiceChangeLayout = (RelativeLayout) rootView.findViewById(R.id.voice_change_rel);
        okText = (TextView) rootView.findViewById(R.id.ok_txt);
        voiceOkText = (TextView) rootView.findViewById(R.id.ok_voice_txt);
        voiceRadioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup_voice);
        onRadio = (RadioButton) rootView.findViewById(R.id.radiobtn_on);
        offRadio = (RadioButton) rootView.findViewById(R.id.radiobtn_off);
        // The semibold font goes on headings and unit choices, and the regular font on the row
        // labels.
        Typeface setFontType = Typeface.createFromAsset( getContext().getAssets(), "fonts/REGULARI-SEMIBOLD.TTF");
        settingText.setTypeface( setFontType );
        weightUnitText.setTypeface( setFontType );
        heightUnitText.setTypeface( setFontType );
        kgRadio.setTypeface( setFontType );
        lbsRadio.setTypeface( setFontType );
        inchRadio.setTypeface( setFontType );
        unitOkText.setTypeface( setFontType );
        Typeface mbdGeneralText = Typeface.createFromAsset( getContext().getAssets(), "fonts/Font-REGULAR.TTF");
        generalSettingsText.setTypeface( mbdGeneralText );
        supportText.setTypeface( mbdGeneralText );
        soundText.setTypeface( mbdGeneralText );
        reminderText.setTypeface( mbdGeneralText );
        unitText.setTypeface( mbdGeneralText );
        rateText.setTypeface( mbdGeneralText );
        shareText.setTypeface( mbdGeneralText );
        feedbackText.setTypeface( mbdGeneralText );
        privacyText.setTypeface( mbdGeneralText );
        // No listener is attached yet, so restoring the saved checks here triggers no database
        // writes.
        loadSettings();
        changeLanguageLayout.setOnClickListener( new View.OnClickListener() {
             public void onClick(View v) {
              // Starts the language screen as a new activity on top, leaving this fragment in
              // place.
              Intent changeLanguageIntent = new Intent( getActivity(), Change_laguage_activity.class );
              startActivity( changeLanguageIntent );
             }             
        } );
        soundLayout.setOnClickListener( new View.OnClickListener() {
             public void onClick(View v) {
             voiceChangeLayout.setVisibility( View.VISIBLE );
             }             
        } );
        voiceOkText.setOnClickListener( new View.OnClickListener() {
             public void onClick(View v) {
             voiceChangeLayout.setVisibility( View.GONE );
             }             
        } );
        // Fires on every change in the group and writes "on" or "off" for settingId; loadSettings
        // checks onRadio only for exactly "on".
        voiceRadioGroup.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
             public void onCheckedChanged(RadioGroup radioGrp, int v) {
             if ( onRadio.isChecked() ) {
                  settingsDb.setVoice( settingId, "on" );
             }
             else {
                  settingsDb.setVoice( settingId, "off" );
             }
             }             
        } );
        rateText.setOnClickListener( new View.OnClickListener() {
             public void onClick(View v) {
               Intent changeLanguageIntent = new Intent( getActivity(), Change_laguage_activity.class );
               startActivity( changeLanguageIntent );
             }             
        } );
        ovulationToggle = (ToggleButton) rootView.findViewById(R.id.tb_ovulation);
        ovulationToggle.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
             public void onCheckedChanged(CompoundButton arg0, boolean selected) {
             // The toggle has no action
             }             
        } );
        reminderLayout.setOnClickListener( new View.OnClickListener() {
             public void onClick(View v) {
               // getActivity() satisfies the Activity cast in showFragmentWithProgress, and with
               // close false the reminder screen opens on every branch.
               showFragmentWithProgress( getActivity(), new ReminderFragment(), false, null );
             }             
        } );
        backLayout.setOnClickListener( new View.OnClickListener() {
             public void onClick(View v) {
             getActivity().onBackPressed();
             }             
        } );
        unitsLayout.setOnClickListener( new View.OnClickListener() {
             public void onClick(View v) {
             // The units panel stays visible until unitOkText hides it.
             unitChangeLayout.setVisibility( View.VISIBLE );
             }             
        } );
        // Stores "kg" or "lbs"; since loadSettings tests only for "kg", a stored "lbs" restores to
        // lbsRadio.
        weightRadioGroup.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
             public void onCheckedChanged(RadioGroup radioGrp, int v) {
             if ( kgRadio.isChecked() ) {
                  settingsDb.setWeightUnit( settingId, "kg" );
             }
             else {
                  settingsDb.setWeightUnit( settingId, "lbs" );
             }
             }             
        } );
        // Stores "cm" or "in", which loadSettings maps back to cmRadio or inchRadio.
        heightRadioGroup.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
             public void onCheckedChanged(RadioGroup radioGrp, int v) {
             if ( cmRadio.isChecked() ) {
                  settingsDb.setHeightUnit( settingId, "cm" );
             }
             else {
                  settingsDb.setHeightUnit( settingId, "in" );
             }
             }             
        } );
        unitOkText.setOnClickListener( new View.OnClickListener() {
             public void onClick(View v) {
             // Hiding the panel saves nothing, because each radio change was written when it
             // happened.
             unitChangeLayout.setVisibility( View.GONE );
             }             
        } );
        return rootView;
    }
}
