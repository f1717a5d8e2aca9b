/*
 * Records an offline bank transfer as either an account top-up or payment of an order, with
 * uploaded receipt photos as proof. setView reads intent extras keyed "0" to "4" to pick the mode,
 * then builds the submit bar, the photo grid and the photo menu, loads the default receiving
 * account and fills in today's date. Camera or gallery results come back through onActivityResult
 * and are uploaded by uploadPhotoUpYun, which appends each photo's attachment ID and URL to two
 * parallel lists. Submitting checks the account, date and attachments, creates the transfer order
 * with doNewDaKuanOrder, then pay() confirms it and opens the result screen for the mode.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.PayResultDingHuoActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Response_addDaKuanOrderForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_DataLine_shouKuanZhangHu;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_shoukuanZhangHu;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_zjglPay2;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.upyun.Bean_upload_success_result;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XFileUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UnderLinePayChongZhiSettingActivity extends XBaseActivity {
    private String rechargeId;
    private String accountId;
    private XRecyclerViewHelper helper;
    /**
     * Top-up amount, read from extra "1" only in recharge mode; it is sent as both the order
     * amount and the paid amount.
     */
    public double chongZhiMoney;
    /**
     * Amount due in order mode, from extra "2"; the entered transfer amount may not be lower than
     * this.
     */
    double totalMoney;
    /**
     * Mode key from extra "0", compared with "TAG_UnderLinePay_ChongZhi" or
     * "TAG_UnderLinePay_DingHuo" in setView, onClick and pay.
     */
    String tag;
    String orderType;
    String orderId;
    String companyId;
    private PopupWindow pop_getPhoto;
    /**
     * Directory for resized gallery images; onDestroy deletes it.
     */
    String photoPath;
    /**
     * Set when the camera is opened and read back in cameraResponse, because the camera result is
     * read from this URI.
     */
    Uri photoUri;
    UPYUN_API upyunApi;
    /**
     * Prefix returned by getUpYun and prepended to each uploaded file's relative URL to form the
     * URL shown in the grid.
     */
    String imageZone;
    /**
     * Parallel to uploadPhotos: index i in both lists refers to the same photo, so every add and
     * remove must touch both at the same index.
     */
    List<String> attachmentIds = new ArrayList<>();
    List<String> uploadPhotos = new ArrayList<>();
    /**
     * Stays null until the default account loads or the user picks one, and submit is refused
     * while it is null.
     */
    Bean_DataLine_shouKuanZhangHu currentShouKuanZhangHao;

    @Override
    public void setView() {
        // Photo directory under the app files path; it is created here and removed in onDestroy.
        photoPath = api.getAppFilesPath() + "chongzhi" + File.separator;
        api.initAppTempFile(photoPath);

        tag = getIntent().getStringExtra("0");
        if (tag.equals("TAG_UnderLinePay_ChongZhi")) {
            setXTitleBar_CenterText("账户充值");
            chongZhiMoney = getIntent().getDoubleExtra("1", 0);
            // Both modes use "billmoney" as the order type that pay() sends.
            orderType = "billmoney";
            accountId = getIntent().getStringExtra("2");
            rechargeId = getIntent().getStringExtra("3");
            companyId = LoginManager.getCompanyId();
        } else if (tag.equals("TAG_UnderLinePay_DingHuo")) {
            setXTitleBar_CenterText("打款账户");
            orderId = getIntent().getStringExtra("1");
            totalMoney = getIntent().getDoubleExtra("2", 0);
            companyId = getIntent().getStringExtra("3");
            // Extra "4" decides whether the editable amount row is shown; it is prefilled with the
            // amount due, and submit reads that field in order mode even when the row is hidden.
            boolean payMoney = getIntent().getBooleanExtra("4", false);
            setVisibility(R.id.layout_money, payMoney ? View.VISIBLE : View.GONE);
            setTextView(R.id.et_payMoney, XNumberUtils.formatDoubleX(totalMoney));

            orderType = "billmoney";
        }

        // 1.设置底部按钮
        initBottomBar();

        // 2.初始化图片列表
        initRecyclerView();

        upyunApi = UPYUN_API.getInstance();

        initGetPhotoPopWindow();

        getDefaultShouKuanZhangHao();

        // Defaults the pay date to today in yyyy-MM-dd, the same format the date picker writes.
        setTextView(R.id.tv_payDate, XDateUtils.getStringOfCurrent("yyyy-MM-dd"));
    }


    private void initBottomBar() {
        // 1.提交
        View view = api.getView(activity, R.layout.common_bottombar);
        // The submit button shares onClick with the other views and is handled under
        // R.id.tv_submit.
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_xFooterBar.addView(view);
    }

    private void initRecyclerView() {
        // 1.创建并设置适配器
        helper = new XRecyclerViewHelper(activity, R.id.rv_upload, new XAdapter_RecyclerView(uploadPhotos, R.layout.item_listview_upload_photo, new int[]{R.id.iv_del}, new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                // getItemCount returns one more than the photo count, so the last cell is the add
                // tile. With two photos, positions 0 and 1 show images and position 2 shows the
                // add icon with the delete icon hidden.
                if (position == uploadPhotos.size()) {
                    holder.getItemView(R.id.iv_del).setVisibility(View.INVISIBLE);
                    holder.setImageView(R.id.iv_upload, R.mipmap.add_fujian);
                } else {
                    holder.getItemView(R.id.iv_del).setVisibility(View.VISIBLE);
                    XGlideUtils.loadImage(activity, uploadPhotos.get(position), holder.getImageView(R.id.iv_upload), R.mipmap.default_square, R.mipmap.default_square);
                }
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    // The same index is removed from both lists so attachment IDs stay aligned
                    // with their thumbnails.
                    attachmentIds.remove(position);
                    uploadPhotos.remove(position);
                    helper.adapter.notifyDataSetChanged();
                } else {
                    // Only the trailing add tile opens the photo menu; tapping an existing photo
                    // does nothing.
                    if (position == uploadPhotos.size()) {
                        showGetPhotoPopwindow();
                    }
                }
            }
        }) {
            @Override
            public int getItemCount() {
                return uploadPhotos.size() + 1;
            }
        });

        helper.setDefaultCanScroll(false);
        helper.recyclerView.setNestedScrollingEnabled(false);
        // 2.为RecyclerView设置布局管理器
        helper.setGridToRecyclerView(3, 1, false, false);
    }

    public void showGetPhotoPopwindow() {
        // The menu fills the window over a translucent dark backdrop and is anchored centred on
        // the root view.
        pop_getPhoto.showAtLocation(this.getWindow().getDecorView().findViewById(android.R.id.content).getRootView(), Gravity.CENTER, 0, 0);
    }

    private void hideGetPhotoPopwindow() {
        pop_getPhoto.dismiss();
    }

    /**
     * Request codes for camera and gallery; the receiving-account picker uses 300, and
     * onActivityResult switches on all three.
     */
    private final int RequestCode_camera = 9999;
    private final int RequestCode_photo = 9998;

    private void initGetPhotoPopWindow() {
        View view = api.getView(this, R.layout.d_pop_custom_content_get_photo_menu);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_photo_file = (TextView) view.findViewById(R.id.tv_photo_file);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_camera.setOnClickListener(this);
        tv_photo_file.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        pop_getPhoto = api.createPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new ColorDrawable(Color.parseColor("#88000000")), true, true);
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        // Only the account row and date field are listed here; the submit button and the popup
        // items get their click listener set directly.
        return new int[]{R.id.tv_shouKuanZhangHao, R.id.tv_payDate};
    }

    private void getDefaultShouKuanZhangHao() {
        showLoad();

        apii.shouKuanZhanghuList_forGongHuoGuanLi(activity, companyId, new XResponseListener<Response_shoukuanZhangHu>() {

            @Override
            public void succeed(Response_shoukuanZhangHu response) {
                hideLoad();

                List<Bean_DataLine_shouKuanZhangHu> list = response.DataLine;
                // An empty or missing list leaves the account unset, so submit later asks the user
                // to choose one.
                if (list == null || list.size() == 0) return;

                for (Bean_DataLine_shouKuanZhangHu bean : list) {
                    // The first account flagged isDefault == 1 is used; if none is flagged, the
                    // account fields stay blank.
                    if (bean.isDefault == 1) {
                        currentShouKuanZhangHao = bean;

                        setTextView(R.id.tv_shouKuanZhangHao, currentShouKuanZhangHao.receivableAccount);
                        setTextView(R.id.tv_yinHang, currentShouKuanZhangHao.bankName);
                        setTextView(R.id.tv_yinHangZhangHao, currentShouKuanZhangHao.bankAccount);
                        break;
                    }
                }
            }

            @Override
            public void failed(int state, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_shouKuanZhangHao:
                // Opens the account list with the current account and company ID; the chosen
                // account returns under request code 300 as extra "0".
                api.startActivityForResultSerializable(activity, ShouKuanZhangHaoListActivity.class, 300, currentShouKuanZhangHao, companyId);
                break;
            case R.id.tv_payDate:
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are zero-based, so one is added and single digits are
                        // zero-padded: month index 2 becomes "03" and day 5 becomes "05".
                        String month2 = ((month + 1) < 10 ? "0" + (month + 1) : (month + 1) + "");
                        String day2 = day < 10 ? "0" + day : day + "";
                        String dateString = year + "-" + month2 + "-" + day2;
                        setTextView(R.id.tv_payDate, dateString);
                    }
                });
                break;
            case R.id.tv_camera://拍照
                // The returned URI is kept so cameraResponse can read the captured image.
                photoUri = Utils.openCamera(activity, api, RequestCode_camera);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_photo_file://从相册选择照片
                api.openPhotoFile(this, RequestCode_photo);
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_cancel:
                hideGetPhotoPopwindow();
                break;
            case R.id.tv_submit:
                // Checks run in order: account, date, then at least one uploaded attachment; the
                // first failure shows a toast and stops.
                if (currentShouKuanZhangHao == null) {
                    toast("请选择收款账号");
                    return;
                }
                final String payDate = getStringByTextView(R.id.tv_payDate);
                if (TextUtils.isEmpty(payDate)) {
                    toast("请选择日期");
                    return;
                }
                if (attachmentIds.size() == 0) {
                    toast("请上传银行电子回单");
                    return;
                }

                if (tag.equals("TAG_UnderLinePay_ChongZhi")) {
                    // Recharge sends the top-up amount as both the order amount and the paid
                    // amount, with no order ID.
                    doNewDaKuanOrder("recharge", payDate, chongZhiMoney, chongZhiMoney, null);
                } else if (tag.equals("TAG_UnderLinePay_DingHuo")) {
                    String payMoneyStr = getStringByEditText(R.id.et_payMoney);
                    if (TextUtils.isEmpty(payMoneyStr)) {
                        toast("请填写线下打款金额");
                        return;
                    }
                    final double payMoney = XNumberUtils.string2Double(payMoneyStr);
                    // A lower amount is rejected, a higher one needs confirmation, and an equal
                    // one is submitted at once. With 100 due and 120 entered, the dialog appears
                    // and, on confirm, the order is created for 100 with 120 as the paid amount.
                    if (payMoney < totalMoney) {
                        toast("线下打款金额不得小于应付金额");
                        return;
                    } else if (payMoney > totalMoney) {
                        api.createAlertDialog(activity, "提示", dlgText, "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // -1 is DialogInterface.BUTTON_POSITIVE, the confirm button;
                                // cancel only closes the dialog.
                                if (which == -1) {
                                    doNewDaKuanOrder("dorder", payDate, totalMoney, payMoney, orderId);
                                }
                            }
                        }).show();
                    } else {
                        doNewDaKuanOrder("dorder", payDate, payMoney, payMoney, orderId);
                    }
                }
                break;
        }
    }


    /**
     * Dialog text shown when the transfer exceeds the amount due.
     */
    private static final String dlgText = "当前线下打款金额大于实际应付金额，确认支付后，若生成的商户打款单中台审核通过，则确认付款后，超出部分的金额将自动充值至商户账户余额，是否确定支付？";

    /**
     * money is the order amount and finalPayMoney the amount actually transferred; both go to
     * addNewDaKuanOrder with the chosen account, date, attachment IDs and remark. rechargeId and
     * accountId are set only in recharge mode, so order mode sends them as null. On success the
     * loading indicator stays up and pay() continues with money.
     */
    private void doNewDaKuanOrder(String billType, String payDate, double money, final double finalPayMoney, final String dinghuoDanId) {
        showLoad();

        apii.addNewDaKuanOrder(activity, "UnderLinePay", currentShouKuanZhangHao.receivableAccount, currentShouKuanZhangHao.bankAccount, currentShouKuanZhangHao.bankName, payDate, money, attachmentIds, dinghuoDanId, billType, rechargeId, accountId, getStringByEditText(R.id.et_remark), companyId, finalPayMoney, new XResponseListener2<Response_addDaKuanOrderForDinghuo>() {
            @Override
            public void succeed(Response_addDaKuanOrderForDinghuo response, Map<String, String> headers) {
                pay(response, money);
            }

            @Override
            public void failed(String state, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    /**
     * Second step: confirms payment for the order ID returned by the create call, using orderType
     * and the order amount. The result screen receives payAmount and orderNo from the create
     * response, not from the payment response, with extra arguments in order mode.
     */
    private void pay(final Response_addDaKuanOrderForDinghuo response, double money) {
        showLoad();

        apii.ZJGLPay_forGongHuoGuanLi2(activity, "UnderLinePay", orderType, "UnderLinePay", response.orderId, companyId, money, null, new XResponseListener2<Response_zjglPay2>() {
            @Override
            public void succeed(Response_zjglPay2 payResponse, Map<String, String> headers) {
                hideLoad();
                if (tag.equals("TAG_UnderLinePay_ChongZhi")) {
                    startActivityWithAnim(ChongZhiResult_underLine_Activity.class, true, response.payAmount, response.orderNo);
                } else {
                    startActivityWithAnim(PayResultDingHuoActivity.class, true, tag, response.orderId, response.payAmount, "线下支付", "成功", response.orderNo);
                }
            }

            @Override
            public void failed(String state, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 300:
                    // The picker returns the chosen account as a serializable extra; the fields
                    // are refreshed only if one came back.
                    currentShouKuanZhangHao = (Bean_DataLine_shouKuanZhangHu) data.getSerializableExtra("0");
                    if (currentShouKuanZhangHao != null) {
                        setTextView(R.id.tv_shouKuanZhangHao, currentShouKuanZhangHao.receivableAccount);
                        setTextView(R.id.tv_yinHang, currentShouKuanZhangHao.bankName);
                        setTextView(R.id.tv_yinHangZhangHao, currentShouKuanZhangHao.bankAccount);
                    }
                    break;
                case RequestCode_camera:
                    cameraResponse(data);
                    break;
                case RequestCode_photo:
                    selectPhotoFileResponse(data);
                    break;
            }
        }
    }

    /**
     * Decodes the gallery image, saves a copy under photoPath with a UUID name at 600 by 800 in
     * RGB_565 through api.saveBitmap, and uploads that saved file. Any exception is only logged,
     * so the grid stays unchanged.
     */
    private void selectPhotoFileResponse(Intent intent) {
        Uri imageUri = intent.getData();
        ContentResolver cr = this.getContentResolver();
        Bitmap bitmap;
        try (InputStream in = cr.openInputStream(imageUri)) {
            bitmap = BitmapFactory.decodeStream(in);
            String fileName = api.getAndroid_UUID() + ".jpg";
            bitmap = api.saveBitmap(bitmap, photoPath, fileName, 600, 800, Bitmap.Config.RGB_565);
            File file = new File(photoPath, fileName);
            uploadPhotoUpYun(file, bitmap);
        } catch (Exception e) {
            L.sdk(e);
        }
    }

    /***
     * 相机 回调
     */
    private void cameraResponse(Intent data) {
        // Reads the image from photoUri. The file uploaded is temp.jpg in the app's external
        // pictures directory, which is not inside photoPath, so onDestroy's cleanup does not cover
        // it.
        try (InputStream in = this.getContentResolver().openInputStream(photoUri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            File root = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File file = new File(root, "temp.jpg");
            uploadPhotoUpYun(file, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the resized gallery copies before the base class tears down.
        XFileUtils.deleteDirectory2(photoPath);
        super.onDestroy();
    }

    /**
     * Three chained calls: getUpYun returns the upload action, policy, signature and imageZone;
     * the file is uploaded with those values; saveUpYunInfo then registers the file and returns
     * its attachment ID. Loading is shown without the false-flag default and is hidden on failure
     * at any step or after the final save.
     */
    private void uploadPhotoUpYun(final File imgFile, Bitmap bitmap) {
        showLoad(false);

        apii.getUpYun(activity, "other", new XResponseListener<Response_upYun>() {

            @Override
            public void succeed(Response_upYun response) {
                imageZone = response.imageZone;

                upyunApi.uploadFile_to_UPYUN_FROM_get_parameter_from_server(imgFile, response.action, response.policy, response.signature, new UPYUN_API.MyUPYUNListener() {
                    @Override
                    public void uploadProgress_UPYUN(long progress, long max) {
                    }

                    @Override
                    public void uploadComplete_UPYUN(boolean result, String msg) {
                        // A failed upload only hides the loader; a successful upload continues in
                        // uploadComplete_UPYUN2.
                        if (!result) hideLoad();
                    }

                    @Override
                    public void uploadComplete_UPYUN2(boolean result, Bean_upload_success_result upload_result) {
                        final Bean_Files_save_upYun saveUpYunInfo = new Bean_Files_save_upYun();
                        // substring starts at the last slash and keeps it, so "/a/b.jpg" gives
                        // "/b.jpg".
                        saveUpYunInfo.fileName = upload_result.url.substring(upload_result.url.lastIndexOf("/"));
                        saveUpYunInfo.fileSize = upload_result.file_size;
                        saveUpYunInfo.fileUrl = upload_result.url;
                        // The full URL is imageZone followed by the relative path returned by the
                        // upload.
                        saveUpYunInfo.fileFullUrl = imageZone + upload_result.url;

                        apii.saveUpYunInfo(activity, saveUpYunInfo, new XResponseListener<Response_save_upYun>() {
                            @Override
                            public void succeed(Response_save_upYun response) {
                                hideLoad();

                                // The first DataLine entry is the new attachment ID; the ID and
                                // URL are appended together so their indices match for deletion.
                                attachmentIds.add(response.DataLine.get(0));
                                uploadPhotos.add(saveUpYunInfo.fileFullUrl);
                                helper.adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void failed(int state, String message) {
                                hideLoad();
                                toast(message);
                            }
                        });
                    }
                });
            }

            @Override
            public void failed(int state, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    @Override
    public int getContentView() {
        // Layout that holds the account, bank, date, amount, remark and upload-grid views this
        // class reads and fills.
        return R.layout.a_activity_zjgl_chongzhi_underline_pay_setting;
    }
}
