/*
 * Builds and sends requests for one graph node, "me" by default, with a Bundle of query parameters
 * that the set* methods replace and the add* methods extend. get, request and post send no
 * parameters, while fetch and fetchWithMethod send the Bundle. Every call goes through execute,
 * which checks the answer through ApiErrorHandler and may resend it once. The JSON helpers wrap
 * the answer string in a JSONObject. requestFor reuses a context whose node id matches and
 * otherwise builds an InfoProfile, the only class it accepts.
 */
package com.jalnetor.amigoconnect.facebook;

import android.os.Bundle;

import com.b.a.d;
import com.jalnetor.amigoconnect.activity.ActivityWithProgress;
import com.jalnetor.amigoconnect.constants.DebugFlags;
import com.jalnetor.amigoconnect.debug.DebugUtils;
import com.jalnetor.amigoconnect.facebook.deferred.ApiErrorHandler;
import com.jalnetor.amigoconnect.facebook.deferred.entries.EntryIOException;
import com.jalnetor.amigoconnect.facebook.error.ApiException;
import com.jalnetor.amigoconnect.facebook.user.FacebookUser;
import com.jalnetor.amigoconnect.facebook.request2.RequestParams;
import com.jalnetor.amigoconnect.facebook.profile.InfoProfile;
import com.jalnetor.commons.inject.Injector;
import com.jalnetor.yura.commons.text.StringUtils;

import java.util.Date;

import org.apache.http.entity.mime.MultipartEntity;

import org.json.JSONObject;

public class FacebookRequest {

    /**
     * Taken from Injector when each request object is built, so the binding must exist before any
     * request is created.
     */
    protected d graphClient = Injector.get(d.class);

    protected String nodeId;
    /**
     * Sent only by fetch and fetchWithMethod; get, request and post ignore it.
     */
    protected Bundle params;

    protected ActivityWithProgress activity;
    private RequestParams session = new RequestParams();
    /**
     * Cleared at the start of each execute and set only when a debug build saves an error answer.
     */
    private String lastError;

    public FacebookRequest(String nodeId) {
        this.nodeId = nodeId;
        params = new Bundle();
    }

    public void setActivity(ActivityWithProgress activity) {
        this.activity = activity;
    }

    public FacebookRequest() {
        this("me");
    }

    /**
     * A matching context is returned even if its class differs from cls; any class other than
     * InfoProfile throws RuntimeException when a new request is needed.
     */
    public static FacebookRequest requestFor(Class<?> cls, FacebookRequest context, String uid) {
        if (context == null || !context.getNodeId().equals(uid)) {
            if (cls.equals(InfoProfile.class)) {
                context = new InfoProfile(uid);
            } else {
                throw new RuntimeException();
            }
        }

        return context;
    }

    /**
     * Same as the uid form, but matches on user.objectId and builds the InfoProfile from the user.
     */
    public static FacebookRequest requestFor(Class<?> cls, FacebookRequest context, FacebookUser user) {
        if (context == null || !context.getNodeId().equals(user.objectId)) {
            if (cls.equals(InfoProfile.class)) {
                context = new InfoProfile(user);
            } else {
                throw new RuntimeException();
            }
        }

        return context;
    }

    public String getNodeId() {
        return nodeId;
    }

    protected boolean isEmptyValue(String value) {
        // Also treats the literal text "null" as empty, besides what StringUtils.isEmpty covers.
        return StringUtils.isEmpty(value) ? true : value.equals("null");
    }

    public void resetParams() {
        params = new Bundle();
    }

    public void setFields(String fields) {
        // Drops earlier parameters first, so only fields is sent unless addParam adds more
        // afterwards.
        resetParams();
        params.putString("fields", fields);
    }

    public void setParam(String name, String value) {
        // Like setFields, this discards every earlier parameter.
        resetParams();
        params.putString(name, value);
    }

    public void setDateParam(String name, Date value) {
        resetParams();
        addDateParam(name, value);
    }

    public void addParam(String name, String value) {
        params.putString(name, value);
    }

    public void addDateParam(String name, Date value) {
        // Sent as seconds since the epoch
        String s = Long.toString(value.getTime() / 1000L);
        params.putString(name, s);
    }

    public String get(String path) throws Exception {
        return execute(path, null, "GET", null);
    }

    public String request(String path, String method) throws Exception {
        return execute(path, null, method, null);
    }

    public String post(String path, MultipartEntity data) throws Exception {
        return execute(path, null, "POST", data);
    }

    /**
     * An error answer ({"error":...} or {"error_code":...}) is thrown as an ApiException. When the
     * error was an expired token and the background relogin renewed it, the request is sent once
     * more.
     */
    protected String execute(String path, Bundle data, String method, MultipartEntity entity) throws Exception {
        session.initialize(path, data, method);
        // Reset here so that getLastError only refers to this call's answer.
        lastError = null;
        String response = graphClient.a(path, data, method, entity);
        try {
            // At attempt 0, ApiErrorHandler signals a renewed login by throwing EntryIOException.
            // The catch repeats the identical call with attempt 1, and an EntryIOException from
            // that second check reaches the caller.
            throwIfError(response, 0);
        } catch (EntryIOException relogin) {
            response = graphClient.a(path, data, method, entity);
            throwIfError(response, 1);
        }
        return response;
    }

    private void throwIfError(String response, int attempt) throws Exception {
        try {
            Injector.get(ApiErrorHandler.class).handleJsonError(response, attempt);
        } catch (ApiException e) {
            // In debug builds the answer is kept in a file that the error screen can show.
            if (DebugFlags.isEnabled())
                lastError = e.logName = DebugUtils.saveResponseToFile(response);
            // Rethrown as the same object, so callers see the ApiException with logName set in
            // debug builds.
            throw e;
        }
    }

    /**
     * Name of the file holding the last error answer on this request, or null.
     */
    public String getLastError() {
        return lastError;
    }

    public String fetch(String path) throws Exception {
        return fetchWithMethod(path, "GET");
    }

    public String fetchWithMethod(String path, String method) throws Exception {
        return execute(path, params, method, null);
    }

    public JSONObject getJson(String path) throws Exception {
        // Sends no parameters, unlike fetchJson; an answer that is not a JSON object makes the
        // JSONObject constructor throw JSONException.
        String json = get(path);
        return new JSONObject(json);
    }

    /**
     * Behaves the same as fetchJsonWithMethod; both send params.
     */
    public JSONObject getJsonWithMethod(String path, String method) throws Exception {
        String json = fetchWithMethod(path, method);
        return new JSONObject(json);
    }

    public JSONObject fetchJson(String path) throws Exception {
        String json = fetch(path);
        return new JSONObject(json);
    }

    public JSONObject fetchJsonWithMethod(String path, String method) throws Exception {
        String json = fetchWithMethod(path, method);
        return new JSONObject(json);
    }

    public String getAccessToken() {
        return session == null ? null : session.toLogString();
    }

    /**
     * Fills the request's result from JSON kept from an earlier fetch. Requests that keep a result
     * override it.
     */
    public void fromJson(JSONObject json) throws Exception {
    }

}
