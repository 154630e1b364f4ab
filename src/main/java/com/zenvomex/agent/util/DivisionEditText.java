/*
 * Formats typed phone digits as "xxx xxxx xxxx", with spaces at indices 3 and 8 and a full length
 * of 13. Every constructor installs the watcher, whose onTextChanged runs parsePhoneNumber and
 * makes one correction per pass. Each correction edits the text and triggers onTextChanged again,
 * so the repairs repeat until the text parses clean. The changeBtnColor callback receives 1 while
 * the number is incomplete and 2 at exactly 13 characters.
 */
package com.zenvomex.agent.util;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;


public class DivisionEditText extends AppCompatEditText {

    public void setChangeColor(changeBtnColor changeColor) {
        mChangeColor = changeColor;
    }

    //接口回调设置按钮颜色
    public interface changeBtnColor {
        void changeColor(int state);
    }

    //空格符，表示分隔符位置
    private static final char SEPARATOR = ' ';
    //第一个分割符的位置
    private static final int FIRST_SEPARATOR_POSITION = 3;
    //第二个分隔符前一位的位置
    private static final int SECOND_SEPARATOR_POSITION = 7;
    /**
     * Optional; when null, the length states are computed but reported to no one.
     */
    private changeBtnColor mChangeColor;

    public DivisionEditText(Context context) {
        super(context);
        addTextChangedListener(textWatcher);
    }

    public DivisionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(textWatcher);
    }

    public DivisionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        private CharSequence temp; //监听前的文本

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = getEditableText();
            // A one-character deletion at index 3 or 8 is a removed separator; returning early
            // lets that deletion stand instead of re-inserting the space at once.
            if (before == 1) {
                if (start == FIRST_SEPARATOR_POSITION || start == SECOND_SEPARATOR_POSITION + 1) {
                    return;
                }
            }
            // 根据解析结果修正分隔符或长度，并回调按钮颜色
            String strReal = editable.toString();
            // Example: typing a 4th digit into "138" gives "1381", code 2, so a space is inserted
            // to give "138 1". That edit re-enters this method, parses as -12 and reports state 1.
            int code = parsePhoneNumber(strReal);
            switch (code) {
                case -1:
                    break;
                case 1:
                    int position = getOneInvalidSeparatorIndex(editable.toString());
                    // Removes the first space found outside indices 3 and 8, e.g. "13 8" loses the
                    // space at index 2.
                    editable.delete(position, position + 1); //删除多余字符
                    break;
                case 2:
                    editable.insert(FIRST_SEPARATOR_POSITION, String.valueOf(SEPARATOR));
                    break;
                case 3:
                    editable.insert(SECOND_SEPARATOR_POSITION + 1, String.valueOf(SEPARATOR));
                    break;
                case 4:
                    // Code 4 means the text is longer than 13 characters; one character is trimmed
                    // from the end per pass until 13 remain.
                    editable.delete(editable.length() - 1, editable.length()); //删除多余字符
                    break;
                case 5:
                    if (mChangeColor != null) {
                        mChangeColor.changeColor(2);
                    }
                    break;
                case -12:
                    if (mChangeColor != null) {
                        mChangeColor.changeColor(1);
                    }
                    break;
                case 0:
                    break;
                default:
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };
    //获取非法分隔符的索引,找到非法分隔符索引
    private int getOneInvalidSeparatorIndex(String text) {
        if (text == null) {
            return -1;
        }
        for (int i = 0; i < text.length(); i++) {
            // 合法分隔符位于索引3和8
            if (i == FIRST_SEPARATOR_POSITION || i == SECOND_SEPARATOR_POSITION + 1) {
                continue;
            }
            char c = text.charAt(i);
            if (c == DivisionEditText.SEPARATOR) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 返回值代表的错误码为：
     *  1.没有在正确位置出现的分隔符
     *  2.第一个分隔符没有出现在它应该出现的位置（第四个字符处）
     *  3.第二个分隔符没有出现在它应该出现的位置（第九个字符处）
     * @param text
     * @return
     */
    private int parsePhoneNumber(String text) {
        if (text == null) {
            return -1;
        }
        // 寻找没有在正确位置出现的分隔符。
        int invalidSeparatorIndex = getOneInvalidSeparatorIndex(text);
        if (invalidSeparatorIndex != -1) {
            return 1;
        }
        if (text.length() > FIRST_SEPARATOR_POSITION) {
            char firstSeparator = text.charAt(FIRST_SEPARATOR_POSITION);
            // 检查第一个分隔符
            if (firstSeparator != DivisionEditText.SEPARATOR) {
                return 2;
            }
        }
        if (text.length() > SECOND_SEPARATOR_POSITION + 1) {
            char secondSeparator = text.charAt(SECOND_SEPARATOR_POSITION + 1);
            // 检查第二个分隔符
            if (secondSeparator != DivisionEditText.SEPARATOR) {
                return 3;
            }
        }
        //字符长度为13时（组后的手机号为11位）
        if (text.length() == 13) {
            return 5;
        }
        //字符长度大于13时删除多余字符（组后的手机号为3+4+4=11位）
        if (text.length() > 13) {

            return 4;
        }
        if (text.length() < 13) {
            return -12;
        }
        return 0;
    }
}
