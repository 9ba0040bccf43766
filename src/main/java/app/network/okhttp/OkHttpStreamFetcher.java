/*
 * Glide data fetcher that loads a GlideUrl over OkHttp and hands Glide an InputStream. loadData
 * builds a request from the URL and its headers, keeps the callback and enqueues the call through
 * FirebasePerfOkHttpClient with this object as the OkHttp Callback. onResponse or onFailure then
 * reports to that callback. cleanup closes the stream and body and drops the callback, and cancel
 * stops the call in flight.
 */
package app.network.okhttp;

import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;

import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements DataFetcher, Callback {

    private final Call.Factory callFactory;
    private final GlideUrl glideUrl;
    private InputStream inputStream;
    private ResponseBody responseBody;
    private DataCallback callback;
    /**
     * Volatile so that cancel, which may run on another thread, sees the call assigned in
     * loadData.
     */
    private volatile Call call;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl glideUrl) {
        this.callFactory = client;
        this.glideUrl = glideUrl;
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        // An IOException on closing the stream is ignored so the body is still closed and the
        // callback cleared.
        try {
            InputStream inputStream = this.inputStream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
        }

        ResponseBody responseBody = this.responseBody;
        if (responseBody != null) {
            responseBody.close();
        }

        this.callback = null;
    }

    @Override
    public void cancel() {
        Call call = this.call;
        // Null until loadData has run, so cancelling earlier does nothing.
        if (call != null) {
            call.cancel();
        }

    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        Request.Builder requestBuilder = (new Request.Builder()).url(this.glideUrl.toStringUrl());
        Iterator iterator = this.glideUrl.getHeaders().entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            requestBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }

        Request request = requestBuilder.build();
        this.callback = callback;
        this.call = this.callFactory.newCall(request);

        FirebasePerfOkHttpClient.enqueue(this.call, this);
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        // Logs only when the tag is enabled at level 3, Log.DEBUG.
        if (Log.isLoggable("OkHttpFetcher", 3)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", exception);
        }

        this.callback.onLoadFailed(exception);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is stored before the status check so cleanup closes it for error responses too.
        this.responseBody = response.body();
        if (response.isSuccessful()) {
            // checkNotNull throws if the response has no body; contentLength is -1 when the length
            // is unknown.
            long contentLength = ((ResponseBody) Preconditions.checkNotNull(this.responseBody)).contentLength();
            this.inputStream = ContentLengthInputStream.obtain(this.responseBody.byteStream(), contentLength);
            this.callback.onDataReady(this.inputStream);
        } else {
            // Statuses outside 200 to 299 become an HttpException with the status message and
            // code, for example 404 and "Not Found".
            this.callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }
}
