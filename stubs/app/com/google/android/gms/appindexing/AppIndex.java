package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services' app indexing (a host program, not served). It talks to
 * nobody: it keeps which connected client has an action started.
 */
public final class AppIndex {
    public static final String API = "AppIndex.API";
    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    public static class AppIndexApi {
        private final Map<GoogleApiClient, Action> started = new HashMap<>();

        public void start(GoogleApiClient client, Action action) {
            if (client.isConnected()) {
                started.put(client, action);
            }
        }

        public void end(GoogleApiClient client, Action action) {
            started.remove(client);
        }

        public boolean isIndexing() {
            return !started.isEmpty();
        }
    }
}
