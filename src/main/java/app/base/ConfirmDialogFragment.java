/*
 * Builds a non-cancelable alert dialog from values that newInstance stores in the fragment's
 * arguments Bundle. Button clicks are forwarded to an optional ConfirmListener that travels in the
 * same Bundle.
 */
package app.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Dialog fragment that support different style and allow for alternative buttons (YES/NO)
 */
public class ConfirmDialogFragment extends AppCompatDialogFragment {

    /**
     * Callbacks must be Parcelable because the listener is stored in the arguments Bundle rather
     * than in a field.
     */
    public interface ConfirmListener extends Parcelable {

        void onPositive();

        /**
         * Invoked only when a negative label was given, since the negative button is otherwise
         * never added.
         */
        void onNegative();
    }

    /**
     * All values go into the arguments Bundle so they are restored with the fragment. The keys
     * must match those read in onCreateDialog.
     */
    public static ConfirmDialogFragment newInstance(final String title, final String msg, final String positive,
                                                    final String negative, final ConfirmListener listener) {
        Bundle args = new Bundle();
        args.putString("msg", msg);
        args.putString("title", title);
        args.putString("yes", positive);
        args.putString("no", negative);
        args.putParcelable("listener", listener);
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = null;
        // Uses the default dialog theme unless the arguments carry a "theme" int; -1 stands for no
        // theme, and newInstance writes no such key.
        if (getArguments().getInt("theme", -1) == -1) {
            builder = new AlertDialog.Builder(getActivity());
        } else {
            builder = new AlertDialog.Builder(getActivity(), getArguments().getInt("theme"));
        }
        builder.setTitle(getArguments().getString("title"));
        builder.setMessage(getArguments().getString("msg"));
        // Back presses and outside touches cannot dismiss the dialog, so it closes only through a
        // button.
        setCancelable(false);
        final ConfirmListener listener = getArguments().getParcelable("listener");
        DialogInterface.OnClickListener positiveListener = null;
        DialogInterface.OnClickListener negativeListener = null;
        // With a null listener, both buttons get null click listeners and simply dismiss the
        // dialog.
        if (listener != null) {
            positiveListener = (di, i) -> {
                listener.onPositive();
            };
            negativeListener = (di, i) -> {
                listener.onNegative();
            };
        }

        builder.setPositiveButton(getArguments().getString("yes"), positiveListener);
        final String no = getArguments().getString("no");
        // With a null negative label, only the positive button is shown; DialogUtils always passes
        // null here.
        if (no != null) builder.setNegativeButton(no, negativeListener);
        return builder.create();
    }


}
