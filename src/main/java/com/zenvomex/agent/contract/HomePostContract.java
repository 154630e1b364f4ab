/*
 * Pairs a presenter that requests the post list by string map with a view that receives a
 * PostModelBeanNew and has a parameterless refreshPostfinally hook.
 */
package com.zenvomex.agent.contract;

import com.zenvomex.agent.base.IView;
import com.zenvomex.agent.data.PostModelBeanNew;

import java.util.Map;

public interface HomePostContract {

    interface View extends IView {

        void refreshPostInfo(PostModelBeanNew list);

        void refreshPostfinally();
    }
    interface Presenter {

        void showPostList(Map<String, String> map);

    }
}
