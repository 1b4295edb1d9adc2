/*
 * Shows the days of a workout program as RecyclerView cells and sends a tap to either the rest-day
 * screen or that day's exercise screen. Positions 4, 9, 14, 19, 24 and 29 count as rest days both
 * when binding and when tapped, so the two checks must list the same positions. Only a day whose
 * value is "false" gets an icon. Tapping stores the item's id and day id in static fields of
 * DaysProgressFragment before it replaces the current fragment.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.DayItem;
import women.workout.female.loseweight.FregmentClasses.DaysProgressFragment;
import women.workout.female.loseweight.FregmentClasses.ResetFragment;
import women.workout.female.loseweight.FregmentClasses.WeekDaysFragment;
import women.workout.female.loseweight.R;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.DayViewHolder> {
    DaysProgressFragment fragment;
    ArrayList<DayItem> items;

    public class DayViewHolder extends RecyclerView.ViewHolder {
        TextView dayText;
        RelativeLayout clickLayout;
        ImageView exImage;


        public DayViewHolder(View inflate) {
            super(inflate);
            this.dayText = (TextView) inflate.findViewById(R.id.day_txt);
            this.clickLayout = (RelativeLayout) inflate.findViewById(R.id.click_rel);
            this.exImage = (ImageView) inflate.findViewById(R.id.ex_img);
        }
    }

    public WeekAdapter(ArrayList<DayItem> arr, DaysProgressFragment targetFragment) {
        this.items = arr;
        this.fragment = targetFragment;
    }


    @Override
    public int getItemCount() {

        return items.size();
    }


    @Override
    public void onBindViewHolder(DayViewHolder holder, final int position) {
        // A recycled cell starts again as inflated, which is how a completed day is shown.
        holder.exImage.setImageDrawable(null);
        holder.dayText.setVisibility(View.VISIBLE);
        // every fifth day is a rest day
        if (position == 4 || position == 9 || position == 14 || position == 19 || position == 24 || position == 29) {
            // An unfinished rest day shows the tea cup icon and hides its number.
            if (items.get(position).getDayValue().equals("false")) {
                holder.exImage.setImageResource(R.drawable.ic_tea_cup);
                holder.dayText.setVisibility(View.GONE);

            }
        } else {
            // An unfinished workout day shows the incomplete circle and keeps its number visible.
            if (items.get(position).getDayValue().equals("false")) {
                holder.exImage.setImageResource(R.drawable.ic_circle_incomplete);
                holder.dayText.setVisibility(View.VISIBLE);

            }
        }

        // getDayId must hold a space-separated part after the first, for example "Day 12" gives
        // "12"; with no space, index 1 throws ArrayIndexOutOfBoundsException.
        holder.dayText.setText(items.get(position).getDayId().split(" ")[1]);

        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before either branch, so both target fragments are opened with dayCount
                // already updated.
                DaysProgressFragment.dayCount =  items.get(position).getId();
                // This must match the rest-day positions checked in onBindViewHolder, so a cell
                // shown with the tea cup opens ResetFragment.
                if (position == 4 || position == 9 || position == 14 || position == 19 || position == 24 || position == 29) {
                    DaysProgressFragment.selectedDay = items.get(position).getDayId();
                    openFragment(fragment, new ResetFragment(), false, null);
                } else{
                    DaysProgressFragment.selectedDay = items.get(position).getDayId();
                openFragment(fragment, new WeekDaysFragment(), false, null);
            }

            }});

    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated from layout_work_day without attaching it to the parent, since RecyclerView
        // attaches the cell itself.
        return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_work_day, parent, false));
    }

    /**
     * Replaces R.id.fragmentview and adds the change to the back stack, so back returns to the
     * week grid. The commit is allowed even after state has been saved.
     */
    public void openFragment(DaysProgressFragment activityfrgment, Fragment fragment, Boolean addToBackStack, Intent intent) {

        FragmentTransaction ft = activityfrgment.getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragmentview, fragment, "Test Fragment");
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }
}
