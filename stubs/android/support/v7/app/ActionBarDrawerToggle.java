// Stand-in for the support library's ActionBarDrawerToggle: it shows a three-bar icon as the
// toolbar's navigation button, opens or closes the drawer when that button is pressed and follows
// the drawer's state (progress 1 open, 0 closed).
package android.support.v7.app;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    public final ToolbarDelegate activityImpl;
    public final DrawerLayout drawerLayout;
    public final BarsDrawable slider;
    public boolean drawerIndicatorEnabled = true;
    public final int openDrawerContentDescRes;
    public final int closeDrawerContentDescRes;
    public boolean warnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        activityImpl = new ToolbarDelegate(toolbar);
        this.drawerLayout = drawerLayout;
        slider = new BarsDrawable(activity.getResources().getDisplayMetrics().density);
        // The library's Toolbar constructor takes these two string ids as arguments; here they are
        // looked up by name, giving 0 if the name is not found.
        openDrawerContentDescRes = activity.getResources().getIdentifier("navigation_drawer_open", "string", activity.getPackageName());
        closeDrawerContentDescRes = activity.getResources().getIdentifier("navigation_drawer_close", "string", activity.getPackageName());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }

    public void onDrawerOpened(View drawerView) {
        // The icon jumps straight to its open shape, while the library's drawable passes through
        // in-between values as the drawer slides.
        slider.setProgress(1.0F);
        activityImpl.setActionBarUpIndicator(slider, closeDrawerContentDescRes);
    }

    public void onDrawerClosed(View drawerView) {
        slider.setProgress(0.0F);
        activityImpl.setActionBarUpIndicator(slider, openDrawerContentDescRes);
    }

    public static final class ToolbarDelegate {
        private final Toolbar toolbar;

        ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public void setActionBarUpIndicator(Drawable icon, int descriptionRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(descriptionRes);
        }

        public boolean isNavigationVisible() {
            return toolbar.getNavigationIcon() != null;
        }
    }

    /** Three bars; with progress 1 the outer bars shorten into an arrow head. */
    public static final class BarsDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        private float progress;

        BarsDrawable(float density) {
            this.density = density;
            // Bars are always white here, while the library's drawable takes its colour from the
            // theme.
            paint.setColor(0xFFFFFFFF);
        }

        public void setProgress(float progress) {
            this.progress = progress;
            invalidateSelf();
        }

        public void draw(Canvas canvas) {
            float unit = 3 * density;
            float left = 4 * density;
            float right = 20 * density;
            float inset = progress * 6 * density;
            for (int i = 0; i < 3; i++) {
                float top = (6 + 5 * i) * density;
                float barLeft = i == 1 ? left : left + inset;
                canvas.drawRect(barLeft, top, right, top + unit, paint);
            }
        }

        public int getIntrinsicWidth() {
            return (int) (24 * density);
        }

        public int getIntrinsicHeight() {
            return (int) (24 * density);
        }

        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
