/*
 * Calls the story service directly from NovSdk.service(), with no screens, to check feed paging,
 * server and local errors reaching the callback, and the category tree. Each call gets a fresh
 * Answer that records whichever callback fired, and await polls the driver until it has. The
 * empty-keyword and empty-category checks skip await, because their errors are expected to arrive
 * during the call itself.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardInit;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.nov.api.INovCallback;
import com.bytedance.sdk.nov.api.INovService;
import com.bytedance.sdk.nov.api.NovSdk;
import com.bytedance.sdk.nov.api.model.NovCategory;
import com.bytedance.sdk.nov.api.model.NovStory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The story service's rules as the app's NovService reaches them: paging, server errors, the category tree. */
public class StoryRulesTest extends AppTestBase {

    /** What one call answered. */
    private static final class Answer<T> implements INovCallback<T> {
        /**
         * Set by onSuccess; stays null after an error.
         */
        T data;
        DJXOthers others;
        DJXError error;
        /**
         * Set by either callback; await and the assertions rely on it to know a call has answered.
         */
        boolean done;

        @Override
        public void onSuccess(T data, DJXOthers others) {
            this.data = data;
            this.others = others;
            done = true;
        }

        @Override
        public void onError(DJXError error) {
            this.error = error;
            done = true;
        }
    }

    private INovService service;

    @Before
    public void register() {
        // Runs before every test so the service is initialised before it is fetched.
        RewardInit.init(RuntimeEnvironment.getApplication());
        service = NovSdk.service();
    }

    private <T> Answer<T> await(Answer<T> answer) throws Exception {
        // At most 50 waits of 100 ms, about five seconds of driver time, ending early once an
        // answer arrives; assertTrue fails when neither callback fired.
        for (int i = 0; i < 50 && !answer.done; i++) driver.waitFor(100);
        assertTrue(answer.done);
        return answer;
    }

    private static List<String> titles(List<NovStory> stories) {
        List<String> result = new ArrayList<>();
        for (NovStory s : stories) result.add(s.getTitle());
        return result;
    }

    @Test
    public void feedPagingEndsOnTheLastPage() throws Exception {
        Answer<List<NovStory>> first = new Answer<>();
        // The first page of four reports hasMore; the second page holds just two titles and
        // reports no more.
        service.requestStoryFeed(0, 4, 1, first);
        await(first);
        assertEquals(4, first.data.size());
        assertTrue(first.others.hasMore);

        Answer<List<NovStory>> last = new Answer<>();
        service.requestStoryFeed(0, 4, 2, last);
        await(last);
        assertEquals(Arrays.asList("月光下的求婚", "消失的快递"), titles(last.data));
        assertFalse(last.others.hasMore);
    }

    @Test
    public void aServerErrorCodeReachesTheCaller() throws Exception {
        // Favourites belong to a signed-in reader; without one the server answers code 1002.
        Answer<List<NovStory>> favourites = new Answer<>();
        // No sign-in happens in this test, so the server's code and message come back through
        // onError.
        service.getStoryFavorite(1, 20, favourites);
        await(favourites);
        assertEquals(1002, favourites.error.code);
        assertEquals("请先登录", favourites.error.msg);

        // An empty keyword or category fails before any request.
        Answer<List<NovStory>> search = new Answer<>();
        // No await: the error must already be set when the call returns, or reading error.code
        // would throw.
        service.searchStory("", false, 1, 20, search);
        assertEquals(-1001, search.error.code);
        Answer<List<NovStory>> category = new Answer<>();
        // A category id of 0 counts as empty and gets its own code, -1002, apart from the
        // keyword's -1001.
        service.requestStoryByCategory(0, 0, 1, 20, category);
        assertEquals(-1002, category.error.code);
    }

    @Test
    public void aParentCategoryHoldsTheStoriesOfItsChildren() throws Exception {
        Answer<List<NovCategory>> tree = new Answer<>();
        service.requestCategoryList(tree);
        await(tree);
        assertEquals(2, tree.data.size());
        // The second top-level entry is a level-1 category with two children.
        NovCategory boys = tree.data.get(1);
        assertEquals(1, boys.getLevel());
        assertEquals(2, boys.getChildren().size());

        Answer<List<NovStory>> parent = new Answer<>();
        service.requestStoryByCategory(boys.getId(), 0, 1, 20, parent);
        await(parent);
        // The parent's result holds the stories of its children together.
        assertEquals(Arrays.asList("第十三号房间", "外卖员的秘密账本", "消失的快递"), titles(parent.data));

        Answer<List<NovStory>> child = new Answer<>();
        // The second child yields only the one story filed under it.
        service.requestStoryByCategory(boys.getChildren().get(1).getId(), 0, 1, 20, child);
        await(child);
        assertEquals(Arrays.asList("外卖员的秘密账本"), titles(child.data));
    }
}
