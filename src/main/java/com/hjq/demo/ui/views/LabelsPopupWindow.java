/*
 * Shows a full-width drop-down popup that lists each IndexApi.Bean's category name as a label in
 * the LabelsView inflated from tap_dialog. labelsView is public so callers can attach their own
 * selection handling. Focus and outside touches let a tap outside close it, and toggle shows or
 * hides it under an anchor.
 */
package com.hjq.demo.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.hjq.demo.R;
import com.hjq.demo.http.api.IndexApi;

import java.util.List;

public class LabelsPopupWindow extends PopupWindow {
    private View contentView;
    public final LabelsView labelsView;

    public LabelsPopupWindow(Context context, List<IndexApi.Bean> mIndexs) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the XML root's layout params are dropped; the width and
        // height set below decide the size.
        contentView = inflater.inflate(R.layout.tap_dialog, null);

        labelsView = contentView.findViewById(R.id.labels);
        labelsView.setLabels(mIndexs, new com.donkingliang.labels.LabelsView.LabelTextProvider<IndexApi.Bean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, IndexApi.Bean data) {
                return data.getCsjCategoryName();
            }
        });

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true); // 让弹窗获取焦点，点击外部可关闭

        setOutsideTouchable(true); // 允许点击外部关闭

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 透明背景

    }

    /**
     * Shows the popup below lltop's bottom-left corner when it is hidden, and dismisses it when it
     * is showing.
     */
    public void toggle(View parent, View lltop){
        if(this.isShowing() == false){
            this.showAsDropDown(lltop);

        }else{
            this.dismiss();
        }

    }
}
