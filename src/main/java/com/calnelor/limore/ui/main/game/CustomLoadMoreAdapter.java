/*
 * Draws the trailing load-more footer of a paged list, showing at most one of four views for the
 * current LoadState. onCreateViewHolder inflates the footer and wires its taps: the fail view
 * calls invokeFailRetry and the complete view calls invokeLoadMore. onBindViewHolder decides which
 * of these views is visible, and so which one can be tapped.
 */
package com.calnelor.limore.ui.main.game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadState.LoadState;
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter;
import com.raldavik.limore.databinding.ViewLoadMoreBinding;

public final class CustomLoadMoreAdapter extends TrailingLoadStateAdapter<CustomLoadMoreAdapter.CustomVH> {
    public CustomLoadMoreAdapter() {
        super();
    }

    @Override
    public void onBindViewHolder(CustomLoadMoreAdapter.CustomVH holder, LoadState loadState) {
        if (loadState instanceof LoadState.NotLoading) {
            if (loadState.getEndOfPaginationReached()) {
                holder.getBinding().loadMoreLoadCompleteView.setVisibility(View.GONE);
                holder.getBinding().loadMoreLoadingView.setVisibility(View.GONE);
                holder.getBinding().loadMoreLoadFailView.setVisibility(View.GONE);
                // With pagination ended the complete view is gone, so no tap can ask for another
                // page.
                holder.getBinding().loadMoreLoadEndView.setVisibility(View.VISIBLE);
            } else {
                holder.getBinding().loadMoreLoadCompleteView.setVisibility(View.VISIBLE);
                holder.getBinding().loadMoreLoadingView.setVisibility(View.GONE);
                holder.getBinding().loadMoreLoadFailView.setVisibility(View.GONE);
                holder.getBinding().loadMoreLoadEndView.setVisibility(View.GONE);
            }
        } else if (loadState instanceof LoadState.Loading) {
            holder.getBinding().loadMoreLoadCompleteView.setVisibility(View.GONE);
            holder.getBinding().loadMoreLoadingView.setVisibility(View.VISIBLE);
            holder.getBinding().loadMoreLoadFailView.setVisibility(View.GONE);
            holder.getBinding().loadMoreLoadEndView.setVisibility(View.GONE);
        } else if (loadState instanceof LoadState.Error) {
            holder.getBinding().loadMoreLoadCompleteView.setVisibility(View.GONE);
            holder.getBinding().loadMoreLoadingView.setVisibility(View.GONE);
            holder.getBinding().loadMoreLoadFailView.setVisibility(View.VISIBLE);
            holder.getBinding().loadMoreLoadEndView.setVisibility(View.GONE);
        } else if (loadState instanceof LoadState.None) {
            holder.getBinding().loadMoreLoadCompleteView.setVisibility(View.GONE);
            holder.getBinding().loadMoreLoadingView.setVisibility(View.GONE);
            holder.getBinding().loadMoreLoadFailView.setVisibility(View.GONE);
            holder.getBinding().loadMoreLoadEndView.setVisibility(View.GONE);
        }

    }

    @Override
    public CustomLoadMoreAdapter.CustomVH onCreateViewHolder(ViewGroup parent, LoadState loadState) {
        // attachToRoot is false because RecyclerView adds the holder's view itself.
        ViewLoadMoreBinding binding = ViewLoadMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final CustomLoadMoreAdapter.CustomVH vh = new CustomLoadMoreAdapter.CustomVH(binding);
        // Listeners are set once per holder and call back into the adapter, so they do not depend
        // on the state last bound.
        binding.loadMoreLoadFailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                invokeFailRetry();
            }
        });
        binding.loadMoreLoadCompleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                invokeLoadMore();
            }
        });
        return vh;
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the four child views directly.
     */
    public static final class CustomVH extends RecyclerView.ViewHolder {
        public final ViewLoadMoreBinding binding;

        public CustomVH(ViewLoadMoreBinding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        public final ViewLoadMoreBinding getBinding() {
            return this.binding;
        }
    }
}
