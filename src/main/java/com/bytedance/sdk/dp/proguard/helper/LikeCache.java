/*
 * Keeps one process-wide cache of per-content state, keyed by the content id as a decimal string.
 * It holds a liked map that lives only in memory, and a map from id to a bit mask of flags that is
 * stored in a cache file. Construction starts a background load of that file. Each flag change
 * made through updateFlag schedules a background rewrite of the whole file, and save requests that
 * arrive while a write is running are counted and replayed one after another. The file holds
 * Base64 of a three-digit version prefix followed by a JSON array of "id_bits" strings, and only
 * version 100 is parsed.
 */
package com.bytedance.sdk.dp.proguard.helper;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.commonsdk.biz.proguard.text.LongConcat;
import com.bytedance.sdk.dp.proguard.thread.ThreadManager;
import com.bytedance.sdk.dp.proguard.thread.ThreadTask;
import com.bytedance.sdk.dp.utils.FileUtils;
import com.bytedance.sdk.dp.utils.IOUtil;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

public class LikeCache {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a reference to a partly built instance.
     */
    private volatile static LikeCache instance;
    /**
     * Neither load nor saveToFile touches this map, so liked state is lost when the process ends.
     */
    private final Map<String, Boolean> likeStatus;
    /**
     * Maps an id string to a mask in which bit n set means flag n is on. A concurrent map is used
     * because load fills it on a worker thread while callers may be updating it.
     */
    private final Map<String, Integer> statusBits;
    private final File cacheFile;
    /**
     * True while a worker thread is writing the file, so that only one write runs at a time.
     */
    private final AtomicBoolean saving = new AtomicBoolean(false);
    /**
     * Counts save requests that arrived during a write. After a write finishes, each counted
     * request causes one more write, and each write takes a fresh snapshot of the map.
     */
    private final AtomicInteger pendingCount = new AtomicInteger();

    /**
     * 标志位工具类
     */
    public static final class BitOps {
        /**
         * 设置标志位
         */
        public static int setBit(int bits, int flag) {
            // For example, setBit(2, 2) gives 2 | 4 = 6. Java uses only the low five bits of a
            // shift count, so flag 32 acts like flag 0.
            return bits | (1 << flag);
        }

        /**
         * 清除标志位
         */
        public static int clearBit(int bits, int flag) {
            // For example, clearBit(6, 1) gives 6 & ~2 = 4.
            return bits & ~(1 << flag);
        }

        /**
         * 检查标志位是否设置
         */
        public static boolean isBitSet(int bits, int flag) {
            return (bits & (1 << flag)) != 0;
        }
    }


    private LikeCache() {
        likeStatus = new ConcurrentHashMap<>();
        statusBits = new ConcurrentHashMap<>();
        // InnerManager must already hold a context when getInstance is first called, because the
        // cache directory is resolved here.
        cacheFile = new File(FileUtils.getCacheDir(InnerManager.getContext()), "like_status.cache");
        // init returns at once. Until the background load finishes, hasFlag calls may not see
        // flags stored in the file.
        init();
    }

    public static LikeCache getInstance() {
        if (instance == null) {
            synchronized (LikeCache.class) {
                if (instance == null) {
                    instance = new LikeCache();
                }
            }
        }
        return instance;
    }

    /**
     * 加载缓存
     */
    private void init() {
        ThreadManager.getInstance().execute(new ThreadTask() {
            @Override
            public void run() {
                // A missing file, as on first use, means there is nothing to load.
                if (cacheFile == null || !cacheFile.exists()) {

                    LG.d("LikeCache", "like cache init error: file null");
                    return;
                }
                load();
            }
        });
    }

    /**
     * 加载数据从文件
     */
    private void load() {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(cacheFile);
            // 解析数据
            byte[] bytes = Base64.decode(FileUtils.readStream(fis), Base64.DEFAULT);
            String str = new String(bytes);
            // At least three characters are needed for the version prefix.
            if (TextUtils.isEmpty(str) || str.length() < 3) {
                LG.d("LikeCache", "like cache load1");
                return;
            }
            // For example, "100[\"123_6\"]" gives version 100 and leaves the array text. A prefix
            // that is not a number throws, the outer catch logs it, and nothing is loaded.
            int version = Integer.parseInt(str.substring(0, 3));
            str = str.substring(3);
            if (TextUtils.isEmpty(str)) {
                LG.d("LikeCache", "like cache load2");
                return;
            }
            LG.d("LikeCache", "like cache: " + str);
            if (version == 100) {
                // 解析版本号为100的数据
                JSONArray jsonArray = JSON.buildArr(str);
                if (jsonArray == null || jsonArray.length() == 0) {
                    return;
                }
                // count is tested after it is incremented, so the 5001st accepted entry is still
                // stored before the loop breaks, which makes 5001 entries the most that can be
                // loaded.
                int max = 5000;
                int count = 0;
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        // For example, "123_6" gives key "123" and mask 6. Extra "_" parts are
                        // ignored, and a bad number only skips that entry, through the inner
                        // catch.
                        String[] arr = jsonArray.getString(i).split("_");
                        if (arr == null || arr.length < 2) {
                            continue;
                        }
                        String key = arr[0];
                        int value = Integer.parseInt(arr[1]);
                        if (!TextUtils.isEmpty(key) && value > 0) {
                            ((ConcurrentHashMap<String, Integer>) statusBits).putIfAbsent(key, value);
                            count++;
                            if (count > max) {
                                break;
                            }
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        } catch (Throwable e) {
            LG.d("LikeCache", "like cache init error: ", e);
        } finally {
            IOUtil.closeIOQuietly(fis);
        }
    }

    /**
     * 保存缓存（保存中再次请求时排队，结束后补存）
     */
    private void scheduleSave() {
        // Queues the request instead of starting a second writer. A negative count is reset to
        // zero before it is incremented.
        if (saving.get()) {
            if (pendingCount.get() < 0) {
                pendingCount.set(0);
            }
            pendingCount.incrementAndGet();
            return;
        }
        ThreadManager.getInstance().execute(new ThreadTask() {
            @Override
            public void run() {
                // Two tasks can both pass the check above before either starts. The
                // compare-and-set lets only one of them write, and the other records itself as
                // pending.
                if (!saving.compareAndSet(false, true)) {
                    pendingCount.incrementAndGet();
                    return;
                }
                saveToFile();
                saving.set(false);
                // Consumes one pending request and schedules another write, so changes made during
                // this write reach the file.
                if (pendingCount.get() > 0) {
                    pendingCount.decrementAndGet();
                    scheduleSave();
                }
            }
        });
    }

    private void saveToFile() {
        FileWriter writer = null;
        try {
            // 没有数据直接停止
            if (statusBits.isEmpty()) {
                return;
            }
            JSONArray array = JSON.buildArr();
            for (Map.Entry<String, Integer> entry : statusBits.entrySet()) {
                if (entry == null) {
                    continue;
                }
                String key = entry.getKey();
                int value = entry.getValue();
                // Masks of 0, meaning every flag is cleared, are left out, so those ids disappear
                // from the file even though they stay in memory with the value 0.
                if (!TextUtils.isEmpty(key) && value > 0) {
                    array.put(key + "_" + value);
                }
            }
            String encodeStr = null;
            // This builds the same "100" prefix plus JSON array format that load expects.
            String str = "100" + array.toString();
            encodeStr = Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
            if (TextUtils.isEmpty(encodeStr)) {
                return;
            }
            if (!cacheFile.exists()) {
                cacheFile.createNewFile();
            }
            // FileWriter truncates the file, so each write replaces the whole content.
            writer = new FileWriter(cacheFile);
            writer.write(encodeStr);
            writer.flush();
        } catch (Throwable e) {
            LG.d("LikeCache", "like cache refresh error: ", e);
        } finally {
            IOUtil.closeIOQuietly(writer);
        }
    }


    /**
     * Liked state is kept only for positive ids, and setting it again is a no-op.
     */
    public void setLiked(long contentId) {
        if (contentId > 0) {
            likeStatus.put(LongConcat.concat("", contentId), true);
        }
    }

    public void clearLiked(long contentId) {
        if (contentId > 0) {
            likeStatus.remove("" + contentId);
        }
    }

    /**
     * Returns false for ids that are not positive and for ids that were never marked.
     */
    public boolean isLiked(long contentId) {
        if (contentId > 0) {
            Boolean liked = likeStatus.get("" + contentId);
            return liked != null && liked;
        }
        return false;
    }

    /**
     * 设置标志位
     */
    private void updateFlag(boolean set, String key, int flag) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            if (set) {
                // A missing key starts at mask 0, then the bit is ORed in. A save is scheduled
                // even when the bit was already set.
                if (!statusBits.containsKey(key)) {
                    statusBits.put(key, 0);
                }
                int bits = statusBits.get(key);
                bits = LikeCache.BitOps.setBit(bits, flag);
                statusBits.put(key, bits);
                scheduleSave();
            } else {
                // 清除
                if (statusBits.containsKey(key)) {
                    // Clearing a flag on an unknown key does nothing and schedules no save.
                    int bits = statusBits.get(key);
                    bits = LikeCache.BitOps.clearBit(bits, flag);
                    statusBits.put(key, bits);
                    scheduleSave();
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 检查是否有标志位
     */
    private boolean hasFlag(String key, int flag) {
        try {
            // An empty or unknown key counts as having no flags set.
            if (!TextUtils.isEmpty(key) && statusBits.containsKey(key)) {
                return BitOps.isBitSet(statusBits.get(key), flag);
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * 检查是否有标志位1
     *
     * @return 是否有1
     */
    public boolean hasFlagOne(long contentId) {
        if (contentId > 0) {
            // Flag 1 is mask bit value 2. For example, a stored mask of 6 makes hasFlagOne and
            // hasFlagTwo true and hasFlagThree false.
            return hasFlag(String.valueOf(contentId), 1);
        }
        return false;
    }

    /**
     * 设置标志位1
     */
    public void setFlagOne(long contentId) {
        if (contentId > 0) {
            updateFlag(true, String.valueOf(contentId), 1);
        }
    }

    /**
     * 清除标志位1
     */
    public void clearFlagOne(long contentId) {
        if (contentId > 0) {
            updateFlag(false, String.valueOf(contentId), 1);
        }
    }


    /**
     * 检查是否有标志位2
     *
     * @return 是否有2
     */
    public boolean hasFlagTwo(long contentId) {
        if (contentId > 0) {
            // Flag 2 is mask bit value 4.
            return hasFlag(String.valueOf(contentId), 2);
        }
        return false;
    }

    /**
     * 设置标志位2
     */
    public void setFlagTwo(long contentId) {
        if (contentId > 0) {
            updateFlag(true, String.valueOf(contentId), 2);
        }
    }

    /**
     * 清除标志位2
     */
    public void clearFlagTwo(long contentId) {
        if (contentId > 0) {
            updateFlag(false, String.valueOf(contentId), 2);
        }
    }

    /**
     * 检查是否有标志位3
     *
     * @return 是否有3
     */
    public boolean hasFlagThree(long contentId) {
        if (contentId > 0) {
            // Flag 3 is mask bit value 8.
            return hasFlag(String.valueOf(contentId), 3);
        }
        return false;
    }

    /**
     * 设置标志位3
     */
    public void setFlagThree(long contentId) {
        if (contentId > 0) {
            updateFlag(true, String.valueOf(contentId), 3);
        }
    }
}
