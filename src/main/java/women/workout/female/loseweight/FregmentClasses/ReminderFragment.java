/*
 * Lets the user add daily reminder times. A time picker feeds the shared time string, and the OK
 * button schedules an alarm from it, stores a reminder row in FitnessDatabase and reloads the
 * list. Day flags are held as "true"/"false" strings in fields that saveReminder fills just before
 * the insert. loadReminders rebuilds reminderList from the database and gives it a new
 * ReminderAdapter, so it must run only after onCreateView has set timeList.
 */
package women.workout.female.loseweight.FregmentClasses;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import adapter.ReminderAdapter;
import app.data.FitnessDatabase;
import model.Reminder;
import women.workout.female.loseweight.Activities_Classes.MainActivity;
import women.workout.female.loseweight.Common_Classes.AdHelper;
import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.Notification_Classes.AlarmReceiver;
import women.workout.female.loseweight.R;

public class ReminderFragment extends Fragment {

    RelativeLayout weekDayLayout;
    ImageView addImageView;
    RelativeLayout backLayout;
    Button cancelButton;
    Button cancelWeekButton;
    CheckBox sundayCheck;
    CheckBox mondayCheck;
    CheckBox tuesdayCheck;
    CheckBox wednesdayCheck;
    CheckBox thursdayCheck;
    CheckBox fridayCheck;
    CheckBox saturdayCheck;
    TextView headerText;
    Button okButton;
    Button okWeekButton;
    TextView repeatText;
    RecyclerView timeList;
    RelativeLayout startTimerLayout;
    TimePicker reminderPicker;
    /**
     * Each day flag starts as "false" and is passed as a string, not a boolean, to the Reminder
     * constructor.
     */
    String fridayFlag = "false";
    String mondayFlag = "false";
    /**
     * The adapter is given this same list object; it is cleared and refilled in place rather than
     * replaced.
     */
    ArrayList<Reminder> reminderList = new ArrayList();
    String saturdayFlag = "false";
    String sundayFlag = "false";
    String wednesdayFlag = "false";
    /**
     * Holds "HH:mm" from onCreateView until the picker changes it to the unpadded "H:m" form; an
     * empty string skips saving in the OK handler.
     */
    String time = "";
    String tuesdayFlag = "false";
    String thursdayFlag = "false";

    /**
     * Inserts a row with state "on" through the constructor that takes no id, then reloads so the
     * new row shows up in the list.
     */
    public void saveReminder() {
         updateDayFlags();
         // Resets the flags read from the checkboxes so that only today is marked
         setTodayFlag();

         new FitnessDatabase(getContext()).insertReminder( new Reminder( time, "on", sundayFlag, mondayFlag, tuesdayFlag, wednesdayFlag, thursdayFlag, fridayFlag, saturdayFlag ) );
         loadReminders();
    }

    /**
     * Every box maps to "true" or "false", so an unchecked box clears a flag left over from an
     * earlier call.
     */
    public void updateDayFlags() {
         if ( sundayCheck.isChecked() ) {
            sundayFlag = "true";
         }
         else {
            sundayFlag = "false";
         }
         if ( mondayCheck.isChecked() ) {
            mondayFlag = "true";
         }
         else {
            mondayFlag = "false";
         }
         if ( tuesdayCheck.isChecked() ) {
            tuesdayFlag = "true";
         }
         else {
            tuesdayFlag = "false";
         }
         if ( wednesdayCheck.isChecked() ) {
            wednesdayFlag = "true";
         }
         else {
            wednesdayFlag = "false";
         }
         if ( thursdayCheck.isChecked() ) {
            thursdayFlag = "true";
         }
         else {
            thursdayFlag = "false";
         }
         if ( fridayCheck.isChecked() ) {
            fridayFlag = "true";
         }
         else {
            fridayFlag = "false";
         }
         if ( saturdayCheck.isChecked() ) {
            saturdayFlag = "true";
         }
         else {
            saturdayFlag = "false";
         }
    }

    /**
     * Clearing first keeps repeated calls from duplicating rows, and a null result from
     * getReminders leaves the list empty. Each row is copied into a new Reminder with all ten
     * values, id included. A fresh adapter is set each time instead of notifying the old one.
     */
    public void loadReminders() {
         reminderList.clear();
         List databaseItems = new FitnessDatabase(getContext()).getReminders();
         if ( databaseItems != null ) {
           Iterator databaseItemsIterator = databaseItems.iterator();
           while ( databaseItemsIterator.hasNext() ) {
              Reminder reminder = ( Reminder )databaseItemsIterator.next();
              reminderList.add( new Reminder( reminder.getId(), reminder.getTime(), reminder.getOnOff(), reminder.getSunValue(), reminder.getMonValue(), reminder.getTueValue(), reminder.getWedValue(), reminder.getThuValue(), reminder.getFriValue(), reminder.getSatValue() ) );
           }
         }
        timeList.setAdapter( new ReminderAdapter( reminderList, ReminderFragment.this ) );
    }

    /**
     * All seven flags are cleared, then only the one matching today's weekday name is set.
     * Locale.ENGLISH keeps the "EEEE" output equal to the compared names on any device language;
     * for example, on a Wednesday it yields "Wednesday", so only wednesdayFlag becomes "true".
     */
    public void setTodayFlag() {
         sundayFlag = "false";
         mondayFlag = "false";
         tuesdayFlag = "false";
         wednesdayFlag = "false";
         thursdayFlag = "false";
         fridayFlag = "false";
         saturdayFlag = "false";
        String dayName = new SimpleDateFormat( "EEEE", Locale.ENGLISH ).format( Long.valueOf( System.currentTimeMillis() ) );
        if ( dayName.equals( "Sunday" ) ) {
           sundayFlag = "true";
        }
        else {
           if ( dayName.equals( "Monday" ) ) {
              mondayFlag = "true";
           }
           else {
              if ( dayName.equals( "Tuesday" ) ) {
                 tuesdayFlag = "true";
              }
              else {
                 if ( dayName.equals( "Wednesday" ) ) {
                    wednesdayFlag = "true";
                 }
                 else {
                    if ( dayName.equals( "Thursday" ) ) {
                       thursdayFlag = "true";
                    }
                    else {
                       if ( dayName.equals( "Friday" ) ) {
                          fridayFlag = "true";
                       }
                       else {
                          if ( dayName.equals( "Saturday" ) ) {
                             saturdayFlag = "true";
                          }
                       }
                    }
                 }
              }
           }
        }
    }

    /**
     * Swaps the given fragment into R.id.fragmentview and pushes the change onto the back stack so
     * Back returns here. commitAllowingStateLoss lets the commit go through after the activity has
     * saved its state, but the change can then be lost if that state is restored.
     */
    public void openFragment(Context context, Fragment fragment, Boolean close, Intent activity) {
       FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
       ft.replace( R.id.fragmentview, fragment, "Test Fragment" );
       ft.addToBackStack( null );
       ft.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
       // MainActivity.pageName is a shared static. SettingsFragment writes "setting" the same way,
       // so it holds whichever of these ran onResume last.
       MainActivity.pageName = "reminder";
       super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reminder, container, false);
        MyApplication.getInstance().trackScreenView( "Notification Reminder Fragment Activity" );
        timeList = (RecyclerView) rootView.findViewById(R.id.rv_time);
        // The list scrolls vertically and is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager( getContext(), RecyclerView.VERTICAL, false );
        timeList.setLayoutManager( layoutManager );
        // This first adapter wraps the still-empty list; loadReminders below replaces it with one
        // over the filled list.
        timeList.setAdapter( new ReminderAdapter( reminderList, ReminderFragment.this ) );
        backLayout = (RelativeLayout) rootView.findViewById(R.id.back_rel);
        startTimerLayout = (RelativeLayout) rootView.findViewById(R.id.start_timer_rel);
        weekDayLayout = (RelativeLayout) rootView.findViewById(R.id.week_day);
        headerText = (TextView) rootView.findViewById(R.id.header_txt);
        repeatText = (TextView) rootView.findViewById(R.id.repeat_txt);
        reminderPicker = (TimePicker) rootView.findViewById(R.id.tp_reminder);
        addImageView = (ImageView) rootView.findViewById(R.id.add_img);
        cancelButton = (Button) rootView.findViewById(R.id.cancle_btn);
        okButton = (Button) rootView.findViewById(R.id.ok_btn);
        cancelWeekButton = (Button) rootView.findViewById(R.id.cancle_week_btn);
        okWeekButton = (Button) rootView.findViewById(R.id.ok_week_btn);
        sundayCheck = (CheckBox) rootView.findViewById(R.id.chk_sunday);
        mondayCheck = (CheckBox) rootView.findViewById(R.id.chk_monday);
        tuesdayCheck = (CheckBox) rootView.findViewById(R.id.chk_tuesday);
        wednesdayCheck = (CheckBox) rootView.findViewById(R.id.chk_wesday);
        thursdayCheck = (CheckBox) rootView.findViewById(R.id.chk_thurday);
        fridayCheck = (CheckBox) rootView.findViewById(R.id.chk_friday);
        saturdayCheck = (CheckBox) rootView.findViewById(R.id.chk_satday);
        Typeface mbdHeadingDate = Typeface.createFromAsset( getContext().getAssets(), "fonts/REGULARI-SEMIBOLD.TTF");
        headerText.setTypeface( mbdHeadingDate );
        repeatText.setTypeface( mbdHeadingDate );
        // The picker listener fires only on a change, so pressing OK without touching it uses the
        // clock time from view creation, e.g. "09:05".
        time = new SimpleDateFormat( "HH:mm" ).format( Calendar.getInstance().getTime() );
        Typeface setFontType = Typeface.createFromAsset( getContext().getAssets(), "fonts/Font-REGULAR.TTF");
        cancelButton.setTypeface( setFontType );
        okButton.setTypeface( setFontType );
        cancelWeekButton.setTypeface( setFontType );
        okWeekButton.setTypeface( setFontType );
        mondayCheck.setTypeface( setFontType );
        tuesdayCheck.setTypeface( setFontType );
        wednesdayCheck.setTypeface( setFontType );
        thursdayCheck.setTypeface( setFontType );
        fridayCheck.setTypeface( setFontType );
        saturdayCheck.setTypeface( setFontType );
        // This call comes after timeList and its layout manager exist, which loadReminders relies
        // on.
        loadReminders();
        addImageView.setOnClickListener( new View.OnClickListener() {
             public void onClick(View v) {
               startTimerLayout.setVisibility( View.VISIBLE );
             }
        } );
        cancelButton.setOnClickListener( new View.OnClickListener() {
             public void onClick(View v) {
             startTimerLayout.setVisibility( View.GONE );
             }             
        } );
        okButton.setOnClickListener( new View.OnClickListener() {
             public void onClick(View v) {
               startTimerLayout.setVisibility( View.GONE );
               // Both forms parse the same way: "09:05" and "9:5" each split into hour 9 and
               // minute 5. The alarm is scheduled before the row is saved.
               if ( time.toString().length() > 0 ) {
                    String[] splitTimeArray = time.split( ":" );
                    AdHelper.scheduleAlarm( MainActivity.context, AlarmReceiver.class, Integer.parseInt( splitTimeArray[ 0 ] ), Integer.parseInt( splitTimeArray[ 1 ] ) );
                    saveReminder();
               }
             }             
        } );
        // Both week-day buttons only hide the panel; the checkbox states are read later, in
        // saveReminder.
        okWeekButton.setOnClickListener( new View.OnClickListener() {
             public void onClick(View v) {
             weekDayLayout.setVisibility( View.GONE );
             }             
        } );
        cancelWeekButton.setOnClickListener( new View.OnClickListener() {
             public void onClick(View v) {
             weekDayLayout.setVisibility( View.GONE );
             }             
        } );
        backLayout.setOnClickListener( new View.OnClickListener() {
             public void onClick(View v) {
             // Hands Back to the host activity's own handling.
             getActivity().onBackPressed();
             }             
        } );
        reminderPicker.setOnTimeChangedListener( new TimePicker.OnTimeChangedListener() {
             public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
             // Minutes are not zero-padded, so 7:05 pm gives "19:5", which still splits and parses
             // to 19 and 5.
             time = String.valueOf( hourOfDay + ":" + minute );
             }             
        } );
        return rootView;
    }
}
