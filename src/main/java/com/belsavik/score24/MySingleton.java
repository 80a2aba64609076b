package com.belsavik.score24;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley RequestQueue of the app, made from the application context so it outlives
 * any activity.
 */
public class MySingleton {

    private static MySingleton mInstance;
    private static RequestQueue mRequestQueue;

    private MySingleton(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized MySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MySingleton(context);
        }
        return mInstance;
    }

    /**
     * Static, so callers can cancel by tag without a Context. Before the first getInstance no
     * request can have been queued, so an empty queue that is never started is returned.
     */
    public static RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            return new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}
