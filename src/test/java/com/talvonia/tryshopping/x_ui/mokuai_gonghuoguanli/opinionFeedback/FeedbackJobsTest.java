package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.opinionFeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInBackend;

/** Feedback to the supplier: the feedback list, a feedback's handling progress and result, and a new feedback of a chosen type. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class FeedbackJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void put(String path, String json) throws Exception {
        StartRunner.put(folder.getRoot(), path, json);
    }

    /**
     * Walks from the list to the detail of feedback f1, then to its handling result.
     */
    @Test
    public void showsAFeedbackWithItsHandlingResult() throws Exception {
        put("/config/feedbacks/list/MYSQL", "{\"code\":\"200\",\"data\":{\"pageNo\":1,\"totalPage\":1,\"total\":2,\"content\":["
                + "{\"id\":\"f1\",\"feedbackCode\":\"FK001\",\"statusName\":\"已处理\",\"applyTypeName\":\"投诉\",\"feedbackType\":\"质量\",\"createName\":\"王五\"},"
                + "{\"id\":\"f2\",\"feedbackCode\":\"FK002\",\"statusName\":\"待处理\",\"applyTypeName\":\"投诉\",\"feedbackType\":\"物流\",\"createName\":\"王五\"}]}}");
        // Detail of f1 with two progress steps and the result '已补发', which the last screen must
        // show.
        put("/config/feedbacks/details", "{\"code\":\"200\",\"data\":{\"id\":\"f1\",\"feedbackCode\":\"FK001\",\"status\":3,\"statusName\":\"已处理\","
                + "\"feedbackType\":\"质量\",\"feedbackInfo\":\"瓶盖漏水\",\"feedbackPhone\":\"138\",\"result\":\"已补发\","
                + "\"handleTips\":[{\"handleTip\":\"已受理\",\"handleTime\":\"2024-09-01\"},{\"handleTip\":\"已处理\",\"handleTime\":\"2024-09-02\"}]}}");
        Activity list = Robolectric.buildActivity(OpinionFeedbackListActivity.class, new Intent()).setup().get();
        List<String> texts = ScreenKit.shown(list, "FK002");
        assertTrue(texts.toString(), texts.contains("已处理"));
        assertTrue(texts.toString(), texts.contains("物流"));
        // Row 0 is f1, and the detail request must send id f1.
        ScreenKit.tapRow(list, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(OpinionFeedbackDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(OpinionFeedbackDetailActivity.class, open).setup().get();
        texts = ScreenKit.shown(detail, "瓶盖漏水");
        assertTrue(texts.toString(), texts.contains("已受理"));
        assertEquals("f1", new JSONObject(backend.bodies.get("/config/feedbacks/details")).getString("id"));
        RecyclerView progress = detail.findViewById(R.id.rv_progress);
        // The detail link of the first progress step opens the handling-result screen.
        progress.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_detail).performClick();
        Intent result = shadowOf(detail).getNextStartedActivity();
        assertEquals(HandleResultActivity.class.getName(), result.getComponent().getClassName());
        Activity handled = Robolectric.buildActivity(HandleResultActivity.class, result).setup().get();
        assertTrue(ScreenKit.texts(handled).contains("已补发"));
    }

    @Test
    public void sendsANewFeedbackOfAChosenType() throws Exception {
        // 质量 is isDefault, so it is the type shown when the screen opens.
        put("/config/feedbacktype/list", "{\"code\":\"200\",\"data\":{\"content\":[{\"typeCode\":\"ZL\",\"feedbackType\":\"质量\",\"isDefault\":true},"
                + "{\"typeCode\":\"WL\",\"feedbackType\":\"物流\"}]}}");
        Activity add = Robolectric.buildActivity(AddOpinionFeedbackActivity.class, new Intent()).setup().get();
        ScreenKit.shown(add, "质量");
        View submit = add.findViewById(R.id.layout_xfooterbar).findViewById(R.id.tv_submit);
        // Even with the default type shown, submitting with nothing filled in only shows
        // '请选择反馈内容'.
        submit.performClick();
        assertEquals("请选择反馈内容", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tv_feedbackType).performClick();
        Intent types = shadowOf(add).getNextStartedActivity();
        Activity typeList = Robolectric.buildActivity(FeedbackTypeListActivity.class, types).setup().get();
        ScreenKit.shown(typeList, "物流");
        // Row 1 picks 物流, so the sent typeCode is WL rather than the default ZL.
        ScreenKit.tapRow(typeList, 1);
        shadowOf(add).receiveResult(types, shadowOf(typeList).getResultCode(), shadowOf(typeList).getResultIntent());
        ((EditText) add.findViewById(R.id.et_itemName)).setText("矿泉水");
        ((EditText) add.findViewById(R.id.et_feedbackInfo)).setText("晚到两天");
        ((EditText) add.findViewById(R.id.et_feedbackName)).setText("王五");
        ((EditText) add.findViewById(R.id.et_feedbackPhone)).setText("13800000000");
        // With the type and all four fields filled in, the feedback is sent to the add path and
        // the screen finishes.
        submit.performClick();
        ScreenKit.idleUntil(add::isFinishing);
        JSONObject sent = new JSONObject(backend.bodies.get("/config/feedbacks/add"));
        assertEquals("WL", sent.getString("typeCode"));
        assertEquals("晚到两天", sent.getString("feedbackInfo"));
        assertEquals("13800000000", sent.getString("feedbackPhone"));
        assertEquals("矿泉水", sent.getString("itemName"));
        assertTrue(add.isFinishing());
    }
}
