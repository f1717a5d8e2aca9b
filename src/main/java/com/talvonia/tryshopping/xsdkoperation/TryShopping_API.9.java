package com.talvonia.tryshopping.xsdkoperation;
import android.text.TextUtils;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.copy.XCopyUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class TryShopping_API extends TalvoniaOperationAPI {


    /**
     * 保存用户选中的item到本地列表(key为 reqcode+用户名+公司名),item相同时根据 selectMode 合并
     *
     * @param reqcode    业务标识,同时作为本地保存key的前缀
     * @param isScanPage 是否扫描界面使用,多规格判断用
     * @param item       需要保存到本地的item
     * @param selectMode 操作模式:item相同时, 0 直接覆盖, 1 累加(单位不同时换算后累加), 2 扣减
     * @return 保存后对应的item
     */
    private Bean_DataLine_SearchGood2 saveUserSelectItemGHGL_X(String reqcode, boolean isScanPage, Bean_DataLine_SearchGood2 item, int selectMode) {
        // The method returns the saved entry, or item itself. Every early return on a toast leaves
        // the stored list unchanged.
        List<Bean_DataLine_SearchGood2> list;
        // Each request code, user and company has its own saved list.
        String key = reqcode + LoginManager.getUserName() + LoginManager.getCompanyName();
        String json = XSharePreferencesUtils.getString(key);
        // Nothing is saved yet, so the item is stored according to the zero-quantity rules alone,
        // with no merging.
        if (TextUtils.isEmpty(json)) {
            list = new ArrayList<>();
            //盘点&新增采购盘点, bom 展开
            if (!TextUtils.isEmpty(item.bomId) && (reqcode.equals("TAG_Add_New_PanDian") || reqcode.equals("check"))) {
                L.sdk("没list,bom初始化搜索默认+1个对应的bom数量");
                for (Bean_DataLine_SearchGood2 good : item.userBomItemList) {//每个bom子item
                    good.userSelectQuantity = good.num;
                    // A zero-quantity child is kept only when the zero tag of the parent item is
                    // on.
                    if (good.userSelectQuantity == 0) {
                        if (item.userTagIsContainZero) {//包含0的标签开启
                            list.add(good);
                        }
                    } else {
                        list.add(good);
                    }
                }

            } else {
                if (item.specType == 0) {//单
                    if (item.userSelectQuantity == 0) {
                        if (item.userTagIsContainZero) {//包含0的标签开启
                            list.add(item);
                        }
                    } else {
                        list.add(item);
                    }
                } else {//多
                    // With no spec list, the product becomes its own single spec.
                    if (item.xGGiList == null || item.xGGiList.size() == 0) {
                        if (item.userSelectQuantity > 0 || item.userTagIsContainZero) {//包含0的标签开启
                            //替换掉多规格列表,只保留自己的副本
                            Bean_DataLine_SearchGood2 good = XCopyUtils.deepClone(item, Bean_DataLine_SearchGood2.class);
                            item.xGGiList.clear();
                            item.xGGiList.add(good);
                            if (!isScanPage) {
                                // Off the scan page, the spec id is set to the item id.
                                item.specId = item.itemId;//非扫描界面时设置自己为规格ID
                            }

                            list.add(item);
                        }
                    } else {
                        // Specs with zero quantity and the zero tag off are pruned. The product is
                        // stored only if at least one spec remains.
                        ListIterator<Bean_DataLine_SearchGood2> itSpec = item.xGGiList.listIterator();
                        while (itSpec.hasNext()) {//每个规格,移除数量为0且未开启包含0标签的
                            Bean_DataLine_SearchGood2 good = itSpec.next();
                            if (good.userSelectQuantity == 0 && !good.userTagIsContainZero) {
                                itSpec.remove();
                            }
                        }
                        if (item.xGGiList != null && item.xGGiList.size() != 0) {
                            list.add(item);
                        }
                    }
                }
            }
        } else {
            // The list is rebuilt from JSON, so goodLast entries are fresh objects. Every change
            // to them only persists through a later saveString.
            list = XJsonUtils.jsonToListX(json, Bean_DataLine_SearchGood2.class);
            L.sdk("---------------item=" + XJsonUtils.obj2String(item));
            // The BOM branch runs only when the product has a bomId, the request code is
            // "TAG_Add_New_PanDian" or "check", and it is not the case that bomType is 0 with a
            // non-zero bomProcessingType. A bomType 0 product with a non-zero bomProcessingType
            // goes on to the ordinary merge below.
            if (!TextUtils.isEmpty(item.bomId) && !(item.bomType == 0 && item.bomProcessingType != 0) && (reqcode.equals("TAG_Add_New_PanDian") || reqcode.equals("check"))) {//限制兼容 倒冲bom 盘点
                // Only bomType 0 with bomProcessingType 0 reaches here. It is rejected: its
                // quantity is zeroed, a toast is shown and the method returns before the list is
                // written, so nothing stored changes.
                if (item.bomType == 0) {
                    item.userSelectQuantity = 0;
                    api.toastxAlignCenter("倒冲bom不支持盘点！");
                    return item;
                }
                L.sdk("-----bom,拆分");
                boolean isAdd = false;
                String bomHandleAdd = item.userBomHandle;//bom操作类型: +/-, 其它按selectMode处理
                for (Bean_DataLine_SearchGood2 good : item.userBomItemList) {//每个ITEM
                    ListIterator<Bean_DataLine_SearchGood2> it = list.listIterator();
                    isAdd = false;
                    while (it.hasNext()) {//上次每个集合
                        Bean_DataLine_SearchGood2 goodLast = it.next();
                        // A saved child is matched with the bean's equals. The break below means
                        // at most one saved entry is updated per child.
                        if (goodLast.equals(good)) {
                            isAdd = true;
                            goodLast.unitList = good.unitList;
                            // "+" and "-" change each child by its own num exactly once and ignore
                            // selectMode and the parent quantity. Any other value scales by the
                            // parent quantity, so a parent quantity of 3 with num 2 adds 6 in mode
                            // 1.
                            if ("+".equals(bomHandleAdd)) {
                                goodLast.userSelectQuantity += good.num;
                            } else if ("-".equals(bomHandleAdd)) {
                                goodLast.userSelectQuantity -= good.num;
                                // Only "-" clamps at zero. The branch then drops the entry when
                                // the zero tag of the parent item is off.
                                if (goodLast.userSelectQuantity < 0) {
                                    goodLast.userSelectQuantity = 0;
                                }
                                if (goodLast.userSelectQuantity == 0 && !item.userTagIsContainZero) {//数量为0且不包含0, 移除
                                    it.remove();//标签关闭
                                }
                            } else {
                                if (selectMode == 0) {
                                    goodLast.userSelectQuantity = item.userSelectQuantity * good.num;
                                } else if (selectMode == 1) {//累加
                                    goodLast.userSelectQuantity += item.userSelectQuantity * good.num;
                                } else if (selectMode == 2) {//扣减
                                    goodLast.userSelectQuantity -= item.userSelectQuantity * good.num;
                                }
                                if (goodLast.userSelectQuantity == 0 && !item.userTagIsContainZero) {//数量为0且不包含0, 移除
                                    it.remove();//标签关闭
                                }
                            }
                            break;
                        }
                    }
                    // A child not yet saved is added with its own num as its quantity, whatever
                    // selectMode or userBomHandle say.
                    if (!isAdd) {
                        L.sdk("list,不存在,第一次加入,默认+1个对应的bom数量");
                        good.userSelectQuantity = good.num;
                        if (good.userSelectQuantity == 0) {
                            if (item.userTagIsContainZero) {//包含0的标签开启
                                list.add(good);
                            }
                        } else {
                            list.add(good);
                        }
                    }
                }
                // After the toast, control falls through to the save at the end and returns the
                // parent item. The parent itself is never stored, only its children.
                api.toastxAlignCenter("添加成功！");
            } else {
                ListIterator<Bean_DataLine_SearchGood2> it = list.listIterator();
                while (it.hasNext()) {//上次每个集合
                    Bean_DataLine_SearchGood2 goodLast = it.next();
                    /** 单规格 */
                    if (item.specType == 0) {//单规格,判断是否同个商品
                        // Single-spec matching is decided by equalsGood, which also receives the
                        // request code.
                        boolean isEqual = equalsGood(reqcode, goodLast, item);
                        if (isEqual) {
                            L.sdk("------单规格 存在相同item.");
                            // When the unique-code and batch flags match, the data is merged
                            // according to selectMode.
                            if (goodLast.isUniqueCode == item.isUniqueCode && goodLast.isBatch == item.isBatch) {
                                //唯一码和批次标识前后一致
                                if (selectMode == 0) {//直接覆盖
                                    goodLast.userSelectQuantity = item.userSelectQuantity;
                                    goodLast.uiqCodeList = item.uiqCodeList;
                                    goodLast.barcodeList = item.barcodeList;
                                    goodLast.batchList = item.batchList;
                                } else if (selectMode == 1) {//累加
                                    // Unique-code items count codes, not quantities. If any
                                    // incoming code is already saved, a toast is shown and the
                                    // method returns without writing the list, so none of the new
                                    // codes are kept.
                                    if (goodLast.isUniqueCode != 0 && isWeiyima(reqcode, item)) {//唯一码,不算数量,判断是否相同
                                        boolean isAdd2 = false;
                                        for (String uniqueCode : item.uiqCodeList) {//已扫描的item新增 itemlist中的唯一码
                                            for (String uniqueCodeLast : goodLast.uiqCodeList) {
                                                if (uniqueCode.equals(uniqueCodeLast)) {//itemlist集合中的已经有添加进去了
                                                    isAdd2 = true;
                                                    break;
                                                }
                                            }
                                            if (isAdd2) {//item:已扫描的规格已有相同
                                                api.toast(uniqueCode + " 唯一码已加入购物车");
                                                return goodLast;
                                            }
                                        }
                                        //集合中的没有相同的唯一码
                                        goodLast.uiqCodeList.addAll(item.uiqCodeList);
                                        goodLast.barcodeList.addAll(item.barcodeList);

                                        // The quantity is re-derived from the code count. For
                                        // example, 3 saved codes plus 2 new ones gives 5, whatever
                                        // userSelectQuantity said.
                                        goodLast.userSelectQuantity = goodLast.uiqCodeList.size();
                                        L.sdk("------追加list=" + goodLast.userSelectQuantity + "," + XJsonUtils.obj2String(goodLast));
                                    } else if (goodLast.isBatch != 0 && isPici(reqcode, item)) {//批次 追加相同/新增,累加数量, 策略
                                        for (BeanPdaPici pici : item.batchList) {//已扫描的item新增 itemlist中的批次
                                            boolean isAdd2 = false;
                                            for (BeanPdaPici batchLast : goodLast.batchList) {//itemlist集合中的批次
                                                // Batches are matched with the bean's equals, and
                                                // matching batches have their quantities summed.
                                                if (pici.equals(batchLast)) {//itemlist集合中的已经有添加进去了
                                                    isAdd2 = true;
                                                    batchLast.userSelectQuantity = XNumberUtils.add(batchLast.userSelectQuantity, pici.userSelectQuantity);
                                                    break;
                                                }
                                            }
                                            if (!isAdd2) {//集合中的没有相同的批号
                                                // A batch not yet saved is appended only when its
                                                // quantity is positive.
                                                if (pici.userSelectQuantity > 0) {
                                                    goodLast.batchList.add(pici);
                                                }
                                            }
                                        }
                                        // For batch items the total grows by the incoming
                                        // quantity, independently of the per-batch sums above.
                                        goodLast.userSelectQuantity = XNumberUtils.add(goodLast.userSelectQuantity, item.userSelectQuantity);
                                    } else {//非唯一码/批次
                                        // Units are compared by name, not by unit id.
                                        if (goodLast.userSelectUnitName.equals(item.userSelectUnitName)) {//单位名称一样
                                            goodLast.userSelectQuantity += item.userSelectQuantity;//直接添加
                                        } else {//单位不一样,就要换算,规则是, 已添加的*单位换算比列/需新增的单位比列
                                            // Mixed units are merged in the new unit. The saved
                                            // quantity is converted as quantity * old rate / new
                                            // rate, and then the new quantity is added. For
                                            // example, 2 saved at rate 12 plus 5 at rate 1 gives
                                            // 2*12/1 + 5 = 29. This has to run before the unit
                                            // fields are overwritten further down, or the old rate
                                            // would be lost.
                                            goodLast.userSelectQuantity = XNumberUtils.add(XNumberUtils.div_double(XNumberUtils.mul(goodLast.userSelectQuantity, goodLast.userSelectUnitRate), item.userSelectUnitRate, 4), item.userSelectQuantity);//换算后累加
                                        }
                                        // A plain quantity merge drops any codes and batches held
                                        // on the saved entry.
                                        goodLast.uiqCodeList.clear();
                                        goodLast.barcodeList.clear();
                                        goodLast.batchList.clear();
                                    }
                                } else if (selectMode == 2) {//扣减
                                    /* 分2步骤
                                     * 一,同个选中的unit,必须判断 原数量>=选中数量,不满足提示Toast即可
                                     * 二,同个选中的item,唯一码/批号的判断...
                                    */
                                    if (goodLast.userSelectUnitName.equals(item.userSelectUnitName)) {//单位名称一样
                                        // The deduction is checked before anything is changed. If
                                        // it exceeds the saved quantity, a toast is shown and the
                                        // method returns without writing the list.
                                        if (item.userSelectQuantity > goodLast.userSelectQuantity) {
                                            api.toast("扣减数量超过已添加数量");
                                            return goodLast;
                                        }
                                    } else {//单位不一样,就要换算,规则是, 已添加的*单位换算比列/需新增的单位比列
                                        //已添加数量换算为新单位的数量itemQty=原数量*本单位转换率/新改的本单位转换率
                                        double itemQty = XNumberUtils.div_double(XNumberUtils.mul(goodLast.userSelectQuantity, goodLast.userSelectUnitRate), item.userSelectUnitRate, 4);
                                        // With different units, the check compares in the new
                                        // unit, using the same conversion as the merge.
                                        if (item.userSelectQuantity > itemQty) {
                                            api.toast("扣减数量超过已添加数量");
                                            return goodLast;
                                        }
                                    }
                                    // Deduction by code is done in two passes. Every code is
                                    // checked first, then all are removed, so a missing code
                                    // leaves the saved codes untouched.
                                    if (goodLast.isUniqueCode != 0 && isWeiyima(reqcode, item)) {//唯一码,不算数量,判断是否相同
                                        boolean isAdd2 = false;
                                        for (String uniqueCode : item.uiqCodeList) {//每个要扣减的唯一码都必须已加入,否则算错误
                                            isAdd2 = false;
                                            for (String uniqueCodeLast : goodLast.uiqCodeList) {
                                                if (uniqueCode.equals(uniqueCodeLast)) {//itemlist集合中的已经有添加进去了
                                                    isAdd2 = true;
                                                    break;
                                                }
                                            }
                                            if (!isAdd2) {//扣减的唯一码没有加入
                                                api.toast(uniqueCode + " 扣减的唯一码没有加入");
                                                return goodLast;
                                            }
                                        }
                                        //迭代2个集合,移除相同的
                                        ListIterator<String> itfu = goodLast.uiqCodeList.listIterator();
                                        while (itfu.hasNext()) {
                                            String fu = itfu.next();
                                            for (String su : item.uiqCodeList) {
                                                if (fu.equals(su)) {
                                                    itfu.remove();
                                                    break;
                                                }
                                            }
                                        }
                                        ListIterator<Bean_Items_detail_uniqueCode> itfuBarCode = goodLast.barcodeList.listIterator();
                                        while (itfuBarCode.hasNext()) {
                                            Bean_Items_detail_uniqueCode fu = itfuBarCode.next();
                                            for (Bean_Items_detail_uniqueCode su : item.barcodeList) {
                                                if (fu.equals(su)) {
                                                    itfuBarCode.remove();
                                                    break;
                                                }
                                            }
                                        }
                                        goodLast.userSelectQuantity = goodLast.uiqCodeList.size();
                                        L.sdk("------扣减list=" + goodLast.userSelectQuantity + "," + XJsonUtils.obj2String(goodLast));
                                    } else if (goodLast.isBatch != 0 && isPici(reqcode, item)) {//批次必须存在并且扣减的数量必须<=已添加的数量
                                        for (BeanPdaPici pici : item.batchList) {//已扫描的item中的批次
                                            boolean isAdd2 = false;
                                            for (BeanPdaPici batchLast : goodLast.batchList) {//itemlist集合中的批次
                                                if (pici.equals(batchLast)) {//itemlist集合中的已经有添加进去了
                                                    isAdd2 = true;
                                                    if (pici.userSelectQuantity > batchLast.userSelectQuantity) {
                                                        api.toast(pici.batchCode + "该批次扣减数量超过已添加数量");
                                                        return goodLast;
                                                    }
                                                    break;
                                                }
                                            }
                                            if (!isAdd2) {//集合中的没有相同的批号
                                                api.toast(pici.batchCode + " 扣减的批次没有加入");
                                                return goodLast;
                                            }
                                        }
                                        for (BeanPdaPici pici : item.batchList) {//已扫描的item中的批次
                                            for (BeanPdaPici batchLast : goodLast.batchList) {//itemlist集合中的批次
                                                if (pici.equals(batchLast)) {//itemlist集合中的已经有添加进去了
                                                    batchLast.userSelectQuantity = XNumberUtils.sub(batchLast.userSelectQuantity, pici.userSelectQuantity);
                                                    break;
                                                }
                                            }
                                        }
                                        // The product total is reduced by the incoming quantity,
                                        // not recomputed from the batches.
                                        goodLast.userSelectQuantity = XNumberUtils.sub(goodLast.userSelectQuantity, item.userSelectQuantity);
                                    } else {//非唯一码/批次
                                        if (goodLast.userSelectUnitName.equals(item.userSelectUnitName)) {//单位名称一样
                                            goodLast.userSelectQuantity = XNumberUtils.sub(goodLast.userSelectQuantity, item.userSelectQuantity);//直接扣减
                                        } else {//单位不一样,就要换算,规则是, 已添加的*单位换算比列/需新增的单位比列
                                            goodLast.userSelectQuantity = XNumberUtils.sub(XNumberUtils.div_double(XNumberUtils.mul(goodLast.userSelectQuantity, goodLast.userSelectUnitRate), item.userSelectUnitRate, 4), item.userSelectQuantity);//换算后扣减
                                        }
                                        goodLast.uiqCodeList.clear();
                                        goodLast.barcodeList.clear();
                                        goodLast.batchList.clear();
                                    }
                                }
                            } else {//唯一码或批次标识前后不一致
                                //覆盖模式,直接覆盖相关的几个参数
                                L.sdk("----单规格,唯一码是否前后不一致,覆盖模式");
                                // When the unique-code or batch flags differ from the saved entry,
                                // the item overwrites it whatever the selectMode.
                                goodLast.isUniqueCode = item.isUniqueCode;
                                goodLast.isBatch = item.isBatch;
                                goodLast.userSelectQuantity = item.userSelectQuantity;
                                goodLast.uiqCodeList = item.uiqCodeList;
                                goodLast.barcodeList = item.barcodeList;
                                goodLast.batchList = item.batchList;
                            }
                            //参数总是需要覆盖的
                            goodLast.userSelectMode = selectMode;//选中选择模式 0 直接覆盖, 1 累加, 2 扣减

                            goodLast.userSelectType = item.userSelectType;//选中价格类型
                            goodLast.userSelectUnitName = item.userSelectUnitName;//选中单位
                            goodLast.userSelectUnitId = item.userSelectUnitId;//选中单位ID
                            goodLast.userSelectUnitRate = item.userSelectUnitRate;//选中单位换算率
                            goodLast.userSelectUnitExpressFee = item.userSelectUnitExpressFee;//单位的运费
                            goodLast.userTagIsContainZero = item.userTagIsContainZero;//包含0的标签
                            goodLast.ruleType = item.ruleType;

                            goodLast.unit = item.unit;
                            goodLast.unitList = item.unitList;
                            // invQty and specInv are both set from the incoming onHandQty.
                            goodLast.invQty = item.onHandQty;//库存为单位库存
                            goodLast.specInv = item.onHandQty;//规格库存为单位库存

                            goodLast.userBomItemList = item.userBomItemList;//bom子item
                            goodLast.userYunfei = item.userYunfei;//选中运费

                            goodLast.userSelectPrice = item.userSelectPrice;//选中价格
                            goodLast.userSelectPriceHasChange = item.userSelectPriceHasChange;//是否有改单价

                            L.sdk("----item的结果数量=" + goodLast.userSelectQuantity);
                            // A zero quantity removes the entry unless the zero tag is on. The
                            // list is then saved and the method returns, so only the first
                            // matching entry is ever handled.
                            if (goodLast.userSelectQuantity == 0) {
                                if (!goodLast.userTagIsContainZero) {//数量为0且不包含0, 移除
                                    it.remove();//标签关闭
                                }
                            }//否则保存数据
                            XSharePreferencesUtils.saveString(key, XJsonUtils.obj2String(list));
                            return goodLast;
                        }
                    } else {//多规格
                        L.sdk("----保存,多规格");
                        // A multi-spec product is matched by itemId. Its specs are then matched
                        // one by one.
                        if (goodLast.itemId.equals(item.itemId)) {//相同商品
                            goodLast.xIs2WeiShow = item.xIs2WeiShow;
                            // On the scan page, or when the incoming item has no specs, the item
                            // is merged as one spec into the saved spec list. Otherwise the saved
                            // specs are replaced wholesale.
                            if (isScanPage || item.xGGiList.size() == 0) {//多规格, 扫描进行保存操作,其它情况,直接覆盖子item
                                L.sdk("---扫描界面使用");
                                List<Bean_DataLine_SearchGood2> xGGiList = goodLast.xGGiList;//已保存的规格列表
                                boolean isHasSameSpec = false;
                                ListIterator<Bean_DataLine_SearchGood2> itItem = xGGiList.listIterator();
                                while (itItem.hasNext()) {//已经保存的item集合
                                    Bean_DataLine_SearchGood2 goodLastItem = itItem.next();
                                    // Specs are matched with the bean's equals. The merge rules
                                    // are the same as for a single-spec product.
                                    if (goodLastItem.equals(item)) {
                                        isHasSameSpec = true;
                                        if (goodLastItem.isUniqueCode == item.isUniqueCode && goodLastItem.isBatch == item.isBatch) {
                                            if (selectMode == 0) {//直接覆盖
                                                goodLastItem.userSelectQuantity = item.userSelectQuantity;
                                                goodLastItem.uiqCodeList = item.uiqCodeList;
                                                goodLastItem.barcodeList = item.barcodeList;
                                                goodLastItem.batchList = item.batchList;
                                            } else if (selectMode == 1) {//累加
                                                if (goodLastItem.isUniqueCode != 0 && isWeiyima(reqcode, item)) {//唯一码,不算数量,判断是否相同
                                                    boolean isAdd3 = false;
                                                    for (String uniqueCode : item.uiqCodeList) {//已扫描的item新增 itemlist中的唯一码
                                                        for (String uniqueCodeLast : goodLastItem.uiqCodeList) {
                                                            if (uniqueCode.equals(uniqueCodeLast)) {//itemlist集合中的已经有添加进去了
                                                                isAdd3 = true;
                                                                break;
                                                            }
                                                        }
                                                        if (isAdd3) {//item:已扫描的规格已有相同
                                                            api.toast(uniqueCode + " 唯一码已加入购物车");
                                                            return goodLastItem;
                                                        }
                                                    }
                                                    //集合中的没有相同的唯一码
                                                    goodLastItem.uiqCodeList.addAll(item.uiqCodeList);
                                                    goodLastItem.barcodeList.addAll(item.barcodeList);
                                                    goodLastItem.userSelectQuantity = goodLastItem.uiqCodeList.size();
                                                } else if (goodLastItem.isBatch != 0 && isPici(reqcode, item)) {//批次 追加相同/新增,累加数量, 策略
                                                    for (BeanPdaPici pici : item.batchList) {//已扫描的item新增 itemlist中的批次
                                                        boolean isAdd2 = false;
                                                        for (BeanPdaPici batchLast : goodLastItem.batchList) {//itemlist集合中的批次
                                                            if (pici.equals(batchLast)) {//itemlist集合中的已经有添加进去了
                                                                isAdd2 = true;
                                                                batchLast.userSelectQuantity = XNumberUtils.add(batchLast.userSelectQuantity, pici.userSelectQuantity);
                                                                break;
                                                            }
                                                        }
                                                        if (!isAdd2) {//集合中的没有相同的批号
                                                            if (pici.userSelectQuantity > 0) {
                                                                goodLastItem.batchList.add(pici);
                                                            }
                                                        }
                                                    }
                                                    goodLastItem.userSelectQuantity = XNumberUtils.add(goodLastItem.userSelectQuantity, item.userSelectQuantity);
                                                } else {//非唯一码/批次
                                                    if (goodLastItem.userSelectUnitName.equals(item.userSelectUnitName)) {//单位名称一样
                                                        goodLastItem.userSelectQuantity = XNumberUtils.add(goodLastItem.userSelectQuantity, item.userSelectQuantity);//直接添加
                                                    } else {//单位不一样,就要换算,规则是, 已添加的*单位换算比列/需新增的单位比列
                                                        goodLastItem.userSelectQuantity = XNumberUtils.add(XNumberUtils.div_double(XNumberUtils.mul(goodLastItem.userSelectQuantity, goodLastItem.userSelectUnitRate), item.userSelectUnitRate, 4), item.userSelectQuantity);//换算后累加
                                                    }
                                                    goodLastItem.uiqCodeList.clear();
                                                    goodLastItem.barcodeList.clear();
                                                    goodLastItem.batchList.clear();
                                                }
                                            } else if (selectMode == 2) {//扣减
                                                //一,同个选中的unit,必须判断 原数量>=选中数量,不满足提示Toast即可
                                                //二,同个选中的item,唯一码/批号的判断...
                                                if (goodLastItem.userSelectUnitName.equals(item.userSelectUnitName)) {//单位名称一样
                                                    if (item.userSelectQuantity > goodLastItem.userSelectQuantity) {
                                                        api.toast("扣减数量超过已添加数量");
                                                        return goodLastItem;
                                                    }
                                                } else {//单位不一样,就要换算,规则是, 已添加的*单位换算比列/需新增的单位比列
                                                    //已添加数量换算为新单位的数量itemQty=原数量*本单位转换率/新改的本单位转换率
                                                    double itemQty = XNumberUtils.div_double(XNumberUtils.mul(goodLastItem.userSelectQuantity, goodLastItem.userSelectUnitRate), item.userSelectUnitRate, 4);
                                                    if (item.userSelectQuantity > itemQty) {
                                                        api.toast("扣减数量超过已添加数量");
                                                        return goodLastItem;
                                                    }
                                                }
                                                if (goodLastItem.isUniqueCode != 0 && isWeiyima(reqcode, item)) {//唯一码,不算数量,判断是否相同
                                                    boolean isAdd2 = false;
                                                    for (String uniqueCode : item.uiqCodeList) {//每个要扣减的唯一码都必须已加入,否则算错误
                                                        isAdd2 = false;
                                                        for (String uniqueCodeLast : goodLastItem.uiqCodeList) {
                                                            if (uniqueCode.equals(uniqueCodeLast)) {//itemlist集合中的已经有添加进去了
                                                                isAdd2 = true;
                                                                break;
                                                            }
                                                        }
                                                        if (!isAdd2) {//扣减的唯一码没有加入
                                                            api.toast(uniqueCode + " 扣减的唯一码没有加入");
                                                            return goodLastItem;
                                                        }
                                                    }
                                                    //迭代2个集合,移除相同的
                                                    ListIterator<String> itfu = goodLastItem.uiqCodeList.listIterator();
                                                    while (itfu.hasNext()) {
                                                        String fu = itfu.next();
                                                        for (String su : item.uiqCodeList) {
                                                            if (fu.equals(su)) {
                                                                itfu.remove();
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    ListIterator<Bean_Items_detail_uniqueCode> itfuBarCode = goodLastItem.barcodeList.listIterator();
                                                    while (itfuBarCode.hasNext()) {
                                                        Bean_Items_detail_uniqueCode fu = itfuBarCode.next();
                                                        for (Bean_Items_detail_uniqueCode su : item.barcodeList) {
                                                            if (fu.equals(su)) {
                                                                itfuBarCode.remove();
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    goodLastItem.userSelectQuantity = goodLastItem.uiqCodeList.size();
                                                } else if (goodLastItem.isBatch != 0 && isPici(reqcode, item)) {//批次必须存在并且扣减的数量必须<=已添加的数量
                                                    for (BeanPdaPici pici : item.batchList) {//已扫描的item中的批次
                                                        boolean isAdd2 = false;
                                                        for (BeanPdaPici batchLast : goodLastItem.batchList) {//itemlist集合中的批次
                                                            if (pici.equals(batchLast)) {//itemlist集合中的已经有添加进去了
                                                                isAdd2 = true;
                                                                if (pici.userSelectQuantity > batchLast.userSelectQuantity) {
                                                                    api.toast(pici.batchCode + "该批次扣减数量超过已添加数量");
                                                                    // On a failed batch check the method returns without
                                                                    // writing the list.
                                                                    return goodLast;
                                                                }
                                                                break;
                                                            }
                                                        }
                                                        if (!isAdd2) {//集合中的没有相同的批号
                                                            api.toast(pici.batchCode + " 扣减的批次没有加入");
                                                            return goodLast;
                                                        }
                                                    }
                                                    for (BeanPdaPici pici : item.batchList) {//已扫描的item中的批次
                                                        for (BeanPdaPici batchLast : goodLastItem.batchList) {//itemlist集合中的批次
                                                            if (pici.equals(batchLast)) {//itemlist集合中的已经有添加进去了
                                                                batchLast.userSelectQuantity = XNumberUtils.sub(batchLast.userSelectQuantity, pici.userSelectQuantity);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    goodLastItem.userSelectQuantity = XNumberUtils.sub(goodLastItem.userSelectQuantity, item.userSelectQuantity);
                                                } else {//非唯一码/批次
                                                    if (goodLastItem.userSelectUnitName.equals(item.userSelectUnitName)) {//单位名称一样
                                                        goodLastItem.userSelectQuantity = XNumberUtils.sub(goodLastItem.userSelectQuantity, item.userSelectQuantity);//直接扣减
                                                    } else {//单位不一样,就要换算,规则是, 已添加的*单位换算比列/需新增的单位比列
                                                        goodLastItem.userSelectQuantity = XNumberUtils.sub(XNumberUtils.div_double(XNumberUtils.mul(goodLastItem.userSelectQuantity, goodLastItem.userSelectUnitRate), item.userSelectUnitRate, 4), item.userSelectQuantity);//换算后扣减
                                                    }
                                                    goodLastItem.uiqCodeList.clear();
                                                    goodLastItem.barcodeList.clear();
                                                    goodLastItem.batchList.clear();
                                                }
                                            }
                                        } else {
                                            L.sdk("-----多规格,唯一码是否前后不一致,覆盖模式");
                                            //扫描的item覆盖已添加的,属性
                                            goodLastItem.isUniqueCode = item.isUniqueCode;
                                            goodLastItem.isBatch = item.isBatch;
                                            goodLastItem.userSelectQuantity = item.userSelectQuantity;
                                            goodLastItem.uiqCodeList = item.uiqCodeList;
                                            goodLastItem.barcodeList = item.barcodeList;
                                            goodLastItem.batchList = item.batchList;
                                        }
                                        goodLastItem.userSelectMode = selectMode;//选中选择模式 0 直接覆盖, 1 累加, 2 扣减
                                        goodLastItem.userSelectType = item.userSelectType;//选中价格类型
                                        goodLastItem.userSelectUnitName = item.userSelectUnitName;//选中单位
                                        goodLastItem.userSelectUnitId = item.userSelectUnitId;//选中单位ID
                                        goodLastItem.userSelectUnitRate = item.userSelectUnitRate;//选中单位换算率
                                        goodLastItem.userSelectUnitExpressFee = item.userSelectUnitExpressFee;//单位的运费
                                        goodLastItem.userTagIsContainZero = item.userTagIsContainZero;//包含0的标签
                                        goodLastItem.ruleType = item.ruleType;
                                        goodLastItem.unit = item.unit;
                                        goodLastItem.unitList = item.unitList;
                                        goodLastItem.invQty = item.onHandQty;//库存为单位库存
                                        goodLastItem.specInv = item.onHandQty;//规格库存为单位库存
                                        goodLastItem.specPrice = item.specPrice;//规格 价格
                                        goodLastItem.listPrice = item.listPrice;//列表 价格
                                        goodLastItem.specifyListPrice = item.specifyListPrice;
                                        goodLastItem.isDataUpdate = item.isDataUpdate;//商品已经变更
                                        goodLastItem.userYunfei = item.userYunfei;//选中运费
                                        goodLastItem.userSelectPrice = item.userSelectPrice;//选中价格
                                        goodLastItem.userSelectPriceHasChange = item.userSelectPriceHasChange;//是否有改单价

                                        // item now points at the saved spec, so the return value
                                        // is the merged spec.
                                        item = goodLastItem;
                                        // A zero-quantity spec is removed unless its zero tag is
                                        // on.
                                        if (goodLastItem.userSelectQuantity == 0) {
                                            if (!goodLastItem.userTagIsContainZero) {//数量为0且不包含0, 从规格列表移除
                                                itItem.remove();
                                            }
                                        }
                                    }
                                }
                                // With no matching spec, the incoming item is appended as a new
                                // spec.
                                if (!isHasSameSpec) {//没有相同规格,直接保存自己进去
                                    xGGiList.add(item);
                                }
                                // A product whose spec list has become empty is removed from the
                                // list.
                                if (goodLast.xGGiList.size() == 0) {//规格列表为空时移除该商品
                                    it.remove();
                                }
                            } else {//非扫描界面,直接覆盖子item
                                L.sdk("---非扫描界面使用");
                                // Off the scan page, the incoming spec list replaces the saved
                                // one. Zero-quantity specs without the tag are then pruned.
                                List<Bean_DataLine_SearchGood2> xGGiList = item.xGGiList;
                                goodLast.xGGiList.clear();
                                goodLast.xGGiList.addAll(xGGiList);
                                if (goodLast.xGGiList.size() == 0) {//规格列表为空时移除该商品
                                    it.remove();
                                } else {
                                    ListIterator<Bean_DataLine_SearchGood2> itItem = goodLast.xGGiList.listIterator();
                                    while (itItem.hasNext()) {//移除数量为0且未开启包含0标签的规格
                                        Bean_DataLine_SearchGood2 goodLastItem = itItem.next();
                                        if (goodLastItem.userSelectQuantity == 0 && !goodLastItem.userTagIsContainZero) {
                                            itItem.remove();
                                        }
                                    }
                                }
                            }
                            // The list is saved and the method returns on the first product that
                            // matches.
                            XSharePreferencesUtils.saveString(key, XJsonUtils.obj2String(list));//每次操作完保存一下list
                            return item;//对比完成后返回
                        }
                    }
                }
                L.sdk("----不存在相同item.");

                // No match: the same zero-quantity rules as for a first save apply.
                if (item.specType == 0) {//单规格,数量为0时仅在包含0的标签开启时加入list
                    if (item.userSelectQuantity == 0) {
                        if (item.userTagIsContainZero) {//包含0的标签开启
                            list.add(item);
                        }
                    } else {
                        list.add(item);
                    }
                } else {//多规格
                    if (item.xGGiList == null || item.xGGiList.size() == 0) {
                        L.sdk("---第一次扫描商品");
                        if (item.userSelectQuantity > 0 || item.userTagIsContainZero) {//包含0的标签开启
                            //替换掉多规格列表,只保留自己的副本
                            Bean_DataLine_SearchGood2 good = XCopyUtils.deepClone(item, Bean_DataLine_SearchGood2.class);
                            item.xGGiList.clear();
                            item.xGGiList.add(good);
                            if (!isScanPage) {
                                item.specId = item.itemId;//非扫描界面时设置自己为规格ID
                            }

                            list.add(item);
                        }
                    } else {
                        // Zero-quantity specs are pruned. The product is added only if some spec
                        // remains.
                        ListIterator<Bean_DataLine_SearchGood2> itSpec = item.xGGiList.listIterator();
                        while (itSpec.hasNext()) {//每个规格,移除数量为0且未开启包含0标签的
                            Bean_DataLine_SearchGood2 good = itSpec.next();
                            if (good.userSelectQuantity == 0 && !good.userTagIsContainZero) {
                                itSpec.remove();
                            }
                        }
                        if (item.xGGiList != null && item.xGGiList.size() != 0) {
                            list.add(item);
                        }
                    }
                }
            }
        }
        // This single save covers the first save, the BOM path and the no-match paths.
        XSharePreferencesUtils.saveString(key, XJsonUtils.obj2String(list));
        return item;
    }


}
