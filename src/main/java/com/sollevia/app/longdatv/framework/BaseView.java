/*
 * A BaseUI view that also receives its presenter through setPresenter.
 */
package com.sollevia.app.longdatv.framework;

public interface BaseView<T> extends BaseUI {

    void setPresenter(T presenter);
}
