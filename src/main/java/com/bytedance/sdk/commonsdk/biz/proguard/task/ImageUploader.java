/*
 * Posts a picture's raw bytes to the server's file/upload endpoint on the shared worker pool and
 * reports the outcome through UploadCallback. The whole file is read into memory and sent with the
 * app's OkHttp client, and the reply is parsed as a Result holding a string. A successful result
 * hands back that string, a failed one its message, and any exception a generic network-error
 * text.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task;

import android.content.Context;
import android.net.Uri;

import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadPools;
import com.calderia.cocoi007.Application;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.http.Result;
import com.zhouyou.http.EasyHttp;

import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Okio;

/** Uploads a picture (the feedback's screenshot) to the file store and answers with its address. */
public final class ImageUploader {
    private static final ImageUploader INSTANCE = new ImageUploader();

    public interface UploadCallback {
        void onError(String tip);

        void onSuccess(String cloudSrc);
    }

    public static ImageUploader getInstance() {
        return INSTANCE;
    }

    /** Reads the picture (a file path or a content address) and posts it, on a worker thread. */
    public void upload(Context context, String path, UploadCallback callback) {
        // Only the application context goes into the task, which may outlive the caller.
        Context app = context.getApplicationContext();
        ThreadPools.getExecutor().execute(() -> {
            // Paths starting with "content:" are opened through the content resolver, and anything
            // else is opened as a file path.
            try (InputStream in = path.startsWith("content:")
                    ? app.getContentResolver().openInputStream(Uri.parse(path))
                    : new java.io.FileInputStream(path)) {
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), Okio.buffer(Okio.source(in)).readByteArray());
                // A trailing slash is trimmed first, so a base ending in "/api/" or in "/api" both
                // give ".../api/file/upload".
                Request request = new Request.Builder().url(Application.getBaseUrl().replaceFirst("/$", "") + "/file/upload").post(body).build();
                try (Response response = EasyHttp.getInstance().getOkHttpClient().newCall(request).execute()) {
                    Result<String> result = JsonUtils.parseResult(response.body().string(), String.class);
                    if (result.isOk()) {
                        // Both callbacks run on the worker thread, so any UI work has to be posted
                        // to the main thread by the caller.
                        callback.onSuccess(result.getData());
                    } else {
                        callback.onError(result.getMessage());
                    }
                }
            } catch (Exception e) {
                // Every failure, whether an unreadable file, a network error or an unparsable
                // reply, becomes the same generic tip.
                callback.onError(app.getString(R.string.common_network_error));
            }
        });
    }
}
