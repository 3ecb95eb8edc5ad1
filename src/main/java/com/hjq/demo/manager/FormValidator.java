/*
 * Enables a button only while every registered EditText has text. addView and setButton collect
 * the parts, build attaches this watcher to each field and runs a first check, and every later
 * text change rechecks all fields. setButton must come before build, because the check calls
 * setEnabled on the button.
 */
package com.hjq.demo.manager;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 表单检查：所有输入框都有内容时按钮才可点击
 */
public final class FormValidator implements TextWatcher {

    private final List<EditText> views = new ArrayList<>();

    private View button;

    public static FormValidator with(Activity activity) {
        return new FormValidator();
    }

    public FormValidator addView(EditText view) {
        views.add(view);
        return this;
    }

    public FormValidator setButton(View button) {
        this.button = button;
        return this;
    }

    public void build() {
        for (EditText view : views) {
            view.addTextChangedListener(this);
        }
        update();
    }

    private void update() {
        // With no fields the flag stays true and the button is enabled; whitespace counts as
        // content.
        boolean filled = true;
        for (EditText view : views) {
            if (view.getText().toString().isEmpty()) {
                filled = false;
                break;
            }
        }
        button.setEnabled(filled);
    }

    @Override
    public void afterTextChanged(Editable s) {
        update();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
