/*
 * Fills one shared static list with HomeScreen's main products followed by its secondary products,
 * copies the image base url, and shows three fragments that read them. Back behaves normally only
 * when AdManager.recommendedRequested is set; otherwise it finishes this activity and those below
 * it in the task.
 */
package com.sydeza.bodyshaper.recommaned;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.girlbodyshape.MagiccamerafunnyphotoBooth.R;
import com.sydeza.bodyshaper.Commonclasses.AdManager;
import com.sydeza.bodyshaper.Commonclasses.HomeScreen;

import java.util.ArrayList;
import java.util.HashMap;

/** The recommended apps: three fragments, one a section, from the catalog HomeScreen fetched. */
public class Recommanded extends AppCompatActivity {

    /** One list under the three names the fragments read. */
    public static ArrayList<HashMap<String, String>> allApps = new ArrayList<HashMap<String, String>>();
    /**
     * Both names refer to the allApps object itself, so the clear and refill in onCreate are seen
     * through every name; assigning a new list to any of them would break that link.
     */
    public static ArrayList<HashMap<String, String>> productList = allApps;
    public static ArrayList<HashMap<String, String>> appList = allApps;
    public static String imageBaseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing first stops a recreated activity from appending the same products a second
        // time.
        allApps.clear();
        allApps.addAll(HomeScreen.mainProducts);
        allApps.addAll(HomeScreen.secondaryProducts);
        imageBaseUrl = HomeScreen.imageBaseurl;
        setContentView(R.layout.activity_recommanded);
        // The lists and url are set before the fragments are added, so the fragments find them
        // filled.
        getFragmentManager().beginTransaction()
                .add(R.id.recommended1, new RecommendedFragment())
                .add(R.id.recommended2, new RecommendedFragment2())
                .add(R.id.recommended3, new RecommendedAdsFragment())
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Without that flag, Back leaves the app's task instead of returning to the previous
        // screen.
        if (AdManager.recommendedRequested) {
            super.onBackPressed();
        } else {
            finishAffinity();
        }
    }
}
