/*
 * Downloads one image with an HTTP GET on a background thread and sets the decoded bitmap on an
 * image view when the task finishes. A null bitmap is only logged. The view is held through a soft
 * reference, so the task does not keep it alive. If the view has been collected by the time the
 * result arrives, the bitmap is dropped.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    //图片容器
    public SoftReference<ImageView> imageViewRef; // 软引用容器

    public ImageLoadTask(ImageView imageView){
        imageViewRef = new SoftReference<>(imageView);
    }

    /**
     * 下载网络图片
     */
    @Override
    public Bitmap doInBackground(String... strings) {
        // Only the first argument is used, so execute must be given at least one string or this
        // index throws.
        String url = strings[0]; // 获取Url

        //数据有效性判断
        if (url ==  null){
            return null;
        }

        //开始连接
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            //连接成功
            if (connection.getResponseCode() ==  HttpURLConnection.HTTP_OK){
                try (InputStream inputStream = connection.getInputStream()) {
                    // decodeStream returns null when the bytes are not a decodable image, which
                    // also ends as a null result.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            }
        } catch (Throwable throwable) {
            // Every failure (bad URL, I/O or decoding) is printed and swallowed, so the caller
            // only ever sees a null bitmap.
            throwable.printStackTrace();
        } finally {
            if (connection != null) {
                // Runs on success and on failure, releasing the connection either way.
                connection.disconnect();
            }
        }

        return bitmap; // 返回bitmap对象
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // AsyncTask calls this on the main thread, which is where setting the image is allowed.
        showBitmap(bitmap);
    }

    /**
     * 显示Bitmap
     */
    public void showBitmap(Bitmap bitmap){
        super.onPostExecute(bitmap);

        if (bitmap != null){
            //判断ImageView是否被系统回收
            if (imageViewRef.get() != null){
                imageViewRef.get().setImageBitmap(bitmap);
            }
        } else {
            // Each failure path above ends here, so this log line is the only sign that a download
            // failed.
            MediationApiLog.i("download Image","Error download Image fail...");
        }
    }
}
