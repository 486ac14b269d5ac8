// Stand-in for the support library's alert dialog (android.support.v7.a.e): its builder e.a
// keeps the dialog's parts in the fields the code sets and builds a real android.app.AlertDialog.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class e {

    public static class a {
        public final Params a;

        public a(Context context) {
            a = new Params(context);
        }

        public a a(CharSequence title) {
            a.f = title;
            return this;
        }

        public AlertDialog a() {
            return new AlertDialog.Builder(a.a)
                    .setTitle(a.f)
                    .setMessage(a.h)
                    .setPositiveButton(a.i, a.j)
                    .setNegativeButton(a.k, a.l)
                    .setNeutralButton(a.m, a.n)
                    .setCancelable(a.o)
                    .create();
        }
    }

    public static final class Params {
        public final Context a;
        public CharSequence f, h, i, k, m;
        public DialogInterface.OnClickListener j, l, n;
        public boolean o;

        Params(Context context) {
            a = context;
        }
    }
}
