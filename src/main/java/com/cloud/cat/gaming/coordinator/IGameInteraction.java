package com.cloud.cat.gaming.coordinator;

/**
 * Handlers get the raw socket event arguments unparsed, so each must check their count and types
 * itself.
 */
public interface IGameInteraction {
    void onRotate(String orientation);

    void onToast(Object... os);

    void onGetOut(Object... os);

    void onActionDone(Object... os);

    void onClientMsg(Object... os);

    void onGracefulDelete(Object... os);

    void onStartGameDone(Object... os);

    void onBusy(Object... os);

    void onQueue(Object... os);

    void onStreamMessage(Object... os);

    void onConnectError(Object... os);

    void onConnectTimeout(Object... os);

    void onError(Object... os);
}
