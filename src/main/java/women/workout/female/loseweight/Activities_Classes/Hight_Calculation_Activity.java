/*
 * Lets the user view and edit their stored height, parents' heights, weight, gender and birth
 * date, then writes the changes back to the database. onCreate binds the views and keeps today's
 * date as the date picker's starting point. It then calls loadSavedData, which fills the fields
 * from the settings records, converting centimetres to inches and kilograms to pounds when the
 * stored units ask for it. Gender taps set the gender field and the date picker sets dateText. The
 * calculate button converts entries back to cm and kg, writes them to the record whose id
 * loadSavedData kept, and swaps in the home fragment. Saving depends on the recordId, unit strings
 * and loaded numbers that loadSavedData sets.
 */
package women.workout.female.loseweight.Activities_Classes;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.List;

import app.data.FitnessDatabase;
import model.HeightRecord;

import ads.AdBannerHelper;
import women.workout.female.loseweight.Common_Classes.AdHelper;
import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.FregmentClasses.Home_Fragment;
import women.workout.female.loseweight.R;

public class Hight_Calculation_Activity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    RelativeLayout backLayout;
    RelativeLayout calLayout;
    ImageView femaleImg,maleImg;
    TextView yearTxt,dateDayMonthTxt,heightTxt,heightUnitTxt,dayNoTxt,dobTxt,weightTxt;
    TextView fatherHeightUnitTxt,motherHeightUnitTxt,fatherHeightTxt,weightUnitTxt;
    int year,month,dayOfMonth;
    ImageView calButton;
    LinearLayout calculateLayout,selectDateLayout;
    String dateText;
    DatePickerDialog datePickerDialog;
    TextView genderTxt;
    EditText heightEt,fatherHeightEt,motherHeightEt,weightEt;
    int height,fatherHeight,motherHeight,weight;
    int recordId;
    String gender,heightUnit,weightUnit;
    /**
     * Hides the soft keyboard only when some view has focus, using that view's window token. It
     * runs before the date picker opens and after saving.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Reads every HeightRecord from getSettings and copies each one into the fields and views.
     * Each pass overwrites the last, so with several records the final one's values stay shown and
     * recordId points at it. A null list leaves everything unset. Heights and weight must be
     * integer strings, because Integer.parseInt throws on anything else.
     */
    public void loadSavedData()
    {
        String dobString;
        FitnessDatabase dbHelper = new FitnessDatabase(getApplicationContext());
        List<HeightRecord> records = dbHelper.getSettings();

        if(null != records)
        {
            for(HeightRecord cn : records)
            {
                recordId = cn.getId();
                height =Integer.parseInt(cn.getHeight());
                weight =Integer.parseInt(cn.getWeight());
                fatherHeight  =Integer.parseInt(cn.getFHeight());
                motherHeight  =Integer.parseInt(cn.getMHeight());
                dobString = cn.getBod();
                heightUnit=cn.getHeightUnit();
                weightUnit=cn.getWeightUnit();
                gender =cn.getGender();
                heightEt.setText(String.valueOf(height));
                weightEt.setText(String.valueOf(weight));
                fatherHeightEt.setText(String.valueOf(fatherHeight));
                motherHeightEt.setText(String.valueOf(motherHeight));
                // An empty birth date leaves dobTxt showing the layout's own text.
                if(!dobString.equals(""))
                    dobTxt.setText(dobString);
                // Any height unit other than "cm" is shown as inches.
                if(heightUnit.equals("cm")) {
                    heightUnitTxt.setText(getString(R.string.cm));
                    fatherHeightUnitTxt.setText(getString(R.string.cm));
                    motherHeightUnitTxt.setText(getString(R.string.cm));
                }
                else{
                    heightUnitTxt.setText(getString(R.string.in));
                    fatherHeightUnitTxt.setText(getString(R.string.in));
                    motherHeightUnitTxt.setText(getString(R.string.in));
                    // Centimetres to inches, truncated: 170 cm gives 0.393701 × 170 = 66.93, shown
                    // as 66. The saving code compares against this same expression to spot
                    // untouched fields.
                    heightEt.setText(String.valueOf((int)(float)(0.393701 * height)));
                    fatherHeightEt.setText(String.valueOf((int)(float)(0.393701 * fatherHeight)));
                    motherHeightEt.setText(String.valueOf((int)(float)(0.393701 * motherHeight)));
                }
                // Any weight unit other than "kg" is shown as pounds.
                if(weightUnit.equals("kg")) {
                    weightUnitTxt.setText(getString(R.string.kg));

                }
                else{
                    weightUnitTxt.setText(getString(R.string.lbs));
                    // Pounds are shown with decimals: 60 kg gives 2.20462 × 60 = 132.2772.
                    weightEt.setText(String.valueOf((float)(2.20462 * weight)));
                }

                // Runs once per record, so the images end up matching the last record's gender.
                updateGenderImages();

            }
        }
    }
    /**
     * Highlights the woman image when gender is "female" and the man image for any other value.
     */
    public void updateGenderImages()
    {
        if(gender.equals("female")){
            femaleImg.setImageResource(R.drawable.enable_woman);
            maleImg.setImageResource(R.drawable.disable_man);
        }
        else{
            maleImg.setImageResource(R.drawable.enable_man);
            femaleImg.setImageResource(R.drawable.disable_woman);
        }
    }
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // monthOfYear is zero-based, so 1 is added. Day 5, month index 0, year 2000 gives
        // "5/1/2000". Only the local parameters are used, so the year, month and dayOfMonth fields
        // keep today's date.
        dateText = String.valueOf(dayOfMonth) + "/" + String.valueOf(monthOfYear + 1) + "/" + String.valueOf(year);
        dobTxt.setText(dateText);
        // The day/month line uses wider spacing, "5  /  1", and the year goes in its own view.
        dateDayMonthTxt.setText(String.valueOf(dayOfMonth + "  /  " + String.valueOf(monthOfYear + 1)));
        yearTxt.setText(String.valueOf(year));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_hight_cal);

        AdBannerHelper.loadBanner(Hight_Calculation_Activity.this, findViewById(R.id.ll_ad_search));

        MyApplication.getInstance().trackScreenView("Hight Calculation Activity");
        genderTxt =(TextView)findViewById(R.id.select_geneder_txt);
        dateDayMonthTxt =(TextView)findViewById(R.id.txtddmm);
        yearTxt =(TextView)findViewById(R.id.txtyear);
        calculateLayout =(LinearLayout)findViewById(R.id.llcalculate);
        selectDateLayout=(LinearLayout)findViewById(R.id.selectdate);
        weightTxt=(TextView)findViewById(R.id.weight_txt);
        weightUnitTxt=(TextView)findViewById(R.id.kg_txt);
        heightTxt=(TextView)findViewById(R.id.height_txt);
        heightUnitTxt=(TextView)findViewById(R.id.height_cm_txt);
        fatherHeightTxt=(TextView)findViewById(R.id.father_height_txt);
        fatherHeightUnitTxt=(TextView)findViewById(R.id.f_height_txt);
        motherHeightUnitTxt=(TextView)findViewById(R.id.m_height_cm_txt);
        backLayout =(RelativeLayout)findViewById(R.id.back_rel);
        calLayout =(RelativeLayout)findViewById(R.id.cal_rel);
        femaleImg =(ImageView) findViewById(R.id.female_img);
        maleImg =(ImageView) findViewById(R.id.male_img);
        calButton =(ImageView) findViewById(R.id.cal_btn);
        dayNoTxt=(TextView)findViewById(R.id.day_no_txt);
        dobTxt =(TextView)findViewById(R.id.dob_date_txt);
        heightEt =(EditText) findViewById(R.id.height_et);
        weightEt =(EditText) findViewById(R.id.weight_et);
        motherHeightEt =(EditText) findViewById(R.id.m_height_et);
        fatherHeightEt =(EditText) findViewById(R.id.f_height_et);
        // Today's date seeds every DatePickerDialog opened from this screen.
        Calendar calendar=Calendar.getInstance();
        year=calendar.get(Calendar.YEAR);
        month=calendar.get(Calendar.MONTH);
        dayOfMonth=calendar.get(Calendar.DATE);
        // Must follow the findViewById calls, since loadSavedData writes into the EditTexts and
        // unit views.
        loadSavedData();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Building a DatePicker Dialog
        selectDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // selectDateLayout and calLayout open identically configured pickers, and each tap
                // builds a fresh dialog.
                datePickerDialog = DatePickerDialog.newInstance(Hight_Calculation_Activity.this, year, month, dayOfMonth);
                datePickerDialog.setThemeDark(false);
                datePickerDialog.showYearPickerFirst(false);
                datePickerDialog.setAccentColor(Color.parseColor("#009688"));
                datePickerDialog.setTitle("Select Date From DatePickerDialog");
                datePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");
            }
        });
        calculateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FitnessDatabase db = new FitnessDatabase(getApplicationContext());
                // In inch mode, the value is converted back to centimetres and truncated. For
                // example, 66 in gives 2.54 × 66 = 167.64, stored as 167. A field still showing
                // the loaded inches is skipped, so the stored cm is not passed through inch mode
                // (170 → 66 → 167). An empty field is skipped, so its stored value stays.
                // Kilograms are stored rounded to whole numbers. Integer.valueOf throws on
                // non-numeric text.
                if(!heightEt.getText().toString().isEmpty()) {
                     if(heightUnit.equals("cm")) {
                         db.setHeight(recordId, heightEt.getText().toString());
                    }
                    else if(!heightEt.getText().toString().equals(String.valueOf((int)(float)(0.393701 * height)))){
                         height =Integer.valueOf(heightEt.getText().toString());
                         db.setHeight(recordId, String.valueOf((int)(float)(2.54 * height)) );
                    }

                }
                if(!fatherHeightEt.getText().toString().isEmpty() )
                {
                    if(heightUnit.equals("cm")) {
                        db.setFHeight(recordId, fatherHeightEt.getText().toString());

                   }
                    else if(!fatherHeightEt.getText().toString().equals(String.valueOf((int)(float)(0.393701 * fatherHeight)))){
                        fatherHeight =Integer.parseInt(fatherHeightEt.getText().toString());
                         db.setFHeight(recordId, String.valueOf( (int)(float)(2.54 * fatherHeight)) );
                    }

                }
                if(!motherHeightEt.getText().toString().isEmpty() )
                {
                    if(heightUnit.equals("cm")) {
                        db.setMHeight(recordId, motherHeightEt.getText().toString());
                    }
                    else if(!motherHeightEt.getText().toString().equals(String.valueOf((int)(float)(0.393701 * motherHeight)))){
                          motherHeight =Integer.parseInt(motherHeightEt.getText().toString());
                           db.setMHeight(recordId, String.valueOf( (int)(float)(2.54 * motherHeight)) );
                    }

                }
                if(!weightEt.getText().toString().isEmpty() )
                {
                    if(weightUnit.equals("kg")) {
                        db.setWeight(recordId, String.valueOf(Math.round(Float.parseFloat(weightEt.getText().toString()))));
                    }
                    else{
                        weight =(int)Float.parseFloat(weightEt.getText().toString());
                        // Pounds to kilograms, decimals kept and rounded: 150 lbs gives
                        // 0.453592 × 150 = 68.04, stored as 68.
                        db.setWeight(recordId, String.valueOf( Math.round(0.453592 * Float.parseFloat(weightEt.getText().toString()))) );
                    }

                }
                // gender comes either from the loaded record or from the last gender tap.
                if(gender!=null)
                {
                    db.setGender(recordId, gender);
                }
                // dateText is set only by onDateSet, so the birth date is written only after a
                // date is picked on this screen.
                if(dateText!=null)
                {
                    db.setBod(recordId,dateText);
                }
                hideKeyboard();

                // After saving, a new home fragment replaces whatever is in the R.id.fragmentview
                // container. The transaction is added to the back stack, so back pops it off
                // again.
                Home_Fragment home_fragment = new Home_Fragment();
                FragmentTransaction fr = getSupportFragmentManager().beginTransaction();
                fr.replace(R.id.fragmentview,home_fragment, "Test Fragment");
                fr.addToBackStack(null);
                fr.commit();




            }
        });

        // The choice is only held in the gender field and reaches the database when calculate is
        // pressed.
        femaleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                femaleImg.setImageResource(R.drawable.enable_woman);
                maleImg.setImageResource(R.drawable.disable_man);
                gender="female";
            }
        });
        maleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maleImg.setImageResource(R.drawable.enable_man);
                femaleImg.setImageResource(R.drawable.disable_woman);
                gender="male";
            }
        });

        calLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                datePickerDialog = DatePickerDialog.newInstance(Hight_Calculation_Activity.this, year, month, dayOfMonth);
                datePickerDialog.setThemeDark(false);
                datePickerDialog.showYearPickerFirst(false);
                datePickerDialog.setAccentColor(Color.parseColor("#009688"));
                datePickerDialog.setTitle("Select Date From DatePickerDialog");
                datePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");

            }
        });



    }

    @Override
    public void onResume() {
        // Records the current page for MainActivity.onBackPressed, which handles "height_cal" with
        // a plain back press.
        MainActivity.pageName = "height_cal";
        super.onResume();
    }
}
