/*
 * Builds a screen of promoted apps from a shared product list. The apps appear as one banner card,
 * a three-column grid and a single-column list. When the view is created and a network is active,
 * splitByUid sorts products by uid into the home-screen list, the banner list and the ad pool. The
 * pool is shuffled, the home-screen items are put back at its front, and loadAds deals each pool
 * entry at random to the grid or the list. The two adapters read parallel name, icon and url lists
 * held by the fragment; their view holders size themselves from the screen width and open the
 * entry's url when tapped. The static lists used here are shared with other classes and rebuilt on
 * each view creation.
 */
package com.sydeza.bodyshaper.recommaned;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sydeza.bodyshaper.Commonclasses.Constant;
import com.sydeza.bodyshaper.Commonclasses.HomeScreen;
import com.sydeza.bodyshaper.Commonclasses.LogUtil;
import com.girlbodyshape.MagiccamerafunnyphotoBooth.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;

public final class RecommendedFragment2 extends android.support.v4.app.Fragment
{
    ImageView headerImage;
    AdImageLoaderHelper adImageLoaderHelper = new AdImageLoaderHelper();
    int index = 0;
    JSONArray array = null;
    int count = 0;
    /**
     * Static, so every instance shares it; onCreateView replaces it with an empty list.
     */
    public static ArrayList<HashMap<String, String>> items;
    /**
     * The three grid lists are parallel, because loadAds appends to all three together: entry i of
     * each describes the same product. The three list-side lists follow the same rule, and the
     * adapters index both sets by adapter position.
     */
    ArrayList<String> gridIconNames = new ArrayList<String>();
    ArrayList<String> gridAppNames = new ArrayList<String>();
    ArrayList<String> gridUrls = new ArrayList<String>();
    ArrayList<String> listIconNames = new ArrayList<String>();
    ArrayList<String> listAppNames = new ArrayList<String>();
    ArrayList<String> listUrls = new ArrayList<String>();


    TextView bannerNameText;
    ImageView bannerImage;
    CardView bannerCard;




    GridView gridView;
    RecyclerView gridAdsRecycler;
    RecyclerView listAdsRecycler;


    /**
     * Column count for the grid recycler. The grid view holder's card width of a 3.5th of the
     * screen is set on its own and does not read this.
     */
    private int gridColumns = 3;


    /**
     * Built in onCreateView and used by every displayImage call in this class, including those in
     * the inner adapters.
     */
    DisplayImageOptions displayOptions;
    ImageLoader imageLoader;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View inflate = inflater.inflate(R.layout.all_products1, container, false);

        // The process-wide loader is set up with a default configuration before any displayImage
        // call below.
        this.imageLoader=  ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

        // Both static lists are reset before splitByUid refills AdScreenData.items, so a new view
        // never shows entries left from an earlier one.
        items = new ArrayList<>();
        AdScreenData.items = new ArrayList<>();
        // The app icon drawable shows while loading, for an empty uri and on failure. Images are
        // cached in memory and on disk, and RGB_565 stores two bytes per pixel instead of four.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.showImageForEmptyUri(R.drawable.appicon);
        optionsBuilder.showImageOnFail(R.drawable.appicon);
        optionsBuilder.showImageOnLoading(R.drawable.appicon);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        this.displayOptions = optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565).build();


        // Pixel size of the display, kept in shared static fields.
        AdScreenData.screenWidth = getResources().getDisplayMetrics().widthPixels;
        AdScreenData.screenHeight = getResources().getDisplayMetrics().heightPixels;


        gridView = (GridView) inflate.findViewById(R.id.gridview);
        gridAdsRecycler = (RecyclerView) inflate.findViewById(R.id.recyler_grid_ads);
        listAdsRecycler = (RecyclerView) inflate.findViewById(R.id.recyler_list_ads);

        // Neither recycler takes part in nested scrolling with an enclosing scroll container.
        gridAdsRecycler.setNestedScrollingEnabled(false);
        listAdsRecycler.setNestedScrollingEnabled(false);



        bannerCard = (CardView) inflate.findViewById(R.id.bannerappcardview);
        bannerImage = (ImageView) inflate.findViewById(R.id.bannerappimage);
        bannerNameText = (TextView) inflate.findViewById(R.id.baneradappname);

        headerImage = (ImageView) inflate.findViewById(R.id.image);


        // Any non-null active network counts as online; its connection state is not read.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null;

        if (isConnected) {

            splitByUid();
            // The pool is shuffled first, then the home-screen products are inserted at index 0
            // one at a time. This puts them ahead of the shuffled entries in reverse order: with
            // adProducts A, B, C, the pool starts C, B, A.
            Collections.shuffle(AdScreenData.items);
            for (int m = 0; m < HomeScreen.adProducts.size(); m++) {
                AdScreenData.items.add(0, HomeScreen.adProducts.get(m));
            }


            // loadAds needs the pool filled and ordered as above. It runs only on this branch, so
            // offline the recyclers get no adapter and the banner keeps its layout content.
            loadAds();


        } else {
            // Offline, a dialog whose only button dismisses it is shown, and the inflated view is
            // returned without ads.
            AlertDialog.Builder bulider = new AlertDialog.Builder(getActivity());
            bulider.setMessage("Check Internet Connection...");
            bulider.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = bulider.create();
            dialog.show();

        }


        return inflate;
    }



    /**
     * Holds the banner product. splitByUid adds at most one entry, and loadAds reads only the
     * first.
     */
    public static ArrayList<HashMap<String, String>> bannerAds = new ArrayList<>();

    // Products with uid 600-699: 600-602 go to the home screen, the first other one becomes the banner, the rest fill the ad lists
    private static void splitByUid() {
        // All three shared lists are cleared first, so repeated calls never duplicate entries. For
        // example, uids 600, 650, 651, 705 in that order give adProducts [600], bannerAds [650]
        // and AdScreenData.items [651]; 705 is skipped.
        AdScreenData.items.clear();
        HomeScreen.adProducts.clear();
        bannerAds.clear();
        boolean firstBannerAd = true;
        // Each "uid" goes through Integer.parseInt, so a missing or non-numeric uid throws
        // NumberFormatException out of this method and out of onCreateView, since no catch
        // surrounds the call.
        for (int i = 0; i < Recommanded.productList.size(); i++) {
            if (Integer.parseInt(Recommanded.productList.get(i).get("uid")) >= 600 && Integer.parseInt(Recommanded.productList.get(i).get("uid")) < 700) {
                if (Integer.parseInt(Recommanded.productList.get(i).get("uid")) == 600 || Integer.parseInt(Recommanded.productList.get(i).get("uid")) == 601 || Integer.parseInt(Recommanded.productList.get(i).get("uid")) == 602) {
                    HomeScreen.adProducts.add(Recommanded.productList.get(i));
                } else {
                    // By list order, the first qualifying product outside 600-602 becomes the
                    // banner; every later one goes to the ad pool.
                    if (firstBannerAd) {
                        bannerAds.add(Recommanded.productList.get(i));
                        firstBannerAd = false;
                    } else
                        AdScreenData.items.add(Recommanded.productList.get(i));
                }
            }
        }
    }




    /**
     * Fills the six grid and list lists from the pool, wires the banner card and attaches both
     * adapters. One try wraps everything, so an exception stops the remaining steps and is only
     * printed. The banner part has its own try, so a banner failure still lets the recyclers be
     * set up.
     */
    private void loadAds() {
        try {


            LogUtil.log("JSON...i =   HomeScreen.add1_100  = " + Recommanded.productList);

            // Clearing keeps the lists parallel and stops a second call from appending to the
            // first call's entries.
            gridAppNames.clear();
            gridIconNames.clear();
            gridUrls.clear();
            listAppNames.clear();
            listIconNames.clear();
            listUrls.clear();

            for (int i = 0; i < AdScreenData.items.size(); i++) {

                // nextInt(5) returns 0 to 4, so each entry lands in the grid with probability 2 in
                // 5 and in the list otherwise. The draw is made per entry, so the split varies
                // between runs: 10 entries might give 4 grid and 6 list, or any other mix.
                int temp = new Random().nextInt(5);
                if (temp == 0 || temp == 1) {
                    gridAppNames.add(AdScreenData.items.get(i).get("appname"));
                    gridIconNames.add(AdScreenData.items.get(i).get("name"));
                    gridUrls.add(AdScreenData.items.get(i).get("url"));
                } else {
                    listAppNames.add(AdScreenData.items.get(i).get("appname"));
                    listIconNames.add(AdScreenData.items.get(i).get("name"));
                    listUrls.add(AdScreenData.items.get(i).get("url"));
                }
            }

            //////////////Load Banner Ad/////////////

            try {
                LogUtil.log("banner ad=" + bannerAds);
                // If bannerAds is empty, get(0) throws IndexOutOfBoundsException, which is caught
                // below. No image, name or click handler is then set for the banner.
                String bannerAdIconPath = bannerAds.get(0).get("name");

                String bannerNameStr = bannerAds.get(0).get("appname");
                final String bannerAppUrl = bannerAds.get(0).get("url");


                ImageView image = this.bannerImage;
                    ImageView imageView = image;
                    // The icon url is the shared base url followed by the product's "name" value.
                    // All four listener callbacks are empty, so loading progress changes no view.
                    this.imageLoader.displayImage(Recommanded.imageBaseUrl + bannerAdIconPath, imageView, this.displayOptions, new ImageLoadingListener() {
                        public void onLoadingStarted(java.lang.String imageUri, android.view.View view) {
                        }

                        public void onLoadingFailed(java.lang.String imageUri, android.view.View view, FailReason failReason) {
                        }

                        public void onLoadingComplete(java.lang.String imageUri, android.view.View view, android.graphics.Bitmap loadedImage) {
                        }

                        public void onLoadingCancelled(java.lang.String imageUri, android.view.View view) {
                        }
                    });



                bannerNameText.setText(bannerNameStr);


                bannerCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse(bannerAppUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NO_HISTORY keeps the opened activity out of the back stack once the user
                        // leaves it. NEW_DOCUMENT with MULTIPLE_TASK opens it in a new task each
                        // time.
                        intent.addFlags(
                                Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(bannerAppUrl)), null));
                        }
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

            /////////////End Load Banner Ad//////////


            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), gridColumns);//Context and number of columns
            gridAdsRecycler.setHasFixedSize(true);

            gridAdsRecycler.setLayoutManager(gridLayoutManager);

            // The adapter's count comes from gridIconNames, while the holder reads gridAppNames
            // and gridUrls at the same position. This is why all three lists must keep the same
            // length.
            GridAdAdapter adapter = new GridAdAdapter(getActivity(), gridIconNames);
            gridAdsRecycler.setAdapter(adapter);


            // A one-column GridLayoutManager lays the second recycler out as a vertical list.
            GridLayoutManager listLayout = new GridLayoutManager(getActivity(), 1);//Context and number of columns
            listAdsRecycler.setHasFixedSize(true);
            listAdsRecycler.setLayoutManager(listLayout);

            ListAdAdapter listAdAdapter = new ListAdAdapter(getActivity(), listIconNames);

            listAdsRecycler.setAdapter(listAdAdapter);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Adapter
    public final class GridAdAdapter extends RecyclerView.Adapter {
        private Context context;

        /**
         * Holds the list passed in, not a copy, so getItemCount follows gridIconNames as loadAds
         * filled it.
         */
        ArrayList<String> items = new ArrayList<String>();

        public GridAdAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the root's layout attributes from XML are not applied.
            // The view holder sets the child sizes itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item_ads, null);
            GridAdViewHolder holder = new GridAdViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            GridAdViewHolder viewHolder = (GridAdViewHolder) holder;

            // Name and icon come from the fragment's grid lists by position, not from this
            // adapter's items field, which refers to the same icon list.
            viewHolder.appNameText.setText(gridAppNames.get(position));


            RecommendedFragment2.this.imageLoader.displayImage(Recommanded.imageBaseUrl + gridIconNames.get(position), viewHolder.iconImage, RecommendedFragment2.this.displayOptions, new ImageLoadingListener() {
                public void onLoadingStarted(String imageUri, View view) {
                }

                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // The spinner is hidden once the load ends either way; a cancelled load leaves
                    // it as it is.
                    viewHolder.progressBar.setVisibility(View.GONE);

                }

                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    viewHolder.progressBar.setVisibility(View.GONE);

                }

                public void onLoadingCancelled(String imageUri, View view) {
                }
            });

        }

        @Override
        public int getItemCount() {
            return items.size();
        }


    }

    /**
     * Sizes are set from Constant.screenWidth, the same field as AdScreenData.screenWidth stored by
     * the fragment. They are applied before the holder is attached, so the first layout already uses
     * them.
     */
    public final class GridAdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iconImage;
        CardView cardView;
        TextView appNameText, installText;
        final ProgressBar progressBar;

        public GridAdViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            iconImage = (ImageView) v.findViewById(R.id.android_gridview_image_ads);
            appNameText = (TextView) v.findViewById(R.id.appname_gridview_ads);
            cardView = (CardView) v.findViewById(R.id.card_view_ads_item);
            installText = (TextView) v.findViewById(R.id.install);
            // Selected state is what lets a TextView with marquee ellipsizing scroll its text.
            appNameText.setSelected(true);

            progressBar = (ProgressBar) v.findViewById(R.id.progress_view_ads);

            // The casts assume the item layout puts the card in a FrameLayout and the icon and
            // install label in LinearLayouts. Any other parent type throws ClassCastException
            // here.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            // Sizes scale from a 720-pixel design width using integer arithmetic. At 720 wide the
            // card is 205 by 250, the icon 120 square and the install label 150 by 55. At 1080 the
            // card is 308 by 375 and the icon 180.
            lp.width = (int) (Constant.screenWidth / 3.5);
            lp.height = Constant.screenWidth * 250 / 720;

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconImage.getLayoutParams();
            params.width = Constant.screenWidth / 6;
            params.height = Constant.screenWidth / 6;

            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is raw pixels: 20 at 720 wide, 30
            // at 1080.
            appNameText.setTextSize(0, (float) (Constant.screenWidth * 20 / 720));

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) installText.getLayoutParams();
            layoutParams.width = Constant.screenWidth * 150 / 720;
            layoutParams.height = Constant.screenWidth * 55 / 720;
            installText.setTextSize(0, (float) (Constant.screenWidth * 24 / 720));


        }

        @Override
        public void onClick(View v) {
            // The position indexes gridUrls, which was filled alongside the icon list this adapter
            // counts.
            int pos = getAdapterPosition();
            String url = gridUrls.get(pos);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Same flags and fallback as the banner click: no back-stack entry, a new task each
            // time, and a chooser if nothing handles the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                RecommendedFragment2.this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                RecommendedFragment2.this.startActivity(Intent.createChooser(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                ), null));
            }
        }


    }


    //Adapter
    public final class ListAdAdapter extends RecyclerView.Adapter {
        private Context context;

        /**
         * Refers to listIconNames as passed, so the list's count follows loadAds.
         */
        ArrayList<String> items = new ArrayList<String>();

        public ListAdAdapter(Context _context, ArrayList<String> _items) {
            this.context = _context;
            this.items = _items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, like the grid items; the view holder applies the sizes.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_ads, null);
            ListAdViewHolder holder = new ListAdViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ListAdViewHolder viewHolder = (ListAdViewHolder) holder;

            // Name and icon come from listAppNames and listIconNames at the bound position.
            viewHolder.appNameText.setText(listAppNames.get(position));


            RecommendedFragment2.this.imageLoader.displayImage(Recommanded.imageBaseUrl + listIconNames.get(position), viewHolder.iconImage, RecommendedFragment2.this.displayOptions, new ImageLoadingListener() {
                public void onLoadingStarted(String imageUri, View view) {
                }

                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // As in the grid, the spinner is hidden on failure or completion only.
                    viewHolder.progressBar.setVisibility(View.GONE);

                }

                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    viewHolder.progressBar.setVisibility(View.GONE);

                }

                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


    }

    public final class ListAdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iconImage;
        CardView cardView;
        TextView appNameText, installText;
        final ProgressBar progressBar;

        public ListAdViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            iconImage = (ImageView) v.findViewById(R.id.android_listsview_image_ads);
            appNameText = (TextView) v.findViewById(R.id.appname_listview_ads);
            appNameText.setSelected(true);
            installText = (TextView) v.findViewById(R.id.install);
            cardView = (CardView) v.findViewById(R.id.card_view_ads_item_listview);
            progressBar = (ProgressBar) v.findViewById(R.id.progress_view_adsList);

            // At 720 wide the card is 140 high, the icon 144 by 130, the install label 180 by 72
            // and the name 288 wide; every size scales in proportion to the screen width.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            lp.height = Constant.screenWidth * 140 / 720;

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconImage.getLayoutParams();
            params.width = Constant.screenWidth / 5;
            params.height = Constant.screenWidth * 130 / 720;

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) installText.getLayoutParams();
            layoutParams.width = Constant.screenWidth / 4;
            layoutParams.height = Constant.screenWidth / 10;


            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) appNameText.getLayoutParams();
            layoutParams1.width = (int) (Constant.screenWidth / 2.5);


            // Raw pixel sizes: 30 and 28 at 720 wide, 45 and 42 at 1080.
            appNameText.setTextSize(0, (float) (Constant.screenWidth * 30 / 720));
            installText.setTextSize(0, (float) (Constant.screenWidth * 28 / 720));


        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // The position indexes listUrls, which runs parallel to the icons this adapter counts.
            String url = listUrls.get(pos);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Opens the url in a new task without a back-stack entry, falling back to a chooser
            // below.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                RecommendedFragment2.this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                RecommendedFragment2.this.startActivity(Intent.createChooser(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                ), null));
            }
        }



    }



    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the superclass; nothing in this class reacts to them.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
