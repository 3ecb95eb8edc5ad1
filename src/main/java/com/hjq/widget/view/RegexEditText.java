/*
 * An edit text whose input can be limited by a regular expression, checked against the whole text
 * an edit would produce.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Pattern;

/**
 *    desc   : 按正则限制输入的 EditText：输入后的整段文字不匹配时，这次输入不生效
 */
public class RegexEditText extends AppCompatEditText {

    public RegexEditText(Context context) {
        this(context, null);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputRegex(String regex) {
        if (regex == null || regex.isEmpty()) {
            // A null or empty regex removes every filter, including one set before.
            setFilters(new InputFilter[0]);
            return;
        }
        Pattern pattern = Pattern.compile(regex);
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // The text as it would be after this edit: the kept prefix, the inserted part and the
            // kept suffix.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            // Null accepts the edit and "" drops it. Empty text always passes, so with "\\d+"
            // deleting the last digit works while typing "a" is refused.
            return result.isEmpty() || pattern.matcher(result).matches() ? null : "";
        }});
    }
}
