/*
 * Builds a screen of promoted apps from the shared Recommanded.appList. onCreateView first checks
 * for an active network; splitRecommendedItems then sorts entries with uids 800–899 into
 * home-screen products, at most one banner and the remaining ads. setupAds spreads those remaining
 * ads at random between a three-column grid and a one-column list. The chosen entries live in
 * static lists shared with HomeScreen and AdScreenData, and in per-fragment parallel lists of
 * names, image paths and URLs that the two adapters read by position. Each tile and the banner
 * open their URL through an ACTION_VIEW intent, with a chooser as fallback, and all images go
 * through the Universal Image Loader singleton with one set of display options.
 */
package com.sydeza.bodyshaper.recommaned;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sydeza.bodyshaper.Commonclasses.HomeScreen;
import com.sydeza.bodyshaper.Commonclasses.LogUtil;
import com.girlbodyshape.MagiccamerafunnyphotoBooth.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;

/**
 * The adapter and holder classes below are inner, not static, so they read this fragment's
 * parallel lists and displayOptions directly.
 */
@SuppressLint({"ValidFragment", "NewApi"})
public final class RecommendedAdsFragment
  extends android.support.v4.app.Fragment
{
  // Static, so the banner picked by the last split stays visible outside this instance; setupAds
  // reads only its first entry.
  public static ArrayList<HashMap<String, String>> bannerAds = new ArrayList();
  public static ArrayList<HashMap<String, String>> recommendedItems = null;
  // Built once per onCreateView and shared by the banner and both adapters.
  DisplayImageOptions displayOptions;
  ImageLoader imageLoader;
  
  AdImageLoaderHelper adHelper = new AdImageLoaderHelper();
  
  int selectedIndex = 0;
  
  // Parallel lists, one set per layout: index i of the image, app name and URL lists describes the
  // same ad because setupAds appends to all three together. The adapters count from the image list
  // and read the others by the same position.
  ArrayList<String> gridAdImages = new ArrayList();
  ArrayList<String> listAdImages = new ArrayList();
  ArrayList<String> gridAdAppNames = new ArrayList();
  ArrayList<String> listAdAppNames = new ArrayList();
  ArrayList<String> gridAdUrls = new ArrayList();
  ArrayList<String> listAdUrls = new ArrayList();
  
  int pageIndex = 0;
  RecyclerView listAdsView, gridAdsView;
  GridView gridView;
  ImageView previewImage;
  
  CardView bannerCard;
  ImageView bannerImage;
  TextView bannerAppName;
  
  // Number of columns in the grid RecyclerView; the list uses a one-column GridLayoutManager
  // instead.
  private int spanCount = 3;
  
  // The lifecycle overrides in this class other than onCreateView only call through to the
  // superclass.
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }
  
  
  JSONArray jsonArray = null;
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
		  View view = inflater.inflate(R.layout.all_products1, container, false);
		 
	    // The shared loader singleton is given a default configuration here, before any
	    // displayImage call in setupAds or the adapters.
	    this.imageLoader = ImageLoader.getInstance();
	    this.imageLoader.init(ImageLoaderConfiguration.createDefault(this.getActivity()));
	    // Fresh lists on every view creation; splitRecommendedItems then refills adItems from the
	    // app list.
	    recommendedItems = new ArrayList();
	    AdScreenData.adItems = new ArrayList();
	    
	    // The app icon stands in while loading, for an empty URI and on failure. Images are cached
	    // in memory and on disk, and RGB_565 stores two bytes per pixel with no alpha.
	    DisplayImageOptions.Builder opt = new DisplayImageOptions.Builder();
	    opt.showImageForEmptyUri(R.drawable.appicon);
	    opt.showImageOnFail(R.drawable.appicon);
	    opt.showImageOnLoading(R.drawable.appicon);
	    opt.cacheInMemory(true);
	    opt.cacheOnDisk(true);
	    this.displayOptions = opt.bitmapConfig(Bitmap.Config.RGB_565).build();
	    
	  
	    // These fields are stored on AdScreenData. The view holders size themselves from
	    // Constants.screenWidth, the same field.
	    AdScreenData.screenWidth = this.getResources().getDisplayMetrics().widthPixels;
	    AdScreenData.screenHeight = this.getResources().getDisplayMetrics().heightPixels;
	   
	    gridView = (GridView) view.findViewById(R.id.gridview);
	    gridAdsView = (RecyclerView) view.findViewById(R.id.recyler_grid_ads);
	    listAdsView = (RecyclerView) view.findViewById(R.id.recyler_list_ads);
	    // With nested scrolling off, neither list sends nested scroll events to a scrolling
	    // parent.
	    gridAdsView.setNestedScrollingEnabled(false);
	    listAdsView.setNestedScrollingEnabled(false);
	  
	    
	    bannerCard = (CardView) view.findViewById(R.id.bannerappcardview);
	    bannerImage = (ImageView) view.findViewById(R.id.bannerappimage);
	    bannerAppName = (TextView) view.findViewById(R.id.baneradappname);
	    
	    previewImage = (ImageView) view.findViewById(R.id.image);
	    
	    boolean connected = false;
	    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; connected here means only
	    // that getActiveNetworkInfo returned a non-null value.
	    ConnectivityManager conManager = (ConnectivityManager) this.getActivity()
		        .getSystemService("connectivity");
		    if (conManager.getActiveNetworkInfo() != null)
		      connected = true;
		    
	    
	    if (connected)
	    {
	      // Order matters: the split clears and refills adItems and HomeScreen.adProducts, the
	      // shuffle mixes only the remaining ads, and then the home products go in front. Each is
	      // inserted at index 0, so they end up reversed: products [A, B, C] give [C, B, A,
	      // shuffled ads...].
	      splitRecommendedItems();
	      
	      Collections.shuffle(AdScreenData.adItems);
	      for (int i = 0; i < HomeScreen.adProducts.size(); i++) {
	    	  AdScreenData.adItems.add(0, HomeScreen.adProducts.get(i));
	      }
	      setupAds();
	    }
	    else
	    {
	      // Offline, no split or setup runs, so both RecyclerViews get no adapter and the banner
	      // gets no image, name or click handler; the dialog only informs and closes on Ok.
	      AlertDialog.Builder dialog = new AlertDialog.Builder(this.getActivity());
	      dialog.setMessage("Check Internet Connection...");
	      dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener()
	      {
	        public void onClick(DialogInterface dialog, int id)
	        {
	          dialog.dismiss();
	        }
	      });
	      AlertDialog alertDialog = dialog.create();
	      alertDialog.show();
	    }
	    return view;
	  
  }
  
  @Override
  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }
  
  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
  }
  
 
 
  
  // uids 800-802 go to the home screen; of the other 800-899 entries the first becomes the banner
  @SuppressWarnings("unchecked")
  private static void splitRecommendedItems() {
    // Clearing the lists stops repeated calls from duplicating entries.
    AdScreenData.adItems.clear();
    bannerAds.clear();
    // Also empties the static HomeScreen.adProducts, so after this call it holds only the 800–802
    // entries found here.
    HomeScreen.adProducts.clear();
    // Stays true until the first non-home entry in range is taken; since bannerAds was just
    // cleared, it ends with at most one entry.
    boolean bannerBg = true;
    for (int i = 0; i < Recommanded.appList.size(); i++) {
      // uid must parse as an int; a missing or non-numeric uid throws NumberFormatException, which
      // nothing in this method or onCreateView catches. Example: uids 805, 801, 850, 900 in that
      // order give banner 805, home product 801, ad 850, and 900 is skipped.
      if (Integer.parseInt(Recommanded.appList.get(i).get("uid")) >= 800 && Integer.parseInt(Recommanded.appList.get(i).get("uid")) < 900) {
        if (Integer.parseInt(Recommanded.appList.get(i).get("uid")) == 800 || Integer.parseInt(Recommanded.appList.get(i).get("uid")) == 801 || Integer.parseInt(Recommanded.appList.get(i).get("uid")) == 802) {
          HomeScreen.adProducts.add(Recommanded.appList.get(i));
        } else {
          if (bannerBg) {
            bannerAds.add(Recommanded.appList.get(i));
            bannerBg = false;
          } else {
            AdScreenData.adItems.add(Recommanded.appList.get(i));
          }
        }
      }
    }
  }
// Fills the six parallel lists from AdScreenData.adItems, wires the banner from bannerAds, then
// attaches both adapters. It needs splitRecommendedItems to have run and the views to have been
// found in onCreateView.
@SuppressWarnings("unchecked")
private void setupAds()
  {
    try {
		LogUtil.log("JSON...i =   HomeScreen.add1_100  = "
		  		+ Recommanded.appList);
    // Cleared first so a second call rebuilds the lists instead of appending to them.
    gridAdAppNames.clear();
    gridAdImages.clear();
    gridAdUrls.clear();
    listAdAppNames.clear();
    listAdImages.clear();
    listAdUrls.clear();
    
    for (int i = 0; i < AdScreenData.adItems.size(); i++)
    {
      // nextInt(5) gives 0 to 4. A 0 or 1 sends the ad to the grid and 2 to 4 send it to the list,
      // so about two ads in five land in the grid. The split differs from run to run and can leave
      // either list empty.
      int x = new Random().nextInt(5);
		if(x == 0 || x == 1)        
		{
			
			// Keys used: "appname" is the label, "name" is the image path appended to
			// Recommanded.imageBaseUrl, and "url" is opened on tap.
			gridAdAppNames.add(AdScreenData.adItems.get(i).get("appname"));
            gridAdImages.add(AdScreenData.adItems.get(i).get("name"));
            gridAdUrls.add(AdScreenData.adItems.get(i).get("url"));
		}
		else
		{        
			
				listAdAppNames.add(AdScreenData.adItems.get(i).get("appname"));
	            listAdImages.add(AdScreenData.adItems.get(i).get("name"));
	            listAdUrls.add(AdScreenData.adItems.get(i).get("url"));
				 
			
			
		}
    }
    
    try
    {
      LogUtil.log("banner ad=" + bannerAds);
      
      // With an empty bannerAds this throws IndexOutOfBoundsException.
      final String banner = bannerAds.get(0).get("name");
      final String appname = bannerAds.get(0).get("appname");
      final String gplay = bannerAds.get(0).get("url");
      // The listener callbacks are empty, so the banner relies on the loader's own display and the
      // app-icon placeholder from displayOptions.
      ImageLoader.getInstance().displayImage(Recommanded.imageBaseUrl + banner,
          bannerImage, displayOptions, new ImageLoadingListener()
          {

            @Override
            public void onLoadingStarted(String paramString, View paramView)
            {
            }

            @Override
            public void onLoadingFailed(String paramString, View paramView,
                FailReason paramB)
            {
            
            }

            @Override
            public void onLoadingComplete(String paramString, View paramView,
                Bitmap paramBitmap)
            {
            }

            @Override
            public void onLoadingCancelled(String paramString, View paramView)
            {
              
            }
          });
     
      bannerAppName.setText(appname);
      bannerCard.setOnClickListener(new OnClickListener()
      {
        
        @Override
        public void onClick(View arg0)
        {
          // gplay is final so this listener can capture it; the URL is fixed when the banner is
          // set up, not read again on the click.
          String url = gplay;
          
          Uri uri = Uri.parse(url);
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          // The flags keep the opened page out of history and let it start in its own task. If
          // this intent throws ActivityNotFoundException, the same URL goes to the chooser, which
          // says when no app can open it.
          intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
              | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
              | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
          try
          {
            startActivity(intent);
          }
          catch (ActivityNotFoundException e)
          {
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null));
          }
          
        }
      });
     
    }
    catch (Exception e1)
    {
      // A failure anywhere in the banner block, including an empty bannerAds, is only printed, and
      // the grid and list are still set up below.
      e1.printStackTrace();
    }
    
    // Three columns for the grid. setHasFixedSize tells the RecyclerView that adapter changes do
    // not alter its own size.
    RecyclerView.LayoutManager recyce = new GridLayoutManager(this.getActivity(), spanCount);
    gridAdsView.setHasFixedSize(true);
    gridAdsView.setLayoutManager(recyce);
    // Each adapter receives the image list object itself, not a copy, so its item count follows
    // that list.
    GridAdAdapter ca = new GridAdAdapter(this.getActivity(), gridAdImages);
    gridAdsView.setAdapter(ca);
    
    // A one-column GridLayoutManager lays the list ads out as a single vertical column.
    RecyclerView.LayoutManager recyce2 = new GridLayoutManager(this.getActivity(), 1);
    listAdsView.setHasFixedSize(true);
    listAdsView.setLayoutManager(recyce2);
    ListAdAdapter ca2 = new ListAdAdapter(this.getActivity(), listAdImages);
    listAdsView.setAdapter(ca2);
	} catch (Exception e) {
		// An exception outside the banner block skips the rest of the setup and is only printed.
		e.printStackTrace();
	}
  
  }

  // Adapter for the grid ads. items is the gridAdImages list passed in and gives the count;
  // onBindViewHolder reads names and images from the fragment's grid lists at the same position.
  public class GridAdAdapter extends RecyclerView.Adapter
  {
    ArrayList<String> items = new ArrayList<String>();
    private Context context;
    
    @Override
    public int getItemCount()
    {
      return items.size();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
      // Inflated with a null parent, so the layout_ attributes on the XML root are not turned into
      // layout params.
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gridview_item_ads, null);
      GridAdViewHolder viewHolder = new GridAdViewHolder(view);
      return viewHolder;
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
      // onCreateViewHolder only creates GridAdViewHolder instances, so the cast holds.
      GridAdViewHolder viewHolder = (GridAdViewHolder) holder;
      
      viewHolder.appNameView.setText(gridAdAppNames.get(i));
      ImageLoader.getInstance().displayImage(Recommanded.imageBaseUrl + gridAdImages.get(i), viewHolder.adImage, displayOptions, new ImageLoadingListener()
      {
        
        @Override
        public void onLoadingStarted(String paramString, View paramView)
        {
        }
        
        @Override
        public void onLoadingFailed(String paramString, View paramView, FailReason paramB)
        {
        }
        
        @SuppressWarnings("deprecation")
		@SuppressLint("NewApi")
        @Override
        public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap)
        {
          // When the image arrives it is also set as the view's background. setBackground exists
          // from Jelly Bean (API 16) on, and older versions use setBackgroundDrawable.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              viewHolder.adImage.setBackground(new BitmapDrawable(paramBitmap));
          }
          else
          {
              viewHolder.adImage.setBackgroundDrawable(new BitmapDrawable(paramBitmap));

          }
          
        }
        
        @Override
        public void onLoadingCancelled(String paramString, View paramView)
        {
          
        }
      });
      
      
    }
    
    public GridAdAdapter(Context context, ArrayList<String> items)
    {
      this.context = context;
      this.items = items;
    }
    
  }
  
  // Grid tile holder: sizes its card, icon, label and install text from Constants.screenWidth, and
  // opens the ad's URL when the tile is tapped.
  public class GridAdViewHolder extends RecyclerView.ViewHolder implements OnClickListener
  {
    ImageView adImage;
    TextView appNameView,installView;
    final ProgressBar progressBar;
    CardView cardView;
    
    public GridAdViewHolder(View view)
    {
      super(view);
      
      // The whole item view is the click target, handled by onClick below.
      view.setOnClickListener(this);
      
      adImage = (ImageView) view.findViewById(R.id.android_gridview_image_ads);
      appNameView = (TextView) view.findViewById(R.id.appname_gridview_ads);
      cardView = (CardView) view.findViewById(R.id.card_view_ads_item);
     
      installView = (TextView) view.findViewById(R.id.install);
      // Selecting the label lets a marquee ellipsize, if the layout sets one, scroll.
      appNameView.setSelected(true);
      
      progressBar = (ProgressBar) view.findViewById(R.id.progress_view_ads);
      
      // sizes are scaled against a 720px reference width
      FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
      // The card's parent in the layout must be a FrameLayout, or this cast throws. At 1080px wide
      // the card is 1080/3.5 = 308px wide and 250*1080/720 = 375px tall, the icon is 180 by 180,
      // and the label text is 30px.
      cardParams.width = (int) ((com.sydeza.bodyshaper.Commonclasses.Constants.screenWidth / 3.5));
      cardParams.height = (250 * com.sydeza.bodyshaper.Commonclasses.Constants.screenWidth / 720);
      
      LinearLayout.LayoutParams imageParam = (LinearLayout.LayoutParams) adImage.getLayoutParams();
      imageParam.width = com.sydeza.bodyshaper.Commonclasses.Constants.screenWidth / 6;
      imageParam.height = com.sydeza.bodyshaper.Commonclasses.Constants.screenWidth / 6;
      
      appNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20 * com.sydeza.bodyshaper.Commonclasses.Constants.screenWidth / 720);
      
      LinearLayout.LayoutParams install = (LinearLayout.LayoutParams) installView.getLayoutParams();
      // Multiplying before dividing keeps integer precision. At 1080px the install label is 225 by
      // 82px (82.5 truncated), with 36px text.
      install.width = (150 * com.sydeza.bodyshaper.Commonclasses.Constants.screenWidth / 720);
      install.height = (55 * com.sydeza.bodyshaper.Commonclasses.Constants.screenWidth / 720);
      installView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (24 * com.sydeza.bodyshaper.Commonclasses.Constants.screenWidth / 720));
      
      
      
    }
    
    @Override
    public void onClick(View view) {
      
      // The adapter position indexes gridAdUrls, which lines up with gridAdImages because setupAds
      // fills them together.
      int itemPosition = getAdapterPosition();
      String url = gridAdUrls.get(itemPosition);
      
      Uri uri = Uri.parse(url);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      // Same flags and chooser fallback as the banner click in setupAds.
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
          | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
          | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
      try {
        RecommendedAdsFragment.this.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        RecommendedAdsFragment.this.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null));
      }
    }
    
  }
  
  // List counterpart of GridAdAdapter, backed by listAdImages and reading listAdAppNames at the
  // same position.
  public class ListAdAdapter extends RecyclerView.Adapter
  {
    ArrayList<String> items = new ArrayList<String>();
    private Context context;
    
    @Override
    public int getItemCount()
    {
      return items.size();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listview_item_ads, null);
      ListAdViewHolder viewHolder = new ListAdViewHolder(view);
      return viewHolder;
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
      ListAdViewHolder viewHolder = (ListAdViewHolder) holder;
      
      viewHolder.appNameView.setText(listAdAppNames.get(i));
      ImageLoader.getInstance().displayImage(Recommanded.imageBaseUrl + listAdImages.get(i), viewHolder.adImage, displayOptions, new ImageLoadingListener()
      {
        
        @Override
        public void onLoadingStarted(String paramString, View paramView)
        {
        
        }
        
        @Override
        public void onLoadingFailed(String paramString, View paramView, FailReason paramB)
        {
          
        }
        
        @SuppressWarnings("deprecation")
		@SuppressLint("NewApi")
        @Override
        public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap)
        {
          // Same version-dependent background handling as the grid adapter.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              viewHolder.adImage.setBackground(new BitmapDrawable(paramBitmap));
          }
          else
          {
              viewHolder.adImage.setBackgroundDrawable(new BitmapDrawable(paramBitmap));

          }
         
        }
        
        @Override
        public void onLoadingCancelled(String paramString, View paramView)
        {
          
        }
      });
      
      
    }
    
    public ListAdAdapter(Context context, ArrayList<String> items)
    {
      this.context = context;
      this.items = items;
    }
    
  }
  
  // List row holder: sizes its row from Constants.screenWidth and opens the row's URL when tapped.
  public class ListAdViewHolder extends RecyclerView.ViewHolder implements OnClickListener
  {
    ImageView adImage;
    TextView appNameView,installView;
    final ProgressBar progressBar;
    CardView cardView;
    
    public ListAdViewHolder(View view)
    {
      super(view);
      
      view.setOnClickListener(this);
      
      adImage = (ImageView) view.findViewById(R.id.android_listsview_image_ads);
      appNameView = (TextView) view.findViewById(R.id.appname_listview_ads);
      appNameView.setSelected(true);
      
      installView = (TextView) view.findViewById(R.id.install);
      cardView = (CardView) view.findViewById(R.id.card_view_ads_item_listview);
      progressBar = (ProgressBar) view.findViewById(R.id.progress_view_adsList);
      
      // Only the card height is set; its width comes from the layout. At 1080px the card is 210px
      // tall and the icon is 1080/5 = 216 wide by 195 tall.
      FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
      
      cardParams.height = (140 * com.sydeza.bodyshaper.Commonclasses.Constants.screenWidth / 720);
      LinearLayout.LayoutParams imageParam = (LinearLayout.LayoutParams) adImage.getLayoutParams();
      imageParam.width = com.sydeza.bodyshaper.Commonclasses.Constants.screenWidth / 5;
      imageParam.height = (130 * com.sydeza.bodyshaper.Commonclasses.Constants.screenWidth / 720);
      
      // At 1080px the install label is 270 by 108px and the app name box is 1080/2.5 = 432px wide,
      // with 45px name text and 42px install text.
      LinearLayout.LayoutParams install = (LinearLayout.LayoutParams) installView.getLayoutParams();
      install.width = com.sydeza.bodyshaper.Commonclasses.Constants.screenWidth / 4;
      install.height = com.sydeza.bodyshaper.Commonclasses.Constants.screenWidth / 10;
      
      LinearLayout.LayoutParams appnameParam = (LinearLayout.LayoutParams) appNameView.getLayoutParams();
      appnameParam.width = (int) ((com.sydeza.bodyshaper.Commonclasses.Constants.screenWidth / 2.5));
      appNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30 * com.sydeza.bodyshaper.Commonclasses.Constants.screenWidth / 720);
      installView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (28 * com.sydeza.bodyshaper.Commonclasses.Constants.screenWidth / 720));
    }
    
    @Override
    public void onClick(View view)
    {
      
      int itemPosition = getAdapterPosition();
      // Indexes listAdUrls, filled alongside listAdImages, so the tapped row opens its own URL.
      String url = listAdUrls.get(itemPosition);
      
      Uri uri = Uri.parse(url);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
          | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
          | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
      try
      {
        // If no app handles the flagged VIEW intent, the chooser is tried with a plain intent that
        // carries none of the flags.
        RecommendedAdsFragment.this.startActivity(intent);
      }
      catch (ActivityNotFoundException e)
      {
        RecommendedAdsFragment.this.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null));
      }
      
    }
    
  }
  
}
