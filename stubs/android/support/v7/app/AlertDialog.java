// Stand-in for the support library's AlertDialog: its Builder keeps the dialog's parts in the
// params fields the code sets and builds a real android.app.AlertDialog.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {

    public static class Builder {
        public final Params params;

        public Builder(Context context) {
            params = new Params(context);
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        public android.app.AlertDialog create() {
            return new android.app.AlertDialog.Builder(params.context)
                    .setTitle(params.title)
                    .setMessage(params.message)
                    .setPositiveButton(params.positiveButtonText, params.positiveButtonListener)
                    .setNegativeButton(params.negativeButtonText, params.negativeButtonListener)
                    .setNeutralButton(params.neutralButtonText, params.neutralButtonListener)
                    .setCancelable(params.cancelable)
                    .create();
        }
    }

    public static final class Params {
        public final Context context;
        public CharSequence title, message, positiveButtonText, negativeButtonText, neutralButtonText;
        public DialogInterface.OnClickListener positiveButtonListener, negativeButtonListener, neutralButtonListener;
        /**
         * This starts false, so dialogs built here cannot be cancelled unless it is set, while the
         * library's builder defaults to cancelable.
         */
        public boolean cancelable;

        Params(Context context) {
            this.context = context;
        }
    }
}
