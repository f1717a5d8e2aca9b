package com.talvonia.tryshopping.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.util.PreferenceUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.StandInBackend;

/** The member menu's older screens: the list and detail, base info and its editor, coupons. */
@RunWith(RobolectricTestRunner.class)
public class MemberScreensTest {
    private static final String DETAIL = "/retail/app/Business/Member/Detail";
    private static final String EDIT = "/core/app/Business/Member/Edit";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
        StartRunner.put(data, DETAIL, "{\"ResultInt\":0,\"memberId\":\"M7\",\"userName\":\"王五\",\"phone\":\"13800000007\","
                + "\"sex\":\"男\",\"cardNo\":\"C0007\",\"gradeName\":\"银卡\",\"remark\":\"老客户\",\"tags\":[],\"tagNames\":[]}");
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void memberListOpensTheDetailWhoseBaseInfoSavesAnEditedName() throws Exception {
        StartRunner.put(data, "/retail/app/Business/Member/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"memberId\":\"M7\",\"userName\":\"王五\",\"phone\":\"13800000007\"},{\"memberId\":\"M8\",\"userName\":\"赵六\",\"phone\":\"13800000008\"}]}");
        Activity index = Robolectric.buildActivity(MemberIndexActivity.class).setup().get();
        EditText search = index.findViewById(R.id.et_Search);
        search.setText("王");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        androidx.recyclerview.widget.RecyclerView members = index.findViewById(R.id.recyclerview);
        ScreenKit.idleUntil(() -> members.getAdapter().getItemCount() == 2);
        ScreenKit.tapRow(index, 0);
        assertTrue(ScreenKit.texts(index).toString(), ScreenKit.texts(index).containsAll(java.util.List.of("王五", "赵六")));
        assertTrue(backend.bodies.get("/retail/app/Business/Member/List").contains("\"searchWord\":\"王\""));
        Intent open = shadowOf(index).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("M7", open.getStringExtra("id"));

        Activity detail = Robolectric.buildActivity(MemberDetailActivity.class, open).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(detail).contains("王五"));
        assertTrue(ScreenKit.texts(detail).toString(), ScreenKit.texts(detail).contains("银卡"));
        detail.findViewById(R.id.ll_baseInfo).performClick();
        Intent base = shadowOf(detail).getNextStartedActivity();
        assertEquals(MemberBaseActivity.class.getName(), base.getComponent().getClassName());

        Activity info = Robolectric.buildActivity(MemberBaseActivity.class, base).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(info).contains("C0007"));
        info.findViewById(R.id.ll_mName).performClick();
        Intent name = shadowOf(info).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(MemberEditActivity.class, name).setup().get();
        EditText input = editor.findViewById(R.id.et_input);
        assertTrue(input.isShown());
        assertEquals("王五", input.getText().toString());
        input.setText("王小五");
        Toolbar bar = editor.findViewById(R.id.tool_bar);
        assertTrue(bar.getMenu().performIdentifierAction(R.id.menu_add_txt, 0));
        assertTrue(editor.isFinishing());

        shadowOf(info).receiveResult(name, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        ScreenKit.idleUntil(() -> backend.bodies.containsKey(EDIT));
        JSONObject sent = new JSONObject(backend.bodies.get(EDIT));
        assertEquals("M7", sent.getString("id"));
        assertEquals("王小五", sent.getString("userName"));
    }

    @Test
    public void couponsShowTaggedTitlesAndTheChosenOnesAreWrittenOff() throws Exception {
        PreferenceUtil.setString("funs", "[{\"funCode\":\"member:beUsedCoupon\"}]");
        StartRunner.put(data, "/core/app/Business/MCoupon/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":2,\"isValid\":\"N\",\"DataLine\":["
                + "{\"sn\":\"SN1\",\"title\":\"满100减20\",\"couponType\":0,\"price\":20,\"beginDate\":\"2024-05-01\",\"endDate\":\"2024-06-01\"},"
                + "{\"sn\":\"SN2\",\"title\":\"全场八折\",\"couponType\":1,\"discount\":8,\"beginDate\":\"2024-05-01\",\"endDate\":\"2024-06-01\"}]}");
        Activity coupons = Robolectric.buildActivity(MemberCouponActivity.class,
                MemberCouponActivity.createIntent(RuntimeEnvironment.getApplication(), "M7", "13800000007")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(coupons).contains("现金券满100减20"));
        ListView list = coupons.findViewById(android.R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        TextView tagged = list.getChildAt(1).findViewById(R.id.tv_tagtext);
        assertEquals("折扣券全场八折", tagged.getText().toString());
        assertEquals(1, ((Spanned) tagged.getText()).getSpans(0, 3, ImageSpan.class).length);
        assertTrue(backend.bodies.get("/core/app/Business/MCoupon/List").contains("M7"));

        coupons.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择要核销的优惠券", ShadowToast.getTextOfLatestToast());
        ((android.widget.Switch) coupons.findViewById(R.id.sw_isHexiao)).setChecked(true);
        list.getChildAt(1).findViewById(R.id.ll_coupon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(coupons.findViewById(R.id.ll_checkout).isShown());
        coupons.findViewById(R.id.tv_submit).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> "优惠券核销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.bodies.get("/core/app/Business/Coupon/BeUsed"), backend.bodies.get("/core/app/Business/Coupon/BeUsed").contains("[\"SN2\"]"));

        coupons.findViewById(R.id.tv_couponUsed).performClick();
        Intent used = shadowOf(coupons).getNextStartedActivity();
        assertEquals(CouponHistoryActivity.class.getName(), used.getComponent().getClassName());
        assertEquals("M7", used.getStringExtra("id"));
    }
}
