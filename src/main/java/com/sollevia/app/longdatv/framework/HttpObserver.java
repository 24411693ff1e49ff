/*
 * RxJava observer for HTTP requests that connects a request to a BaseView. On subscribe it
 * registers the Disposable and can show the loading dialog. On completion or error it hides the
 * dialog. Errors are sorted by message: two exact messages trigger the login and account-disabled
 * callbacks, and others may become a toast. Subclasses supply onNext and may override the
 * onError() and errorMsg hooks, which run after every error.
 */
package com.sollevia.app.longdatv.framework;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class HttpObserver<T> implements Observer<T> {

    /**
     * Defaults to true. Only the four-argument constructor can turn error toasts off.
     */
    private boolean showToast = true;
    private BaseView view;
    private boolean showLoading;

    private CompositeDisposable compositeDisposable;

    public HttpObserver(BaseView view, CompositeDisposable compositeDisposable, boolean isLoading) {
        this.view = view;
        this.compositeDisposable = compositeDisposable;
        this.showLoading = isLoading;
    }

    public HttpObserver(BaseView view, CompositeDisposable compositeDisposable, boolean isLoading, boolean showToast) {
        this.view = view;
        this.compositeDisposable = compositeDisposable;
        this.showLoading = isLoading;
        this.showToast = showToast;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Adding the Disposable lets the owner cancel this request by clearing the
        // CompositeDisposable. A null composite just skips this step.
        if (compositeDisposable != null) compositeDisposable.add(d);
        showLoading();
    }

    @Override
    public void onError(Throwable e) {

        // The dialog is dismissed first, so every error path releases its loading count.
        dimissLoading();
        // The constant's equals is called with the message as argument, so a null message matches
        // neither case and falls through.
        if ("token令牌错误，请重新登录".equals(e.getMessage())) {
            onToLogin();
        } else if ("账户已被禁用".equals(e.getMessage())) {
            onAccountJinYong();
        } else if (e != null && e.getMessage() != null && showToast) {
            // Unresolved-host errors get a fixed network message. Messages containing "exepct '['"
            // show no toast, and any other message is shown as is.
            if (e.getMessage().contains("Unable to resolve host")) {
                showToast("无法连接到网络，请检查网络是否通畅");
            } else if (e.getMessage().contains("exepct '['")) {
            } else {
                showToast(e.getMessage());
            }
        }

        // Both hooks run for every error, including the login and account-disabled cases, so
        // subclasses see every failure.
        onError();
        errorMsg(e.getMessage());
    }

    @Override
    public void onComplete() {
        dimissLoading();
    }


    private void showLoading() {
        // Runs only for observers built with isLoading true, which keeps show and dismiss calls
        // paired.
        if (showLoading) {
            view.showLoadingDialog();
        }
    }

    private void dimissLoading() {
        if (showLoading && view != null) {
            view.dismissLoadingDialog();
        }
    }

    private void showToast(String content) {
        if (view != null) {
            view.showToast(content);
        }
    }

    private void onToLogin() {
        if (view != null) {
            view.onToLogin();
        }
    }

    private void onAccountJinYong() {
        if (view != null) {
            view.onAccountJinYong();
        }
    }

    /**
     * 错误消息内容
     *
     * @param message 错误消息
     */
    protected void errorMsg(String message) {

    }

    /**
     * 错误回调
     */
    protected void onError() {

    }
}
