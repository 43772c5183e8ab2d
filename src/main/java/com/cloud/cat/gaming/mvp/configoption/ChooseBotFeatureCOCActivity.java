/*
 * Setup screen for one game that shows four option groups from the HookInfo passed in the intent:
 * free features, troop choices, battle options and other options. The groups are gated by the
 * user's VIP type, loaded through UserInfoPresenter. When user info arrives, showUserInfo stores
 * the VIP type and initOptionLists fills the adapters, first moving limited-trial items into the
 * free-feature list for Vip1 and Expired accounts. Free features toggle for every account. The
 * other three groups toggle only for Vip2 and FreeTrial; other accounts see a VIP dialog instead.
 * Pressing start posts one of three EventBus launch events chosen by the intent's "key" extra and
 * finishes, except for Expired accounts.
 */
package com.cloud.cat.gaming.mvp.configoption;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageRequest;

import com.cloud.cat.gaming.adapter.MainFeatureAdapter;
import com.cloud.cat.gaming.adapter.SelectTroopsAdapter;
import com.cloud.cat.gaming.dialog.cloudcat.ConfigExplainDialog;
import com.cloud.cat.gaming.dialog.cloudcat.VipDialog;
import com.cloud.cat.gaming.entity.HookInfo;
import com.cloud.cat.gaming.entity.config.BattleOptions;
import com.cloud.cat.gaming.entity.config.ConfigItem;
import com.cloud.cat.gaming.entity.config.MainFeature;
import com.cloud.cat.gaming.entity.config.OptionalSetting;
import com.cloud.cat.gaming.entity.config.OtherOptions;
import com.cloud.cat.gaming.entity.config.SelectTroops;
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

public class ChooseBotFeatureCOCActivity extends MvpActivity implements UserInfoView {

    /**
     * These view fields are assigned by ChooseBotFeatureCOCActivity_ViewBinding from the layout.
     */
    RecyclerView free_feature_lv, select_troop_lv, battle_option_lv, other_option_lv;
    LinearLayout free_feature_divider;
    AppCompatTextView start_farm, time_txt;
    AppCompatImageView game_logo, lock_now_iv;
    @MvpInject
    UserInfoPresenter userInfoPresenter;

    /**
     * Three lists share MainFeatureAdapter, and troops use SelectTroopsAdapter; all four are
     * created in initView.
     */
    private MainFeatureAdapter freeFeatureAdapter, battleOptionAdapter, otherOptionAdapter;
    private SelectTroopsAdapter selectTroopsAdapter;
    /**
     * Each list comes from one section of the HookInfo's optional settings. After initOptionLists,
     * these are the lists handed to the adapters and to the explain dialogs.
     */
    private List<ConfigItem> freeFeatureItems, selectTroopItems, battleOptionItems, otherOptionItems;
    private HookInfo hookInfo;
    private String launchKey;
    /**
     * Set in showUserInfo from the user info response. Each check compares it with "Vip1", "Vip2",
     * "FreeTrial" or "Expired".
     */
    private String vipType;

    private void initOptionLists() {
        ImageRequest.with(this)
                .resId(R.mipmap.cloud_cat_logo)
                .radius((int) getResources().getDimension(R.dimen.dp16))
                .into(game_logo);

        // All four lists are read before any items move between them.
        OptionalSetting optionalSetting = hookInfo.getOptional_setting();
        MainFeature main_feature = optionalSetting.getMain_feature();
        SelectTroops select_troops = optionalSetting.getSelect_troops();
        BattleOptions battle_options = optionalSetting.getBattle_options();
        OtherOptions other_options = optionalSetting.getOther_options();
        freeFeatureItems = main_feature.getItems();
        selectTroopItems = select_troops.getItems();
        battleOptionItems = battle_options.getItems();
        otherOptionItems = other_options.getItems();

        // For these account types, limited-trial options are listed among the free features
        if (vipType.equals("Vip1") || vipType.equals("Expired")) {
            // For example, if battle options hold A (limited trial), B and C (limited trial), the
            // free-feature list gains A then C and battle options keep only B. A and C then toggle
            // freely through freeFeatureAdapter.
            moveLimitedTrialItems(freeFeatureItems, selectTroopItems);
            moveLimitedTrialItems(freeFeatureItems, battleOptionItems);
            moveLimitedTrialItems(freeFeatureItems, otherOptionItems);
        }

        // setData runs after the moves, so each adapter receives its list in final form.
        freeFeatureAdapter.setData(freeFeatureItems);
        selectTroopsAdapter.setData(selectTroopItems);
        battleOptionAdapter.setData(battleOptionItems);
        otherOptionAdapter.setData(otherOptionItems);


        // The lock icon shows for the same two account types whose limited-trial items were moved.
        if (vipType.equals("Vip1") || vipType.equals("Expired")) {
            lock_now_iv.setVisibility(View.VISIBLE);
        } else {
            lock_now_iv.setVisibility(View.GONE);
        }


        // Free features toggle with no VIP check, whatever the account type.
        freeFeatureAdapter.setSelectListener((model, position) -> {
            model.setSelect(!model.isSelect());
            freeFeatureAdapter.notifyDataSetChanged();
        });

        // Troop choice is single-select: after the tapped item is handled, every other item is
        // cleared. For example, with items 0, 1 and 2 and item 1 selected, a Vip2 tap on item 2
        // selects item 2 and clears item 1.
        selectTroopsAdapter.setSelectListener((model, position) -> {
            if (vipType.equals("Vip2") || vipType.equals("FreeTrial")) {
                model.setSelect(!model.isSelect());
            } else {
                new VipDialog(this).create().show();
            }
            // The loop skips only the tapped index, so that item keeps its toggled state. Tapping
            // the already selected troop deselects it and leaves none selected.
            for (int i = 0; i < selectTroopItems.size(); i++) {
                if (position != i) {
                    selectTroopItems.get(i).setSelect(false);
                }
            }
            selectTroopsAdapter.notifyDataSetChanged();
        });


        // Battle options allow several selections at once; only Vip2 and FreeTrial accounts can
        // toggle them.
        battleOptionAdapter.setSelectListener((model, position) -> {
            if (vipType.equals("Vip2") || vipType.equals("FreeTrial")) {
                model.setSelect(!model.isSelect());
            } else {
                new VipDialog(this).create().show();
            }
            battleOptionAdapter.notifyDataSetChanged();
        });

        // Other options follow the same rule as battle options: multi-select, and toggling only
        // for Vip2 and FreeTrial.
        otherOptionAdapter.setSelectListener((model, position) -> {
            if (vipType.equals("Vip2") || vipType.equals("FreeTrial")) {
                model.setSelect(!model.isSelect());
            } else {
                new VipDialog(this).create().show();
            }
            otherOptionAdapter.notifyDataSetChanged();
        });
    }

    private void initIntent() {
        hookInfo = (HookInfo) getIntent().getSerializableExtra("hookInfo");
        launchKey = getIntent().getStringExtra("key");
    }

    @Override
    public void showUserInfoError(Throwable throwable) {
        // On error only loading ends; vipType stays unset and the option lists are not filled.
        showComplete();
    }

    @Override
    protected void initData() {
        showLoading();
        userInfoPresenter.getUserInfo();
    }

    @Override
    protected void initView() {
        // initIntent runs first, so hookInfo is in place before initOptionLists reads it.
        initIntent();
        freeFeatureAdapter = new MainFeatureAdapter(this);
        LinearLayoutManager freeFeatureLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        free_feature_lv.setLayoutManager(freeFeatureLayoutManager);
        free_feature_lv.setAdapter(freeFeatureAdapter);

        selectTroopsAdapter = new SelectTroopsAdapter(this);
        // Troops lay out two per row. As with the other three lists, vertical scrolling is
        // switched off for this RecyclerView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        select_troop_lv.setLayoutManager(gridLayoutManager);
        select_troop_lv.setAdapter(selectTroopsAdapter);


        battleOptionAdapter = new MainFeatureAdapter(this);
        LinearLayoutManager battleOptionLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        battle_option_lv.setLayoutManager(battleOptionLayoutManager);
        battle_option_lv.setAdapter(battleOptionAdapter);

        otherOptionAdapter = new MainFeatureAdapter(this);
        LinearLayoutManager otherOptionLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        other_option_lv.setLayoutManager(otherOptionLayoutManager);
        other_option_lv.setAdapter(otherOptionAdapter);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_farm:
                // Expired accounts get the VIP dialog and stay here: nothing is posted and finish
                // is not called.
                if (vipType.equals("Expired")) {
                    new VipDialog(this).create().show();
                    return;
                }
                // A key matching none of the cases posts nothing, yet the screen still finishes.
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
                // Each group header opens an explain dialog titled for its group and listing that
                // group's current items. For Vip1 and Expired accounts, the free-feature dialog
                // also includes the moved limited-trial items.
                ConfigExplainDialog dialog = new ConfigExplainDialog(this);
                dialog.setTitle("Free Features");
                dialog.setConfigItems(freeFeatureItems);
                dialog.create().show();
                break;
            case R.id.select_troops_layout:
                ConfigExplainDialog troopsDialog = new ConfigExplainDialog(this);
                troopsDialog.setTitle("Select troops");
                troopsDialog.setConfigItems(selectTroopItems);
                troopsDialog.create().show();
                break;
            case R.id.battle_option_layout:
                ConfigExplainDialog battleOptionsDialog = new ConfigExplainDialog(this);
                battleOptionsDialog.setTitle("Battle options");
                battleOptionsDialog.setConfigItems(battleOptionItems);
                battleOptionsDialog.create().show();
                break;
            case R.id.other_option_layout:
                ConfigExplainDialog otherOptionsDialog = new ConfigExplainDialog(this);
                otherOptionsDialog.setTitle("Other options");
                otherOptionsDialog.setConfigItems(otherOptionItems);
                otherOptionsDialog.create().show();
                break;
        }
    }

    @Override
    public boolean statusBarDarkFont() {
        // Inverts whatever the base class chooses for the status bar font.
        return !super.statusBarDarkFont();
    }

    /**
     * Appends each limited-trial item of srcItems to the end of dstItems in source order and
     * removes it from srcItems. Other items keep their relative order.
     */
    public void moveLimitedTrialItems(List<ConfigItem> dstItems, List<ConfigItem> srcItems) {
        for (int i = 0; i < srcItems.size(); i++) {
            ConfigItem item = srcItems.get(i);
            // For example, with src [A, B, C] where A and B are limited trial: at i=0, A moves and
            // i drops to -1, then returns to 0, where B now sits. B moves the same way, then C
            // stays, leaving src as [C].
            if (item.isLimited_trial()) {
                dstItems.add(item);
                srcItems.remove(item);
                // the next item has shifted into this index
                i--;
            }
        }
    }

    @Override
    public void showUserInfo(UserInfoResponse userInfoResponse) {
        showComplete();
        // vipType must be stored before initOptionLists, which reads it for the moves, the lock
        // icon and the tap handlers.
        vipType = userInfoResponse.getData().getVip_type();
        initOptionLists();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_boot_feature_coc;
    }
}
