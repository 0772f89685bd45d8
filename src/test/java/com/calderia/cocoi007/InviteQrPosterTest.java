/*
 * Follows the welfare tab's btn_go#5 entry to the invite share page, grants image access and taps
 * the QR code. It then checks that one image was inserted into the media store under Pictures and
 * that the stored bytes begin with the PNG signature.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/** The invite page's QR poster, fetched from the media host and saved to the phone's Pictures album. */
public class InviteQrPosterTest extends AppTestBase {

    @Test
    public void theQrPosterIsSavedToPicturesOnceStorageIsAllowed() throws Exception {
        logInFromTheStart();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ShadowContentResolver media = shadowOf(resolver);

        driver.tap("tv_home_navigation_title#1");
        driver.tap("btn_go#5");
        driver.tap("tv_share_wechat");
        driver.grant("READ_MEDIA_IMAGES");
        driver.tap("tv_qr_code");
        // Two seconds lets the poster download and save before the toast and the inserts are read.
        driver.waitFor(2000);

        assertEquals("保存成功", AppDriver.latestToast());
        // Exactly one insert is expected, and its relative path must be the Pictures directory.
        List<ShadowContentResolver.InsertStatement> inserts = media.getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(Environment.DIRECTORY_PICTURES, inserts.get(0).getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        // The poster is on the phone, in its Pictures album.
        Cursor saved = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.RELATIVE_PATH + " = ?", new String[]{Environment.DIRECTORY_PICTURES}, null);
        // The query by relative path finds the saved row. Its id builds the content URI the bytes
        // are read from, and the first four of those bytes must be the PNG header.
        assertTrue(saved.moveToFirst());
        try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getLong(0)))) {
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(in.readAllBytes(), 4));
        }
    }
}
