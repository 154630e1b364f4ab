package com.zenvomex.agent.base;

/**
 * What every MVP view offers its presenter: a way to show a short message.
 */
public interface IView {

    /**
     * Presenters report outcomes through this with text ready to show.
     */
    void showToast(String msg);
}
