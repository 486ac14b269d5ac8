/*
 * Lets the user drag a rectangle over HomeScreen.croppedBitmap and passes that region, or the
 * whole photo if nothing was dragged, to SlimTrimActivity through PhotoHolder.bitmap. When the
 * editor returns OK, PhotoHolder.bitmap is saved as a JPEG in the app's Pictures folder and
 * MyImageViewer opens. The untouched photo is kept apart from a mutable copy, so each redraw can
 * repaint the original pixels before it draws the outline.
 */
package com.sydeza.bodyshaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.girlbodyshape.MagiccamerafunnyphotoBooth.R;
import com.sydeza.bodyshaper.Commonclasses.HomeScreen;
import com.sydeza.bodyshaper.photoslimmerslim.SlimTrimActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Shows the picked photo; one finger drags the rectangle to keep, Done sends it to the slim editor. */
public class CropActivity extends Activity {

    /**
     * Request code that onActivityResult matches before it saves anything.
     */
    private static final int SLIM = 1;

    Bitmap photo;
    Bitmap shown;
    ImageView photoView;
    /**
     * Reused for every touch; it stays empty until the user drags, which later means the whole
     * photo is used.
     */
    final Rect selection = new Rect();
    int startX, startY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        photo = HomeScreen.croppedBitmap;
        // A Canvas needs a mutable bitmap. Drawing on photo itself would also bake the yellow
        // outlines into the pixels that get cropped.
        shown = photo.copy(Bitmap.Config.ARGB_8888, true);
        photoView = (ImageView) findViewById(R.id.ivCrop);
        photoView.setImageBitmap(shown);
        photoView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Touch positions are clamped to the photo's bounds so createBitmap never gets a
                // region outside it: on a 1080-wide photo, x = -12 becomes 0 and x = 2000 becomes
                // 1080.
                int x = Math.max(0, Math.min(photo.getWidth(), (int) event.getX()));
                int y = Math.max(0, Math.min(photo.getHeight(), (int) event.getY()));
                // Only DOWN sets the anchor; MOVE and UP events stretch the rectangle from it.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startX = x;
                    startY = y;
                }
                // min and max keep left <= right and top <= bottom when dragging up or left, e.g.
                // start (300,400) to (100,150) gives left 100, top 150, right 300, bottom 400.
                selection.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
                drawSelection();
                return true;
            }
        });
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // isEmpty is true for zero width or height, such as a tap without movement, and
                // then the full photo is sent.
                PhotoHolder.bitmap = selection.isEmpty() ? photo : Bitmap.createBitmap(photo,
                        selection.left, selection.top, selection.width(), selection.height());
                // The editor's result comes back through onActivityResult with request code SLIM.
                startActivityForResult(new Intent(CropActivity.this, SlimTrimActivity.class), SLIM);
            }
        });
    }

    void drawSelection() {
        // Repainting the original first erases the previous outline. invalidate is needed because
        // the ImageView is not told that its bitmap's pixels changed.
        Canvas canvas = new Canvas(shown);
        canvas.drawBitmap(photo, 0, 0, null);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.YELLOW);
        canvas.drawRect(selection, paint);
        photoView.invalidate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled editor or another request leaves this screen as it is and saves nothing.
        if (requestCode != SLIM || resultCode != RESULT_OK) {
            return;
        }
        // This app-specific folder is the one MyImageViewer lists; mkdirs does nothing if the
        // folder already exists.
        File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        // The millisecond timestamp gives each save its own name, so earlier results are not
        // overwritten.
        File file = new File(folder, "slim_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Saves whatever the slim editor left in PhotoHolder.bitmap, not the crop selection
            // itself.
            PhotoHolder.bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
        } catch (IOException e) {
            // On a write error the method returns before opening the viewer, so the user stays on
            // this screen.
            Toast.makeText(this, "Could not save the photo", Toast.LENGTH_LONG).show();
            return;
        }
        startActivity(new Intent(this, MyImageViewer.class));
        // Finishing here means Back from the viewer does not return to the crop screen.
        finish();
    }
}
