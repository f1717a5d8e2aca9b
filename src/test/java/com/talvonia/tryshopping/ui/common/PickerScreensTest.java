package com.talvonia.tryshopping.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.entity.model.FilterBean;

import com.google.gson.Gson;

import org.json.JSONArray;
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
import java.util.ArrayList;

import standin.StandInBackend;

/** The pickers that other screens open: the advanced filters (types from the server, one option list each, the chosen set handed back), document types and labels. */
@RunWith(RobolectricTestRunner.class)
public class PickerScreensTest {
    /**
     * Path of the advanced filter list. Several tests set it, and the brand search test replaces
     * its reply between two requests.
     */
    private static final String FILTERS = "/core/app/Common/AdvancedFilterList";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private File data;

    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        // Backend and StartRunner.put both use this subfolder, so the replies written there are
        // what the backend serves.
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
    }

    @After
    public void tearDown() {
        // Runs leftover main-looper tasks while the backend is still up.
        shadowOf(Looper.getMainLooper()).idle();
        if (backend != null) backend.stop();
    }

    /**
     * Returns the i-th row of the filter list; rows follow the order of types in the server reply,
     * so 0 is the first type.
     */
    private static View row(Activity filter, int i) {
        return ((ViewGroup) filter.findViewById(R.id.ll_filterParent)).getChildAt(i);
    }

    @Test
    public void optionsAreChosenPerTypeAndTheFiltersHandedBack() throws Exception {
        // Two types: member grade with options ALL, G1 and G2, and a Number amount whose second
        // option is custom (isCustom Y) and takes a min/max range.
        StartRunner.put(data, FILTERS, "{\"ResultInt\":0,\"DataLine\":["
                + "{\"typeCode\":\"m.GradeCode\",\"typeName\":\"会员等级\",\"isSingle\":\"Y\",\"isLikeSearch\":\"N\",\"dataType\":\"String\",\"items\":["
                + "{\"itemValue\":\"ALL\",\"itemName\":\"全部\",\"isCustom\":\"N\"},{\"itemValue\":\"G1\",\"itemName\":\"金卡\",\"isCustom\":\"N\"},{\"itemValue\":\"G2\",\"itemName\":\"银卡\",\"isCustom\":\"N\"}]},"
                + "{\"typeCode\":\"m.Amount\",\"typeName\":\"消费金额\",\"isSingle\":\"Y\",\"isLikeSearch\":\"N\",\"dataType\":\"Number\",\"items\":["
                + "{\"itemValue\":\"ALL\",\"itemName\":\"全部\",\"isCustom\":\"N\"},{\"itemValue\":\"C\",\"itemName\":\"自定义\",\"isCustom\":\"Y\"}]}]}");
        Activity filter = Robolectric.buildActivity(FilterActivity.class,
                FilterActivity.createIntent(RuntimeEnvironment.getApplication(), "member", new ArrayList<>())).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(filter).contains("消费金额"));
        // The request carries the filter type given to createIntent, here "member".
        assertTrue(backend.bodies.get(FILTERS), backend.bodies.get(FILTERS).contains("\"filterType\":\"member\""));

        // Tapping a type row starts FilterSubActivity for it; the test builds that screen from the
        // started intent.
        ScreenKit.tap(row(filter, 0));
        Intent grade = shadowOf(filter).getNextStartedActivity();
        Activity grades = Robolectric.buildActivity(FilterSubActivity.class, ScreenKit.delivered(grade)).setup().get();
        assertTrue(ScreenKit.texts(grades).toString(), ScreenKit.texts(grades).contains("银卡"));
        // Row 2 of the list ends up as G2, the third item in the reply, as the final check on
        // itemValue confirms.
        ScreenKit.tapListRow(grades, 2);
        assertTrue(grades.isFinishing());
        // Handing the result back makes the grade row show the picked name.
        shadowOf(filter).receiveResult(grade, Activity.RESULT_OK, ScreenKit.delivered(shadowOf(grades).getResultIntent()));
        assertTrue(ScreenKit.texts(filter).toString(), ScreenKit.texts(filter).contains("银卡"));

        ScreenKit.tap(row(filter, 1));
        Intent amount = shadowOf(filter).getNextStartedActivity();
        Activity amounts = Robolectric.buildActivity(FilterSubActivity.class, ScreenKit.delivered(amount)).setup().get();
        ListView options = amounts.findViewById(android.R.id.list);
        // The list has no real window in the test, so it is measured and laid out by hand at
        // 1080x2000; without this, getChildAt would find no row views.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 2000);
        // Child 1 is the custom row, with its own min/max fields and OK button.
        View custom = options.getChildAt(1);
        // With both fields empty, OK shows the min-value prompt and the sub screen stays open.
        ScreenKit.tap(custom.findViewById(R.id.tv_custom_ok));
        assertEquals("请输入最小值", ShadowToast.getTextOfLatestToast());
        ((EditText) custom.findViewById(R.id.et_min)).setText("100");
        ((EditText) custom.findViewById(R.id.et_max)).setText("500");
        ScreenKit.tap(custom.findViewById(R.id.tv_custom_ok));
        assertTrue(amounts.isFinishing());
        shadowOf(filter).receiveResult(amount, Activity.RESULT_OK, ScreenKit.delivered(shadowOf(amounts).getResultIntent()));
        // The custom range is shown as min~max, here "100~500".
        assertTrue(ScreenKit.texts(filter).toString(), ScreenKit.texts(filter).contains("100~500"));

        ScreenKit.tap(filter.findViewById(R.id.tv_submit));
        assertTrue(filter.isFinishing());
        // One entry per type that was given a choice: the grade G2 and the amount range 100 to
        // 500, so the length is 2.
        JSONArray chosen = new JSONArray(shadowOf(filter).getResultIntent().getStringExtra("item"));
        assertEquals(2, chosen.length());
        String all = chosen.toString();
        assertTrue(all, all.contains("\"itemValue\":\"G2\"") && all.contains("\"minValue\":\"100\"") && all.contains("\"maxValue\":\"500\""));
    }

    @Test
    public void aSearchedMultiPickHandsBackEachChoiceOnce() throws Exception {
        StartRunner.put(data, FILTERS, "{\"ResultInt\":0,\"DataLine\":[{\"typeCode\":\"g.Brand\",\"totalPage\":1,\"items\":["
                + "{\"itemValue\":\"B1\",\"itemName\":\"甲牌\",\"isCustom\":\"N\"},{\"itemValue\":\"B2\",\"itemName\":\"乙牌\",\"isCustom\":\"N\"}]}]}");
        // A multi-pick (isSingle N), searchable (isLikeSearch Y) type with no items of its own, so
        // its options come from the backend reply for the goods filter.
        FilterBean brand = new Gson().fromJson("{\"typeCode\":\"g.Brand\",\"typeName\":\"品牌\",\"isSingle\":\"N\",\"isLikeSearch\":\"Y\",\"dataType\":\"String\",\"items\":[]}", FilterBean.class);
        Activity brands = Robolectric.buildActivity(FilterSubActivity.class, ScreenKit.delivered(FilterSubActivity.createIntent(
                RuntimeEnvironment.getApplication(), brand, new ArrayList<>(), "goods", null))).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(brands).contains("乙牌"));
        // Picks B1 before searching.
        ScreenKit.tapListRow(brands, 0);
        // From now on the filter path answers with B2 only, so after the search the list holds
        // just that brand.
        StartRunner.put(data, FILTERS, "{\"ResultInt\":0,\"DataLine\":[{\"typeCode\":\"g.Brand\",\"totalPage\":1,\"items\":["
                + "{\"itemValue\":\"B2\",\"itemName\":\"乙牌\",\"isCustom\":\"N\"}]}]}");
        ScreenKit.tap(brands.findViewById(R.id.tv_search)); // a search that finds only the second brand
        // The test waits until the latest dialog is no longer showing, and treats that as the
        // search reply having been handled.
        ScreenKit.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Row 0 is now B2, which was not picked before, so the final choice is B1 plus B2.
        ScreenKit.tapListRow(brands, 0);
        ScreenKit.tap(brands.findViewById(R.id.tv_submit));
        FilterBean chosen = (FilterBean) shadowOf(brands).getResultIntent().getSerializableExtra("item");
        assertEquals(2, chosen.getItems().size()); // the brand picked before the search stays, and each once
    }

    @Test
    public void attributesAreTypedOrPickedAndCounted() throws Exception {
        // An itemAttributes type with no items; its row opens AttributeFilterActivity instead of
        // FilterSubActivity.
        StartRunner.put(data, FILTERS, "{\"ResultInt\":0,\"DataLine\":["
                + "{\"typeCode\":\"itemAttributes\",\"typeName\":\"属性\",\"isSingle\":\"N\",\"isLikeSearch\":\"N\",\"dataType\":\"String\",\"items\":[]}]}");
        // Two attributes: the origin with valueType 0 is typed as free text, and the colour with
        // valueType 1 offers the two options listed in content.
        StartRunner.put(data, "/product/item/attributesList", "{\"code\":\"200\",\"DataLine\":["
                + "{\"code\":1,\"name\":\"产地\",\"valueType\":0},{\"code\":2,\"name\":\"颜色\",\"valueType\":1,\"content\":\"红;蓝\"}]}");
        Activity filter = Robolectric.buildActivity(FilterActivity.class,
                FilterActivity.createIntent(RuntimeEnvironment.getApplication(), "goods", new ArrayList<>())).setup().get();
        // The row summary counts the chosen attributes; it starts at 0 and reads 2 once the result
        // comes back.
        ScreenKit.idleUntil(() -> ScreenKit.texts(filter).contains("共0项"));
        ScreenKit.tap(row(filter, 0));
        Intent open = shadowOf(filter).getNextStartedActivity();
        assertEquals(AttributeFilterActivity.class.getName(), open.getComponent().getClassName());

        Activity attributes = Robolectric.buildActivity(AttributeFilterActivity.class, ScreenKit.delivered(open)).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(attributes).contains("颜色"));
        // Row 1 is the colour, which opens a picker of its options.
        ScreenKit.tapRow(attributes, 1);
        Intent pick = shadowOf(attributes).getNextStartedActivity();
        Activity colours = Robolectric.buildActivity(AttributesItemFilterActivity.class, ScreenKit.delivered(pick)).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(colours).contains("蓝"));
        // Row 1 of the colour picker is the second option, and the picker hands it back as plain
        // text under "0".
        ScreenKit.tapRow(colours, 1);
        ScreenKit.tap(colours.findViewById(R.id.tv_submit));
        assertEquals("蓝", shadowOf(colours).getResultIntent().getStringExtra("0"));
        shadowOf(attributes).receiveResult(pick, Activity.RESULT_OK, ScreenKit.delivered(shadowOf(colours).getResultIntent()));

        ScreenKit.tapRow(attributes, 0);
        // The origin field is reached through the view holder at adapter position 0 of the
        // attribute list.
        EditText origin = ((androidx.recyclerview.widget.RecyclerView) attributes.findViewById(R.id.recyclerview))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_filter);
        origin.requestFocus();
        origin.setText("云南");
        ScreenKit.tap(attributes.findViewById(R.id.tv_submit));
        Intent chosen = shadowOf(attributes).getResultIntent();
        // The JSON follows row order: the typed origin first, the picked colour second.
        JSONArray selected = new JSONArray(chosen.getStringExtra("0"));
        assertEquals(2, selected.length());
        assertEquals("云南", selected.getJSONObject(0).getString("value"));
        assertEquals("蓝", selected.getJSONObject(1).getString("value"));
        shadowOf(filter).receiveResult(open, Activity.RESULT_OK, chosen);
        assertTrue(ScreenKit.texts(filter).toString(), ScreenKit.texts(filter).contains("共2项"));
    }

    @Test
    public void datatableFilterPicksAnOptionAndHandsTheParametersBack() throws Exception {
        // A definition with a keyword parameter and a single-choice selector of two items, values
        // 0 and 1.
        StartRunner.put(data, "/config/datatable/user/definition/getDatatableDefinition/talvonia-config", "{\"code\":\"200\",\"data\":{\"parameters\":["
                + "{\"name\":\"sword\",\"alias\":\"关键字\",\"type\":\"KEYWORD\"},"
                + "{\"name\":\"status\",\"alias\":\"处理状态\",\"type\":\"SELECTOR\",\"multiple\":false,\"selectorItems\":[{\"name\":\"待处理\",\"value\":\"0\"},{\"name\":\"已处理\",\"value\":\"1\"}]}]}}");
        Activity filter = Robolectric.buildActivity(FilterActivity_datatable.class,
                FilterActivity_datatable.createIntent(RuntimeEnvironment.getApplication(), "talvonia-config", "b2b_backs_list", null)).setup().get();
        // Only one row is listed, the selector; the check below confirms the keyword parameter is
        // not shown.
        ScreenKit.idleUntil(() -> ScreenKit.list(filter).getAdapter().getItemCount() == 1);
        ScreenKit.tapRow(filter, 0);
        assertTrue(ScreenKit.texts(filter).toString(), ScreenKit.texts(filter).contains("处理状态") && !ScreenKit.texts(filter).contains("关键字"));
        Intent open = shadowOf(filter).getNextStartedActivity();
        Activity options = Robolectric.buildActivity(FilterSubActivity_datatable.class, ScreenKit.delivered(open)).setup().get();
        // Row 1 is the second item, value "1".
        ScreenKit.tapRow(options, 1);
        ScreenKit.tap(options.findViewById(R.id.tv_submit));
        shadowOf(filter).receiveResult(open, Activity.RESULT_OK, ScreenKit.delivered(shadowOf(options).getResultIntent()));
        // The selector row shows the picked item's name once the result is handled.
        ScreenKit.idleUntil(() -> ScreenKit.texts(filter).contains("已处理"));
        assertTrue(ScreenKit.texts(filter).toString(), ScreenKit.texts(filter).contains("已处理"));

        ScreenKit.tap(filter.findViewById(R.id.tv_submit));
        // The result holds one entry, the status parameter; its selectValue is a string containing
        // the chosen item's JSON.
        JSONArray chosen = new JSONArray(shadowOf(filter).getResultIntent().getStringExtra("0"));
        assertEquals(1, chosen.length());
        assertEquals("status", chosen.getJSONObject(0).getString("name"));
        assertTrue(chosen.toString(), chosen.getJSONObject(0).getString("selectValue").contains("\"value\":\"1\""));
    }

    @Test
    public void documentTypePickerReturnsTheTappedType() throws Exception {
        // Two document types; the picker's request must name the OrderDocType option.
        StartRunner.put(data, "/retail-order-front/app/System/AppCodes", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"code\":\"T1\",\"content\":\"零售\"},{\"code\":\"T2\",\"content\":\"批发\"}]}");
        Activity types = Robolectric.buildActivity(DocTypeActivity.class,
                DocTypeActivity.createIntent(RuntimeEnvironment.getApplication(), "OrderDocType", "零售")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(types).contains("批发"));
        assertTrue(backend.bodies.get("/retail-order-front/app/System/AppCodes").contains("OrderDocType"));
        // Tapping row 1 picks T2 and finishes the picker at once, with no submit step.
        ScreenKit.tapListRow(types, 1);
        assertTrue(types.isFinishing());
        assertEquals("T2", ((com.talvonia.tryshopping.entity.model.CommonTypeBean) ScreenKit.delivered(shadowOf(types).getResultIntent()).getSerializableExtra("item")).getCode());
    }

    @Test
    public void labelPickerAddsTheTappedLabelsToTheChosenOnes() throws Exception {
        StartRunner.put(data, "/retail-order-front/app/System/AppCodes", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"code\":\"L1\",\"content\":\"常客\"},{\"code\":\"L2\",\"content\":\"爱喝茶\"},{\"code\":\"L3\",\"content\":\"夜猫子\"}]}");
        // The "list" extra holds the labels already chosen, here L1, so the count starts at 1.
        Activity labels = Robolectric.buildActivity(LabelActivity.class, new Intent(RuntimeEnvironment.getApplication(), LabelActivity.class)
                .putExtra("optionName", "MemberTag").putExtra("list", "[{\"code\":\"L1\",\"content\":\"常客\"}]")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(labels).contains("夜猫子"));
        assertTrue(ScreenKit.texts(labels).toString(), ScreenKit.texts(labels).contains("已选择1个"));
        // Row 2 is L3; tapping it adds L3 to L1 and raises the count to 2.
        ScreenKit.tapListRow(labels, 2);
        assertTrue(ScreenKit.texts(labels).toString(), ScreenKit.texts(labels).contains("已选择2个"));
        ScreenKit.tap(labels.findViewById(R.id.tv_submit));
        JSONArray chosen = new JSONArray(shadowOf(labels).getResultIntent().getStringExtra("list"));
        assertEquals(2, chosen.length());
        assertTrue(chosen.toString(), chosen.toString().contains("L1") && chosen.toString().contains("L3"));
    }

    @Test
    public void merchantAreasAreOpenedPickedAndHandedBack() throws Exception {
        // A tree whose root has two depth-1 areas; the first has one depth-2 child.
        StartRunner.put(data, "/config/merchantAreaTree/list", "{\"code\":\"200\",\"DataLine\":[{\"fCode\":\"ROOT\",\"name\":\"全部\",\"childrens\":["
                + "{\"fCode\":\"N\",\"name\":\"华北区\",\"depth\":1,\"childrens\":[{\"fCode\":\"N1\",\"name\":\"北京商圈\",\"depth\":2}]},"
                + "{\"fCode\":\"S\",\"name\":\"华南区\",\"depth\":1}]}]}");
        Activity areas = Robolectric.buildActivity(FilterAreaActivity_datatable.class).setup().get();
        // Two rows appear, the root's children, without the root itself.
        ScreenKit.idleUntil(() -> ScreenKit.list(areas).getAdapter().getItemCount() == 2);
        // Picks N, then taps its iv_showItem to expand it and show its child.
        ScreenKit.tapRow(areas, 0);
        androidx.recyclerview.widget.RecyclerView rows = areas.findViewById(R.id.recyclerview);
        ScreenKit.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_showItem));
        ScreenKit.idleUntil(() -> ScreenKit.texts(areas).contains("北京商圈"));
        // After expanding, row 1 is N1.
        ScreenKit.tapRow(areas, 1);
        ScreenKit.tap(areas.findViewById(R.id.tv_submit));
        // Both picks come back in list order, the parent N before the child N1.
        JSONArray chosen = new JSONArray(shadowOf(areas).getResultIntent().getStringExtra("0"));
        assertEquals(2, chosen.length());
        assertEquals("N", chosen.getJSONObject(0).getString("fCode"));
        assertEquals("N1", chosen.getJSONObject(1).getString("fCode"));
    }

    @Test
    public void aLabelIsRenamedFromThePicker() throws Exception {
        StartRunner.put(data, "/retail-order-front/app/System/AppCodes", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"code\":\"L1\",\"content\":\"常客\"},{\"code\":\"L2\",\"content\":\"爱喝茶\"}]}");
        Activity labels = Robolectric.buildActivity(LabelActivity.class, new Intent(RuntimeEnvironment.getApplication(), LabelActivity.class)
                .putExtra("optionName", "MemberTag").putExtra("list", "[]")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(labels).contains("爱喝茶"));
        ListView rows = labels.findViewById(android.R.id.list);
        // The same manual layout as the custom-range row, so the list has child views to tap.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        // Adding the header count skips any header rows, so +1 lands on the second label, L2.
        ScreenKit.tap(rows.getChildAt(rows.getHeaderViewsCount() + 1).findViewById(R.id.tv_edit));
        Intent edit = shadowOf(labels).getNextStartedActivity();
        Activity rename = Robolectric.buildActivity(com.talvonia.tryshopping.ui.manage.common.AddCommonTypekActivity.class, ScreenKit.delivered(edit)).setup().get();
        EditText name = rename.findViewById(R.id.et_content);
        // The rename screen opens filled in with the label's current content.
        assertEquals("爱喝茶", name.getText().toString());
        name.setText("");
        ScreenKit.tap(rename.findViewById(R.id.tv_submit));
        // An empty name gives the prompt, and the screen stays open.
        assertEquals("请输入标签", ShadowToast.getTextOfLatestToast());
        name.setText("爱喝绿茶");
        ScreenKit.tap(rename.findViewById(R.id.tv_submit));
        ScreenKit.idleUntil(rename::isFinishing);
        // The rename is saved on the same AppCodes path, as an update (editType U) of code L2 with
        // the new content.
        JSONObject sent = new JSONObject(backend.bodies.get("/retail-order-front/app/System/AppCodes"));
        assertEquals("U", sent.getString("editType"));
        assertEquals("L2", sent.getString("code"));
        assertEquals("爱喝绿茶", sent.getString("content"));
    }
}
