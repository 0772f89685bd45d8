package com.calderia.cocoi007;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.djx.proguard2.book.ChapterData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lock point check a page's lock cover rests on: a paragraph is readable unless a point without the right sits on it. */
@RunWith(RobolectricTestRunner.class)
public class StoryLockPointTest {

    @Test
    public void aLockPointBlocksItsParagraphUntilTheRightIsGiven() throws Exception {
        ChapterData chapter = ChapterData.Companion.fromJson(new JSONObject(
                "{\"index\":\"3\",\"name\":\"第三章\",\"p_counts\":3,\"unlock_points\":[{\"progress\":1,\"has_right\":false}]}"));
        assertTrue(chapter.hasLockedPoints());
        assertTrue(chapter.isPointUnlocked(0));
        assertFalse(chapter.isPointUnlocked(1));

        chapter.getLockPoints().get(0).setHasRight(true);
        assertFalse(chapter.hasLockedPoints());
        assertTrue(chapter.isPointUnlocked(1));
    }
}
