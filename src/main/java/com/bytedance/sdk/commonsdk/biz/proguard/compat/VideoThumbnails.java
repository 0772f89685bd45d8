/*
 * Produces a Bitmap frame from a video file path, optionally scaled to a given width and height,
 * through impl, which is always RetrieverThumbnails. That class opens the path with
 * MediaMetadataRetriever, asks for a frame at a negative time, which the platform treats as a
 * request for any representative frame, and releases the retriever in every case. A
 * RuntimeException while reading yields null rather than an error. The base class instead
 * delegates to ThumbnailUtils.createVideoThumbnail.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.compat;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

public class VideoThumbnails {

    public static final BaseThumbnails impl = new RetrieverThumbnails();

    public static class BaseThumbnails {

        /**
         * Only the path and the first int reach ThumbnailUtils, so the later ints do not control
         * the output size in either base method.
         */
        public android.graphics.Bitmap getVideoThumbnail(java.lang.String str, int i, int i2) {
            return ThumbnailUtils.createVideoThumbnail(str, i);
        }

        public android.graphics.Bitmap getScaledVideoThumbnail(java.lang.String str, int i, int i2, int i3) {
            return ThumbnailUtils.createVideoThumbnail(str, i);
        }
    }

    @TargetApi(10)
    public static class RetrieverThumbnails extends BaseThumbnails {

        @Override
        public android.graphics.Bitmap getVideoThumbnail(java.lang.String str, int i, int i2) {
            Bitmap bitmap;
            MediaMetadataRetriever fMediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                // Only RuntimeException is caught, which covers an invalid path rejected by
                // setDataSource; bitmap is then null.
                try {
                    fMediaMetadataRetriever.setDataSource(str);
                    bitmap = fMediaMetadataRetriever.getFrameAtTime(-1);
                } catch (RuntimeException e) {
                    bitmap = null;
                }
            } finally {
                // release runs in finally on both paths, and its own exceptions are swallowed so a
                // failed release cannot replace the result.
                try {
                    fMediaMetadataRetriever.release();
                } catch (Exception e) {
                }
            }
            // A null frame is passed through to the caller as null.
            if (bitmap == null) {
                return null;
            }
            return bitmap;
        }

        @Override
        public android.graphics.Bitmap getScaledVideoThumbnail(java.lang.String str, int i, int i2, int i3) {
            Bitmap bitmap;
            MediaMetadataRetriever fMediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                try {
                    fMediaMetadataRetriever.setDataSource(str);
                    bitmap = fMediaMetadataRetriever.getFrameAtTime(-1);
                } catch (RuntimeException e) {
                    bitmap = null;
                }
            } finally {
                try {
                    fMediaMetadataRetriever.release();
                } catch (Exception e) {
                }
            }
            // Returning before scaling matters, because createScaledBitmap would throw on a null
            // source.
            if (bitmap == null) {
                return null;
            }
            // Scaled with filtering to exactly i2 by i3 pixels, e.g. 320 and 180 give a 320x180
            // bitmap whatever the source aspect ratio; non-positive sizes make createScaledBitmap
            // throw outside the try block.
            return Bitmap.createScaledBitmap(bitmap, i2, i3, true);
        }
    }

    public static android.graphics.Bitmap getVideoThumbnail(java.lang.String str, int i, int i2) {
        return impl.getVideoThumbnail(str, i, i2);
    }

    public static android.graphics.Bitmap getScaledVideoThumbnail(java.lang.String str, int i, int i2, int i3) {
        return impl.getScaledVideoThumbnail(str, i, i2, i3);
    }
}
