// Stand-in for the design library's NavigationView: it shows the menu named by its app:menu
// attribute, and what code adds to getMenu() (submenus as a header with their items), as rows of
// icon and title; a tapped row goes to the listener. Rows are rebuilt each time it is shown.
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends ScrollView {

    private final Menu menu;
    private final LinearLayout rows;
    private OnNavigationItemSelectedListener listener;
    private ColorStateList iconTint;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        int menuAttr = getResources().getIdentifier("menu", "attr", context.getPackageName());
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{menuAttr});
        int menuRes = values.getResourceId(0, 0);
        values.recycle();
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
        buildRows();
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItemIconTintList(ColorStateList tint) {
        iconTint = tint;
        buildRows();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Menu changes show only once the view is made visible again or its tint is set.
        if (visibility == VISIBLE && rows != null) {
            buildRows();
        }
    }

    private void buildRows() {
        rows.removeAllViews();
        addRows(menu);
    }

    private void addRows(Menu items) {
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            if (item.hasSubMenu()) {
                TextView header = new TextView(getContext());
                header.setText(item.getTitle());
                header.setTypeface(Typeface.DEFAULT_BOLD);
                header.setPadding(dp(16), dp(12), dp(16), dp(4));
                rows.addView(header);
                addRows(item.getSubMenu());
            } else {
                rows.addView(row(item));
            }
        }
    }

    private View row(final MenuItem item) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16), dp(8), dp(16), dp(8));
        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(item.getIcon());
        // A null tint leaves icons in their own colours, while the library tints them by default
        // with a colour from the theme.
        icon.setImageTintList(iconTint);
        row.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView title = new TextView(getContext());
        title.setText(item.getTitle());
        title.setPadding(dp(16), 0, 0, 0);
        row.addView(title);
        row.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    // The returned boolean is ignored here, while the library marks the tapped
                    // item checked when the listener returns true, so no row ever shows as
                    // selected.
                    listener.onNavigationItemSelected(item);
                }
            }
        });
        return row;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
