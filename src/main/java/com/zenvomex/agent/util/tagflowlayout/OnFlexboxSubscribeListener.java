/*
 * Generic callback that hands a list of T items to onSubscribe.
 */
package com.zenvomex.agent.util.tagflowlayout;

import java.util.List;

public interface OnFlexboxSubscribeListener<T> {


    public void onSubscribe(List<T> list);
}
