/*
 * Uploads one User off the main thread: instance() stores the query builder, then execute(user)
 * posts the builder's JSON for that user to the builder's create URL and returns whether the post
 * completed without an exception.
 */
package com.belrator.timchu.MLab.AsyncTask;

import android.os.AsyncTask;

import com.belrator.timchu.MLab.User;
import com.belrator.timchu.MLab.UserQueryBuilder;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class CreateUserAsyncTask extends AsyncTask<Object, Void, Boolean>  {

    /**
     * Static, so a task uses whichever builder the latest instance() call stored.
     */
    private static UserQueryBuilder _userQueryBuilder;

    private CreateUserAsyncTask() {
    }

    public static CreateUserAsyncTask instance(UserQueryBuilder userQueryBuilder) {
        _userQueryBuilder = userQueryBuilder;
        return new CreateUserAsyncTask();
    }


    @Override
    protected Boolean doInBackground(Object... arg0) {
        boolean isCreated;
        try {
            // The first argument must be a User; a failed cast lands in the catch and yields
            // false.
            User entity = (User) arg0[0];
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost request = new HttpPost(_userQueryBuilder.buildCreateEntityURL());
            JSONObject object = _userQueryBuilder.createUser(entity);
            StringEntity params = new StringEntity(object.toString(), "UTF-8");
            request.addHeader("content-type", "application/json; charset=utf-8");
            request.setEntity(params);
            httpClient.execute(request);
            httpClient.getConnectionManager().shutdown();
            // True means only that execute returned without throwing; the HTTP status code is not
            // read.
            isCreated = true;
        } catch (Exception e) {
            isCreated = false;
        }
        return isCreated;
    }
}
