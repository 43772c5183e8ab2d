/*
 * Implements GamePlayAdapter.ActionMarker and only stores the GamePlayFragment passed to its
 * constructor.
 */
package com.cloud.cat.gaming.mvp.main.fragments;

import com.cloud.cat.gaming.adapter.GamePlayAdapter;

public final class GamePlayAdapterListener implements GamePlayAdapter.ActionMarker {
    private final GamePlayFragment fragment;

    public GamePlayAdapterListener(GamePlayFragment fragment) {
        this.fragment = fragment;
    }
}
