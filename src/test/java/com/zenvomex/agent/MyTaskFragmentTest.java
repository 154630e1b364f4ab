/*
 * Opens the my-tasks screen by starting JumpBearingActivity with index 9 in its extras, then
 * checks the rows of its RecyclerView and the toast that a day-task row and a month-task row each
 * show when tapped.
 */
package com.zenvomex.agent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.zenvomex.agent.ui.activity.JumpBearingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * My tasks (JumpBearingActivity index 9): the day and month tasks under their titles.
 */
public class MyTaskFragmentTest extends AppTestBase {

    @Test
    public void listsTasksUnderTheirTitlesAndTapsToast() {
        Bundle extras = new Bundle();
        extras.putInt("index", 9);
        JumpBearingActivity tasks = launch(JumpBearingActivity.class, new Intent(app(), JumpBearingActivity.class).putExtras(extras));
        RecyclerView list = (RecyclerView) root(tasks).getView().findViewById(R.id.recyclerView);

        // Six rows are laid out, and the expected string gives their texts in display order, each
        // followed by a newline.
        assertEquals(6, list.getChildCount());
        assertEquals("每日任务\n每日任务\n去完成\n每日任务\n去完成\n每月任务\n每月任务\n每月任务\n", texts(list));

        // Going by the expected texts, child 2 is the second day-task row and child 4 is the first
        // month-task row.
        list.getChildAt(2).performClick();
        assertEquals("天天1每日任务", ShadowToast.getTextOfLatestToast());
        list.getChildAt(4).performClick();
        assertEquals("月月0每月任务", ShadowToast.getTextOfLatestToast());
    }
}
