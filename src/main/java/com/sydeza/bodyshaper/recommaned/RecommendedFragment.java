/*
 * Builds a screen of recommended apps: it takes the app entries in Recommanded.allApps, sorts them
 * by uid into home-screen products, one banner and a pool of ads, and shows them as a banner card,
 * a three-column grid and a one-column list. onCreateView sets up the shared image loader and
 * screen sizes, then fills the ad data only when an active network exists. Otherwise it shows a
 * dialog. populateAds deals each pooled ad at random into either the grid lists or the list lists.
 * The two adapters and view holders read those lists by position. Tapping the banner or any ad
 * opens its url with a view intent, falling back to a chooser.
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
import android.util.TypedValue;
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
import com.sydeza.bodyshaper.Commonclasses.DisplayConfig;
import com.sydeza.bodyshaper.Commonclasses.HomeScreen;
import com.girlbodyshape.MagiccamerafunnyphotoBooth.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;

/**
 * Only onCreateView does work; the other lifecycle overrides just call through to the superclass.
 */
public final class RecommendedFragment extends android.support.v4.app.Fragment {

    public static ArrayList<HashMap<String, String>> items;
    int position = 0;
    GridView gridView;
    DisplayImageOptions displayOptions;

    JSONArray jsonData = null;
    int pageCount = 0;
    ImageView bannerImage,headerImage;
    TextView bannerAppName;
    ImageLoader imageLoader;
    RecyclerView gridAdsRecycler;
    RecyclerView listAdsRecycler;
    AdImageLoaderHelper adConfig = new AdImageLoaderHelper();
    /**
     * Parallel lists for the grid: index i in all three describes the same app, because
     * populateAds appends to them together.
     */
    ArrayList<String> gridPackageNames = new ArrayList<>();
    ArrayList<String> gridAppNames = new ArrayList<>();
    ArrayList<String> gridUrls= new ArrayList<>();

    /**
     * Parallel lists for the list section, filled the same way as the grid lists.
     */
    ArrayList<String> listPackageNames = new ArrayList<>();
    ArrayList<String> listAppNames = new ArrayList<>();
    ArrayList<String> listUrls= new ArrayList<>();

    CardView bannerCard;
    /**
     * Static, so it is shared by every instance; after splitRecommendedAds it holds at most one
     * entry.
     */
    public static ArrayList<HashMap<String, String>> bannerAds = new ArrayList<>();

    // The number of columns you want
    private int gridSpanCount = 3;

    public RecommendedFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.all_products1, container,
                false);

        // The loader is a process-wide singleton; the adapters and the banner later reach it
        // through ImageLoader.getInstance() rather than this field.
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(this.getActivity()));
        items = new ArrayList<>();
        // A fresh list is installed on every view creation before splitRecommendedAds clears and
        // refills it.
        AdScreenData.adList = new ArrayList<HashMap<String, String>>();


        // The app icon stands in while loading, on failure and for an empty uri. RGB_565 stores 2
        // bytes per pixel instead of 4, halving cached bitmap memory.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.appicon);
        builder.showImageOnFail(R.drawable.appicon);
        builder.showImageOnLoading(R.drawable.appicon);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = builder.build();
        // Recorded before any ads are built so other code reading AdScreenData sees the current
        // display size.
        AdScreenData.screenWidth = getResources().getDisplayMetrics().widthPixels;
        AdScreenData.screenHeight = getResources().getDisplayMetrics().heightPixels;


        gridView = (GridView)view.findViewById(R.id.gridview);
        gridAdsRecycler = (RecyclerView)view.findViewById(R.id.recyler_grid_ads);
        listAdsRecycler = (RecyclerView)view.findViewById(R.id.recyler_list_ads);
        // The recyclers sit inside another scrolling layout, so their own nested scrolling is
        // turned off and the outer view scrolls.
        gridAdsRecycler.setNestedScrollingEnabled(false);
        listAdsRecycler.setNestedScrollingEnabled(false);
        bannerCard = (CardView)view.findViewById(R.id.bannerappcardview);
        bannerImage = (ImageView) view.findViewById(R.id.bannerappimage);
        bannerAppName = (TextView)view.findViewById(R.id.baneradappname);

        headerImage = (ImageView) view.findViewById(R.id.image);

        boolean isConnected = false;

        ConnectivityManager connManager = (ConnectivityManager)this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();

        // A non-null active network is taken as connected; nothing else about it is checked.
        if (activeNetwork != null) {
            isConnected = true;
        }

        if (isConnected) {
            // The order matters: splitting refills adList and adProducts, shuffling randomizes
            // only the pooled ads, and only then are home products put in front.
            splitRecommendedAds();
            Collections.shuffle(AdScreenData.adList);
            // Each product is inserted at index 0, so they end up in reverse order ahead of the
            // shuffled ads: products [a, b, c] give c, b, a, then the rest.
            for (int i = 0; i < HomeScreen.adProducts.size(); i++) {
                AdScreenData.adList.add(0,HomeScreen.adProducts.get(i));

            }

            populateAds();


        } else {
            // With no network no ad data is loaded, so the grid, list and banner keep their layout
            // defaults.
            AlertDialog.Builder builder1 = new AlertDialog.Builder(
                    this.getActivity());
            builder1.setMessage("Check Internet Connection...");
            builder1.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(
                                final DialogInterface dialog,
                                final int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert11 = builder1.create();
            alert11.show();
        }
        return view;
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
        super.onActivityResult(requestCode, resultCode, data);
    }



    // uids 300-399 are recommended apps: 300-302 go to the home screen, the first other one is the banner
    private static void splitRecommendedAds() {
        // The lists are emptied first, so repeated calls do not duplicate entries. Entries with a
        // uid outside 300-399 are dropped.
        AdScreenData.adList.clear();
        bannerAds.clear();
        HomeScreen.adProducts.clear();
        // True until the first qualifying uid outside 300-302 is seen. For uids 305, 301, 310: 305
        // becomes the banner, 301 goes home, 310 goes to adList.
        boolean flag = true;
        for (int i = 0; i < Recommanded.allApps.size(); i++) {
            // Each uid must be a numeric string, as parseInt throws NumberFormatException
            // otherwise.
            if ((Integer.parseInt(Recommanded.allApps.get(i).get("uid")) >= 300) && (Integer.parseInt(Recommanded.allApps.get(i).get("uid")) < 400)) {
                if(Integer.parseInt(Recommanded.allApps.get(i).get("uid"))==300||Integer.parseInt(Recommanded.allApps.get(i).get("uid"))==301||Integer.parseInt(Recommanded.allApps.get(i).get("uid"))==302){
                    HomeScreen.adProducts.add(Recommanded.allApps.get(i));
                }else {
                    if (flag) {
                        bannerAds.add(Recommanded.allApps.get(i));
                        flag = false;
                    } else {
                        AdScreenData.adList.add(Recommanded.allApps.get(i));
                    }
                }
            }
        }
    }

    /**
     * Distributes adList into the grid and list data, fills the banner card and attaches both
     * adapters. Any exception is printed and the rest of the method is skipped.
     */
    private void populateAds() {

        try{
            com.sydeza.bodyshaper.Commonclasses.LogUtil.log("JSON...i =   HomeScreen.add1_100  = " + Recommanded.allApps);
            // Cleared first so a repeated call does not append to entries from an earlier call.
            gridAppNames.clear();
            gridPackageNames.clear();
            gridUrls.clear();
            listAppNames.clear();
            listPackageNames.clear();
            listUrls.clear();
            for(int i=0;i<AdScreenData.adList.size();i++){
                // nextInt(5) yields 0 to 4, so each ad goes to the grid with chance 2 in 5 and to
                // the list otherwise. Sizes therefore vary between runs.
                int random = new Random().nextInt(5);
                if(random==0||random==1){
                    gridAppNames.add(AdScreenData.adList.get(i).get("appname"));
                    gridPackageNames.add(AdScreenData.adList.get(i).get("name"));
                    gridUrls.add(AdScreenData.adList.get(i).get("url"));
                }
                else{
                    listAppNames.add(AdScreenData.adList.get(i).get("appname"));
                    listPackageNames.add(AdScreenData.adList.get(i).get("name"));
                    listUrls.add(AdScreenData.adList.get(i).get("url"));
                }
            }
            try{
                com.sydeza.bodyshaper.Commonclasses.LogUtil.log("banner ad="+bannerAds);
                // If bannerAds is empty, get(0) throws IndexOutOfBoundsException. The inner catch
                // prints it and the grid and list setup still runs.
                String packageName = bannerAds.get(0).get("name");
                String appname = bannerAds.get(0).get("appname");
                // Final so the click listener below can capture it.
                final String url = bannerAds.get(0).get("url");
                ImageView bannerIcon = bannerImage ;
                // The icon url is the base url followed by the package name held under the "name"
                // key.
                ImageLoader.getInstance().displayImage(Recommanded.imageBaseUrl + packageName,bannerIcon ,displayOptions,new BannerImageLoadingListener(this));
                bannerAppName.setText(appname);
                bannerCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openLink(url);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }

            // Set up the RecyclerView
            GridLayoutManager manager = new GridLayoutManager(getActivity(), gridSpanCount);
            gridAdsRecycler.setHasFixedSize(true);
            gridAdsRecycler.setLayoutManager(manager);
            GridAdapter adapter = new GridAdapter(getActivity(), gridPackageNames);
            gridAdsRecycler.setAdapter(adapter);


            // Set up the RecyclerView
            GridLayoutManager listManager = new GridLayoutManager(getActivity(), 1);
            listAdsRecycler.setHasFixedSize(true);
            listAdsRecycler.setLayoutManager(listManager);
            ListAdapter listAdapter = new ListAdapter(getActivity(), listPackageNames);
            listAdsRecycler.setAdapter(listAdapter);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Opens url with a view intent; a url that no activity accepts falls back to the system
     * chooser.
     */
    private void openLink(String url) {
        Uri uri = Uri.parse(url);
        Intent localIntent = new Intent(Intent.ACTION_VIEW, uri);
        // The same flag set the view holders add when an ad is tapped.
        localIntent.addFlags(0x48080000);
        try {
            startActivity(localIntent);
        }catch (ActivityNotFoundException e){
            // If no activity accepts the flagged intent, the link goes to the chooser, which says
            // when no app can open it.
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null));
        }
    }

    /**
     * Binds grid items by position. Its count comes from data, which is the gridPackageNames list
     * itself, so it follows that list's size.
     */
    public final class GridAdapter extends RecyclerView.Adapter {

        ArrayList<String> data = new ArrayList<>();
        private Context context;

        public GridAdapter(Context context, ArrayList<String> dataList) {
            this.context = context;
            this.data = dataList;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup i, final int x) {
            final View view = LayoutInflater.from(i.getContext())
                    .inflate(R.layout.gridview_item_ads,null);

            return new GridAdViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
            final GridAdViewHolder gridAdViewHolder = (GridAdViewHolder) holder;

            // Name and icon are read from the fragment's parallel grid lists at the same index,
            // which keeps them matched.
            gridAdViewHolder.adAppName.setText(gridAppNames.get(i));
            ImageView icon = gridAdViewHolder.adIcon;

            // The loading listener receives the holder, so it can act on that item's views while
            // the icon loads.
            ImageLoader.getInstance().displayImage(Recommanded.imageBaseUrl + gridPackageNames.get(i),icon ,displayOptions,new GridIconLoadingListener(this,gridAdViewHolder));
        }

        @Override
        public final int getItemCount() {
            // data is the same list object passed in, not a copy, so clearing gridPackageNames
            // also changes this count.
            return data.size();
        }
    }

    /**
     * Same as GridAdapter, but it reads the list-section lists and inflates the list item layout.
     */
    public final class ListAdapter extends RecyclerView.Adapter {

        ArrayList<String> data = new ArrayList<>();
        private Context context;

        public ListAdapter(Context context, ArrayList<String> dataList) {
            this.context = context;
            this.data =dataList;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup i, final int x) {
            final View view = LayoutInflater.from(i.getContext())
                    .inflate(R.layout.listview_item_ads,null);

            return new ListAdViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
            final ListAdViewHolder gridAdViewHolder = (ListAdViewHolder) holder;

            // Reads listAppNames at the same index as listPackageNames below, relying on the two
            // being filled together.
            gridAdViewHolder.adAppName.setText(listAppNames.get(i));
            ImageView icon = gridAdViewHolder.adIcon;

            ImageLoader.getInstance().displayImage(Recommanded.imageBaseUrl + listPackageNames.get(i),icon ,displayOptions,new ListIconLoadingListener(this,gridAdViewHolder));
        }


        @Override
        public final int getItemCount() {
            return data.size();
        }
    }

    /**
     * Holds one grid item's views, sizes them from DisplayConfig.screenWidth, and opens the
     * matching gridUrls entry when tapped.
     */
    public final class GridAdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        final ProgressBar progressBar;
        ImageView adIcon;
        TextView adAppName;
        CardView adCard;
        TextView installButton;

        public GridAdViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            adIcon = (ImageView) itemView.findViewById(R.id.android_gridview_image_ads);
            adAppName = (TextView)itemView.findViewById(R.id.appname_gridview_ads);
            adCard = (CardView)itemView.findViewById(R.id.card_view_ads_item);
            installButton = (TextView)itemView.findViewById(R.id.install);
            // Selection is what lets a TextView set to marquee ellipsizing scroll its text.
            adAppName.setSelected(true);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_view_ads);

            // sizes are scaled from a layout 720px wide
            FrameLayout.LayoutParams cardparams = (FrameLayout.LayoutParams) adCard.getLayoutParams();
            // For a 1080-pixel-wide screen: card 308 by 375, icon 180 square, name text 30px,
            // install button 225 by 82 with 36px text. The integer division in 1080*55/720 drops
            // the .5.
            cardparams.width = (int) (DisplayConfig.screenWidth / 3.5);
            cardparams.height = DisplayConfig.screenWidth*250/720;

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)adIcon.getLayoutParams();
            params.width = DisplayConfig.screenWidth/6;
            params.height = DisplayConfig.screenWidth/6;
            adAppName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayConfig.screenWidth*20/720);
            LinearLayout.LayoutParams installParams = (LinearLayout.LayoutParams)installButton.getLayoutParams();
            installParams.width = DisplayConfig.screenWidth*150/720;
            installParams.height = DisplayConfig.screenWidth*55/720;
            installButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayConfig.screenWidth*24/720);

        }

        @Override
        public final void onClick(View v) {
            // The adapter position indexes gridUrls, matching the index used when the item was
            // bound.
            int position = this.getAdapterPosition();
            String url = gridUrls.get(position);
            Uri uri = Uri.parse(url);
            Intent localIntent = new Intent(Intent.ACTION_VIEW, uri);
            localIntent.addFlags(0x48080000);
            try {
                // Goes through the outer fragment's startActivity, since a view holder has no
                // startActivity of its own.
                RecommendedFragment.this.startActivity(localIntent);
            }catch (ActivityNotFoundException e){
                RecommendedFragment.this.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null));
            }
        }
    }

    /**
     * Holds one list item's views, sizes them from DisplayConfig.screenWidth, and opens the
     * matching listUrls entry when tapped.
     */
    public final class ListAdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        final ProgressBar progressBar;
        ImageView adIcon;
        TextView adAppName;
        TextView installButton;
        CardView adCard;

        public ListAdViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            adIcon = (ImageView) itemView.findViewById(R.id.android_listsview_image_ads);
            adAppName = (TextView)itemView.findViewById(R.id.appname_listview_ads);
            adAppName.setSelected(true);
            installButton = (TextView)itemView.findViewById(R.id.install);
            adCard = (CardView)itemView.findViewById(R.id.card_view_ads_item_listview);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_view_adsList);

            // For a 1080-pixel-wide screen: card height 210, icon 216 wide by 195 tall, install
            // button 270 by 108, name width 432, name text 45px, install text 42px.
            FrameLayout.LayoutParams cardparams = (FrameLayout.LayoutParams) adCard.getLayoutParams();
            cardparams.height = DisplayConfig.screenWidth*140/720;
            LinearLayout.LayoutParams logoparams = (LinearLayout.LayoutParams)adIcon.getLayoutParams();
            logoparams.width = DisplayConfig.screenWidth/5;
            logoparams.height = DisplayConfig.screenWidth*130/720;

            LinearLayout.LayoutParams installParams = (LinearLayout.LayoutParams)installButton.getLayoutParams();
            installParams.width = DisplayConfig.screenWidth/4;
            installParams.height = DisplayConfig.screenWidth/10;

            LinearLayout.LayoutParams nameparams = (LinearLayout.LayoutParams)adAppName.getLayoutParams();
            nameparams.width = (int)(DisplayConfig.screenWidth/2.5);
            adAppName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayConfig.screenWidth*30/720);
            installButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayConfig.screenWidth*28/720);

        }

        @Override
        public final void onClick(View v) {
            // Indexes listUrls, the list counterpart of the grid holder's lookup.
            int position = this.getAdapterPosition();
            String url = listUrls.get(position);
            Uri uri = Uri.parse(url);
            Intent localIntent = new Intent(Intent.ACTION_VIEW, uri);
            localIntent.addFlags(0x48080000);
            try {
                RecommendedFragment.this.startActivity(localIntent);
            }catch (ActivityNotFoundException e){
                RecommendedFragment.this.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null));
            }
        }
    }

}
