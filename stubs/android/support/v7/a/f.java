// Stand-in for the support library's activity base (android.support.v7.a.f): a plain
// android.app.Activity whose e() hands back the object that sets a Toolbar as the action bar.
package android.support.v7.a;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class f extends Activity {

    public f e() {
        return this;
    }

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
