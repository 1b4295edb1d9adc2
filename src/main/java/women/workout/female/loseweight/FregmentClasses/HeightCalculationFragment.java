/*
 * Shows a profile form for height, weight, both parents' heights, gender and date of birth, fills
 * it from stored settings and writes the edits back. onCreateView binds the views and fonts, seeds
 * the picker date with today, then calls loadUserData. That record sets the unit strings, the
 * stored cm and kg numbers and the gender, which the click handlers later compare against and
 * save. The date picker reports back through onDateSet, which fills dobString. The calculate
 * button saves each field through FitnessDatabase, then replaces this screen with Home_Fragment on
 * the back stack.
 */
package women.workout.female.loseweight.FregmentClasses;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.List;

import app.data.FitnessDatabase;
import model.HeightRecord;
import women.workout.female.loseweight.Activities_Classes.MainActivity;
import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.R;

public class HeightCalculationFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    TextView dateText, dayNoText, dobDateText, yearText, weightText, kgText, heightCmText, heightText, fatherHeightText, fatherHeightCmText, motherHeightCmText, selectGenderText;
    RelativeLayout backRel, calRel;
    LinearLayout calculateLayout, selectDateLayout;
    EditText heightEt, weightEt, motherHeightEt, fatherHeightEt;
    /**
     * Units and gender come from loadUserData and decide both how values are shown and how they
     * are saved. Gender also changes on the image taps. dobString stays null until a date is
     * picked, so until then the save leaves the stored birth date alone.
     */
    String dobString, heightUnit, weightUnit, gender;
    ImageView femaleImg, maleImg, calcBtn;
    DatePickerDialog datePicker;
    /**
     * heightCm, fatherHeight and motherHeight hold stored centimetres and weightValue holds stored
     * kilograms. The save path recomputes the inch display from these to tell whether an inch
     * field was edited.
     */
    int userId, fatherHeight, motherHeight, heightCm, weightValue, year, month, day;

    @Override
    public void onResume() {
        // Records this screen's name in the shared static MainActivity.pageName each time the
        // fragment resumes.
        MainActivity.pageName="height_cal";
        super.onResume();
    }

    /**
     * Nothing happens when no view has focus.
     */
    private void hideKeyboard() {
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



    public void loadUserData() {
        // A new FitnessDatabase is opened on each call. A null list leaves every field, label and
        // gender image at its layout value.
        List<HeightRecord> list = new FitnessDatabase(getContext()).getSettings();
        if (list != null) {
            // Each record overwrites the same fields and views, so with several records the last
            // one wins, and its id is the one the later saves use.
            for (HeightRecord dataPointsRawData : list) {

                userId = dataPointsRawData.getId();
                String heightValue = dataPointsRawData.getHeight();
                // Integer.parseInt throws NumberFormatException on an empty or non-numeric stored
                // value, which propagates out of onCreateView. The same holds for weight and both
                // parent heights.
                heightCm = Integer.parseInt(heightValue);

                String weight = dataPointsRawData.getWeight();
                weightValue = Integer.parseInt(weight);

                String strTFHeight = dataPointsRawData.getFHeight();
                fatherHeight = Integer.parseInt(strTFHeight);

                String strTMHeight = dataPointsRawData.getMHeight();
                motherHeight = Integer.parseInt(strTMHeight);


                String dateOfBirth = dataPointsRawData.getBod();
                heightUnit = dataPointsRawData.getHeightUnit();
                weightUnit = dataPointsRawData.getWeightUnit();
                gender = dataPointsRawData.getGender();

                // The fields first get the raw cm and kg numbers. The unit checks below overwrite
                // them when the unit is inches or pounds.
                heightEt.setText(String.valueOf(heightCm));

                weightEt.setText(String.valueOf(weightValue));

                fatherHeightEt.setText(String.valueOf(fatherHeight));
                motherHeightEt.setText(String.valueOf(motherHeight));

                // An empty stored date keeps the layout's default text in dobDateText.
                if (!dateOfBirth.equals("")) {
                    dobDateText.setText(dateOfBirth);
                }

                // Any unit other than exactly "cm" is treated as inches, for all three height
                // fields together.
                if (heightUnit.equals("cm")) {
                    heightCmText.setText(getString(R.string.cm));
                    fatherHeightCmText.setText(getString(R.string.cm));
                    motherHeightCmText.setText(getString(R.string.cm));

                } else {
                    heightCmText.setText(getString(R.string.in));
                    fatherHeightCmText.setText(getString(R.string.in));
                    motherHeightCmText.setText(getString(R.string.in));

                    // stored heights are in cm; show them in inches
                    heightEt.setText(String.valueOf((int) (float) ((float) heightCm * 0.393701)));
                    // The cast to int truncates. For example, 170 cm × 0.393701 = 66.93 is shown
                    // as 66. The save path rebuilds this exact string to spot an untouched field.
                    fatherHeightEt.setText(String.valueOf((int) (float) ((float) fatherHeight * 0.393701)));
                    motherHeightEt.setText(String.valueOf((int) (float) ((float) motherHeight * 0.393701)));

                }

                // Any unit other than exactly "kg" is treated as pounds. The converted value keeps
                // its float decimals in the field.
                if (weightUnit.equals("kg")) {
                    kgText.setText(getString(R.string.kg));
                } else {
                    kgText.setText(getString(R.string.lbs));
                    weightEt.setText(String.valueOf((float) ((float) weightValue * 2.20462)));
                }
                // Runs once per record, so with no records the images keep their layout defaults.
                updateGenderImages();
            }
        }
    }

    public void updateGenderImages() {
        // gender must be non-null here, since equals on null throws NullPointerException. Any
        // value other than "female" selects the male image.
        if (gender.equals("female")) {
            femaleImg.setImageResource(R.drawable.enable_woman);
            maleImg.setImageResource(R.drawable.disable_man);
        } else {
            maleImg.setImageResource(R.drawable.enable_man);
            femaleImg.setImageResource(R.drawable.disable_woman);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated with attachToRoot false, because the fragment manager attaches the
        // returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_hight_cal, viewGroup, false);
        MyApplication.getInstance().trackScreenView("Height Calculation Fragment Activity");
        selectGenderText = (TextView) inflate.findViewById(R.id.select_geneder_txt);
        dateText = (TextView) inflate.findViewById(R.id.txtddmm);
        weightText = (TextView) inflate.findViewById(R.id.weight_txt);
        yearText = (TextView) inflate.findViewById(R.id.txtyear);
        calculateLayout = (LinearLayout) inflate.findViewById(R.id.llcalculate);
        selectDateLayout = (LinearLayout) inflate.findViewById(R.id.selectdate);
        kgText = (TextView) inflate.findViewById(R.id.kg_txt);
        heightText = (TextView) inflate.findViewById(R.id.height_txt);
        heightCmText = (TextView) inflate.findViewById(R.id.height_cm_txt);
        fatherHeightText = (TextView) inflate.findViewById(R.id.father_height_txt);
        fatherHeightCmText = (TextView) inflate.findViewById(R.id.f_height_txt);
        motherHeightCmText = (TextView) inflate.findViewById(R.id.m_height_cm_txt);
        backRel = (RelativeLayout) inflate.findViewById(R.id.back_rel);
        calRel = (RelativeLayout) inflate.findViewById(R.id.cal_rel);
        femaleImg = (ImageView) inflate.findViewById(R.id.female_img);
        maleImg = (ImageView) inflate.findViewById(R.id.male_img);
        calcBtn = (ImageView) inflate.findViewById(R.id.cal_btn);
        dayNoText = (TextView) inflate.findViewById(R.id.day_no_txt);
        dobDateText = (TextView) inflate.findViewById(R.id.dob_date_txt);

        heightEt = (EditText) inflate.findViewById(R.id.height_et);
        weightEt = (EditText) inflate.findViewById(R.id.weight_et);
        motherHeightEt = (EditText) inflate.findViewById(R.id.m_height_et);
        fatherHeightEt = (EditText) inflate.findViewById(R.id.f_height_et);


        // One regular font is shared by the labels, a semi-bold one is used for the day number,
        // and a bold one for the four input fields.
        Typeface createFromAsset = Typeface.createFromAsset(getContext().getAssets(), "fonts/Font-REGULAR.TTF");
        selectGenderText.setTypeface(createFromAsset);
        weightText.setTypeface(createFromAsset);
        kgText.setTypeface(createFromAsset);
        heightText.setTypeface(createFromAsset);
        heightCmText.setTypeface(createFromAsset);
        fatherHeightText.setTypeface(createFromAsset);
        fatherHeightCmText.setTypeface(createFromAsset);
        motherHeightCmText.setTypeface(createFromAsset);


        dayNoText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/REGULARI-SEMIBOLD.TTF"));

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/REGULAR-BOLD.TTF");
        heightEt.setTypeface(typeface);
        weightEt.setTypeface(typeface);
        motherHeightEt.setTypeface(typeface);
        fatherHeightEt.setTypeface(typeface);


        // Only the picker's starting date uses these three values. Nothing else in this class
        // reads them.
        Calendar instance = Calendar.getInstance();
        // MONTH is zero-based, matching onDateSet, which adds one for display.
        this.year = instance.get(Calendar.YEAR);
        this.month = instance.get(Calendar.MONTH);
        this.day = instance.get(Calendar.DAY_OF_MONTH);

        // Must run after every view is bound, because it writes into the edit texts, the unit
        // labels and the gender images.
        loadUserData();
        backRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // The picker opens at the year, month and day fields. onDateSet never updates them, so
        // each reopen starts from today's date, not from the last pick.
        selectDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // Passing this fragment as the listener routes the chosen date to onDateSet.
                datePicker = DatePickerDialog.newInstance(HeightCalculationFragment.this, year, month, day);
                datePicker.setThemeDark(false);
                datePicker.showYearPickerFirst(false);
                datePicker.setAccentColor(Color.parseColor("#009688"));
                datePicker.setTitle("Select Date From DatePickerDialog");
                datePicker.show(getFragmentManager(), "DatePickerDialog");
            }
        });
        calculateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each field is saved on its own, and an empty one is skipped so its stored value
                // stays. In cm mode the text is stored as typed, and kilograms are stored rounded to
                // whole numbers. An inch field still showing the loaded value is skipped too, so
                // the truncated inches never replace the stored cm. The converted paths throw
                // NumberFormatException on non-numeric input, and any field after that point is
                // not saved.
                FitnessDatabase fitnessDatabase = new FitnessDatabase(getContext());
                String heightValue = heightEt.getText().toString();
                if (!heightValue.isEmpty()) {
                    if (heightUnit.equals("cm")) {
                        fitnessDatabase.setHeight(userId, heightEt.getText().toString());

                    } else if (!heightValue.equals(String.valueOf((int) (float) ((float) heightCm * 0.393701)))) {
                        // entered in inches; store in cm
                        heightCm = Integer.valueOf(heightEt.getText().toString());
                        // For example, the field showed 66 for 170 cm. Typing 67 stores 67 × 2.54
                        // = 170.18, truncated to 170. Integer.valueOf throws on decimal input such
                        // as 66.5.
                        fitnessDatabase.setHeight(userId, String.valueOf((int) (float) ((float) heightCm * 2.54)));
                    }
                }

                String fatherHeightValue = fatherHeightEt.getText().toString();
                if (!fatherHeightValue.isEmpty()) {


                      if (heightUnit.equals("cm")) {
                          // In cm mode, text equal to the loaded value is stored again unchanged,
                          // because no comparison is made.
                          fitnessDatabase.setFHeight(userId, fatherHeightEt.getText().toString());

                      } else if (!fatherHeightValue.equals(String.valueOf((int) (float) ((float) fatherHeight * 0.393701)))) {
                          // Same comparison and inch-to-cm truncation as the user's height,
                          // checked against the stored father height.
                          fatherHeight = Integer.parseInt(fatherHeightEt.getText().toString());
                          fitnessDatabase.setFHeight(userId, String.valueOf((int) (float) ((float) fatherHeight * 2.54)));
                      }
                }


                String motherHeightValue = motherHeightEt.getText().toString();
                if (!motherHeightValue.isEmpty()) {

                    if (heightUnit.equals("cm")) {
                        fitnessDatabase.setMHeight(userId, motherHeightEt.getText().toString());
                    } else if (!motherHeightValue.equals(String.valueOf((int) (float) ((float) motherHeight * 0.393701)))) {
                        // Same conversion for the mother's height. For example, 63 in × 2.54 =
                        // 160.02, stored as 160.
                        motherHeight = Integer.parseInt(motherHeightEt.getText().toString());
                        fitnessDatabase.setMHeight(userId, String.valueOf((int) (float) ((float) motherHeight * 2.54)));
                    }
                }

                String weightInput = weightEt.getText().toString();
                if (!weightInput.isEmpty()) {
                    if(weightUnit.equals("kg"))
                    {
                        // Math.round on the parsed float, so 59.6 is stored as 60 and 59.4 as 59.
                        // parseFloat throws on non-numeric text.
                        fitnessDatabase.setWeight(userId, String.valueOf(Math.round(Float.parseFloat(weightInput))));
                    }
                    else
                    {
                        // entered in lbs (shown with decimals); store in kg
                        weightValue=(int) Float.parseFloat(weightEt.getText().toString());
                        // The decimals are kept and the result rounded. For example, 132.2772 lbs
                        // × 0.453592 = 59.99997, stored as 60 kg.
                        fitnessDatabase.setWeight(userId, String.valueOf(Math.round(Float.parseFloat(weightInput) * 0.453592)));
                    }
                }

                // gender is null only when no record loaded and no gender image was tapped. In
                // that case the stored gender is left unchanged.
                if (gender != null) {
                    fitnessDatabase.setGender(userId, gender);
                }
                if (dobString != null) {
                    fitnessDatabase.setBod(userId, dobString);
                }
                hideKeyboard();
                // Navigation happens only after the saves return normally. The back stack entry
                // lets back return to this form.
                Home_Fragment fragment = new Home_Fragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragmentview, fragment, "Test Fragment");
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        femaleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the in-memory selection and the images change here. The database is written
                // only by the calculate button.
                femaleImg.setImageResource(R.drawable.enable_woman);
                maleImg.setImageResource(R.drawable.disable_man);
                gender = "female";
            }
        });

         maleImg.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 maleImg.setImageResource(R.drawable.enable_man);
                 femaleImg.setImageResource(R.drawable.disable_woman);
                 gender = "male";
             }
         });
        // Same picker setup as selectDateLayout, so both views open an identical dialog with the
        // same tag.
        calRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                datePicker = DatePickerDialog.newInstance(HeightCalculationFragment.this, year, month, day);
                datePicker.setThemeDark(false);
                datePicker.showYearPickerFirst(false);
                datePicker.setAccentColor(Color.parseColor("#009688"));
                datePicker.setTitle("Select Date From DatePickerDialog");
                datePicker.show(getFragmentManager(), "DatePickerDialog");
            }
        });
        return inflate;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int selectedYear, int selectedMonth, int selectedDay) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(selectedDay));
        sb.append("/");
        // The picker's months are zero-based, so month index 0 is written as 1.
        int displayMonth = selectedMonth + 1;
        sb.append(String.valueOf(displayMonth));
        sb.append("/");
        sb.append(String.valueOf(selectedYear));
        // The stored birth date has the form day/month/year, with no zero padding, for example
        // 5/3/ followed by the year.
        this.dobString = sb.toString();
        // The date is split over two labels: day and month with spaced slashes in one, the year
        // alone in the other.
        this.dateText.setText(String.valueOf(selectedDay + "  /  " + String.valueOf(displayMonth)));
        this.yearText.setText(String.valueOf(selectedYear));
        // dobDateText shows the same string that the calculate button later saves.
        this.dobDateText.setText(this.dobString);
    }
}
