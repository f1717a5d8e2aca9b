/*
 * Writes the JSON answers a guide's sign-in needs and walks the start screens that consume them.
 * signIn writes one file per endpoint into the data folder through StartRunner.put, and must run
 * before a StartRunner is built on that folder. toLogin, submitLogin and signInThroughScreens then
 * act on runner.current. Each step lets the main looper run through the runner. HOST points the
 * server addresses the app stores back at the port the runner binds.
 */
package com.talvonia.tryshopping;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import com.talvonia.tryshopping.x_ui.GuideActivity;
import com.talvonia.tryshopping.x_ui.LoginActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

/** The sign-in data the start runner gives the stand-in backend, and the walk through the start screens. */
public class StartData {
    /**
     * Returned in the login answer as serverAddress and zuulServerAddress, so requests made after
     * sign-in also reach port 18080, where StartRunner's backend listens.
     */
    public static final String HOST = "http://127.0.0.1:" + StartRunner.PORT;

    /** Answers for the sign-in path of the shop guide client: platform, store, login, menus, account, handover. */
    public static void signIn(File data, String user) throws IOException {
        StartRunner.put(data, "/app/available/platform/list",
                "{\"code\":\"200\",\"data\":[{\"sysNo\":\"guide\",\"sysName\":\"门店导购\"}]}");
        StartRunner.put(data, "/app/manage/staffComp/loginComp",
                "{\"code\":\"200\",\"data\":{\"content\":[{\"companyId\":\"C100\",\"companyName\":\"一号店\",\"groupId\":\"G1\"}]}}");
        // tokenId, userCode and userName are built from user; with "alice" the token is T-alice.
        // The menus and funs lists give two modules and four functions whose names the workbench
        // is expected to show.
        StartRunner.put(data, "/app/Common/Login", "{\"ResultInt\":0,\"ResultString\":\"success\",\"DataLine\":{"
                + "\"serverAddress\":\"" + HOST + "\",\"zuulServerAddress\":\"" + HOST + "\",\"tokenId\":\"T-" + user + "\","
                + "\"userCode\":\"" + user + "\",\"userName\":\"" + user + "\",\"userStatus\":\"1\",\"companyName\":\"一号店\","
                + "\"groupName\":\"总部\",\"companyId\":\"C100\",\"groupId\":\"G1\",\"userType\":\"3\",\"userTypeName\":\"导购\","
                + "\"fid\":\"U1\",\"sysName\":\"guide\",\"merchantDeposit\":0,"
                + "\"menus\":[{\"funName\":\"零售\",\"funCode\":\"sales\",\"childrens\":["
                + "{\"funName\":\"销售单\",\"funCode\":\"sales:order\"},{\"funName\":\"挂单\",\"funCode\":\"sales:pendOrder\"}]},"
                + "{\"funName\":\"进销存\",\"funCode\":\"inventory\",\"childrens\":["
                + "{\"funName\":\"入库单\",\"funCode\":\"inventory:whsIn\"},{\"funName\":\"盘点单\",\"funCode\":\"inventory:checkVouch\"}]}],"
                + "\"funs\":[{\"funCode\":\"sales:order\"},{\"funCode\":\"sales:pendOrder\"},{\"funCode\":\"inventory:whsIn\"},{\"funCode\":\"inventory:checkVouch\"}],"
                + "\"funConfigs\":[]}}");
        StartRunner.put(data, "/quickbi/dataPortal/menu/getMenuPermissionTreeByRole", "{\"code\":\"200\",\"data\":[]}");
        StartRunner.put(data, "/app/Common/GetUserAuthStatus", "{\"ResultInt\":0,\"tokenId\":\"T-" + user + "\","
                + "\"userName\":\"" + user + "\",\"userCode\":\"" + user + "\",\"userStatus\":\"1\",\"companyName\":\"一号店\","
                + "\"groupName\":\"总部\",\"companyId\":\"C100\",\"groupId\":\"G1\",\"userType\":\"3\",\"userTypeName\":\"导购\"}");
        StartRunner.put(data, "/retail-order-front/handover/v2/handoverSetInfo", "{\"code\":\"200\",\"data\":{\"pattern\":1}}");
    }

    /** Welcome, then the guide with its privacy dialog, up to the login form. */
    public static Activity toLogin(StartRunner runner) throws Exception {
        runner.launch();
        Activity guide = runner.next(5000);
        // The first screen after launch may be something other than the guide; then toLogin
        // returns it as is, and signInThroughScreens stops there without submitting.
        if (guide instanceof GuideActivity) {
            Dialog privacy = ShadowDialog.getLatestDialog();
            // Tapped only when the dialog is showing, because click looks in the latest dialog
            // only if the activity itself lacks the view.
            if (privacy != null && privacy.isShowing()) {
                runner.click(R.id.tv_agree);
            }
            runner.click(R.id.tv_login);
            runner.next(2000);
        }
        return runner.current;
    }

    /** Fills the login form and submits it. */
    public static void submitLogin(StartRunner runner, String user, String password) throws Exception {
        runner.type(R.id.et_mobile, user);
        runner.type(R.id.et_loginWord, password);
        ((CheckBox) runner.current.findViewById(R.id.cb_agree)).setChecked(true);
        runner.click(R.id.tv_submit);
    }

    /** The whole start: to the login form, sign in, and the screen that the sign-in opens. */
    public static Activity signInThroughScreens(StartRunner runner, String user, String password) throws Exception {
        if (!(toLogin(runner) instanceof LoginActivity)) {
            return runner.current;
        }
        submitLogin(runner, user, password);
        // Printed before waiting, so the login screen's state just after submit is recorded. The
        // 20 s budget then covers the login request and the home screen's start.
        runner.show();
        return runner.next(20000);
    }
}
