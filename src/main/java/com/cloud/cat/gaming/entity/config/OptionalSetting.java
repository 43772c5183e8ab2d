/*
 * Serializable root of the optional settings, holding one each of four option groups: battle
 * options, main feature, other options and troop selection. Each group carries its own type and
 * ConfigItem list. Every field starts null and is returned by reference, so callers must
 * null-check any group absent from the source data.
 */
package com.cloud.cat.gaming.entity.config;

import java.io.Serializable;

public class OptionalSetting implements Serializable {

    private BattleOptions battle_options;
    private MainFeature main_feature;
    private OtherOptions other_options;
    private SelectTroops select_troops;

    public BattleOptions getBattle_options() {
        return battle_options;
    }

    public MainFeature getMain_feature() {
        return main_feature;
    }

    public OtherOptions getOther_options() {
        return other_options;
    }

    public SelectTroops getSelect_troops() {
        return select_troops;
    }

    public void setBattle_options(BattleOptions battle_options) {
        this.battle_options = battle_options;
    }

    public void setMain_feature(MainFeature main_feature) {
        this.main_feature = main_feature;
    }

    public void setOther_options(OtherOptions other_options) {
        this.other_options = other_options;
    }

    public void setSelect_troops(SelectTroops select_troops) {
        this.select_troops = select_troops;
    }
}
