/*
 * After a scan, applies the scanned goods to a shelf in the mode that ShelvesDetailActivity saved
 * in shared preferences: overwrite, append or deduct. doEditShelves shows a confirmation message
 * for that mode, turns the scanned selection into spec ids, sends one save request, and on success
 * clears the selection and reopens the shelf detail. The private helpers call toast and loading
 * methods on whichever activity type is passed in.
 */
package com.talvonia.tryshopping.x_ui.good_info.shelves;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.activity.XSDKActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShelvesEditUtils {

    public static void doEditShelves(final Android_API api, final TryShopping_API apii, final Activity activity){
        // Mode written by ShelvesDetailActivity: 0 for overwrite, 1 for append, 2 for deduct.
        final int t =XSharePreferencesUtils.getInt("SP_scanEditShelvesType");
        final String id =XSharePreferencesUtils.getString("SP_scanEditShelvesId");

        // Any mode other than 1 or 2 gets the overwrite message, matching the request below, where
        // only 2 deducts.
        String str =t==1?"是否确认追加至当前货架？":(t==2?"是否确认从当前货架扣减？":"是否确认覆盖当前货架？");
        api.createAlertDialog(activity, "提示", str, "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(which==DialogInterface.BUTTON_POSITIVE){
                    // Goods chosen on the scan screen are read back under the same tag
                    // ShelvesDetailActivity passed when it opened that screen.
                    List<Bean_DataLine_SearchGood2> list=apii.getUserSelectRecordList_GHGL2("TAG_Scan_Edit_Shelves");//扫码已选商品
                    // A null or empty list is rejected.
                    if(list==null||list.isEmpty()){
                        toast(activity,"商品不能为空！");
                        return;
                    }

                    List<String> addOrUpdateItemIds=new ArrayList<>();
                    for (Bean_DataLine_SearchGood2 obj:list){
                        // A goods entry with specType 0 adds its own specId; otherwise each
                        // variant in xGGiList adds one id. One single-spec entry plus one entry
                        // with two variants gives three ids.
                        if(obj.specType==0)addOrUpdateItemIds.add(obj.specId);
                        else{
                            for(Bean_DataLine_SearchGood2 item: obj.xGGiList){
                                addOrUpdateItemIds.add(item.specId);
                            }
                        }
                    }
                    showLoad(activity);
                    // The overwrite flag is true only for mode 0, and the ids go into the
                    // add/update list for modes 0 and 1 and into the other list for mode 2. With
                    // t=2 the call gets false, null, then the ids.
                    apii.saveShelvesGoods(activity, id, false,  t==0, t!=2?addOrUpdateItemIds:null, t==2?addOrUpdateItemIds:null, null, new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam object, Map<String, String> map) {
                            hideLoad(activity);
                            // The scanned selection is cleared only on success, so a failed save
                            // leaves it in place for another attempt.
                            apii.delAllUserSelectGHGL_forRecordList("TAG_Scan_Edit_Shelves");
                            // The detail screen is reopened with the shelf id so it shows the
                            // shelf after the change.
                            api.startActivitySerializable(activity, ShelvesDetailActivity.class,true,id);
                        }
                        @Override
                        public void failed(String errCode, String errMsg) {
                            hideLoad(activity);
                            toast(activity,errMsg);
                        }
                    });
                }
            }
        }).show();
    }

    /**
     * Uses the activity's own toast when it has one, and falls back to a plain short Toast for
     * other activity types.
     */
    private static void toast(Activity activity,String msg){
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).toast(msg);
        }else if(activity instanceof XSDKActivity ){
            ((XSDKActivity)activity).toast(msg);
        }else{
            Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Activities of other types get no loading indicator, and hideLoad below likewise does nothing
     * for them.
     */
    private static void showLoad(Activity activity){
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).showLoad(false);
        }
        else if(activity instanceof XSDKActivity){
            ((XSDKActivity)activity).showLoad(false);
        }
    }
    /**
     * BaseActivity closes its indicator through dismissLoading, while XSDKActivity uses hideLoad.
     */
    private static void hideLoad(Activity activity){
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).dismissLoading();
        }
        else if(activity instanceof XSDKActivity){
            ((XSDKActivity)activity).hideLoad();
        }
    }
}
