/*
 * Streams a URL into savePath/fileName with EasyHttp's OkHttp client and reports progress to a
 * ProgressListener. download() creates the builder, and setSavePath and setFileName must be set
 * before start, because both the copy and the completion callback build the file from them. start
 * runs the request on the io scheduler and delivers progress, errors and completion on the main
 * thread. The Disposable it returns can be handed to cancel.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.ProgressListener;
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo;
import com.zhouyou.http.EasyHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/** Downloads a file to a folder, telling a listener its progress on the main thread. */
public final class Downloader {
    private final String url;
    private String savePath;
    private String fileName;

    private Downloader(String url) {
        this.url = url;
    }

    public static Downloader download(String url) {
        return new Downloader(url);
    }

    /**
     * Null and already-disposed tasks are ignored, so a second cancel does nothing.
     */
    public static void cancel(Disposable task) {
        if (task != null && !task.isDisposed()) {
            task.dispose();
        }
    }

    public Downloader setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public Downloader setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /** Starts the download; the listener gets the saved file's path on success. */
    public Disposable start(ProgressListener<String> listener) {
        // Called on the caller's thread, before any network work is scheduled.
        listener.onStart();
        return Observable.<long[]>create(emitter -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = EasyHttp.getInstance().getOkHttpClient().newCall(request).execute()) {
                // A non-2xx status or a missing body is thrown here and arrives at the error
                // callback as ErrorInfo code -1, e.g. message "HTTP 404".
                if (!response.isSuccessful() || response.body() == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                // OkHttp gives -1 when the length is unknown, so progress updates can carry a
                // total of -1.
                long total = response.body().contentLength();
                File file = new File(savePath, fileName);
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int n;
                    // The disposed check lets cancel end the copy between chunks rather than after
                    // the whole body.
                    while ((n = in.read(buffer)) != -1 && !emitter.isDisposed()) {
                        out.write(buffer, 0, n);
                        done += n;
                        // One update per chunk of up to 8192 bytes: a 20000-byte body reports
                        // 8192, 16384, then 20000 against total 20000.
                        emitter.onNext(new long[]{done, total});
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                progress -> listener.update(progress[0], progress[1], false),
                error -> listener.onError(new ErrorInfo(-1, String.valueOf(error.getMessage()))),
                () -> {
                    // Reports the file's length on disk as both done and total with the finished
                    // flag, so the last update holds the real size even when the total was -1.
                    File file = new File(savePath, fileName);
                    listener.update(file.length(), file.length(), true);
                    listener.onSuccess(file.getPath());
                });
    }
}
