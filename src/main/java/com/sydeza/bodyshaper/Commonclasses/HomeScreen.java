/*
 * Home screen activity: the user takes a camera photo or picks a gallery image, the image is
 * rewritten into one shared temporary file, and the decoded bitmaps are left in static fields for
 * the crop screen. onCreate sets up the drawer, the toolbar buttons, a daily 21:00 repeating alarm
 * and an interstitial ad. When a network is up, it also starts ProductLoader to fetch a product
 * list from the ad server. ProductLoader drops this app and already-installed apps and splits the
 * entries by icon type; its onPostExecute calls loadAdItems, which fills the parallel lists
 * adNames, appNames and appUrls, adds drawer entries and rebinds AdGridAdapter. Picker results
 * pass through onActivityResult, fixImageOrientation and rotateAndSaveImage, and the file is
 * decoded only when those return a non-null path. onResume reads AdManager flags to decide whether
 * an interstitial is shown.
 */
package com.sydeza.bodyshaper.Commonclasses;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sydeza.bodyshaper.CropActivity;
import com.sydeza.bodyshaper.MyImageViewer;
import com.sydeza.bodyshaper.PhotoHolder;
import com.sydeza.bodyshaper.recommaned.Recommanded;
import com.sydeza.bodyshaper.recommaned.AdImageLoaderHelper;
import com.sydeza.bodyshaper.wrpimage.ImageUtils;
import com.girlbodyshape.MagiccamerafunnyphotoBooth.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeScreen extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Working copy of the chosen image: the camera writes into it directly, and rotateAndSaveImage
     * overwrites it for both sources before it is decoded.
     */
    public static File tempPhotoFile;
    /**
     * Products whose "icontype" parses to 1; only this list feeds the grid and the drawer entries.
     */
    public static ArrayList<HashMap<String, String>> mainProducts;
    /**
     * Products with any other "icontype"; filled and shuffled but not read elsewhere in this
     * class.
     */
    public static ArrayList<HashMap<String, String>> secondaryProducts;
    /**
     * Created in onCreate on the UI thread; a message with what == 12 rebuilds the ad grid and
     * drawer entries.
     */
    public static Handler handler;

    /**
     * When true, the next onResume clears it and calls loadAdItems once.
     */
    public static boolean refreshPending = false;
    /**
     * Image names for the grid; the grid's item count comes from this list, and each tile's image
     * URL is imageBaseurl plus the entry.
     */
    public static ArrayList<String> adNames = new ArrayList<String>();
    /**
     * Display titles, kept index-aligned with adNames and appUrls by loadAdItems.
     */
    public static ArrayList<String> appNames = new ArrayList<String>();
    /**
     * Store URLs opened when a grid tile or drawer entry is tapped, indexed like adNames.
     */
    public static ArrayList<String> appUrls = new ArrayList<String>();

    /**
     * Picked image loaded and resized to the preview size, set just before CropActivity is
     * started.
     */
    public static Bitmap croppedBitmap;
    public static ArrayList<HashMap<String, String>> adProducts = new ArrayList<HashMap<String, String>>();

    /**
     * Shows the shared interstitial only when it has finished loading; otherwise nothing happens.
     */
    private static void showInterstitialAd() {
        if (AdManager.interstitialAd.isLoaded() && AdManager.interstitialAd != null) {

            AdManager.interstitialAd.show();
        }
    }

    AdManager adManager = AdManager.getInstance();
    /**
     * 1 means camera and 2 means gallery; launchImageIntent does nothing for any other value.
     */
    int pickerMode = 0;
    ImageView cameraButton, galleryButton;
    Bitmap previewBitmap;
    /**
     * Screen size minus the 4 dp and 109 dp margins set in onCreate; used as the target size for
     * croppedBitmap.
     */
    float previewHeight, previewWidth;
    /**
     * Same values as previewWidth and previewHeight, kept static so they can be read outside the
     * activity.
     */
    public static int imageWidth, imageHeight;
    private boolean adsLoaded = false;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    /**
     * Column count for the GridLayoutManager of the ad grid.
     */
    private int gridColumns = 3;

    NavigationView navigationView;
    SubMenu itemMoreSub;
    /**
     * After loadAdItems this refers to the same list object as appUrls, so index i is the URL of
     * drawer entry i.
     */
    ArrayList<String> subItemsUrl;
    int unusedCount = 33;
    RecyclerView adGrid;
    AdImageLoaderHelper jParser = new AdImageLoaderHelper();
    JSONArray products = null;
    /**
     * Prefix for grid thumbnails; each tile loads this plus its adNames entry.
     */
    public static String imageBaseurl = "http://adserver.example/catalog/image/";
    protected static final String TAG_SUCCESS = "success";
    protected static final String TAG_PRODUCTS = "products";
    /**
     * Endpoint ProductLoader requests with GET and no parameters.
     */
    public static String urllive = "http://adserver.example/catalog/get_all_products.php";
    /**
     * Request code for the camera capture intent.
     */
    private static final int imagePicker = 99;
    /**
     * Request code for the gallery pick intent.
     */
    private static final int targetuserimagePicker = 98;
    /**
     * Base name of the temporary image; ".jpg" is appended when tempPhotoFile is built.
     */
    private static final String TEMPV_PHOTO = "temp_photo";
    boolean flag = false;

    /**
     * Called when the activity is first created.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the layout, ad, alarm, temp file and listeners; the ad product download starts
        // last, and only when a network is available.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homewith_navigtion);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Font stored in PhotoHolder so other screens can share it.
        PhotoHolder.typeface = Typeface.createFromAsset(getAssets(),
                "font/font.ttf");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar);


        // The block below reaches into the toggle's fields: it sets the slider to 1 when the
        // drawer is open and to 0 when closed, then installs it as the up indicator with the
        // matching open or close description.
        drawer.setDrawerListener(toggle);
        // sync the drawer indicator with the current drawer state
        if (toggle.drawerLayout.isDrawerOpen(Gravity.START)) {
            toggle.slider.setProgress(1.0F);
        } else {
            toggle.slider.setProgress(0.0F);
        }
        if (toggle.drawerIndicatorEnabled) {
            Drawable indicator = toggle.slider;
            int descriptionRes = toggle.drawerLayout.isDrawerOpen(Gravity.START) ? toggle.closeDrawerContentDescRes : toggle.openDrawerContentDescRes;
            if (!toggle.warnedForDisplayHomeAsUp && !toggle.activityImpl.isNavigationVisible()) {
                toggle.warnedForDisplayHomeAsUp = true;
            }
            toggle.activityImpl.setActionBarUpIndicator(indicator, descriptionRes);
        }
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        // Drawer submenu that loadAdItems or the handler fills with promoted apps once products
        // arrive.
        itemMoreSub = navigationView.getMenu().addSubMenu(
                "Ad *" +
                        "  You may like");

        cameraButton = (ImageView) findViewById(R.id.ivCamera);
        galleryButton = (ImageView) findViewById(R.id.ivGallery);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Preview bounds are the screen minus fixed margins; for example, if dpToPx gives 12 px
        // for 4 dp on a 1080 px wide screen, previewWidth is 1068.
        previewWidth = metrics.widthPixels
                - ImageUtils.dpToPx(this, 4);
        previewHeight = metrics.heightPixels
                - ImageUtils.dpToPx(this, 109);

        DisplayMetrics metrics1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics1);
        imageWidth = metrics1.widthPixels
                - ImageUtils.dpToPx(this, 4);
        imageHeight = metrics1.heightPixels
                - ImageUtils.dpToPx(this, 109);

        // Reset so onResume does not show the interstitial until some other screen sets the flag
        // back to 1.
        AdManager.showAdOnResume = 0;
        AdManager.initInterstitial(
                getResources()
                        .getString(
                                R.string.inter_ad), HomeScreen.this);

        // Counts launches in preferences by adding one to the stored value.
        int launchC = Preferencemanager.getLaunchCount();
        Preferencemanager.setLaunchCount(launchC + 1);
        // Calendar.DATE is the day of the month (1 to 31), so the saved value changes whenever the
        // day number differs from the stored one.
        int today = Calendar.getInstance().get(Calendar.DATE);
        DebugLog.log(">>>>>....today =" + today);
        if (Preferencemanager.getSavedDate() != today) {
            Preferencemanager.setSavedDate(today);
            DebugLog.log(">>>>>....get date of saved in shared preferences =" + Preferencemanager.getSavedDate());
        }
        DebugLog.log(">>>>>....alarm set");
        Calendar calendar = Calendar.getInstance();

        // Targets 21:00:00 today; if that time has passed, the next day is used, so opening at
        // 22:15 schedules the first alarm for 21:00 tomorrow.
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.getTimeInMillis() < System.currentTimeMillis())
            calendar.add(Calendar.DATE, 1);

// Intent to call the BroadCast
        Intent myIntent = new Intent(HomeScreen.this, AlarmReceiver.class);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every launch,
        // so setRepeating replaces the earlier alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(HomeScreen.this, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

// Get the AlarmManager service
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

        // Repeats every 1000 * 60 * 60 * 24 = 86,400,000 ms, one day, waking the device.
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 1000 * 60 * 60 * 24, pendingIntent);

        // Shows the shared interstitial if it is ready; otherwise a one-off interstitial is loaded
        // and shown as soon as onAdLoaded fires.
        if (AdManager.interstitialAd.isLoaded() && AdManager.interstitialAd != null) {

            AdManager.interstitialAd.show();
        } else {
            final InterstitialAd interstitial = new InterstitialAd(HomeScreen.this);

            interstitial.setAdUnitId(getResources()
                    .getString(
                            R.string.inter_ad));
            interstitial.loadAd(new AdRequest.Builder().build());
            interstitial.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    interstitial.show();
                }
            });
        }

        // check if the SD card is mounted
        if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            // With external storage mounted, the file is
            // <external>/Android/data/<package>/temp_photo.jpg; otherwise it sits in the app's
            // internal files directory.
            tempPhotoFile = new File(Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getPackageName(), TEMPV_PHOTO
                    + ".jpg");
            DebugLog.log("bbbpachakkgenmaae  = = " + getPackageName());
        } else {
            DebugLog.log("bbbpachakkgenmaae  = = " + getPackageName()
                    + "........222222222222");
            tempPhotoFile = new File(getFilesDir(), TEMPV_PHOTO + ".jpg");
        }
        // The camera app and FileOutputStream need the directory to exist before they write the
        // file.
        if (!tempPhotoFile.getParentFile().exists()) {
            tempPhotoFile.getParentFile().mkdirs();

        }

        DisplayMetrics metrics2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics2);
        // Screen size used by the inSampleSize calculations when decoding picked images.
        PhotoHolder.screenHeight = metrics2.heightPixels;
        PhotoHolder.screenWidth = metrics2.widthPixels;


        DisplayMetrics metrics3 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics3);
        // Read by AdViewHolder to size thumbnails, so it must be set before the grid adapter below
        // creates any holders.
        AdManager.screenWidth = metrics3.widthPixels;
        AdManager.screenHeight = metrics3.heightPixels;
        // The Callback runs on the Looper of the thread that creates it, the UI thread here, so
        // the view and menu updates inside are allowed.
        handler = new Handler(new Handler.Callback() {

            public boolean handleMessage(Message msg) {

                if (msg.what == 12) {

                    flag = true;
                    try {

                        // Only adNames is cleared here, while loadAdItems also clears appNames and
                        // appUrls before refilling them.
                        adNames.clear();
                        for (int i = 0; i < mainProducts.size(); i++) {
                            appNames.add(mainProducts.get(i).get("appname"));
                            adNames.add(mainProducts.get(i).get("name"));
                            appUrls.add(mainProducts.get(i).get("url"));
                        }
                        try {
                            DebugLog.log("subitemn....started method =");

                            ArrayList<String> subItemsImages = new ArrayList<String>();
                            ArrayList<String> subItemsName = new ArrayList<String>();
                            subItemsUrl = new ArrayList<String>();
                            subItemsName = appNames;
                            subItemsUrl = appUrls;

                            // The loop runs while i < adNames.size() - 5 and stops after i == 5,
                            // so it adds at most six entries: 8 names give entries 0 to 2, and 20
                            // names give entries 0 to 5.
                            for (int i = 0; i < adNames.size() - 5; i++) {
                                MenuItem subitem = itemMoreSub.add(i, i + 1, 1,
                                        "" + subItemsName.get(i));
                                subitem.setIcon(R.drawable.install_green);
                                DebugLog.log("subitemn....i=" + i);
                                if (i == 5)
                                    break;

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        TextView moreAppsText = (TextView) findViewById(R.id.moreapptext);
                        moreAppsText.setVisibility(View.VISIBLE);
                        AdGridAdapter ad = new AdGridAdapter(HomeScreen.this,
                                adNames);
                        adGrid.setAdapter(ad);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

                // Returning false lets the Handler go on to its own handleMessage.
                return false;
            }
        });

        cameraButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The mode is set before launchImageIntent, which picks the camera or the gallery
                // intent from it.
                pickerMode = 1;
                launchImageIntent();
            }

        });

        galleryButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                pickerMode = 2;
                launchImageIntent();
            }

        });
        findViewById(R.id.ivwork).setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                startActivity(new Intent(HomeScreen.this, MyImageViewer.class));

            }

        });
        findViewById(R.id.ivShare).setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                final String appName = getResources().getString(
                        R.string.app_name);
                // Share text ends with the store page URL built from this app's package name.
                String shareBody = "Hey,I'm using this "
                        + appName
                        + " app and it is awesome.Just Install this app from PlayStore : https://play.google.com/store/apps/details?id="
                        + getPackageName();

                Intent sharingIntent = new Intent(
                        android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via..."));
            }

        });

        findViewById(R.id.frmsetting)
                .setOnClickListener(new View.OnClickListener() {

                    public void onClick(View arg0) {
                        startActivity(new Intent(HomeScreen.this, Setting.class));
                    }

                });

        // Both lists are recreated empty before ProductLoader can start filling them.
        mainProducts = new ArrayList<HashMap<String, String>>();
        secondaryProducts = new ArrayList<HashMap<String, String>>();
        imageLoader = ImageLoader.getInstance();
        // The image loader is initialised with default configuration before any grid tile asks it
        // to display an image.
        imageLoader.init(ImageLoaderConfiguration.createDefault(HomeScreen.this));

        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        // The app icon stands in while a thumbnail loads, when its URI is empty and when loading
        // fails; images are cached in memory and on disk.
        optionsBuilder.showImageForEmptyUri(R.drawable.appicon);
        optionsBuilder.showImageOnFail(R.drawable.appicon);
        optionsBuilder.showImageOnLoading(R.drawable.appicon);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);

        options = optionsBuilder.build();
        if (isNetworkAvailable()) {
            GridLayoutManager lLayout = new GridLayoutManager(HomeScreen.this,
                    gridColumns);
            adGrid = (RecyclerView) findViewById(R.id.recyler_grid_ads);
            adGrid.setHasFixedSize(true);
            adGrid.setLayoutManager(lLayout);
            adGrid.setNestedScrollingEnabled(false);
            // Seven placeholder entries make the grid show seven tiles with loading icons until
            // ProductLoader finishes; appNames is still empty, so their titles are blank.
            adNames.add("");
            adNames.add("");
            adNames.add("");
            adNames.add("");
            adNames.add("");
            adNames.add("");
            adNames.add("");

            final HomeScreen.AdGridAdapter rcAdapter = new HomeScreen.AdGridAdapter(
                    HomeScreen.this, adNames);
            adGrid.setAdapter(rcAdapter);
            // Runs the product download off the UI thread; its onPostExecute replaces the
            // placeholders through loadAdItems.
            new ProductLoader().execute();

        } else {
            LinearLayout mainadlay = (LinearLayout) findViewById(R.id.mainadlayout);
            LinearLayout mainadlay2 = (LinearLayout) findViewById(R.id.adlayout1);

            // INVISIBLE hides the ad layouts but keeps the space they take in the layout.
            mainadlay.setVisibility(View.INVISIBLE);
            mainadlay2.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Handles drawer taps: fixed entries open the store page, saved work or settings, and the
     * promoted entries open the store URL at the same index as their position in the submenu.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();
        try {

            if (id == R.id.nav_moreapp) {
                openDeveloperPage();

            } else if (id == R.id.navmywork) {
                startActivity(new Intent(HomeScreen.this, MyImageViewer.class));

            } else if (id == R.id.nav_setting) {
                openSettings();

            } else if (id == itemMoreSub.getItem(0).getItemId()) {
                openPackageInStore(subItemsUrl.get(0));

            } else if (id == itemMoreSub.getItem(1).getItemId()) {

                openPackageInStore(subItemsUrl.get(1));

            } else if (id == itemMoreSub.getItem(2).getItemId()) {

                openPackageInStore(subItemsUrl.get(2));

            } else if (id == itemMoreSub.getItem(3).getItemId()) {

                openPackageInStore(subItemsUrl.get(3));

            } else if (id == itemMoreSub.getItem(4).getItemId()) {

                openPackageInStore(subItemsUrl.get(4));

            } else if (id == itemMoreSub.getItem(5).getItemId()) {

                openPackageInStore(subItemsUrl.get(5));

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        // Returning true marks the item as handled.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);

        // Set up the action view
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Activity.LAYOUT_INFLATER_SERVICE);
        // A rotating ImageView replaces the recommended menu item, so taps on that item reach the
        // listener below.
        ImageView anim = (ImageView) inflater.inflate(R.layout.iv_refresh, null);
        try {
            Animation rotate = AnimationUtils.loadAnimation(HomeScreen.this, R.anim.rotate_refresh);
            // INFINITE keeps the rotation going for as long as the view exists.
            rotate.setRepeatCount(Animation.INFINITE);

            anim.startAnimation(rotate);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        MenuItem refreshItem = menu.findItem(R.id.recommnded);
        // Set the new action view
        refreshItem.setActionView(anim);

        anim.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DebugLog.log("......pressed...0");
                // Marks that the recommended screen was asked for by the user before it is opened.
                AdManager.recommendedRequested = true;
                if (isNetworkAvailable()) {
                    openRecommended();
                } else
                    Toast.makeText(getApplicationContext(), "No internet Connection", Toast.LENGTH_LONG).show();

            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.moreapp:
                openDeveloperPage();
                break;
            // Sets the flag and then calls onBackPressed; unless the drawer is open, that resets
            // the flag to false and either opens the recommended screen (online) or shows the exit
            // dialog.
            case R.id.recommnded:
                DebugLog.log("......pressed...1");
                AdManager.recommendedRequested = true;
                onBackPressed();
                break;
            case R.id.privacy:
                String privacylink = getResources().getString(R.string.Privacylink);
                Uri uriprivacy = Uri.parse(privacylink);
                startActivity(new Intent(Intent.ACTION_VIEW, uriprivacy));
                break;
            case R.id.share:
                final String appName = getResources().getString(
                        R.string.app_name);
                String shareBody = "Hey,I'm using this "
                        + appName
                        + " app and it is awesome.Just Install this app from PlayStore : https://play.google.com/store/apps/details?id="
                        + getPackageName();

                Intent sharingIntent = new Intent(
                        android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via..."));
                break;
            case R.id.rate:
                DebugLog.log("......pressed");
                rateUs();
                break;
            case R.id.settingmenu:

                startActivity(new Intent(HomeScreen.this, Setting.class));


                break;

            default:
                return super.onOptionsItemSelected(item);

        }

        return true;
    }


    /**
     * Starts the camera or the gallery picker for pickerMode 1 or 2; the result arrives in
     * onActivityResult under request code 99 or 98.
     */
    final void launchImageIntent() {

        // Returning from the picker then triggers no interstitial in onResume, which shows one
        // only when this flag is 1.
        AdManager.showAdOnResume = 0;

        if (pickerMode == 1) {
            Intent cameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the full-size photo straight into tempPhotoFile,
            // which is why the camera result handler reads that file instead of the returned
            // intent.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempPhotoFile));
            startActivityForResult(cameraIntent, imagePicker);

        } else if (pickerMode == 2) {

            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, targetuserimagePicker);
        }

    }

    /**
     * Opens the store's developer page for the name in R.string.developerName.
     */
    final void openDeveloperPage() {
        Intent storeappintent = new Intent(Intent.ACTION_VIEW);

        storeappintent.setData(Uri
                .parse("https://play.google.com/store/apps/developer?id="
                        + getResources().getString(R.string.developerName)));
        startActivity(storeappintent);
    }

    /**
     * Only results equal to -1, Activity.RESULT_OK, are handled. Both picker branches fix
     * orientation into tempPhotoFile, decode it, then start CropActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1) {

            String videoPath = "";

            switch (requestCode) {
                case targetuserimagePicker:
                    Uri imageUri = data.getData();
                    // Resolves the picked content URI to a file path through the DATA column; with
                    // no cursor, the URI's own path is used.
                    Cursor cursor = this
                            .getApplicationContext()
                            .getContentResolver()
                            .query(imageUri, null, null, null,
                                    null);
                    if (cursor == null) {
                        videoPath = imageUri.getPath();
                    } else {

                        cursor.moveToFirst();
                        int idx = cursor
                                .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        videoPath = cursor.getString(idx);
                        cursor.close();
                    }
                    // Rewrites tempPhotoFile from the picked file, so the decodes below read
                    // tempPhotoFile rather than the gallery original.
                    videoPath = fixImageOrientation(videoPath);
                    if (videoPath != null) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = false;

                        // The first decode fills options with the image size, and inSampleSize is
                        // computed from that against the screen size minus 100 px; the second
                        // decode uses that sample size.
                        previewBitmap = BitmapFactory.decodeFile(tempPhotoFile
                                .getAbsolutePath(), options);
                        options.inSampleSize = PhotoHolder.calculateInSampleSize(
                                options, PhotoHolder.screenWidth,
                                PhotoHolder.screenHeight - 100);

                        options.inJustDecodeBounds = false;

                        previewBitmap = BitmapFactory.decodeFile(tempPhotoFile
                                .getAbsolutePath(), options);

                        // The decoded preview is left in PhotoHolder.bitmap; no extras are put on
                        // the CropActivity intent.
                        PhotoHolder.bitmap = previewBitmap;

                        try {
                            croppedBitmap = ImageUtils.loadBitmapFromUri(this, Uri.fromFile(tempPhotoFile),
                                    previewWidth,
                                    previewHeight);
                            croppedBitmap = ImageUtils.resizeBitmap(croppedBitmap,(int)previewWidth,
                                    (int)previewHeight);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Intent i = new Intent(this,
                                CropActivity.class);
                        // Request code 7 has no case in this onActivityResult, so nothing here
                        // handles the crop result.
                        startActivityForResult(i, 7);

                    }

                    break;

                case imagePicker:

                    // For the camera, the source is tempPhotoFile itself, since the camera wrote
                    // into it through EXTRA_OUTPUT.
                    videoPath = tempPhotoFile.getAbsolutePath();
                    videoPath = fixImageOrientation(videoPath);
                    if (videoPath != null) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = false;

                        previewBitmap = BitmapFactory.decodeFile(tempPhotoFile
                                .getAbsolutePath(), options);

                        options.inSampleSize = PhotoHolder.calculateInSampleSize(
                                options, PhotoHolder.screenWidth,
                                PhotoHolder.screenHeight - 100);

                        options.inJustDecodeBounds = false;

                        previewBitmap = BitmapFactory.decodeFile(tempPhotoFile
                                .getAbsolutePath(), options);

                        PhotoHolder.bitmap = previewBitmap;

                        try {
                            croppedBitmap = ImageUtils.loadBitmapFromUri(this, Uri.fromFile(tempPhotoFile),
                                    previewWidth,
                                    previewHeight);
                            croppedBitmap = ImageUtils.resizeBitmap(croppedBitmap,(int)previewWidth,
                                    (int)previewHeight);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Intent i = new Intent(this,
                                CropActivity.class);
                        startActivityForResult(i, 7);

                    }
                    break;

            }

        }
    }

    /**
     * Maps the EXIF orientation to degrees: 270, 180 or 90 for the rotate tags, 0 for normal or
     * undefined, and 90 for any other tag such as the flipped ones. Returns the original path, or
     * null after showing an error toast.
     */
    private String fixImageOrientation(String filePath) {
        String path = null;

        try {
            int rotate = 0;
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif
                    .getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                case ExifInterface.ORIENTATION_NORMAL:
                    rotate = 0;
                    break;
                default:
                    rotate = 90;
                    break;
            }
            path = rotateAndSaveImage(rotate, filePath);
        } catch (Exception e) {
            Toast.makeText(this,
                    "Error getting image, try again",
                    Toast.LENGTH_LONG).show();
            path = null;
        }
        return path;
    }

    /**
     * Writes a downsampled copy of filePath into tempPhotoFile, rotated when rotate > 0, and
     * returns filePath on success or null after a toast on any exception.
     */
    private String rotateAndSaveImage(int rotate, String filePath) {
        String path = null;

        if (rotate > 0) {
            try {

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // The bounds-only decode gives the size that inSampleSize is computed from, so the
                // full decode loads a smaller bitmap.
                BitmapFactory.decodeFile(filePath, options);
                options.inSampleSize = PhotoHolder.calculateInSampleSize(
                        options, PhotoHolder.screenWidth,
                        PhotoHolder.screenHeight - 100);
                options.inJustDecodeBounds = false;
                Bitmap rotatedBitmap = BitmapFactory
                        .decodeFile(filePath, options);
                // The bitmap is fully decoded before this stream truncates tempPhotoFile, which
                // matters in the camera case where the source and the destination are the same
                // file.
                FileOutputStream fout = new FileOutputStream(tempPhotoFile);
                rotatedBitmap.compress(CompressFormat.JPEG, 100, fout);
                fout.close();
                Matrix matrix = new Matrix();
                // Rotation is applied only to landscape bitmaps; one whose height is at least its
                // width is saved unrotated.
                if (rotatedBitmap.getWidth() > rotatedBitmap.getHeight()) {
                    matrix.setRotate(rotate);
                    rotatedBitmap = Bitmap
                            .createBitmap(rotatedBitmap, 0, 0, rotatedBitmap
                                    .getWidth(), rotatedBitmap.getHeight(),
                                    matrix, true);
                }
                FileOutputStream tempOut = new FileOutputStream(tempPhotoFile.getAbsolutePath());
                String fileName = filePath;
                // Extension from the source name: "/sdcard/DCIM/a.PNG" gives "PNG" and is saved as
                // PNG; a name with no dot yields the whole name, so it is saved as JPEG.
                fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                String ext = fileName.substring(fileName.lastIndexOf(".") + 1);
                FileOutputStream fileOut = tempOut;
                if (ext.equalsIgnoreCase("png")) {
                    rotatedBitmap.compress(CompressFormat.PNG, 100, fileOut);
                } else {
                    rotatedBitmap.compress(CompressFormat.JPEG, 100, fileOut);
                }
                tempOut.flush();
                tempOut.close();
                // The caller only checks this for null and then reads tempPhotoFile.
                path = filePath;

            } catch (Exception e) {
                Toast.makeText(this,
                        "Error getting image, try again",
                        Toast.LENGTH_LONG).show();
                path = null;
            }
        } else {
            // With no rotation, the downsampled image is still re-encoded as JPEG into
            // tempPhotoFile, so later steps always read a reduced copy.
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);
                options.inSampleSize = PhotoHolder.calculateInSampleSize(
                        options, PhotoHolder.screenWidth,
                        PhotoHolder.screenHeight - 100);
                options.inJustDecodeBounds = false;

                Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

                FileOutputStream fout = new FileOutputStream(tempPhotoFile);
                bitmap.compress(CompressFormat.JPEG, 100, fout);
                fout.flush();
                fout.close();
                path = filePath;

            } catch (Exception e) {
                Toast.makeText(this,
                        "Error getting image, try again",
                        Toast.LENGTH_LONG).show();
                path = null;
            }
        }
        return path;
    }

    /**
     * Rebuilds the grid and the drawer entries from mainProducts; it runs on the UI thread, from
     * ProductLoader.onPostExecute and from onResume when refreshPending is set.
     */
    final void loadAdItems() {
        try {

            // All three lists are cleared and refilled together, so index i in each refers to the
            // same product.
            adNames.clear();
            appNames.clear();
            appUrls.clear();
            for (int i = 0; i < mainProducts.size(); i++) {
                appNames.add(mainProducts.get(i).get("appname"));
                adNames.add(mainProducts.get(i).get("name"));
                appUrls.add(mainProducts.get(i).get("url"));
            }
            try {
                DebugLog.log("subitemn....started method =");

                ArrayList<String> subItemsImages = new ArrayList<String>();
                ArrayList<String> subItemsName = new ArrayList<String>();
                subItemsUrl = new ArrayList<String>();
                // These assignments make subItemsName and subItemsUrl refer to the same list
                // objects as appNames and appUrls, not copies.
                subItemsName = appNames;
                subItemsUrl = appUrls;

                // At most six drawer entries are added, and only when there are more than five
                // names: 8 names add three, 20 names add six. Each call adds entries to the
                // submenu without removing earlier ones.
                for (int i = 0; i < adNames.size() - 5; i++) {
                    MenuItem subitem = itemMoreSub.add(i, i + 1, 1,
                            "" + subItemsName.get(i));
                    subitem.setIcon(R.drawable.install_green);
                    DebugLog.log("subitemn....i=" + i);
                    if (i == 5)
                        break;

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            TextView moreAppsText = (TextView) findViewById(R.id.moreapptext);
            moreAppsText.setVisibility(View.VISIBLE);
            // A new adapter over adNames replaces the placeholder one, so the grid shows one tile
            // per product.
            AdGridAdapter ad = new AdGridAdapter(HomeScreen.this,
                    adNames);
            adGrid.setAdapter(ad);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Opens a store URL in its own task without keeping it in history; if no activity accepts
     * those flags, a chooser for a plain view intent is shown instead.
     */
    private void openPackageInStore(String url) {

        DebugLog.log("package... = " + url);
        Uri myPrivacyUri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, myPrivacyUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_NO_HISTORY);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null));
        }
    }

    final void openSettings() {
        startActivity(new Intent(HomeScreen.this, Setting.class));
    }

    /**
     * Grid adapter whose count is the size of the list it was given (adNames in both uses), while
     * binding reads the static adNames and appNames directly.
     */
    public final class AdGridAdapter extends
            RecyclerView.Adapter {
        ArrayList<String> items = new ArrayList<String>();
        private Context context;

        @Override
        public final int getItemCount() {
            return items.size();
        }

        public AdGridAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;

        }


        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with no parent view; the holder then sets the thumbnail size itself.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gridview_item_ads_forhomr, null);
            HomeScreen.AdViewHolder gh = new HomeScreen.AdViewHolder(v);

            return gh;
        }


        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            final HomeScreen.AdViewHolder groceryViewHolder = (HomeScreen.AdViewHolder) holder;
            try {
                groceryViewHolder.progressBar.setVisibility(View.VISIBLE);
                // Falls back to an empty title when appNames is shorter than the grid, as happens
                // while the seven placeholders are shown.
                groceryViewHolder.appNameView.setText(i < appNames.size() ? appNames.get(i) : "");
                // The progress bar stays visible until the loader reports complete, failed or
                // cancelled.
                ImageLoader.getInstance().displayImage(imageBaseurl + adNames.get(i),
                        groceryViewHolder.thumbnail, options,
                        new ImageLoadingListener() {

                            public void onLoadingCancelled(String imageUri, View view) {
                                groceryViewHolder.progressBar.setVisibility(View.GONE);
                            }

                            public void onLoadingComplete(String imageUri, View view,
                                                          Bitmap loadedImage) {
                                groceryViewHolder.progressBar.setVisibility(View.GONE);
                            }

                            public void onLoadingFailed(String imageUri, View view,
                                                        FailReason failReason) {
                                groceryViewHolder.progressBar.setVisibility(View.GONE);
                            }

                            public void onLoadingStarted(String imageUri, View view) {
                                groceryViewHolder.progressBar.setVisibility(View.VISIBLE);
                            }
                        });

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Tries the market: scheme first and falls back to the https store page when no app handles
     * it.
     */
    protected void rateUs() {
        String androidPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + androidPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + androidPackageName)));
        }

    }

    /**
     * Downloads the product list in the background and fills mainProducts and secondaryProducts;
     * onPostExecute then rebuilds the UI.
     */
    final class ProductLoader extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {

            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

            // Empty parameter list, so the request is a plain GET of urllive.
            JSONObject json = jParser.request(urllive, "GET", params);

            System.out.println("All Products: " + json.toString());

            try {
                int success = json.getInt(TAG_SUCCESS);

                // Entries are processed only when the response has success == 1; any other value
                // leaves both lists empty.
                if (success == 1) {
                    products = json.getJSONArray(TAG_PRODUCTS);
                    for (int i = 0; i < products.length(); i++) {

                        JSONObject c = products.getJSONObject(i);

                        // Skips entries whose URL contains this app's package name, so the app
                        // never promotes itself.
                        if (!c.getString("url").contains(getPackageName())) {

                            // package id taken from the store url's query
                            String arr = c.getString("url")
                                    .substring(c.getString("url").indexOf("=") + 1).split("&")[0];

                            // Products already installed on the device are left out of both lists.
                            if (!isPackageInstalled(arr)) {

                                String uid = c.getString("uid");
                                String name = c.getString("name");
                                String url = c.getString("url");
                                String appname = c.getString("appname");
                                String icontype = c.getString("icon");
                                HashMap<String, String> hashmap = new HashMap<String, String>();
                                hashmap.put("uid", uid);
                                hashmap.put("name", name);
                                hashmap.put("url", url);
                                hashmap.put("appname", appname);
                                hashmap.put("icontype", icontype);

                                // Icon type 1 goes to mainProducts, the only list shown; any other
                                // number goes to secondaryProducts.
                                if (Integer.parseInt(icontype) == 1)
                                    mainProducts.add(hashmap);
                                else
                                    secondaryProducts.add(hashmap);
                            }
                        }
                    }

                    // Shuffling changes the order of the grid and the drawer entries on each load.
                    Collections.shuffle(mainProducts);
                    Collections.shuffle(secondaryProducts);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            // onPostExecute already runs on the UI thread, so runOnUiThread runs loadAdItems at
            // once.
            runOnUiThread(new Runnable() {
                public void run() {
                    loadAdItems();
                }
            });
        }

    }

    /**
     * Holder for one ad tile; tapping it opens the store URL at its adapter position.
     */
    public final class AdViewHolder extends
            RecyclerView.ViewHolder implements
            View.OnClickListener {
        ImageView thumbnail;
        TextView appNameView;
        final ProgressBar progressBar;


        public AdViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            thumbnail = (ImageView) itemView
                    .findViewById(R.id.android_gridview_image_ads);
            appNameView = (TextView) itemView
                    .findViewById(R.id.appname_gridview_ads);
            appNameView.setSelected(true);
            progressBar = (ProgressBar) itemView
                    .findViewById(R.id.progress_view_ads);

            // The cast needs the thumbnail's parent to be a LinearLayout. The thumbnail is made
            // square at a sixth of the screen width, so 1080 px gives 180 px.
            LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) thumbnail
                    .getLayoutParams();
            imageLayoutParams.width = AdManager.screenWidth / 6;
            imageLayoutParams.height = AdManager.screenWidth / 6;
        }

        @Override
        public final void onClick(View v) {
            final int position = getAdapterPosition();
            // Placeholder tiles have no URL yet, so taps on them do nothing until appUrls is
            // filled.
            if (position < appUrls.size())
                openPackageInStore(appUrls.get(position));
        }

    }

    private void openRecommended() {
        startActivity(new Intent(HomeScreen.this, Recommanded.class));
    }

    /**
     * Back closes an open drawer first. Otherwise it opens the recommended screen when online and
     * does not finish the activity; offline, it shows an exit dialog with yes, no and rate
     * options.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            AdManager.recommendedRequested = false;

            if (isNetworkAvailable())

            {
                openRecommended();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The dialog is set up by writing the builder's params fields directly: it is
                // cancelable, "yes" finishes the activity, "no" closes the dialog and "Rate us"
                // calls rateUs.
                builder.params.cancelable = true;
                builder.setTitle("Exit..?");
                builder.params.message = builder.params.context.getText(R.string.sure_exit);
                builder.params.positiveButtonText = builder.params.context.getText(R.string.alert_yes_button);
                builder.params.positiveButtonListener = new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        finish();

                    }
                };
                builder.params.negativeButtonText = builder.params.context.getText(R.string.alert_no_button);
                builder.params.negativeButtonListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();

                    }
                };
                builder.params.neutralButtonText = "Rate us";
                builder.params.neutralButtonListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        rateUs();

                    }
                };
                builder.create().show();

            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is missing, which is mapped to
     * false.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Reloads the ad items once if requested, then decides on the interstitial from the AdManager
     * flags.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (refreshPending == true) {
            refreshPending = false;

            loadAdItems();
        }
        // This flag is not reset here, so the interstitial is offered on every resume while it
        // stays 1.
        if (AdManager.showAdOnResume == 1) {
            showInterstitialAd();
        }

        if (AdManager.showAdRandomly == 1) {
            AdManager.showAdRandomly = 0;
            Random r = new Random();
            // nextInt(3) returns 0, 1 or 2, and the ad is shown only on 1, a one-in-three chance;
            // the flag is cleared first, so each request gets one roll.
            int a = r.nextInt(3);
            if (a == 1)
                showInterstitialAd();
        }
        // A one-shot request: it is cleared and the ad is shown once.
        if (AdManager.showAdAfterReturn == 1) {
            AdManager.showAdAfterReturn = 0;
            showInterstitialAd();
        }

    }

    /**
     * True only when there is an active network and it reports being connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
