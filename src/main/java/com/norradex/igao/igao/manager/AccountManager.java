/*
 * Keeps the logged-in user in a static field and keeps the "phone", "password" and "user" SPUtil
 * entries in step with login and logout.
 */
package com.norradex.igao.igao.manager;

import com.norradex.igao.igao.bean.UserBean;
import com.norradex.igao.igao.util.CommonUtil;
import com.norradex.igao.igao.util.SPUtil;

public class AccountManager {

	public static UserBean sUserBean = null;

	/**
	 * 保存登陆用户的手机号
	 */
	public static void saveCookie() {
		if (sUserBean == null) {
			return;
		}
		SPUtil.put("phone", sUserBean.getTelNumber());
	}

	/**
	 * 删除记住密码选项，即删除本地保存用户名和密码
	 */
	public static void removeCookie() {
		SPUtil.remove("phone");
		SPUtil.remove("password");
	}

	/**
	 * 退出登录
	 */
	public static void logout() {
		sUserBean = null;
		// The field is cleared first, so CommonUtil's encoding of null is written under "user" and
		// replaces the saved user.
		SPUtil.put("user", CommonUtil.objectToBase64(sUserBean));
		removeCookie();
	}
}
