/*
 * Callback that receives a chosen filter's position, title, URL value and code.
 */
package com.zenvomex.agent.util.dropdownmenu;

public interface OnFilterDoneListener
{
    void onFilterDone(int position, String positionTitle, String urlValue, String code);
}
