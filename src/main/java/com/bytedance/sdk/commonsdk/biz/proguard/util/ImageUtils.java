/*
 * Writes a bitmap as a new timestamp-named image in the shared Pictures folder. On Android 10 and
 * later it goes through MediaStore; on older versions it is written as a plain file followed by a
 * media-scan broadcast. Both paths remove a half-written entry when compression fails, and IO and
 * runtime errors are caught and reported as false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageUtils {

    private ImageUtils() {
    }

    // Saves bitmap to the shared Pictures album; returns false when it could not be written.
    public static boolean saveToAlbum(Bitmap bitmap, Bitmap.CompressFormat format) {
        // Any format other than PNG or JPEG gets a webp extension.
        String ext = format == Bitmap.CompressFormat.PNG ? "png" : format == Bitmap.CompressFormat.JPEG ? "jpg" : "webp";
        String name = "IMG_" + System.currentTimeMillis() + "." + ext;
        ContentResolver resolver = Utils.getApp().getContentResolver();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                // The MIME type needs "jpeg", not the "jpg" file extension.
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + (ext.equals("jpg") ? "jpeg" : ext));
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                // insert returns null when the row cannot be created, which ends the save with
                // false.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                boolean saved = false;
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    saved = out != null && bitmap.compress(format, 100, out);
                } finally {
                    // Runs whether compress returned false, the stream was null or an exception
                    // escaped, so no empty entry is left behind.
                    if (!saved) {
                        resolver.delete(uri, null, null);
                    }
                }
                return saved;
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File file = new File(dir, name);
            boolean saved = false;
            try (OutputStream out = new FileOutputStream(file)) {
                saved = bitmap.compress(format, 100, out);
            } finally {
                if (!saved) {
                    file.delete();
                }
            }
            if (!saved) {
                return false;
            }
            // Files written this way are not indexed on their own; the broadcast asks the media
            // scanner to add the new file.
            Utils.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
