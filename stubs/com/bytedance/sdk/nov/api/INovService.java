// Stand-in for the novel SDK's story service interface (not served; the app implements it).
package com.bytedance.sdk.nov.api;

import com.bytedance.sdk.djx.model.DJXUser;
import com.bytedance.sdk.nov.api.model.NovCategory;
import com.bytedance.sdk.nov.api.model.NovLog;
import com.bytedance.sdk.nov.api.model.NovStory;

import java.util.List;
import java.util.Map;

public interface INovService {
    void login(String signString, INovCallback<DJXUser> callback);

    void logout(INovCallback<DJXUser> callback);

    String getSignString(String secureKey, String nonce, long timestamp, Map<String, String> params);

    boolean isLogin();

    void getStoryFavorite(int page, int total, INovCallback<List<NovStory>> callback);

    void getStoryHistory(int page, int total, INovCallback<List<NovStory>> callback);

    void requestCategoryList(INovCallback<List<NovCategory>> callback);

    void requestStoryByCategory(Integer categoryId, int order, int page, int total, INovCallback<List<NovStory>> callback);

    void requestStoryByIds(List<Integer> ids, int page, int total, INovCallback<List<NovStory>> callback);

    void requestStoryFeed(int order, int total, int page, INovCallback<List<NovStory>> callback);

    void searchStory(String query, boolean isFuzzy, int page, int total, INovCallback<List<NovStory>> callback);

    void storyFavorite(int id, INovCallback<Boolean> callback);

    void storyFavoriteCancel(int id, INovCallback<Boolean> callback);

    void uploadStoryLog(NovLog log);
}
