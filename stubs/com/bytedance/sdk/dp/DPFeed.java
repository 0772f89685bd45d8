// Stand-in for the DP content SDK's content service (not served): a small fixed list of short videos
// (title, author, length and a solid colour in place of the cover; no media) and the user's likes,
// kept in memory for the life of the process.
package com.bytedance.sdk.dp;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class DPFeed {

    static final class Video {
        final long groupId;
        final String title;
        final String author;
        final int color;
        final int durationMs;
        final int likes;

        Video(long groupId, String title, String author, int color, int durationSec, int likes) {
            this.groupId = groupId;
            this.title = title;
            this.author = author;
            this.color = color;
            this.durationMs = durationSec * 1000;
            this.likes = likes;
        }
    }

    static final List<Video> VIDEOS = Arrays.asList(
            new Video(7001L, "清晨的海边，听海浪的声音", "看海的人", 0xFF1565C0, 15, 1280),
            new Video(7002L, "三分钟学会一道家常红烧肉", "厨房日记", 0xFFB23A1E, 20, 3560),
            new Video(7003L, "山间小路骑行，一路风景", "骑行阿杰", 0xFF2E7D32, 12, 842),
            new Video(7004L, "小猫第一次见到雪", "猫咪一家", 0xFF6A1B9A, 10, 9021),
            new Video(7005L, "城市夜景延时摄影", "夜色光影", 0xFF37474F, 18, 2217),
            new Video(7006L, "五个收纳小技巧，房间变大了", "生活小妙招", 0xFF00796B, 14, 1533));

    /** Liked videos, in the order they were liked. */
    private static final LinkedHashSet<Long> LIKED = new LinkedHashSet<>();

    private DPFeed() {
    }

    static synchronized boolean isLiked(Video video) {
        return LIKED.contains(video.groupId);
    }

    static synchronized void setLiked(Video video, boolean liked) {
        if (liked) {
            LIKED.add(video.groupId);
        } else {
            LIKED.remove(video.groupId);
        }
    }

    /** The liked videos, the latest first. */
    static synchronized List<Video> liked() {
        List<Video> result = new ArrayList<>();
        for (Video video : VIDEOS) {
            if (LIKED.contains(video.groupId)) {
                result.add(video);
            }
        }
        List<Long> order = new ArrayList<>(LIKED);
        result.sort((a, b) -> order.indexOf(b.groupId) - order.indexOf(a.groupId));
        return result;
    }

    /** What a listener is told about a video. */
    static Map<String, Object> info(Video video) {
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", video.groupId);
        map.put("title", video.title);
        map.put("author_name", video.author);
        map.put("video_duration", video.durationMs / 1000);
        map.put("is_like", isLiked(video));
        return map;
    }

    /** The app's id of that name (the SDK's views carry ids from the app's resources). */
    static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    static String time(int ms) {
        int sec = ms / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d", sec / 60, sec % 60);
    }
}
