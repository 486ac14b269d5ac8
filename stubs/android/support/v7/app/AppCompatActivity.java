// Stand-in for the support library's AppCompatActivity: a plain android.app.Activity whose
// getDelegate() hands back the object that sets a Toolbar as the action bar.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public AppCompatActivity getDelegate() {
        return this;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
