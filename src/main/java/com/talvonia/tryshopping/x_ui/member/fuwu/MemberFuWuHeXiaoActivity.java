/*
 * Lets a user write off (redeem) a member's purchased services. Rows arrive as JSON in the
 * launching intent, and each row is given a staff member, a use count, a remark and an optional
 * material list before submit sends them all to the server. In verification mode, submit first
 * opens a payment-check dialog, and the code it returns is attached to the request. After a
 * successful write-off, if the shared Bluetooth printer socket is connected, the print settings
 * and write-off details are fetched and a receipt is printed for each returned record. The screen
 * then broadcasts an update and closes. currentIndex tracks which row a child screen is editing,
 * and useRecordIds carries the server's record ids from the write-off to the print step.
 */
package com.talvonia.tryshopping.x_ui.member.fuwu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.utilsbean.PrintMessageBean;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PrintMessageOfPayment;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.x_ui.common.MemberCheckDialogActivity;
import com.talvonia.tryshopping.x_ui.common.SelectGuideActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.Bean_memberWF_BmItems;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_PrintSet_printinfo;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_printInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_check_companyStaff;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Bean_DataLine_memberFWList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Bean_MemberServiceUseRecord_FWDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Bean_bom_upload;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Bean_consume_memberService_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Response_memberFW_Detail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Response_memberFW_hx;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Response_check_type;

import hyl.xsdk.sdk.api.android.bluetooth.Bluetooth_Socket_API;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会员服务核销
 */
public class MemberFuWuHeXiaoActivity extends XBaseRecyclerViewActivity<Bean_DataLine_memberFWList> {

    /**
     * Set from the server's answer in checkCompanyStaff. When it is true, the logged-in user is
     * copied onto every row as its staff.
     */
    private boolean isDefaultStaff;//是否默认导购
    /**
     * Record ids returned by a successful write-off. They are stored before checkPrint runs and
     * are later sent to fetch the print details, so print must not run before userMemberService
     * succeeds.
     */
    private List<String> useRecordIds;
    private String staffId, staffName;
    private MemberItemBean member;
    /**
     * Position of the row whose staff picker (201) or material editor (234) was opened last.
     * onActivityResult writes the returned value back into that row.
     */
    private int currentIndex;
    /**
     * True only when intent extra "1" equals "Y", ignoring case. It decides whether submit goes
     * through the payment-check dialog and whether the check types are fetched at all.
     */
    private boolean isValid;//是否验证模式
    /**
     * Filled asynchronously by checkTypeForPay. It stays null if that request fails or has not
     * returned yet, and it is passed to the check dialog as JSON either way.
     */
    private Response_check_type checkTypeResponse;//支付类型
    private Toast xToastCenter;

    /**
     * One bean is reused for every printed record, and each loop pass overwrites all of its
     * receipt fields.
     */
    PrintMessageBean printMessageBean = new PrintMessageBean();
    PrintMessageOfPayment printMessageOfPayment;
    Bean_PrintSet_printinfo printInfo;
    /**
     * The application-wide Bluetooth instance. Its socket is opened in setView and checked again
     * before printing.
     */
    Bluetooth_Socket_API bluetooth_Socket_api = App.bluetooth_Socket_api;

    @Override
    public void setView() {
        setXTitleBar_CenterText("核销服务");
        // Intent extras are positional: "0" is the member, "1" is the verification flag, and "2"
        // is a JSON list of the service rows to write off.
        member = (MemberItemBean) getIntent().getSerializableExtra("0");
        String isValidStr = getIntent().getStringExtra("1");
        isValid = isValidStr != null && isValidStr.equalsIgnoreCase("Y");

        String jsonData = getIntent().getStringExtra("2");
        if (!TextUtils.isEmpty(jsonData)) {
            // The rows must be loaded before checkCompanyStaff is called below, because its
            // callback writes the default staff into the rows already in listData.
            listData.addAll(XJsonUtils.<Bean_DataLine_memberFWList>jsonToListX(jsonData, Bean_DataLine_memberFWList.class));
            adapter.notifyDataSetChanged();
        }

        boolean isDefault = apii.isLoginUserDefaultDaogou("cancelDefault");
        if (isDefault) {
            staffId = XSharePreferencesUtils.getString("SP_LoginUserId");
            staffName = XSharePreferencesUtils.getString("SP_LoginUserName");
            checkCompanyStaff();
        }

        initBottomBar();
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        if (recyclerview.getItemAnimator() != null)
            ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

        printMessageOfPayment = new PrintMessageOfPayment(activity);
        // Connects to the saved printer address on a background thread, because opening a
        // Bluetooth socket blocks. If no address is stored, the socket stays unconnected and
        // checkPrint later skips printing.
        final String deviceAddress = api.getStringBySharedPreferences("SP_Bluetooth_Device_Socket_0", 1);
        if (!TextUtils.isEmpty(deviceAddress)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bluetooth_Socket_api.connectDeviceByBluetoothSocket_SPPUUID(deviceAddress);
                }
            }).start();
        }

        checkTypeForPay();//获取支付类型
    }

    private void initBottomBar() {
        View bottombar = api.getView(activity, R.layout.common_bottombar);
        TextView bar_tv = (TextView) bottombar.findViewById(R.id.tv_submit);
        bar_tv.setText("确认核销");
        bar_tv.setOnClickListener(this);
        layout_xFooterBar.addView(bottombar);
    }

    /** 获取支付类型 */
    private void checkTypeForPay() {
        // The payment types are only used by the verification dialog, so nothing is requested in
        // normal mode.
        if (!isValid) return;

        apii.checkTypeForPay(activity, new XResponseListener<Response_check_type>() {
            @Override
            public void succeed(Response_check_type result) {
                checkTypeResponse = result;
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                toast(errorMessage);
            }
        });
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The first id array lists the clickable areas (material block, staff block). The last
        // array lists the inputs whose text changes are reported to onEditTextAfterTextChanged.
        return new X1Adapter_RecyclerView_addHeaderFooter<Bean_DataLine_memberFWList>(listData, R.layout.d_listview_member_fw_hexiao, new int[]{R.id.layout_goods_info, R.id.layout_daogou}, null, new int[]{R.id.et_times, R.id.et_remark}, new X1BaseListener() {
            final int dp10 = api.dp2px(10);

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Stored before starting the child screen, because the result returns later
                // through onActivityResult with no position attached.
                currentIndex = position;
                Bean_DataLine_memberFWList bean_dataLine_memberFWList = listData.get(position);
                if (view.getId() == R.id.layout_goods_info) {//编辑物料
                    // Request 234 sends the row's current material list as JSON, and the edited
                    // list comes back under extra "0".
                    api.startActivityForResultSerializable(activity, MemberFuWuEditBomActivity.class, 234,
                            XJsonUtils.obj2String(bean_dataLine_memberFWList.showBmItems));
                } else if (view.getId() == R.id.layout_daogou) {//选择导购
                    api.startActivityForResultSerializable(activity, SelectGuideActivity.class, 201);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                final View layout_item = holder.getItemView(R.id.item_layout);
                // Only the first row gets top padding. Each row already has bottom padding, so a
                // 10dp gap appears once between cards instead of twice.
                layout_item.setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);
                Bean_DataLine_memberFWList bean = listData.get(position);
                XGlideUtils.loadImage(activity, bean.headImageFull, holder.getImageView(R.id.iv_photo), R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_title, bean.serviceName);
                holder.setTextView(R.id.tv_totalCount, bean.buyTimes + "");
                holder.setTextView(R.id.tv_syCount, bean.surplusTimes + "");
                holder.setTextView(R.id.tv_fwStore, bean.companyName);
                holder.setTextView(R.id.tv_daogou, bean.staffName);

                // The count and remark are re-rendered from the bean on every bind, so values
                // typed into a recycled row are kept in listData and not lost.
                holder.setTextView(R.id.et_times, bean.userSelectCount + "");
                holder.setTextView(R.id.et_remark, bean.userRemark);
                holder.setTextView(R.id.tv_yxTime, getExpireTime(bean));

                // The material block is shown only for bomType 0. Its count is the size of
                // showBmItems, so a row whose list is missing cannot be shown this way.
                if (bean.bomType == 0) {
                    holder.setVisibility(R.id.layout_goods, View.VISIBLE);
                    holder.setTextView(R.id.tv_orderNo, bean.orderNo);
                    holder.setTextView(R.id.tv_goods_count, XNumberUtils.formatDoubleX(bean.showBmItems.size()));
                } else {
                    holder.setVisibility(R.id.layout_goods, View.GONE);
                }
            }

            // Builds the validity text from activeType. Type 1 always shows both dates. Type 2
            // shows both dates only when both are present, otherwise the "effective after use"
            // text. Type 3 shows only expireTimeBegin. Any other type shows nothing. Each date is
            // cut to at most 10 characters, so a 19-character timestamp keeps only its first 10
            // characters and a 6-character value stays whole.
            private CharSequence getExpireTime(Bean_DataLine_memberFWList data) {
                if (data.activeType == 1) {
                    return data.beginDate.substring(0, Math.min(data.beginDate.length(), 10)) + " ~ " + data.endDate.substring(0, Math.min(data.endDate.length(), 10));
                } else if (data.activeType == 2) {
                    if (!TextUtils.isEmpty(data.beginDate) && !TextUtils.isEmpty(data.endDate)) {
                        return data.beginDate.substring(0, Math.min(data.beginDate.length(), 10)) + " ~ " + data.endDate.substring(0, Math.min(data.endDate.length(), 10));
                    } else {
                        return "使用后生效";
                    }
                } else if (data.activeType == 3) {
                    return data.expireTimeBegin.substring(0, Math.min(data.expireTimeBegin.length(), 10));
                }
                return "";
            }

            @Override
            public void onEditTextAfterTextChanged(X1BaseViewHolder holder, EditText editText, int position, String s) {
                if (editText.getId() == R.id.et_times) {
                    // An empty count field is stored as 0, which doSubmit treats the same as a
                    // missing count.
                    listData.get(position).userSelectCount = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);
                } else if (editText.getId() == R.id.et_remark) {
                    listData.get(position).userRemark = s;
                }
            }
        });
    }

    /** 判断员工是否是默认导购 */
    private void checkCompanyStaff() {
        showLoad();
        // The logged-in user id is sent again here. The callback reuses the staffId and staffName
        // that setView read from the same preferences.
        apii.checkCompanyStaff(activity, XSharePreferencesUtils.getString("SP_LoginUserId"), new XResponseListener2<Response_check_companyStaff>() {
            @Override
            public void succeed(Response_check_companyStaff result, Map<String, String> header) {
                hideLoad();
                isDefaultStaff = result.data;//默认导购
                if (isDefaultStaff) {//保存默认导购
                    // Overwrites any staff already present on the rows, then redraws the whole
                    // list.
                    for (Bean_DataLine_memberFWList dataLine_item : listData) {
                        dataLine_item.staffId = staffId;
                        dataLine_item.staffName = staffName;
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    @Override
    public void update() {
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_submit};
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first. Only the submit button is handled here.
        super.onClick(v);
        if (v.getId() == R.id.tv_submit) {
            doSubmit();
        }
    }

    /** 点击确认，提交 */
    private void doSubmit() {
        // The loop checks every row but records only the first missing staff and the first
        // non-positive count. The staff check is reported first. For example, one row with no
        // staff and another with count 0 shows only "select staff".
        boolean hasEmptyStaff = false, hasEmptyCount = false;
        for (Bean_DataLine_memberFWList bean_dataLine_memberFWList : listData) {
            if (!hasEmptyStaff && TextUtils.isEmpty(bean_dataLine_memberFWList.staffId)) {
                hasEmptyStaff = true;
            }

            if (!hasEmptyCount && bean_dataLine_memberFWList.userSelectCount <= 0) {
                hasEmptyCount = true;
            }
        }

        if (hasEmptyStaff) {
            toast("请选择导购.");
            return;
        }

        if (hasEmptyCount) {
            toast("请输入次数.");
            return;
        }

        if (isValid) {//验证模式，需要跳转核销之前，支付验证
            // Request 555 opens the check dialog with the payment types as JSON, the member phone,
            // a null slot, the mode "W" and the member id. The write-off is sent only when the
            // dialog returns RESULT_OK.
            api.startActivityForResultSerializable(activity, MemberCheckDialogActivity.class, 555, XJsonUtils.obj2String(checkTypeResponse), member.phone, null, "W", member.memberId);
        } else {
            // In normal mode the write-off is sent straight away, with no category tag, verify
            // type or auth code.
            userMemberService(getSubmitItemList(), null, null, null);
        }
    }

    /**
     * Builds the request from listData, one entry per row. A row contributes materials only when
     * showBmItems is non-null and non-empty; otherwise its bmItems is left unset.
     */
    private List<Bean_consume_memberService_info> getSubmitItemList() {
        List<Bean_consume_memberService_info> list = new ArrayList<>();
        for (Bean_DataLine_memberFWList datalineItem : listData) {
            Bean_consume_memberService_info bean = new Bean_consume_memberService_info();
            bean.staffId = datalineItem.staffId;
            bean.id = datalineItem.id;
            bean.usedTimes = datalineItem.userSelectCount;
            bean.remark = datalineItem.userRemark;

            if (datalineItem.showBmItems != null && datalineItem.showBmItems.size() != 0) {
                List<Bean_bom_upload> bmItemList = new ArrayList<>();
                for (Bean_memberWF_BmItems bmItems : datalineItem.showBmItems) {
                    Bean_bom_upload bmItem = new Bean_bom_upload();
                    // The quantity sent is userSelectQuantity, the amount chosen in the material
                    // editor.
                    bmItem.actualQuantity = bmItems.userSelectQuantity;
                    bmItem.itemId = bmItems.itemId;
                    bmItem.itemName = bmItems.itemName;
                    bmItem.specId = bmItems.specId;
                    bmItem.specName = bmItems.specName;
                    bmItemList.add(bmItem);
                }
                bean.bmItems = bmItemList;
            }
            list.add(bean);
        }
        return list;
    }

    /** 会员服务核销 */
    private void userMemberService(List<Bean_consume_memberService_info> list, String categoryTag, String verifyType, String authCode) {
        showLoad();
        // On success the loading indicator is not hidden here. The print chain hides it on its way
        // to completeFinish, or the screen simply finishes.
        apii.hxMemberFW(activity, member.memberId, categoryTag, verifyType, authCode, list, new XResponseListener<Response_memberFW_hx>() {
            @Override
            public void succeed(Response_memberFW_hx result) {
                toast("核销成功!");
                useRecordIds = result.useRecordIds;//核销记录id
                checkPrint();
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    /** 判断是否需要打印 */
    private void checkPrint() {
        // With no connected printer, the write-off is finished without asking the server for print
        // settings.
        if (bluetooth_Socket_api.socket == null || !bluetooth_Socket_api.socket.isConnected()) {
            completeFinish();
            return;
        }

        // Asks for the print settings of the "ServiceWriteOff" receipt for the current company.
        // Every branch of both callbacks ends by finishing the screen.
        apii.getPrintInfo(activity, "ServiceWriteOff", LoginManager.getCompanyId(), new XResponseListener<Response_printInfo>() {
            @Override
            public void succeed(Response_printInfo result) {
                Bean_PrintSet_printinfo printInfo_payMode = result.printSet;
                if (printInfo_payMode != null) {
                    printInfo = printInfo_payMode;
                    // quantity is the number of copies. It becomes printTimes, and each record is
                    // printed that many times.
                    int printCount = printInfo_payMode.quantity;
                    printMessageBean.remark_print = printInfo.remark;
                    // Printing runs only when isPrint is 1. Any other value, or missing settings,
                    // finishes the screen without printing.
                    if (printInfo.isPrint == 1) {//配置了自动打印
                        print(printCount);
                    } else {
                        hideLoad();
                        completeFinish();
                    }
                } else {
                    hideLoad();
                    completeFinish();
                }
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
                completeFinish();
            }
        });
    }

    private void print(final int printTimes) {
        //获取核销详情，打印用
        apii.hxMemberFWDetail(activity, useRecordIds, new XResponseListener<Response_memberFW_Detail>() {
            @Override
            public void succeed(final Response_memberFW_Detail result) {
                hideLoad();
                String imgUrl = null;
                if (printInfo != null)
                    imgUrl = printInfo.imageUrlFull;

                // The logo is skipped when image printing is turned off (isPrintImage 0) or no
                // image URL is set. Otherwise the logo is downloaded first, and printing waits for
                // that download to succeed.
                if (printInfo.isPrintImage == 0 || TextUtils.isEmpty(imgUrl)) {//无logo
                    printMemberFWHexiao(result, null, printTimes);
                } else {//有logo
                    XGlideUtils.downLoadSingleImageToFile(activity, imgUrl, new XGlideUtils.ImageDownLoadListener() {
                        @Override
                        public void onDownLoadSuccess(Bitmap bitmap) {
                            // The downloaded bitmap is re-encoded as JPEG at quality 100, then
                            // decoded again at a 240 by 240 size in RGB_565 so it fits the
                            // receipt.
                            byte[] bytes = XBitmapUtils.toByteFromBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100);
                            Bitmap bitmap1 = XBitmapUtils.compressBitmap(bytes, 240, 240, Bitmap.Config.RGB_565);
                            printMemberFWHexiao(result, bitmap1, printTimes);
                        }
                    });
                }
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
                completeFinish();
            }
        });
    }

    /**
     * The broadcast lets other member-service screens refresh after a write-off. It is sent on
     * every finishing path, whether or not anything was printed.
     */
    private void completeFinish() {//完成核销/打印后执行
        api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_member_wufu_hexiao);
        finish();
    }

    /** 打印核销单 */
    private void printMemberFWHexiao(Response_memberFW_Detail result, Bitmap logo, int printTimes) {
        // Receipts need a template id. Without one, only a message is shown, and the screen still
        // finishes below.
        if (null != printInfo && !TextUtils.isEmpty(printInfo.templateId)) {
            List<Bean_MemberServiceUseRecord_FWDetail> list = result.memberServiceUseRecords;
            // A missing record list finishes the screen straight away, so completeFinish is not
            // reached twice.
            if (null == list) {
                completeFinish();
                return;
            }

            for (Bean_MemberServiceUseRecord_FWDetail bean : list) {
                // Every field is reassigned on each pass, so values left over from the previous
                // record cannot leak into the next receipt.
                printMessageBean.printImg = logo;
                printMessageBean.printType = "memberFW_hexiao";//打印类型
                printMessageBean.receiptTemplate = printInfo.templateId;
                printMessageBean.groudName = LoginManager.getGroupName();
                printMessageBean.orderNo = bean.orderNo;
                printMessageBean.serviceName = bean.serviceName;
                printMessageBean.store_name = bean.companyName;
                printMessageBean.memberServiceBuyId = bean.memberServiceBuyId;
                printMessageBean.orderDate = bean.useDate;
                printMessageBean.useTimes = bean.useTimes;
                printMessageBean.comment = bean.comment;
                printMessageBean.suggest = bean.suggest;
                printMessageBean.memberPhone = bean.memberPhone;
                printMessageBean.member = bean.memberName;
                printMessageBean.surplusTimes = bean.surplusTimes;
                printMessageBean.remark = bean.remark;
                printMessageBean.dedicated_service = bean.staffName;
                // beginDate and endDate are cut to at most 11 characters. Shorter values are kept
                // whole, and a missing value becomes an empty string.
                printMessageBean.beginDate = bean.beginDate == null ? "" : bean.beginDate.substring(0, Math.min(bean.beginDate.length(), 11));
                printMessageBean.endDate = bean.endDate == null ? "" : bean.endDate.substring(0, Math.min(bean.endDate.length(), 11));
                // The socket is checked again for each record, because the connection may have
                // dropped while the details and logo were loading.
                if (bluetooth_Socket_api.socket == null || !bluetooth_Socket_api.socket.isConnected()) {
                    toast("没有成功连接打印机,不能自动打印.");
                } else {
                    L.sdk("开始打印....");
                    // Each record is sent to the printer printTimes times in a row. A printTimes
                    // of 0 or less prints nothing.
                    for (int i = 0; i < printTimes; i++) {
                        printMessageOfPayment.printByXPrintApi(printMessageBean);
                    }
                }
            }
        } else {
            toast("系统没有配置打印模板.");
        }

        completeFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens change nothing. Requests 201 and 234 update only the row at
        // currentIndex and redraw just that row.
        if (resultCode == RESULT_OK) {
            if (requestCode == 201) {//选择导购
                listData.get(currentIndex).staffId = data.getStringExtra("id");
                listData.get(currentIndex).staffName = data.getStringExtra("name");
                adapter.notifyItemChanged(currentIndex);
            } else if (requestCode == 234) {//设置物料
                String _data = data.getStringExtra("0");
                List<Bean_memberWF_BmItems> _info = XJsonUtils.jsonToListX(_data, Bean_memberWF_BmItems.class);
                listData.get(currentIndex).showBmItems = _info;
                adapter.notifyItemChanged(currentIndex);
            } else if (requestCode == 555) {//支付验证成功返回
                String type = data.getStringExtra("0");
                String authCode = data.getStringExtra("1");
                // Type "3" sends (null, "QrCode", code). Any other type, including a missing one,
                // sends (code, "Captcha", null), which puts the returned code in the categoryTag
                // slot.
                userMemberService(getSubmitItemList(),
                        (type != null && type.equals("3")) ? null : authCode,
                        (type != null && type.equals("3")) ? "QrCode" : "Captcha",
                        (type != null && type.equals("3")) ? authCode : null
                );
            }
        }
    }

    @Override
    public void toast(CharSequence toastTips) {
        // The previous toast is cancelled, so a new message replaces an old one right away instead
        // of queueing behind it.
        if (xToastCenter != null) {
            xToastCenter.cancel();
        }
        // The toast is created with no text and then given a custom layout, centred on screen. It
        // uses the application context, so it can still show while the activity finishes.
        xToastCenter = Toast.makeText(getApplicationContext(), null, Toast.LENGTH_SHORT);
        View view = api.getView(getApplicationContext(), R.layout.x_custom_toast);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_msg.setText(toastTips);
        xToastCenter.setView(view);
        xToastCenter.setGravity(Gravity.CENTER, 0, 0);
        xToastCenter.show();
    }
}
