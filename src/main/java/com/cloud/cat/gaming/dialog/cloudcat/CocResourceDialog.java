/*
 * Shows resources gathered over a period: gold, purple and black amounts, a derived gem count and
 * dollar value, and a button that leads to the pay store. Callers construct it and then chain
 * loadLogo, setGravity and showResources. showResources fills the labels and passes the same three
 * strings to updateGemsAndDollars for the derived figures. The buy button opens PayStoreActivity,
 * logs an analytics event and closes the dialog.
 */
package com.cloud.cat.gaming.dialog.cloudcat;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import app.prefs.AnalyticsTracker;
import app.prefs.AppUtils;
import app.image.ImageRequest;

import com.cloud.cat.gaming.common.BaseDialog;
import com.cloud.cat.gaming.mvp.pay.PayStoreActivity;
import com.cloud.cat.gaming.world.R;

import java.util.Map;

public final class CocResourceDialog extends BaseDialog<CocResourceDialog> {

    private AppCompatImageView closeButton;
    private AppCompatImageView logoIcon;
    private AppCompatTextView contentText;
    private AppCompatTextView goldNumber;
    private AppCompatTextView purpleWaterNumber;
    private AppCompatTextView blackWaterNumber;
    private AppCompatTextView gemsNumber;
    private AppCompatTextView dollarsNumber;
    private AppCompatTextView buyPremiumButton;

    /**
     * Only the buy and close views use this handler. The resource labels are not clickable.
     */
    private final View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case R.id.buy_premium:
                openPayStore();
                break;
            case R.id.close_iv:
                getDialog().dismiss();
                break;
        }
    };

    public CocResourceDialog(FragmentActivity context) {
        super(context);
        setContentView(R.layout.dialog_coc_resource);
        initViews();
    }

    /**
     * Loads the bundled cloud_cat_logo mipmap with corners rounded by the dp16 dimension,
     * truncated to whole pixels by the int cast.
     */
    public CocResourceDialog loadLogo(String logoUrl) {
        ImageRequest.with(getContext())
                .resId(R.mipmap.cloud_cat_logo)
                .radius((int) getResources().getDimension(R.dimen.dp16))
                .into(logoIcon);
        return this;
    }

    /**
     * Starts the store activity, then records view_payment_page with source_link set to
     * gainwindow_recharge, and dismisses the dialog last.
     */
    public void openPayStore() {
        Intent intent = new Intent(getContext(), PayStoreActivity.class);
        getContext().startActivity(intent);
        Map<String, String> properties = new ArrayMap<>();
        properties.put("source_link", "gainwindow_recharge");
        AnalyticsTracker.getInstance().trackEventWithProps("view_payment_page", properties);
        getDialog().dismiss();
    }

    public void initViews() {
        closeButton = (AppCompatImageView) findViewById(R.id.close_iv);
        closeButton.setOnClickListener(clickListener);
        logoIcon = (AppCompatImageView) findViewById(R.id.coc_icon);
        contentText = (AppCompatTextView) findViewById(R.id.dialog_content);
        goldNumber = (AppCompatTextView) findViewById(R.id.gold_number);
        purpleWaterNumber = (AppCompatTextView) findViewById(R.id.purple_warter_number);
        blackWaterNumber = (AppCompatTextView) findViewById(R.id.black_water_number);
        gemsNumber = (AppCompatTextView) findViewById(R.id.gems_number);
        dollarsNumber = (AppCompatTextView) findViewById(R.id.dollars_number);
        buyPremiumButton = (AppCompatTextView) findViewById(R.id.buy_premium);
        buyPremiumButton.setOnClickListener(clickListener);
    }

    /**
     * Gravity is matched by exact equality, so combined flags such as BOTTOM with
     * CENTER_HORIZONTAL select no animation and keep whatever style was set before. The style is
     * set before the base class applies the gravity.
     */
    @Override
    public CocResourceDialog setGravity(int gravity) {
        // Pick the animation matching the dialog position
        if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
            setAnimStyle(com.cat.base.anim.DialogAnim.CENTER);
        } else if (gravity == Gravity.BOTTOM) {
            setAnimStyle(com.cat.base.anim.DialogAnim.BOTTOM);
        }
        super.setGravity(gravity);
        return this;
    }

    /**
     * The message is joined with no separators, so past and earned must carry their own spacing.
     * For example, a duration of "30" gives past + "30" + earned. All three amounts must be
     * decimal integer strings, because they are parsed afterwards.
     */
    public CocResourceDialog showResources(String duration, String gold, String purple, String black) {
        String pastMinutes = getString(R.string.past);
        String earned = getString(R.string.earned);
        contentText.setText(pastMinutes + duration + earned);
        goldNumber.setText(gold);
        purpleWaterNumber.setText(purple);
        blackWaterNumber.setText(black);
        updateGemsAndDollars(gold, purple, black);
        return this;
    }

    /**
     * Integer.parseInt throws NumberFormatException on null, empty or non-numeric input, and the
     * integer division drops remainders. For example, gold 3000, purple 1500 and black 400 sum to
     * 4900, giving 3 gems; 3 / 93.0 is about 0.032, which then goes to roundFloat with 2 places.
     * Any sum below 1500 shows 0 gems, and a sum beyond the int range wraps before dividing.
     */
    public void updateGemsAndDollars(String gold, String purple, String black) {
        // Convert the summed resources into gems, then gems into a rounded dollar value
        int gems = (Integer.parseInt(gold) + Integer.parseInt(purple) + Integer.parseInt(black)) / 1500;
        gemsNumber.setText(String.valueOf(gems));
        float dollars = AppUtils.roundFloat(gems / 93.0f, 2);
        dollarsNumber.setText(String.valueOf(dollars));
    }
}
