// Stand-in for the novel SDK's story model (not served); equality is by story id.
package com.bytedance.sdk.nov.api.model;

import android.text.TextUtils;

public class NovStory {
    private final int id;
    private final String title;
    private final String desc;
    private final String content;
    private final String author;
    private final String coverImage;
    private final int coverType;
    private final int categoryId;
    private final String categoryName;
    private final int total;
    private final long createTime;
    private final int index;
    private final float progress;
    private final int statsCount;
    private boolean favorite;
    private final String favoriteTime;
    private final long actionTime;

    public NovStory(int id, String title, String desc, String content, String author, String coverImage,
                    int coverType, int categoryId, String categoryName, int total, long createTime, int index,
                    float progress, int statsCount, boolean favorite, String favoriteTime, long actionTime) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.content = content;
        this.author = author;
        this.coverImage = coverImage;
        this.coverType = coverType;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.total = total;
        this.createTime = createTime;
        this.index = index;
        this.progress = progress;
        this.statsCount = statsCount;
        this.favorite = favorite;
        this.favoriteTime = favoriteTime;
        this.actionTime = actionTime;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getTotal() {
        return total;
    }

    public int getIndex() {
        return index;
    }

    public float getProgress() {
        return progress;
    }

    public int getStatsCount() {
        return statsCount;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean hasCoverImage() {
        return !TextUtils.isEmpty(coverImage);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof NovStory && ((NovStory) o).id == id);
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "NovStory{id=" + id + ", title=" + title + ", author=" + author + ", category=" + categoryName
                + ", coverType=" + coverType + ", total=" + total + ", index=" + index
                + ", created=" + createTime + ", favorite=" + favorite + "@" + favoriteTime + ", action=" + actionTime + "}";
    }
}
