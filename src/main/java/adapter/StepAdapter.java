/*
 * Lists exercise steps as rows, each labelled with a step string and a 1-based number and showing
 * the item's image resource. Tapping a row starts Step_details_Activity with the row's label,
 * detail, header, image and position as extras. Built from a fragment, the adapter uses the
 * fragment's context. Built from Instructions_activity, it uses the application context and keeps
 * the activity, so the activity's interstitial is shown after each launch.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.ExerciseItem2;
import women.workout.female.loseweight.Activities_Classes.Instructions_activity;
import women.workout.female.loseweight.Activities_Classes.Step_details_Activity;
import women.workout.female.loseweight.FregmentClasses.ExercisesFragment;
import women.workout.female.loseweight.R;

public class StepAdapter extends RecyclerView.Adapter<StepAdapter.StepViewHolder> {
    ArrayList<ExerciseItem2> items;
    Context context;

    public class StepViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout clickLayout;
        ImageView completedImage;
        TextView dayText;
        ImageView exerciseImage;

        public StepViewHolder(View itemView) {
            super(itemView);
            this.dayText = (TextView) itemView.findViewById(R.id.day_txt);
            this.clickLayout = (RelativeLayout) itemView.findViewById(R.id.click_rel);
            this.exerciseImage = (ImageView) itemView.findViewById(R.id.ex_img);
            this.completedImage = (ImageView) itemView.findViewById(R.id.completed_img);
        }
    }

    public StepAdapter(ArrayList<ExerciseItem2> items, ExercisesFragment fragment) {
        this.items = items;
        this.context = fragment.getContext();
    }

    /**
     * Null unless the Instructions_activity constructor ran; onClick checks it before casting.
     */
    Activity activity = null;

    public StepAdapter(ArrayList<ExerciseItem2> items, Instructions_activity instructions_activity) {
        this.items = items;
        this.context = instructions_activity.getApplicationContext();
        this.activity = instructions_activity;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final StepViewHolder holder, final int position) {


        Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/REGULAR-BOLD.TTF");
        holder.dayText.setTypeface(type);

        // The label is the step string resource, a space and position + 1, so the row at position
        // 2 reads as that string followed by 3.
        holder.dayText.setText(this.context.getResources().getString(R.string.step) + " " + (position + 1));
        // getImage is used here as a drawable resource id.
        holder.exerciseImage.setImageResource(items.get(position).getImage());

        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(StepAdapter.this.context, Step_details_Activity.class);
                // The name extra is the label text as it is displayed, not a field of the item.
                intent.putExtra("name", holder.dayText.getText().toString());
                intent.putExtra("steptext", items.get(position).getDetail());
                intent.putExtra("header", items.get(position).getHeader());
                intent.putExtra("image", items.get(position).getImage());
                intent.putExtra("pos", position);
                // NEW_TASK is set because the context may be an application context, which cannot
                // start an activity without this flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent(context, null, Boolean.valueOf(true), intent, activity);

                if (activity != null) ((Instructions_activity)activity).showInterstitial();

            }
        });

    }

    @Override
    public StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StepViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.step_layout, parent, false));
    }

    /**
     * Only context and intent are used; the fragment, flag and activity parameters are ignored,
     * and the activity is started from the passed context.
     */
    public void launchIntent(Context context, androidx.fragment.app.Fragment fragment, Boolean togglecounter, Intent intent, final Activity mContext) {
        context.startActivity(intent);
    }
}
