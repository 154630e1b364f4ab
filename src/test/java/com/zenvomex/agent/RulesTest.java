/*
 * Tests three self-contained pieces of logic. DivisionEditText formats digits as a grouped phone
 * number with a length cap. FilterHomePostSort's sort panel is wired to its listeners the way the
 * jobs screen wires it, opened, and used to pick a row. PinyinUtils.getFirstLetter is checked for
 * the header letter it returns.
 */
package com.zenvomex.agent;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvomex.agent.data.FilterEntity;
import com.zenvomex.agent.data.FilterHomeData;
import com.zenvomex.agent.util.DivisionEditText;
import com.zenvomex.agent.util.PinyinUtils;
import com.zenvomex.agent.util.dropdownmenu.FilterHomePostSort;
import com.zenvomex.agent.util.tagflowlayout.ModelUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Rules of first-commit code below the screens that jobs rest on: the phone field's 3-4-4 grouping
 * (login), the jobs list's sort panel (the sort code sent to the server) and the member list's
 * letter headers.
 */
public class RulesTest extends AppTestBase {

    @Test
    public void phoneFieldGroupsDigitsThreeFourFour() {
        // A launched plain activity supplies the context that the views need.
        Activity activity = launch(Activity.class, null);
        DivisionEditText phone = new DivisionEditText(activity);
        // Appending one character at a time lets the field's formatting run after each digit, as
        // it would during typing.
        for (char c : "13800000001".toCharArray()) {
            phone.getText().append(c);
        }
        assertEquals("138 0000 0001", phone.getText().toString());
        // Eleven digits plus two spaces already fill the field, so the extra digit leaves the text
        // unchanged.
        phone.getText().append('9');
        assertEquals("a twelfth digit is dropped", "138 0000 0001", phone.getText().toString());
    }

    @Test
    public void pickingASortRowGivesItsCodeAndLabel() {
        Activity activity = launch(Activity.class, null);
        // The view is built with a null attribute set and put on screen, so findViewById and
        // clicks work on it.
        final FilterHomePostSort sort = new FilterHomePostSort(activity, null);
        activity.setContentView(sort);
        final List<String> picked = new ArrayList<>();
        final List<Boolean> hidden = new ArrayList<>();
        // wired as HomePostFragment wires it
        FilterHomeData data = new FilterHomeData();
        data.setSorts(ModelUtil.getPostSortData());
        sort.setFilterData(data);
        // Tapping the sort tab reports its position, and this listener responds by opening the
        // panel for it.
        sort.setOnFilterClickListener(new FilterHomePostSort.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                sort.showFilterLayout(position);
            }
        });
        sort.setHideChange(new FilterHomePostSort.hideChange() {
            @Override
            public void change(boolean isHide) {
                hidden.add(isHide);
            }
        });
        sort.setOnItemSortClickListener(new FilterHomePostSort.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(FilterEntity entity) {
                picked.add(entity.getValue());
            }
        });
        // After the tap, idle() runs the main looper's queued work so the panel is shown before
        // its state is read.
        sort.findViewById(R.id.ll_sort).performClick();
        idle();
        ListView rows = (ListView) sort.findViewById(R.id.lv_right);
        assertEquals(View.VISIBLE, rows.getVisibility());
        // Row 0 comes from ModelUtil.getPostSortData and is the default-sort entry.
        assertEquals("默认排序", ((FilterEntity) rows.getAdapter().getItem(0)).getKey());
        // Clicking position 1 (id 1) picks the second row. Its value "money" goes to the item
        // listener, and its key replaces the tab label.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        assertEquals("[money]", picked.toString());
        assertEquals("佣金最高", ((TextView) sort.findViewById(R.id.tv_sort)).getText().toString());
        assertEquals(View.GONE, sort.findViewById(R.id.ll_content_list_view).getVisibility());
        // The hide listener reports false when the panel opens and true when the pick closes it.
        assertEquals("[false, true]", hidden.toString());
    }

    @Test
    public void memberLetterIsTheUpperCasedFirstLetterOrHash() {
        // Each case shows one rule: a lowercase first letter is upper-cased, an uppercase one is
        // kept, and a leading digit or an empty string gives "#".
        assertEquals("Z", PinyinUtils.getFirstLetter("zhangwei"));
        assertEquals("L", PinyinUtils.getFirstLetter("Lina"));
        assertEquals("#", PinyinUtils.getFirstLetter("3li"));
        assertEquals("#", PinyinUtils.getFirstLetter(""));
    }
}
