/*
 * Builds the create-document URL and the JSON body that CreateUserAsyncTask posts for a new user.
 */
package com.belrator.timchu.MLab;

import com.belrator.timchu.Utils.MyGlobal;

import org.json.JSONException;
import org.json.JSONObject;

public class UserQueryBuilder {
    public String getDatabaseName() {
        return "appinformation";
    }

    public String getApiKey() {
        return "YOUR_MLAB_API_KEY";
    }

    public String getBaseUrl() {
        return MyGlobal.MLAB_BASE_URL + getDatabaseName() + "/collections/";
    }

    public String docApiKeyUrl() {
        return "?apiKey=" + getApiKey();
    }

    /**
     * Joins base, collection and key query, giving MLAB_BASE_URL followed by
     * appinformation/collections/TimChuUser?apiKey= and then the key.
     */
    public String buildCreateEntityURL() {
        return (getBaseUrl() + documentRequest() + docApiKeyUrl());
    }

    public String documentRequest() {
        return "TimChuUser";
    }

    public JSONObject createUser(User user) {
        JSONObject json = new JSONObject();
        // On a JSONException the stack trace is printed and the partly filled object is still
        // returned.
        try {
            json.put("Nationality", user.getNationality());
            json.put("DateCreated", user.DateCreated);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
