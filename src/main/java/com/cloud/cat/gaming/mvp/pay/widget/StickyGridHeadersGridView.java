/*
 * Wraps the adapter it is given into a SectionAdapter, then into HeaderRowsAdapter, which lays the
 * sections out as grid cells. Each section gets one full-width header row, then its items, then
 * filler cells that finish its last row. Clicks are mapped from grid positions back to source
 * positions through the same cell list. When measuring finds a new column count, the cell list is
 * rebuilt.
 */
package com.cloud.cat.gaming.mvp.pay.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView that puts a header row (the section view, full width) above each section of its
 * adapter. A KeyedListAdapter is grouped by key (GroupedListAdapter), a SectionAdapter is used as
 * it is, and any other adapter shows flat (SectionAdapterWrapper). Item clicks report the
 * position in the caller's adapter; header rows are not clickable.
 */
public class StickyGridHeadersGridView extends GridView {

    /**
     * Set by setAdapter and null until then, which onMeasure checks for.
     */
    private HeaderRowsAdapter rowsAdapter;

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        SectionAdapter sections;
        // SectionAdapter is tested first, so an adapter of both kinds is used without a wrapper.
        if (adapter instanceof SectionAdapter) {
            sections = (SectionAdapter) adapter;
        } else if (adapter instanceof KeyedListAdapter) {
            sections = new GroupedListAdapter((KeyedListAdapter) adapter);
        } else {
            sections = new SectionAdapterWrapper(adapter);
        }
        rowsAdapter = new HeaderRowsAdapter(sections);
        super.setAdapter(rowsAdapter);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Header and filler cells map to negative values and are dropped, so the listener sees
        // only source positions. A null listener clears the click handler.
        super.setOnItemClickListener(listener == null ? null : (parent, view, position, id) -> {
            int source = rowsAdapter.sourcePosition(position);
            if (source >= 0) {
                listener.onItemClick(parent, view, source, id);
            }
        });
    }

    /**
     * The column count is known once the grid is measured; the cells are laid out again for it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rebuilds only when the column count has changed since the last build; the second measure
        // then lays out the new cells.
        if (rowsAdapter != null && rowsAdapter.columns != columns()) {
            rowsAdapter.build();
            rowsAdapter.notifyDataSetChanged();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private int columns() {
        // getNumColumns can be AUTO_FIT (-1) or 0 before layout. Keeping it at least 1 keeps the
        // loops and the modulo in build valid.
        return Math.max(1, getNumColumns());
    }

    /**
     * Lays the sections out in grid cells: a header cell plus empty cells fill one row, then the
     * section's items, then empty cells to the end of their last row.
     */
    private final class HeaderRowsAdapter extends BaseAdapter {

        /**
         * Both markers are negative, so neither can collide with a source position, which is
         * always >= 0.
         */
        private static final int HEADER = -2;
        private static final int FILLER = -1;

        private final SectionAdapter sections;
        /**
         * Per grid cell: the source position (>= 0), HEADER or FILLER.
         */
        private final List<Integer> cells = new ArrayList<>();
        /**
         * Section index of each cell, parallel to cells; -1 when the adapter has no sections.
         */
        private final List<Integer> cellSections = new ArrayList<>();
        /**
         * The column count the cells were built for, which onMeasure compares against.
         */
        private int columns;

        HeaderRowsAdapter(SectionAdapter sections) {
            this.sections = sections;
            // A change in the source rebuilds the cells before the grid is told, so the grid never
            // reads a stale list.
            sections.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    build();
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    build();
                    notifyDataSetInvalidated();
                }
            });
            build();
        }

        private void build() {
            cells.clear();
            cellSections.clear();
            columns = columns();
            // With no sections, every item gets its own cell and there are no headers or fillers.
            if (sections.getSectionCount() == 0) {
                for (int i = 0; i < sections.getCount(); i++) {
                    add(i, -1);
                }
                return;
            }
            int source = 0;
            for (int s = 0; s < sections.getSectionCount(); s++) {
                // The header plus columns-1 fillers take one whole row; with 3 columns the cells
                // are H, F, F.
                add(HEADER, s);
                for (int c = 1; c < columns; c++) {
                    add(FILLER, s);
                }
                int count = sections.getCountForSection(s);
                // source keeps counting across sections, so items are numbered in the adapter's
                // flat order.
                for (int i = 0; i < count; i++) {
                    add(source++, s);
                }
                // Pads the last row. With 3 columns and 4 items, 4%3=1 adds fillers at c=1 and
                // c=2, giving 3+4+2 = 9 cells. A full last row, or an empty section, adds none.
                for (int c = count % columns; c != 0 && c < columns; c++) {
                    add(FILLER, s);
                }
            }
        }

        private void add(int cell, int section) {
            cells.add(cell);
            cellSections.add(section);
        }

        int sourcePosition(int position) {
            // Returns the cell value itself: a source position, or HEADER or FILLER.
            return cells.get(position);
        }

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            int source = cells.get(position);
            return source >= 0 ? sections.getItem(source) : null;
        }

        @Override
        public long getItemId(int position) {
            int source = cells.get(position);
            return source >= 0 ? sections.getItemId(source) : -1;
        }

        @Override
        public boolean isEnabled(int position) {
            // Only item cells are enabled, so header and filler cells take no clicks or selection.
            return cells.get(position) >= 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because some cells are disabled, which GridView expects whenever isEnabled can
            // return false.
            return false;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types beyond the source's own, header then filler, so recycled views never
            // cross kinds.
            return sections.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int cell = cells.get(position);
            if (cell == HEADER) {
                return sections.getViewTypeCount();
            }
            if (cell == FILLER) {
                return sections.getViewTypeCount() + 1;
            }
            return sections.getItemViewType(cell);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cell = cells.get(position);
            if (cell >= 0) {
                return sections.getView(cell, convertView, parent);
            }
            if (cell == FILLER) {
                // Fillers are blank views; a recycled one is reused as it is, because fillers have
                // their own view type.
                return convertView != null ? convertView : new View(getContext());
            }
            // A header sits inside a HeaderCell. A recycled cell keeps its child, which is passed
            // to getSectionView as the view to reuse.
            HeaderCell header = convertView instanceof HeaderCell ? (HeaderCell) convertView : new HeaderCell(getContext());
            View old = header.getChildCount() > 0 ? header.getChildAt(0) : null;
            View view = sections.getSectionView(cellSections.get(position), old, header);
            // Only a new view replaces the child, so reuse does not rebuild the view hierarchy.
            if (view != old) {
                header.removeAllViews();
                header.addView(view);
            }
            return header;
        }
    }

    /**
     * A header cell measured as wide as the grid's content, so its row shows it in full.
     */
    private final class HeaderCell extends FrameLayout {

        HeaderCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Grid width minus the list padding. It is 0 before the grid's first layout, and then
            // the given spec is kept.
            int width = StickyGridHeadersGridView.this.getWidth() - getListPaddingLeft() - getListPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
