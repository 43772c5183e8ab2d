/*
 * A serializable resource snapshot holding gold, elixir and dark elixir as ints, where GameInfo
 * and HookGain hold them as strings, plus a status, a time string and a hook_since value.
 */
package com.cloud.cat.gaming.entity;

import java.io.Serializable;

public class ResourceInfo implements Serializable {
    private int gold;
    private int dark_elixir;
    private int elixir;
    private String status;
    /**
     * hook_since is a long while time is a string; they are set separately and never converted
     * here.
     */
    private long hook_since;
    private String time;

    public int getDark_elixir() {
        return dark_elixir;
    }

    public int getElixir() {
        return elixir;
    }

    public int getGold() {
        return gold;
    }

    public long getHook_since() {
        return hook_since;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public void setDark_elixir(int dark_elixir) {
        this.dark_elixir = dark_elixir;
    }

    public void setElixir(int elixir) {
        this.elixir = elixir;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setHook_since(long hook_since) {
        this.hook_since = hook_since;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
