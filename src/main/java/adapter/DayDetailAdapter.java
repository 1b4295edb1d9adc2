/*
 * Binds a list of exercise items into RecyclerView rows and opens a detail popup when a row's
 * right card is tapped. Each bind turns the item's image name into a drawable resource id, loads
 * that image at 200 by 200 through the image loader, and sets the header and detail texts. The
 * inner dialog class reads the same items list and fragment as the adapter, so the position it is
 * given indexes the list the row was bound from. The popup holds a seconds counter that starts at
 * 20 and moves one step per tap, kept between 10 and 90 by disabling the buttons at the ends.
 */
package adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.ExerciseItem;
import imageloader.ImageLoader;
import imageloader.ImageRequest;

import women.workout.female.loseweight.FregmentClasses.WeekDaysFragment;
import women.workout.female.loseweight.R;

public class DayDetailAdapter extends RecyclerView.Adapter<DayDetailAdapter.DetailViewHolder> {
    /**
     * Supplies the resources, context, assets and activity used while binding and by the popup.
     */
    WeekDaysFragment fragment;
    /**
     * Stored as passed in, not copied, so the row count and contents follow this same list object.
     */
    ArrayList<ExerciseItem> items;

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        TextView rightHeaderDetail;
        LinearLayout rightCard;
        TextView rightHeader;
        ImageView rightExImage;
        TextView leftHeaderDetail;

        CardView leftCard;
        TextView leftHeader;
        ImageView leftExImage;


        /**
         * Looks up the cell's views once from the inflated day_detail layout so each bind can
         * reuse them.
         */
        public DetailViewHolder(View inflate) {
            super(inflate);
            this.leftCard = (CardView) inflate.findViewById(R.id.left_card_view);
            this.rightCard = (LinearLayout) inflate.findViewById(R.id.right_card_view);
            this.rightHeader = (TextView) inflate.findViewById(R.id.right_header_txt);
            this.rightHeaderDetail = (TextView) inflate.findViewById(R.id.right_header_detail_txt);
            this.leftHeader = (TextView) inflate.findViewById(R.id.left_header_txt);
            this.leftHeaderDetail = (TextView) inflate.findViewById(R.id.left_header_detail_txt);
            this.rightExImage = (ImageView) inflate.findViewById(R.id.right_ex_img);
            this.leftExImage = (ImageView) inflate.findViewById(R.id.left_ex_img);
        }
    }

    public DayDetailAdapter(ArrayList<ExerciseItem> arr, WeekDaysFragment targetFragment) {
        this.items = arr;
        this.fragment = targetFragment;
    }


    @Override
    public int getItemCount() {

        return items.size();
    }


    @Override
    public void onBindViewHolder(DetailViewHolder holder, final int position) {

        // getIdentifier returns 0 when no drawable has that name, and that 0 is then passed to the
        // loader as the id.
        int dayImg = fragment.getResources().getIdentifier(items.get(position).getExImg(), "drawable", fragment.getContext().getPackageName());

        // The font is read from assets again on every bind.
        Typeface typeface = Typeface.createFromAsset(fragment.getContext().getAssets(), "fonts/Font-REGULAR.TTF");
        holder.rightHeaderDetail.setTypeface(typeface);
        holder.rightHeader.setTypeface(typeface);

        holder.rightHeaderDetail.setText(items.get(position).getRDetail());
        holder.rightHeader.setText(items.get(position).getStepsHeader());
        ImageRequest request = ImageLoader.with(fragment.getContext()).load(dayImg);
        // The request is resized before into starts the load into the row's image.
        request.resize(200, 200);
        request.into(holder.rightExImage);

        // A new listener replaces the old one on each bind, and it captures the position the row
        // was bound at.
        holder.rightCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DetailDialog().show(fragment.getActivity(), position);

            }});
    }




    /**
     * Inner (non-static) class, so show can reach the adapter's items and fragment directly.
     */
    public class DetailDialog {
        public void show(Activity activity, final int position) {


            final Dialog dialog = new Dialog(activity);
            // Android requires requestWindowFeature to run before setContentView, so the layout is
            // set after it.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the back key and outside touches leave it open, and only the
            // back_rel view dismisses it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.info_layout_popup);
            ImageView proImg;
            final ImageView minusImg, addImg, videoImg;
            TextView proname, videoText, detailTxt, restTime, saveTime;
            final TextView exTime;


            proImg = dialog.findViewById(R.id.ex_day_img);
            minusImg = dialog.findViewById(R.id.minius_img);
            addImg = dialog.findViewById(R.id.add_img);
            videoImg =dialog.findViewById(R.id.video_img_img);
            proname = dialog.findViewById(R.id.ex_name_txt);
            videoText = dialog.findViewById(R.id.video_img_txt);
            detailTxt =  dialog.findViewById(R.id.detail_txt);
            restTime =dialog.findViewById(R.id.reset_time);
            saveTime =  dialog.findViewById(R.id.save_time);
            exTime =dialog.findViewById(R.id.ex_time);
            RelativeLayout backRel = (RelativeLayout) dialog.findViewById(R.id.back_rel);

            Typeface typeface = Typeface.createFromAsset(fragment.getContext().getAssets(), "fonts/REGULAR-BOLD.TTF");

            proname.setTypeface(typeface);
            restTime.setTypeface(typeface);
            saveTime.setTypeface(typeface);

            Typeface typeface1 = Typeface.createFromAsset(fragment.getContext().getAssets(), "fonts/REGULARI-SEMIBOLD.TTF");
            exTime.setTypeface(typeface1);

            Typeface typeface2 = Typeface.createFromAsset(fragment.getContext().getAssets(), "fonts/Font-REGULAR.TTF");
            detailTxt.setTypeface(typeface2);

            videoText.setTypeface(typeface2);

            // getStepsHeader must not be null here, or toUpperCase throws.
            proname.setText(items.get(position).getStepsHeader().toUpperCase());
            detailTxt.setText(items.get(position).getStepsDetail() );

            // Same name-to-drawable lookup as in onBindViewHolder, here through the context's
            // resources.
            int exImg = fragment.getContext().getResources().getIdentifier(items.get(position).getExImg(), "drawable",fragment.getContext().getPackageName());
            ImageLoader.with(fragment.getContext()).load(exImg).into(proImg);

            videoText.setText(fragment.getContext().getString(R.string.image));
            videoImg.setImageResource(R.mipmap.ic_gallary);

            // The counter restarts at 20 each time the popup opens, and it is shown as "00:" plus
            // the seconds.
            exTime.setText("00:20");
            minusImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the seconds back from the text: "00:20" splits into "00" and "20",
                    // giving 20, and 20 minus 1 is shown as "00:19". There is no zero padding, and
                    // none is needed while the value stays between 10 and 90.
                    String exTimes_array[] = exTime.getText().toString().split(":");
                    String seconds = exTimes_array[1];
                    int s_time = Integer.valueOf(seconds).intValue();
                    int next_s_time = s_time-1;
                    exTime.setText("00:" + String.valueOf(next_s_time));
                    if (next_s_time == 90) {
                        Toast.makeText(fragment.getContext(), "It's not good for healthy", Toast.LENGTH_SHORT).show();
                        addImg.setEnabled(false);
                    }
                    else if (next_s_time == 10) {
                        Toast.makeText(fragment.getContext(), "It's necessary for healthy", Toast.LENGTH_SHORT).show();
                        minusImg.setEnabled(false);
                    }

                    else {
                        minusImg.setEnabled(true);
                        addImg.setEnabled(true);
                    }
                }
            });
            addImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same parsing as the minus handler, stepping up by one: "00:89" becomes
                    // "00:90", which disables add.
                    String exTimes_array[] = exTime.getText().toString().split(":");
                    String seconds = exTimes_array[1];
                    int s_time = Integer.valueOf(seconds).intValue();
                    int next_s_time = s_time+1;
                    exTime.setText("00:" + String.valueOf(next_s_time));
                    if (next_s_time == 90) {
                        Toast.makeText(fragment.getContext(), "It's not good for healthy", Toast.LENGTH_SHORT).show();
                        addImg.setEnabled(false);
                    }
                    else if (next_s_time == 10) {
                        Toast.makeText(fragment.getContext(), "It's necessary for healthy", Toast.LENGTH_SHORT).show();
                        minusImg.setEnabled(false);
                    }

                    else {
                        minusImg.setEnabled(true);
                        addImg.setEnabled(true);
                    }
                }
            });

            // Closing the popup this way does not store the counter value anywhere.
            backRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
    /**
     * Each cell is inflated from day_detail without attaching it to the parent, since RecyclerView
     * attaches it itself.
     */
    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.day_detail, parent, false));
    }

}
