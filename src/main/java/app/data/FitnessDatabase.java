/*
 * Stores a fitness app's data in one SQLite file: a settings profile, workout days, exercises,
 * diet-plan days, meal entries and reminders, in six tables created at version 1. Insert methods
 * copy a model object's getters into a new row. Setters change one column of rows matched by an
 * integer id or a text day id. Read methods turn a whole table back into a model list through
 * SELECT * and cursor reads by column position, so the column order in onCreate is the contract
 * those readers depend on. Every column except the integer primary keys is TEXT, so numbers and
 * flags are stored and returned as strings.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.DayItem;
import model.ExerciseItem;
import model.HeightRecord;
import model.MealRep;
import model.Reminder;

/**
 * SQLiteOpenHelper opens nothing in the constructor; the file and tables are created on the first
 * getWritableDatabase call, which is when onCreate runs.
 */
public class FitnessDatabase extends SQLiteOpenHelper
{

    public FitnessDatabase(Context context)
    {
        // The null argument selects the default cursor factory. Raising the version number 1 makes
        // the framework call onUpgrade on existing installs, which here discards every table.
        super( context, "Daily_fitness_DB", null, 1 );
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The readers use SELECT * and cursor positions, so column order is significant:
        // getSettings maps position 0 to id through position 13 to key_p_value. Inserting a column
        // in the middle would shift every later position.
        String table_setting = "CREATE TABLE table_setting"
                + "(id INTEGER PRIMARY KEY,"
                + "key_notification TEXT,"
                + "key_language TEXT,"
                + "key_voice TEXT,"
                + "key_height TEXT,"
                + "key_f_height TEXT,"
                + "key_m_height TEXT,"
                + "key_weight TEXT,"
                + "key_gender TEXT,"
                + "key_bod TEXT,"
                + "key_progress_value TEXT,"
                + "key_weight_unit TEXT,"
                + "key_height_unit TEXT,"
                + "key_p_value TEXT,"
                + "key_reset_time TEXT" +")";
        db.execSQL(table_setting);

        // workout_id becomes the rowid. workout_day_id is TEXT, so setWorkoutDayValue finds rows
        // by exact string match on it.
        String table_day_ex = "CREATE TABLE table_day_ex"
                + "(workout_id INTEGER PRIMARY KEY,"
                + "workout_day_id TEXT,"
                + "workout_day_value TEXT" +")";
        db.execSQL(table_day_ex);

        // getExercises maps positions 0 to 8 directly onto ExerciseItem. After insert,
        // one_day_value is the only column changed, through setOneDayValue.
        String table_ex = "CREATE TABLE table_ex"
                + "(id_ex INTEGER PRIMARY KEY,"
                + "id_day_no TEXT,"
                + "steps_header TEXT,"
                + "r_detail TEXT,"
                + "ex_img TEXT,"
                + "steps_detail TEXT,"
                + "one_day_value TEXT,"
                + "key_video TEXT,"
                + "key_repeat_de TEXT" +")";
        db.execSQL(table_ex);

        // The layout matches table_day_ex (integer key, text day id, text value), so both tables
        // load into DayItem the same way.
        String table_diet_p_day = "CREATE TABLE table_diet_plan_day"
                + "(diet_plan_id INTEGER PRIMARY KEY,"
                + "diet_plan_day_id TEXT,"
                + "diet_plan_day_value TEXT" +")";
        db.execSQL(table_diet_p_day);

        // Each meal has two slots, suffixed _0 and _1. getMealReps reads positions 1 to 9, from
        // id_rep_day_no through key_dinner_1.
        String table_rep = "CREATE TABLE table_rep"
                + "(id_rep_no INTEGER PRIMARY KEY,"
                + "id_rep_day_no TEXT,"
                + "key_morning_meal_0 TEXT,"
                + "key_morning_meal_1 TEXT,"
                + "key_light_meal_0 TEXT,"
                + "key_light_meal_1 TEXT,"
                + "key_lunch_0 TEXT,"
                + "key_lunch_1 TEXT,"
                + "key_dinner_0 TEXT,"
                + "key_dinner_1 TEXT" +")";
        db.execSQL(table_rep);

        // The weekday columns run Sunday to Saturday at positions 3 to 9, and getReminders relies
        // on that order.
        String table_reminder = "CREATE TABLE table_reminder"
                + "(key_reminder_id INTEGER PRIMARY KEY,"
                + "key_reminder_time TEXT,"
                + "key_reminder_on_off TEXT,"
                + "key_reminder_sun_value TEXT,"
                + "key_reminder_mon_value TEXT,"
                + "key_reminder_tue_value TEXT,"
                + "key_reminder_wed_value TEXT,"
                + "key_reminder_thu_value TEXT,"
                + "key_reminder_fri_value TEXT,"
                + "key_reminder_sat_value TEXT" +")";
        db.execSQL(table_reminder);
    }
    // upgrading the database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // All six tables are dropped whatever oldVersion and newVersion are, so any version change
        // loses stored settings and reminders. IF EXISTS lets the drop succeed even when a table
        // was never created.
        db.execSQL("DROP TABLE IF EXISTS table_setting");
        db.execSQL("DROP TABLE IF EXISTS table_day_ex");
        db.execSQL("DROP TABLE IF EXISTS table_ex");
        db.execSQL("DROP TABLE IF EXISTS table_diet_plan_day");
        db.execSQL("DROP TABLE IF EXISTS table_rep");
        db.execSQL("DROP TABLE IF EXISTS table_reminder");

        // Create tables again
        onCreate(db);
    }

    /**
     * id is not supplied, so SQLite assigns one more than the largest existing id; in an empty
     * table the first row gets id 1. The setters below need that id. Each call adds a new row
     * rather than replacing one, so getSettings can return several.
     */
    public void insertSetting(HeightRecord setting) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();
        // Keys must match column names exactly. With an unknown key, SQLiteDatabase.insert returns
        // -1 instead of throwing.
        ContentValues values = new ContentValues();
        values.put("key_notification", setting.getNotification());
        values.put("key_language", setting.getLanguage());
        values.put("key_voice", setting.getVoice());
        values.put("key_height", setting.getHeight());
        values.put("key_f_height", setting.getFHeight());
        values.put("key_m_height", setting.getMHeight());
        values.put("key_weight", setting.getWeight());
        values.put("key_gender", setting.getGender());
        values.put("key_bod", setting.getBod());
        values.put("key_progress_value", setting.getProgressValue());
        values.put("key_weight_unit", setting.getWeightUnit());
        values.put("key_height_unit", setting.getHeightUnit());
        values.put("key_p_value", setting.getPValue());
        values.put("key_p_value", setting.getPValue());

        // insert row
        db.insert("table_setting", null, values);

        //close db connection
        db.close();
    }

    /**
     * The int id is turned into text for the ? argument. When SQLite compares against the INTEGER
     * column it applies numeric affinity, so "1" matches id 1. If no row has that id, nothing
     * changes and no row is created.
     */
    public boolean setHeight(int id, String key_height)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("key_height", key_height);
        /** updating row */
        db.update("table_setting", data,"id = ?", new String[]{String.valueOf(id)});
        return true;
    }

    /**
     * Only key_f_height is written; every other column of the matched row keeps its value.
     */
    public boolean setFHeight(int id, String key_f_height)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("key_f_height", key_f_height);
        /** updating row */
        db.update("table_setting", data,"id = ?", new String[]{String.valueOf(id)});
        return true;
    }

    public boolean setMHeight(int id, String key_m_height)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("key_m_height", key_m_height);
        /** updating row */
        db.update("table_setting", data,"id = ?", new String[]{String.valueOf(id)});
        return true;
    }

    /**
     * The value is stored as TEXT exactly as given, so "72.5" comes back from getSettings as
     * "72.5". Any numeric parsing is up to the caller.
     */
    public boolean setWeight(int id, String key_weight)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("key_weight", key_weight);
        /** updating row */
        db.update("table_setting", data,"id = ?", new String[]{String.valueOf(id)});
        return true;
    }

    public boolean setGender(int id, String key_gender)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("key_gender", key_gender);
        /** updating row */
        db.update("table_setting", data,"id = ?", new String[]{String.valueOf(id)});
        return true;
    }

    public boolean setBod(int id, String key_bod)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("key_bod", key_bod);
        /** updating row */
        db.update("table_setting", data,"id = ?", new String[]{String.valueOf(id)});
        return true;
    }

    /**
     * The unit is in its own column, so changing it here leaves the stored key_weight value as it
     * was, with no conversion.
     */
    public boolean setWeightUnit(int id, String key_weight_unit)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("key_weight_unit", key_weight_unit);
        /** updating row */
        db.update("table_setting", data,"id = ?", new String[]{String.valueOf(id)});
        return true;
    }

    public boolean setHeightUnit(int id, String key_height_unit)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("key_height_unit", key_height_unit);
        /** updating row */
        db.update("table_setting", data,"id = ?", new String[]{String.valueOf(id)});
        return true;
    }

    public boolean setVoice(int id, String key_voice)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("key_voice", key_voice);
        /** updating row */
        db.update("table_setting", data,"id = ?", new String[]{String.valueOf(id)});
        return true;
    }

    /**
     * id_ex is auto-assigned. The table has no AUTOINCREMENT, so once clearExerciseData empties
     * it, the next inserted exercise gets id_ex 1 again.
     */
    public void insertExercise(ExerciseItem exercise)
    {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id_day_no", exercise.getDayNo());
        values.put("steps_header", exercise.getStepsHeader());
        values.put("r_detail", exercise.getRDetail());
        values.put("ex_img", exercise.getExImg());
        values.put("steps_detail", exercise.getStepsDetail());
        values.put("one_day_value", exercise.getOneDayValue());
        values.put("key_video", exercise.getVideo());
        values.put("key_repeat_de", exercise.getRepeatDe());
        // insert row
        db.insert("table_ex", null, values);
        //close db connection
        db.close();
    }

    /**
     * On an empty table moveToFirst returns false and the method returns an empty list, never
     * null. Rows are built in cursor order, one ExerciseItem each.
     */
    public List<ExerciseItem> getExercises()
    {
        List<ExerciseItem> exerciseList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM table_ex";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                ExerciseItem exercise = new ExerciseItem();
                // An INTEGER PRIMARY KEY is never NULL, so getString returns digits such as "3",
                // which parseInt turns into 3.
                exercise.setId(Integer.parseInt(c.getString(0)));
                exercise.setDayNo(c.getString(1));
                exercise.setStepsHeader(c.getString(2));
                exercise.setRDetail(c.getString(3));
                exercise.setExImg(c.getString(4));
                exercise.setStepsDetail(c.getString(5));
                exercise.setOneDayValue(c.getString(6));
                exercise.setVideo(c.getString(7));
                exercise.setRepeatDe(c.getString(8));
                // adding to list
                exerciseList.add(exercise);
            } while (c.moveToNext());
        }
        // Only the cursor is closed here; the helper keeps the database open for later calls.
        c.close();
        return exerciseList;
    }

    /**
     * id_ex normally comes from getExercises. Because ids restart after clearExerciseData, an id
     * read before a clear can match a newly inserted exercise afterwards.
     */
    public boolean setOneDayValue(int id_ex, String one_day_value)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("one_day_value", one_day_value);
        /** updating row */
        db.update("table_ex", data,"id_ex = ?", new String[]{String.valueOf(id_ex)});
        return true;
    }

    /** Get all the setting rows */
    public List<HeightRecord> getSettings() {
        // The query has no ORDER BY, so SQLite does not define the order of the returned rows.
        List<HeightRecord> settingList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM table_setting";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        //loop through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                HeightRecord setting = new HeightRecord();
                setting.setId(Integer.parseInt(c.getString(0)));
                setting.setNotification(c.getString(1));
                setting.setLanguage(c.getString(2));
                setting.setVoice(c.getString(3));
                setting.setHeight(c.getString(4));
                setting.setFHeight(c.getString(5));
                setting.setMHeight(c.getString(6));
                setting.setWeight(c.getString(7));
                setting.setGender(c.getString(8));
                setting.setBod(c.getString(9));
                setting.setProgressValue(c.getString(10));
                setting.setWeightUnit(c.getString(11));
                setting.setHeightUnit(c.getString(12));
                setting.setPValue(c.getString(13));
                // adding to list
                settingList.add(setting);
            } while (c.moveToNext());
        }
        c.close();
        return settingList;
    }

    /**
     * Each call creates a new reminder with an auto-assigned key_reminder_id. The on/off flag and
     * the seven weekday values are stored exactly as the Reminder returns them.
     */
    public void insertReminder(Reminder reminder)
    {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("key_reminder_time", reminder.getTime());
        values.put("key_reminder_on_off", reminder.getOnOff());
        values.put("key_reminder_sun_value", reminder.getSunValue());
        values.put("key_reminder_mon_value", reminder.getMonValue());
        values.put("key_reminder_tue_value", reminder.getTueValue());
        values.put("key_reminder_wed_value", reminder.getWedValue());
        values.put("key_reminder_thu_value", reminder.getThuValue());
        values.put("key_reminder_fri_value", reminder.getFriValue());
        values.put("key_reminder_sat_value", reminder.getSatValue());
        // insert row
        db.insert("table_reminder", null, values);
        //close db connection
        db.close();
    }

    /**
     * There is one setter per weekday column, and each runs its own update. Changing several days
     * takes several calls, and a failure part-way leaves the earlier days already changed.
     */
    public boolean setReminderSun(int reminder_id, String reminder_sun)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("key_reminder_sun_value", reminder_sun);
        /** updating row */
        db.update("table_reminder", data,"key_reminder_id = ?", new String[]{String.valueOf(reminder_id)});
        return true;
    }

    public boolean setReminderMon(int reminder_id, String reminder_mon)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("key_reminder_mon_value", reminder_mon);
        /** updating row */
        db.update("table_reminder", data,"key_reminder_id = ?", new String[]{String.valueOf(reminder_id)});
        return true;
    }

    public boolean setReminderTue(int reminder_id, String reminder_tue)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("key_reminder_tue_value", reminder_tue);
        /** updating row */
        db.update("table_reminder", data,"key_reminder_id = ?", new String[]{String.valueOf(reminder_id)});
        return true;
    }

    public boolean setReminderWed(int reminder_id, String reminder_wed)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("key_reminder_wed_value", reminder_wed);
        /** updating row */
        db.update("table_reminder", data,"key_reminder_id = ?", new String[]{String.valueOf(reminder_id)});
        return true;
    }

    public boolean setReminderThu(int reminder_id, String reminder_thu)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("key_reminder_thu_value", reminder_thu);
        /** updating row */
        db.update("table_reminder", data,"key_reminder_id = ?", new String[]{String.valueOf(reminder_id)});
        return true;
    }

    public boolean setReminderFri(int reminder_id, String reminder_fri)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("key_reminder_fri_value", reminder_fri);
        /** updating row */
        db.update("table_reminder", data,"key_reminder_id = ?", new String[]{String.valueOf(reminder_id)});
        return true;
    }

    public boolean setReminderSat(int reminder_id, String reminder_sat)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("key_reminder_sat_value", reminder_sat);
        /** updating row */
        db.update("table_reminder", data,"key_reminder_id = ?", new String[]{String.valueOf(reminder_id)});
        return true;
    }

    /**
     * Only the on/off flag changes; the time and weekday values of the reminder stay as they were.
     */
    public boolean setReminderOnOff(int reminder_id, String reminder_on_off)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("key_reminder_on_off", reminder_on_off);
        /** updating row */
        db.update("table_reminder", data,"key_reminder_id = ?", new String[]{String.valueOf(reminder_id)});
        return true;
    }

    /** delete Reminder*/
    public void deleteReminder(String key_reminder_id) {

        // The id is bound as a String against the INTEGER key, and numeric affinity applies, so
        // "4" deletes reminder 4. An id that matches nothing deletes nothing.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("table_reminder", "key_reminder_id = ?", new String[]{key_reminder_id});
    }

    public List<Reminder> getReminders()
    {
        // Positions 0 to 9 are read in the onCreate order: id, time, on/off, then Sunday through
        // Saturday.
        List<Reminder> reminderList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM table_reminder";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        //loop through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Reminder reminder = new Reminder();
                reminder.setId(Integer.parseInt(c.getString(0)));
                reminder.setTime(c.getString(1));
                reminder.setOnOff(c.getString(2));
                reminder.setSunValue(c.getString(3));
                reminder.setMonValue(c.getString(4));
                reminder.setTueValue(c.getString(5));
                reminder.setWedValue(c.getString(6));
                reminder.setThuValue(c.getString(7));
                reminder.setFriValue(c.getString(8));
                reminder.setSatValue(c.getString(9));
                // adding to list
                reminderList.add(reminder);
            } while (c.moveToNext());
        }
        c.close();
        return reminderList;
    }

    /**
     * The DayItem's own id is not written; the row gets a new workout_id. Inserting the same day
     * id twice creates two rows, and setWorkoutDayValue then updates both.
     */
    public void insertWorkoutDay(DayItem diet)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("workout_day_id", diet.getDayId());
        values.put("workout_day_value", diet.getDayValue());

        // insert
        db.insert("table_day_ex", // table
                null, //nullColumnHack
                values); // key/value -> keys = column names/ values = column values

        // close
        db.close();
    }

    /**
     * Same pattern as insertWorkoutDay, writing to table_diet_plan_day, so a repeated day id also
     * produces duplicate rows there.
     */
    public void insertDietPlanDay(DayItem diet)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("diet_plan_day_id", diet.getDayId());
        values.put("diet_plan_day_value", diet.getDayValue());

        // insert
        db.insert("table_diet_plan_day", // table
                null, //nullColumnHack
                values); // key/value -> keys = column names/ values = column values

        // close
        db.close();
    }

    /**
     * Writes the day number and the eight meal slots; id_rep_no is auto-assigned.
     */
    public void insertMealRep(MealRep rep)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id_rep_day_no", rep.getRepDayNo());
        values.put("key_morning_meal_0", rep.getMorningMeal0());
        values.put("key_morning_meal_1", rep.getMorningMeal1());
        values.put("key_light_meal_0", rep.getLightMeal0());
        values.put("key_light_meal_1", rep.getLightMeal1());
        values.put("key_lunch_0", rep.getLunch0());
        values.put("key_lunch_1", rep.getLunch1());
        values.put("key_dinner_0", rep.getDinner0());
        values.put("key_dinner_1", rep.getDinner1());

        // insert
        db.insert("table_rep", // table
                null, //nullColumnHack
                values); // key/value -> keys = column names/ values = column values

        // close
        db.close();
    }

    /** Clear the tables*/
    public void clearExerciseData()
    {
        // A null where clause deletes every row in table_ex and table_rep. Workout days, diet-plan
        // days, settings and reminders are kept.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("table_ex",null, null);
        db.delete("table_rep",null, null);
        db.close();
    }

    public List<MealRep> getMealReps()
    {
        List<MealRep> repList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM table_rep";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                MealRep mealRep = new MealRep();
                // Reading starts at position 1, so positions 1 to 9 line up with id_rep_day_no
                // through key_dinner_1.
                mealRep.setRepDayNo(c.getString(1));
                mealRep.setMorningMeal0(c.getString(2));
                mealRep.setMorningMeal1(c.getString(3));
                mealRep.setLightMeal0(c.getString(4));
                mealRep.setLightMeal1(c.getString(5));
                mealRep.setLunch0(c.getString(6));
                mealRep.setLunch1(c.getString(7));
                mealRep.setDinner0(c.getString(8));
                mealRep.setDinner1(c.getString(9));

                // adding to list
                repList.add(mealRep);

            } while (c.moveToNext());
        }
        c.close();
        return repList;
    }

    /**
     * Returns every row of table_day_ex in cursor order, including rows that share a day id.
     */
    public List<DayItem> getWorkoutDays()
    {
        List<DayItem> dayList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM table_day_ex";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                DayItem oneDay = new DayItem();
                oneDay.setId(Integer.parseInt(c.getString(0)));
                oneDay.setDayId(c.getString(1));
                oneDay.setDayValue(c.getString(2));

                // adding to list
                dayList.add(oneDay);

            } while (c.moveToNext());
        }
        c.close();
        return dayList;
    }

    /**
     * Reads table_diet_plan_day with the same positional mapping as getWorkoutDays, so both lists
     * have identical DayItem shapes.
     */
    public List<DayItem> getDietPlanDays()
    {
        List<DayItem> dayList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM table_diet_plan_day";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                DayItem oneDay = new DayItem();
                oneDay.setId(Integer.parseInt(c.getString(0)));
                oneDay.setDayId(c.getString(1));
                oneDay.setDayValue(c.getString(2));

                // adding to list
                dayList.add(oneDay);

            } while (c.moveToNext());
        }
        c.close();
        return dayList;
    }

    /**
     * diet_plan_day_id is a TEXT column, so matching is plain string equality: "1" does not match
     * a row stored as "01". Every row with that day id is updated.
     */
    public boolean setDietPlanDayValue(String diet_plan_day_id, String diet_plan_day_value)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("diet_plan_day_value", diet_plan_day_value);
        /** updating row */
        db.update("table_diet_plan_day", data, "diet_plan_day_id = ?", new String[]{diet_plan_day_id});
        return true;
    }

    /**
     * As with the diet-plan setter, the day id is matched as text, so the caller must pass exactly
     * the string that was inserted.
     */
    public boolean setWorkoutDayValue(String workout_day_id, String workout_day_value)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues data = new ContentValues();
        data.put("workout_day_value", workout_day_value);
        /** updating row */
        db.update("table_day_ex", data, "workout_day_id = ?", new String[]{workout_day_id});
        return true;
    }
}
