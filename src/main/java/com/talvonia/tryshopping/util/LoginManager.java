/*
 * Holds the signed-in user's profile in one static Entity that every caller shares. It is loaded
 * from PreferenceUtil when the class is first used and written back only when save() or logout()
 * runs. Setters change memory only, so callers must call save() to keep their changes. A session
 * counts as logged in when its token is non-empty. verifyLogin reacts to error 9999 by clearing
 * the session and opening LoginActivity. verifyLogin2Task defers a Runnable until a "login" local
 * broadcast arrives and drops it on "unlogin", using two receivers that unregister each other.
 */
package com.talvonia.tryshopping.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.x_ui.LoginActivity;

import hyl.xsdk.sdk.framework.XApplication;

import timber.log.Timber;

public class LoginManager {

    /**
     * The only in-memory copy of the session; it is final and mutated in place, so every getter
     * sees the latest setter value.
     */
    private static final Entity ENTITY = new Entity();

    static {
        // Runs once at class load. A null result means nothing is stored, so init's defaults apply
        // (id "-1", empty token) and isLogin returns false.
        Entity entity = PreferenceUtil.getLogin();
        if (null == entity) {
            ENTITY.init();
        } else {
            // Fields are copied one by one because ENTITY is final and cannot be reassigned; once
            // a stored login exists, the push alias is set to the MD5 of its id.
            ENTITY.id = entity.id;
            ENTITY.sessionToken = entity.sessionToken;
            ENTITY.userName = entity.userName;
            ENTITY.userCode = entity.userCode;
            ENTITY.serverAddress = entity.serverAddress;
            ENTITY.userAudit = entity.userAudit;
            ENTITY.userType = entity.userType;
            ENTITY.userTypeName = entity.userTypeName;
            ENTITY.companyId = entity.companyId;
            ENTITY.companyName = entity.companyName;
            ENTITY.groupName = entity.groupName;
            ENTITY.ImageUrl = entity.ImageUrl;
            ENTITY.phone = entity.phone;
            ENTITY.longitude = entity.longitude;
            ENTITY.latitude = entity.latitude;
            ENTITY.sex = entity.sex;

            // 设置推送的别名
            JPushInterface.setAlias(AppBridge.App(), Utils.MD5_32(ENTITY.id), null);
        }
    }

    public static String getId() {
        return ENTITY.id;
    }

    /**
     * Unlike the other setters, this one also re-registers the push alias from the MD5 of the new
     * id, so the alias follows the id.
     */
    public static void setId(String id) {
        ENTITY.id = id;
        JPushInterface.setAlias(AppBridge.App(), Utils.MD5_32(ENTITY.id), null);
    }

    public static String getSessionToken() {
        return ENTITY.sessionToken;
    }

    /**
     * Changes memory only; isLogin reads this field, so setting it to "" or null logs the user out
     * in memory until save() or logout().
     */
    public static void setSessionToken(String sessionToken) {
        ENTITY.sessionToken = sessionToken;
    }

    public static String getUserName() {
        return ENTITY.userName;
    }

    public static void setUserName(String userName) {
        ENTITY.userName = userName;
    }

    public static String getUserCode() {
        return ENTITY.userCode;
    }

    public static void setUserCode(String userCode) {
        ENTITY.userCode = userCode;
    }

    public static String getUserAudit() {
        return ENTITY.userAudit;
    }

    public static void setUserAudit(String userAudit) {
        ENTITY.userAudit = userAudit;
    }

    public static String getCompanyName() {
        return ENTITY.companyName;
    }

    public static void setCompanyName(String companyName) {
        ENTITY.companyName = companyName;
    }

    public static String getCompanyId() {
        return ENTITY.companyId;
    }

    public static void setCompanyId(String companyId) {
        ENTITY.companyId = companyId;
    }

    public static String getGroupName() {
        return ENTITY.groupName;
    }

    public static void setGroupName(String groupName) {
        ENTITY.groupName = groupName;
    }

    public static String getImageUrl() {
        return ENTITY.ImageUrl;
    }

    public static void setImageUrl(String imageUrl) {
        ENTITY.ImageUrl = imageUrl;
    }

    public static String getPhone() {
        return ENTITY.phone;
    }

    public static void setPhone(String phone) {
        ENTITY.phone = phone;
    }

    public static String getUserType() {
        return ENTITY.userType;
    }

    public static String getUserTypeName() {
        return ENTITY.userTypeName;
    }

    public static void setUserType(String userType) {
        ENTITY.userType = userType;
    }

    public static void setUserTypeName(String userTypeName) {
        ENTITY.userTypeName = userTypeName;
    }

    public static String getLongitude() {
        return ENTITY.longitude;
    }

    public static void setLongitude(String longitude) {
        ENTITY.longitude = longitude;
    }

    public static String getLatitude() {
        return ENTITY.latitude;
    }

    public static void setLatitude(String latitude) {
        ENTITY.latitude = latitude;
    }

    public static String getSex() {
        return ENTITY.sex;
    }

    public static void setSex(String sex) {
        ENTITY.sex = sex;
    }

    /**
     * Persists the whole entity. Setter changes made without this call are lost when the class is
     * loaded again in a new process.
     */
    public static void save() {
        PreferenceUtil.setLogin(ENTITY);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both count as logged out.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(ENTITY.sessionToken);
    }

    /**
     * Returns true for any errno but 9999, for example 0 gives true. For 9999 it clears the
     * session and the stored IM token, opens the login page and returns false, so the caller can
     * stop handling the response.
     */
    public static boolean verifyLogin(int errno) {
        if (9999 == errno) {
            logout();
            Application application = AppBridge.App();

            PreferenceUtil.setString("IM_TOKEN", null);

            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // Application context rather than from an Activity.
            application.startActivity(new Intent(application.getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return false;
        }
        return true;
    }

    /**
     * Resets to the same values as Entity.init and then saves, so the next class load also finds a
     * logged-out state; the push alias is not changed here.
     */
    public static void logout() {
        ENTITY.id = "-1";
        ENTITY.sessionToken = "";
        ENTITY.userName = "";
        ENTITY.userCode = "";
        ENTITY.serverAddress = "";
        ENTITY.userAudit = "";
        ENTITY.userType = "";
        ENTITY.userTypeName = "";
        ENTITY.companyId = "";
        ENTITY.companyName = "";
        ENTITY.groupName = "";
        ENTITY.ImageUrl = "";
        ENTITY.phone = "";
        ENTITY.longitude = "0";
        ENTITY.latitude = "0";
        ENTITY.sex = "";
        save();
    }

    /**
     * Its package-private fields are read and written directly by LoginManager. serverAddress has
     * no accessor here but is still copied, reset and saved.
     */
    public static class Entity {
        String id;
        String sessionToken;
        String userName;
        String userCode;
        String serverAddress;
        String userAudit;
        String userType;
        String userTypeName;
        String companyId;
        String companyName;
        String groupName;
        String ImageUrl;
        String phone;
        String longitude;
        String latitude;
        String sex;

        /**
         * Defaults: id "-1", longitude and latitude "0", all other fields empty.
         */
        void init() {
            id = "-1";
            sessionToken = "";
            userName = "";
            userCode = "";
            serverAddress = "";
            userAudit = "";
            userType = "";
            userTypeName = "";
            companyId = "";
            companyName = "";
            groupName = "";
            ImageUrl = "";
            phone = "";
            longitude = "0";
            latitude = "0";
            sex = "";
        }
    }

    /**
     * 已登录则立即执行任务；否则将任务存起来并打开登录页，
     * 收到登录成功广播时执行任务，收到未登录广播时移除任务。
     *
     * @param task 操作任务
     * @return true 已登录，执行任务；否则，false
     */
    public static boolean verifyLogin2Task(Runnable task) {
        boolean isLogin = isLogin();
        if (isLogin) {
            task.run();
        } else {
            AppBridge.App();
            // The Runnable's hashCode keys the stored task, and both receivers carry this key back
            // to HistoryTaskManager.
            int taskId = task.hashCode();
            LoginBroadcastReceiver loginReceiver = new LoginBroadcastReceiver(taskId);
            UnLoginBroadcastReceiver unLoginReceiver = new UnLoginBroadcastReceiver(taskId);
            // Each receiver holds the other, so whichever broadcast arrives first unregisters
            // both, and the task is then either run or removed, not both.
            loginReceiver.setUnLoginReceiver(unLoginReceiver);
            unLoginReceiver.setUnLoginReceiver(loginReceiver);
            // The task is stored before the receivers are registered and the login page opens, so
            // a broadcast always finds it.
            HistoryTaskManager.setHistoryTask(taskId, task);
            AppBridge.registerLocalReceiver(loginReceiver, new IntentFilter("login"));
            AppBridge.registerLocalReceiver(unLoginReceiver, new IntentFilter("unlogin"));
            // The method returns false right away; the task runs later, on the "login" broadcast.
            XApplication.api.startActivityNewTaskSerializable(LoginActivity.class);
        }
        return isLogin;
    }

    /**
     * Handles the "login" local broadcast for one deferred task, identified by taskId.
     */
    private static class LoginBroadcastReceiver extends BroadcastReceiver {
        private BroadcastReceiver unLoginReceiver;
        private int taskId;

        private LoginBroadcastReceiver(int taskId) {
            this.taskId = taskId;
        }

        public void setUnLoginReceiver(BroadcastReceiver unLoginReceiver) {
            this.unLoginReceiver = unLoginReceiver;
        }

        @Override
        public void onReceive(Context context, Intent indent) {
            // Separate try blocks mean that a failure to unregister one receiver still lets the
            // other be unregistered and the task still run; errors are only logged.
            try {
                AppBridge.unregisterLocalReceiver(this);
            } catch (Exception e) {
                Timber.e(e, "");
            }
            try {
                if (null != this.unLoginReceiver) {
                    AppBridge.unregisterLocalReceiver(this.unLoginReceiver);
                }
            } catch (Exception e) {
                Timber.e(e, "");
            }
            // Runs the stored task through HistoryTaskManager, looked up by the id captured in
            // verifyLogin2Task.
            HistoryTaskManager.doTask(this.taskId);
        }
    }

    /**
     * Handles the "unlogin" local broadcast; it mirrors LoginBroadcastReceiver but discards the
     * task instead of running it.
     */
    private static class UnLoginBroadcastReceiver extends BroadcastReceiver {
        private BroadcastReceiver loginReceiver;
        private int taskId;

        private UnLoginBroadcastReceiver(int taskId) {
            this.taskId = taskId;
        }

        /**
         * Stores the login receiver so that it is unregistered along with this one.
         */
        public void setUnLoginReceiver(BroadcastReceiver loginReceiver) {
            this.loginReceiver = loginReceiver;
        }

        @Override
        public void onReceive(Context context, Intent indent) {
            try {
                AppBridge.unregisterLocalReceiver(this);
            } catch (Exception e) {
                Timber.e(e, "");
            }
            try {
                if (null != this.loginReceiver) {
                    AppBridge.unregisterLocalReceiver(this.loginReceiver);
                }
            } catch (Exception e) {
                Timber.e(e, "");
            }
            // Drops the deferred task without running it, since the login did not complete.
            HistoryTaskManager.removeTask(this.taskId);
        }
    }

}
