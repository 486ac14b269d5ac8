/*
 * Lets the user slim a photo horizontally by cutting it into three vertical strips and narrowing
 * the middle one. Two thumb views set the left and right cut columns, and a draggable view marks a
 * rectangle of the photo. The touch listeners write these positions into static fields, and
 * clickApply reads them to split PhotoHolder.bitmap and overlay a soft oval copy of the marked
 * rectangle. The seek bar then squeezes the middle strip and shifts that overlay to match. The
 * apply button captures the composed layout back into PhotoHolder.bitmap, and back undoes the
 * split before it leaves the screen.
 */
package com.sydeza.bodyshaper.photoslimmerslim;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sydeza.bodyshaper.PhotoHolder;
import com.sydeza.bodyshaper.Commonclasses.Shared;
import com.sydeza.bodyshaper.photoslimmerimg.SingleFingerView;
import com.girlbodyshape.MagiccamerafunnyphotoBooth.R;

public class SlimTrimActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Size in photo pixels of the marked rectangle. clickApply raises a value of zero or less to 1
     * before cropping, because createBitmap rejects empty sizes.
     */
    public static int sliceHeight;
    public static int sliceWidth;
    /**
     * Column where the left strip ends and the middle strip begins. It bounds the slice drag from
     * the left.
     */
    public static int leftCutX;
    public static int leftThumbPos = 0;
    /**
     * Column where the middle strip ends. It bounds the slice drag from the right.
     */
    public static int rightCutX;
    /**
     * Left edge and top of the marked rectangle in photo coordinates. These are static, so they
     * are shared by every instance of the activity.
     */
    public static int sliceLeftX;
    public static int sliceRightX;
    public static int sliceTop = 0;
    Bitmap centerBitmap;
    Rect srcRect;
    Bitmap photoBitmap;
    Bitmap sliceBitmap;
    ImageView centerView;
    ImageView faceView;
    FrameLayout sliderLayout;
    SingleFingerView touchView;
    int photoOffsetX;
    int rightLimit;
    Button backButton;
    Button closeButton;
    Button applyButton;
    TextView percentText;
    RelativeLayout captureLayout;
    RelativeLayout seekbarLayout;
    /**
     * Pixels removed from the middle strip's width, equal to the seek bar progress divided by 4.
     */
    int shrinkAmount;
    /**
     * Distance from the finger to the dragged view's margins, recorded on touch-down. A move then
     * places the view at finger minus offset, so the view does not jump under the finger. All
     * three listeners share these fields.
     */
    private int dragOffsetX;
    private int dragOffsetY;
    ImageView leftThumb;
    ImageView rightThumb;
    ImageView photoView;
    RelativeLayout cropperLayout;
    RelativeLayout applyLayout;
    LinearLayout editorLayout;
    SeekBar seekBar;
    boolean applied;
    View.OnTouchListener leftThumbTouchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View v, MotionEvent motionEvent) {
            int x = (int) motionEvent.getRawX();
            int y = (int) motionEvent.getRawY();
            // The low byte is the masked action: 0 is down, 1 is up and 2 is move.
            switch (motionEvent.getAction() & 255) {
                case 0:
                    v.setBackgroundResource(R.drawable.slim_left_arrow_presed);
                    FrameLayout.LayoutParams previousParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    dragOffsetX = x - previousParams.leftMargin;
                    dragOffsetY = y - previousParams.topMargin;
                    break;
                case 1:
                    v.setBackgroundResource(R.drawable.slim_left_arrow_unpresed);
                    break;
                case 2:
                    x -= dragOffsetX;
                    // The left cut must stay above 0 and at least 30 px left of the slice. For
                    // example, with sliceLeftX 200, a move is accepted only for x between 1 and
                    // 169. Other moves are ignored and the thumb stays put.
                    if (x < sliceLeftX - 30 && x > 0) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
                        leftThumbPos = x;
                        lp.leftMargin = x;
                        leftCutX = leftThumbPos;
                        v.setLayoutParams(lp);
                        break;
                    }
            }
            return true;
        }
    };
    View.OnTouchListener sliceTouchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            int bottom;
            switch (event.getAction() & 255) {
                case 0:
                    FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    dragOffsetX = x - lParams.leftMargin;
                    dragOffsetY = y - lParams.topMargin;
                    break;
                case 2:
                    FrameLayout.LayoutParams layoutParams;
                    // The variable holds the proposed left margin of the slice, not a bottom edge.
                    bottom = x - dragOffsetX;
                    // The slice can move only while its left edge stays strictly between the two
                    // cuts. Its top follows the finger without a bound, and sliceRightX is kept at
                    // left plus width.
                    if (bottom > leftCutX && bottom < rightCutX) {
                        layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                        sliceLeftX = bottom;
                        layoutParams.leftMargin = sliceLeftX;
                        sliceRightX = sliceLeftX + sliceWidth;
                        layoutParams.topMargin =
                                sliceTop =
                                        y
                                                - dragOffsetY;
                        v.setLayoutParams(layoutParams);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };
    View.OnTouchListener rightThumbTouchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View v, MotionEvent motionEvent) {
            int x = (int) motionEvent.getRawX();
            int y = (int) motionEvent.getRawY();
            switch (motionEvent.getAction() & 255) {
                case 0:
                    v.setBackgroundResource(R.drawable.slim_right_arrow_presed);
                    FrameLayout.LayoutParams previousParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    dragOffsetX = x - previousParams.leftMargin;
                    dragOffsetY = y - previousParams.topMargin;
                    break;
                case 1:
                    v.setBackgroundResource(R.drawable.slim_right_arrow_unpresed);
                    break;
                case 2:
                    x -= dragOffsetX;
                    // The right cut must stay more than 20 px right of sliceRightX - 20 and less
                    // than rightLimit, so the arrow cannot slide past the photo's right edge.
                    if (x > sliceRightX - 20 && x < rightLimit) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
                        rightCutX = x;
                        lp.leftMargin = x;
                        // Negative right and bottom margins let the thumb extend past the frame's
                        // edges instead of being squeezed.
                        lp.rightMargin = -250;
                        lp.bottomMargin = -250;
                        v.setLayoutParams(lp);
                        break;
                    }
            }
            return true;
        }
    };
    int lastProgress = -1;

    static {
        leftCutX = 150;
        rightCutX = 180;
        sliceRightX = 250;
        sliceLeftX = 50;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 128 keeps the screen on and 1024 makes the window fullscreen.
        getWindow().addFlags(128);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_slim_trim);
        // Assumes another screen has already put a non-null photo in PhotoHolder.
        photoBitmap = PhotoHolder.bitmap;
        captureLayout = (RelativeLayout) findViewById(R.id.rl_capture);
        seekbarLayout = (RelativeLayout) findViewById(R.id.rlSeekbar);
        // Offset that centres the photo on the screen. For example, a 1080-wide screen and an
        // 800-wide photo give 140.
        photoOffsetX = (PhotoHolder.screenWidth / 2) - (photoBitmap.getWidth() / 2);
        percentText = (TextView) findViewById(R.id.textView1);
        backButton = (Button) findViewById(R.id.btnBack);
        closeButton = (Button) findViewById(R.id.btnClose);
        applyButton = (Button) findViewById(R.id.btnApply);
        backButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the arrow drawable's bounds, so its width is known without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.slim_right_arrow_unpresed, options);
        // The right cut may go no further than the photo width minus half the arrow width. For
        // example, an 800-wide photo and a 60-wide arrow give 770.
        rightLimit = photoBitmap.getWidth() - (options.outWidth / 2);
        leftThumb = (ImageView) findViewById(R.id.thumbLeft);
        rightThumb = (ImageView) findViewById(R.id.thumbRight);
        touchView = (SingleFingerView) findViewById(R.id.tiv);
        leftThumb.setOnTouchListener(leftThumbTouchListener);
        rightThumb.setOnTouchListener(rightThumbTouchListener);
        touchView.setOnTouchListener(sliceTouchListener);
        sliderLayout = (FrameLayout) findViewById(R.id.flSlider);
        // Reads the right thumb's margin as the layout supplies it, before it is repositioned
        // below. The slice's first left edge therefore comes from the layout XML.
        sliceLeftX = ((FrameLayout.LayoutParams) rightThumb.getLayoutParams()).leftMargin;
        sliceRightX = sliceLeftX + sliceWidth;
        photoView = (ImageView) findViewById(R.id.imageView1);
        faceView = (ImageView) findViewById(R.id.imageViewFace);
        photoView.setImageBitmap(PhotoHolder.bitmap);
        cropperLayout = (RelativeLayout) findViewById(R.id.rl_cropper);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropperLayout.getLayoutParams();
        // Sizes the cropper to the photo in pixels, so thumb margins match photo columns one to
        // one.
        params.width = PhotoHolder.bitmap.getWidth();
        params.height = PhotoHolder.bitmap.getHeight();
        cropperLayout.setLayoutParams(params);
        applyLayout = (RelativeLayout) findViewById(R.id.rlApply);
        editorLayout = (LinearLayout) findViewById(R.id.llEditor);
        seekBar = (SeekBar) findViewById(R.id.seekBar1);
        seekBar.setOnSeekBarChangeListener(this);
        // Places the thumbs at a quarter and three quarters of the photo width. For example, an
        // 800-wide photo gives 200 and 600.
        int leftThumbX = (photoBitmap.getWidth() / 2) - (photoBitmap.getWidth() / 4);
        int rightThumbX = (photoBitmap.getWidth() / 2) + (photoBitmap.getWidth() / 4);
        FrameLayout.LayoutParams leftThumbLp = (FrameLayout.LayoutParams) leftThumb.getLayoutParams();
        leftThumbLp.leftMargin = leftThumbX;
        leftThumb.setLayoutParams(leftThumbLp);
        FrameLayout.LayoutParams rightThumbLp = (FrameLayout.LayoutParams) rightThumb.getLayoutParams();
        rightThumbLp.leftMargin = rightThumbX;
        rightThumb.setLayoutParams(rightThumbLp);
        // Until a thumb is dragged, its cut is where it is shown.
        leftCutX = leftThumbPos = leftThumbX;
        rightCutX = rightThumbX;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        percentText.setText(progress + "%");
        shrinkAmount = progress / 4;
        RectF dst = new RectF(0, 0, centerBitmap.getWidth() - shrinkAmount,
                centerBitmap.getHeight());
        Bitmap scaledBitmap = Bitmap.createBitmap((int) dst.right, (int) dst.bottom,
                Bitmap.Config.ARGB_8888);
        new Canvas(scaledBitmap).drawBitmap(this.centerBitmap, this.srcRect, dst, null);
        this.centerView.setImageBitmap(scaledBitmap);
        int MidX = (this.centerBitmap.getWidth() - scaledBitmap.getWidth()) / 2;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(sliceWidth, sliceHeight);
        layoutParams.topMargin = sliceTop;
        layoutParams.leftMargin = sliceLeftX - MidX;
        faceView.setLayoutParams(layoutParams);

        // Records the last value that was applied.
        lastProgress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Replaces the percentage with a label once the drag ends.
        percentText.setText("Slim");
    }

    @TargetApi(11)
    public void clickApply(View view) {
        try {
            applyButton.setEnabled(true);
            applyButton.setAlpha(1.0f);
            applyLayout.setVisibility(8);
            sliderLayout.setVisibility(8);
            backButton.setVisibility(8);
            closeButton.setVisibility(0);
            cropperLayout.setVisibility(8);
            editorLayout.setVisibility(0);
            applied = true;
            seekbarLayout.setVisibility(0);
            // Raises non-positive cuts to 1, because createBitmap rejects a zero-width left strip.
            int newLeftCutX = leftCutX > 0 ? leftCutX : 1;
            int newRightCutX = rightCutX > 0 ? rightCutX : 1;
            // Splits the photo at the two cuts. For example, width 800 with cuts 200 and 600 gives
            // strips 200, 400 and 200 wide. If the right cut is at or left of the left cut, the
            // middle width is not positive and the catch below runs.
            Bitmap tempBitmap1 = Bitmap.createBitmap(photoBitmap, 0, 0, newLeftCutX,
                    photoBitmap.getHeight());
            this.centerBitmap = Bitmap.createBitmap(photoBitmap, newLeftCutX, 0, newRightCutX
                    - newLeftCutX, photoBitmap.getHeight());
            // Source rectangle covering the whole middle strip, reused by every seek bar redraw.
            this.srcRect = new Rect(0, 0, this.centerBitmap.getWidth(), this.centerBitmap.getHeight());
            Bitmap tempBitmap2 = Bitmap.createBitmap(photoBitmap, newRightCutX, 0, photoBitmap
                    .getWidth()
                    - newRightCutX, photoBitmap.getHeight());
            // The ivTop and ivBottom views show the left and right strips.
            ImageView topSliceView = (ImageView) findViewById(R.id.ivTop);
            this.centerView = (ImageView) findViewById(R.id.ivCenter);
            ImageView bottomSliceView = (ImageView) findViewById(R.id.ivBottom);
            topSliceView.setImageBitmap(tempBitmap1);
            this.centerView.setImageBitmap(this.centerBitmap);
            bottomSliceView.setImageBitmap(tempBitmap2);
            sliceLeftX = sliceLeftX > 0 ? sliceLeftX : 1;
            sliceRightX = sliceRightX > 0 ? sliceRightX : 1;
            sliceTop = sliceTop > 0 ? sliceTop : 1;
            sliceWidth = sliceWidth > 0 ? sliceWidth : 1;
            sliceHeight = sliceHeight > 0 ? sliceHeight : 1;
            // Copies the marked rectangle from the current photo, using the same coordinates as
            // its on-screen margins.
            this.sliceBitmap = Bitmap.createBitmap(PhotoHolder.bitmap, sliceLeftX, sliceTop,
                    sliceWidth, sliceHeight);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sliceWidth, sliceHeight);
            params.topMargin = sliceTop;
            params.leftMargin = sliceLeftX;
            faceView.setVisibility(0);
            faceView.setLayoutParams(params);
            ImageView iv = faceView;
            Bitmap b = sliceBitmap;
            Bitmap output = Bitmap.createBitmap(b.getWidth(), b.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(output);
            Paint p = new Paint();
            Rect rect = new Rect(0, 0, b.getWidth(),
                    b.getHeight());
            RectF rf = new RectF(rect);

            // Draw a blurred oval and keep only the slice pixels inside it
            p.setAntiAlias(true);
            // Clears the canvas to transparent, so pixels outside the oval stay see-through.
            c.drawARGB(0, 0, 0, 0);
            p.setColor(Color.RED);
            // A blur of radius 5 softens the oval's edge. The colour is irrelevant, because only
            // its alpha is used.
            p.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
            c.drawOval(rf, p);
            p.setMaskFilter(null);
            // SRC_IN keeps the slice's pixels only where the oval has alpha, scaled by that alpha,
            // which gives a feathered oval cut-out.
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            c.drawBitmap(b, rect, rect, p);
            iv.setImageBitmap(output);
        } catch (Exception e) {
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(this, "error. Please Correct the bounds and try again", 1).show();
            onBackPressed();
        }
    }

    @Override
    @TargetApi(11)
    public void onBackPressed() {
        // Before Apply, back leaves the screen normally. After Apply, back resets the slimming and
        // shows the cutting tools again.
        if (!applied) {
            super.onBackPressed();
        } else {
            // Resetting to 0 fires onProgressChanged only if the progress was not already 0.
            seekBar.setProgress(0);
            applyButton.setEnabled(false);
            applyButton.setAlpha(0.5f);
            percentText.setText("Spring");
            applied = false;
            applyLayout.setVisibility(0);
            cropperLayout.setVisibility(0);
            sliderLayout.setVisibility(0);
            photoView.setVisibility(0);
            seekbarLayout.setVisibility(8);
            editorLayout.setVisibility(8);
            faceView.setVisibility(8);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnApply:
                // Sets the shared edit state to 1 before handing the result back.
                Shared.editState = 1;
                captureLayout.setDrawingCacheEnabled(true);
                // The cached bitmap is the whole composed layout, with the narrowed middle strip
                // and the overlay. The crop starts half the shrink in from the left and is read
                // while the cache is still enabled. For example, shrinkAmount 10 gives x 5 and
                // width W - 5.
                Bitmap cutBitmap = captureLayout.getDrawingCache();
                PhotoHolder.bitmap = Bitmap.createBitmap(cutBitmap, shrinkAmount / 2, 0,
                        cutBitmap.getWidth() - shrinkAmount / 2, cutBitmap.getHeight());
                captureLayout.setDrawingCacheEnabled(false);
                // -1 is RESULT_OK.
                setResult(-1);
                finish();
                return;
            case R.id.btnBack:
                finish();
                return;
            case R.id.btnClose:
                // Close uses the same reset as the back key.
                onBackPressed();
                return;
            default:
                return;
        }
    }
}
