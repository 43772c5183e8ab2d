/*
 * A serializable snapshot of three resource amounts plus worker and gain values, all held as
 * strings with plain accessors.
 */
package com.cloud.cat.gaming.entity;

import java.io.Serializable;

public class GameInfo implements Serializable {
    /**
     * The three resource amounts default to "0", so a fresh instance reads zero rather than null;
     * worker and gain stay null until set.
     */
    private String dark_elixir="0";
    private String elixir="0";
    private String gold="0";
    private String worker;
    private String gain;

    public String getDark_elixir() {
        return dark_elixir;
    }

    public String getElixir() {
        return elixir;
    }

    public String getGain() {
        return gain;
    }

    public String getGold() {
        return gold;
    }

    public String getWorker() {
        return worker;
    }

    public void setDark_elixir(String dark_elixir) {
        this.dark_elixir = dark_elixir;
    }

    public void setElixir(String elixir) {
        this.elixir = elixir;
    }

    public void setGain(String gain) {
        this.gain = gain;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setWorker(String worker) {
        this.worker = worker;
    }
}
