/*
 * Shows the images in the app's Pictures folder, where CropActivity saves, as a grid sorted newest
 * modification time first, with thumbnails decoded near one third of the screen width. Tapping a
 * cell decodes that file at full size into an overlay ImageView. Back hides the overlay first and
 * closes the screen only when no overlay is visible.
 */
package com.sydeza.bodyshaper;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.girlbodyshape.MagiccamerafunnyphotoBooth.R;
import com.sydeza.bodyshaper.wrpimage.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/** "My work": the saved photos, newest first; a tapped one is shown large until Back. */
public class MyImageViewer extends Activity {

    GridView grid;
    ImageView large;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_image_viewer);
        grid = (GridView) findViewById(R.id.gridWork);
        large = (ImageView) findViewById(R.id.ivLarge);
        File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // listFiles returns null when the folder cannot be read; that case is treated as no files,
        // so the empty-state text shows.
        final ArrayList<File> images = new ArrayList<File>(Arrays.asList(files == null ? new File[0] : files));
        Collections.sort(images, new Comparator<File>() {
            public int compare(File a, File b) {
                // Comparing b before a sorts in descending time, newest first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        findViewById(R.id.tvNoWork).setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        // One third of the screen width serves as both the cell size and the decode target, e.g.
        // 1080 px wide gives 360 px cells.
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        // Resource id 0 is never inflated because getView builds its own ImageViews.
        grid.setAdapter(new ArrayAdapter<File>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused so scrolling does not create a new view per position.
                ImageView thumb = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                thumb.setLayoutParams(new GridView.LayoutParams(size, size));
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                try {
                    // The file is decoded sampled down toward the cell size, so a large photo is
                    // never fully loaded for one thumbnail.
                    thumb.setImageBitmap(ImageUtils.loadBitmapFromUri(getContext(), Uri.fromFile(getItem(position)), size, size));
                } catch (IOException e) {
                    // Clearing matters for a recycled cell: otherwise it would keep showing the
                    // image of the position it held before.
                    thumb.setImageBitmap(null);
                }
                return thumb;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The full image is decoded without sampling, so very large files take full memory
                // here.
                large.setImageBitmap(BitmapFactory.decodeFile(images.get(position).getPath()));
                large.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the overlay is up, Back only hides it and the activity stays open.
        if (large.getVisibility() == View.VISIBLE) {
            large.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
