/*
 * Turns app requests into wristband commands and pairs each sent command with the caller's
 * callback. It is one shared instance, and `register` must run before any command because it
 * stores the context that every later send uses. Most public methods follow the same steps. They
 * first check the callback and then the arguments, and they convert app beans into wrist models
 * through `WristDataTransform`. Next they broadcast the command through `CommandBroadcaster`. Only
 * after a successful send do they record the command mode and the callback in `CallbackHub`, which
 * delivers the final result later. `unregister` clears the hub and removes the local receiver
 * registered for command-state broadcasts.
 */
package com.yolanda.health.qnblesdk.out;

import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristServiceInfo;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;
import com.dravanex.wrist.utils.WristInfoManager;
import com.dravanex.wrist.utils.WristServiceInfoManager;
import com.yolanda.health.qnblesdk.bean.QNAlarm;
import com.yolanda.health.qnblesdk.bean.QNBandBaseConfig;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNBandMetrics;
import com.yolanda.health.qnblesdk.bean.QNCleanInfo;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.bean.QNRemindMsg;
import com.yolanda.health.qnblesdk.bean.QNSitRemind;
import com.yolanda.health.qnblesdk.command.CallbackHub;
import com.yolanda.health.qnblesdk.command.CommandBroadcaster;
import com.yolanda.health.qnblesdk.command.WristDataTransform;
import com.yolanda.health.qnblesdk.constant.QNHealthDataType;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNBandEventListener;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.listener.QNDfuProgressCallback;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.receiver.WristCmdReceiver;

import java.io.File;
import java.util.Date;

public class QNBandManager {
	/**
	 * Set only by `register` and read by every command send; it stays null until `register` runs,
	 * and `unregister` does not clear it.
	 */
	private Context context;
	/**
	 * Created again on each `register` call; `unregister` removes only the receiver held here at
	 * that moment.
	 */
	private WristCmdReceiver stateReceiver;

	private QNBandManager() {
	}

	/**
	 * The holder class is loaded, and the instance built, only on the first `getInstance` call;
	 * JVM class initialisation makes that creation happen once even when several threads call at
	 * the same time.
	 */
	private static class Holder {
		private static QNBandManager INSTANCE = new QNBandManager();
	}

	/**
	 * Package-private, so only code in this package can obtain the shared instance; it returns the
	 * same object on every call.
	 */
	static QNBandManager getInstance() {
		return Holder.INSTANCE;
	}

	/**
	 * 注册服务，只能是本module中调用
	 */
	void register(Context context) {
		// Replaced on every call, so a second `register` call makes later sends use the newer
		// context.
		this.context = context;
		IntentFilter intentFilter = new IntentFilter();
		// Only intents with this action reach the receiver, and `LocalBroadcastManager` delivers
		// them within the app process only.
		intentFilter.addAction("action_cmd_state");
		stateReceiver = new WristCmdReceiver();
		// Calling `register` twice registers a second receiver and overwrites the field, so the
		// first receiver stays registered after `unregister`.
		LocalBroadcastManager.getInstance(context).registerReceiver(stateReceiver, intentFilter);
	}

	/**
	 * 反注册服务，只能是本module中调用
	 */
	void unregister() {
		// Pending callbacks in the hub are cleared before the receiver is removed; this call sits
		// outside the try block, so its exceptions reach the caller.
		CallbackHub.getInstance().clear();
		// An exception while removing the receiver is printed and swallowed, so `unregister` still
		// returns normally in that case.
		try {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(stateReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ********************外部使用方法**************************

	/**
	 * 绑定腕带
	 *
	 * @param userId                用户id不能为null
	 * @param qnBindResultCallback
	 */
	public void bindBand(@NonNull String userId, @NonNull QNBindResultCallback qnBindResultCallback) {
		// Every command method starts with this guard: with no callback there is nowhere to
		// report, so the call is logged and returns without sending anything.
		if (qnBindResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "bindWrist--objCallback == null");
			return;
		}
		boolean success;
		// The cached wrist info chooses the branch. When it is null or its code is 3 or 4, command
		// 1008 is sent without a user id and `userId` is not checked. For example, code 3 with
		// userId "" still sends.
		WristInfo wristInfo = WristInfoManager.getInstance().getWristInfo();
		if (wristInfo == null || wristInfo.getCode() == 3 || wristInfo.getCode() == 4) {
			success = CommandBroadcaster.sendCommand(context, 1008);
		} else {
			// This check runs only on the branch that sends the user id: a null or empty id gets
			// the status shown below, and nothing is sent.
			if (userId == null || TextUtils.isEmpty(userId)) {
				QNLogUtils.error(QNBandManager.class.getSimpleName(), "bindWrist--userId:" + userId);
				qnBindResultCallback.onResult(CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE.getCode(), CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE.getMsg());
				return;
			}
			success = CommandBroadcaster.sendCommand(context, 1008, userId);
		}
		// A failed send is reported right away, and the hub is left unchanged, so no later result
		// is tied to this attempt.
		if (!success) {
			qnBindResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		// After a successful send, the mode and callback are stored in the hub; the bind outcome
		// then arrives later through that callback, not during this call.
		CallbackHub.getInstance().setCmdMode(1008);
		CallbackHub.getInstance().setBindResultCallback(qnBindResultCallback);
	}

	/**
	 * 电话提醒
	 *
	 * @param userName
	 * @param userPhone
	 * @param qnResultCallback
	 */
	public void callRemind(String userName, @NonNull String userPhone, @NonNull QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "callRemind--callback == null");
			return;
		}
		// `userName` is only checked for null, while `userPhone` must be non-empty. For example,
		// ("", "123") passes on to the transform, but (null, "123") and ("Li", "") are rejected.
		if (userName == null || TextUtils.isEmpty(userPhone)) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "callRemind--userName:" + userName + ";userPhone:" + userPhone);
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		// The transform may still refuse the pair by returning null, which gives the same
		// illegal-argument result.
		WristCallPhone wristCallPhone = WristDataTransform.toWristCallPhone(userName, userPhone);
		if (wristCallPhone == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "callRemind--userName:" + userName + ";userPhone:" + userPhone);
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		// Only the converted model is passed here, with no command code; mode 2003 is recorded in
		// the hub after the send succeeds.
		boolean success = CommandBroadcaster.sendCommand(context, wristCallPhone);
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		CallbackHub.getInstance().setCmdMode(2003);
		CallbackHub.getInstance().setCallPhoneResultCallback(qnResultCallback);
	}

	/**
	 * 解除绑定关系
	 *
	 * @param qnObjCallback
	 */
	public void cancelBind(@NonNull String cancelUserId, @NonNull QNObjCallback<Boolean> qnObjCallback) {
		if (qnObjCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "cancelBind--callback == null");
			return;
		}
		// The mode is recorded before sending, so it stays set in the hub even when the send fails
		// and an error is reported below.
		CallbackHub.getInstance().setCmdMode(1009);
		boolean success;
		// A non-empty id is sent with the unbind command. A null or empty id sends plain command
		// 1009.
		if (!TextUtils.isEmpty(cancelUserId)) {
			success = CommandBroadcaster.sendUnbindCommand(context, 1009, cancelUserId);
		} else {
			success = CommandBroadcaster.sendCommand(context, 1009);
		}
		if (!success) {
			// A send failure reports a null value here, whereas `cancelBindBand` and
			// `checkSameBindPhone` report false in the same case.
			qnObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		// This stores the callback in the same hub slot that `checkSameBindPhone` uses.
		CallbackHub.getInstance().setIsConnectedCallback(qnObjCallback);
	}

	/**
	 * 取消绑定手环
	 *
	 * @param qnResultCallback
	 */
	public void cancelBindBand(QNObjCallback<Boolean> qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "startDfu--callback == null");
			return;
		}
		// Command 1033 carries no arguments; the mode and the Boolean callback are stored only
		// after a successful send.
		boolean success = CommandBroadcaster.sendCommand(context, 1033);
		if (!success) {
			qnResultCallback.onResult(false, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		CallbackHub.getInstance().setCmdMode(1033);
		CallbackHub.getInstance().setBooleanCallback(qnResultCallback);
	}

	/**
	 * 检测是否同一部手机绑定和连接手环
	 *
	 * @param qnObjCallback
	 */
	public void checkSameBindPhone(@NonNull QNObjCallback<Boolean> qnObjCallback) {
		if (qnObjCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "checkSameBindPhone--objCallback == null");
			return;
		}
		// The mode is set before the send, as in `cancelBind`, and both methods put their callback
		// in the same hub slot.
		CallbackHub.getInstance().setCmdMode(1010);
		boolean success = CommandBroadcaster.sendCommand(context, 1010);
		if (!success) {
			qnObjCallback.onResult(false, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		CallbackHub.getInstance().setIsConnectedCallback(qnObjCallback);
	}

	/**
	 * 确认手环修改了运动状态
	 *
	 * @param end
	 * @param status
	 * @param exerciseType
	 * @param qnResultCallback
	 */
	public void confirmBandModifyExerciseStatus(boolean end, int status, int exerciseType, QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "confirmBandModifyExerciseStatus--callback == null");
			return;
		}

		// A result of 0 means the pair could not be mapped and is rejected before anything is
		// sent.
		int statusCode = WristDataTransform.toExerciseStatusCode(exerciseType, status);
		if (statusCode == 0) {
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		// The `end` flag is sent inverted as a number: end=true sends 0 and end=false sends 1,
		// after the mapped status code.
		boolean success = CommandBroadcaster.sendCommand(context, 1016, statusCode, end ? 0 : 1);
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		// `setExerciseStatus` records the same mode 1016 but stores its callback in a different
		// slot, so the two callers keep separate callbacks.
		CallbackHub.getInstance().setCmdMode(1016);
		CallbackHub.getInstance().setConfirmExerciseResultCallback(qnResultCallback);
	}

	/**
	 * 获取手环的信息
	 *
	 * @param qnObjCallback
	 */
	public void fetchBandInfo(@NonNull QNObjCallback<QNBandInfo> qnObjCallback) {
		if (qnObjCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "fetchBandInfo--objCallback == null");
			return;
		}
		// The mode is recorded before sending. A failed send reports a null `QNBandInfo` along
		// with the send-failure status.
		CallbackHub.getInstance().setCmdMode(1001);
		boolean success = CommandBroadcaster.sendCommand(context, 1001);
		if (!success) {
			qnObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		CallbackHub.getInstance().setBandInfoCallback(qnObjCallback);
	}

	/**
	 * 远程消息提醒
	 *
	 * @param qnRemindMsg
	 * @param qnResultCallback
	 */
	public void msgRemind(@NonNull QNRemindMsg qnRemindMsg, @NonNull QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "msgRemind--callback == null");
			return;
		}
		// A null message is rejected before conversion. A message that the transform cannot
		// convert is logged with its string form and rejected the same way.
		if (qnRemindMsg == null) {
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		WristMsg wristMsg = WristDataTransform.toWristMsg(qnRemindMsg);
		if (wristMsg == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "msgRemind--remindMsg:" + qnRemindMsg);
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		boolean success = CommandBroadcaster.sendCommand(context, wristMsg);
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		CallbackHub.getInstance().setCmdMode(2006);
		CallbackHub.getInstance().setMsgResultCallback(qnResultCallback);
	}

	/**
	 * 重启手环
	 *
	 * @param qnResultCallback
	 */
	public void reboot(@NonNull QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "reboot--callback == null");
			return;
		}
		// On success the callback is kept in the reboot slot; no result is given here.
		boolean success = CommandBroadcaster.sendCommand(context, 1007);
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		// Mode 1007 and the reboot callback are stored only after the broadcast succeeds.
		CallbackHub.getInstance().setCmdMode(1007);
		CallbackHub.getInstance().setRebootResultCallback(qnResultCallback);
	}

	/**
	 * 设置手环恢复出厂
	 *
	 * @param qnCleanInfo
	 * @param qnResultCallback
	 */
	public void reset(@NonNull QNCleanInfo qnCleanInfo, @NonNull QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "reset--callback == null");
			return;
		}
		if (qnCleanInfo == null) {
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		// A clean-info object that cannot be converted is logged and rejected before anything is
		// sent.
		WristClearData wristClearData = WristDataTransform.toWristClearData(qnCleanInfo);
		if (wristClearData == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "reset--qnCleanInfo:" + qnCleanInfo);
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		boolean success = CommandBroadcaster.sendCommand(context, wristClearData);
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		// Mode 2014 is recorded only once the clear-data model has been broadcast.
		CallbackHub.getInstance().setCmdMode(2014);
		CallbackHub.getInstance().setResetResultCallback(qnResultCallback);
	}

	/**
	 * 同步运动数据
	 *
	 * @param qnExerciseData
	 * @param qnObjCallback
	 */
	public void sendExerciseDatas(QNExerciseData qnExerciseData, QNObjCallback<QNExerciseData> qnObjCallback) {
		if (qnObjCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "sendExerciseDatas--objCallback == null");
			return;
		}
		// The mode is set before the argument is checked, so it stays recorded even when the sport
		// type is rejected or the send fails.
		CallbackHub.getInstance().setCmdMode(2020);
		WristSport wristSport = WristDataTransform.toWristSport(qnExerciseData);
		// A converted sport type of 0 is the only rejection here; any other type goes on to be
		// sent.
		if (wristSport.getSportType() == 0) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "sendExerciseDatas: 传的运动类型错误");
			qnObjCallback.onResult(null, CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		// Unlike the model-only sends, this call passes command code 2020 together with the model.
		// The mode needs no second update because it was set above.
		boolean success = CommandBroadcaster.sendCommand(context, 2020, wristSport);
		if (!success) {
			qnObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		CallbackHub.getInstance().setExerciseDataCallback(qnObjCallback);
	}

	/**
	 * 设置服务器推送的信息
	 *
	 * @param title            通知标题
	 * @param content          通知内容
	 * @param qnResultCallback
	 */
	public void setBandServiceInfo(@NonNull String title, @NonNull String content, @NonNull QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "setBandServiceInfo--callback == null");
			return;
		}
		// Both title and content must be non-empty; a null value also counts as empty for
		// `TextUtils.isEmpty`.
		if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "setBandServiceInfo--notificationTitle:" + title + ";notificationContent:" + content);
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		WristServiceInfo wristServiceInfo = new WristServiceInfo();
		wristServiceInfo.setWristServiceTitle(title);
		wristServiceInfo.setWristServiceContent(content);
		// No command is broadcast here. The info is stored through `WristServiceInfoManager`, and
		// the callback receives OK within this call, without using the hub.
		WristServiceInfoManager.getInstance().setWristServiceInfo(wristServiceInfo);
		qnResultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
	}

	/**
	 * 设置蓝牙代理操作监听器
	 *
	 * @param qnBandEventListener
	 */
	public void setEventListener(@NonNull QNBandEventListener qnBandEventListener) {
		// A null listener is logged only at normal log level and is still passed to the hub.
		if (qnBandEventListener == null) {
			QNLogUtils.log(QNBandManager.class.getSimpleName(), "setEventListener--listener == null");
		}
		CallbackHub.getInstance().setBandEventListener(qnBandEventListener);
	}

	/**
	 * 设置运动状态（开始/结束运动）
	 *
	 * @param status
	 * @param type
	 * @param qnResultCallback
	 */
	public void setExerciseStatus(int status, int type, QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "setExerciseStatus--callback == null");
			return;
		}
		// The pair is mapped in (type, status) order, the same order
		// `confirmBandModifyExerciseStatus` uses. A result of 0 means the pair has no mapping and
		// is rejected.
		int controlCode = WristDataTransform.toSportControlCode(type, status);
		if (controlCode == 0) {
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		// The last argument is fixed at 0, the same value `confirmBandModifyExerciseStatus` sends
		// when end is true.
		boolean success = CommandBroadcaster.sendCommand(context, 1016, controlCode, 0);
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		CallbackHub.getInstance().setCmdMode(1016);
		CallbackHub.getInstance().setExerciseStatusResultCallback(qnResultCallback);
	}

	/**
	 * 开启或关闭定时心率提醒
	 *
	 * @param open
	 * @param heartRateValue
	 * @param qnResultCallback
	 */
	public void setHeartRemind(boolean open, int heartRateValue, QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "confirmBandModifyExerciseStatus--callback == null");
			return;
		}

		// Only negative values are rejected; 0 is passed on to the transform.
		if (heartRateValue < 0) {
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		// The remind model is passed to the send exactly as the transform returns it, with no null
		// check in between.
		WristHeartRemind wristHeartRemind = WristDataTransform.toWristHeartRemind(open, heartRateValue);
		boolean success = CommandBroadcaster.sendCommand(context, 2019, wristHeartRemind);
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		CallbackHub.getInstance().setCmdMode(2019);
		CallbackHub.getInstance().setHeartRemindResultCallback(qnResultCallback);
	}

	/**
	 * 发起蓝牙远程升级
	 *
	 * @param binPath
	 * @param qnDfuProgressCallback
	 * @param qnResultCallback
	 */
	public void startDfu(String binPath, QNDfuProgressCallback qnDfuProgressCallback, QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "startDfu--callback == null");
			return;
		}
		// The progress callback is required here: without it, the request is rejected with the
		// result callback and nothing is sent.
		if (qnDfuProgressCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "startDfu--progressCallback == null");
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}

		// The path goes through three checks in order: it must be non-empty, it must end with
		// ".bin", and it must exist. Each failure reports `ERROR_FIRMWARE_FILE_FAIL`.
		if (TextUtils.isEmpty(binPath)) {
			qnResultCallback.onResult(CheckStatus.ERROR_FIRMWARE_FILE_FAIL.getCode(), CheckStatus.ERROR_FIRMWARE_FILE_FAIL.getMsg());
			return;
		}
		// The suffix check is case-sensitive, so "fw.bin" passes and "FW.BIN" is rejected.
		if (!binPath.endsWith(".bin")) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "startDfu--不是bin文件");
			qnResultCallback.onResult(CheckStatus.ERROR_FIRMWARE_FILE_FAIL.getCode(), CheckStatus.ERROR_FIRMWARE_FILE_FAIL.getMsg());
			return;
		}
		// `File.exists` is true for any existing path, including a directory named "x.bin", so
		// only the path's presence is checked.
		File file = new File(binPath);
		if (!file.exists()) {
			qnResultCallback.onResult(CheckStatus.ERROR_FIRMWARE_FILE_FAIL.getCode(), CheckStatus.ERROR_FIRMWARE_FILE_FAIL.getMsg());
			return;
		}
		// The path string, not the file contents, is broadcast. A failed send is reported as
		// `ERROR_DFU_FAIL` instead of the send-failure status used elsewhere.
		boolean success = CommandBroadcaster.sendOtaCommand(context, 2021, binPath);
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DFU_FAIL.getCode(), CheckStatus.ERROR_DFU_FAIL.getMsg());
			return;
		}
		// The result callback and the progress callback are both stored only after a successful
		// send.
		CallbackHub.getInstance().setCmdMode(2021);
		CallbackHub.getInstance().setOtaResultCallback(qnResultCallback);
		CallbackHub.getInstance().setDfuProgressCallback(qnDfuProgressCallback);
	}

	/**
	 * 同步闹钟
	 *
	 * @param qnAlarm
	 * @param qnResultCallback
	 */
	public void syncAlarm(@NonNull QNAlarm qnAlarm, @NonNull QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "syncAlarm--objCallback == null");
			return;
		}
		if (qnAlarm == null) {
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		// A null converted alarm is rejected without logging, before the mode is touched.
		WristAlarm wristAlarm = WristDataTransform.toWristAlarm(qnAlarm);
		if (wristAlarm == null) {
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}

		// The mode is set before sending, so it stays set even when the broadcast fails.
		CallbackHub.getInstance().setCmdMode(2005);
		boolean success = CommandBroadcaster.sendCommand(context, wristAlarm);
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		CallbackHub.getInstance().setAlarmResultCallback(qnResultCallback);
	}

	/**
	 * 同步时间
	 *
	 * @param date
	 * @param qnResultCallback
	 */
	public void syncBandTime(@NonNull Date date, @NonNull QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "syncBandTime--callback == null");
			return;
		}
		if (date == null) {
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		CallbackHub.getInstance().setCmdMode(1003);
		// The date is sent as epoch milliseconds, and mode 1003 is recorded before the send.
		boolean success = CommandBroadcaster.sendCommand(context, date.getTime());
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		CallbackHub.getInstance().setTimeResultCallback(qnResultCallback);
	}

	/**
	 * 同步拍照模式
	 *
	 * @param open
	 * @param qnResultCallback
	 */
	public void syncCameraMode(boolean open, @NonNull QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "syncCameraMode--objCallback == null");
			return;
		}
		// The on/off flag goes with command 2008; the mode and callback are set only after
		// success.
		boolean success = CommandBroadcaster.sendCommand(context, 2008, open);
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		CallbackHub.getInstance().setCmdMode(2008);
		CallbackHub.getInstance().setCameraResultCallback(qnResultCallback);
	}

	/**
	 * 同步基础设置
	 *
	 * @param qnBandBaseConfig
	 * @param qnResultCallback
	 */
	public void syncFastSetting(@NonNull QNBandBaseConfig qnBandBaseConfig, @NonNull QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "syncFastSetting--objCallback == null");
			return;
		}
		if (qnBandBaseConfig == null) {
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		// The base config is converted first; a null model stops the request with the status
		// below, and nothing is sent.
		WristSectionState wristSectionState = WristDataTransform.toWristSectionState(qnBandBaseConfig);
		if (wristSectionState == null) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE.getCode(), CheckStatus.ERROR_DEVICE_UNCONNECTED_DEVICE.getMsg());
			return;
		}
		boolean success = CommandBroadcaster.sendCommand(context, wristSectionState);
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		// Mode 2016 is recorded only after the section-state model is broadcast.
		CallbackHub.getInstance().setCmdMode(2016);
		CallbackHub.getInstance().setSectionResultCallback(qnResultCallback);
	}

	/**
	 * 同步手机寻找模式
	 *
	 * @param open
	 * @param qnResultCallback
	 */
	public void syncFindPhone(boolean open, @NonNull QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "syncFindPhone--objCallback == null");
			return;
		}
		// The open flag is sent with command 2012; a failed send leaves the hub unchanged.
		boolean success = CommandBroadcaster.sendCommand(context, 2012, open);
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		CallbackHub.getInstance().setCmdMode(2012);
		CallbackHub.getInstance().setFindPhoneResultCallback(qnResultCallback);
	}

	/**
	 * 同步步数目标
	 *
	 * @param goal
	 * @param qnResultCallback
	 */
	public void syncGoal(int goal, @NonNull QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "syncGoal--objCallback == null");
			return;
		}
		// Any int goal is handed to the transform, which decides validity by returning null. For
		// example, a negative goal is rejected only if the transform returns null for it.
		WristGoal wristGoal = WristDataTransform.toWristGoal(goal);
		if (wristGoal == null) {
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		// The mode is set before sending, unlike `syncFindPhone` and `syncCameraMode`, which set
		// it after.
		CallbackHub.getInstance().setCmdMode(2007);
		boolean success = CommandBroadcaster.sendCommand(context, wristGoal);
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		CallbackHub.getInstance().setGoalResultCallback(qnResultCallback);
	}

	/**
	 * 手势识别设置
	 *
	 * @param open
	 * @param qnResultCallback
	 */
	public void syncHandRecognizeMode(boolean open, @NonNull QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "syncHandRecognizeMode--objCallback == null");
			return;
		}
		// The flag is sent with command 2010; the mode and callback follow only a successful send.
		boolean success = CommandBroadcaster.sendCommand(context, 2010, open);
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		CallbackHub.getInstance().setCmdMode(2010);
		CallbackHub.getInstance().setHandRecognizeResultCallback(qnResultCallback);
	}

	/**
	 * 设置是否开启心率观察模式，设置心率测量间隔时间
	 *
	 * @param open        是否开启心率观察模式
	 * @param interval    采样间隔
	 * @param qnResultCallback qnResultCallback
	 */
	public void syncHeartRateObserverMode(boolean open, int interval, @NonNull QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "syncHeartRateObserverMode--objCallback == null");
			return;
		}
		// Only a negative interval is rejected, so 0 is passed on to the transform.
		if (interval < 0) {
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		WristHeartModel wristHeartModel = WristDataTransform.toWristHeartModel(open, interval);
		boolean success = CommandBroadcaster.sendCommand(context, 2018, wristHeartModel);
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		// Mode 2018 and the heart-model callback are stored only after a successful send.
		CallbackHub.getInstance().setCmdMode(2018);
		CallbackHub.getInstance().setHeartModelResultCallback(qnResultCallback);
	}

	/**
	 * 同步历史健康数据
	 *
	 * @param qnHealthSupport
	 * @param qnObjCallback
	 */
	public <T> void syncHistoryHealthData(@NonNull int qnHealthSupport, @NonNull QNObjCallback<T> qnObjCallback) {
		if (qnObjCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "syncHistoryHealthData--objCallback == null");
			return;
		}
		// The type passes two checks: the flag must be supported, and the mapped sub flag must not
		// be 0. Failing either one reports an illegal argument before sending.
		if (!WristDataTransform.isSupportedFlag(qnHealthSupport)) {
			qnObjCallback.onResult(null, CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		int hexSubFlag = WristDataTransform.toSubFlag(qnHealthSupport);
		if (hexSubFlag == 0) {
			qnObjCallback.onResult(null, CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		// The sub flag works as both the command sent and the mode recorded below, so history
		// requests carry no separate command code.
		boolean success = CommandBroadcaster.sendCommand(context, hexSubFlag);
		if (!success) {
			qnObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		CallbackHub.getInstance().setCmdMode(hexSubFlag);
		// The raw `QNObjCallback` cast lets the generic callback fill each type-specific slot; the
		// element type `T` is not checked here.
		try {
			switch (qnHealthSupport) {
				case QNHealthDataType.HEALTH_DATA_TYPE_SPORT:
					CallbackHub.getInstance().setSportListCallback((QNObjCallback) qnObjCallback);
					QNLogUtils.logAndWrite("同步历史运动数据");
					break;
				case QNHealthDataType.HEALTH_DATA_TYPE_SLEEP:
					CallbackHub.getInstance().setSleepListCallback((QNObjCallback) qnObjCallback);
					QNLogUtils.logAndWrite("同步历史睡眠数据");
					break;
				case QNHealthDataType.HEALTH_DATA_TYPE_HEART:
					CallbackHub.getInstance().setHeartRateListCallback((QNObjCallback) qnObjCallback);
					QNLogUtils.logAndWrite("同步历史心率数据");
					break;
				case QNHealthDataType.HEALTH_DATA_TYPE_WALK:
					CallbackHub.getInstance().setWalkListCallback((QNObjCallback) qnObjCallback);
					QNLogUtils.logAndWrite("同步历史行走数据");
					break;
				case QNHealthDataType.HEALTH_DATA_TYPE_RUNNING:
					CallbackHub.getInstance().setRunningListCallback((QNObjCallback) qnObjCallback);
					QNLogUtils.logAndWrite("同步历史跑步数据");
					break;
				case QNHealthDataType.HEALTH_DATA_TYPE_FITNESS:
					CallbackHub.getInstance().setFitnessListCallback((QNObjCallback) qnObjCallback);
					QNLogUtils.logAndWrite("同步历史健身数据");
					break;
				case QNHealthDataType.HEALTH_DATA_TYPE_BALL:
					CallbackHub.getInstance().setBallListCallback((QNObjCallback) qnObjCallback);
					QNLogUtils.logAndWrite("同步历史球类数据");
					break;
				case QNHealthDataType.HEALTH_DATA_TYPE_SWIM:
					CallbackHub.getInstance().setSwimListCallback((QNObjCallback) qnObjCallback);
					QNLogUtils.logAndWrite("同步历史游泳数据");
					break;
				// A type that passes both checks but has no case here is still sent and recorded
				// as the mode, but no callback is stored for it.
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			qnObjCallback.onResult(null, CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
		}

	}

	/**
	 * 同步测量单位
	 *
	 * @param qnBandMetrics
	 * @param qnResultCallback
	 */
	public void syncMetrics(@NonNull QNBandMetrics qnBandMetrics, @NonNull QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "syncMetrics--objCallback == null");
			return;
		}
		if (qnBandMetrics == null) {
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		// A null converted unit model is rejected before any send.
		WristUnit wristUnit = WristDataTransform.toWristUnit(qnBandMetrics);
		if (wristUnit == null) {
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		boolean success = CommandBroadcaster.sendCommand(context, wristUnit);
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		// Mode 2002 and the unit callback are stored only once the unit model has been broadcast.
		CallbackHub.getInstance().setCmdMode(2002);
		CallbackHub.getInstance().setUnitResultCallback(qnResultCallback);
	}

	/**
	 * 获取实时数据
	 *
	 * @param qnObjCallback
	 */
	public void syncRealTimeData(@NonNull QNObjCallback<QNRealTimeData> qnObjCallback) {
		if (qnObjCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "syncRealTimeData--objCallback == null");
			return;
		}
		// Command 1011 is sent with no arguments; a failed send reports a null `QNRealTimeData`.
		boolean success = CommandBroadcaster.sendCommand(context, 1011);
		if (!success) {
			qnObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		CallbackHub.getInstance().setCmdMode(1011);
		CallbackHub.getInstance().setRealTimeDataCallback(qnObjCallback);
	}

	/**
	 * 设置久坐提醒
	 *
	 * @param qnSitRemind
	 * @param qnResultCallback
	 */
	public void syncSitRemind(@NonNull QNSitRemind qnSitRemind, @NonNull QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "syncSitRemind--objCallback == null");
			return;
		}
		if (qnSitRemind == null) {
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		// The sit-remind bean must convert to a non-null sedentary model, otherwise nothing is
		// sent.
		WristSedentary wristSedentary = WristDataTransform.toWristSedentary(qnSitRemind);
		if (wristSedentary == null) {
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		boolean success = CommandBroadcaster.sendCommand(context, wristSedentary);
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		// Mode 2004 is recorded only after a successful send.
		CallbackHub.getInstance().setCmdMode(2004);
		CallbackHub.getInstance().setSedentaryResultCallback(qnResultCallback);
	}

	/**
	 * 同步今日健康数据
	 *
	 * @param qnHealthSupport
	 * @param qnObjCallback
	 */
	public <T> void syncTodayHealthData(@NonNull int qnHealthSupport, @NonNull QNObjCallback<T> qnObjCallback) {
		if (qnObjCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "syncTodayHealthData--objCallback == null");
			return;
		}
		if (!WristDataTransform.isSupportedFlag(qnHealthSupport)) {
			qnObjCallback.onResult(null, CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		// The same checks as the history request apply, but with the main flag, which is then sent
		// and recorded as the mode.
		int hexMainFlag = WristDataTransform.toMainFlag(qnHealthSupport);
		if (hexMainFlag == 0) {
			qnObjCallback.onResult(null, CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		boolean success = CommandBroadcaster.sendCommand(context, hexMainFlag);
		if (!success) {
			qnObjCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		CallbackHub.getInstance().setCmdMode(hexMainFlag);
		try {
			// Each today type has its own hub slot, separate from the history slots. A today
			// request and a history request for the same type therefore keep different callbacks.
			switch (qnHealthSupport) {
				case QNHealthDataType.HEALTH_DATA_TYPE_SPORT:
					CallbackHub.getInstance().setSportCallback((QNObjCallback) qnObjCallback);
					QNLogUtils.logAndWrite("同步今日运动数据");
					break;
				case QNHealthDataType.HEALTH_DATA_TYPE_SLEEP:
					CallbackHub.getInstance().setSleepCallback((QNObjCallback) qnObjCallback);
					QNLogUtils.logAndWrite("同步今日睡眠数据");
					break;
				case QNHealthDataType.HEALTH_DATA_TYPE_HEART:
					CallbackHub.getInstance().setHeartRateCallback((QNObjCallback) qnObjCallback);
					QNLogUtils.logAndWrite("同步今日心率数据");
					break;
				case QNHealthDataType.HEALTH_DATA_TYPE_WALK:
					CallbackHub.getInstance().setWalkCallback((QNObjCallback) qnObjCallback);
					QNLogUtils.logAndWrite("同步今日行走数据");
					break;
				case QNHealthDataType.HEALTH_DATA_TYPE_RUNNING:
					CallbackHub.getInstance().setRunningCallback((QNObjCallback) qnObjCallback);
					QNLogUtils.logAndWrite("同步今日跑步数据");
					break;
				case QNHealthDataType.HEALTH_DATA_TYPE_FITNESS:
					CallbackHub.getInstance().setFitnessCallback((QNObjCallback) qnObjCallback);
					QNLogUtils.logAndWrite("同步今日健身数据");
					break;
				case QNHealthDataType.HEALTH_DATA_TYPE_BALL:
					CallbackHub.getInstance().setBallCallback((QNObjCallback) qnObjCallback);
					QNLogUtils.logAndWrite("同步今日球类数据");
					break;
				case QNHealthDataType.HEALTH_DATA_TYPE_SWIM:
					CallbackHub.getInstance().setSwimCallback((QNObjCallback) qnObjCallback);
					QNLogUtils.logAndWrite("同步今日游泳数据");
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			qnObjCallback.onResult(null, CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
		}

	}

	/**
	 * 同步用户信息
	 *
	 * @param qnUser
	 * @param qnResultCallback
	 */
	public void syncUser(@NonNull QNUser qnUser, @NonNull QNResultCallback qnResultCallback) {
		if (qnResultCallback == null) {
			QNLogUtils.error(QNBandManager.class.getSimpleName(), "syncUser--objCallback == null");
			return;
		}
		if (qnUser == null) {
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		// The user bean must convert to a non-null model; otherwise an illegal argument is
		// reported.
		WristBleUser wristBleUser = WristDataTransform.toWristBleUser(qnUser);
		if (wristBleUser == null) {
			qnResultCallback.onResult(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), CheckStatus.ERROR_ILLEGAL_ARGUMENT.getMsg());
			return;
		}
		boolean success = CommandBroadcaster.sendCommand(context, wristBleUser);
		if (!success) {
			qnResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
			return;
		}
		// Mode 2001 and the user callback are stored only after the user model has been broadcast.
		CallbackHub.getInstance().setCmdMode(2001);
		CallbackHub.getInstance().setUserResultCallback(qnResultCallback);
	}

}
