/*
 * Stand-in for the XBanner library (com.stx.xhb.androidx, not served here): a banner that pages through its items,
 * lets the caller fill each page and reports taps.
 */
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.stx.xhb.androidx.entity.BaseBannerInfo;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of banner items. Each page is the given layout (an ImageView when none is given), filled by the
 * XBannerAdapter; a tap on a page goes to the OnItemClickListener.
 */
public class XBanner extends RelativeLayout {

    /** Fills the view of one page. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    /** Told when a page is tapped. */
    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final XBannerViewPager viewPager;
    private final List<BaseBannerInfo> items = new ArrayList<>();
    private int layoutResId;
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener itemClickListener;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No indicator dots or titles are drawn here, unlike XBanner, which shows them over the pages.
     */
    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new XBannerViewPager(context);
        viewPager.setAdapter(new PageAdapter());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerData(List<? extends BaseBannerInfo> models) {
        setBannerData(0, models);
    }

    public void setBannerData(int layoutResId, List<? extends BaseBannerInfo> models) {
        this.layoutResId = layoutResId;
        items.clear();
        items.addAll(models);
        refresh();
    }

    public void loadImage(XBannerAdapter adapter) {
        bannerAdapter = adapter;
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Shows a strip of the neighbouring pages at both sides. */
    public void setIsClipChildrenMode(boolean clipChildrenMode) {
        int margin = clipChildrenMode ? getResources().getDisplayMetrics().widthPixels / 10 : 0;
        setClipChildren(!clipChildrenMode);
        viewPager.setClipChildren(!clipChildrenMode);
        ((LayoutParams) viewPager.getLayoutParams()).setMargins(margin, 0, margin, 0);
        viewPager.setPageMargin(margin / 2);
        viewPager.requestLayout();
    }

    /**
     * The transformer is ignored and pages always slide plainly, unlike XBanner, which applies the
     * chosen page effect.
     */
    public void setPageTransformer(Transformer transformer) {
        viewPager.setPageTransformer(true, null);
    }

    public XBannerViewPager getViewPager() {
        return viewPager;
    }

    private void refresh() {
        viewPager.getAdapter().notifyDataSetChanged();
    }

    private final class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Exactly one page per item, with no autoplay and no endless looping, unlike XBanner,
            // which by default turns its pages on its own and wraps around.
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page;
            if (layoutResId == 0) {
                page = new ImageView(getContext());
                ((ImageView) page).setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                page = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
            }
            Object model = items.get(position);
            if (bannerAdapter != null) {
                bannerAdapter.loadBanner(XBanner.this, model, page, position);
            }
            page.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(XBanner.this, model, v, position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
