/*
 * Glide data fetcher that loads a GlideUrl as an InputStream over OkHttp. loadData builds a
 * request that carries the URL's headers, stores the callback and the call, then enqueues the call
 * asynchronously through the Firebase Performance wrapper. OkHttp later calls onResponse or
 * onFailure on this object, and each reports to the stored callback. The call, response body and
 * stream are kept in fields so cancel() and cleanup() can stop the request and release resources
 * afterward.
 */
package app.glide;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements DataFetcher, Callback {
        public DataFetcher.DataCallback callback;
    public final Call.Factory callFactory;
        /**
         * Volatile so a cancel() on another thread sees the call that loadData set.
         */
        public volatile Call call;
        public final GlideUrl glideUrl;
        public ResponseBody responseBody;
        public InputStream stream;

    public OkHttpStreamFetcher(Call.Factory factory, GlideUrl glideUrl) {
        this.callFactory = factory;
        this.glideUrl = glideUrl;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public void cleanup() {
        // Errors from closing the stream are ignored, so cleanup still goes on to close the body
        // and clear the callback.
        try {
            InputStream inputStream = this.stream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException unused) {
        }
        ResponseBody responseBody = this.responseBody;
        if (responseBody != null) {
            responseBody.close();
        }
        // Dropping the callback releases the reference held since loadData.
        this.callback = null;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public void cancel() {
        Call call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
        Request.Builder requestBuilder = new Request.Builder().url(this.glideUrl.toStringUrl());
        for (Map.Entry<String, String> entry : this.glideUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        Request request = requestBuilder.build();
        // The callback is stored before enqueueing because the response may arrive on another
        // thread before this method returns.
        this.callback = callback;
        Call newCall = this.callFactory.newCall(request);
                this.call = newCall;
                FirebasePerfOkHttpClient.enqueue(newCall, this);
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException iOException) {
        // Failure details are logged only when DEBUG level (3) is loggable for this tag.
        if (Log.isLoggable("OkHttpFetcher", 3)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", iOException);
        }
        this.callback.onLoadFailed(iOException);
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) {
                // The body is kept even for unsuccessful responses so that cleanup() can close it.
                this.responseBody = response.body();
        if (!response.isSuccessful()) {
            this.callback.onLoadFailed(new HttpException(response.message(), response.code()));
            return;
        }
        // checkNotNull throws if the response has no body. The byte stream is wrapped with the
        // reported length, which OkHttp gives as -1 when it is unknown.
        long contentLength = Preconditions.checkNotNull(this.responseBody).contentLength();
        InputStream stream = ContentLengthInputStream.obtain(this.responseBody.byteStream(), contentLength);
                this.stream = stream;
                this.callback.onDataReady(stream);
    }
}
