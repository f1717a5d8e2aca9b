/*
 * Covers the article screens on a local backend: ConsultActivity's list, CollectActivity's
 * collected articles, ConsultDetailActivity with its comment box, collect icon and comment list,
 * and ConsultDetail2Activity opened from the discover tab. Answers are registered before each
 * screen is built because the screens request their data during setup. backend.bodies then shows
 * that each request named article A2. answerDetail is shared by the two detail tests and gives a
 * commentCount of 3, which both wait to see.
 */
package com.talvonia.tryshopping.ui.find.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.ui.collect.CollectActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.index.Bean_DataLine_zixunList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInBackend;

/**
 * The articles: the list leaves the first one to its header and opens a row; the collected articles open theirs; an article
 * shows its comment count, takes a comment and a collect, and opens its comments; the discover tab's article does the same.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void listsArticlesAndOpensOne() throws Exception {
        // Of the two articles, the first, A1, goes to the list header, which leaves only A2 as a
        // list row.
        StartRunner.put(folder.getRoot(), "/core/app/Discover/Household/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"fid\":\"A1\",\"title\":\"头条文章\",\"author\":\"编辑部\"},"
                + "{\"fid\":\"A2\",\"title\":\"第二篇\",\"author\":\"小张\"}]}");
        Activity screen = Robolectric.buildActivity(ConsultActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("第二篇"));
        List<String> shown = ScreenKit.texts(screen);
        assertTrue(shown.toString(), shown.contains("第二篇") && shown.contains("小张"));

        ListView list = findList(screen.getWindow().getDecorView());
        int row = list.getHeaderViewsCount();
        // Count minus header views gives the data rows: 2 articles, with 1 taken by the header,
        // leaves 1.
        assertEquals(1, list.getCount() - row);
        list.performItemClick(list.getChildAt(row), row, 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConsultDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("A2", started.getStringExtra("id"));
    }

    /**
     * Depth-first search of the view tree that returns the first ListView, or null if there is
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The detail path is used both by answerDetail and by the checks on the detail request body.
     */
    private static final String DETAIL = "/core/app/Discover/Household/Detail";

    private void answerDetail() throws Exception {
        // isCollect N starts the collect icon unselected; the Collect answer in the next test
        // turns it to Y.
        StartRunner.put(folder.getRoot(), DETAIL, "{\"ResultInt\":0,\"infoPage\":\"http://127.0.0.1:18080/page/A2\",\"isCollect\":\"N\","
                + "\"householdInfo\":{\"fid\":\"A2\",\"title\":\"第二篇\",\"commentCount\":3}}");
    }

    @Test
    public void collectedArticlesOpenTheirArticle() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Discover/Household/MyCollect", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"fid\":\"A1\",\"title\":\"收藏一\",\"author\":\"编辑部\"},{\"fid\":\"A2\",\"title\":\"收藏二\",\"author\":\"小张\"}]}");
        Activity screen = Robolectric.buildActivity(CollectActivity.class, CollectActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("收藏二"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("收藏一"));
        // Row 1 of the collected list is the second entry, A2, which opens its article by id.
        ScreenKit.tapListRow(screen.getWindow().getDecorView(), 1);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConsultDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("A2", started.getStringExtra("id"));
    }

    @Test
    public void anArticleTakesACommentAndACollect() throws Exception {
        answerDetail();
        StartRunner.put(folder.getRoot(), "/core/app/Discover/Household/Collect", "{\"ResultInt\":0,\"isCollect\":\"Y\"}");
        Activity screen = Robolectric.buildActivity(ConsultDetailActivity.class,
                ConsultDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "A2")).setup().get();
        // Waiting for the text 3 waits for the comment count from the detail answer to be shown.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("3"));
        assertTrue(backend.bodies.get(DETAIL).contains("\"infoId\":\"A2\""));

        EditText comment = screen.findViewById(R.id.et_context);
        comment.setText("写得好");
        // The comment is sent through the keyboard's send action; on success the toast says 操作成功,
        // the AddComment body carries infoId and content, and the box is emptied.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        String add = "/core/app/Discover/Household/AddComment";
        ScreenKit.idleUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(String.valueOf(backend.bodies.get(add)), backend.bodies.get(add).contains("\"infoId\":\"A2\"") && backend.bodies.get(add).contains("\"content\":\"写得好\""));
        assertEquals("", comment.getText().toString());

        assertFalse(screen.findViewById(R.id.iv_zan).isSelected());
        // Tapping iv_zan posts to Collect, and the icon becomes selected once the isCollect Y
        // answer arrives.
        screen.findViewById(R.id.iv_zan).performClick();
        ScreenKit.idleUntil(() -> screen.findViewById(R.id.iv_zan).isSelected());
        assertTrue(backend.bodies.get("/core/app/Discover/Household/Collect").contains("\"infoId\":\"A2\""));
        assertTrue(screen.findViewById(R.id.iv_zan).isSelected());
        // Idling the main looper runs whatever the collect left queued before rl_list is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        screen.findViewById(R.id.rl_list).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent comments = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        // The comments answer is registered after the intent is captured but before
        // CommentActivity is built, since that screen requests its comments during setup;
        // TotalCount 2 matches the two entries.
        StartRunner.put(folder.getRoot(), "/core/app/Discover/Household/Comments", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":2,\"DataLine\":["
                + "{\"headImage\":\"\",\"creatorName\":\"小王\",\"content\":\"写得好\",\"createTime\":\"2024-05-01 10:00:00\"},{\"headImage\":\"\",\"creatorName\":\"小李\",\"content\":\"学到了\",\"createTime\":\"2024-05-02 10:00:00\"}]}");
        Activity list = Robolectric.buildActivity(CommentActivity.class, comments).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(list).contains("学到了"));
        assertTrue(ScreenKit.texts(list).toString(), ScreenKit.texts(list).contains("小王") && ScreenKit.texts(list).contains("写得好"));
        assertTrue(backend.bodies.get("/core/app/Discover/Household/Comments").contains("\"infoId\":\"A2\""));
    }

    @Test
    public void theDiscoverTabsArticleShowsItsCount() throws Exception {
        answerDetail();
        // The discover tab passes the whole list item under extra "0"; its fid A2 becomes the
        // infoId of the detail request.
        Bean_DataLine_zixunList item = new Bean_DataLine_zixunList();
        item.fid = "A2";
        item.title = "第二篇";
        item.type = "0";
        Intent intent = ScreenKit.delivered(new Intent(RuntimeEnvironment.getApplication(), ConsultDetail2Activity.class).putExtra("0", item));
        Activity screen = Robolectric.buildActivity(ConsultDetail2Activity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("3"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("3"));
        assertTrue(backend.bodies.get(DETAIL).contains("\"infoId\":\"A2\""));
    }
}
