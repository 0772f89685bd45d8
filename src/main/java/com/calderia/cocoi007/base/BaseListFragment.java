/*
 * Drives a paged list screen: initView inflates the subclass content into a stub, wires
 * pull-to-refresh and the adapter's load-more to loadPage, and loads the first page unless
 * shouldLoadOnStart is overridden. loadPage checks connectivity, takes an Observable from
 * requestData, drops replies for pages no longer current, and on the main thread passes the rest
 * to handleResult, which fills or extends the adapter and decides whether more pages exist.
 * currentPage records the latest requested page and loadedPage the latest delivered one.
 * Subscriptions are kept weakly and disposed in onDestroy.
 */
package com.calderia.cocoi007.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.status.StatusView;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.calderia.cocoi007.R;
import com.calderia.cocoi007.http.Result;
import com.calderia.cocoi007.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<A extends BaseAppActivity, T> extends BaseAppFragment<A> implements StatusView {
    /**
     * The page number loadPage treats as a full reload: the list is replaced, empty or error
     * states may be shown, and the pull refresh is finished.
     */
    public static final int FIRST_PAGE = 1;
    public static final int DEFAULT_PAGE_SIZE = 20;
    public StatusLayout statusLayout;
    public SmartRefreshLayout refreshLayout;
    public BaseListAdapter<T> adapter;
    public RecyclerView recyclerView;
    /**
     * Page most recently asked for by loadPage; replies for any other page are filtered out.
     */
    public int currentPage;
    public View contentView;
    public int pageSize = DEFAULT_PAGE_SIZE;
    /**
     * Amount getLoadSize subtracts from pageSize when shouldAdjustPageSize allows it.
     */
    public int pageSizeThreshold = 5;
    /**
     * Last page whose reply reached onNext; loadNextPage asks for the page after it, so a failed
     * page is requested again on the next load-more.
     */
    private int loadedPage;

    /**
     * 页面数据请求的订阅集合
     */
    public List<WeakReference<Disposable>> disposables = new ArrayList();

    /**
     * 获取布局
     */
    @Override
    public int getLayoutId(){
        return R.layout.fragment_base_list;
    }

    public boolean isRefreshEnabled(){
        return true;
    }

    public abstract BaseListAdapter<T> createAdapter();

    public abstract int getContentLayoutId();

    public abstract RecyclerView createRecyclerView();

    /**
     * 加载结果
     */
    public abstract Observable<Result<List<T>>> requestData(int pageSize);

    /**
     * 是否加载更多
     */
    public boolean isLoadMoreEnabled(){
        return true;
    }

    public boolean shouldAdjustPageSize(){
        return true;
    }

    /**
     * 用于判断是否还有更多数据的分页大小
     */
    public int getLoadSize(){
        // With pageSize 20 and threshold 5, 20 - 5 = 15 > 10, so 15 is returned; with pageSize 15,
        // 15 - 5 = 10 is not above 10, so 15 is returned unchanged.
        if (shouldAdjustPageSize() && pageSize - pageSizeThreshold > 10) return pageSize - pageSizeThreshold;
        return pageSize;
    }

    @Override
    public void initView(){
        statusLayout = findViewById(R.id.hl_status_hint);
        refreshLayout = findViewById(R.id.srl_layout);

        ViewStub viewStub = findViewById(R.id.base_content_stub);
        int layoutId = getContentLayoutId();
        // A layout id of 0 or below skips inflation and leaves contentView null.
        if (layoutId > 0){
            viewStub.setLayoutResource(layoutId);
            contentView = viewStub.inflate();
        }
        refreshLayout.setEnableRefresh(isRefreshEnabled());

        // The refresh layout's own load-more stays off; paging goes through the adapter's
        // load-more module set up below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);

        adapter = createAdapter();
        recyclerView = createRecyclerView();

        // If either is null no load-more is wired, and loadPage then only ends the refresh and
        // shows content.
        if (recyclerView!=null && adapter!=null){

            recyclerView.setAdapter(adapter);
            adapter.getLoadMoreModule().setEnableLoadMore(isLoadMoreEnabled());
            adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        }

        if (shouldLoadOnStart()){
            showLoading();
            loadPage(FIRST_PAGE);
        }
    }

    public boolean shouldLoadOnStart(){
        return true;
    }

    @Override
    public void onDestroy(){
        // Each still-live subscription is disposed before the fragment is torn down, so a pending
        // reply does not reach the adapter or views afterwards.
        if (disposables != null && !disposables.isEmpty()){
            for (WeakReference<Disposable> disposable : disposables){
                if (disposable != null && disposable.get() != null && (!disposable.get().isDisposed())){
                    disposable.get().dispose();
                }
            }
        }
        super.onDestroy();
    }


    private void onRefresh(RefreshLayout refreshEvent){
        refresh();
    }

    public void refresh(){
        loadPage(FIRST_PAGE);
    }

    private void loadNextPage(){
        loadPage(loadedPage + 1);
    }

    public void loadPage(int pageNum){
        if (adapter == null){
            finishRefresh();
            showContent();
            return;
        }
        this.currentPage = pageNum;
        // Offline on the first page shows the error view only when the list is empty and the
        // adapter has no empty view; otherwise the current list stays. A later page marks
        // load-more as failed. A toast is shown in both cases.
        if (!NetworkUtils.isConnected()){
            if (currentPage == FIRST_PAGE){
                if (adapter.getData().isEmpty() && !adapter.hasEmptyView()){
                    showError(layout -> retryLoad(pageNum, layout));
                }
            } else {
                adapter.getLoadMoreModule().loadMoreFail();
            }
            ToastUtils.showShort(getNetworkErrorMessage());
            finishRefresh();
            return;
        }
        Observable<Result<List<T>>> observable = requestData(pageNum);
        // A null Observable is handled like a failed request: the first page shows the empty state
        // unless the adapter has its own, and a later page fails load-more.
        if (observable == null){
            if (currentPage == FIRST_PAGE){
                if (!adapter.hasEmptyView()){
                    showEmpty(this::onRetry);
                }
                finishRefresh();
            } else {
                adapter.getLoadMoreModule().loadMoreFail();
            }
            return;
        }
        // Example: page 3 is requested, then a refresh sets currentPage to 1; when page 3's reply
        // arrives, 3 != 1 and it is dropped.
        observable.filter(entityResult -> isCurrentRequest(pageNum, entityResult))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<List<T>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d){
                        // References are weak, and onDestroy skips any that have been cleared.
                        WeakReference<Disposable> reference = new WeakReference<>(d);
                        disposables.add(reference);
                    }

                    @Override
                    public void onNext(@NonNull Result<List<T>> result){
                        // finish refresh
                        finishRefresh();
                        // Recorded before handleResult, so loadNextPage continues from this page.
                        loadedPage = pageNum;
                        handleResult(pageNum, result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e){
                        // handle error
                        if (currentPage == FIRST_PAGE){
                            if (!adapter.hasEmptyView()){
                                showEmpty(BaseListFragment.this::onRetry);
                            }
                            finishRefresh();
                        } else {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete(){

                    }
                });
    }

    private void retryLoad(int pageNum, StatusLayout layout){
        showLoading();
        loadPage(pageNum);
    }

    public String getNetworkErrorMessage(){
        return getString(R.string.common_network_error);
    }

    public void finishRefresh(){
        if (refreshLayout != null && refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh();
        }
    }

    public void autoRefresh(){
        if (refreshLayout != null){
            if (!refreshLayout.isRefreshing()){
                refreshLayout.autoRefresh();
            }
        }
    }

    public void handleResult(int pageNum, Result<List<T>> result){
        if (pageNum == FIRST_PAGE){
            // 第一页
            if (ListUtils.isEmpty(result.data)){
                showEmpty(this::onRetry);
            } else {
                adapter.setList(result.data);
                // 本次返回的条数小于分页大小，说明没有更多数据
                if (result.data.size() < getLoadSize()){
                    adapter.getLoadMoreModule().setEnableLoadMore(false);
                } else {
                    adapter.getLoadMoreModule().setEnableLoadMore(isLoadMoreEnabled());
                }
                showContent();
            }
        } else {
            // 第二页或其他页数
            if (ListUtils.isEmpty(result.data)){
                // An empty later page ends load-more, passing shouldMarkNoMore to loadMoreEnd.
                adapter.getLoadMoreModule().loadMoreEnd(shouldMarkNoMore());
            } else {
                adapter.addData(result.data);
                if (result.data.size() < getLoadSize()){
                    adapter.getLoadMoreModule().loadMoreEnd(shouldMarkNoMore());
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }
    }

    /**
     * Value passed to loadMoreEnd whenever a later page comes back short or empty; subclasses may
     * override it.
     */
    public boolean shouldMarkNoMore(){
        return false;
    }

    @Override
    public StatusLayout getStatusLayout(){
        return statusLayout;
    }

    /**
     * Filter predicate for loadPage: it compares only the page number and ignores the reply's
     * content.
     */
    private boolean isCurrentRequest(int pageNum, Result entityResult) throws Exception{
        return pageNum == currentPage;
    }

    private void onRetry(StatusLayout layout){
        loadPage(FIRST_PAGE);
    }

    @Override
    public void initData(){
        // empty
    }

}
