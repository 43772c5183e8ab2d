/*
 * A serializable model of one game entry. It holds identity and display data (names, icons,
 * background URLs, description texts), run state (start time, stop code and reason, hooking flag),
 * a channel list, a GameInfo resource snapshot and an OptionalSetting. It also holds local flags
 * for selection, deletion, labels and marquee text. Every field has its own getter and setter with
 * no logic, so any rule about what a value means lives with the callers. Of the two constructors,
 * the no-argument one leaves all fields at their defaults, and the boolean one sets only isLabel.
 */
package com.cloud.cat.gaming.entity;

import com.cloud.cat.gaming.entity.config.OptionalSetting;

import java.io.Serializable;
import java.util.List;

public class HookInfo implements Serializable {

    /**
     * Leaves every field at its declared default: false for flags, 0 for ints, null for
     * references, and "0" for loot_type.
     */
    public HookInfo() {

    }

    /**
     * Sets only isLabel; every other field keeps its default, so such an instance has no name,
     * icon or hook_id until those are set.
     */
    public HookInfo(boolean isLabel) {
        this.isLabel = isLabel;
    }

    /**
     * start_time is held as a string, with no parsing or format check here.
     */
    private String start_time;
    /**
     * googleIcon is an int, while icon is a string; they are stored apart, and neither setter
     * affects the other.
     */
    private int googleIcon;
    /**
     * expected_benifit_time and spend_time are plain ints, and this class fixes no unit for them.
     */
    private int expected_benifit_time;
    /**
     * stop_code is kept alongside stop_reason; local_stop_code below is a separate int, and no
     * setter copies one into the other.
     */
    private int stop_code;
    private String stop_reason;
    private String game_pkg;
    private String game_helper;
    /**
     * hook_id is 0 under both constructors until setHook_id runs.
     */
    private int hook_id;
    /**
     * is_available is reached through isAvailable and setAvailable, and is_sign_in through
     * is_sign_in and set_sign_in, so accessor names do not follow field names in one pattern.
     */
    private boolean is_available;
    private boolean is_sign_in;
    private String game_name;
    private String icon;
    /**
     * slot_id is 0 until setSlot_id runs, so this field alone cannot tell a fresh instance from
     * one set to slot 0.
     */
    private int slot_id;
    private String bg_url_a;
    private String bg_url_b;
    private String instructions;
    /**
     * game_status is a free string; nothing here checks it against a fixed set.
     */
    private String game_status;

    private String game_name_short;
    private String short_description;
    private String price_description;
    private String recently_played;
    private String game_package;
    /**
     * channel_name holds one name as a string, while the channel list holds GameSupportChannel
     * entries; nothing here keeps the two in step.
     */
    private String channel_name;
    private boolean hooking;
    /**
     * channel is kept by reference as passed to setChannel, so later changes to that list show up
     * here; it is null until set.
     */
    private List<GameSupportChannel> channel;
    /**
     * game_info is read and written through getGameInfo and setGameInfo, whose names differ from
     * the field.
     */
    private GameInfo game_info;
    private boolean is_top;
    private boolean isPlus;
    private String efficiency;
    private int spend_time;
    /**
     * loot_type starts as "0", so a fresh instance reads non-null; it becomes null only if
     * setLoot_type is given null.
     */
    private String loot_type = "0";
    private String icon_name;
    /**
     * isSelected, free, hooking and the other flags are plain state on this object; setting one
     * never changes another.
     */
    private boolean isSelected;
    private boolean free;
    /**
     * show_dialog is read by a getter of the same name, which has no is or get prefix.
     */
    private boolean show_dialog;
    /**
     * optional_setting and default_setting are stored apart; this class never derives one from the
     * other.
     */
    private OptionalSetting optional_setting;
    private String default_setting;
    private int local_stop_code;

    /**
     * time_type is a free string with no check on its value.
     */
    private String time_type;
    private boolean isToGameSide = false;

    /**
     * is_added is read and written through is_added and set_added.
     */
    private boolean is_added;
    private boolean canDelete = false;

    /**
     * marqueeContent and marqueeMinutes are both strings, so a caller must parse the minutes
     * before using them as a number.
     */
    private String marqueeContent;
    private String marqueeMinutes;
    private boolean isMoreGame = false;
    /**
     * isLabel is the only field the boolean constructor sets.
     */
    private boolean isLabel;

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }


    public boolean isMoreGame() {
        return isMoreGame;
    }

    public void setMoreGame(boolean moreGame) {
        isMoreGame = moreGame;
    }

    public String getTime_type() {
        return time_type;
    }

    public void setTime_type(String time_type) {
        this.time_type = time_type;
    }

    public int getLocal_stop_code() {
        return local_stop_code;
    }

    public void setLocal_stop_code(int local_stop_code) {
        this.local_stop_code = local_stop_code;
    }

    public String getDefault_setting() {
        return default_setting;
    }

    public void setDefault_setting(String default_setting) {
        this.default_setting = default_setting;
    }

    public OptionalSetting getOptional_setting() {
        return optional_setting;
    }

    public void setOptional_setting(OptionalSetting optional_setting) {
        this.optional_setting = optional_setting;
    }

    public boolean show_dialog() {
        return show_dialog;
    }

    public void setShow_dialog(boolean show_dialog) {
        this.show_dialog = show_dialog;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getIcon_name() {
        return icon_name;
    }

    public void setIcon_name(String icon_name) {
        this.icon_name = icon_name;
    }

    public String getLoot_type() {
        return loot_type;
    }

    public void setLoot_type(String loot_type) {
        this.loot_type = loot_type;
    }

    public int getSpend_time() {
        return spend_time;
    }

    public void setSpend_time(int spend_time) {
        this.spend_time = spend_time;
    }

    public String getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(String efficiency) {
        this.efficiency = efficiency;
    }

    public boolean isPlus() {
        return isPlus;
    }

    public void setPlus(boolean plus) {
        isPlus = plus;
    }

    public boolean isIs_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public GameInfo getGameInfo() {
        return game_info;
    }

    public void setGameInfo(GameInfo gameInfo) {
        game_info = gameInfo;
    }

    public boolean isHooking() {
        return hooking;
    }

    public void setHooking(boolean hooking) {
        this.hooking = hooking;
    }

    public int getGoogleIcon() {
        return googleIcon;
    }

    public void setGoogleIcon(int googleIcon) {
        this.googleIcon = googleIcon;
    }

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public String getPrice_description() {
        return price_description;
    }

    public void setPrice_description(String price_description) {
        this.price_description = price_description;
    }

    public String getRecently_played() {
        return recently_played;
    }

    public void setRecently_played(String recently_played) {
        this.recently_played = recently_played;
    }

    public String getGame_name_short() {
        return game_name_short;
    }

    public void setGame_name_short(String game_name_short) {
        this.game_name_short = game_name_short;
    }

    public String getGame_status() {
        return game_status;
    }

    public void setGame_status(String game_status) {
        this.game_status = game_status;
    }

    public List<GameSupportChannel> getChannel() {
        return channel;
    }

    public void setChannel(List<GameSupportChannel> channel) {
        this.channel = channel;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getBg_url_a() {
        return bg_url_a;
    }

    public void setBg_url_a(String bg_url_a) {
        this.bg_url_a = bg_url_a;
    }

    public String getBg_url_b() {
        return bg_url_b;
    }

    public void setBg_url_b(String bg_url_b) {
        this.bg_url_b = bg_url_b;
    }

    public int getSlot_id() {
        return slot_id;
    }

    public void setSlot_id(int slot_id) {
        this.slot_id = slot_id;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setAvailable(boolean available) {
        is_available = available;
    }

    public boolean is_sign_in() {
        return is_sign_in;
    }

    public void set_sign_in(boolean sign_in) {
        is_sign_in = sign_in;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public boolean isAvailable() {
        return is_available;
    }


    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getHook_id() {
        return hook_id;
    }

    public void setHook_id(int hook_id) {
        this.hook_id = hook_id;
    }

    public String getGame_helper() {
        return game_helper;
    }

    public void setGame_helper(String game_helper) {
        this.game_helper = game_helper;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getExpected_benifit_time() {
        return expected_benifit_time;
    }

    public void setExpected_benifit_time(int expected_benifit_time) {
        this.expected_benifit_time = expected_benifit_time;
    }

    public int getStop_code() {
        return stop_code;
    }

    public void setStop_code(int stop_code) {
        this.stop_code = stop_code;
    }

    public String getStop_reason() {
        return stop_reason;
    }

    public void setStop_reason(String stop_reason) {
        this.stop_reason = stop_reason;
    }

    public String getGame_pkg() {
        return game_pkg;
    }

    public void setGame_pkg(String game_pkg) {
        this.game_pkg = game_pkg;
    }

    public boolean isToGameSide() {
        return isToGameSide;
    }

    public void setToGameSide(boolean toGameSide) {
        isToGameSide = toGameSide;
    }

    public boolean is_added() {
        return is_added;
    }

    public void set_added(boolean is_added) {
        this.is_added = is_added;
    }

    public boolean isLabel() {
        return isLabel;
    }

    public void setLabel(boolean label) {
        isLabel = label;
    }

    public String getMarqueeContent() {
        return marqueeContent;
    }

    public void setMarqueeContent(String marqueeContent) {
        this.marqueeContent = marqueeContent;
    }

    public String getMarqueeMinutes() {
        return marqueeMinutes;
    }

    public void setMarqueeMinutes(String marqueeMinutes) {
        this.marqueeMinutes = marqueeMinutes;
    }
}
