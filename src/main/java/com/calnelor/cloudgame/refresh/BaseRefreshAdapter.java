/*
 * Loads a server list page by page into a RecyclerView. attach wires up the view, the search box,
 * the empty image and the add button, then requests the first page. request picks the plain or the
 * search call and enqueues it. On success it replaces or appends items, advances page and sets
 * hasMore from the page size, then calls the subclass hooks and finish. A generation counter,
 * raised on every first-page load, drops responses from older requests, so a reload or new search
 * never mixes with pages still in flight. loading keeps scroll-triggered requests from
 * overlapping.
 */
package com.calnelor.cloudgame.refresh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.cloudgame.BaseFragment;
import com.calnelor.cloudgame.http.model.BaseListModel;

import java.util.ArrayList;
import java.util.List;

import app.network3.ApiCallback;
import app.network3.ApiError;
import controller.ViewIds;
import retrofit2.Call;

/**
 * A paged list from the server in a RecyclerView (layout refresh_recyclerview): the first page
 * on attach and on every reload, the next page when the list is scrolled to its end, a search
 * term (typed in search_txt) that later pages keep, an empty image and an add button that
 * subclasses choose.
 */
public abstract class BaseRefreshAdapter<T, M extends BaseListModel<T>, VH extends BaseViewHolder<T>>
        extends RecyclerView.Adapter<VH> {
    public static final int PAGE_SIZE = 20;

    public final BaseFragment fragment;
    public final boolean refreshOnAttach;
    public final boolean loadMoreEnabled;
    public final List<T> items = new ArrayList<>();
    /**
     * Next page to request, counting from 1; it only moves on after a success.
     */
    public int page = 1;
    public boolean hasMore = true;
    public boolean loading = false;
    /**
     * Raised by loadFirstPage. A response is applied only if this still equals the value taken
     * when its request was made.
     */
    private int generation = 0;
    public String search;
    public ImageView emptyView;

    public BaseRefreshAdapter(BaseFragment fragment, boolean refreshOnAttach, boolean loadMoreEnabled) {
        this.fragment = fragment;
        this.refreshOnAttach = refreshOnAttach;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public abstract VH createItemHolder(ViewGroup parent, int viewType);

    public abstract View.OnClickListener getAddClickListener();

    public abstract int getItemViewType(T item);

    public abstract String getAddButtonText();

    public abstract int getEmptyImageRes();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract Call<M> requestPage(boolean refresh, int page, int pageSize);

    public abstract Call<M> requestSearchPage(boolean refresh, int page, int pageSize, String search);

    public abstract void onDataLoaded(M model);

    public abstract void onMoreDataLoaded(M model);

    public abstract void onRefreshStart();

    public abstract void onLoadFinished();

    /** Binds the list to the views of refresh_recyclerview and loads the first page. */
    public void attach(View root) {
        RecyclerView recyclerView = root.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(this);
        if (loadMoreEnabled) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                    // Fires whenever the list can't scroll further down; loadNextPage keeps this
                    // to one request at a time.
                    if (!view.canScrollVertically(1)) {
                        loadNextPage();
                    }
                }
            });
        }
        EditText searchText = root.findViewById(ViewIds.search_txt);
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            // The term is trimmed, so typing only spaces searches the whole list.
            search(v.getText().toString().trim());
            return true;
        });
        emptyView = root.findViewById(ViewIds.empty_error);
        TextView addButton = root.findViewById(ViewIds.id_add_my);
        View.OnClickListener addListener = getAddClickListener();
        // A null listener hides the button.
        addButton.setVisibility(addListener == null ? View.GONE : View.VISIBLE);
        addButton.setText(getAddButtonText());
        addButton.setOnClickListener(addListener);
        loadFirstPage();
    }

    public List<T> getItems() {
        return items;
    }

    /** Searches with the term (null or empty for the whole list) from its first page. */
    public void search(String search) {
        this.search = search;
        loadFirstPage();
    }

    public void loadFirstPage() {
        // Raising it first makes any request still in flight be ignored when it returns.
        generation++;
        onRefreshStart();
        page = 1;
        hasMore = true;
        request(true);
    }

    public void loadNextPage() {
        // Blocked while any request, a refresh included, is pending, and after a short page.
        if (!loading && hasMore) {
            request(false);
        }
    }

    public final void request(boolean refresh) {
        loading = true;
        final int requestGeneration = generation;
        // A null or empty term uses the plain request.
        Call<M> call = search == null || search.isEmpty()
                ? requestPage(refresh, page, PAGE_SIZE)
                : requestSearchPage(refresh, page, PAGE_SIZE, search);
        call.enqueue(new ApiCallback<M>() {
            @Override
            public void onSuccess(M model) {
                if (requestGeneration != generation) {
                    return;
                }
                // A null model or list clears the items on refresh and ends paging.
                List<T> data = model == null ? null : model.getListData(refresh);
                if (refresh) {
                    items.clear();
                }
                if (data != null) {
                    items.addAll(data);
                }
                // A full page means more may follow: 20 items sets hasMore and 13 clears it. A
                // last page of exactly 20 costs one more request, which comes back empty.
                hasMore = data != null && data.size() >= PAGE_SIZE;
                // page counts successful loads, so it is 2 after the first page.
                page++;
                notifyDataSetChanged();
                if (refresh) {
                    onDataLoaded(model);
                } else {
                    onMoreDataLoaded(model);
                }
                finish();
            }

            @Override
            public void onError(ApiError error) {
                if (requestGeneration != generation) {
                    return;
                }
                // An error leaves items and page as they were, so the next scroll asks for the
                // same page again.
                finish();
            }
        });
    }

    public final void finish() {
        loading = false;
        if (emptyView != null) {
            emptyView.setImageResource(getEmptyImageRes());
            // The image shows only when the list is empty and the subclass gives a non-zero
            // resource.
            emptyView.setVisibility(items.isEmpty() && getEmptyImageRes() != 0 ? View.VISIBLE : View.GONE);
        }
        onLoadFinished();
    }

    /** An item the user acted on (deleted) leaves the list. */
    public void onItemSelected(T item) {
        // Removes the first equal item; nothing is redrawn when the item wasn't there.
        if (items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The position is set before bind, so bind can use it.
        holder.position = position;
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(items.get(position));
    }
}
