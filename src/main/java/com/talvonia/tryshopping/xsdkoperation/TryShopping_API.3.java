package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import android.text.TextUtils;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.x_ui.mine.setting.PrinterSettingActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Request_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Request_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Bean_ReportDatas_jiaoban;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Bean_goToHD_child_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Bean_goToHD_group_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Request_banci;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Request_jioaban_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Request_kaiban;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_banci;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_confirm_jiaoban;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_goToHD_custom;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_jiaoban_list;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_jiaoban_state;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_kaiban;
import com.talvonia.tryshopping.xsdkoperation.entity.msg.Request_systemNotifyList;
import com.talvonia.tryshopping.xsdkoperation.entity.msg.Request_systemNotifyRead;
import com.talvonia.tryshopping.xsdkoperation.entity.msg.Response_systemNotifyList;
import com.talvonia.tryshopping.xsdkoperation.entity.sale_info.DhData_Bean;
import com.talvonia.tryshopping.xsdkoperation.entity.storehouse.Request_GoodDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.storehouse.Response_GoodDetail;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.bluetooth.Bluetooth_Socket_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import java.util.ArrayList;
import java.util.List;

public class TryShopping_API extends TalvoniaOperationAPI {

    private Bluetooth_Socket_API bluetooth_Socket_api;

    /**
     * Each method below posts its request to a path under getXServerUrl2() and passes success and
     * failure to the listener unchanged.
     */
    public void getGoodDetailInfo_uuid(final Activity activity, String pid, final XResponseListener<Response_GoodDetail> listener) {
        String url = getXServerUrl2() + "/product-front/app/Product/DetailForDixtie";
        Request_GoodDetail request = new Request_GoodDetail();
        request.pid = pid;
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_GoodDetail>(activity, Response_GoodDetail.class) {
            @Override
            public void succeed(Response_GoodDetail response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errcode, String errmsg) {
                listener.failed(errcode, errmsg);
            }
        });
    }


    public void getUpYun(final Activity activity, String uploadType, final XResponseListener<Response_upYun> listener) {
        String url = getXServerUrl2() + "/core/app/Common/GetUpyunFormParams";
        Request_upYun request = new Request_upYun();
        request.uploadType = uploadType;
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_upYun>(activity, Response_upYun.class) {
            @Override
            public void succeed(Response_upYun response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errcode, String errmsg) {
                listener.failed(errcode, errmsg);
            }
        });
    }

    /**
     * The endpoint takes a list of files, so the single bean is wrapped in a one-element list.
     */
    public void saveUpYunInfo(final Activity activity, Bean_Files_save_upYun bean, final XResponseListener<Response_save_upYun> listener) {
        String url = getXServerUrl2() + "/core/app/Common/Attachment/Add";
        List<Bean_Files_save_upYun> list = new ArrayList<>();
        list.add(bean);
        Request_save_upYun request = new Request_save_upYun();
        request.files = list;
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_save_upYun>(activity, Response_save_upYun.class) {
            @Override
            public void succeed(Response_save_upYun response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errcode, String errmsg) {
                listener.failed(errcode, errmsg);
            }
        });
    }


    /**
     * Opens a shift with the given cashier, shift, float amount (standbyMoney) and name.
     */
    public void kaiBan(final Activity activity, String cashierId,String cashierName,String workTime,double standbyMoney,String name, final XResponseListener<Response_kaiban> listener) {
        String url = getXServerUrl2() + "/retail-order-front/app/Handover/ADD";
        Request_kaiban request = new Request_kaiban();
        request.cashierId = cashierId;
        request.cashierName = cashierName;
        request.workTime = workTime;
        request.standbyMoney = standbyMoney;
        request.name = name;
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_kaiban>(activity, Response_kaiban.class) {
            @Override
            public void succeed(Response_kaiban response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errcode, String errmsg) {
                listener.failed(errcode, errmsg);
            }
        });
    }

    /**
     * The request carries only the base token fields. No handover id is sent.
     */
    public void confirmJiaoban(final Activity activity, final XResponseListener<Response_confirm_jiaoban> listener) {
        String url = getXServerUrl2() + "/retail-order-front/app/Handover/Confirm";
        BaseRequest_TokenId_Reabam request = new BaseRequest_TokenId_Reabam();
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_confirm_jiaoban>(activity, Response_confirm_jiaoban.class) {
            @Override
            public void succeed(Response_confirm_jiaoban response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errcode, String errmsg) {
                listener.failed(errcode, errmsg);
            }
        });
    }

    public void jiaobanNotesList(final Activity activity, int pageIndex, final XResponseListener<Response_jiaoban_list> listener) {
        String url = getXServerUrl2() + "/retail-order-front/app/Handover/List";
        BaseRequest_Page_Reabam request = new BaseRequest_Page_Reabam();
        request.pageIndex = pageIndex;
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_jiaoban_list>(activity, Response_jiaoban_list.class) {
            @Override
            public void succeed(Response_jiaoban_list response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errcode, String errmsg) {
                listener.failed(errcode, errmsg);
            }
        });
    }

    /**
     * Detail returns the same type as confirmJiaoban, so a detail record can go through the same
     * print path as a fresh handover.
     */
    public void jiaobanNoteDetail(final Activity activity, String dhId, final XResponseListener<Response_confirm_jiaoban> listener) {
        String url = getXServerUrl2() + "/retail-order-front/app/Handover/Detail";
        Request_jioaban_detail request = new Request_jioaban_detail();
        request.dhId = dhId;
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_confirm_jiaoban>(activity, Response_confirm_jiaoban.class) {
            @Override
            public void succeed(Response_confirm_jiaoban response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errcode, String errmsg) {
                listener.failed(errcode, errmsg);
            }
        });
    }

    /**
     * No request fields are set before posting.
     */
    public void banci(final Activity activity, final XResponseListener<Response_banci> listener) {
        String url = getXServerUrl2() + "/retail-order-front/app/Handover/GetDefaultHd";
        Request_banci request = new Request_banci();
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_banci>(activity, Response_banci.class) {
            @Override
            public void succeed(Response_banci response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errcode, String errmsg) {
                listener.failed(errcode, errmsg);
            }
        });
    }

    /**
     * pageIndex and isSystem are sent as given. Neither is checked here.
     */
    public void systemNotifyList(final Activity activity, int pageIndex, String isSystem, final XResponseListener<Response_systemNotifyList> listener) {
        String url = getXServerUrl2() + "/core/app/MsgCenter/TaskRemind/List";
        Request_systemNotifyList request = new Request_systemNotifyList();
        request.pageIndex = pageIndex;
        request.isSystem = isSystem;
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_systemNotifyList>(activity, Response_systemNotifyList.class) {
            @Override
            public void succeed(Response_systemNotifyList response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errcode, String errmsg) {
                listener.failed(errcode, errmsg);
            }
        });
    }

    public void systemNotifyRead(final Activity activity, String trId, final XResponseListener<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/core/app/MsgCenter/TaskRemind/Read";
        Request_systemNotifyRead request = new Request_systemNotifyRead();
        request.trId = trId;
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errcode, String errmsg) {
                listener.failed(errcode, errmsg);
            }
        });
    }


    /**
     * Same base request as confirmJiaoban, posted to the state path instead.
     */
    public void jiaobanState(final Activity activity, final XResponseListener<Response_jiaoban_state> listener) {
        String url = getXServerUrl2() + "/retail-order-front/app/Handover/GetHandoverState";
        BaseRequest_TokenId_Reabam request = new BaseRequest_TokenId_Reabam();
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_jiaoban_state>(activity, Response_jiaoban_state.class) {
            @Override
            public void succeed(Response_jiaoban_state response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errcode, String errmsg) {
                listener.failed(errcode, errmsg);
            }
        });
    }







    /** 打印机 */
    public void printJiaoBanDetailMessageByService(Response_confirm_jiaoban response_confirm_jiaoban){
        // A null response is reported to the user and nothing is broadcast.
        if (response_confirm_jiaoban == null) {
            api.toast("内容为空.");
            return;
        }
        String message= XJsonUtils.obj2String(response_confirm_jiaoban);
        // The action is built the same way as the printer-connect action. The receiver must use
        // app name, version code and this constant in the same order to get the JSON.
        String action=api.getAppName()+api.getAppVersionCode()+ App.BroadcastReceiver_Print_jiaoban_message;
        api.sendBroadcastSerializable(action,message);
    }
    /**
     * Prints the handover receipt over the Bluetooth socket. The response type must agree with
     * SP_isCustomHandover, as checked below.
     */
    public void printJiaoBanMessage(BaseResponse_Reabam response){
        boolean isEnableBluetooth=bluetooth_Socket_api.isEnableBluetooth();
        if (!isEnableBluetooth){
            api.toast("蓝牙未打开.");
            return;
        }
        // A connected socket is the only path that goes on to build and write the receipt. Every
        // other branch returns without printing, so the caller has to print again once the printer
        // is connected or configured.
        boolean isHaveConnected=bluetooth_Socket_api.socket!=null && bluetooth_Socket_api.socket.isConnected();
        if (isHaveConnected){
            L.sdk("打印机已连接...");
        }else{//未连接
            // A non-empty saved device address means a printer was configured before. The code
            // then asks for a reconnect by broadcast instead of sending the user to settings.
            String macAddress=api.getStringBySharedPreferences("xsdk_bluetooth_socket_device_0",1);
            boolean isHaveDevice=!TextUtils.isEmpty(macAddress);
            if (isHaveDevice){
                L.sdk("打印机未连接,正在尝试连接...");
                api.toast("打印机未连接,正在尝试连接...");
                // The action combines app name, version code and the App constant, so only a
                // receiver registered under the same combined string gets the connect request.
                String action=api.getAppName()+api.getAppVersionCode()+ App.BroadcastReceiver_Connect_Printer;
                api.sendBroadcastSerializable(action);
                return;
            }else{
                L.sdk("没有设置打印机...");
                api.toast("没有设置打印机.");
                api.startActivityNewTaskSerializable(PrinterSettingActivity.class);
                return;
            }
        }
        /** 打印数据 */
        StringBuffer buffer=new StringBuffer();
        // The printer commands are fetched once and reused for every row.
        final String PrintCommand_Initialize_Printer= App.printer_api.getPrintCommand("PrintCommand_Initialize_Printer");
        final String PrintCommand_NewLine= App.printer_api.getPrintCommand("PrintCommand_NewLine");
        final String PrintCommand_Alignment=App.printer_api.getPrintCommand("PrintCommand_Text_Align_justification",1);
        final String PrintCommand_line= App.printer_api.getPrintCommand("PrintCommand_PageLine");
        final String PrintCommand_bold= App.printer_api.getPrintCommand("PrintCommand_Text_bold");
        /** 标题 */
        String str_jiaobanTitle="交接班";
        buffer.append(PrintCommand_Initialize_Printer+PrintCommand_Alignment+PrintCommand_bold+str_jiaobanTitle+PrintCommand_NewLine+PrintCommand_NewLine);
        /** 门店 */
        String str_title1="门店";
        String str_storeName;
        /** 交班单号 */
        String str_title2       ="交班单号";
        String handoverNo;//单号
        /** 开班人 */
        String str_title3="开班人";
        String userName;
        /** 班次 */
        String str_title4="班次";
        String str_workTimeName;
        /** 开班时间 */
        String str_title5="开班时间";
        String str_startTimeStr;
        /** 交班时间 */
        String str_title6="交班时间";
        String str_endTimeStr;
        /** 打印时间 */
        String str_title7="打印时间";
        /** 备用金额 */
        String str_title8="备用金额";
        String str_standbyAmount;//备用金额

        // This flag decides which response type is expected. A caller must pass a
        // Response_goToHD_custom when it is 1 and a Response_confirm_jiaoban otherwise, or the
        // casts here and in the body section throw ClassCastException.
        boolean isCustomHandover=XSharePreferencesUtils.getInt("SP_isCustomHandover")==1;
        if (isCustomHandover){
            Response_goToHD_custom cc= (Response_goToHD_custom) response;
            str_storeName=cc.storeName;
            handoverNo=cc.handoverNo;
            userName=cc.cashierName;
            str_workTimeName=cc.name;
            str_startTimeStr=cc.startTime;
            str_endTimeStr=cc.endTime;
            str_standbyAmount= XNumberUtils.formatDouble(2,cc.standbyMoney);
        }else {
            DhData_Bean dhData=((Response_confirm_jiaoban)response).dhData;
            str_storeName=dhData.storeName;
            handoverNo=dhData.handoverNo;
            userName=dhData.cashierName;
            str_workTimeName=dhData.name;
            str_startTimeStr=dhData.startTimeStr;
            str_endTimeStr=dhData.endTimeStr;
            str_standbyAmount= XNumberUtils.formatDouble(2,dhData.standbyMoney);
        }

        /** 打印头部内容 */
        buffer.append(PrintCommand_Initialize_Printer+
                str_title1+App.printer_api.getSpace(7,2)+str_storeName+PrintCommand_NewLine+
                PrintCommand_line);
        /** 打印数据部分 */
        buffer.append(PrintCommand_Initialize_Printer+
                str_title2+App.printer_api.getSpace(7,4)+handoverNo+PrintCommand_NewLine);
        buffer.append(PrintCommand_Initialize_Printer+
                str_title3+App.printer_api.getSpace(7,3)+userName+PrintCommand_NewLine);
        buffer.append(PrintCommand_Initialize_Printer+
                str_title4+App.printer_api.getSpace(7,2)+str_workTimeName+PrintCommand_NewLine);
        buffer.append(PrintCommand_Initialize_Printer+
                str_title5+App.printer_api.getSpace(7,4)+str_startTimeStr+PrintCommand_NewLine);
        buffer.append(PrintCommand_Initialize_Printer+
                str_title6+App.printer_api.getSpace(7,4)+str_endTimeStr+PrintCommand_NewLine);
        buffer.append(PrintCommand_Initialize_Printer+
                str_title7+App.printer_api.getSpace(7,4)+XDateUtils.getStringOfCurrent("yyyy-MM-dd HH:mm")+PrintCommand_NewLine+
                PrintCommand_line);
        /** 备用金额 */
        buffer.append(PrintCommand_Initialize_Printer+
                PrintCommand_bold+
                "* "+str_title8+App.printer_api.getSpace(11,5)+str_standbyAmount+
                PrintCommand_NewLine+PrintCommand_NewLine);



        if (isCustomHandover){
            List<Bean_goToHD_group_info> hdGroups=((Response_goToHD_custom)response).hdGroups;
            if (hdGroups!=null){
                for (Bean_goToHD_group_info g:hdGroups){
                    buffer.append(PrintCommand_Initialize_Printer+
                            PrintCommand_bold+
                            "* "+g.patternGroupName+App.printer_api.getSpace(10,g.patternGroupName.length())+ XNumberUtils.formatDouble(2,g.summaryAmount)+
                            PrintCommand_NewLine);

                    List<Bean_goToHD_child_info> hdGroupInfos=g.hdGroupInfos;
                    if (hdGroupInfos!=null){
                        for (Bean_goToHD_child_info c:hdGroupInfos){
                            buffer.append(PrintCommand_Initialize_Printer+
                                    PrintCommand_bold+
                                    "* "+c.summaryName+App.printer_api.getSpace(10,c.summaryName.length())+ XNumberUtils.formatDouble(2,c.summaryAmount)+
                                    PrintCommand_NewLine);
                        }
                    }

                    // A blank line separates each group from the next.
                    buffer.append(PrintCommand_NewLine);
                }
            }
        }else {
            Response_confirm_jiaoban list=(Response_confirm_jiaoban)response;
            List<Bean_ReportDatas_jiaoban> reportDatas = list.reportDatas;
            boolean isShowPrice=list.isShowPrice;
            if (reportDatas!=null){
                for (Bean_ReportDatas_jiaoban jb_item:reportDatas){
                    /** 一级*/
                    if (jb_item.title.equals("订单总数")){
                        // getSpace takes the title's own length, so titles of any length pad to
                        // the same column and the values line up. A null title throws here. A null
                        // reportDatas or children list is skipped, and an empty one prints no
                        // rows.
                        buffer.append(PrintCommand_Initialize_Printer+PrintCommand_bold+
                                "* "+jb_item.title+App.printer_api.getSpace(10,jb_item.title.length()) +
                                XNumberUtils.formatDoubleX2(jb_item.value)+
                                PrintCommand_NewLine);
                    }else {
                        // When isShowPrice is false, amounts print as "***" while titles and
                        // layout stay the same, so the receipt keeps its shape without showing
                        // money.
                        if (isShowPrice){
                            buffer.append(PrintCommand_Initialize_Printer+PrintCommand_bold+
                                    "* "+jb_item.title+App.printer_api.getSpace(10,jb_item.title.length()) +
                                    XNumberUtils.formatDouble(2,jb_item.value)+
                                    PrintCommand_NewLine);
                        }else {
                            buffer.append(PrintCommand_Initialize_Printer+PrintCommand_bold+ "* "+jb_item.title+App.printer_api.getSpace(10,jb_item.title.length()) + "***" + PrintCommand_NewLine);
                        }
                    }
                    /**二级*/
                    List<Bean_ReportDatas_jiaoban> ch= jb_item.children;
                    if (ch !=null){
                        for (Bean_ReportDatas_jiaoban c: ch){
                            // A second-level entry with at least one child is printed bold as a
                            // subheading. Its children print below it unbolded. An empty children
                            // list counts as no children.
                            boolean isHaveChild=c.children!=null && c.children.size()>0;

                            String str;
                            // Order-count rows at this level are never bold, even when they have
                            // children.
                            if (c.title.contains("订单总数")){
                                str=PrintCommand_Initialize_Printer+"  "+c.title+App.printer_api.getSpace(10,c.title.length()) + XNumberUtils.formatDoubleX2(c.value) + PrintCommand_NewLine;
                            }else {
                                if (isShowPrice){
                                    str=PrintCommand_Initialize_Printer+(isHaveChild?PrintCommand_bold:"")+"  "+c.title+App.printer_api.getSpace(10,c.title.length()) + XNumberUtils.formatDouble(2,c.value) + PrintCommand_NewLine;
                                }else {
                                    str= PrintCommand_Initialize_Printer+ (isHaveChild?PrintCommand_bold:"")+"  " + c.title + App.printer_api.getSpace(10, c.title.length()) + "***" + PrintCommand_NewLine;
                                }
                            }
                            buffer.append(str);

                            /**三级*/
                            if (isHaveChild){
                                // The third level is the deepest printed. Anything under
                                // c3.children is ignored.
                                for (Bean_ReportDatas_jiaoban c3:c.children){
                                    String value;
                                    if (isShowPrice){
                                        value=XNumberUtils.formatDouble(2,c3.value);
                                    }else {
                                        value="***";
                                    }
                                    buffer.append(PrintCommand_Initialize_Printer+"  "+c3.title+App.printer_api.getSpace(10,c3.title.length()) +value+PrintCommand_NewLine);
                                }
                            }
                        }
                    }
                    /** 一行数据打印完成*/
                    buffer.append(PrintCommand_NewLine);
                }
            }
        }
        /** 打印尾部内容 */
        buffer.append(PrintCommand_NewLine+
                PrintCommand_line+
                PrintCommand_NewLine+PrintCommand_Initialize_Printer+"收银员签名:"+
                PrintCommand_Initialize_Printer+PrintCommand_NewLine+PrintCommand_NewLine+PrintCommand_NewLine+
                PrintCommand_NewLine
        );

        // The whole receipt is sent in one write, after all rows are assembled.
        bluetooth_Socket_api.writeStringForPrinter(buffer.toString());
    }
}
