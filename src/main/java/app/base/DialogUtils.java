package app.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m;
import androidx.fragment.app.u;

/**
 * Helper class that will use the ConfirmDialogFragment to display popups/warnings in the app
 */
public class DialogUtils {

    /**
     * Shared tag "OkDialogFragment" must match the one passed in showDialogWithListener, or
     * earlier dialogs are not found.
     */
    private static u prepareTransaction(final m fragmentManager) {
        // DialogFragment.show() will take care of adding the fragment
        // in a transaction.  We also want to remove any currently showing
        // dialog, so make our own transaction and take care of that here.
        final u ft = fragmentManager.i();
        final Fragment prev = fragmentManager.X("OkDialogFragment");
        if (prev != null) {
            ft.o(prev);
        }
        ft.f(null);

        return ft;
    }

    public static void showDialogFromResource(final Context context, final m fragmentManager, final int titleResId,
                                              final int msgResId) {
        // Resolved here so the dialog arguments hold plain strings, not resource ids.
        final String msg = context.getString(msgResId);
        showDialogWithListener(context, fragmentManager, titleResId, msg, null);
    }

    public static void showDialog(final Context context, final m fragmentManager, final int titleResId,
                                  final String msg) {
        showDialogWithListener(context, fragmentManager, titleResId, msg, null);
    }

    /**
     * titleResId -1 gives a dialog with no title. Passing null as the negative label gives a
     * single OK button.
     */
    public static void showDialogWithListener(final Context context, final m fragmentManager, final int titleResId,
                                              final String msg, final ConfirmDialogFragment.ConfirmListener listener) {
        // Create and show the dialog.
        final String title = titleResId != -1 ? context.getString(titleResId) : null;
        final String positive = context.getString(OkLabelIds.okLabel);
        final ConfirmDialogFragment newFragment = ConfirmDialogFragment.newInstance(title, msg, positive, null, listener);
        // Any dialog already shown under the same tag is removed in the same transaction.
        newFragment.q(prepareTransaction(fragmentManager), "OkDialogFragment");
    }
}
