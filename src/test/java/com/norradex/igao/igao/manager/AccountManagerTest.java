/*
 * Checks that AccountManager.saveCookie stores the logged-in user's phone number in SPUtil's
 * preferences file, that logout clears both the user and that entry, and that a save with no user
 * changes nothing.
 */
package com.norradex.igao.igao.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.norradex.igao.igao.bean.UserBean;
import com.norradex.igao.igao.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @Test
    public void saveCookieKeepsThePhoneAndLogoutClearsTheAccount() {
        // The same preferences file SPUtil writes, read directly to see what was stored.
        SharedPreferences saved = RuntimeEnvironment.getApplication()
                .getSharedPreferences(SPUtil.FILE_NAME, Context.MODE_PRIVATE);
        AccountManager.sUserBean = new UserBean();
        AccountManager.sUserBean.setTelNumber("13800138000");
        AccountManager.saveCookie();
        assertEquals("13800138000", saved.getString("phone", null));

        AccountManager.logout();
        assertNull(AccountManager.sUserBean);
        assertFalse(saved.contains("phone"));
        // A "user" entry still holds a string after logout.
        assertNotNull(saved.getString("user", null));

        // With no one logged in there is nothing to save.
        SPUtil.put("phone", "kept");
        AccountManager.saveCookie();
        assertEquals("kept", saved.getString("phone", null));
    }
}
