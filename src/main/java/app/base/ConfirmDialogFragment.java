package app.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.b;
import androidx.appcompat.app.h_2;

/**
 * Dialog fragment that support different style and allow for alternative buttons (YES/NO)
 */
public class ConfirmDialogFragment extends h_2 {

    /**
     * Parcelable because it travels inside the fragment arguments, which must survive recreation.
     */
    public interface ConfirmListener extends Parcelable {

        void onPositive();

        void onNegative();
    }

    /**
     * All values go into the arguments Bundle so they are restored with the fragment. The keys
     * must match those read in m.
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
    public Dialog m(Bundle savedInstanceState) {

        b.a builder = null;
        // Without a "theme" argument the one-argument builder constructor is used.
        if (getArguments().getInt("theme", -1) == -1) {
            builder = new b.a(getActivity());
        } else {
            builder = new b.a(getActivity(), getArguments().getInt("theme"));
        }
        builder.n(getArguments().getString("title"));
        builder.g(getArguments().getString("msg"));
        o(false);
        final ConfirmListener listener = getArguments().getParcelable("listener");
        DialogInterface.OnClickListener positiveListener = null;
        DialogInterface.OnClickListener negativeListener = null;
        // With a null listener the buttons are still shown, but clicks run no callback.
        if (listener != null) {
            positiveListener = (di, i) -> {
                listener.onPositive();
            };
            negativeListener = (di, i) -> {
                listener.onNegative();
            };
        }

        // A positive button is always added; a null negative label leaves only that one button.
        builder.k(getArguments().getString("yes"), positiveListener);
        final String no = getArguments().getString("no");
        if (no != null) builder.i(no, negativeListener);
        return builder.a();
    }


}
