package com.calderia.cocoi007;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The phone's own pictures and video, part of the device profile of the start and the tests: a few
 * small placeholder files in DCIM/Camera and Pictures/Screenshots, listed by the phone's MediaStore
 * (a small provider on the "media" authority over SQLite: the gallery picker's queries run as SQL
 * against it, its content addresses open the files, and a saved picture is added as on a phone),
 * and the video's first frame for the phone's video decoder.
 */
public final class PhoneMedia {
    /** Camera pictures, a screenshot and a short video, oldest first: name, folder, width, height, colour. */
    private static final Object[][] FILES = {
            {"IMG_20240601_093000.jpg", Environment.DIRECTORY_DCIM + "/Camera", 320, 240, 0x3A7BD5},
            {"IMG_20240602_181500.jpg", Environment.DIRECTORY_DCIM + "/Camera", 240, 320, 0xE07A1F},
            {"Screenshot_20240603_120000.jpg", Environment.DIRECTORY_PICTURES + "/Screenshots", 180, 320, 0x2E9E5B},
            {"VID_20240604_200000.mp4", Environment.DIRECTORY_DCIM + "/Camera", 180, 320, 0x8E44AD},
    };
    /** The video's length in milliseconds, as MediaStore gives it. */
    private static final long VIDEO_MILLIS = 6000;

    private static final Map<FileDescriptor, String> opened = new WeakHashMap<>();

    private PhoneMedia() {
    }

    /** Writes the files to the phone's storage and lists them in its MediaStore. */
    public static void onThePhone() {
        Store store = Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
        long time = 1717205400L;
        for (Object[] f : FILES) {
            String name = (String) f[0];
            boolean video = name.endsWith(".mp4");
            int width = (int) f[2], height = (int) f[3], colour = (int) f[4];
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, (String) f[1]);
            values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
            values.put(MediaStore.MediaColumns.WIDTH, width);
            values.put(MediaStore.MediaColumns.HEIGHT, height);
            values.put(MediaStore.MediaColumns.DATE_ADDED, time);
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, time);
            time += 86400;
            Uri uri = store.insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            String path = Store.path(uri);
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(video ? videoBytes() : jpeg(width, height, colour));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            values.clear();
            values.put(MediaStore.MediaColumns.SIZE, new File(path).length());
            if (video) {
                values.put(MediaStore.MediaColumns.DURATION, VIDEO_MILLIS);
                // Its first frame, which the phone's decoder (MediaMetadataRetriever) gives for a cover.
                Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                frame.eraseColor(0xFF000000 | colour);
                ShadowMediaMetadataRetriever.addFrame(path, -1L, frame);
            }
            store.update(uri, values, null, null);
        }
        // The decoder opened on a file descriptor reads the file it was opened on.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            synchronized (opened) {
                return opened.containsKey(fd) ? opened.get(fd) : fd + "@" + offset;
            }
        });
    }

    /** A plain JPEG picture: a white oval on one colour, through the JDK's image writer. */
    private static byte[] jpeg(int width, int height, int colour) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(colour));
        g.fillRect(0, 0, width, height);
        g.setColor(java.awt.Color.WHITE);
        g.fillOval(width / 4, height / 4, width / 2, height / 2);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** A placeholder MP4: its file-type box, then empty space where the frames would be. */
    private static byte[] videoBytes() {
        byte[] bytes = new byte[4096];
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(ftyp, 0, bytes, 0, ftyp.length);
        return bytes;
    }

    /** The phone's MediaStore: one table of files, as its content addresses see it. */
    public static final class Store extends ContentProvider {
        private static SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                    + " relative_path TEXT, mime_type TEXT, media_type INTEGER, width INTEGER, height INTEGER,"
                    + " orientation INTEGER DEFAULT 0, duration INTEGER DEFAULT 0, _size INTEGER DEFAULT 0,"
                    + " bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER)");
            return true;
        }

        /** The rows an address covers: all files, the images, the videos, or one of them. */
        private static String where(Uri uri) {
            String path = uri.getPath().replaceFirst("/\\d+$", "");
            String where = path.equals("/external/images/media") ? "media_type = 1" : path.equals("/external/video/media")
                    ? "media_type = 3" : path.equals("/external/file") ? "1" : null;
            String last = uri.getLastPathSegment();
            return where != null && last.matches("\\d+") ? where + " AND _id = " + last : where;
        }

        static String path(Uri uri) {
            try (Cursor c = db.rawQuery("SELECT _data FROM files WHERE " + where(uri), null)) {
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            String where = where(uri);
            if (where == null) {
                return null;
            }
            args = args == null ? Bundle.EMPTY : args;
            String selection = args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION);
            String order = args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
            String limit = args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
            String sql = "SELECT " + (projection == null ? "*" : String.join(", ", projection)) + " FROM files WHERE " + where
                    + (selection == null ? "" : " AND (" + selection + ")")
                    + (order == null ? "" : " ORDER BY " + order) + (limit == null ? "" : " LIMIT " + limit);
            return db.rawQuery(sql, args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), null);
        }

        /** A new picture or video: its file goes under the phone's storage at the relative path given. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String type = uri.getPathSegments().get(1);
            File dir = Environment.getExternalStoragePublicDirectory(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            ContentValues row = new ContentValues(values);
            row.put(MediaStore.MediaColumns.DATA, new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
            row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, type.equals("video") ? 3 : 1);
            row.put(MediaStore.MediaColumns.BUCKET_ID, dir.getPath().toLowerCase().hashCode());
            row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, dir.getName());
            if (!row.containsKey(MediaStore.MediaColumns.DATE_ADDED)) {
                long now = System.currentTimeMillis() / 1000;
                row.put(MediaStore.MediaColumns.DATE_ADDED, now);
                row.put(MediaStore.MediaColumns.DATE_MODIFIED, now);
            }
            return ContentUris.withAppendedId(uri, db.insert("files", null, row));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return where(uri) == null ? 0 : db.update("files", values, where(uri), null);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            try (Cursor c = db.rawQuery("SELECT mime_type FROM files WHERE " + where(uri), null)) {
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            String path = path(uri);
            if (path == null) {
                throw new FileNotFoundException(uri.toString());
            }
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
            synchronized (opened) {
                opened.put(pfd.getFileDescriptor(), path);
            }
            return pfd;
        }
    }
}
