/*
 * Checks the payout account form's validation order and its save. An empty name is refused first,
 * then an empty account, and nothing is written to the user's bank record until both are filled.
 * After that the backend holds the entered values and the screen closes.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import com.hjq.demo.server.DramaBackend;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AliPayConfigActivityTest extends AppTestSupport {

    @Test
    public void aliPayConfigRefusesEmptyFieldsThenSavesTheAccount() {
        DramaBackend.User user = loginAs("13800000001");
        AliPayConfigActivity activity = launch(AliPayConfigActivity.class);
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        // Both refused submits leave the backend user's bank record unset.
        assertNull(user.bank);

        ((EditText) activity.findViewById(R.id.et_phone)).setText("zs@example.com");
        activity.findViewById(R.id.btn_commit).performClick();
        // The screen finishing marks the end of the save, so the toast and the stored fields are
        // read only after it.
        waitUntil(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // type is set by the screen itself, while card_no takes the text typed into et_phone.
        assertEquals("alipay", user.bank.get("type"));
        assertEquals("zs@example.com", user.bank.get("card_no"));
        assertEquals("张三", user.bank.get("real_name"));
    }
}
