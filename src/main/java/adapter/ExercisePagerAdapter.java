/*
 * Supplies a ViewPager with one page per exercise item, each showing the item's image, header and
 * detail text and a 1-based counter. instantiateItem inflates and fills a page, adds it to the
 * container and returns the view itself as the page key. isViewFromObject and destroyItem both
 * rely on that key being the same view. The item list is shared with the caller by reference, and
 * getCount treats a null list as no pages.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import imageloader.ImageLoader;
import imageloader.ImageRequest;
import model.ExerciseItem2;

import women.workout.female.loseweight.R;

public class ExercisePagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<ExerciseItem2> items = new ArrayList<>();
    LayoutInflater inflater;

    public ExercisePagerAdapter(Context context, ArrayList<ExerciseItem2> items) {
        this.context = context;
        // The inflater is fetched once from the context and reused for every page.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public int getCount() {

        if ( items == null )
            return 0;

        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the view returned by instantiateItem, so an identity comparison matches a
        // page to its view; the cast throws ClassCastException if the layout root is not a
        // RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    @SuppressLint("ResourceType")
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = inflater.inflate(R.layout.view_exe_layout, container,false);


        ImageView movieImage = (ImageView) itemView.findViewById(R.id.w_img);
        TextView detailText = (TextView) itemView.findViewById(R.id.detail_txt);
        TextView headerText = (TextView) itemView.findViewById(R.id.stop_jump_txt);
        TextView exnText = (TextView) itemView.findViewById(R.id.steps_txt);
        TextView exnText2 = (TextView) itemView.findViewById(R.id.step_left_txt);


        // Both fonts are loaded from assets again for every page created.
        Typeface type1 = Typeface.createFromAsset(this.context.getAssets(), "fonts/REGULARI-SEMIBOLD.TTF");
        headerText.setTypeface(type1);
        exnText2.setTypeface(type1);
        Typeface type2 = Typeface.createFromAsset(this.context.getAssets(), "fonts/Font-REGULAR.TTF");
        exnText.setTypeface(type2);
        detailText.setTypeface(type2);

        ImageRequest imgReq = ImageLoader.with(context).load(items.get(position).getImage());
        imgReq.resize(250,250);
        imgReq.into(movieImage);

        detailText.setText(items.get(position).getDetail());
        headerText.setText(items.get(position).getHeader());
        // The counter is 1-based, so position 0 of 5 items shows 1/5.
        exnText2.setText((position+1) + "/" + items.size());
        // The adapter has to add the page to the container itself before returning it.
        container.addView(itemView);
        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }
}
