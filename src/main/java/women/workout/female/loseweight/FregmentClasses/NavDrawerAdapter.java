/*
 * Binds a list of DrawerItem titles and a parallel array of icon resource ids into nav_drawer_row
 * rows of a RecyclerView. The holder looks up the title and icon views once, and onBindViewHolder
 * fills them by position.
 */
package women.workout.female.loseweight.FregmentClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import women.workout.female.loseweight.R;

public class NavDrawerAdapter extends RecyclerView.Adapter<NavDrawerAdapter.DrawerViewHolder>
{
    /**
     * Starts empty and is replaced by the constructor's list, which is stored by reference.
     */
    List<DrawerItem> items = Collections.emptyList();
    Integer[] icons;
    private LayoutInflater inflater;

    public NavDrawerAdapter(Context context, List<DrawerItem> items,Integer[] icons) {
        inflater = LayoutInflater.from(context);
        this.items=items;
        this.icons = icons;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder holder, int position) {
        DrawerItem item = items.get(position);
        holder.titleView.setText(item.getTitle());
        // icons is indexed by the same position, so it needs at least as many entries as items, or
        // this throws ArrayIndexOutOfBoundsException.
        holder.iconView.setImageResource(icons[position]);





    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        DrawerViewHolder holder = new DrawerViewHolder(view);
        return holder;
    }

    class DrawerViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView iconView;

        public DrawerViewHolder(View itemView) {

            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            iconView = (ImageView) itemView.findViewById(R.id.imgmenuicon);

        }

    }
}
