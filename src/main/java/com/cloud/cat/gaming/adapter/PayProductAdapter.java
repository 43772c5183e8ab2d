/*
 * Shows a list of ProductItem plans and chooses, for each row, between a selectable plan card and
 * a convert or upgrade notice. Items of type 2 and 3 get the notice row (ConvertViewHolder), and
 * every other type gets the plan card (ViewHolder). The adapter keeps the selected index and a
 * skin flag that all plan cards share. Tapping a card stores its position and refreshes the whole
 * list, so that card gets the theme colors and the others turn gray. The tap is then reported to
 * the listener.
 */
package com.cloud.cat.gaming.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.cloud.cat.gaming.common.BaseAdapter;
import com.cloud.cat.gaming.entity.OnceItem;
import com.cloud.cat.gaming.entity.ProductItem;
import com.cloud.cat.gaming.world.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class PayProductAdapter extends BaseAdapter<ProductItem> {

    private PayProductAdapter.OnProductSelectListener selectListener;
    /**
     * Index of the highlighted plan card, starting at 0 and never checked against the list size;
     * an index that points at no plan card leaves every card gray. setSelectedPosition does not
     * notify, so callers must refresh the list themselves.
     */
    private int selectedPosition = 0;
    /**
     * Picks which color set the selected card uses; unselected cards are gray either way.
     */
    private boolean whiteSkin = true;

    public PayProductAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        List<ProductItem> data = this.getData();
        // Types 3 and 2 both map to view type 1, the notice row; ConvertViewHolder.onBindView
        // tells them apart again.
        if (data.get(position).getType() == 3) {
            return 1;
        } else if (data.get(position).getType() == 2) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ViewHolder();
            case 1:
                return new ConvertViewHolder();
            // Any other view type falls back to the plan card.
            default:
                return new ViewHolder();
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * true: 白色皮肤
     * false: tea皮肤
     */
    public void setWhiteSkin(boolean white) {
        whiteSkin = white;
    }

    public void setSelectListener(PayProductAdapter.OnProductSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    final class ViewHolder extends BaseViewHolder {

        RelativeLayout plan_container;
        AppCompatTextView plan_name;
        AppCompatTextView plan_des;
        AppCompatTextView plan_price;


        public ViewHolder() {
            super(R.layout.recycler_product_item);
        }

        @Override
        public void onBindView(int position) {
            List<ProductItem> data = PayProductAdapter.this.getData();
            ProductItem productItem = data.get(position);
            bindPlanInfo(productItem);
            bindSelection(position);

            // Position is stored before notifyDataSetChanged so the refresh recolors every card
            // against the new selection. The listener also receives the skin that was active at
            // the time of the tap.
            this.itemView.setOnClickListener(view -> {
                selectedPosition = position;
                notifyDataSetChanged();
                if (selectListener != null) {
                    selectListener.onProductSelected(productItem, position, whiteSkin);
                }
            });
        }

        public void bindPlanInfo(ProductItem productItem) {
            plan_name.setText(productItem.getName());
            plan_des.setText(productItem.getDesc());

            // getPrice is divided by 100, so it holds hundredths of the shown dollar amount. For
            // example, 999 becomes 9.99 and shows as "$9.99", 500 becomes 5.00 and is stripped to
            // "$5", and 1050 shows as "$10.5".
            float price = productItem.getOnce().getPrice() / 100f;
            // toPlainString is needed after stripTrailingZeros: a price of 10000 becomes 100.00,
            // which strips to 1E+2, and toPlainString prints it as "100".
            String priceStr = "$" + new BigDecimal(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
            plan_price.setText(priceStr);
        }

        public void bindSelection(int position) {
            // Only the card at selectedPosition gets skin colors and every other card is grayed,
            // so a change of selection shows only after the rows are rebound.
            if (position == selectedPosition) {
                applyThemeSkin();
            } else {
                applyGraySkin();
            }
        }

        public void applyThemeSkin(){
            if (whiteSkin) {
                applyWhiteSkin();
            } else {
                applyTealSkin();
            }
        }

        public void applyWhiteSkin() {
            plan_container.setBackgroundResource(R.drawable.white_pay_skin_bg);
            plan_name.setTextColor(PayProductAdapter.this.getResources().getColor(R.color.white));
            plan_des.setTextColor(PayProductAdapter.this.getResources().getColor(R.color.white));
            plan_price.setTextColor(PayProductAdapter.this.getResources().getColor(R.color.white));
        }

        public void applyTealSkin() {
            plan_container.setBackgroundResource(R.drawable.signin_signup);
            plan_name.setTextColor(PayProductAdapter.this.getResources().getColor(R.color.color_5fb6b9));
            plan_des.setTextColor(PayProductAdapter.this.getResources().getColor(R.color.color_5fb6b9));
            plan_price.setTextColor(PayProductAdapter.this.getResources().getColor(R.color.color_5fb6b9));
        }

        public void applyGraySkin() {
            plan_container.setBackgroundResource(R.drawable.gray_pay_skin_bg);
            plan_name.setTextColor(PayProductAdapter.this.getResources().getColor(R.color.color_77787c));
            plan_des.setTextColor(PayProductAdapter.this.getResources().getColor(R.color.color_77787c));
            plan_price.setTextColor(PayProductAdapter.this.getResources().getColor(R.color.color_77787c));
        }
    }

    final class ConvertViewHolder extends BaseViewHolder {

        AppCompatTextView convert_days_tv;

        AppCompatTextView convert_info_up;

        AppCompatTextView convert_info_down;

        public ConvertViewHolder() {
            super(R.layout.recycler_convert_item);
        }

        @Override
        public void onBindView(int position) {
            List<ProductItem> data = PayProductAdapter.this.getData();
            ProductItem productItem = data.get(position);
            // Type 3 offers a conversion, and any other type that reaches this holder shows the
            // upgrade text. The days offered are 40% of getDaysLeft rounded down: 10 days left
            // gives 4, and 3 left gives floor(1.2) = 1.
            if (productItem.getType() == 3) {
                // convert
                int days = (int) Math.floor(productItem.getDaysLeft() * 0.4d);

                // at least one day is offered
                if (days - 1 <= 0) {
                    // The check days - 1 <= 0 catches results of 1, 0 or below; for example, 2
                    // days left gives floor(0.8) = 0, so the offer is always at least one day.
                    days = 1;
                }

                String text = "Convert to " + days + " days of Platinum membership";
                convert_days_tv.setText(text);
                convert_info_up.setText("Free of charge");
                convert_info_down.setText("Upgrade convert is irreversible");
            } else {
                // upgrade
                convert_days_tv.setText("Upgrade your subscription plan to Platinum member");
                OnceItem once = productItem.getOnce();
                // Unlike the plan card, this price is plain float concatenation with no rounding
                // or stripping: 999 gives "9.99/" plus the unit, while 500 gives "5.0/" with a
                // trailing zero.
                String unitStr = once.getPrice() / 100f + "/" + once.getUnit();
                convert_info_up.setText(unitStr);
                convert_info_down.setText("starting next billing cycle");
            }

        }
    }

    public interface OnProductSelectListener {
        /**
         * Called after the selection is stored and the list refreshed; isWhiteSkin carries the
         * current whiteSkin value.
         */
        void onProductSelected(ProductItem productItem, int position, boolean isWhiteSkin);
    }
}
