/*
 * Declares the client contract for a service connection: querying and changing connect state,
 * setting the account and scopes, registering listeners, and reading the session id, features,
 * endpoint package and readiness.
 */
package app.api;

import java.util.Set;

import app.connection.AuthRequest;
import app.connection.ResultCallback;
import app.printer2.Feature;
import app.wrapper.TaggedWrapper;

public interface ApiClient
{
    void disconnect();

    void addResults(AuthRequest request, Set scopes);

    Set getScopes();

    boolean isConnected();

    void setAccountName(String accountName);

    boolean isConnecting();

    void reconnect();

    void registerListener(TaggedWrapper listener);

    void unregisterListener(ResultCallback callback);

    int getSessionId();

    Feature[] getFeatures();

    String getEndpointPackageName();

    boolean isReady();
}
