package com.cloud.cat.gaming.dialog.cloudcat;

import android.view.Gravity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.cat.gaming.common.BaseDialog;
import com.cloud.cat.gaming.entity.config.ConfigItem;
import com.cloud.cat.gaming.world.R;

import java.util.List;

/**
 * Lists ConfigItem explanations in a RecyclerView under a title, with a close icon.
 */
public final class ConfigExplainDialog extends BaseDialog<ConfigExplainDialog> {

    private ConfigOptionsExplainDialog$ConfigExplainAdapter adapter;
    private AppCompatImageView closeIcon;
    private RecyclerView configList;
    private AppCompatTextView titleText;

    public ConfigExplainDialog(FragmentActivity context) {
        super(context);
        setContentView(R.layout.dialog_config_explain);
        configList = (RecyclerView) findViewById(R.id.config_explain);
        // The adapter is attached empty. Rows appear once setConfigItems supplies data.
        adapter = new ConfigOptionsExplainDialog$ConfigExplainAdapter(context);
        configList.setAdapter(adapter);
        titleText = (AppCompatTextView) findViewById(butterknife.R.id.title);
        closeIcon = (AppCompatImageView) findViewById(R.id.close_iv);
        closeIcon.setOnClickListener(view -> getDialog().dismiss());
    }

    @Override
    public ConfigExplainDialog setGravity(int i) {
        // Only exact CENTER, CENTER_VERTICAL or BOTTOM change the animation. Other values keep the
        // previous style.
        if (i == Gravity.CENTER || i == Gravity.CENTER_VERTICAL) {
            setAnimStyle(com.cat.base.anim.DialogAnim.CENTER);
        } else if (i == Gravity.BOTTOM) {
            setAnimStyle(com.cat.base.anim.DialogAnim.BOTTOM);
        }
        super.setGravity(i);
        return this;
    }

    /**
     * Passes the list to the adapter's setData.
     */
    public ConfigExplainDialog setConfigItems(List<ConfigItem> list) {
        adapter.setData(list);
        return this;
    }

    public ConfigExplainDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }
}
