/*
 * Sets each grid item's offsets from its adapter position so that columns share the spacing
 * evenly. Without reverse the outer left and right edges get no spacing, the first row gets a 20dp
 * top and the last row a 100dp bottom. With reverse every edge, outer ones included, gets the full
 * spacing.
 */
package com.calnelor.limore.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class TBGridItemDecoration extends RecyclerView.ItemDecoration {
    /** 格子列数 **/
    public int spanCount;
    /** item之间的间隔大小 **/
    public int spacing;
    /** 是否按反向布局计算间距 **/
    public boolean reverse;

    public TBGridItemDecoration(int spanCount, int spacing, boolean reverse) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reverse = reverse;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Row is 1-based: position 5 with spanCount 3 gives ceil(6/3) = 2. With a null adapter
        // totalRow is 0, so no row gets the last-row bottom.
        int row = (int) Math.ceil((double) (position + 1) / (double) spanCount);
        int totalRow = (int) Math.ceil((double) count / (double) spanCount);

        if (reverse) {
            // With spanCount 3 and spacing 30 this gives left/right 30/10, 20/20 and 10/30, so
            // outer edges and gaps are all 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Each pair of neighbours sums to spacing: spanCount 3 and spacing 30 give left/right
            // 0/20, 10/10 and 20/0, so gaps are 30 and outer edges 0. Integer division can drop a
            // pixel when spacing isn't a multiple of spanCount.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing;
            } else {
                outRect.top = SizeUtils.dp2px(20);// item top
            }
            if (row == totalRow) {
                outRect.bottom = SizeUtils.dp2px(100);// last row bottom
            }
        }
    }
}
