/*
 * Builds the home screen, a set of tiles plus a navigation drawer whose rows lead to other
 * fragments and activities. Most taps go through showFragment, which uses static state on AdHelper
 * to decide when to show a brief loading dialog, then starts an activity or replaces the content
 * container in every branch. Drawer taps are picked up by RecyclerTouchListener, which feeds
 * touches to a GestureDetector and reports the adapter position of the tapped row to a
 * ClickListener. onCreateView must run first: it inflates rootView, fills the static label array
 * before buildDrawerItems reads it, and wires the toggle, adapter and listeners. onResume reuses
 * rootView to load a banner.
 */
package women.workout.female.loseweight.FregmentClasses;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ads.AdBannerHelper;
import women.workout.female.loseweight.Activities_Classes.Instructions_activity;
import women.workout.female.loseweight.Activities_Classes.MainActivity;
import women.workout.female.loseweight.Activities_Classes.PolicyActivity;
import women.workout.female.loseweight.Activities_Classes.Workout_activity;
import women.workout.female.loseweight.Common_Classes.AdHelper;
import women.workout.female.loseweight.Common_Classes.MyApplication;
import women.workout.female.loseweight.Common_Classes.PermissionHelper;
import women.workout.female.loseweight.R;

public class Home_Fragment extends Fragment
{
    /**
     * Set in onCreateView; setupDrawer and onResume look views up in it, so both depend on
     * onCreateView having run.
     */
    View rootView;
    RelativeLayout workoutLayout,instructionsLayout,foodLayout,menuLayout,heightLayout,weightLayout;
    TextView heightText;
    private DrawerLayout drawerLayout;
    /**
     * Kept across calls so that a later showFragment can close a dialog still on screen from an
     * earlier call.
     */
    AlertDialog progressDialog;
    PermissionHelper permissionHelper;

    RelativeLayout navigationDrawerLayout;
    /**
     * Static, so every instance and the static buildDrawerItems share it; onCreateView fills it
     * from resources.
     */
    private static String[] drawerLabels;

    private RecyclerView drawerList;
    private View navigationDrawerView;
    /**
     * Static, so after several instances are created these point at the views of the newest one.
     */
    public static TextView usernameView,emailView;
    private NavDrawerAdapter drawerAdapter;
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Makes one titled DrawerItem per label, in array order, so list index equals the position the
     * drawer's item listener switches on. drawerLabels must be set first, because iterating a null
     * array throws NullPointerException; an empty array gives an empty list.
     */
    public static List<DrawerItem> buildDrawerItems() {
        List<DrawerItem> items = new ArrayList<DrawerItem>();
        for (String label : drawerLabels)
        {
            DrawerItem item = new DrawerItem();
            item.setTitle(label);
            items.add(item);
        }
        return items;
    }

    /**
     * Binds an ActionBarDrawerToggle to the given drawer and toolbar. fragmentId names the drawer
     * panel view that item clicks later close, and it is looked up in rootView, so rootView must
     * already be inflated.
     */
    public void setupDrawer(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar)
    {
        navigationDrawerView = rootView.findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        drawerToggle = new ActionBarDrawerToggle( getActivity(), this.drawerLayout,
                toolbar, R.string.drawer_open, R.string.drawer_close)
        {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Fades the toolbar as the drawer opens: offset 0 gives alpha 1.0, offset 0.5
                // gives 0.75, and a fully open drawer (offset 1) gives 0.5.
                toolbar.setAlpha(1 - slideOffset / 2);
            }


            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }


            @Override
            public void onDrawerClosed(View drawerView)
            {
                super.onDrawerClosed(drawerView);
            }
        };

        // Once registered, the toggle receives slide, open and close events, which drive the fade
        // above and the toolbar indicator.
        this.drawerLayout.setDrawerListener(drawerToggle);
        // syncState is deferred to the layout's message queue, after the current pass, so the
        // indicator matches the drawer's real open or closed state.
        this.drawerLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                drawerToggle.syncState();
            }
        });
    }
    @Override
    public void onResume()
    {
        // A banner is requested again on each resume, into the ll_ad_search container of the view
        // made in onCreateView.
        AdBannerHelper.loadBanner(getActivity(),(LinearLayout) rootView.findViewById(R.id.ll_ad_search));
        // Records in a static field on MainActivity that the home page is now the one showing.
        MainActivity.pageName = "main";
        super.onResume();
    }

    /**
     * Navigates by starting intent when isIntent is true, or else by swapping fragment into the
     * container, and on the way paces a loading dialog with AdHelper's shared static fields.
     * isIntent is a Boolean, so passing null throws NullPointerException when it is unboxed.
     */
    public void showFragment(final Context context, final Fragment fragment, Boolean isIntent, Intent intent)
    {
        // When an ad is already ready the counter is left alone: any leftover dialog is closed and
        // navigation happens at once.
        if(AdHelper.adReady)
        {
            if(progressDialog!=null)
            {
                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
            }
            if(isIntent)
            {
                startActivity(intent);
            }
            else
            {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace removes whatever fragment sits in R.id.fragmentview and addToBackStack
                // lets Back restore it. commitAllowingStateLoss avoids the exception a plain
                // commit throws after the activity saved its state, but the change is dropped if
                // that saved state is later restored.
                fragmentTransaction.replace(R.id.fragmentview, fragment, "Test Fragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
        else
        {

            // Counts navigations made while no ad is ready. Example: if adLimit were 3 and
            // adCounter 1, the first two calls take the else branch and raise it to 2, then 3. The
            // third matches, shows the dialog and sets the counter back to 1, so the dialog
            // appears on every third such call.
            if (AdHelper.adCounter == AdHelper.adLimit)
            {
                AdHelper.adCounter = 1;

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                // The dialog is built from the caller's context, not the fragment's own, so the
                // context passed in decides which window it attaches to.
                LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
                View loadingLayout = inflater.inflate(R.layout.progressdialog, null);
                dialogBuilder.setView(loadingLayout);
                progressDialog = dialogBuilder.create();
                // The dialog can't be dismissed by back or outside taps. It stands for the
                // interstitial and closes by itself after a short pause once shown.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                // The cast needs context to be an Activity. A finishing activity gets no dialog,
                // since its window can no longer show one. Any exception from showing is printed
                // and swallowed, so the navigation below still runs.
                if (!((Activity)context).isFinishing())
                {
                    try
                    {
                        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        progressDialog.show();
                        // The pause is 2000 ms, and it is timed on the dialog's own decor view.
                        progressDialog.getWindow().getDecorView().postDelayed(progressDialog::dismiss, 2000);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // Navigation does not wait for the dialog; it starts at once, with the dialog
                // showing over the transition.
                if(isIntent)
                {
                    startActivity(intent);
                }
                else
                {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragmentview, fragment, "Test Fragment");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
            else
            {
                // Below the limit, a dialog left from an earlier call is closed before this call
                // is counted.
                if(progressDialog!=null)
                {
                    if(progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                }
                AdHelper.adCounter++;
                if(isIntent)
                {
                    startActivity(intent);
                }
                else
                {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragmentview, fragment, "Test Fragment");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        MyApplication.getInstance().trackScreenView("Home Fragment Activity");

        permissionHelper = new PermissionHelper(getActivity());

        // The ready check runs straight after the request, not after any reply to it, so both
        // branches can fire in the same pass.
        if (!permissionHelper.isGranted())
        {
            permissionHelper.requestPermissions();
        }
        if (!permissionHelper.isReady())
        {
            permissionHelper.openSettings();
        }

        menuLayout = (RelativeLayout)rootView.findViewById(R.id.menu_rel);
        heightLayout = (RelativeLayout) rootView.findViewById(R.id.height_rel);
        workoutLayout = (RelativeLayout) rootView.findViewById(R.id.workout_rel);
        instructionsLayout = (RelativeLayout) rootView.findViewById(R.id.instructions_rlt);
        weightLayout = (RelativeLayout) rootView.findViewById(R.id.weight_rel);
        foodLayout = (RelativeLayout) rootView.findViewById(R.id.food_rel);


        heightText=(TextView)rootView.findViewById(R.id.height_txt);
        // The typeface is loaded from the app's assets each time the view is created.
        heightText.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/REGULARI-SEMIBOLD.TTF"));


        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        setupDrawer(R.id.fragment_navigation_drawer, (DrawerLayout) rootView.findViewById(R.id.drawer_layout), toolbar);
        // Labels are loaded after setupDrawer, which does not read them, but before
        // buildDrawerItems, which does.
        drawerLabels = getResources().getStringArray(R.array.nav_drawer_labels);
        drawerList = (RecyclerView)rootView.findViewById(R.id.drawerList);
        navigationDrawerLayout=(RelativeLayout)rootView.findViewById(R.id.fragment_navigation_drawer);
        // Ten icon ids, one for each position 0 to 9 that the item listener below handles.
        drawerAdapter = new NavDrawerAdapter(getActivity(), buildDrawerItems(), new Integer[]{R.mipmap.ic_launcher_foreground, R.mipmap.heightasset, R.mipmap.weighttasset,R.mipmap.workoutasset,R.mipmap.instruction,R.mipmap.diteasset,R.mipmap.share,R.mipmap.rateus,R.mipmap.setting,R.drawable.policy});
        drawerList.setAdapter(drawerAdapter);
        // Having a click listener makes the panel consume taps, so they do not fall through to the
        // home tiles behind the open drawer.
        navigationDrawerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
            }
        });


        usernameView = (TextView)rootView.findViewById(R.id.tvusername);
        emailView = (TextView)rootView.findViewById(R.id.tvemail);

        drawerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        drawerList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // Row taps arrive here through RecyclerTouchListener with the adapter position of the row.
        drawerList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), drawerList, new ClickListener()
        {
            @Override
            public void onItemClick(View view, int position) {
                // The drawer closes first, whichever row was tapped.
                drawerLayout.closeDrawer(navigationDrawerView);

                if(position==0)
                {
                    // Position 0 adds a new Home_Fragment on top instead of replacing, uses a
                    // plain commit, and skips the ad pacing in showFragment.
                    Home_Fragment fragment = new Home_Fragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.fragmentview, fragment, "Test Fragment");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                }

                else if(position==1) {
                    // Rows sent through showFragment count toward the ad counter just as the home
                    // tiles do.
                    showFragment(getActivity(), new HeightResetFragment(), false, null);

                }

                else if(position==2)
                {
                    showFragment(getActivity(), new ResetWeightFragment(), false, null);
                }

                else if(position==4)
                {
                    // showFragment runs first, then the interstitial call, made only when the
                    // host is a Workout_activity.
                    showFragment(getActivity(), null, true, new Intent(getActivity(),Instructions_activity.class));
                    if (getActivity() instanceof Workout_activity) ((Workout_activity) getActivity()).showFbFirst();
                }

                else if(position==5)
                {
                    showFragment(getActivity(), new DietPlanFragment() , false, null);
                }

                else if(position==3)
                {
                    showFragment(getActivity(),null, true, new Intent(getContext(), Workout_activity.class));
                    if (getActivity() instanceof Workout_activity) ((Workout_activity) getActivity()).showAdMobFirst();
                }

                else if(position==6)
                {
                    // Shares a text line, the app name plus a store link built from the package
                    // name, with any app that accepts text/plain.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name)+ " - http://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                    startActivity(sendIntent);
                }
                else if(position==7)
                {
                    final String appPackageName = getActivity().getPackageName();
                    try
                    {
                        // Tries the market: scheme first. If no app handles it,
                        // ActivityNotFoundException falls back to the http store page for the same
                        // package.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    }
                    catch (ActivityNotFoundException anfe)
                    {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }

                }
                else if(position==8)
                {
                    showFragment(getActivity(), new SettingsFragment(), false, null);
                }
                else if(position==9)
                {
                    // The policy screen opens directly, bypassing showFragment and its counter.
                    startActivity(new Intent(getActivity(),PolicyActivity.class));
                }

            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        // Each tile goes through showFragment, so each tile tap advances or resets the shared ad
        // counter.
        heightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                showFragment(getActivity(), new HeightResetFragment(), false, null);
            }
        });

        weightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                showFragment(getActivity(), new ResetWeightFragment(), false, null);
            }
        });

        instructionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The ad call runs after showFragment has already started the activity, and only
                // when the host activity is a Workout_activity.
                showFragment(getActivity(), null, true, new Intent(getContext(), Instructions_activity.class));
                if (getActivity() instanceof Workout_activity) ((Workout_activity) getActivity()).showAdMobFirst();
            }
        });

        workoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                showFragment(getActivity(),null, true, new Intent(getContext(), Workout_activity.class));
                if (getActivity() instanceof Workout_activity) ((Workout_activity) getActivity()).showAdMobFirst();
            }
        });

        foodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                showFragment(getActivity(), new DietPlanFragment(), false, null);
            }
        });

        menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                showFragment(getActivity(), new SettingsFragment(), false, null);
            }
        });

        return rootView;

    }




    /**
     * Callback for drawer rows; position is the adapter position of the row under the touch.
     */
    public interface ClickListener
    {
        void onItemClick(View view, int position);


        void onItemLongClick(View view, int position);
    }

    /**
     * Watches touches on the RecyclerView without taking them over, and turns single taps and long
     * presses on a row into ClickListener calls.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener
    {
        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener listener)
        {
            this.clickListener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
            {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector's onTouchEvent report true on the up event
                    // of a single tap, which is the signal onInterceptTouchEvent checks.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Finds the row under the press point and reports it; a press over empty space
                    // is ignored.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The checks short-circuit, so the detector only receives events that land on a row; a
            // tap over empty space never reaches it.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e))
            {
                clickListener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false keeps the RecyclerView handling every event itself, so scrolling and
            // the rows' own clicks still work.
            return false;
        }

        /**
         * Left empty, since RecyclerView routes events here only after onInterceptTouchEvent
         * returns true, which this class never does.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
