/*
 * Shows diet-plan days as RecyclerView cells and opens the detail screen for a tapped day. Each
 * cell picks one of six images from its position, shows or hides a completed mark from the item's
 * day value, and labels itself with its one-based position. Tapping stores the position and day id
 * in static fields of DietPlanFragment and then replaces the current fragment with a new
 * DietPlanDetailFragment, which is built with no arguments.
 */
package adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.DayItem;
import women.workout.female.loseweight.FregmentClasses.DietPlanDetailFragment;
import women.workout.female.loseweight.FregmentClasses.DietPlanFragment;
import women.workout.female.loseweight.R;

public class DayListAdapter extends RecyclerView.Adapter<DayListAdapter.DayListViewHolder> {
    DietPlanFragment fragment;
    /**
     * Stored as passed in, so the cell count is the size of this same list.
     */
    ArrayList<DayItem> items;

    public class DayListViewHolder extends RecyclerView.ViewHolder {
        TextView dayText;
        RelativeLayout clickLayout;
        ImageView exImage;
        ImageView completedImage;


        public DayListViewHolder(View inflate) {
            super(inflate);
            this.dayText = (TextView) inflate.findViewById(R.id.day_txt);
            this.clickLayout = (RelativeLayout) inflate.findViewById(R.id.click_rel);
            this.exImage = (ImageView) inflate.findViewById(R.id.ex_img);
            this.completedImage = (ImageView) inflate.findViewById(R.id.completed_img);
        }
    }

    public DayListAdapter(ArrayList<DayItem> arr, DietPlanFragment targetFragment) {
        this.items = arr;
        this.fragment = targetFragment;
    }


    @Override
    public int getItemCount() {

        return items.size();
    }


    @Override
    public void onBindViewHolder(DayListViewHolder holder, final int position) {

        // The six images repeat in order: position 7 gives 7 % 6 = 1, so d2, and position 12 gives
        // 0, so d1. The six branches cover every remainder a non-negative position can give.
        int cycle =position%6;
        if(cycle==0)
        {
            holder.exImage.setImageResource(R.drawable.d1);
        }
        else if(cycle==1)
        {
            holder.exImage.setImageResource(R.drawable.d2);
        }
        else if(cycle==2)
        {
            holder.exImage.setImageResource(R.drawable.d3);
        }
        else if(cycle==3)
        {
            holder.exImage.setImageResource(R.drawable.d4);
        }
        else if(cycle==4)
        {
            holder.exImage.setImageResource(R.drawable.d5);
        }
        else if(cycle==5)
        {
            holder.exImage.setImageResource(R.drawable.d6);
        }
        // Only the exact string "false" gives black text, and any other value gives white.
        // getDayValue() must not be null, or equals throws NullPointerException.
        if (items.get(position).getDayValue().equals("false")) {
            // Both branches set the mark's visibility and the text color, so a recycled cell never
            // keeps the previous day's look.
            holder.completedImage.setVisibility(View.GONE);
            holder.dayText.setTextColor(Color.parseColor("#000000"));
        } else {
            holder.completedImage.setVisibility(View.VISIBLE);
            holder.dayText.setTextColor(Color.parseColor("#ffffff"));
        }

        // The bold font is read from assets again on every bind.
        Typeface typeface1 = Typeface.createFromAsset(fragment.getContext().getAssets(), "fonts/REGULAR-BOLD.TTF");
        holder.dayText.setTypeface(typeface1);
        // The label comes from the position, not from getDayId(), so position 0 shows the day
        // string followed by "1".
        holder.dayText.setText(fragment.getResources().getString(R.string.day) + " "+ (position + 1));

        // The listener captures the bound position, and items.get(position) is read only when the
        // tap happens.
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These static fields must be set before the transaction below, because the new
                // fragment gets nothing else about the chosen day.
                DietPlanFragment.dayIndex = position;
                DietPlanFragment.dayLabel = items.get(position).getDayId();
                openFragment(fragment, new DietPlanDetailFragment(), false, null);
            }});

    }

    @Override
    public DayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_day, parent, false));
    }

    /**
     * Always replaces the content of R.id.fragmentview and adds the change to the back stack, so
     * back returns to the day list. commitAllowingStateLoss lets the commit go through even after
     * the activity's state has been saved.
     */
    public void openFragment(DietPlanFragment activityfrgment, Fragment fragment, Boolean addToBackStack, Intent intent) {

        FragmentTransaction ft = activityfrgment.getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragmentview, fragment, "Test Fragment");
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }
}
