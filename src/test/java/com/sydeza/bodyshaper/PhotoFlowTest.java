/*
 * Follows a photo from the home screen's camera or gallery button through CropActivity and
 * SlimTrimActivity into the saved files that MyImageViewer lists. State passes between screens
 * through static fields. HomeScreen.croppedBitmap holds the image handed to cropping, and
 * PhotoHolder.bitmap holds the image being edited. SlimTrimActivity keeps its cut positions in
 * static fields too, so each test sets these before building the activity it checks. Helpers make
 * solid-colour bitmaps and JPEG files of a given size and replay touch gestures on views.
 */
package com.sydeza.bodyshaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.girlbodyshape.MagiccamerafunnyphotoBooth.R;
import com.sydeza.bodyshaper.Commonclasses.HomeScreen;
import com.sydeza.bodyshaper.photoslimmerslim.SlimTrimActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PhotoFlowTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    /**
     * A single flat colour means the assertions depend only on sizes, not on pixel content.
     */
    static Bitmap photo(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 80));
        return photo;
    }

    /**
     * Writes a JPEG at quality 90 and closes the stream, so the file is complete before the app
     * decodes it.
     */
    static void writeJpeg(File file, int width, int height) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        photo(width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /**
     * Sends one touch event at (x, y) in the view's own coordinates, with the down time and event
     * time both set to now and no meta state.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * A gesture with a single move: down at the start point, one move to the end point and up
     * there, so the view sees the whole offset in one step.
     */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /** The device's media provider, which scans the camera's file:// output uri; it keeps the file uri. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        /**
         * Returning true lets Robolectric.setupContentProvider register the provider as created.
         */
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void cameraPhotoGoesToCrop() throws Exception {
        // MediaScanner is registered under the media store authority before the camera result is
        // delivered.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.findViewById(R.id.ivCamera).performClick();
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is told to write into HomeScreen.tempPhotoFile. The test then writes a 200 by
        // 100 JPEG into that file itself before delivering the result.
        assertEquals(Uri.fromFile(HomeScreen.tempPhotoFile), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        writeJpeg(HomeScreen.tempPhotoFile, 200, 100);

        // The result carries null data, so the app must read the photo from the file it named
        // rather than from the returned intent.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);

        assertEquals(CropActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // PhotoHolder.bitmap keeps the full 200-pixel width. Only the aspect ratio of
        // croppedBitmap is checked, 200 / 100 = 2.0 within 0.05, not its exact size.
        assertEquals(200, PhotoHolder.bitmap.getWidth());
        assertEquals(2.0, (double) HomeScreen.croppedBitmap.getWidth() / HomeScreen.croppedBitmap.getHeight(), 0.05);
    }

    @Test
    public void galleryPhotoGoesToCropAndAnUnreadableOneIsRefused() throws Exception {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.findViewById(R.id.ivGallery).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        File picked = new File(home.getCacheDir(), "picked.jpg");
        writeJpeg(picked, 120, 160);

        // Cleared so that the ratio check below can only pass on a bitmap set by this result.
        HomeScreen.croppedBitmap = null;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(CropActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A 120 by 160 file gives 120 / 160 = 0.75.
        assertEquals(0.75, (double) HomeScreen.croppedBitmap.getWidth() / HomeScreen.croppedBitmap.getHeight(), 0.05);

        // a photo whose EXIF asks for a turn is turned in the copy; the user's file stays as it was
        File turned = new File(home.getCacheDir(), "turned.jpg");
        // The file is 200 by 100 and tagged as rotated 90 degrees. Once turned it is 100 wide and
        // 200 high, so PhotoHolder.bitmap has width 100 and croppedBitmap has ratio 100 / 200 =
        // 0.5.
        writeJpeg(turned, 200, 100);
        ExifInterface exif = new ExifInterface(turned.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        // The bytes are captured before the result is delivered, so the file can be shown to be
        // unchanged afterwards.
        byte[] original = Files.readAllBytes(turned.toPath());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(turned)));
        assertEquals(CropActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertArrayEquals(original, Files.readAllBytes(turned.toPath()));
        assertEquals(100, PhotoHolder.bitmap.getWidth());
        assertEquals(0.5, (double) HomeScreen.croppedBitmap.getWidth() / HomeScreen.croppedBitmap.getHeight(), 0.05);

        // Text bytes that no decoder reads as an image; the result should give the error toast and
        // start no crop screen.
        File broken = new File(home.getCacheDir(), "broken.jpg");
        FileOutputStream out = new FileOutputStream(broken);
        out.write("not an image".getBytes());
        out.close();
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(broken)));
        assertEquals("Error getting image, try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void cropCutsTheDraggedRectangleAndOpensTheSlimEditor() {
        // The drag runs up and to the left, from (110, 100) to (10, 20), yet the cut is expected
        // to be 100 by 80, the absolute differences of the two points. A drag toward smaller
        // coordinates therefore still gives a positive rectangle.
        HomeScreen.croppedBitmap = photo(300, 200);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        drag(crop.findViewById(R.id.ivCrop), 110, 100, 10, 20);
        crop.findViewById(R.id.btnDone).performClick();
        assertEquals(100, PhotoHolder.bitmap.getWidth());
        assertEquals(80, PhotoHolder.bitmap.getHeight());
        assertEquals(SlimTrimActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void slimNarrowsTheCentreStripAndAppliesTheResult() throws Exception {
        // A 300 by 200 photo, a screen width of 320 and a right cut preset to 180. The wait holds
        // until the activity has set sliceWidth to 80.
        PhotoHolder.bitmap = photo(300, 200);
        PhotoHolder.screenWidth = 320;
        SlimTrimActivity.rightCutX = 180;
        SlimTrimActivity slim = Robolectric.buildActivity(SlimTrimActivity.class).setup().get();
        AppTestSupport.waitFor(() -> SlimTrimActivity.sliceWidth == 80);
        ImageView centre = (ImageView) slim.findViewById(R.id.ivCenter);
        // Spring before any drag cuts where the thumbs are shown, at a quarter and three quarters
        slim.findViewById(R.id.btnSpring).performClick();
        // For the 300-wide photo the thumbs sit at 75 and 225, so the centre strip is 225 - 75 =
        // 150 wide.
        assertEquals(150, ((BitmapDrawable) centre.getDrawable()).getBitmap().getWidth());
        slim.findViewById(R.id.btnClose).performClick();

        // Each drag starts on a thumb's shown place, 75 or 225, and moves it 35 pixels outward.
        // The static cut positions follow the drop points, 40 and 260.
        drag(slim.findViewById(R.id.thumbLeft), 75, 50, 40, 50);
        drag(slim.findViewById(R.id.thumbRight), 225, 50, 260, 50);
        assertEquals(40, SlimTrimActivity.leftCutX);
        assertEquals(260, SlimTrimActivity.rightCutX);

        slim.findViewById(R.id.btnSpring).performClick();
        // The strip between 40 and 260 is 260 - 40 = 220 wide. Setting seekBar1 to 40 should show
        // "40%" and narrow the strip to 210.
        assertEquals(220, ((BitmapDrawable) centre.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, slim.findViewById(R.id.imageViewFace).getVisibility());
        ((SeekBar) slim.findViewById(R.id.seekBar1)).setProgress(40);
        assertEquals("40%", ((TextView) slim.findViewById(R.id.textView1)).getText().toString());
        assertEquals(210, ((BitmapDrawable) centre.getDrawable()).getBitmap().getWidth());

        View capture = slim.findViewById(R.id.rl_capture);
        // Apply is pressed only once rl_capture is laid out at 290 wide. The bitmap written back
        // to PhotoHolder is then expected to be 285 wide, and the activity returns RESULT_OK and
        // finishes.
        AppTestSupport.waitFor(() -> capture.getWidth() == 290);
        slim.findViewById(R.id.btnApply).performClick();
        assertEquals(285, PhotoHolder.bitmap.getWidth());
        assertEquals(Activity.RESULT_OK, shadowOf(slim).getResultCode());
        assertTrue(slim.isFinishing());
    }

    @Test
    public void boundsThatCannotBeCutGiveTheErrorAndTheCuttingStep() {
        PhotoHolder.bitmap = photo(300, 200);
        SlimTrimActivity slim = Robolectric.buildActivity(SlimTrimActivity.class).setup().get();
        // A left cut of 150 lies past a right cut of 20, an inverted range. Spring must refuse it:
        // an error toast appears, rlApply is shown, llEditor is hidden, and the activity stays
        // open.
        SlimTrimActivity.leftCutX = 150;
        SlimTrimActivity.rightCutX = 20;
        slim.findViewById(R.id.btnSpring).performClick();
        assertEquals("error. Please Correct the bounds and try again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, slim.findViewById(R.id.rlApply).getVisibility());
        assertEquals(View.GONE, slim.findViewById(R.id.llEditor).getVisibility());
        assertTrue(!slim.isFinishing());
    }

    @Test
    public void appliedResultIsSavedAndListedInMyWork() {
        MyImageViewer empty = Robolectric.buildActivity(MyImageViewer.class).setup().get();
        // With nothing saved yet, My Work shows its empty message.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvNoWork).getVisibility());

        HomeScreen.croppedBitmap = photo(300, 200);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
        crop.findViewById(R.id.btnDone).performClick();
        Intent slim = shadowOf(crop).getNextStartedActivity();
        // The bitmap left in PhotoHolder is what the crop screen saves when the editor's result
        // comes back OK.
        PhotoHolder.bitmap = photo(250, 200);
        shadowOf(crop).receiveResult(slim, Activity.RESULT_OK, null);

        File[] saved = crop.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // The directory held no files before, as the empty My Work screen showed, so this must be
        // exactly the one new .jpg. After saving, MyImageViewer is started.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertEquals(MyImageViewer.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        MyImageViewer viewer = Robolectric.buildActivity(MyImageViewer.class).setup().get();
        GridView grid = (GridView) viewer.findViewById(R.id.gridWork);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(View.GONE, viewer.findViewById(R.id.tvNoWork).getVisibility());
        // Tapping the first grid entry shows it in ivLarge; back then hides that large view.
        grid.performItemClick(null, 0, 0);
        assertNotNull(((ImageView) viewer.findViewById(R.id.ivLarge)).getDrawable());
        viewer.onBackPressed();
        assertEquals(View.GONE, viewer.findViewById(R.id.ivLarge).getVisibility());
    }
}
