package app.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Helper class that will use the ConfirmDialogFragment to display popups/warnings in the app
 */
public class DialogUtils {

    /**
     * Shared tag "OkDialogFragment" must match the one passed in showDialogWithListener, or
     * earlier dialogs are not found.
     */
    private static FragmentTransaction prepareTransaction(final FragmentManager fragmentManager) {
        // DialogFragment.show() will take care of adding the fragment
        // in a transaction.  We also want to remove any currently showing
        // dialog, so make our own transaction and take care of that here.
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        final Fragment prev = fragmentManager.findFragmentByTag("OkDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        return ft;
    }

    public static void showDialogFromResource(final Context context, final FragmentManager fragmentManager, final int titleResId,
                                              final int msgResId) {
        // Resolved here so the dialog arguments hold plain strings, not resource ids.
        final String msg = context.getString(msgResId);
        showDialogWithListener(context, fragmentManager, titleResId, msg, null);
    }

    public static void showDialog(final Context context, final FragmentManager fragmentManager, final int titleResId,
                                  final String msg) {
        showDialogWithListener(context, fragmentManager, titleResId, msg, null);
    }

    /**
     * titleResId -1 gives a dialog with no title. Passing null as the negative label gives a
     * single OK button.
     */
    public static void showDialogWithListener(final Context context, final FragmentManager fragmentManager, final int titleResId,
                                              final String msg, final ConfirmDialogFragment.ConfirmListener listener) {
        // Create and show the dialog.
        final String title = titleResId != -1 ? context.getString(titleResId) : null;
        final String positive = context.getString(OkLabelIds.okLabel);
        final ConfirmDialogFragment newFragment = ConfirmDialogFragment.newInstance(title, msg, positive, null, listener);
        // Any dialog already shown under the same tag is removed in the same transaction.
        newFragment.show(prepareTransaction(fragmentManager), "OkDialogFragment");
    }
}
