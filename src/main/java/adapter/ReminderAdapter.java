/*
 * Shows each stored reminder as a row with its time, an on/off toggle and seven day chips running
 * from Sunday to Saturday. Each tap on a day chip or the toggle writes the change to
 * FitnessDatabase by reminder id and updates that row's views. It then calls reload to refill
 * items from the database. Switching a reminder on schedules a daily alarm for its hour and
 * minute, while switching it off or deleting it goes through cancelAlarm, which keeps the alarm if
 * another reminder in items is on at the same time. Day flags are stored as the strings
 * "true"/"false", and the on/off state as "on"/"off".
 */
package adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.data.FitnessDatabase;
import model.Reminder;
import women.workout.female.loseweight.Activities_Classes.MainActivity;
import women.workout.female.loseweight.Common_Classes.AdHelper;
import women.workout.female.loseweight.FregmentClasses.ReminderFragment;
import women.workout.female.loseweight.Notification_Classes.AlarmReceiver;
import women.workout.female.loseweight.R;

public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ReminderViewHolder> {
    /**
     * Holds one row's views. layoutN, textN and imageN are the tap area, the label and the
     * selected mark for one weekday, where 1 is Sunday and 7 is Saturday, as the bind code maps
     * them.
     */
    public class ReminderViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteImage;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        ImageView image4;
        ImageView image5;
        ImageView image6;
        ImageView image7;
        LinearLayout layout1;
        LinearLayout layout2;
        LinearLayout layout3;
        LinearLayout layout4;
        LinearLayout layout5;
        LinearLayout layout6;
        LinearLayout layout7;
        TextView repeatText;
        ToggleButton reminderToggle;
        TextView text1;
        TextView text2;
        TextView text3;
        TextView text4;
        TextView text5;
        TextView text6;
        TextView text7;
        TextView timeText;

        public ReminderViewHolder(View itemView) {
            super(itemView);
            this.timeText = (TextView) itemView.findViewById(R.id.time_txt);
            this.repeatText = (TextView) itemView.findViewById(R.id.repeat_txt);
            this.layout1 = (LinearLayout) itemView.findViewById(R.id.txt_li_01);
            this.layout2 = (LinearLayout) itemView.findViewById(R.id.txt_li_02);
            this.layout3 = (LinearLayout) itemView.findViewById(R.id.txt_li_03);
            this.layout4 = (LinearLayout) itemView.findViewById(R.id.txt_li_04);
            this.layout5 = (LinearLayout) itemView.findViewById(R.id.txt_li_05);
            this.layout6 = (LinearLayout) itemView.findViewById(R.id.txt_li_06);
            this.layout7 = (LinearLayout) itemView.findViewById(R.id.txt_li_07);
            this.text1 = (TextView) itemView.findViewById(R.id.txt_1);
            this.text2 = (TextView) itemView.findViewById(R.id.txt_2);
            this.text3 = (TextView) itemView.findViewById(R.id.txt_3);
            this.text4 = (TextView) itemView.findViewById(R.id.txt_4);
            this.text5 = (TextView) itemView.findViewById(R.id.txt_5);
            this.text6 = (TextView) itemView.findViewById(R.id.txt_6);
            this.text7 = (TextView) itemView.findViewById(R.id.txt_7);
            this.image1 = (ImageView) itemView.findViewById(R.id.img_1);
            this.image2 = (ImageView) itemView.findViewById(R.id.img_2);
            this.image3 = (ImageView) itemView.findViewById(R.id.img_3);
            this.image4 = (ImageView) itemView.findViewById(R.id.img_4);
            this.image5 = (ImageView) itemView.findViewById(R.id.img_5);
            this.image6 = (ImageView) itemView.findViewById(R.id.img_6);
            this.image7 = (ImageView) itemView.findViewById(R.id.img_7);
            this.deleteImage = (ImageView) itemView.findViewById(R.id.delete_img);
            this.reminderToggle = (ToggleButton) itemView.findViewById(R.id.tb_remider);
        }
    }

    /**
     * Keeps the caller's list by reference until the first reload replaces it. The fragment
     * supplies the context for the database and the fonts.
     */
    public ReminderAdapter(ArrayList<Reminder> items, ReminderFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    ReminderFragment fragment;
    ArrayList<Reminder> items;
    /**
     * Reused buffer for reload; once reload has assigned it to items, both fields refer to the
     * same list.
     */
    ArrayList<Reminder> newItems = new ArrayList<>();

    @Override
    public int getItemCount() {
        // There is no null check, so items must be set before the RecyclerView asks for a count.
        return this.items.size();
    }

    // Rebuilds the item list from the reminders stored in the database
    public void reload() {
        // After an earlier reload, items is this same list, so clearing it also empties items
        // until the loop below refills it.
        newItems.clear();

        FitnessDatabase myhelper = new FitnessDatabase(fragment.getContext());
        List<Reminder> reminderList = myhelper.getReminders();
        // When the database returns null, items is left as it was.
        if (reminderList != null) {
            for (Reminder reminder : reminderList) {
                int id = reminder.getId();
                String time = reminder.getTime();
                String toggle = reminder.getOnOff();
                String sun = reminder.getSunValue();
                String mon = reminder.getMonValue();
                String tue = reminder.getTueValue();
                String wed = reminder.getWedValue();
                String thu = reminder.getThuValue();
                String fri = reminder.getFriValue();
                String sat = reminder.getSatValue();
                // Each reminder is copied field by field into a new Reminder with the same id,
                // time, toggle and day values.
                newItems.add(new Reminder(id, time, toggle, sun, mon, tue, wed, thu, fri, sat));
            }
            // Rows already on screen are not rebound here; the click handlers update their own
            // row's views directly.
            items = newItems;
        }

    }

    @Override
    public void onBindViewHolder(final ReminderViewHolder holder, final int position) {

        // Both fonts are read from assets on every bind.
        Typeface type1 = Typeface.createFromAsset(fragment.getContext().getAssets(), "fonts/REGULARI-SEMIBOLD.TTF");
        Typeface type2 = Typeface.createFromAsset(fragment.getContext().getAssets(), "fonts/Font-REGULAR.TTF");

        holder.timeText.setTypeface(type1);
        holder.text1.setTypeface(type2);
        holder.text2.setTypeface(type2);
        holder.text3.setTypeface(type2);
        holder.text4.setTypeface(type2);
        holder.text5.setTypeface(type2);
        holder.text6.setTypeface(type2);
        holder.text7.setTypeface(type2);
        holder.repeatText.setTypeface(type2);

        holder.timeText.setText(items.get(position).getTime());
        // Any toggle value other than "on" shows the switch as off. The previous row's listener is
        // removed first, so setting the state does not fire it with that row's position.
        holder.reminderToggle.setOnCheckedChangeListener(null);
        if (items.get(position).getOnOff().equals("on")){

            holder.reminderToggle.setChecked(true);

        }else{
            holder.reminderToggle.setChecked(false);
        }
        // A day counts as selected only for the exact string "true". A selected day shows the mark
        // image and a white label; any other value hides the image and greys the label.
        if (items.get(position).getSunValue().equals("true")){
            holder.image1.setVisibility(View.VISIBLE);
            holder.text1.setTextColor(Color.parseColor("#ffffff"));
        }else{
            holder.image1.setVisibility(View.GONE);
            holder.text1.setTextColor(Color.parseColor("#807E7E"));
        }
        if (items.get(position).getMonValue().equals("true")){
            holder.image2.setVisibility(View.VISIBLE);
            holder.text2.setTextColor(Color.parseColor("#ffffff"));
        }else{
            holder.image2.setVisibility(View.GONE);
            holder.text2.setTextColor(Color.parseColor("#807E7E"));
        }
        if (items.get(position).getTueValue().equals("true")){
            holder.image3.setVisibility(View.VISIBLE);
            holder.text3.setTextColor(Color.parseColor("#ffffff"));
        }else{
            holder.image3.setVisibility(View.GONE);
            holder.text3.setTextColor(Color.parseColor("#807E7E"));
        }
        if (items.get(position).getWedValue().equals("true")){
            holder.image4.setVisibility(View.VISIBLE);
            holder.text4.setTextColor(Color.parseColor("#ffffff"));
        }else{
            holder.image4.setVisibility(View.GONE);
            holder.text4.setTextColor(Color.parseColor("#807E7E"));
        }
        if (items.get(position).getThuValue().equals("true")){
            holder.image5.setVisibility(View.VISIBLE);
            holder.text5.setTextColor(Color.parseColor("#ffffff"));
        }else{
            holder.image5.setVisibility(View.GONE);
            holder.text5.setTextColor(Color.parseColor("#807E7E"));
        }
        if (items.get(position).getFriValue().equals("true")){
            holder.image6.setVisibility(View.VISIBLE);
            holder.text6.setTextColor(Color.parseColor("#ffffff"));
        }else{
            holder.image6.setVisibility(View.GONE);
            holder.text6.setTextColor(Color.parseColor("#807E7E"));
        }
        if (items.get(position).getSatValue().equals("true")){
            holder.image7.setVisibility(View.VISIBLE);
            holder.text7.setTextColor(Color.parseColor("#ffffff"));
        }else{
            holder.image7.setVisibility(View.GONE);
            holder.text7.setTextColor(Color.parseColor("#807E7E"));
        }

        // Every day chip handler follows one pattern. It reads the current flag from items at the
        // captured position, writes the opposite value to the database by id, mirrors it in this
        // row's views, then reloads so items matches the database. This handler flips Sunday.
        holder.layout1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                FitnessDatabase myhelper = new FitnessDatabase(fragment.getContext());
                if (items.get(position).getSunValue().equals("true")){
                    holder.image1.setVisibility(View.GONE);
                    myhelper.setReminderSun(items.get(position).getId(), "false");
                    holder.text1.setTextColor(Color.parseColor("#807E7E"));
                }else{
                    holder.image1.setVisibility(View.VISIBLE);
                    myhelper.setReminderSun(items.get(position).getId(), "true");
                    holder.text1.setTextColor(Color.parseColor("#ffffff"));
                }


                reload();
            }
        });

        holder.layout2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                FitnessDatabase myhelper = new FitnessDatabase(fragment.getContext());
                if (items.get(position).getMonValue().equals("true")){
                    holder.image2.setVisibility(View.GONE);
                    myhelper.setReminderMon(items.get(position).getId(), "false");
                    holder.text2.setTextColor(Color.parseColor("#807E7E"));
                }else{
                    holder.image2.setVisibility(View.VISIBLE);
                    myhelper.setReminderMon(items.get(position).getId(), "true");
                    holder.text2.setTextColor(Color.parseColor("#ffffff"));
                }

                reload();
            }
        });

        holder.layout3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                FitnessDatabase myhelper = new FitnessDatabase(fragment.getContext());
                if (items.get(position).getTueValue().equals("true")){
                    holder.image3.setVisibility(View.GONE);
                    myhelper.setReminderTue(items.get(position).getId(), "false");
                    holder.text3.setTextColor(Color.parseColor("#807E7E"));
                }else{
                    holder.image3.setVisibility(View.VISIBLE);
                    myhelper.setReminderTue(items.get(position).getId(), "true");
                    holder.text3.setTextColor(Color.parseColor("#ffffff"));
                }

                reload();
            }
        });

        holder.layout4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                FitnessDatabase myhelper = new FitnessDatabase(fragment.getContext());
                if (items.get(position).getWedValue().equals("true")){
                    holder.image4.setVisibility(View.GONE);
                    myhelper.setReminderWed(items.get(position).getId(), "false");
                    holder.text4.setTextColor(Color.parseColor("#807E7E"));
                }else{
                    holder.image4.setVisibility(View.VISIBLE);
                    myhelper.setReminderWed(items.get(position).getId(), "true");
                    holder.text4.setTextColor(Color.parseColor("#ffffff"));
                }

                reload();
            }
        });

        holder.layout5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                FitnessDatabase myhelper = new FitnessDatabase(fragment.getContext());
                if (items.get(position).getThuValue().equals("true")){
                    holder.image5.setVisibility(View.GONE);
                    myhelper.setReminderThu(items.get(position).getId(), "false");
                    holder.text5.setTextColor(Color.parseColor("#807E7E"));
                }else{
                    holder.image5.setVisibility(View.VISIBLE);
                    myhelper.setReminderThu(items.get(position).getId(), "true");
                    holder.text5.setTextColor(Color.parseColor("#ffffff"));
                }

                reload();
            }
        });

        holder.layout6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                FitnessDatabase myhelper = new FitnessDatabase(fragment.getContext());
                if (items.get(position).getFriValue().equals("true")){
                    holder.image6.setVisibility(View.GONE);
                    myhelper.setReminderFri(items.get(position).getId(), "false");
                    holder.text6.setTextColor(Color.parseColor("#807E7E"));
                }else{
                    holder.image6.setVisibility(View.VISIBLE);
                    myhelper.setReminderFri(items.get(position).getId(), "true");
                    holder.text6.setTextColor(Color.parseColor("#ffffff"));
                }

                reload();
            }
        });

        // The Saturday chip works like the others and calls no notify method, because its own
        // row's views were already updated.
        holder.layout7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                FitnessDatabase myhelper = new FitnessDatabase(fragment.getContext());
                if (items.get(position).getSatValue().equals("true")){
                    holder.image7.setVisibility(View.GONE);
                    myhelper.setReminderSat(items.get(position).getId(), "false");
                    holder.text7.setTextColor(Color.parseColor("#807E7E"));
                }else{
                    holder.image7.setVisibility(View.VISIBLE);
                    myhelper.setReminderSat(items.get(position).getId(), "true");
                    holder.text7.setTextColor(Color.parseColor("#ffffff"));
                }

                reload();
            }
        });

        // Deletes the reminder from the database by its id passed as a string, then removes it
        // from items.
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                FitnessDatabase myhelper = new FitnessDatabase(MainActivity.context);
                myhelper.deleteReminder(String.valueOf(items.get(position).getId()));

                // The reminder is removed from items before cancelAlarm runs, so its own "on"
                // state cannot keep the alarm alive. The alarm is then cancelled only if no
                // remaining reminder that is on shares the same time.
                String deletedTime = items.remove(position).getTime();
                cancelAlarm(deletedTime);
                // Rebinding every row gives each listener its new position after the later rows
                // shift up by one.
                notifyDataSetChanged();
            }
        });

        holder.reminderToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                String time1 = items.get(position).getTime();
                // Time is stored as hour:minute; for "07:30" units is ["07", "30"], which gives
                // hour 7 and minute 30 below. A time without a colon throws
                // ArrayIndexOutOfBoundsException here.
                String[] units = time1.split(":");
                String str1 = units[0];
                String str2 = units[1];

                // The new state is stored by id and items reloaded; switching on schedules the
                // alarm and switching off cancels it.
                new FitnessDatabase(fragment.getContext()).setReminderOnOff(items.get(position).getId(), isChecked ? "on" : "off");
                // Reload runs before cancelAlarm, so the reminder just switched off reads "off" in
                // items and is not counted as one still using this time.
                reload();
                if (isChecked == true) {
                    int hour = Integer.parseInt(str1);
                    int min = Integer.parseInt(str2);

                    AdHelper.scheduleAlarm(MainActivity.context, AlarmReceiver.class, hour, min);
                } else {
                    cancelAlarm(time1);
                }

            }
        });


    }

    /**
     * Cancels the daily alarm for this "hour:minute" time, which reminders at the same time share,
     * unless one of them in items is still on.
     */
    private void cancelAlarm(String time) {
        String[] units = time.split(":");
        int hour = Integer.parseInt(units[0]);
        int min = Integer.parseInt(units[1]);
        // Times are compared as parsed integers, so "08:05" and "8:5" count as the same time. For
        // example, switching off one 08:05 reminder while another 08:05 reminder is on returns
        // early here and leaves the alarm scheduled.
        for (Reminder reminder : items) {
            String[] other = reminder.getTime().split(":");
            if (reminder.getOnOff().equals("on") && Integer.parseInt(other[0]) == hour && Integer.parseInt(other[1]) == min) {
                return;
            }
        }
        // Reached only when no reminder in items is on at this hour and minute.
        AdHelper.cancelAlarm(MainActivity.context, AlarmReceiver.class, hour, min);
    }

    @Override
    public ReminderAdapter.ReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached to the parent, because the RecyclerView
        // attaches it itself.
        return new ReminderAdapter.ReminderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.remider_layout, parent, false));
    }
}
