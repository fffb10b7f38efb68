/*
 * Main screen that restores the logged-in customer or worker, then drives content from a
 * navigation drawer, a bottom navigation bar and toolbar menu items. All three inputs write the
 * static navItemIndex and CURRENT_TAG and then call loadHomeFragment, which either opens
 * MyDreemsTabActivity or posts a tagged fragment replace into R.id.home; getHomeFragment,
 * setToolbarTitle, selectNavMenu and onBackPressed all read that same pair. The toolbar Menu is
 * kept in a field so onResume and the logout dialog can update the login item's title and
 * visibility. The drawer and toolbar must be looked up before setUpNavigationView, which builds
 * the drawer toggle from them.
 */
package velvalin.com.nextmansalon;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import velvalin.com.nextmansalon.Util.SharedPreference;
import velvalin.com.nextmansalon.Util.SharedPreference2;
import velvalin.com.nextmansalon.Util.Util;
import velvalin.com.nextmansalon.clasess.GlobalVar;
import velvalin.com.nextmansalon.fragments.AboutFragment;
import velvalin.com.nextmansalon.fragments.HomeFragment;
import velvalin.com.nextmansalon.fragments.LawFragment;

public class MainActivity extends AppCompatActivity {

    /**
     * Set only here; while true, back from any non-home index returns to home before leaving the
     * activity.
     */
    private boolean shouldLoadHomeFragOnBackPress = true;
    /**
     * Fragment swaps go through this handler so they run on a later main-loop turn, after the
     * click handling and drawer close have started.
     */
    private Handler mHandler;


    private Toolbar toolbar;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private View navHeader;
    private BottomNavigationView bottomNavigationView;


    /**
     * Changed only through setNotifCount, which also rebuilds the toolbar menu.
     */
    private int mNotifCount = 0;


    // index to identify current nav menu item
    public static int navItemIndex = 0;

    // tags used to attach the fragments
    private static final String TAG_home = "home";
    /**
     * Each tag names the fragment placed by the posted replace, so loadHomeFragment can find it
     * again with findFragmentByTag; TAG_star instead opens an activity.
     */
    private static final String TAG_star = "star";
    private static final String TAG_mydreem = "mydreem";
    private static final String TAG_tool = "tool";
    private static final String TAG_about = "about";
    private static final String TAG_read = "read";
    private static final String TAG_msg = "msg";
    private static final String TAG_send = "send";
    private static final String TAG_acount = "acount";
    private static final String TAG_share = "share";
    /**
     * Static, so it keeps its value across activity recreation and between instances of this
     * class.
     */
    public static String CURRENT_TAG = TAG_home;

    // toolbar titles respected to selected nav menu item
    private String[] activityTitles;

    /**
     * Null until onCreateOptionsMenu runs, which is why onResume checks it before use.
     */
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);


        // Both sessions are read from separate preference stores; either global can come back
        // null.
        GlobalVar.customer = new SharedPreference(this).getUser();
        GlobalVar.workeruser = new SharedPreference2(this).getUser();
        if (GlobalVar.workeruser != null){// worker already logged in: open the worker screen
            Intent intent = new Intent(this , WorkerMainActivity.class);
            startActivity(intent);
        }


        mHandler = new Handler();



        // Needed before setUpNavigationView, which passes it to ActionBarDrawerToggle.
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // Navigation view header
        navHeader = navigationView.getHeaderView(0);


        // load toolbar titles from string resources
        activityTitles = getResources().getStringArray(R.array.nav_item_activity_titles);

        // initializing navigation menu
        setUpNavigationView();




        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // Only the home item resets navItemIndex; the other two change only the tag. For
        // nav_mydreems, getHomeFragment still picks by the old index, so with index 1 an
        // AboutFragment is placed under the "mydreem" tag.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_home:
                        navItemIndex = 0;
                        CURRENT_TAG = TAG_home;
                        loadHomeFragment();
                        break;
                    case R.id.nav_mydreems:
                        CURRENT_TAG = TAG_mydreem;
                        loadHomeFragment();
                        break;
                    case R.id.nav_star:
                        CURRENT_TAG = TAG_star;
                        loadHomeFragment();
                        break;
                }
                return true;
            }
        });


        // The selection is reset and home added only on first creation. After recreation, the
        // static index and tag keep their previous values and the fragments are restored.
        if (savedInstanceState == null) {
            navItemIndex = 0;
            CURRENT_TAG = TAG_home;
            // The HomeFragment added just below is untagged, so findFragmentByTag("home") does not
            // see it; the tagged HomeFragment comes from the replace that loadHomeFragment posts.
            loadHomeFragment();

            FragmentManager fm = getSupportFragmentManager(); // <- NOT getFragmentManager()
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.home,new HomeFragment());
            ft.commit();
        }
    }

    /***
     * Loads the fragment selected from the navigation drawer,
     * or opens MyDreemsTabActivity for the star tag
     */
    private void loadHomeFragment() {
        // The star tag skips toolbar title and drawer selection and leaves navItemIndex untouched.
        if (CURRENT_TAG.equals(TAG_star)){
            startActivity(new Intent(this,MyDreemsTabActivity.class));
        }
        else {
            // selecting appropriate nav menu item
            selectNavMenu();

            // set toolbar title
            setToolbarTitle();

            // if user select the current mState_navigation menu again, don't do anything
            // just close the mState_navigation drawer
            if (getSupportFragmentManager().findFragmentByTag(CURRENT_TAG) != null) {
                // If a fragment with this tag is already attached, re-selecting its item only
                // closes the drawer and no new fragment is made.
                drawer.closeDrawers();
                return;
            }

            // the fragment is loaded through a posted runnable with a cross fade effect
            Runnable mPendingRunnable = new Runnable() {
                @Override
                public void run() {
                    // update the main content by replacing fragments
                    Fragment fragment = getHomeFragment();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                            android.R.anim.fade_out);
                    fragmentTransaction.replace(R.id.home, fragment, CURRENT_TAG);
                    // The runnable can run after the activity state has been saved, for example if
                    // it pauses first; commitAllowingStateLoss avoids the IllegalStateException a
                    // plain commit would throw then.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            };

            mHandler.post(mPendingRunnable);

            //Closing drawer on item click
            drawer.closeDrawers();

            // refresh toolbar menu
            invalidateOptionsMenu();
        }

    }

    /**
     * Index 4, 7 and any other value not listed fall back to a new HomeFragment; only 1 and 2 give
     * AboutFragment and LawFragment.
     */
    private Fragment getHomeFragment() {
        switch (navItemIndex) {
            case 0:
                // home
                return new HomeFragment();

            case 1:
                // tool fragment

                return new AboutFragment();
            case 2:

                return new LawFragment();
            case 4:
                // acount fragment
                return new HomeFragment();


            default:
                return new HomeFragment();
        }
    }

    public void setToolbarTitle() {
        // activityTitles is indexed directly, so it needs an entry for every index that reaches
        // here, at least five since index 4 does; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        getSupportActionBar().setTitle(activityTitles[navItemIndex]);
    }

    private void selectNavMenu() {
        // Picks the drawer item by position, so the drawer menu order must match the navItemIndex
        // values.
        navigationView.getMenu().getItem(navItemIndex).setChecked(true);
    }

    private void setUpNavigationView() {


        //Setting Navigation View Item Selected Listener to handle the item click of the mState_navigation menu
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            // This method will trigger on item Click of mState_navigation menu
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                //Check to see which item was being clicked and perform appropriate action
                switch (menuItem.getItemId()) {

                    case R.id.home:
                        navItemIndex = 0;
                        CURRENT_TAG = TAG_home;
                        Log.e("bbbb nav menu1",CURRENT_TAG);
                        break;

                    case R.id.nav_tool:
                        navItemIndex = 1;
                        CURRENT_TAG = TAG_tool;
                        Log.e("bbbb nav menu1",CURRENT_TAG);
                        break;
                    case R.id.nav_send:

                        // The call is placed only when GlobalVar.phone is non-empty and the
                        // permission check returns true; ACTION_CALL dials without a confirmation
                        // screen.
                        if (!GlobalVar.phone.equals("")){
                            if (Util.checkCALL_PHONEPermission(MainActivity.this)) {
                                String phone = "tel:"+GlobalVar.phone;
                                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phone)));
                            }else{
                                Toast.makeText(MainActivity.this, "Permission Call Phone denied", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Index and tag are left as they were, so the loadHomeFragment call below
                        // re-selects the current item.
                        Log.e("bbbb nav menu1",CURRENT_TAG);
                        break;
                    case R.id.nav_share:
                        // Index 2 makes getHomeFragment return LawFragment, attached under the
                        // "share" tag.
                        navItemIndex = 2;
                        CURRENT_TAG = TAG_share;
                        Log.e("bbbb nav menu1",CURRENT_TAG);
                        break;
                    // Without a customer this opens LoginActivity and returns early, leaving the
                    // index and tag unchanged. With one it opens ProfileActivity; index 4 also hides
                    // the login menu item.
                    case R.id.nav_account:
                        if (GlobalVar.customer==null){
                            startActivity(new Intent(MainActivity.this,LoginActivity.class));
                            drawer.closeDrawers();
                            return true;
                        }
                        startActivity(new Intent(MainActivity.this,ProfileActivity.class));
                        navItemIndex = 4;
                        CURRENT_TAG = TAG_acount;
                        break;

                    case R.id.nav_star:
                        // Index 7 is stored, but the star tag sends loadHomeFragment to
                        // MyDreemsTabActivity before the index is used.
                        navItemIndex = 7;
                        CURRENT_TAG = TAG_star;
                        Log.e("bbbb nav menu1",CURRENT_TAG);
                        break;

                    // Same login check as the account item, but a logged-in customer stays on this
                    // screen instead of opening ProfileActivity.
                    case R.id.nav_login:
                        if (GlobalVar.customer==null){
                            startActivity(new Intent(MainActivity.this,LoginActivity.class));
                            drawer.closeDrawers();
                            return true;
                        }
                        navItemIndex = 4;
                        CURRENT_TAG = TAG_acount;
                        break;

                    default:
                        // Only the index is reset; CURRENT_TAG keeps its previous value.
                        navItemIndex = 0;
                }

                Log.e("bbbb nav menu2",menuItem.getTitle().toString());
                //Checking if the item is in checked state or not, if not make it in checked state
                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);
                } else {
                    menuItem.setChecked(true);
                }
                // Whatever the toggle above did, the item ends up checked.
                menuItem.setChecked(true);

                loadHomeFragment();

                return true;
            }
        });


        // Both overrides only call super; the toggle is what drives the toolbar's drawer icon.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        //Setting the actionbarToggle to drawer layout
        drawer.setDrawerListener(actionBarDrawerToggle);

        //calling sync state is necessary or else your hamburger icon wont show up
        actionBarDrawerToggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; with it closed, any non-home index returns to home,
        // and only at index 0 does the activity handle back normally.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
            return;
        }

        // This code loads home fragment when back key is pressed
        // when user is in other fragment than home
        if (shouldLoadHomeFragOnBackPress) {
            // checking if user is on other navigation menu
            // rather than home
            if (navItemIndex != 0) {
                navItemIndex = 0;
                CURRENT_TAG = TAG_home;
                loadHomeFragment();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        // The login item reads as logout while a customer is set, and it is hidden entirely at
        // index 4 (account).
        if (GlobalVar.customer!=null)
            menu.findItem(R.id.menuLogin).setTitle(getString(R.string.logout));
        else
            menu.findItem(R.id.menuLogin).setTitle(getString(R.string.login));
        this.menu=menu;
        if (navItemIndex==4)
            menu.findItem(R.id.menuLogin).setVisible(false);


        // Both the action view and the image inside it get the same handler: a logged-in customer
        // opens MyDreemsTabActivity, otherwise a dialog with a single OK button shows the
        // login-required message.
        View view = menu.findItem(R.id.menu_add).getActionView();


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalVar.customer!=null)
                    startActivity(new Intent(MainActivity.this,MyDreemsTabActivity.class));
                else {
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle(R.string.app_name)
                            .setMessage("يتطلب تسجيل الدخول")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setNegativeButton(android.R.string.ok, null).show();
                }
            }
        });

        view.findViewById(R.id.too_bar_cart_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalVar.customer!=null)
                    startActivity(new Intent(MainActivity.this,MyDreemsTabActivity.class));
                else {
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle(R.string.app_name)
                            .setMessage("يتطلب تسجيل الدخول")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setNegativeButton(android.R.string.ok, null).show();
                }

            }
        });


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Logged out, this opens LoginActivity; logged in, it asks for confirmation before logging
        // out.
        if (id==R.id.menuLogin){
            if (GlobalVar.customer==null){
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                return true;
            }else{
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(getString(R.string.logout_confermatio))
                        .setMessage(getString(R.string.logout_confermatio_message))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Clears the stored customer and the global, then starts a fresh
                                // MainActivity with the task cleared and finishes this one; the
                                // new instance has no saved state, so its onCreate resets the
                                // index and tag to home.
                                new SharedPreference(MainActivity.this).logout();
                                GlobalVar.customer=null;
                                menu.findItem(R.id.menuLogin).setTitle(getString(R.string.login));
                                Intent intent = new Intent(MainActivity.this,MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs when returning from LoginActivity or ProfileActivity, so the login item reflects a
        // session started or ended there.
        if (menu!=null){
            if (navItemIndex==4)
                menu.findItem(R.id.menuLogin).setVisible(false);
            else if (GlobalVar.customer!=null)
                menu.findItem(R.id.menuLogin).setTitle(getString(R.string.logout));
            else
                menu.findItem(R.id.menuLogin).setTitle(getString(R.string.login));
        }
        // Re-checks the drawer item for the current index after returning from another screen.
        selectNavMenu();

        cartIcon();
    }



    public void cartIcon(){
    }



    private void setNotifCount(int count){
        mNotifCount = count;
        // Rebuilds the toolbar menu, so onCreateOptionsMenu runs again.
        invalidateOptionsMenu();
    }
}
