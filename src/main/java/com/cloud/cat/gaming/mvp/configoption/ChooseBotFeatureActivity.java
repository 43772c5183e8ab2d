/*
 * Screen that lists the free features from the HookInfo passed in its intent and, when start is
 * pressed, posts one of three launch events on EventBus before closing. The "key" intent extra
 * chooses which event is posted. initView builds the adapter and reads the intent, and initData
 * shows a loading state and asks UserInfoPresenter for user info. The feature list is filled only
 * in showUserInfo, once that info arrives; on error, loading just ends. Tapping a row flips its
 * selected flag, and tapping the divider opens a dialog explaining the same items.
 */
package com.cloud.cat.gaming.mvp.configoption;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageRequest;

import com.cloud.cat.gaming.adapter.MainFeatureAdapter;
import com.cloud.cat.gaming.dialog.cloudcat.ConfigExplainDialog;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.entity.config.ConfigItem;
import com.cloud.cat.gaming.event.GameLibraryAddAndStartEvent;
import com.cloud.cat.gaming.event.GamePlayGameScriptEvent;
import com.cloud.cat.gaming.event.GamePlayGameStartEvent;
import com.cloud.cat.gaming.mvp.base.MvpActivity;
import com.cloud.cat.gaming.mvp.base.MvpInject;
import com.cloud.cat.gaming.mvp.user.UserInfoPresenter;
import com.cloud.cat.gaming.mvp.user.UserInfoView;
import com.cloud.cat.gaming.response.UserInfoResponse;
import com.cloud.cat.gaming.world.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ChooseBotFeatureActivity extends MvpActivity implements UserInfoView {

    /**
     * Both view fields are assigned by ChooseBotFeatureActivity_ViewBinding from the layout.
     */
    RecyclerView free_feature_lv;
    AppCompatImageView game_logo;
    @MvpInject
    UserInfoPresenter userInfoPresenter;

    private MainFeatureAdapter featureAdapter;
    /**
     * Holds the list handed to the adapter, so onClick can pass the same items to the explain
     * dialog.
     */
    private List<ConfigItem> featureItems;
    private HookInfo hookInfo;
    /**
     * Read from the intent's "key" extra; onClick matches it against three event names.
     */
    private String launchKey;

    private void initFeatureList() {
        ImageRequest.with(this)
                .resId(R.mipmap.cloud_cat_logo)
                .radius((int) getResources().getDimension(R.dimen.dp16))
                .into(game_logo);
        // Depends on hookInfo from initIntent and featureAdapter from initView, so both must run
        // first.
        featureItems = hookInfo.getOptional_setting().getMain_feature().getItems();
        featureAdapter.setData(featureItems);
        // Each tap flips the tapped item, and notifyDataSetChanged redraws every row so the new
        // state shows.
        featureAdapter.setSelectListener((model, position) -> {
            model.setSelect(!model.isSelect());
            featureAdapter.notifyDataSetChanged();
        });
    }

    private void initIntent() {
        hookInfo = (HookInfo) getIntent().getSerializableExtra("hookInfo");
        launchKey = getIntent().getStringExtra("key");
    }

    @Override
    public void showUserInfo(UserInfoResponse userInfoResponse) {
        showComplete();
        // The list is built here rather than in initView, so it appears only after user info loads
        // successfully.
        initFeatureList();
    }

    @Override
    public void showUserInfoError(Throwable throwable) {
        // On error only the loading state ends; the feature list is not filled.
        showComplete();
    }


    @Override
    protected void initData() {
        showLoading();
        userInfoPresenter.getUserInfo();
    }

    @Override
    protected void initView() {
        featureAdapter = new MainFeatureAdapter(this);
        // Returning false from canScrollVertically stops this RecyclerView from scrolling by
        // itself.
        LinearLayoutManager featureLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        free_feature_lv.setLayoutManager(featureLayoutManager);
        free_feature_lv.setAdapter(featureAdapter);
        initIntent();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_farm:
                // A key matching none of the three cases posts nothing, but the screen still
                // finishes.
                switch (launchKey) {
                    case "gamePlayGameStartEvent":
                        EventBus.getDefault().post(new GamePlayGameStartEvent(hookInfo));
                        break;
                    case "gamePlayGameScriptEvent":
                        EventBus.getDefault().post(new GamePlayGameScriptEvent(hookInfo));
                        break;
                    case "gameLibraryAddAndStartEvent":
                        EventBus.getDefault().post(new GameLibraryAddAndStartEvent(hookInfo));
                        break;
                }
                finish();
                break;
            case R.id.free_feature_divider:
                ConfigExplainDialog dialog = new ConfigExplainDialog(this);
                dialog.setTitle("Free Features");
                dialog.setConfigItems(featureItems);
                dialog.create().show();
                break;
        }
    }

    @Override
    public boolean statusBarDarkFont() {
        // Inverts whatever the base class chooses for the status bar font.
        return !super.statusBarDarkFont();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_boot_feature;
    }
}
