/*
 * Runs the car-parts directory screens against the local backend, whose endpoints all share the
 * DIR prefix. These cover the home screen's brand list grouped by letter and its OE-number and VIN
 * tabs, the model screen that stacks levels from models to years to parts, the part detail with
 * its fitting cars, and the VIN entry screen. Each test writes replies with StartRunner.put,
 * drives taps, waits with idleUntil, then checks the Intent started or the JSON body the backend
 * recorded for a path. Tabs are reached by setting the pager page and idling the main looper; the
 * fragment is then found among the activity's fragments by its tag field.
 */
package com.talvonia.tryshopping.x_ui.lingshou.superdir;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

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

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car parts directory (a home menu): brands to a car's models, a model's years to its parts put in the cart, a search by OE number, a VIN typed on the scan screen, and a part's fitting cars. */
@RunWith(RobolectricTestRunner.class)
public class SuperDirTest {
    /**
     * Prefix shared by every directory endpoint used here.
     */
    private static final String DIR = "/core/app/maipinpei/superdirectory";
    /**
     * Two parts shared by the model and OE searches: row 0 is BP-01 and row 1 is P2.
     */
    private static final String PARTS = "{\"code\":\"200\",\"data\":{\"results\":["
            + "{\"item_id\":\"P1\",\"item_no\":\"BP-01\",\"itemName\":\"刹车片\",\"part_name\":\"前刹车片\",\"price\":120,\"stockQuantity\":4},"
            + "{\"item_id\":\"P2\",\"item_no\":\"OF-02\",\"itemName\":\"机油滤芯\",\"part_name\":\"机滤\",\"price\":35,\"stockQuantity\":9}]}}";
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
    public void brandsByLetterOpenTheCarsModels() throws Exception {
        // Brands arrive flat with a letter each and the screen groups them, so A holds one brand
        // and B holds two.
        StartRunner.put(folder.getRoot(), DIR + "/getallautobrand", "{\"code\":\"200\",\"data\":["
                + "{\"id\":\"B1\",\"name\":\"奥迪\",\"alphabet\":\"A\"},{\"id\":\"B2\",\"name\":\"宝马\",\"alphabet\":\"B\"},{\"id\":\"B3\",\"name\":\"奔驰\",\"alphabet\":\"B\"}]}");
        SuperDirActivity dir = Robolectric.buildActivity(SuperDirActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(dir).contains("奔驰"));
        List<String> shown = texts(dir);
        assertTrue(shown.toString(), shown.contains("按车型") && shown.contains("OE号") && shown.contains("A") && shown.contains("宝马"));

        RecyclerView brands = ScreenKit.list(dir);
        // Adapter position 1 is the B group, whose brands sit in a nested ListView.
        ListView letterB = brands.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.listview_item);
        // Child 1 of the B group is the second B brand, B3, because the order of the reply is
        // kept.
        letterB.getChildAt(1).performClick();
        Intent models = shadowOf(dir).getNextStartedActivity();
        assertEquals(CarListActivity.class.getName(), models.getComponent().getClassName());
        assertEquals("奔驰", models.getStringExtra("0"));
        // The whole brand goes along as JSON under "1", so only its id is checked.
        assertTrue(models.getStringExtra("1").contains("B3"));
    }

    @Test
    public void aModelsYearsOpenItsPartsAndOneGoesToTheCart() throws Exception {
        // C级 has no items while E级 has two years; the year keys are what the part search sends.
        StartRunner.put(folder.getRoot(), DIR + "/getautoselectbybrand", "{\"code\":\"200\",\"data\":[{\"name\":\"C级\",\"key\":\"K-C\"},"
                + "{\"name\":\"E级\",\"key\":\"K-E\",\"items\":[{\"name\":\"2021款\",\"key\":\"K-E21\",\"signal\":\"4\"},{\"name\":\"2022款\",\"key\":\"K-E22\",\"signal\":\"4\"}]}]}");
        StartRunner.put(folder.getRoot(), DIR + "/searchpartitems", PARTS);
        // Opened with the brand name and brand JSON as extras "0" and "1", the same extras the
        // brand list passes.
        CarListActivity models = ScreenKit.open(CarListActivity.class, "奔驰", "{\"id\":\"B3\",\"name\":\"奔驰\",\"alphabet\":\"B\"}");
        idleUntil(() -> texts(models).contains("E级"));
        assertEquals("B3", new JSONObject(backend.bodies.get(DIR + "/getautoselectbybrand")).getString("id"));

        // Row 1 of the model level is E级, and tapping it adds the years level on top.
        ScreenKit.tapRowOf(lastList(models), 1);
        // Idling lets the new level's fragment attach before its text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(models).toString(), texts(models).contains("2022款"));
        // Row 1 of the years level is 2022款, so K-E22 is sent as autoKey.
        ScreenKit.tapRowOf(lastList(models), 1);
        idleUntil(() -> texts(models).contains("机油滤芯"));
        assertEquals("K-E22", new JSONObject(backend.bodies.get(DIR + "/searchpartitems")).getString("autoKey"));
        RecyclerView parts = lastList(models);
        // The add icon on part row 0 puts BP-01 in the cart by its item number.
        parts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add_item).performClick();
        idleUntil(() -> backend.bodies.containsKey(DIR + "/addShopCartItem"));
        assertEquals("BP-01", new JSONObject(backend.bodies.get(DIR + "/addShopCartItem")).getString("itemNo"));

        ScreenKit.tapRowOf(parts, 1);
        Intent detail = shadowOf(models).getNextStartedActivity();
        assertEquals(SuperDirGoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping part row 1 opens its detail with item_id P2 under extra "1".
        assertEquals("P2", detail.getStringExtra("1"));
    }

    @Test
    public void oeNumberSearchShowsTheMatchingParts() throws Exception {
        StartRunner.put(folder.getRoot(), DIR + "/getallautobrand", "{\"code\":\"200\",\"data\":[]}");
        StartRunner.put(folder.getRoot(), DIR + "/searchpartitems", PARTS);
        SuperDirActivity dir = Robolectric.buildActivity(SuperDirActivity.class, new Intent()).setup().get();
        // Page 2 is the OE-number search.
        dir.viewPager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CarGoodsListFragment oe = (CarGoodsListFragment) dir.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CarGoodsListFragment && "TAG_SuperDir_OE".equals(((CarGoodsListFragment) f).tag)).findFirst().get();
        ((EditText) oe.getView().findViewById(R.id.et_Search)).setText("A0004201220");
        oe.getView().findViewById(R.id.iv_query).performClick();
        idleUntil(() -> texts(dir).contains("前刹车片"));
        JSONObject asked = new JSONObject(backend.bodies.get(DIR + "/searchpartitems"));
        // An OE search sends type 1 with the typed number as oemno; the VIN search below sends
        // type 3.
        assertEquals(1, asked.getInt("type"));
        assertEquals("A0004201220", asked.getString("oemno"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Idling and then laying out again binds the rows that arrived after the first layout, so
        // the part name can be read.
        ScreenKit.layOut(dir);
        assertTrue(texts(dir).toString(), texts(dir).contains("前刹车片"));
    }

    @Test
    public void aPartShowsTheCarsItFitsByBrand() throws Exception {
        StartRunner.put(folder.getRoot(), DIR + "/getitemfitauto", "{\"code\":\"200\",\"data\":["
                + "{\"brand_name\":\"奔驰\",\"autos\":[{\"model_name\":\"C级\",\"sub_name\":\" 2020款\"},{\"model_name\":\"E级\",\"sub_name\":\" 2021款\"}]},"
                + "{\"brand_name\":\"宝马\",\"autos\":[{\"model_name\":\"3系\",\"sub_name\":\" 2019款\"}]}]}");
        // The part bean is built from JSON with the app's own parser, then handed to the detail
        // screen together with its id.
        com.talvonia.tryshopping.xsdkoperation.bean.superdir.Bean_Results_carGood part = hyl.xsdk.sdk.api.android.utils.json.XJsonUtils.json2Obj(
                "{\"item_id\":\"P1\",\"item_no\":\"BP-01\",\"itemName\":\"刹车片\",\"price\":120,\"stockQuantity\":4}",
                com.talvonia.tryshopping.xsdkoperation.bean.superdir.Bean_Results_carGood.class);
        SuperDirGoodDetailActivity detail = ScreenKit.open(SuperDirGoodDetailActivity.class, part, "P1");
        idleUntil(() -> texts(detail).contains("宝马"));
        ScreenKit.layOut(detail);
        List<String> shown = texts(detail);
        // Price 120 shows as 120.0, and each fitting car is model_name followed by sub_name, whose
        // leading space gives C级 2020款.
        assertTrue(shown.toString(), shown.contains("刹车片") && shown.contains("120.0") && shown.contains("C级 2020款") && shown.contains("E级 2021款"));
        // The fit lookup sends the part's item_no as itemNo.
        assertEquals("BP-01", new JSONObject(backend.bodies.get(DIR + "/getitemfitauto")).getString("itemNo"));
    }

    /** The list of the fragment shown last (the screen stacks the directory's levels), laid out so its rows are bound. */
    private static RecyclerView lastList(CarListActivity screen) {
        // Levels are added one after another, so the last fragment in the list is the level on
        // top.
        List<androidx.fragment.app.Fragment> shown = screen.getSupportFragmentManager().getFragments();
        ScreenKit.layOut(screen);
        return ScreenKit.recycler(shown.get(shown.size() - 1).getView());
    }

    @Test
    public void vinTypedOnTheScanScreenSearchesTheCarsParts() throws Exception {
        StartRunner.put(folder.getRoot(), DIR + "/getallautobrand", "{\"code\":\"200\",\"data\":[]}");
        StartRunner.put(folder.getRoot(), DIR + "/searchpartitems", "{\"code\":\"200\",\"data\":{\"vin_info\":{\"text\":\"奔驰 C200 2020\",\"icon\":\"//img/c.png\"},"
                + "\"results\":[{\"item_id\":\"P1\",\"item_no\":\"BP-01\",\"itemName\":\"刹车片\",\"part_name\":\"前刹车片\",\"price\":120}]}}");
        SuperDirActivity dir = Robolectric.buildActivity(SuperDirActivity.class, new Intent()).setup().get();
        // Page 1 is the VIN search.
        dir.viewPager.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CarGoodsListFragment vin = (CarGoodsListFragment) dir.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CarGoodsListFragment && "TAG_SuperDir_VIN".equals(((CarGoodsListFragment) f).tag)).findFirst().get();
        vin.getView().findViewById(R.id.iv_scan).performClick();
        Intent scan = shadowOf(dir).getNextStartedActivity();
        assertEquals(OrcVinScanActivity.class.getName(), scan.getComponent().getClassName());

        OrcVinScanActivity scanner = Robolectric.buildActivity(OrcVinScanActivity.class, scan).setup().get();
        scanner.findViewById(R.id.tv_submit).performClick();
        // An empty VIN is refused with a toast.
        assertEquals("请输入Vin码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) scanner.findViewById(R.id.et_vinCode)).setText("WDD2050421F000001");
        scanner.findViewById(R.id.tv_submit).performClick();
        // The scanner's result Intent is handed to the directory as if the scanner had returned.
        shadowOf(dir).receiveResult(scan, android.app.Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        idleUntil(() -> texts(dir).contains("奔驰 C200 2020"));
        JSONObject asked = new JSONObject(backend.bodies.get(DIR + "/searchpartitems"));
        // The VIN search sends type 3 with the VIN, and the screen shows the vin_info text from
        // the reply.
        assertEquals(3, asked.getInt("type"));
        assertEquals("WDD2050421F000001", asked.getString("vin"));

        // A new scanner built from the same Intent already shows the last VIN, so it is kept
        // beyond the screen that took it.
        OrcVinScanActivity again = Robolectric.buildActivity(OrcVinScanActivity.class, scan).setup().get();
        assertTrue(texts(again).toString(), texts(again).contains("WDD2050421F000001"));
    }
}
