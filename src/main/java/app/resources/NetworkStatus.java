/*
 * Reports whether the system connectivity service has an active network that is currently
 * connected.
 */
package app.resources;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {

    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, hence false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
