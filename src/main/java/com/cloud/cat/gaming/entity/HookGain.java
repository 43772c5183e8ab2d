/*
 * A serializable result holding gold, elixir and dark elixir amounts as strings, plus three string
 * lists: reward, fm and task_list. The setters store each list by reference, so a caller that
 * later changes a list it passed in changes this object too.
 */
package com.cloud.cat.gaming.entity;

import java.io.Serializable;
import java.util.List;

public class HookGain implements Serializable {


    private List<String> reward;
    /**
     * Unlike GameInfo, these amounts have no "0" default and stay null until set.
     */
    private String gold;
    private String elixir;
    private String dark_elixir;
    private List<String> fm;
    private List<String> task_list;

    public String getDark_elixir() {
        return dark_elixir;
    }

    public String getElixir() {
        return elixir;
    }

    public List<String> getFm() {
        return fm;
    }

    public String getGold() {
        return gold;
    }

    public List<String> getReward() {
        return reward;
    }

    public List<String> getTask_list() {
        return task_list;
    }

    public void setDark_elixir(String dark_elixir) {
        this.dark_elixir = dark_elixir;
    }

    public void setElixir(String elixir) {
        this.elixir = elixir;
    }

    public void setFm(List<String> fm) {
        this.fm = fm;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setReward(List<String> reward) {
        this.reward = reward;
    }

    public void setTask_list(List<String> task_list) {
        this.task_list = task_list;
    }
}
