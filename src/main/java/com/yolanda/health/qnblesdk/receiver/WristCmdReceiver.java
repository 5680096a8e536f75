/*
 * Handles broadcasts with the action action_cmd_state. It reads a status code, a group type, a
 * group index and a success flag from the intent extras, then reports the outcome to whichever
 * callback CallbackHub holds for that group. Result-style groups (time, reboot, user, alarm and
 * the shared default slot among them) get OK only when a successful broadcast carries status 2
 * with group index 10 or 13. They get an error code for status 1 or -1, and their slot is cleared
 * once OK or a failure has been handled. Data groups only log successful sends and pass null plus
 * an error code on failure; some of them clear their slot afterwards and others keep it. Each slot
 * lives in the CallbackHub singleton, so a command's callback must be stored there before its
 * state broadcast arrives, and a broadcast that finds the slot empty changes nothing.
 */
package com.yolanda.health.qnblesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravanex.qnble.utils.QNLogUtils;
import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.command.CallbackHub;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;

/**
 * Declares no fields, so every piece of state it reads or clears sits in the CallbackHub singleton
 * and is shared with whatever code registers callbacks there. The receiver only reports the state
 * of a command; it never delivers the data a command fetched, so data callbacks receive nothing
 * but null plus an error code from here.
 */
public class WristCmdReceiver extends BroadcastReceiver {
    /**
     * Called once per delivered broadcast, by default on the app's main thread, so every callback
     * invoked below also runs on that thread and should not block. Any non-empty action other than
     * action_cmd_state passes the outer if untouched and the method ends without logging.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent carries no action or extras, so it is dropped before getAction could be
        // called on it.
        if (null == intent) return;
        String action = intent.getAction();
        // TextUtils.isEmpty treats both null and the empty string as empty, so after this guard
        // action is non-null and the equals call below cannot throw.
        if (TextUtils.isEmpty(action)) {
            QNLogUtils.error("WristCmdReceiver", "获取的action为空");
            return;
        }
        if (action.equals("action_cmd_state")) {
            // Every extra falls back to 0 when absent, and 0 is the value the guard below rejects;
            // this is how a broadcast missing any of these fields is filtered out.
            int status = intent.getIntExtra("extra_cmd_state_type", 0);
            // groupType alone selects the case in the switch below; it decides which CallbackHub
            // slot is read and cleared.
            int groupType = intent.getIntExtra("extra_wrist_cmd_type", 0);
            int orderType = intent.getIntExtra("extra_wrist_cmd_type", 0);
            // groupIndex matters for result-style groups: only 10 or 13, together with status 2
            // and a true success flag, produces an OK result.
            int groupIndex = intent.getIntExtra("extra_cmd_group_index", 0);
            // Defaults to false, so a broadcast without this flag takes the failure path of
            // whichever case it reaches.
            boolean isSuc = intent.getBooleanExtra("extra_cmd_state_issuc", false);
            QNLogUtils.log("WristCmdReceiver", "返回交互状态信息--groupType：" + groupType + ";status:" + status + ";cmdType:" + orderType + ";groupIndex:" + groupIndex);
            // Any zero ends handling before a callback is looked at, and nothing is cleared.
            // Example: status 2, group 1003 and index 0 returns here, and the time callback stays
            // registered for the next broadcast.
            if (status == 0 || groupType == 0
                    || orderType == 0 || groupIndex == 0)
                return;

            // status 1: sending the command failed; -1: the device did not respond in time
            switch (groupType) {
                // Band-info group. A successful send is only logged and the callback stays in its
                // slot; this method never hands a QNBandInfo to it, only null with an error code
                // when the send fails.
                case 1001: {
                    //获取数据
                    QNObjCallback<QNBandInfo> callback = CallbackHub.getInstance().getBandInfoCallback();
                    // With no band-info callback waiting, the case breaks and the broadcast has no
                    // effect beyond the log line written above.
                    if (callback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "GROUP_TYPE_FETCH_DEVICE_INFO--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Status 1 maps to the send-failure code; the value argument is
                                // null because no device info exists on this path.
                                callback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Status -1 maps to the response-timeout code, again with a null
                                // value.
                                callback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                // Any other failing status, for example 2 with the flag false, is
                                // only logged; the callback is not invoked, yet the slot is still
                                // cleared on the next line.
                                QNLogUtils.error("WristCmdReceiver", "GROUP_TYPE_FETCH_DEVICE_INFO--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                            // Clearing after every failure ends the request, so a later broadcast
                            // for this group finds null and does nothing; a caller that retries
                            // must register its callback again.
                            CallbackHub.getInstance().setBandInfoCallback(null);
                        }
                        // Returning here or breaking has the same effect, because no statement
                        // follows the switch.
                        return;
                    }
                    break;
                }

                // Time-setting group. It waits for the final state: a successful broadcast reports
                // OK only with status 2 and index 10 or 13, and every other successful broadcast
                // leaves the callback in place.
                case 1003: {
                    // QNResultCallback takes only a code and a message, so unlike the data groups
                    // there is no value argument to fill with null.
                    QNResultCallback cmdCallback = CallbackHub.getInstance().getTimeResultCallback();
                    if (cmdCallback != null) {
                        // Example: status 2, index 13, flag true gives OK and clears the slot;
                        // status 2, index 11, flag true returns at the line below with the
                        // callback kept.
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13)) {
                                // This early return skips the clearing at the end of the case,
                                // which is what lets intermediate successful states pass without
                                // ending the request.
                                return;
                            } else {
                                // 发送回调
                                cmdCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // A send failure is reported once, and the clearing after the
                                // if-else stops a second report for the same request.
                                cmdCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported with the same error code as in every other
                                // group, so callers cannot tell groups apart from the code alone.
                                cmdCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                // Unrecognised failing status: nothing is reported to the caller,
                                // but the slot is still emptied below, so the request ends
                                // silently from the callback's point of view.
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Reached only after OK or a failure, never after an intermediate
                        // successful state, because those return earlier.
                        CallbackHub.getInstance().setTimeResultCallback(null);
                    }
                    // Also reached when no time callback is registered; the broadcast is then
                    // ignored.
                    break;
                }

                // Same rules as the group above, using the reboot slot of CallbackHub.
                case 1007: {
                    // Reads the reboot slot, independent of the time slot, so a pending time
                    // request is not affected by reboot state broadcasts.
                    QNResultCallback cmdCallback = CallbackHub.getInstance().getRebootResultCallback();
                    if (cmdCallback != null) {
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13)) {
                                // Keeps the reboot callback when the state is successful but not
                                // final, for example status 2 with index 12.
                                return;
                            } else {
                                // 发送回调
                                cmdCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure for the reboot request; the slot is cleared after
                                // this branch.
                                cmdCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout for the reboot request, followed by the same clearing.
                                cmdCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                // Logged only; the reboot callback is not invoked here but is
                                // still removed below.
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Clearing after OK or failure keeps one reboot callback from being
                        // invoked more than once by this receiver.
                        CallbackHub.getInstance().setRebootResultCallback(null);
                    }
                    break;
                }

                // Bind group. Success is only logged, and a failure reports an error without
                // clearing the slot, so the bind callback stays registered and a second failing
                // broadcast would invoke it again.
                case 1008: {
                    // QNBindResultCallback is called with a code and a message only, matching the
                    // result-style callbacks rather than the object-style ones.
                    QNBindResultCallback cmdCallback = CallbackHub.getInstance().getBindResultCallback();
                    if (cmdCallback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_BIND_DEVICE--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure for bind; since the slot is kept, whatever
                                // registered this callback is responsible for removing it.
                                cmdCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout for bind; the callback remains registered after this
                                // call as well.
                                cmdCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                // Other failing statuses are logged without invoking the bind
                                // callback.
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_BIND_DEVICE--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                    }
                    // Reached in all bind paths, including when no bind callback is registered.
                    break;
                }

                // Both this group and 1010 are routed to the same is-connected callback, so a
                // failure in either one resolves whichever request registered it.
                case 1009:
                case 1010: {
                    // Typed as QNObjCallback of Boolean, so a failure is reported as false plus an
                    // error code rather than null.
                    QNObjCallback<Boolean> objResultCallback = CallbackHub.getInstance().getIsConnectedCallback();
                    if (objResultCallback != null) {
                        // A successful send is only logged and the Boolean callback stays
                        // registered; this receiver never reports true.
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_BIND_PHONE--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Status 1 gives false with the send-failure code.
                                objResultCallback.onResult(false, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Status -1 gives false with the timeout code.
                                objResultCallback.onResult(false, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                // The log text names both groups because either 1009 or 1010 can
                                // land here.
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_BIND_PHONE|CMD_TYPE_UNBIND_DEVICE--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                            // Cleared after any failure, so a later failing broadcast from the
                            // other group of the pair finds null and is ignored.
                            CallbackHub.getInstance().setIsConnectedCallback(null);
                        }
                    }
                    break;
                }

                // Real-time data group. As with band info, a successful send only logs, and a
                // failure reports null and then clears the slot.
                case 1011: {
                    QNObjCallback<QNRealTimeData> callback = CallbackHub.getInstance().getRealTimeDataCallback();
                    if (callback != null) {
                        // Success leaves the callback registered; this receiver has no
                        // QNRealTimeData value to pass it.
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_REAL_TIME_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported with a null QNRealTimeData value.
                                callback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported with a null value.
                                callback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                // Other failing statuses are logged only; the slot is still
                                // cleared on the next statement.
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_REAL_TIME_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                            // Clearing here means a real-time request that fails must be
                            // registered again before another attempt can report back.
                            CallbackHub.getInstance().setRealTimeDataCallback(null);
                        }
                    }
                    break;
                }
                // Groups 1002, 1004 and 1005 end the method with no callback lookup and no log
                // beyond the one above, and because they have their own case they never reach the
                // shared default callback.
                case 1002:
                case 1004:
                case 1005: {
                    return;
                }

                // Exercise-data group, read through a raw QNObjCallback. Success is only logged,
                // and a failure reports null without clearing, so the callback can be invoked by
                // more than one failing broadcast.
                case 2020: {
                    QNObjCallback callback = CallbackHub.getInstance().getExerciseDataCallback();
                    // No exercise-data callback means the broadcast is ignored.
                    if (callback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SEND_SPORT_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported with null; the slot is kept.
                                callback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported with null; the slot is kept.
                                callback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                // Other failing statuses are only logged.
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SEND_SPORT_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                    }
                    break;
                }

                // History ball list group. Like the other history and today data groups below, a
                // successful send is only logged and a failure calls the callback with null and an
                // error code while leaving it in its slot.
                case 1031: {
                    QNObjCallback objResultCallback = CallbackHub.getInstance().getBallListCallback();
                    // With no ball list callback registered the case breaks without effect.
                    if (objResultCallback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_BALL_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure for the ball list request; the callback stays
                                // registered after this.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout for the ball list request; the callback stays registered
                                // after this.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                // Other failing statuses reach neither error code and are only
                                // logged.
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_BALL_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                    }
                    break;
                }
                // Same rule: a failure notifies but does not clear the fitness list callback.
                case 1030: {
                    QNObjCallback objResultCallback = CallbackHub.getInstance().getFitnessListCallback();
                    if (objResultCallback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_FITNESS_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported with null for the fitness list request.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported with null for the fitness list request.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_FITNESS_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                    }
                    break;
                }
                // Same rule: a failure notifies but does not clear the walk list callback.
                case 1029: {
                    QNObjCallback objResultCallback = CallbackHub.getInstance().getWalkListCallback();
                    if (objResultCallback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_WALK_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported with null for the walk list request.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported with null for the walk list request.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_WALK_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                    }
                    break;
                }
                // Same rule: a failure notifies but does not clear the running list callback.
                case 1028: {
                    QNObjCallback objResultCallback = CallbackHub.getInstance().getRunningListCallback();
                    if (objResultCallback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_RUNNING_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported with null for the running list request.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported with null for the running list request.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_RUNNING_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                    }
                    break;
                }
                // Same rule: a failure notifies but does not clear the swim list callback.
                case 1032: {
                    QNObjCallback objResultCallback = CallbackHub.getInstance().getSwimListCallback();
                    if (objResultCallback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_SWIM_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported with null for the swim list request.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported with null for the swim list request.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_SWIM_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                    }
                    break;
                }
                // History sport list group; failures reach the sport list callback with null and
                // leave it registered.
                case 1025: {
                    // Sport list slot, separate from the today sport slot read in group 1017.
                    QNObjCallback objResultCallback = CallbackHub.getInstance().getSportListCallback();
                    if (objResultCallback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_SPORT_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported with null; no clearing follows.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported with null; no clearing follows.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                // Other failing statuses are only logged.
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_SPORT_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                    }
                    break;
                }
                // History sleep list group; the same rule applies: a failure notifies but the
                // sleep list callback is not cleared.
                case 1026: {
                    // Sleep list slot, separate from the today sleep slot read in group 1018.
                    QNObjCallback objResultCallback = CallbackHub.getInstance().getSleepListCallback();
                    if (objResultCallback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_SLEEP_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported with null; the callback remains
                                // registered.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported with null; the callback remains registered.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_SLEEP_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                    }
                    break;
                }
                // History heart-rate list group; a failure notifies the heart-rate list callback
                // and leaves it in place.
                case 1027: {
                    // Heart-rate list slot, separate from the today heart-rate slot read in group
                    // 1019.
                    QNObjCallback objResultCallback = CallbackHub.getInstance().getHeartRateListCallback();
                    if (objResultCallback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_RATE_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported with null; the callback remains
                                // registered.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported with null; the callback remains registered.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                // Other failing statuses are only logged.
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_HISTORY_RATE_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                    }
                    break;
                }


                // Same rule: a failure notifies but does not clear the ball callback.
                case 1023: {
                    QNObjCallback objResultCallback = CallbackHub.getInstance().getBallCallback();
                    if (objResultCallback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_BALL_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported with null for today's ball data request.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported with null for today's ball data request.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_BALL_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                    }
                    break;
                }
                // Today's swim data group; a failure notifies the swim callback and does not clear
                // it.
                case 1024: {
                    // Swim slot, separate from the swim list slot read in group 1032.
                    QNObjCallback objResultCallback = CallbackHub.getInstance().getSwimCallback();
                    if (objResultCallback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_SWIM_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported with null; the swim callback stays
                                // registered.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported with null; the swim callback stays registered.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_SWIM_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                    }
                    break;
                }
                // Same rule: a failure notifies but does not clear the fitness callback.
                case 1022: {
                    QNObjCallback objResultCallback = CallbackHub.getInstance().getFitnessCallback();
                    if (objResultCallback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_FITNESS_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported with null for today's fitness data
                                // request.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported with null for today's fitness data request.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_FITNESS_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                    }
                    break;
                }
                // Same rule: a failure notifies but does not clear the walk callback.
                case 1021: {
                    QNObjCallback objResultCallback = CallbackHub.getInstance().getWalkCallback();
                    if (objResultCallback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_WALK_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported with null for today's walk data request.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported with null for today's walk data request.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_WALK_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                    }
                    break;
                }
                // Same rule: a failure notifies but does not clear the running callback.
                case 1020: {
                    QNObjCallback objResultCallback = CallbackHub.getInstance().getRunningCallback();
                    if (objResultCallback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_RUNNING_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported with null for today's running data
                                // request.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported with null for today's running data request.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_RUNNING_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                    }
                    break;
                }
                // Today's sleep data group; a failure notifies the sleep callback and does not
                // clear it.
                case 1018: {
                    QNObjCallback objResultCallback = CallbackHub.getInstance().getSleepCallback();
                    if (objResultCallback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_SLEEP_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported with null; the sleep callback stays
                                // registered.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported with null; the sleep callback stays registered.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_SLEEP_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                    }
                    break;
                }
                // Today's heart-rate data group; a failure notifies the heart-rate callback and
                // does not clear it.
                case 1019: {
                    QNObjCallback objResultCallback = CallbackHub.getInstance().getHeartRateCallback();
                    if (objResultCallback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_RATE_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported with null; the heart-rate callback stays
                                // registered.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported with null; the heart-rate callback stays
                                // registered.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_RATE_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                    }
                    break;
                }
                // Today's sport data group, the last of the data groups; a failure notifies the
                // sport callback and does not clear it.
                case 1017: {
                    QNObjCallback objResultCallback = CallbackHub.getInstance().getSportCallback();
                    if (objResultCallback != null) {
                        if (isSuc) {
                            //发送命令成功
                            QNLogUtils.log("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_SPORT_DATA--发送命令成功：" + status + "；groupIndex：" + groupIndex);
                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported with null; the sport callback stays
                                // registered.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported with null; the sport callback stays registered.
                                objResultCallback.onResult(null, CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                // Other failing statuses are only logged.
                                QNLogUtils.error("WristCmdReceiver", "CMD_TYPE_SYN_TODAY_SPORT_DATA--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                    }
                    break;
                }

                // Two callbacks share this group. The confirm callback wins when it is set. The
                // exercise-status callback is consulted only when the confirm one is null. One broadcast
                // resolves at most one of them.
                case 1016: {
                    // Both slots are read before any branch runs; neither is changed until one
                    // branch clears its own slot, so the order of these two reads does not matter.
                    QNResultCallback confirmExerciseResultCallback = CallbackHub.getInstance().getConfirmExerciseResultCallback();
                    QNResultCallback exerciseStatusResultCallback = CallbackHub.getInstance().getExerciseStatusResultCallback();
                    // If the confirm callback is set but this successful state is not final, the
                    // method returns without looking at the exercise-status callback either. Both stay
                    // registered for the next broadcast.
                    if (confirmExerciseResultCallback != null) {
                        // Example: confirm callback set, flag true, status 2, index 10: the
                        // confirm callback gets OK and is cleared, and the exercise-status
                        // callback is left for a later broadcast.
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13))
                                return;
                            else {
                                // 发送回调
                                confirmExerciseResultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure goes to the confirm callback only, even if an
                                // exercise-status callback is also waiting.
                                confirmExerciseResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout goes to the confirm callback only.
                                confirmExerciseResultCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                // Other failing statuses are logged; the confirm callback is not
                                // invoked but is still cleared below.
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Clearing the confirm slot is what lets the next broadcast in this group
                        // reach the exercise-status callback.
                        CallbackHub.getInstance().setConfirmExerciseResultCallback(null);
                        // This return keeps the same broadcast from also resolving the exercise-status
                        // callback. A second broadcast is needed for that.
                        return;
                    }
                    // This branch is reached only when the confirm callback is null.
                    if (exerciseStatusResultCallback != null) {
                        // Example: confirm slot empty, flag true, status 2, index 13: the
                        // exercise-status callback gets OK and is cleared.
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13))
                                return;
                            else {
                                // 发送回调
                                exerciseStatusResultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported to the exercise-status callback, reached
                                // only with the confirm slot empty.
                                exerciseStatusResultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported to the exercise-status callback.
                                exerciseStatusResultCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                // Logged only; the exercise-status callback is not invoked but is
                                // cleared after this.
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Like the confirm branch, the exercise-status callback is cleared after OK or
                        // any failure.
                        CallbackHub.getInstance().setExerciseStatusResultCallback(null);
                        // Ends the method after the exercise-status branch, mirroring the confirm
                        // branch.
                        return;
                    }
                    // Reached only when both slots are null, in which case the broadcast has no
                    // effect.
                    break;
                }

                // User-info group. The usual result rule applies: OK only on a final successful
                // state, an error code on status 1 or -1, and the user slot is cleared after
                // either.
                case 2001: {
                    QNResultCallback resultCallback = CallbackHub.getInstance().getUserResultCallback();
                    if (resultCallback != null) {
                        // Example: flag true with status 1 and index 10 is not final, because
                        // status must be 2, so the method returns and the user callback stays.
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13))
                                return;
                            else {
                                // 发送回调
                                resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure for the user request, followed by clearing.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout for the user request, followed by clearing.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                // Other failing statuses are logged; the user callback is dropped
                                // on the next line without being invoked.
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // One user request is resolved at most once by this receiver, since the
                        // slot is emptied after OK or any failure.
                        CallbackHub.getInstance().setUserResultCallback(null);
                    }
                    break;
                }
                // Unit-setting group, following the same result rule with its own slot.
                case 2002: {
                    QNResultCallback resultCallback = CallbackHub.getInstance().getUnitResultCallback();
                    if (resultCallback != null) {
                        // A successful but intermediate state, for example status 2 with index 9,
                        // returns and keeps the unit callback.
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13))
                                return;
                            else {
                                // 发送回调
                                resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure for the unit request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout for the unit request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Cleared after OK or failure, so the next unit request needs a newly
                        // registered callback.
                        CallbackHub.getInstance().setUnitResultCallback(null);
                    }
                    break;
                }
                // Call-reminder group, following the same result rule with the call-phone slot.
                case 2003: {
                    QNResultCallback resultCallback = CallbackHub.getInstance().getCallPhoneResultCallback();
                    if (resultCallback != null) {
                        // Only status 2 with index 10 or 13 on a successful broadcast yields OK;
                        // other successful states return with the callback kept.
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13))
                                return;
                            else {
                                // 发送回调
                                resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure for the call-phone request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout for the call-phone request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Cleared after OK or failure.
                        CallbackHub.getInstance().setCallPhoneResultCallback(null);
                    }
                    break;
                }
                // Sedentary-reminder group, following the same result rule with its own slot.
                case 2004: {
                    QNResultCallback resultCallback = CallbackHub.getInstance().getSedentaryResultCallback();
                    if (resultCallback != null) {
                        // Example: flag true, status 2, index 10 gives OK; flag true, status 3,
                        // index 10 returns with the callback kept.
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13))
                                return;
                            else {
                                // 发送回调
                                resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure for the sedentary request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout for the sedentary request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Cleared after OK or failure.
                        CallbackHub.getInstance().setSedentaryResultCallback(null);
                    }
                    break;
                }
                // Alarm group, following the same result rule with the alarm slot.
                case 2005: {
                    QNResultCallback resultCallback = CallbackHub.getInstance().getAlarmResultCallback();
                    if (resultCallback != null) {
                        // Intermediate successful states return early and skip the clearing below.
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13))
                                return;
                            else {
                                // 发送回调
                                resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure for the alarm request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout for the alarm request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Cleared after OK or failure.
                        CallbackHub.getInstance().setAlarmResultCallback(null);
                    }
                    break;
                }
                // Message-reminder group, following the same result rule with the message slot.
                case 2006: {
                    QNResultCallback resultCallback = CallbackHub.getInstance().getMsgResultCallback();
                    if (resultCallback != null) {
                        // OK needs all three: flag true, status 2, and index 10 or 13.
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13))
                                return;
                            else {
                                // 发送回调
                                resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure for the message request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout for the message request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Cleared after OK or failure.
                        CallbackHub.getInstance().setMsgResultCallback(null);
                    }
                    break;
                }
                // Goal group, following the same result rule with the goal slot.
                case 2007: {
                    QNResultCallback resultCallback = CallbackHub.getInstance().getGoalResultCallback();
                    if (resultCallback != null) {
                        // Successful states other than the final one leave the goal callback
                        // registered.
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13))
                                return;
                            else {
                                // 发送回调
                                resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure for the goal request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout for the goal request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Cleared after OK or failure.
                        CallbackHub.getInstance().setGoalResultCallback(null);
                    }
                    break;
                }
                // Camera group, following the same result rule with the camera slot.
                case 2008: {
                    QNResultCallback resultCallback = CallbackHub.getInstance().getCameraResultCallback();
                    if (resultCallback != null) {
                        // Example: flag true, status 2, index 13 gives OK and clears; any other
                        // successful combination returns with the callback kept.
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13))
                                return;
                            else {
                                // 发送回调
                                resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure for the camera request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout for the camera request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Cleared after OK or failure.
                        CallbackHub.getInstance().setCameraResultCallback(null);
                    }
                    break;
                }
                // Hand-recognition group, following the same result rule with its own slot.
                case 2010: {
                    QNResultCallback resultCallback = CallbackHub.getInstance().getHandRecognizeResultCallback();
                    if (resultCallback != null) {
                        // Intermediate successful states return before the clearing below.
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13))
                                return;
                            else {
                                // 发送回调
                                resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure for the hand-recognition request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout for the hand-recognition request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Cleared after OK or failure.
                        CallbackHub.getInstance().setHandRecognizeResultCallback(null);
                    }
                    break;
                }
                // Find-phone group, following the same result rule with its own slot.
                case 2012: {
                    QNResultCallback resultCallback = CallbackHub.getInstance().getFindPhoneResultCallback();
                    if (resultCallback != null) {
                        // OK only for flag true, status 2 and index 10 or 13.
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13))
                                return;
                            else {
                                // 发送回调
                                resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure for the find-phone request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout for the find-phone request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Cleared after OK or failure.
                        CallbackHub.getInstance().setFindPhoneResultCallback(null);
                    }
                    break;
                }
                // Reset group, following the same result rule with the reset slot.
                case 2014: {
                    QNResultCallback resultCallback = CallbackHub.getInstance().getResetResultCallback();
                    if (resultCallback != null) {
                        // A successful intermediate state keeps the reset callback for a later
                        // broadcast.
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13))
                                return;
                            else {
                                // 发送回调
                                resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure for the reset request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout for the reset request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Cleared after OK or failure.
                        CallbackHub.getInstance().setResetResultCallback(null);
                    }
                    break;
                }
                // Section group, following the same result rule with the section slot.
                case 2016: {
                    QNResultCallback resultCallback = CallbackHub.getInstance().getSectionResultCallback();
                    if (resultCallback != null) {
                        // Example: flag true, status 2, index 11 returns and the section callback
                        // stays registered.
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13))
                                return;
                            else {
                                // 发送回调
                                resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure for the section request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout for the section request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Cleared after OK or failure.
                        CallbackHub.getInstance().setSectionResultCallback(null);
                    }
                    break;
                }
                // Heart-model group, following the same result rule with its own slot.
                case 2018: {
                    QNResultCallback resultCallback = CallbackHub.getInstance().getHeartModelResultCallback();
                    if (resultCallback != null) {
                        // Intermediate successful states return early with the heart-model
                        // callback kept.
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13))
                                return;
                            else {
                                // 发送回调
                                resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure for the heart-model request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout for the heart-model request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Cleared after OK or failure.
                        CallbackHub.getInstance().setHeartModelResultCallback(null);
                    }
                    break;
                }
                // Heart-reminder group, the last group with a dedicated slot; the same result rule
                // applies.
                case 2019: {
                    QNResultCallback resultCallback = CallbackHub.getInstance().getHeartRemindResultCallback();
                    if (resultCallback != null) {
                        // OK only for flag true, status 2 and index 10 or 13.
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13))
                                return;
                            else {
                                // 发送回调
                                resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure for the heart-reminder request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout for the heart-reminder request.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Cleared after OK or failure.
                        CallbackHub.getInstance().setHeartRemindResultCallback(null);
                    }
                    break;
                }


                // Catches any nonzero group type without its own case, for example 2009 or 2011,
                // so these groups share one slot and a pending command in one of them can be
                // resolved by a broadcast from another.
                default: {
                    // every other group type reports through the shared result callback
                    QNResultCallback resultCallback = CallbackHub.getInstance().getCmdResultCallback();
                    // With the shared slot empty, a broadcast for an unlisted group does nothing.
                    if (resultCallback != null) {
                        // The result rule matches the dedicated groups: OK only for status 2 with
                        // index 10 or 13, and other successful states return with the callback
                        // kept.
                        if (isSuc) {
                            //发送命令成功
                            if (status != 2 || (groupIndex != 10 && groupIndex != 13))
                                return;
                            else {
                                // 发送回调
                                resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
                            }

                        } else {
                            //发送失败
                            if (status == 1) {
                                // Send failure reported to the shared callback.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getCode(), CheckStatus.ERROR_DEVICE_SEND_CMD_FAIL.getMsg());
                            } else if (status == -1) {
                                // Timeout reported to the shared callback.
                                resultCallback.onResult(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getMsg());
                            } else {
                                // Other failing statuses are logged and the shared callback is
                                // dropped below without being invoked.
                                QNLogUtils.error("WristCmdReceiver", "不需要手环返回数据的命令--发送命令失败：" + status + "；groupIndex：" + groupIndex);
                            }
                        }
                        // Emptying the shared slot after OK or failure means only one request in
                        // the unlisted groups can be waiting at a time.
                        CallbackHub.getInstance().setCmdResultCallback(null);
                    }
                    // Last statement of the switch; the method ends here for every group that
                    // breaks rather than returns.
                    break;
                }
            }
        }
    }
}
