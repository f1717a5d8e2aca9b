/*
 * Keeps named goods lists, such as the order, the stock intake, storage locations, transfers and
 * returns, plus commission-share lists and a list of unique codes, in local preferences through
 * PreferenceUtil, keyed by the string constants below. Nearly every mutator follows the same
 * read-modify-write pattern: it loads the list for a key, finds the entry whose item id plus spec
 * id matches (getUid), changes its quantity, unique codes or flags, and writes the whole list back
 * with setList. No list is cached in memory, so a change that skips the final setList is lost. The
 * remaining methods read those lists to compute totals, prices and per-item counts, convert them
 * into upload beans, check stock limits before adding, show a grid chooser dialog, and broadcast
 * refresh intents.
 */
package com.talvonia.tryshopping.xsdkoperation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MDiscountRequestBean;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.entity.model.place.ProportionBean;
import com.talvonia.tryshopping.entity.model.stock.StockPurchaseBean;
import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.DoubleUtil;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_storage_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_submit_storage_relocate_info;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class StockUtil {

    /**
     * Each constant is a preference key that names one stored list; getKey passes most of them
     * through unchanged, and clearAll and clearAllTemp wipe them in two groups.
     */
    public static final String TEMP ="nullTemp";
    public static final String CHECK_TEMP ="checkTemp";
    public static final String NEED_TEMP ="needTemp";

    public static final String EXCHANGE_TEMP ="exchangeTemp";

    public static final String STORAGE_TEMP ="storageTemp";
    public static final String OUT_STORAGE_TEMP ="outStorageTemp";

    public static final String DISPLAY ="display";
    public static final String STORAGE ="storage";

    public static final String OUT_STORAGE ="outStorage";

    public static final String ORDER_KEY ="order_key";
    public static final String STOCK_KEY ="stock_key";

    public static final String CHECK ="check";
    public static final String PURCHASE ="purchase";

    public static final String NEED ="need";

    public static final String PROPORTION ="proportion";

    public static final String ALLOTTEMP ="allotTemp";

    public static final String ALLOTORDER_TEMP ="allotOrderTemp";

    public static final String UIQCODE ="uiqcode";

    //收银订单退换货
    public static final String ORDEREXCHANGE ="orderExchange";

    //线上自提配送订单
    public static final String XTiHuoPeiSong ="XTiHuoPeiSong";

    //线上拣货出库
    public static final String XPickChuku ="XPickChuku";

    /**
     * Resolves a caller's index into the preference key actually used; every listed case maps to
     * itself, so the switch only changes two inputs.
     */
    public static String getKey(String index){
        String str = index;
        // A null index selects the order list, which is why addOrder and getGoodsCount pass null
        // to reach "order_key".
        if (index == null) return "order_key";
        switch (index) {
            case DISPLAY:
                str = DISPLAY;
                break;

            case STORAGE:
                str = STORAGE;
                break;

            case CHECK:
                str = CHECK;
                break;

            case NEED:
                str = NEED;
                break;

            case OUT_STORAGE:
                str = OUT_STORAGE;
                break;

            case PURCHASE:
                str = PURCHASE;
                break;

            case TEMP:
                str = TEMP;
                break;

            case CHECK_TEMP:
                str = CHECK_TEMP;
                break;

            case NEED_TEMP:
                str = NEED_TEMP;
                break;

            case STORAGE_TEMP:
                str = STORAGE_TEMP;
                break;

            case OUT_STORAGE_TEMP:
                str = OUT_STORAGE_TEMP;
                break;

            case STOCK_KEY:
                str = STOCK_KEY;
                break;

            case PROPORTION:
                str = PROPORTION;
                break;

            case "TAG_Add_New_CaiGouOrder":
                str = "TAG_Add_New_CaiGouOrder";
                break;

            case "TAG_Add_New_CaiGouShouHuoOrder"://"采购收货单列表"
                str = "TAG_Add_New_CaiGouShouHuoOrder";
                break;

            case "TAG_Add_New_CaiGouTuiHuoOrder"://"采购退货单列表"
                str = "TAG_Add_New_CaiGouTuiHuoOrder";
                break;

            // The only renaming case: the sales-return tag is stored under the key "exchange", so
            // reading or clearing by the tag and by "exchange" reach the same list.
            case "TAG_Add_New_TuiHuo_XiaoShou"://退换货
                str = "exchange";
                break;

            case ALLOTTEMP:
                str = ALLOTTEMP;
                break;

            case ALLOTORDER_TEMP:
                str = ALLOTORDER_TEMP;
                break;

            case EXCHANGE_TEMP:
                str = EXCHANGE_TEMP;
                break;

            case UIQCODE:
                str = UIQCODE;
                break;

            case ORDEREXCHANGE:
                str = ORDEREXCHANGE;
                break;

            case XTiHuoPeiSong:
                str = XTiHuoPeiSong;
                break;
        }
        // Any index not listed in the switch, for example XPickChuku, is returned unchanged and is
        // used as a key as given.
        return str;
    }

    /**
     * 设置sku数量
     */
    public static void setXGoodsBean(String index, GoodsBean goodsBean, double quantity) {
        // Sets an entry's quantity outright rather than adding to it, and copies the caller's
        // unique-code and barcode lists onto it by reference; a quantity of 0 removes the entry.
        String flag = getUid(goodsBean);
        List<GoodsBean> list = StockUtil.getList(getKey(index));
        for (GoodsBean bean : list) {
            if (flag.equals(getUid(bean))) {
                bean.setUiqCodeList(goodsBean.getUiqCodeList()); // 设置唯一码列表
                bean.barcodeList = goodsBean.barcodeList;
                bean.setCurrentTotal(quantity);
                // Removing inside the for-each is only safe because the save and return follow at
                // once, so the iterator never advances after the removal.
                if (quantity == 0) list.remove(bean);
                StockUtil.setList(getKey(index), list);// 保存list
                return;
            }
        }
        // When no entry matches, a zero quantity adds nothing, yet the unchanged list is still
        // saved.
        if (quantity != 0) {
            goodsBean.setCurrentTotal(quantity);
            list.add(goodsBean);
        }
        StockUtil.setList(getKey(index), list);// 保存list
    }

    public static void addXGoodsBeanForBigBox(String index, GoodsBean goodsBean, double quantity) {
        // Merges a whole box of unique codes into an existing entry; if any incoming code is
        // already on that entry the method shows a toast and returns without saving anything.
        String flag = getUid(goodsBean);
        List<GoodsBean> list = StockUtil.getList(getKey(index));
        Iterator<GoodsBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            GoodsBean bean = iterator.next();
            if (flag.equals(getUid(bean))) {
                for (String s : goodsBean.getUiqCodeList()) {
                    for (String string : bean.uiqCodeList) {
                        if (s.equals(string)){
                            App.api.toast("唯一码已加入购物车");
                            return;
                        }
                    }
                }

                // Codes and barcodes are appended, then the quantity is recounted from the barcode
                // list; for example 2 stored barcodes plus 3 incoming gives a total of 3 + 2 = 5.
                bean.uiqCodeList.addAll(goodsBean.getUiqCodeList());
                bean.barcodeList.addAll(goodsBean.barcodeList);
                bean.currentTotal = bean.barcodeList.size();

                StockUtil.setList(getKey(index), list);// 保存list
                return;
            }
        }
        // A new entry takes the given quantity rather than the code count, and is only added when
        // that quantity is nonzero.
        if (quantity != 0) {
            goodsBean.setCurrentTotal(quantity);
            list.add(goodsBean);
        }
        StockUtil.setList(getKey(index), list);// 保存list
    }

    public static void addXUuidGoodsBeanOne(String index, GoodsBean goodsBean,String uuid,String packetCode) {
        // Adds one scanned unique code with its packet code; a code already stored on the matching
        // entry is rejected with a toast and nothing is saved.
        String flag = getUid(goodsBean);
        List<GoodsBean> list = StockUtil.getList(getKey(index));
        for (GoodsBean bean : list) {
            if (flag.equals(getUid(bean))) {
                List<String> stringList = bean.uiqCodeList;
                if (stringList != null) {
                    if (stringList.contains(uuid)) {
                        App.api.toast("唯一码已加入购物车");
                        return;
                    }
                } else {
                    // A missing code list is created and attached to the stored entry so the add
                    // below and the size count both use the same list.
                    stringList = new ArrayList<>();
                    bean.uiqCodeList = stringList;
                }
                bean.uiqCodeList.add(uuid);
                bean.barcodeList.add(new Bean_Items_detail_uniqueCode(uuid, packetCode));
                // stringList is the entry's own code list, so its size already includes the new
                // code; 3 stored codes become a total of 4.
                bean.setCurrentTotal(stringList.size());
                StockUtil.setList(getKey(index), list);// 保存list
                return;
            }
        }
        // For an item not yet in the list the quantity likewise equals the number of codes, so a
        // first scan yields a total of 1.
        List<String> uiqCodeList = goodsBean.getUiqCodeList();
        if (uiqCodeList == null) goodsBean.setUiqCodeList(uiqCodeList = new ArrayList<>());
        uiqCodeList.add(uuid);
        goodsBean.setCurrentTotal(uiqCodeList.size());// 数量
        goodsBean.barcodeList.add(new Bean_Items_detail_uniqueCode(uuid, packetCode));
        list.add(goodsBean);
        StockUtil.setList(getKey(index), list);// 保存list
    }

    public static void clearAll() {
        // Each key goes through getKey, so the sales-return tag below clears the "exchange" list;
        // the temporary lists are left to clearAllTemp.
        clearDisplay(STOCK_KEY);
        clearDisplay(ORDER_KEY);
        clearDisplay(DISPLAY);
        clearDisplay(STORAGE);
        clearDisplay(OUT_STORAGE);
        clearDisplay(CHECK);
        clearDisplay(PURCHASE);
        clearDisplay(NEED);
        clearDisplay(UIQCODE);

        clearProportion(PROPORTION);
        clearProportion(ALLOTTEMP);
        clearProportion("TAG_Add_New_TuiHuo_XiaoShou");
        clearProportion(ORDEREXCHANGE);
        clearProportion(XTiHuoPeiSong);

    }

    public static void clearAllTemp () {
        // Wipes the scratch lists used while editing, leaving the lists cleared by clearAll
        // untouched.
        clearDisplay(STORAGE_TEMP);
        clearDisplay(OUT_STORAGE_TEMP);
        clearDisplay(CHECK_TEMP);
        clearDisplay(NEED_TEMP);
        clearDisplay(ALLOTORDER_TEMP);
        clearDisplay(EXCHANGE_TEMP);
        clearDisplay(TEMP);
    }

    /***************************************************************************
     *
     * 数据操作、存储到本地
     *
     ***************************************************************************/

    /**
     * 添加进货库存
     */
    public static void addStock(GoodsBean goodsBean) {
        // Stock intake goes through the single-step add, so each call raises an existing entry by
        // 1 or by the bean's quantity when its ruleType is "2".
        add(getKey(STOCK_KEY), goodsBean);
    }

    public static void addNultiStock(GoodsBean goodsBean, double index) {
        // Despite the parameter name, index here is the amount added to the stock-list entry.
        add(getKey(STOCK_KEY), goodsBean, index);
    }


    /**
     * 添加进订单
     */
    public static void addOrder(GoodsBean goodsBean) {
        // Spec type 0 items take their deal price as the current price before being stored, so
        // later price totals for the order use it.
        if (goodsBean.getSpecType() == 0) {
            goodsBean.setCurrentPrice(goodsBean.getDealPrice());
        }
        // getKey(null) resolves to "order_key", the same list that getOrderList and delOrder use.
        add(getKey(null), goodsBean);
    }

    /**
     * 添加分佣
     */
    public static void addProportion(String index, ProportionBean proportionBean){
        // Commission shares are matched by staff id rather than by item and spec; see addPro for
        // when an entry is dropped.
        addPro(index, proportionBean);
    }

    /**
     * 添加进货位库存
     */
    public static void addDisplay(String index, GoodsBean goodsBean) {
        // Single-step add for any storage key; the quantity rules are in the three-argument add.
        add(index, goodsBean);
    }

    /**
     * 指定数量添加进货位库存
     */
    public static void addDisplay(String index, GoodsBean goodsBean, double quantity) {
        // Adds the given quantity to an existing entry, or creates the entry with exactly that
        // quantity.
        add(index, goodsBean, quantity);
    }
    /**
     * 添加或覆盖货位商品
     */
    public static void addDisplayX(String index, GoodsBean goodsBean) {
        // Overwrites an existing entry's quantity, units, batches, storage places and unique codes
        // with the caller's values instead of accumulating.
        addX(index, goodsBean);
    }

    public static void addGoodsBean(String index, GoodsBean goodsBean) {
        // Merges only unique codes into an existing entry and leaves its quantity as it was; the
        // stored entry must already have a code list, and incoming codes are appended without a
        // duplicate check.
        String flag = getUid(goodsBean);
        List<GoodsBean> list = StockUtil.getList(getKey(index));
        Iterator<GoodsBean> iterator = list.iterator();
        boolean isExist = false;
        while (iterator.hasNext()) {
            GoodsBean bean = iterator.next();
            if (flag.equals(getUid(bean))) {
                isExist = true; // 已存在不需要再次存储

                bean.getUiqCodeList().addAll(goodsBean.getUiqCodeList());
                break;
            }
        }
        if (!isExist) {
            // Both branches add the bean unchanged, so a new entry keeps whatever quantity the
            // caller set.
            if (getKey(index).equals(StockUtil.ALLOTTEMP) || StockUtil.ORDEREXCHANGE.equals(getKey(index))) {
                list.add(goodsBean);
            } else {
                list.add(goodsBean);
            }
        }
        StockUtil.setList(getKey(index), list);// 保存list
    }

    public static void addAlltOutGoods(String index, GoodsBean goodsBean) {
        // Transfer-out adding: an existing entry grows by exactly 1, and a new one keeps its own
        // quantity.
        addAlltOut(index, goodsBean);
    }

    public static void addTempGoods(String index, GoodsBean goodsBean) {
        // Temporary-list adding replaces an existing entry's codes and quantity with the caller's
        // values.
        addTemp(index, goodsBean);
    }

    public static void addMultiAllotOutGoods(String index, GoodsBean goodsBean, double quantity) {
        // Accumulating add by an explicit quantity for transfer-out lists; a new entry starts at
        // that quantity.
        addMultiAllotOut(index, goodsBean, quantity);
    }

    public static void addMultiDisplay(String index, GoodsBean goodsBean, double quantity) {
        // Same accumulating add as the three-argument addDisplay.
        add(index, goodsBean, quantity);
    }
    /**
     * 减少进货库存
     */
    public static void delStock(GoodsBean goodsBean,boolean isSingle) {
        // isSingle false removes the whole stock entry; true lowers it by one step.
        del(goodsBean, STOCK_KEY, isSingle);
    }

    public static void delMultiStock(GoodsBean goodsBean, boolean isSingle, double quantity) {
        // Removes or lowers by quantity, following the rules in the four-argument del.
        del(goodsBean, STOCK_KEY, isSingle, quantity);
    }

    /**
     * 减少订单
     */
    public static void delOrder(GoodsBean goodsBean,boolean isSingle) {
        // Decrements or removes on the order list, with the rules of the three-argument del.
        del(goodsBean, ORDER_KEY, isSingle);
    }

    /**
     * 减少指定货位库存
     */
    public static void delDisplay(String index, GoodsBean goodsBean,boolean isSingle) {
        // The caller's index is compared with ALLOTTEMP inside del before key resolution, so that
        // special case needs the exact constant.
        del(goodsBean, index, isSingle);
    }

    /**
     * 减少指定货位库存
     */
    public static void delAllotGoods(String  index, GoodsBean goodsBean,boolean isSingle) {
        // Like delDisplay, but on ALLOTTEMP an entry below 1 is zeroed and the scan goes on,
        // instead of breaking at the first match.
        delAllot(goodsBean, index, isSingle);
    }

    public static void delMultiDisplay(String index, GoodsBean goodsBean, boolean isSingle, double quantity) {
        // Subtracts quantity and removes the entry when the result is exactly zero; see the
        // four-argument del.
        del(goodsBean, index, isSingle, quantity);
    }

    public static void delMultiAllotOut(String index, GoodsBean goodsBean, boolean isSingle, double quantity) {
        // Quantity-based removal for transfer-out lists, without the storage flag or code-list
        // updates done by del.
        delAllotOut(goodsBean, index, isSingle, quantity);
    }


    /**
     * 得到规格商品 订单的数量
     */
    public static double getOrderSpecCount(GoodsBean goodsBean) {
        // Returns the quantity of the first order entry with the same item and spec id, or 0 when
        // none matches.
        List<GoodsBean> list = StockUtil.getOrderList();
        for (GoodsBean bean : list) {
            if (bean.getItemId().equals(goodsBean.getItemId()) && bean.getSpecId().equals(goodsBean.getSpecId())) {
                return bean.getCurrentTotal();
            }
        }
        return 0;
    }


    /**
     * Same exact item-and-spec lookup as getOrderSpecCount, but on the list for the given key.
     */
    public static double getDisplaySpecCount(String index,GoodsBean goodsBean) {
        List<GoodsBean> list = StockUtil.getDisplayList(index);
        for (GoodsBean bean : list) {
            if (bean.getItemId().equals(goodsBean.getItemId()) && bean.getSpecId().equals(goodsBean.getSpecId())) {
                return bean.getCurrentTotal();
            }
        }
        return 0;
    }

    public static double getCurrentGoodsCount(String index, GoodsBean bean) {

        // Matches on the combined uid; the first match wins, so any later duplicate is ignored.
        List<GoodsBean> list = StockUtil.getDisplayList(index);
        for (GoodsBean goodsBean : list) {
            if (getUid(goodsBean).equals(getUid(bean))) {
                return  goodsBean.getCurrentTotal();
            }
        }

        return 0;
    }

    /**
     * 得到某件商品 订单的数量
     */
    public static double getOrderSpecCount2(GoodsBean goodsBean) {
        // Sums all spec entries of the item on the order, but only when the queried bean has
        // hasSpec "Y"; otherwise the result is 0.
        double num = 0.0;
        List<GoodsBean> list = StockUtil.getOrderList();
        for (GoodsBean bean : list) {
            if (bean.getItemId().equals(goodsBean.getItemId()) && bean.isSpec() && goodsBean.getHasSpec().equals("Y")) {
                num += bean.getCurrentTotal();
            }
        }
        return num;
    }


    /**
     * 得到商品 订单的数量
     */
    public static double getOrderCount(GoodsBean goodsBean) {
        // Returns the first order entry with the same item id, and only for items with hasSpec
        // "N"; spec items always read 0 here.
        List<GoodsBean> list = StockUtil.getOrderList();
        for (GoodsBean bean : list) {
            if (bean.getItemId().equals(goodsBean.getItemId()) && goodsBean.getHasSpec().equals("N")) {
                return bean.getCurrentTotal();
            }
        }
        return 0;
    }

    public static double getDisplayCount(String index,GoodsBean goodsBean) {
        // Same item-id lookup as getOrderCount, applied to the list under the given key.
        List<GoodsBean> list = StockUtil.getDisplayList(index);
        for (GoodsBean bean : list) {
            if (bean.getItemId().equals(goodsBean.getItemId())  && goodsBean.getHasSpec().equals("N")) {
                return bean.getCurrentTotal();
            }
        }
        return 0;
    }

    /**
     * 得到总数量
     */
    public static double getStockTotal() {
        // Sum of currentTotal over every stock entry, across all specs and items.
        return getTotal(STOCK_KEY);
    }


    /**
     * 得到订单总数量
     */
    public static double getOrderTotal() {
        // Total quantity across every order entry.
        return getTotal(ORDER_KEY);
    }

    /**
     * 得到某一货位总数量
     */
    public static double getDisplayTotal(String index) {
        // Total quantity of the list under the resolved key.
        return getTotal(getKey(index));
    }

    /**
     * 清空购物车
     */
    public static void clearStock() {
        // Removes the stored stock list by writing null under its key.
        clearStock(STOCK_KEY);
    }

    /**
     * 清空订单
     */
    public static void clearOrder() {
        // Removes the stored order list.
        clearStock(ORDER_KEY);
    }



    /**
     * 清空某一货位
     */
    public static void clearDisplay(String index) {
        // Clears the list under the resolved key, so the sales-return tag clears "exchange".
        clearStock(getKey(index));
    }

    /**
     * 清空分佣
     */

    public static void clearProportion(String index){
        // Uses the same null write as clearDisplay; the list type stored under the key does not
        // matter.
        clearStock(getKey(index));
    }

    /**
     * 得到进货价格
     */
    public static double getStockPrice() {
        // Price of the stock list: each entry's quantity times unit rate times current price,
        // summed.
        return getPrice(STOCK_KEY);
    }

    /**
     * 得到订单价格
     */
    public static double getOrderPrice() {
        // Order price by the same formula as getPrice.
        return getPrice(ORDER_KEY);
    }

    /**
     * 得到具体某个货位价格
     */
    public static double getDisplayPrice(String index) {
        // Price of the list under the resolved key.
        return getPrice(getKey(index));
    }

    /**
     * 得到进货商品列表
     */
    public static List<GoodsBean> getStockList() {
        // Reads the stock list directly from preferences.
        return getList(STOCK_KEY);
    }

    /**
     * 得到订单商品列表
     */
    public static List<GoodsBean> getOrderList() {
        // Reads the order list directly from preferences.
        return getList(ORDER_KEY);
    }

    /**
     * 得到某一货位商品列表
     */
    public static List<GoodsBean> getDisplayList(String index) {
        // Reads the list under the resolved key; a null index gives the order list.
        return getList(getKey(index));
    }

    /**
     * 得到相同的商品
     */
    public static List<GoodsBean> getDisplayListBygb(String index,GoodsBean goodsBean) {
        // Matches by prefix: an entry is kept when its uid begins with the item id, so every spec
        // of the item is returned, and so is any item whose id begins with the same characters.
        List<GoodsBean> list = new ArrayList<GoodsBean>();
        List<GoodsBean> beans = StockUtil.getDisplayList(index);
        for (GoodsBean bean : beans) {
            String uid = getUid(bean);
            if (uid.startsWith(goodsBean.getItemId())) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 得到相同的商品的唯一码列表
     */
    public static List<String> getUiqList(String index,GoodsBean goodsBean) {
        // Starts from an empty list so a missing match returns empty; on a match the stored code
        // list itself is returned.
        List<String> list = new ArrayList<>();
        List<GoodsBean> beans = StockUtil.getDisplayListBygb(index,goodsBean);
        for (GoodsBean bean : beans) {
            if (getUid(bean).equals(getUid(goodsBean))) {
                list = bean.getUiqCodeList();
                break;
            }
        }
        return list;
    }

    /**
     * 得到相同的商品的唯一码信息列表
     */
    public static List<Bean_Items_detail_uniqueCode> getUiqAttrList(String index, GoodsBean bean) {
        // Copies the barcode records of the first exact match that has any; with no such match the
        // result is empty.
        List<Bean_Items_detail_uniqueCode> list = new ArrayList<>();
        List<GoodsBean> beans = StockUtil.getDisplayListBygb(index,bean);
        for (GoodsBean goodsBean : beans) {
            if (getUid(goodsBean).equals(getUid(bean))) {
                    if (goodsBean.barcodeList != null) {
                        list.addAll(goodsBean.barcodeList);
                        break;
                    }
                }
        }
        return list;
    }

    /**
     * 得到相同的商品
     */
    public static List<GoodsBean> getDisplayListBygbSpecId(String index,GoodsBean goodsBean) {
        // Keeps entries whose uid merely contains the spec id anywhere, not only at its end.
        List<GoodsBean> list = new ArrayList<GoodsBean>();
        List<GoodsBean> beans = StockUtil.getDisplayList(index);
        for (GoodsBean bean : beans) {
            String uid = getUid(bean);
            if (uid.contains(goodsBean.getSpecId())) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 得到相同的商品
     */
    public static List<GoodsBean> getStockListBygb(GoodsBean goodsBean) {
        // Same prefix match as getDisplayListBygb, on the stock list.
        List<GoodsBean> list = new ArrayList<>();
        List<GoodsBean> beans = StockUtil.getStockList();
        for (GoodsBean bean : beans) {
            String uid = getUid(bean);
            if (uid.startsWith(goodsBean.getItemId())) {
                list.add(bean);
            }
        }
        return list;
    }
    /**
     * 添加进货/货位
     */
    public static void add(String index,GoodsBean goodsBean) {
        // Computes the uid once and hands the resolved key to the three-argument add that does the
        // work.
        String flag = getUid(goodsBean);
        add(getKey(index),flag, goodsBean);
    }
    /**
     * 添加进货/货位
     */
    public static void addX(String index,GoodsBean goodsBean) {
        // Resolves the key and delegates to the overwriting addX.
        String flag = getUid(goodsBean);
        addX(getKey(index),flag, goodsBean);
    }

    /**
     * 添加调拨出库
     */
    public static void addAlltOut(String index,GoodsBean goodsBean) {
        // Resolves the key and delegates to the +1 transfer-out add.
        String flag = getUid(goodsBean);
        addAlltOut(getKey(index),flag, goodsBean);
    }

    /**
     * 添加临时货位
     */
    public static void addTemp(String index,GoodsBean goodsBean) {
        // Resolves the key and delegates to addTemp, which replaces codes and quantity.
        String flag = getUid(goodsBean);
        addTemp(getKey(index),flag, goodsBean);
    }

    /**
     * 添加临时货位
     */
    public static void addTempIn(String index,GoodsBean goodsBean) {
        // Resolves the key and delegates to addTempIn, which replaces only the quantity.
        String flag = getUid(goodsBean);
        addTempIn(getKey(index),flag, goodsBean);
    }

    /**
     * Commission entries are keyed by staff id, so one staff member holds at most one stored share
     * per list.
     */
    public static void addPro(String index,ProportionBean proportionBean) {
        String flag = getProUid(proportionBean);
        addPro(getKey(index),flag,proportionBean);
    }

    public static void add(String index,GoodsBean goodsBean, double quantity) {
        // Resolves the key and delegates to the accumulating quantity add.
        String flag = getUid(goodsBean);
        add(getKey(index),flag, goodsBean, quantity);
    }

    public static void addMultiAllotOut(String index, GoodsBean goodsBean, double quantity) {
        // Resolves the key and delegates to the accumulating transfer-out add.
        String flag = getUid(goodsBean);
        addMultiAllotOut(getKey(index), flag, goodsBean, quantity);
    }

    /**
     * 添加
     */
    public static void addPro(String index, String flag,ProportionBean proportionBean) {
        // Updates a staff member's commission share: an existing entry gets the new proportion, or
        // is dropped when the new proportion is 0 and the staff name is not the logged-in user's.
        List<ProportionBean> beans = getProList(index);
        Iterator<ProportionBean> iterator = beans.iterator();
        boolean isExist = false;
        while (iterator.hasNext()) {
            ProportionBean bean = iterator.next();
            if (!flag.equals(getProUid(bean))) {
                continue;
            }
            isExist = true; // 已存在不需要再次存储
            if (proportionBean.getProportion() == 0 && !proportionBean.getStaffName().equals(LoginManager.getUserName())) {
                // The removal is followed by break, so the iterator is not used again after the
                // list changes.
                beans.remove(bean);
            }else {
                bean.setProportion(proportionBean.getProportion());
            }
            break;
        }

        if (!isExist) {
            // A new staff member is only stored with a nonzero share; a zero share for an unknown
            // staff id leaves the list as it was.
            if (proportionBean.getProportion() != 0) {
                beans.add(proportionBean);
            }
        }
        setProList(index,beans);
    }


    /**
     * 添加
     */
    public static void add(String index, String flag, GoodsBean goodsBean) {
        // The core single-step add for goods lists; index must already be a resolved key, because
        // it is compared with ALLOTTEMP and ORDEREXCHANGE directly.
        List<GoodsBean> list = getList(index);
        Iterator<GoodsBean> iterator = list.iterator();
        boolean isExist = false;
        while (iterator.hasNext()) {
            GoodsBean bean = iterator.next();
            if (!flag.equals(getUid(bean))) {
                continue;
            }



            isExist = true; // 已存在不需要再次存储

            L.sdk("---goodsBean.ruleType=" + goodsBean.ruleType);

            // ruleType "2" adds the bean's quantity field instead of 1; for example, a stored
            // total of 3 becomes 3 + 5 = 8 when quantity is 5, and 4 otherwise.
            if ("2".equals(goodsBean.ruleType)){
                bean.setCurrentTotal(XNumberUtils.add(bean.getCurrentTotal(), goodsBean.quantity)); // 累加数量

            }else {
                bean.setCurrentTotal(XNumberUtils.add(bean.getCurrentTotal(),1)); // 累加数量

            }

            // A null code list is replaced by an empty one first so the incoming codes can be
            // appended without a null check.
            if (bean.getUiqCodeList() == null) {
                bean.setUiqCodeList(new ArrayList<>());
            }
            if (goodsBean.getUiqCodeList() != null) {
                bean.getUiqCodeList().addAll(goodsBean.getUiqCodeList()); // 添加唯一码
            }

            break;
        }
        if (!isExist) {//不存在
            // Transfer orders and cashier returns keep the quantity the caller set on a new bean;
            // every other list sets it below.
            if (index.equals(StockUtil.ALLOTTEMP) || StockUtil.ORDEREXCHANGE.equals(index)) {// 调拨下单
                list.add(goodsBean); // 添加
            } else {
                L.sdk("---goodsBean.ruleType=" + goodsBean.ruleType);

                // New entries take the bean's quantity for ruleType "2", or 1 for beans whose
                // isUniqueCode is 0; beans with unique codes keep the total they came with.
                if ("2".equals(goodsBean.ruleType)){
                    goodsBean.setCurrentTotal(goodsBean.quantity); // 当前数量

                }else {
                    if (goodsBean.isUniqueCode == 0) {
                        goodsBean.setCurrentTotal(1); // 当前数量
                    }
                }

                list.add(goodsBean); // 添加
            }
        }
        StockUtil.setList(index, list);// 保存list
    }

    /**
     * 添加
     */
    public static void addX(String index, String flag, GoodsBean goodsBean) {
        // Overwrite-style add: a matching entry takes the caller's quantity and selection state,
        // and no amounts are added together.
        List<GoodsBean> list = getList(index);
        Iterator<GoodsBean> iterator = list.iterator();
        boolean isExist = false;
        while (iterator.hasNext()) {
            GoodsBean bean = iterator.next();
            if (!flag.equals(getUid(bean))) {
                continue;
            }
            isExist = true; // 已存在不需要再次存储
            L.sdk("---old=" + bean.currentTotal);
            bean.setCurrentTotal(goodsBean.getCurrentTotal()); // 设置数量
            L.sdk("---new=" + bean.currentTotal);
            bean.userSelectUnitName = goodsBean.userSelectUnitName;
            bean.userSelectUnitId = goodsBean.userSelectUnitId;
            bean.userSelectUnitRate = goodsBean.userSelectUnitRate;
            bean.userSelectUnitExpressFee = goodsBean.userSelectUnitExpressFee;
            bean.batchList = goodsBean.batchList;
            bean.storageList = goodsBean.storageList;
            if (bean.getUiqCodeList() == null) {
                bean.setUiqCodeList(new ArrayList<>());
            }
            // Codes are replaced by clearing the stored list and refilling it, and only when the
            // caller supplies a list; a null list leaves the stored codes as they were.
            if (goodsBean.getUiqCodeList() != null) {
                bean.getUiqCodeList().clear();
                bean.getUiqCodeList().addAll(goodsBean.getUiqCodeList()); // 添加唯一码
            }

            break;
        }
        if (!isExist) {//不存在
            list.add(goodsBean); // 添加
        }
        StockUtil.setList(index, list);// 保存list
    }
    /**
     * 添加
     */
    public static void addAlltOut(String index, String flag, GoodsBean goodsBean) {
        // Transfer-out add: a match always grows by exactly 1, whatever quantity the caller's bean
        // carries.
        List<GoodsBean> list = getList(index);
        Iterator<GoodsBean> iterator = list.iterator();
        boolean isExist = false;
        while (iterator.hasNext()) {
            GoodsBean bean = iterator.next();
            if (!flag.equals(getUid(bean))) {
                continue;
            }
            isExist = true; // 已存在不需要再次存储
            bean.setCurrentTotal(XNumberUtils.add(bean.getCurrentTotal(),1)); // 累加数量
            break;
        }
        if (!isExist) {//不存在
            list.add(goodsBean); // 添加
        }
        StockUtil.setList(index, list);// 保存list
    }

    /**
     * 添加
     */
    public static void addTemp(String index, String flag, GoodsBean goodsBean) {
        // Replaces a matching entry's code list by reference and its quantity with the caller's; a
        // new bean is stored as given.
        List<GoodsBean> list = getList(index);
        Iterator<GoodsBean> iterator = list.iterator();
        boolean isExist = false;
        while (iterator.hasNext()) {
            GoodsBean bean = iterator.next();
            if (!flag.equals(getUid(bean))) {
                continue;
            }
            isExist = true; // 已存在不需要再次存储
            bean.setUiqCodeList(goodsBean.getUiqCodeList());
            bean.setCurrentTotal(goodsBean.getCurrentTotal());
            break;
        }
        if (!isExist) {//不存在
            list.add(goodsBean); // 添加
        }
        StockUtil.setList(index, list);// 保存list
    }

    /**
     * 添加
     */
    public static void addTempIn(String index, String flag, GoodsBean goodsBean) {
        // Like addTemp but leaves the stored unique codes alone and copies only the quantity.
        List<GoodsBean> list = getList(index);
        Iterator<GoodsBean> iterator = list.iterator();
        boolean isExist = false;
        while (iterator.hasNext()) {
            GoodsBean bean = iterator.next();
            if (!flag.equals(getUid(bean))) {
                continue;
            }
            isExist = true; // 已存在不需要再次存储
            bean.setCurrentTotal(goodsBean.getCurrentTotal());
            break;
        }
        if (!isExist) {//不存在
            list.add(goodsBean); // 添加
        }
        StockUtil.setList(index, list);// 保存list
    }



    /**
     * 添加
     */
    public static void add(String index, String flag,GoodsBean goodsBean,double quantity) {
        // Accumulating add: 2 stored plus a quantity of 3 gives 5, while a new entry starts at
        // exactly the quantity given.
        List<GoodsBean> list = getList(index);
        Iterator<GoodsBean> iterator = list.iterator();
        boolean isExist = false;
        while (iterator.hasNext()) {
            GoodsBean bean = iterator.next();
            if (!flag.equals(getUid(bean))) {
                continue;
            }
            isExist = true; // 已存在不需要再次存储
            bean.setCurrentTotal(XNumberUtils.add(bean.getCurrentTotal(), quantity)); // 累加数量
            break;
        }
        if (!isExist) {//不存在
            goodsBean.setCurrentTotal(quantity); // 当前数量
            list.add(goodsBean); // 添加
        }
        StockUtil.setList(index, list);// 保存list
    }

    /**
     * 添加
     */
    public static void addMultiAllotOut(String index, String flag, GoodsBean goodsBean, double quantity) {
        // Same arithmetic as the four-argument add, kept as a separate entry point for
        // transfer-out lists.
        List<GoodsBean> list = getList(index);
        Iterator<GoodsBean> iterator = list.iterator();
        boolean isExist = false;
        while (iterator.hasNext()) {
            GoodsBean bean = iterator.next();
            if (!flag.equals(getUid(bean))) {
                continue;
            }
            isExist = true; // 已存在不需要再次存储
            bean.setCurrentTotal(XNumberUtils.add(bean.getCurrentTotal(), quantity)); // 累加数量
            break;
        }
        if (!isExist) {//不存在
            goodsBean.setCurrentTotal(quantity); // 当前数量
            list.add(goodsBean); // 添加
        }
        StockUtil.setList(index, list);// 保存list
    }
    /**
     * 设置数量
     */
    public static void setCurrentTotal(String index, String flag,GoodsBean goodsBean,double quantity) {
        // In spite of its name this adds quantity to a matching entry, while a new entry always
        // starts at 1, whatever quantity is passed.
        List<GoodsBean> list = getList(index);
        Iterator<GoodsBean> iterator = list.iterator();
        boolean isExist = false;
        while (iterator.hasNext()) {
            GoodsBean bean = iterator.next();
            if (!flag.equals(getUid(bean))) {
                continue;
            }
            isExist = true; // 已存在不需要再次存储
            bean.setCurrentTotal(XNumberUtils.add(bean.getCurrentTotal(), quantity)); // 累加数量
            break;
        }
        if (!isExist) {//不存在
            goodsBean.setCurrentTotal(1); // 当前数量
            list.add(goodsBean); // 添加
        }
        StockUtil.setList(index, list);// 保存list
    }


    public static void setIsdel(String index, GoodsBean goodsBean, boolean b) {
        // Flags the first matching entry as deleted without removing it; index is used as a raw
        // key here, without getKey.
        List<GoodsBean> list = getList(index);
        for (GoodsBean bean : list) {
            if (getUid(bean).equals(getUid(goodsBean))) {
                bean.setIsDel(b);
                break;
            }
        }
        StockUtil.setList(index, list);// 保存list
    }

    public static void setCurrentTotal(String index, GoodsBean bean, double value) {
        // Reads the list under index as given but saves under getKey(index); the two keys coincide
        // for every index except null and the sales-return tag. Every matching entry is set, not
        // only the first.
        List<GoodsBean> list = getList(index);
        for (GoodsBean goodsBean : list) {
            if (getUid(goodsBean).equals(getUid(bean))) {
                goodsBean.setCurrentTotal(value);
            }
        }
        StockUtil.setList(getKey(index), list);// 保存list
    }

    public static void setCurrentList(String index,List<GoodsBean> list) {
        // Replaces the stored list for the resolved key wholesale with the caller's list.
        StockUtil.setList(getKey(index), list);
    }





    /**
     * 将进货库存个数数据添加进货位
     */
    public static void addStock2Display(String index) {

        // Walks the first entry of each distinct item in the stock list. Spec items add each of
        // their specs from the per-spec list.
        List<GoodsBean> beanList = getStockRecordList();
        // Each loop over j runs ceil(total) times for a fractional total, because j stays an
        // integer while total is a double; a total of 2.5 makes three addDisplay calls.
        for (int i = 0; i < beanList.size(); i++) {
            double currentTotal=0.0;

            // Spec type 0 items copy their own quantity; spec items are handled per spec inside
            // the else branch and then skip the shared loop through continue.
            if (beanList.get(i).getSpecType() == 0) {
                currentTotal = beanList.get(i).getCurrentTotal();
            } else {
                // The per-spec list keeps one entry per spec id across the whole stock list, so it
                // is filtered back down to the current item here.
                for (GoodsBean specBean : getStockRecordListBySpecId()) {
                    if (!specBean.getItemId().equals(beanList.get(i).getItemId())) continue;
                    double specTotal = specBean.getCurrentTotal();
                    for (int j = 0; j < specTotal; j++) {
                        addDisplay(index, specBean);
                    }
                }
                continue;
            }

            for (int j = 0; j < currentTotal; j++) {

                addDisplay(index, beanList.get(i));

            }
        }

    }

    /**
     * 根据属性组合唯一的某一件商品
     */
    public static String getUid(GoodsBean goodsBean) {
        // Concatenates item id and spec id with no separator, for example "A1" and "S2" give
        // "A1S2"; a null spec id is added as the text "null".
        return goodsBean.getItemId() + goodsBean.getSpecId();
    }

    public static String getProUid(ProportionBean proportionBean){
        // Commission entries are identified by staff id alone.
        return proportionBean.getStaffId();
    }

    public static void del(GoodsBean goodsBean, String index, boolean isSingle) {

        // Single-step removal: isSingle false drops the matching entry, while true lowers it by 1;
        // any exception is reported by a toast and leaves the stored list untouched.
        try {
            L.sdk("---key=" + index);
            List<GoodsBean> list = getList(getKey(index));
            for (GoodsBean bean : list) {
                if (!getUid(bean).equals(getUid(goodsBean))) {
                    continue;
                }
                if (!isSingle) {
                    list.remove(bean);
                } else {
                    double oldValue = bean.getCurrentTotal();
                    // index is compared before key resolution, so only the exact ALLOTTEMP
                    // constant takes this branch, where entries never leave the list: 1 becomes 0
                    // and 0.5 becomes 0.
                    if (index.equals(ALLOTTEMP)) {
                        if (oldValue >= 1) {
                            bean.setCurrentTotal(XNumberUtils.sub(oldValue, 1));
                        } else if (oldValue > 0) {
                            bean.setCurrentTotal(0);
                        }
                    } else {
                        // On other lists a quantity above 1 drops by 1, a quantity in (0, 1]
                        // removes the entry, and 0 or less leaves it unchanged.
                        if (oldValue > 1) {
                            bean.setCurrentTotal(XNumberUtils.sub(oldValue, 1));
                        } else {
                            if (oldValue > 0 && oldValue <= 1) {
                                list.remove(bean);
                            }
                        }
                    }
                }
                // Breaking right after a possible remove keeps the for-each from advancing an
                // iterator over a changed list.
                break;
            }
            StockUtil.setList(getKey(index), list);// 保存list
        }catch (Exception e){
            App.api.toastxAlignCenter("删除出错！");
        }
    }


    /**
     * Same as del except in the ALLOTTEMP case for values below 1, where the entry is zeroed and
     * the scan continues to later entries instead of stopping.
     */
    public static void delAllot(GoodsBean goodsBean, String index, boolean isSingle) {

        try {
            L.sdk("-----key=" + index);
            List<GoodsBean> list = getList(getKey(index));
            for (GoodsBean bean : list) {
                if (!getUid(bean).equals(getUid(goodsBean))) {
                    continue;
                }
                if (!isSingle) {
                    list.remove(bean);
                } else {
                    double oldValue = bean.getCurrentTotal();
                    if (!index.equals(ALLOTTEMP)) {
                        if (oldValue > 1) {
                            bean.setCurrentTotal(XNumberUtils.sub(oldValue, 1));
                        } else {
                            if (oldValue > 0 && oldValue <= 1) {
                                list.remove(bean);
                            }
                        }
                    } else {
                        if (oldValue >= 1) {
                            bean.setCurrentTotal(XNumberUtils.sub(oldValue, 1));
                        } else if (oldValue > 0) {
                            bean.setCurrentTotal(0);
                            // The continue resumes the scan, so a later entry with the same uid
                            // would also be processed; no element is removed on this path.
                            continue;
                        }
                    }
                }
                break;
            }
            StockUtil.setList(getKey(index), list);// 保存list
        }catch (Exception e){
            App.api.toastxAlignCenter("删除出错！");
        }
    }

    /**
     * Quantity-based removal that also copies the caller's unique-code list onto the entry, and
     * marks the same uid on the STORAGE list as deleted whenever an entry leaves the STORAGE_TEMP
     * list.
     */
    public static void del(GoodsBean goodsBean, String index, boolean isSingle, double quantity) {
        try {
            L.sdk("---key=" + index);
            List<GoodsBean> list = getList(getKey(index));
            for (GoodsBean bean : list) {
                if (!getUid(bean).equals(getUid(goodsBean))) {
                    continue;
                }
                if (!isSingle) {
                    if(STORAGE_TEMP.equals(index)) {
                        // setIsdel saves the STORAGE list on its own right away; this method saves
                        // the temporary list separately at the end, so neither write overwrites
                        // the other.
                        setIsdel(STORAGE,goodsBean,true);
                    }
                    list.remove(bean);
                } else {
                    double oldValue = bean.getCurrentTotal();
                    if (!index.equals(ALLOTTEMP)) {
                        if (oldValue > 1) {
                            bean.setUiqCodeList(goodsBean.getUiqCodeList());
                            bean.setCurrentTotal(XNumberUtils.sub(oldValue, quantity));
                            // Removal needs an exact zero in double arithmetic: 3 minus 3 removes
                            // the entry, 3 minus 2 keeps it at 1, and 3 minus 4 keeps it at -1.
                            if (oldValue - quantity == 0) {
                                if (STORAGE_TEMP.equals(index)) {
                                    setIsdel(STORAGE, goodsBean,true);
                                }
                                list.remove(bean);
                            }
                        } else {
                            if (oldValue > 0 && oldValue <= 1) {
                                if (STORAGE_TEMP.equals(index)) {
                                    setIsdel(STORAGE, goodsBean, true);
                                }
                                list.remove(bean);
                            }
                        }
                    } else {
                        // On ALLOTTEMP entries stay in the list; values in (0, 1] are zeroed and
                        // the scan continues as in delAllot.
                        if (oldValue > 1) {
                            bean.setUiqCodeList(goodsBean.getUiqCodeList());
                            bean.setCurrentTotal(XNumberUtils.sub(oldValue, quantity));
                        } else if (oldValue > 0) {
                            bean.setUiqCodeList(goodsBean.getUiqCodeList());
                            bean.setCurrentTotal(0);
                            continue;
                        }
                    }
                }
                break;
            }
            StockUtil.setList(getKey(index), list);// 保存list
        }catch (Exception e){
            App.api.toastxAlignCenter("删除出错！");
        }
    }

    /**
     * 减少调拨出库货位数量
     */
    public static void delAllotOut(GoodsBean goodsBean, String index, boolean isSingle, double quantity) {
        // Quantity-based removal without the storage flags or unique-code copying done by del;
        // failures end in the same toast.
        try {
            L.sdk("---key=" + index);
            List<GoodsBean> list = getList(getKey(index));
            for (GoodsBean bean : list) {
                if (!getUid(bean).equals(getUid(goodsBean))) {
                    continue;
                }
                if (!isSingle) {

                    list.remove(bean);
                } else {
                    double oldValue = bean.getCurrentTotal();
                    // On ALLOTTEMP a quantity of at least 1 drops by the requested amount and the
                    // entry is kept even if the result is zero or negative.
                    if (index.equals(ALLOTTEMP)) {
                        if (oldValue >= 1) {
                            bean.setCurrentTotal(XNumberUtils.sub(oldValue, quantity));

                        } else if (oldValue > 0) {

                            bean.setCurrentTotal(0);
                        }
                    } else {
                        if (oldValue > 1) {
                            bean.setCurrentTotal(XNumberUtils.sub(oldValue, quantity));
                            // On other lists the entry is removed only when the subtraction lands
                            // exactly on zero; a value in (0, 1] is removed whatever quantity is
                            // requested.
                            if (oldValue - quantity == 0) {
                                list.remove(bean);
                            }
                        } else {
                            if (oldValue > 0&& oldValue <= 1) {
                                list.remove(bean);
                            }
                        }
                    }
                }
                break;
            }
            StockUtil.setList(getKey(index), list);// 保存list
        }catch (Exception e){
            App.api.toastxAlignCenter("删除出错！");
        }
    }


    /**
     * 清空购物车
     */
    public static void clearStock(String index) {
        // Writing null under the key is how every clear in this class empties a list.
        PreferenceUtil.setList(index, null);
    }

    /**
     * 得到总数量
     */
    public static double getTotal(String index) {
        // Sums currentTotal over all entries with XNumberUtils.add instead of plain double
        // addition.
        List<GoodsBean> list = getList(index);
        double quantity = 0;
        for (GoodsBean goodsBean : list) {
            quantity = XNumberUtils.add(quantity, goodsBean.getCurrentTotal());
        }
        return quantity;
    }

    public static double getProportion(String index, String staffId){
        // Returns the share of the first entry with this staff id, or 0 when the staff member has
        // none.
        List<ProportionBean> list = getProList(index);
        for (ProportionBean bean : list){
            if (staffId.equals(getProUid(bean))){
                return bean.getProportion();
            }
        }
        return 0;
    }

    /**
     * 得到总价格
     */
    public static double getPrice(String index) {
        // Each entry contributes quantity times unit rate times current price: 2 units at rate 6
        // and price 1.5 give 2 × 6 × 1.5 = 18. The first product is plain double multiplication;
        // the product with the price and the running sum use DoubleUtil.
        List<GoodsBean> list = getList(index);
        double price = 0;
        for (GoodsBean goodsBean : list) {
            price = DoubleUtil.add(price, DoubleUtil.mul(goodsBean.getCurrentTotal() * goodsBean.userSelectUnitRate, goodsBean.getCurrentPrice()));
        }
        return price;
    }


    /**
     * 得到总价格
     */
    public static double getExchangePrice(String index) {
        // Same formula as getPrice but reads the currentPrice field directly, and logs the stored
        // list as JSON first.
        List<GoodsBean> list = getList(index);
        L.sdk("-----getExchangePrice=" + XJsonUtils.obj2String(list));
        double price = 0;
        for (GoodsBean goodsBean : list) {
            price = DoubleUtil.add(price, DoubleUtil.mul(goodsBean.getCurrentTotal() * goodsBean.userSelectUnitRate, goodsBean.currentPrice));
        }
        return price;
    }
    /**
     * 得到列表
     */
    public static List<GoodsBean> getList(String index) {
        // All goods lists are deserialized as GoodsBean through PreferenceUtil.
        return PreferenceUtil.getList(index, GoodsBean.class);
    }

    public static List<String> getStringList(String index){
        // Used for the unique-code list stored under UIQCODE.
        return PreferenceUtil.getList(index, String.class);
    }

    public static List<ProportionBean> getProList(String index){
        // Used for commission lists such as PROPORTION.
        return PreferenceUtil.getList(index, ProportionBean.class);
    }

    public static void setList(String index,List<GoodsBean> list){
        // Stores the list under index as given; callers are expected to have resolved the key
        // already.
        PreferenceUtil.setList(index,list);
    }

    public static void setStringList(String index, List<String> list){
        PreferenceUtil.setList(index,list);
    }

    public static void setProList(String index, List<ProportionBean> list){
        PreferenceUtil.setList(index,list);
    }
    /**
     * 转成json
     */
    public static String toJson(List<GoodsBean> list) {
        // Serializes with a default Gson instance.
        return new Gson().toJson(list);
    }



    /**
     * 显示选择弹出窗
     */
    public static Dialog show(Context context, int[] imgs, CharSequence[] strings, int cols, DialogInterface.OnClickListener listener) {
        // Builds a bottom-anchored dialog with a square grid cell for each image; the selected
        // position is reported through listener.onClick with a null dialog argument.
        LinearLayout view = (LinearLayout) View.inflate(context, R.layout.stock_scan_grid, null);
        GridLayout gridLayout = (GridLayout) view.findViewById(R.id.gridLayout);
        gridLayout.setColumnCount(cols);
        gridLayout.setUseDefaultMargins(true);
        gridLayout.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        gridLayout.setColumnOrderPreserved(false);
        gridLayout.setBackgroundColor(Color.WHITE);
        int index = 0;
        for (int i : imgs) {
            final int curIndex = index;
            LinearLayout sub = (LinearLayout) View.inflate(context, R.layout.stock_scan_sub, null);
            ImageView imageView = (ImageView) sub.findViewById(R.id.iv_img);
            imageView.setImageResource(i);

            TextView textView = (TextView) sub.findViewById(R.id.tv_title);
            try {
                // A missing or failing title, for example when strings is shorter than imgs, is
                // only logged and the cell is still shown without a title.
                textView.setText(strings[index]);
            }catch (Exception e){
                Timber.d(e,"");
            }
            index++;

            // Cells are square with a side of screen width divided by columns; a 1080-pixel screen
            // with 3 columns gives 360 by 360 cells.
            int width = DisplayUtil.getScreenWidth() / gridLayout.getColumnCount();
            sub.setMinimumWidth(width);
            sub.setMinimumHeight(width);

            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(width, width));
            sub.setLayoutParams(layoutParams);

            // curIndex is copied per cell so each click reports its own position; the dialog is
            // found through the grid's tag, which is set after creation.
            sub.setOnClickListener(v -> {
                listener.onClick(null, curIndex);
                Object tag = gridLayout.getTag();
                if (tag instanceof Dialog) {
                    ((Dialog) tag).cancel();
                }
            });

            gridLayout.addView(sub);
        }

        // The dialog is shown before its window is moved to the bottom and before the tag is set,
        // so the cell click handlers can only cancel it once this method has set the tag.
        Dialog dialog = new Dialog(context, R.style.ShareDialog);
        dialog.setContentView(view);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Storing the dialog on the grid lets every cell's click handler close it without keeping
        // a separate reference.
        gridLayout.setTag(dialog);

        return dialog;

    }

    /**
     * 将本地商品列表转化成StockUpBean列表
     */
    public static List<StockUpBean> getUpBean(String index, List<StockUpBean> beanList) {

        // Clears and refills the caller's list, and returns that same object, with one upload bean
        // per stored entry, zero quantities included.
        if (CollectionUtil.isNotEmpty(beanList)) {
            beanList.clear();
        }
        List<GoodsBean> goodsBeanList = getList(index);
        if (CollectionUtil.isNotEmpty(goodsBeanList)) {
            for (GoodsBean bean : goodsBeanList) {
                StockUpBean upBean;
                List<String> uiqCodeList = bean.getUiqCodeList();


                // Empty code and barcode lists are sent as null rather than as empty lists.
                if (uiqCodeList == null || uiqCodeList.size() == 0) {
                    uiqCodeList = null;
                }
                List<Bean_Items_detail_uniqueCode> attrList = bean.barcodeList;


                if (attrList == null || attrList.size() == 0) {
                    attrList = null;
                }

                // Each batch's quantity is overwritten with the user's selected amount; the change
                // is not written back to storage here and only travels in the batch list given to
                // the upload bean.
                if (bean.batchList.size() != 0){
                    for (BeanPdaPici beanPdaPici : bean.batchList) {
                        beanPdaPici.quantity = beanPdaPici.userSelectQuantity;//直接设置

                    }
                }


                        upBean =  new StockUpBean(bean.getItemId(), bean.getSpecId(), bean.getCurrentTotal(), bean.getCurrentPrice(), uiqCodeList,attrList,bean.userSelectUnitName,bean.batchList);

                beanList.add(upBean);
            }
        }
        return beanList;
    }

    /**
     * 将本地商品列表转化成StockUpBean列表（忽略数量不大于0的商品）
     */
    public static List<StockUpBean> getUpBean_noZero(String index, List<StockUpBean> beanList) {

        // Variant of getUpBean that skips entries whose quantity is zero or negative; batch
        // quantities are still rewritten on every entry first.
        if (CollectionUtil.isNotEmpty(beanList)) {
            beanList.clear();
        }
        List<GoodsBean> goodsBeanList = getList(index);
        if (CollectionUtil.isNotEmpty(goodsBeanList)) {
            for (GoodsBean bean : goodsBeanList) {
                if (bean.batchList.size() != 0){
                    for (BeanPdaPici beanPdaPici : bean.batchList) {
                        beanPdaPici.quantity = beanPdaPici.userSelectQuantity;//直接设置
                    }
                }
                if (bean.currentTotal > 0) {

                    StockUpBean upBean;
                    List<String> uiqCodeList = bean.getUiqCodeList();


                    if (uiqCodeList == null || uiqCodeList.size() == 0) {
                        uiqCodeList = null;
                    }
                    List<Bean_Items_detail_uniqueCode> attrList = bean.barcodeList;


                    if (attrList == null || attrList.size() == 0) {
                        attrList = null;
                    }


                    upBean = new StockUpBean(bean.getItemId(), bean.getSpecId(), bean.getCurrentTotal(), bean.getCurrentPrice(), uiqCodeList, attrList, bean.userSelectUnitName, bean.batchList);

                    beanList.add(upBean);
                }
            }
        }
        return beanList;
    }
    /**
     * 将本地商品列表转化成StockUpBean列表
     */
    public static List<StockUpBean> getAllotGoodinUpBean(String index, List<StockUpBean> beanList) {

        // Skips entries with a zero quantity and sends the order item id rather than the item id.
        if (CollectionUtil.isNotEmpty(beanList)) {
            beanList.clear();
        }
        List<GoodsBean> goodsBeanList = getList(index);
        if (CollectionUtil.isNotEmpty(goodsBeanList)) {
            for (GoodsBean bean : goodsBeanList) {

                if (bean.getCurrentTotal() != 0) {
                    if (bean.batchList.size() != 0){
                        for (BeanPdaPici beanPdaPici : bean.batchList) {
                            beanPdaPici.quantity = beanPdaPici.userSelectQuantity;//直接设置
                        }
                    }
                    StockUpBean upBean;
                    List<String> uiqCodeList = bean.getUiqCodeList();


                    if (uiqCodeList == null || uiqCodeList.size() == 0) {
                        uiqCodeList = null;
                    }
                    List<Bean_Items_detail_uniqueCode> attrList = bean.barcodeList;


                    if (attrList == null || attrList.size() == 0) {
                        attrList = null;
                    }


                        upBean = new StockUpBean(bean.getOrderItemId(), bean.getSpecId(), bean.getCurrentTotal(), bean.getCurrentPrice(), uiqCodeList,attrList,bean.userSelectUnitName,bean.batchList);





                    beanList.add(upBean);
                }
            }
        }
        return beanList;
    }

    /**
     * 将本地商品列表转化成StockUpBean列表
     */
    public static List<StockUpBean> getAllotUpBean(String index, List<StockUpBean> beanList) {

        // Like getAllotGoodinUpBean, but also lists, per storage place, how much the user picked
        // from it.
        if (CollectionUtil.isNotEmpty(beanList)) {
            beanList.clear();
        }
        List<GoodsBean> goodsBeanList = getList(index);
        if (CollectionUtil.isNotEmpty(goodsBeanList)) {
            for (GoodsBean bean : goodsBeanList) {

                if (bean.getCurrentTotal() != 0) {
                    if (bean.batchList.size() != 0){
                        for (BeanPdaPici beanPdaPici : bean.batchList) {
                            beanPdaPici.quantity = beanPdaPici.userSelectQuantity;//直接设置
                        }
                    }
                    StockUpBean upBean;
                    List<String> uiqCodeList = bean.getUiqCodeList();


                    if (uiqCodeList == null || uiqCodeList.size() == 0) {
                        uiqCodeList = null;
                    }
                    List<Bean_Items_detail_uniqueCode> attrList = bean.barcodeList;


                    if (attrList == null || attrList.size() == 0) {
                        attrList = null;
                    }


                    upBean = new StockUpBean(bean.getOrderItemId(), bean.getSpecId(), bean.getCurrentTotal(), bean.getCurrentPrice(), uiqCodeList,attrList,bean.userSelectUnitName,bean.batchList);
                    if (bean.storageList != null && bean.storageList.size() > 0) {

                        List<Bean_submit_storage_relocate_info> list = new ArrayList<>();

                        for (Bean_storage_info bean_storage_info : bean.storageList) {
                            // Only places with a positive picked quantity are sent, each converted
                            // to base units: rate 12 times 2 picked gives unitQty 24.
                            if (bean_storage_info.userSelectQuantity > 0) {
                                Bean_submit_storage_relocate_info beanTemp = new Bean_submit_storage_relocate_info();
                                beanTemp.itemId = bean.itemId;
                                beanTemp.itemName = bean.itemName;
                                beanTemp.specId = bean.specId;
                                beanTemp.storeLocationId = bean_storage_info.id;
                                beanTemp.storeLocationName = bean_storage_info.storeLocationName;
                                beanTemp.itemUnit = bean.userSelectUnitName;
                                beanTemp.itemUnitQty = bean_storage_info.userSelectQuantity;
                                beanTemp.unitRate = bean.userSelectUnitRate;
                                beanTemp.unit = bean.unit;
                                beanTemp.unitQty = XNumberUtils.mul(bean.userSelectUnitRate, bean_storage_info.userSelectQuantity);
                                list.add(beanTemp);
                            }
                        }
                        upBean.storeLocations = list;
                    }

                    beanList.add(upBean);
                }
            }
        }
        return beanList;
    }

    public static void setRefundMoney(String index, GoodsBean bean, double refundMoney) {

        // Sets the refund on every matching entry; the list is read under index as given and saved
        // under getKey(index).
        List<GoodsBean> list = getList(index);
        for (GoodsBean goodsBean : list) {
            if (getUid(goodsBean).equals(getUid(bean))) {
                goodsBean.setRefundMoney(refundMoney);
            }
        }
        StockUtil.setList(getKey(index), list);// 保存list
    }

    public static void setUiqCodeList(String index, GoodsBean bean, List<String> uniqueCodeList, List<Bean_Items_detail_uniqueCode> barcodeList) {
        // A null bean returns before anything is read or written.
        if (bean == null) {
            return;
        }
        List<GoodsBean> list = getList(index);
        for (GoodsBean goodsBean : list) {
            // Only the first match is changed; its quantity becomes the number of codes, so
            // uniqueCodeList must not be null once a match is found.
            if (getUid(goodsBean).equals(getUid(bean))) {
                goodsBean.setUiqCodeList(uniqueCodeList);

                goodsBean.setCurrentTotal(uniqueCodeList.size());

                goodsBean.barcodeList = barcodeList;
                break;
            }
        }
        StockUtil.setList(getKey(index), list);// 保存list
    }

    /**
     * 将本地商品列表转化成StockPurchaseBean列表
     */
    public static List<StockUpBean> getUpPurchaseBean(String index, List<StockUpBean> beanList) {

        // Purchase upload beans are added to the StockUpBean list; spec type 0 items are sent with
        // a null spec id.
        if (CollectionUtil.isNotEmpty(beanList)) {
            beanList.clear();
        }
        List<GoodsBean> goodsBeanList = getList(index);
        if (CollectionUtil.isNotEmpty(goodsBeanList)) {
            for (GoodsBean bean : goodsBeanList) {
                if (bean.getSpecType() != 0) {
                    beanList.add(new StockPurchaseBean(bean.getItemId(), bean.getSpecId(), bean.getCurrentTotal(), Double.valueOf(bean.getCurrentPrice())));
                } else {
                    beanList.add(new StockPurchaseBean(bean.getItemId(), null, bean.getCurrentTotal(), Double.valueOf(bean.getCurrentPrice())));
                }
            }
        }
        return beanList;
    }
    /**
     * 得到不同规格的商品
     */
    public static List<GoodsBean> getRecordList(String index) {
        // Keeps the first entry for each spec id in stored order; later entries with the same spec
        // id are dropped.
        List<GoodsBean> list = new ArrayList<GoodsBean>();
        List<String> specIdlist = new ArrayList<String>();
        List<GoodsBean> beanList = StockUtil.getDisplayList(index);
        for (GoodsBean bean : beanList) {
            if (!specIdlist.contains(bean.getSpecId())) {
                specIdlist.add(bean.getSpecId());
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Entries are de-duplicated by item id, keeping the first of each.
     */
    public static List<GoodsBean> getStockRecordList() {
        // Only the first entry of each item is kept, so its fields stand in for every spec of that
        // item.
        List<GoodsBean> list = new ArrayList<GoodsBean>();
        List<String> itemIdList = new ArrayList<String>();
        List<GoodsBean> beanList = StockUtil.getStockList();
        for (GoodsBean bean : beanList) {
            if (!itemIdList.contains(bean.getItemId())) {
                itemIdList.add(bean.getItemId());
                list.add(bean);
            }
        }
        return list;
    }

    public static List<GoodsBean> getStockRecordListBySpecId() {
        // De-duplicates by spec id alone across the whole stock list, so two items that share a
        // spec id keep only the first.
        List<GoodsBean> list = new ArrayList<GoodsBean>();
        List<String> specIdlist = new ArrayList<String>();
        List<GoodsBean> beanList = StockUtil.getStockList();
        for (GoodsBean bean : beanList) {
            if (!specIdlist.contains(bean.getSpecId())) {
                specIdlist.add(bean.getSpecId());
                list.add(bean);
            }
        }
        return list;
    }


    /**
     * infoBean商品库存处理
     */
    public static boolean doIt(GoodsBean infoBean, String index, String... extras) {
        // Checks stock only when StringUtil does not treat index as non-empty, which selects the
        // order list, or when index is "outStorage"; any other list always passes.
        if (!StringUtil.isNotEmpty(index) || index.equals("outStorage")) {
            // Non-spec items fail at zero inventory even when already listed; spec items fail at
            // zero inventory only while they are not yet listed.
            if (infoBean.getSpecType() == 0) {
                GoodsBean bean = getBeanToKey(index, infoBean);
                if (infoBean.getCurrentIvn() == 0) {
                    App.api.toastxAlignCenter("此商品库存为0件");
                    return false;
                }
                // The limit comes from the stored entry's inventory: 4 already listed plus 1
                // against an inventory of 5 passes, while 5 plus 1 fails.
                if (bean != null && getSingleCount(index, infoBean) + 1 > bean.getCurrentIvn()) {
                    App.api.toastxAlignCenter(AppBridge.AppContext().getString(R.string.over_out_storage_tip));
                    return false;
                }
            } else {
                GoodsBean bean = getBeanToKey(index, infoBean);
                if (bean == null && infoBean.getCurrentIvn() == 0) {
                    App.api.toastxAlignCenter("此商品库存为0件");
                    return false;
                }

                if (bean != null && getSingleCount(index, infoBean) + 1 > bean.getCurrentIvn()) {
                    App.api.toastxAlignCenter(AppBridge.AppContext().getString(R.string.over_out_storage_tip));
                    return false;
                }
            }
        }

        return true;

    }

    /**
     * Same checks as doIt but for adding number units at once: 3 listed plus 3 against an
     * inventory of 5 gives 6 and is refused.
     */
    public static boolean doItMulti(GoodsBean infoBean, String index, int number, String... extras) {
//库存才check，其它不用check
        if (!StringUtil.isNotEmpty(index) || index.equals("outStorage")) {
            if (infoBean.getSpecType() == 0) {
                GoodsBean bean = getBeanToKey(index, infoBean);
                if (infoBean.getCurrentIvn() == 0) {
                    App.api.toastxAlignCenter("此商品库存为0件");
                    return false;
                }
                if (bean != null && getSingleCount(index, infoBean) + number > bean.getCurrentIvn()) {
                    App.api.toastxAlignCenter("下单数量不能大于库存数量");
                    return false;
                }

            } else {
                GoodsBean bean = getBeanToKey(index, infoBean);
                if (bean == null && infoBean.getCurrentIvn() == 0) {
                    App.api.toastxAlignCenter("此商品库存为0件");
                    return false;
                }

                if (bean != null && getSingleCount(index, infoBean) + number > bean.getCurrentIvn()) {
                    App.api.toastxAlignCenter("下单数量不能大于库存数量");
                    return false;
                }
            }
        }

        return true;

    }



    /**
     * The doIt checks for a single unit, applied to whatever list index names, with no condition
     * on the key.
     */
    public static boolean addOutstorageLimit(GoodsBean infoBean, String index, String... extras) {
        if (infoBean.getSpecType() == 0) {
            GoodsBean bean = getBeanToKey(index, infoBean);
            if (infoBean.getCurrentIvn() == 0) {
                App.api.toastxAlignCenter("此商品库存为0件");
                return false;
            }
            if (bean != null && getSingleCount(index, infoBean) + 1 > bean.getCurrentIvn()) {
                App.api.toastxAlignCenter(AppBridge.AppContext().getString(R.string.over_out_storage_tip));
                return false;
            }

        } else {
            GoodsBean bean = getBeanToKey(index, infoBean);
            if (bean == null && infoBean.getCurrentIvn() == 0) {
                App.api.toastxAlignCenter("此商品库存为0件");
                return false;
            }

            if (bean != null && getSingleCount(index, infoBean) + 1 > bean.getCurrentIvn()) {
                App.api.toastxAlignCenter(AppBridge.AppContext().getString(R.string.over_out_storage_tip));
                return false;
            }
        }

        return true;

    }

    public static boolean addProLimit(String proportion, String staffId) {
        // Returns true when the requested share minus the staff member's current share exceeds the
        // share stored for the id under preference "fid": 5 − 2 = 3 against 2 is refused. A
        // non-numeric proportion makes Double.valueOf throw.
        if (Double.valueOf(proportion) - Double.valueOf(getProportion(PROPORTION, staffId)) > getProportion(PROPORTION, PreferenceUtil.getString("fid"))){
            App.api.toastxAlignCenter("本次分佣总和已超出10成，请重新选择.");
            return true;
        }
        return false;
    }

    /**
     * 查询库存
     */
    public static int getStockAdapterInq(GoodsBean infoBean) {
        // Sums the inventory of every stock entry whose uid starts with the item id, so all specs
        // of the item count.
        int inventory = 0;
        List<GoodsBean> beanList1 = StockUtil.getStockList();
        for (GoodsBean bean : beanList1) {
            String uid = getUid(bean);
            if (uid.startsWith(infoBean.getItemId())) {
                inventory += bean.getCurrentIvn();
            }
        }
        return inventory;
    }

    /**
     * 查询某一商品最大最小价格
     */
    public static String getAdapterPriceMaxMin(GoodsBean infoBean, String index) {
        // Both values come from infoBean, not from the stored entries; the list is only checked
        // for a matching item id, and with no match the result is "0.0~0.0".
        double max = 0.0;
        double min = 0.0;
        List<GoodsBean> beanList2 = StockUtil.getDisplayList(getKey(index));
        for (GoodsBean bean : beanList2) {
            String uid = getUid(bean);
            if (infoBean.getItemId().equals(bean.getItemId())) {
                min = infoBean.getMinPrice();
                max = infoBean.getMaxPrice();
            }
        }
        return min + "~" + max;
    }

    /**
     * 查询进货扫码进库存某一商品的最大最小售价
     */
    public static String getStockAdapterPriceMaxMin(GoodsBean infoBean) {
        // The minimum starts at the largest double and reports 0 when nothing matches; the values
        // are taken from infoBean rather than from the stored entries.
        double minPrice = Double.MAX_VALUE; // 最小售价
        // As with the minimum, each match compares infoBean's own price, so the range collapses to
        // that single price whenever any entry matches.
        double maxPrice = 0d; // 最大售价
        List<GoodsBean> beanList1 = StockUtil.getStockList();
        for (GoodsBean bean : beanList1) {
            String uid = getUid(bean);
            if (infoBean.getItemId().equals(bean.getItemId())) {
                minPrice = Math.min(Double.valueOf(infoBean.getCurrentPrice()), minPrice);
                maxPrice = Math.max(Double.valueOf(infoBean.getCurrentPrice()), maxPrice);
            }
        }
        return String.format("%s~%s", Utils.MoneyFormat(minPrice == Double.MAX_VALUE ? 0d : minPrice), Utils.MoneyFormat(maxPrice));
    }

    /**
     * 得到某一货位商品数量
     */
    public static double getAdapterCount(GoodsBean infoBean, String index) {
        // Sums the quantities of all specs of the item in the list under the resolved key.
        double count = 0;
        List<GoodsBean> beanList2 = StockUtil.getDisplayList(getKey(index));
        for (GoodsBean bean : beanList2) {
            String uid = getUid(bean);
            if (infoBean.getItemId().equals(bean.getItemId())) {
                count += bean.getCurrentTotal(); // 累加数量
            }
        }
        return count;
    }

    /**
     * 得到某一货位商品信息
     */
    public static GoodsBean getAdapterXItem(GoodsBean infoBean, String index) {
        // Returns the first stored entry with the same item id, whatever its spec, or null.
        List<GoodsBean> beanList2 = StockUtil.getDisplayList(getKey(index));
        for (GoodsBean bean : beanList2) {
            String uid = getUid(bean);
            if (infoBean.getItemId().equals(bean.getItemId())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 得到总数量
     */
    public static double getGoodsCount(GoodsBean goodsBean, String index) {
        // A null index reads the order list and sums each entry's quantity field instead of
        // currentTotal.
        List<GoodsBean> list = StockUtil.getDisplayList(getKey(index));

        double quantity = 0;
        for (GoodsBean bean : list) {
            if (getUid(bean).equals(getUid(goodsBean))) {

                quantity += index == null ? bean.getQuantity() : bean.getCurrentTotal();
            }
        }
        return quantity;
    }

    public static List<String> getItemIdList(String index){
        // Returns one item id per stored entry in stored order, so an item with several specs
        // appears several times.
        List<String> list = new ArrayList<>();
        List<GoodsBean> goodsBeen = getDisplayList(getKey(index));
        for (int i = 0; i < goodsBeen.size(); i++){
            list.add(goodsBeen.get(i).getItemId());
        }
        return list;
    }

    public static void addUiqcode(List<String> uid){
        // Appends only codes not already stored, keeping order; a code repeated within the input
        // is added once because the check sees the growing list.
        List<String > list = getStringList(UIQCODE);
        for (String s : uid){
            if (!list.contains(s)){
                list.add(s);
            }
        }
        setStringList(UIQCODE,list);
    }

    public static void delUiqcode(String uid){
        List<String> list = getStringList(UIQCODE);
        // When the only stored code is the one removed, the key is cleared outright instead of being rewritten.
        if (list.size() == 1 && list.contains(uid)){
            clearDisplay(UIQCODE);
        }else {
            list.remove(uid);
            setStringList(UIQCODE,list);
        }
        getStringList(UIQCODE);
    }

    /**
     * Builds one discount request per stored entry with the same index, so list.get(i) always
     * reads the element added just before it.
     */
    public static List<MDiscountRequestBean> getItemList(String index){
        List<MDiscountRequestBean> list = new ArrayList<>();
        List<GoodsBean> goodsBeen = getDisplayList(getKey(index));
        for (int i = 0; i < goodsBeen.size(); i++){
            list.add(new MDiscountRequestBean());
            list.get(i).setItemId(goodsBeen.get(i).getItemId());
            list.get(i).setSpecId(goodsBeen.get(i).getSpecId());
            list.get(i).setDealPrice(goodsBeen.get(i).getCurrentPrice());
            // The cast to int drops any fractional part of the quantity.
            list.get(i).setQuantity((int) goodsBeen.get(i).getCurrentTotal());
        }
        return list;
    }


    /**
     * 得到相同商品的进货数量
     */
    public static int getStockAdapterCount(GoodsBean goodsBean) {
        // Counts every spec of the item on the stock list by the same uid prefix match as
        // getStockListBygb.
        int count = 0;
        List<GoodsBean> beanList1 = StockUtil.getStockList();
        for (GoodsBean bean : beanList1) {
            String uid = getUid(bean);
            if (uid.startsWith(goodsBean.getItemId())) {
                count += bean.getCurrentTotal(); // 累加数量
            }
        }
        return count;
    }

    /**
     * 得到某一件商品数量
     */
    public static double getSingleCount(String index, GoodsBean goodsBean) {
        // Sums all entries with the exact uid; a null index counts on the order list.
        double count = 0;
        List<GoodsBean> beanList = getDisplayList(getKey(index));
        for (GoodsBean bean : beanList) {
            if (getUid(bean).equals(getUid(goodsBean))) {
                count += bean.getCurrentTotal();
            }
        }
        return count;
    }

    /**
     * 得到进货库存某一件商品数量
     */
    public static double getStockSingleCount(GoodsBean goodsBean) {
        // Same exact-uid sum as getSingleCount, read from the stock list.
        double count = 0;
        List<GoodsBean> beanList = getStockList();
        for (GoodsBean bean : beanList) {
            if (getUid(bean).equals(getUid(goodsBean))) {
                count += bean.getCurrentTotal();
            }
        }
        return count;
    }

    /**
     * 得到某件商品在本地存储中对应的信息
     */
    public static GoodsBean getBeanToKey(String index, GoodsBean goodsBean) {

        // Returns the first stored entry with the same uid, or null when the goods are not in the
        // list yet; doIt relies on that null.
        List<GoodsBean> beanList = getDisplayList(getKey(index));
        for (GoodsBean bean : beanList) {
            if (getUid(bean).equals(getUid(goodsBean))) {
                return bean;
            }
        }
        return null;
    }


    /**
     * Sends four local broadcasts so the order and stock screens and their sub-screens reload from
     * storage after a list change.
     */
    public static void sendReceiverUpdateData(){
        //刷新列表数据
        AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.ORDER_PLACE));

        AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.ORDER_PLACE_SUB));

        AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.STACK_RECEIVER));

        AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.STACK_RECEIVER_SUB));
    }

}
