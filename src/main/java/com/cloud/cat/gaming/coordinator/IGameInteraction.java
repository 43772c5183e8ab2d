/*
 * Receives coordinator socket events for the game screen: every Object... method is bound to one
 * event in CoordinatorClient.connect and gets that event's raw arguments, while onRotate takes an
 * orientation string.
 */
package com.cloud.cat.gaming.coordinator;

public interface IGameInteraction {
    void onRotate(String orientation);

    void onToast(Object... args);

    void onGetOut(Object... args);

    void onActionDone(Object... args);

    void onClientMsg(Object... args);

    void onGracefulDelete(Object... args);

    void onStartGameDone(Object... args);

    void onBusy(Object... args);

    void onQueue(Object... args);

    void onStreamMessage(Object... args);

    void onConnectError(Object... args);

    void onConnectTimeout(Object... args);

    void onError(Object... args);
}
