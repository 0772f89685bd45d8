/*
 * Unit checks of small library pieces run under Robolectric, so Bitmap, Canvas and View work
 * without a device. Each test builds its own objects, and the tests share no state.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bytedance.sdk.commonsdk.biz.proguard.animation2.TweenGroup;
import com.bytedance.sdk.commonsdk.biz.proguard.badge.AcceleratedMotion;
import com.bytedance.sdk.commonsdk.biz.proguard.badge.LinearMotion;
import com.bytedance.sdk.commonsdk.biz.proguard.channel.DrawContext;
import com.bytedance.sdk.commonsdk.biz.proguard.danmaku.BadgeData;
import com.bytedance.sdk.commonsdk.biz.proguard.data.JsonMerger;
import com.bytedance.sdk.commonsdk.biz.proguard.decoration.ItemDecorationManager;
import com.bytedance.sdk.commonsdk.biz.proguard.data.SerializableString;
import com.bytedance.sdk.commonsdk.biz.proguard.data.StringPair;
import com.bytedance.sdk.commonsdk.biz.proguard.enums.EnumEntries;
import com.bytedance.sdk.commonsdk.biz.proguard.enums.EnumEntriesKtKt;
import com.bytedance.sdk.commonsdk.biz.proguard.host.DecorationHost;
import com.bytedance.sdk.commonsdk.biz.proguard.serialize.GsonSerializer;
import com.bytedance.sdk.commonsdk.biz.proguard.serialize.ObjectStreamSerializer;
import com.bytedance.sdk.commonsdk.biz.proguard.transition.CrossFadeFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.transition.NoTransition;
import com.bytedance.sdk.commonsdk.biz.proguard.util.CollectionUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Library parts: tweens, image transitions, JSON merge, serializers, enum entries, danmaku drawing. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Test
    public void tweenGroupInterpolatesEachPropertyOnItsOwnClock() {
        TweenGroup group = new TweenGroup();
        group.setAlphaStartValue(0f);
        group.setAlphaEndValue(1f);
        group.setAlphaDuration(200);
        group.setAlphaDelay(100);
        group.setRotationStartValue(0f);
        group.setRotationEndValue(90f);
        group.setRotationDuration(100);
        // Alpha waits 100 ms, then runs for 200 ms. At 150 ms it is 50 ms into its run, which is
        // 0.25 of the way from 0 to 1.
        assertEquals(0.25f, group.getValue(150, 0f), 0.001f);
        // Rotation has no delay and lasts 100 ms, so at 500 ms it is finished and holds its end
        // value of 90.
        assertEquals(90f, group.getRotationValue(500, 0f), 0.001f);
        // The total is the longest track including its delay: alpha's 100 + 200 = 300 against
        // rotation's 100.
        assertEquals(300, group.getTotalDuration());
        group.updateAllDurations(50, false);
        // With false as the second argument, updating the durations to 50 is expected to leave the
        // total at 300.
        assertEquals(300, group.getTotalDuration());
    }

    @Test
    public void memoryCacheImagesAppearWithoutCrossFade() {
        CrossFadeFactory factory = new CrossFadeFactory.Builder().setCrossFade(true).build();
        // A picture from the memory cache gets the shared no-op transition even though cross-fade
        // is switched on.
        assertSame(NoTransition.getTransition(), factory.build(DataSource.MEMORY_CACHE, true));
        // Remote and disk-cache sources, with different second flags, are expected to get the very
        // same transition object.
        assertSame(factory.build(DataSource.REMOTE, true), factory.build(DataSource.DATA_DISK_CACHE, false));
    }

    @Test
    public void jsonMergeLetsTheSecondObjectWin() throws Exception {
        JSONObject merged = JsonMerger.merge(new JSONObject("{\"a\":1,\"b\":2}"), new JSONObject("{\"b\":3}"));
        assertEquals(1, merged.getInt("a"));
        // Keys in the second object override the first: b becomes 3, while a keeps 1.
        assertEquals(3, merged.getInt("b"));
        // Two null inputs give an empty object rather than null or an exception.
        assertEquals(0, JsonMerger.merge(null, null).length());
    }

    @Test
    public void serializersRoundTripAndReportFailures() {
        StringPair pair = new StringPair();
        pair.setFirst("uid");
        pair.setSecond("42");
        ByteArrayOutputStream json = new ByteArrayOutputStream();
        assertTrue(new GsonSerializer().write(json, pair));
        StringPair back = new GsonSerializer().read(new ByteArrayInputStream(json.toByteArray()), StringPair.class);
        assertEquals("42", back.getSecond());
        // Malformed JSON makes read return null instead of throwing.
        assertNull(new GsonSerializer().read(new ByteArrayInputStream("{broken".getBytes()), StringPair.class));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        assertTrue(new ObjectStreamSerializer().write(bytes, new SerializableString("token")));
        // The class argument is null here, because the object stream carries the type itself.
        SerializableString restored = new ObjectStreamSerializer().read(new ByteArrayInputStream(bytes.toByteArray()), null);
        assertEquals("token", restored.value);
        // A plain Object is not Serializable, so write reports false.
        assertFalse(new ObjectStreamSerializer().write(new ByteArrayOutputStream(), new Object()));
    }

    private enum Tab { VIDEO, WELFARE, MINE }

    @Test
    public void enumEntriesAndCollectionClear() {
        // Entries keep declaration order: VIDEO at 0, WELFARE at 1, MINE at 2.
        EnumEntries<Tab> entries = EnumEntriesKtKt.enumEntries(Tab.values());
        assertEquals(3, entries.size());
        assertEquals(Tab.MINE, entries.get(2));
        assertEquals(1, entries.indexOf(Tab.WELFARE));
        assertTrue(entries.contains(Tab.VIDEO));
        // An index past the end throws, as it would for a List.
        try {
            entries.get(3);
            fail("index 3 is past the last entry");
        } catch (IndexOutOfBoundsException expected) {
        }
        // The list is copied into an ArrayList because clear must change it in place, and the
        // fixed-size list from Arrays.asList could not be emptied.
        List<String> list = new ArrayList<>(Arrays.asList("a", "b"));
        CollectionUtils.clear(list);
        assertTrue(list.isEmpty());
    }

    @Test
    public void danmakuMotionsMoveItemsAndRetireThemAtTheEdge() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888));
        DrawContext line = new DrawContext(200, 40);
        BadgeData item = new BadgeData();
        item.text = "恭喜";
        item.setSpeed(30);
        item.width = 50;
        item.setPositionX(40);
        LinearMotion linear = new LinearMotion();
        // Each LinearMotion draw moves the item left by its speed: 40 - 30 = 10.
        linear.draw(canvas, item, line);
        assertEquals(10f, item.positionX(), 0f);
        linear.draw(canvas, item, line);
        linear.draw(canvas, item, line);
        // Two more draws take it to -20 and then -50, where all of its 50 width has left the edge,
        // and it is expected to be retired.
        assertFalse(item.isAlive());

        BadgeData right = new BadgeData();
        right.setSpeed(4);
        right.setPositionX(0);
        // Starting from 0 with speed 4, one AcceleratedMotion draw lands the item at 6, further
        // than the plain speed alone would carry it.
        new AcceleratedMotion().draw(canvas, right, line);
        assertEquals(6f, right.positionX(), 0f);
        right.setSpeed(0);
        new AcceleratedMotion().draw(canvas, right, line);
        // With the speed at 0 the item stays at 6, so nothing from the earlier frame keeps it
        // moving.
        assertEquals(6f, right.positionX(), 0f);
    }

    /**
     * A bare View of the DecorationHost type, which the manager's constructor takes, built on the
     * Robolectric application context.
     */
    private static class DanmakuView extends View implements DecorationHost {
        DanmakuView() {
            super(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void decorationManagerRunsItemsOnSeparateLinesAndPauses() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        ItemDecorationManager manager = new ItemDecorationManager(new DanmakuView());
        List<BadgeData> items = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            BadgeData item = new BadgeData();
            item.text = "item" + i;
            item.setSpeed(100);
            items.add(item);
        }
        // Drawing before any items are set must not fail.
        manager.drawDecoration(canvas);
        manager.setItems(items);
        manager.drawOverlay(canvas);
        // After one overlay frame, item 0 sits at x 200 on the 300-wide canvas, with a speed of
        // 100.
        assertEquals(200f, items.get(0).positionX(), 0f);
        // The two items are laid on separate lines, the second one lower than the first.
        assertTrue(items.get(1).getTop() > items.get(0).getTop());
        manager.setActive(false);
        // While inactive, a frame is expected to leave items in place, so item 1 still reads 200.
        manager.drawOverlay(canvas);
        assertEquals(200f, items.get(1).positionX(), 0f);
        manager.setActive(true);
        // Four active frames at 100 each take item 0 from 200 to -200, and it is expected to be
        // retired by then.
        for (int i = 0; i < 4; i++) {
            manager.drawOverlay(canvas);
        }
        assertFalse(items.get(0).isAlive());
    }
}
