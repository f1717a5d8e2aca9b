package com.sunmi.printerhelper;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sunmi.printerhelper.bean.ItemBean;
import com.sunmi.printerhelper.bean.ListingBean;

import hyl.xsdk.sdk.api.android.other_api.eventbus.XEvent_EventBus;
import hyl.xsdk.sdk.api.android.utils.XBitmapUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.framework.XActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * shangmi打印机测试
 */
public class XShangMiTestActivity extends XActivity {


    @Override
    public int getContentView() {
        return R.layout.x_activity_shangmi_test;
    }

    @Override
    public int[] setItemViewOnClickListener() {
        return new int[]{
                R.id.bt_printer,
                R.id.bt_printer_photo,
                R.id.bt_show1,
                R.id.bt_show2,
                R.id.bt_show3,
                R.id.bt_show4,
                R.id.bt_5,
                R.id.bt_add1,
                R.id.bt_add2,
                R.id.bt_pay,
                R.id.bt_list1,
                R.id.bt_list2,
                R.id.bt_finish,

        };
    }

    @Override
    public void initView() {
        setXTitleBar_CenterText("打印测试");
        registerEventBus();//注册eventbus

        listingBean = XShangMiUtil_YiTiJi.createGoodListsForSecondScreen("示例体验店 欢迎你");//创建商品清单
    }

    StringBuffer sb=new StringBuffer();//日志信息
    ListingBean listingBean;//第二屏的商品快照数据


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_printer) {
            //打印显示内容
            String string = getStringByEditText(R.id.et_message);
            if (TextUtils.isEmpty(string)) {
                toast("请输入打印内容.");
            } else {
                XShangMiUtil_YiTiJi.printMessage(string);
                XShangMiUtil_YiTiJi.printMessage("\n");
                XShangMiUtil_YiTiJi.printMessage("\u001bd\u0005");//ESC d 5: 走纸5行
                XShangMiUtil_YiTiJi.cutPaper();
            }
        } else if (id == R.id.bt_printer_photo) {
            //打印图片
            Bitmap bitmap = XBitmapUtils.getBitmap(activity, R.drawable.test_erweima);

            //便于测试,这里可将bitmap转base64,再转回bitmap
            String base64 = XBitmapUtils.getBase64FromBitmap(bitmap, 100);  //bitmap转base64
            bitmap.recycle();
            bitmap = XBitmapUtils.getBitmapFromBase64(base64);//base64转bitmap

            ImageView imageView = getImageView(R.id.iv_photo);//画面显示图片
            imageView.setImageBitmap(bitmap);

            XShangMiUtil_YiTiJi.printBitmap(bitmap);//打印Bitmap
            XShangMiUtil_YiTiJi.printMessage("\u001bd\u0005");//ESC d 5: 走纸5行
            XShangMiUtil_YiTiJi.cutPaper();
        } else if (id == R.id.bt_show1) {
            XShangMiUtil_YiTiJi.showStringMesageAtSecondScreen("奶茶", "¥30.00");
        } else if (id == R.id.bt_show2) {
            XShangMiUtil_YiTiJi.showStringMesageAtSecondScreen("蛋糕", "¥100.00");
        } else if (id == R.id.bt_show3) {
            Bitmap bitmap = XBitmapUtils.getBitmap(activity, R.drawable.test_erweima);//二维码
            ImageView imageView = getImageView(R.id.iv_photo);//画面显示图片
            imageView.setImageBitmap(bitmap);
            XShangMiUtil_YiTiJi.showQrCodeAndStringMessageAtSecondScreen(bitmap, "雪糕", "¥10.00");
        } else if (id == R.id.bt_show4) {
            //sdcard目录下sunmi1-4.png
            List<String> list = new ArrayList<>();
            list.add(Environment.getExternalStorageDirectory().getPath() + "/sunmi1.png");
            list.add(Environment.getExternalStorageDirectory().getPath() + "/sunmi2.png");
            list.add(Environment.getExternalStorageDirectory().getPath() + "/sunmi3.png");
            list.add(Environment.getExternalStorageDirectory().getPath() + "/sunmi4.png");
            XShangMiUtil_YiTiJi.showPhotosAtSecondScreen(list, 1000L);
        } else if (id == R.id.bt_5) {
            sb.delete(0, sb.length());
            setTextView(R.id.tv_info, sb.toString());
        } else if (id == R.id.bt_add1) {
            ItemBean itemBean = new ItemBean();
            itemBean.param1 = "ID1001";//id
            itemBean.param2 = "饼干";//名字
            itemBean.param3 = "12.00";//单价
            itemBean.param4 = "1";//数量
            itemBean.param5 = XNumberUtils.formatDouble(2, Double.valueOf(itemBean.param3) * Integer.valueOf(itemBean.param4));//小计
            if (listingBean.list == null) {
                listingBean.list = new ArrayList<>();
            }
            Iterator<ItemBean> it = listingBean.list.iterator();
            while (it.hasNext()) {//已经有了,就增加数量
                ItemBean temp = it.next();
                if (temp.param1.equals(itemBean.param1)) {
                    temp.param4 = (Integer.valueOf(temp.param4) + 1) + "";//数量+1
                    temp.param5 = XNumberUtils.formatDouble(2, Double.valueOf(temp.param3) * Integer.valueOf(temp.param4));//小计
                    //向第二屏显示清单
                    XShangMiUtil_YiTiJi.updateGoodListsForSecondScreen(listingBean);
                    return;
                }
            }

            listingBean.list.add(itemBean);
            //向第二屏显示清单
            XShangMiUtil_YiTiJi.updateGoodListsForSecondScreen(listingBean);
        } else if (id == R.id.bt_add2) {
            ItemBean itemBean = new ItemBean();
            itemBean.param1 = "ID1002";//id
            itemBean.param2 = "巧克力";//名字
            itemBean.param3 = "15.00";//单价
            itemBean.param4 = "1";//数量
            itemBean.param5 = XNumberUtils.formatDouble(2, Double.valueOf(itemBean.param3) * Integer.valueOf(itemBean.param4));//小计
            if (listingBean.list == null) {
                listingBean.list = new ArrayList<>();
            }
            Iterator<ItemBean> it = listingBean.list.iterator();
            while (it.hasNext()) {
                ItemBean temp = it.next();
                if (temp.param1.equals(itemBean.param1)) {//已经有了,就增加数量
                    temp.param4 = (Integer.valueOf(temp.param4) + 1) + "";//数量+1
                    temp.param5 = XNumberUtils.formatDouble(2, Double.valueOf(temp.param3) * Integer.valueOf(temp.param4));//小计
                    //向第二屏显示清单
                    XShangMiUtil_YiTiJi.updateGoodListsForSecondScreen(listingBean);
                    return;
                }
            }

            listingBean.list.add(itemBean);
            //向第二屏显示清单
            XShangMiUtil_YiTiJi.updateGoodListsForSecondScreen(listingBean);
        } else if (id == R.id.bt_pay) {
            XShangMiUtil_YiTiJi.updateGoodListsForSecondScreen(listingBean, 300d, 5d);
        } else if (id == R.id.bt_list1) {
            //sdcard目录下sunmi1.png
            String filePath_Top = Environment.getExternalStorageDirectory().getPath() + "/sunmi1.png";
            ListingBean listingBean = XShangMiUtil_YiTiJi.createGoodListsAndPhotoForSecondScreen("示例体验店");
            ItemBean itemBean = new ItemBean();
            itemBean.param1 = "糖果";
            itemBean.param2 = "6.00";
            itemBean.param3 = "2";
            itemBean.param4 = XNumberUtils.formatDouble(2, Double.valueOf(itemBean.param2) * Integer.valueOf(itemBean.param3));
            listingBean.list = new ArrayList<>();
            listingBean.list.add(itemBean);
            XShangMiUtil_YiTiJi.updateGoodListsAndPhotosForSecondScreen(listingBean, false, filePath_Top, null, 0L);
        } else if (id == R.id.bt_list2) {
            //sdcard目录下sunmi1-4.png
            List<String> list = new ArrayList<>();
            list.add(Environment.getExternalStorageDirectory().getPath() + "/sunmi1.png");
            list.add(Environment.getExternalStorageDirectory().getPath() + "/sunmi2.png");
            list.add(Environment.getExternalStorageDirectory().getPath() + "/sunmi3.png");
            list.add(Environment.getExternalStorageDirectory().getPath() + "/sunmi4.png");

            ListingBean listingBean = XShangMiUtil_YiTiJi.createGoodListsAndPhotoForSecondScreen("示例体验店");

            ItemBean itemBean = new ItemBean();
            itemBean.param1 = "苹果";
            itemBean.param2 = "30.00";
            itemBean.param3 = "2";
            itemBean.param4 = XNumberUtils.formatDouble(2, Double.valueOf(itemBean.param2) * Integer.valueOf(itemBean.param3));
            listingBean.list = new ArrayList<>();
            listingBean.list.add(itemBean);
            XShangMiUtil_YiTiJi.updateGoodListsAndPhotosForSecondScreen(listingBean, true, null, list, 2000L);
        } else if (id == R.id.bt_finish) {
            XShangMiUtil_YiTiJi.showStringMesageAtSecondScreen("", "支付完成,谢谢惠顾!");
        }
    }


    @Override
    public void onDestroy() {
        unregisterEventBus();//注销eventbus
        super.onDestroy();
    }

    @Override
    public void onEventBusListener(XEvent_EventBus event) {
        super.onEventBusListener(event);
        if (event.tag.equals("XShangMi")) {
            //收到shangmi打印机回调
            sb.append((String) event.obj + "\n");
            setTextView(R.id.tv_info, sb.toString());
        }
    }
}
