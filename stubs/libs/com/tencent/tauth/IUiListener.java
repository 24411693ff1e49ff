/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), written for this project from its callers.
 * QQ sign-in and share are services that are not rebuilt: the stand-in Tencent only ever calls onError.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
