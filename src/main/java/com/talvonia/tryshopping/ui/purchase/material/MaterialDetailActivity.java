/*
 * Shows one material item, loaded by the id passed in the launching intent. MaterialDetailTask
 * fetches the detail when the view is set up, again on onRestart, and again when the edit screen
 * returns OK. Its onNormal fills the text views, the image pager and the QR-code dialog. It also
 * shows either a spec price range with a spec fragment or the no-spec block, and swaps the label
 * fragment. Sharing runs from a chooser index through ShareTask, which fetches a share URL and
 * sends it to a chat or to the circle.
 */
package com.talvonia.tryshopping.ui.purchase.material;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ImageAdvertBean;
import com.talvonia.tryshopping.entity.model.Spec;
import com.talvonia.tryshopping.entity.request.ShareRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.MaterialDetailRequest;
import com.talvonia.tryshopping.entity.response.purchase.MaterialDetailResponse;
import com.talvonia.tryshopping.entity.response.share.ShareResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.manage.common.LabelsSelectFragment;
import com.talvonia.tryshopping.ui.manage.goods.GoodsDetailFragment;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.util.share.ShareDialogUtil;
import com.talvonia.tryshopping.util.share.WXShare;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;

import java.util.List;

public class MaterialDetailActivity  extends BaseActivity {
    /**
     * Request code for the edit screen; onActivityResult matches it to reload the detail.
     */
    private final int EDIT=1000;
    private final int TO_SHOPCAT=10001;
    /**
     * Read from the "id" extra in initView and used by the detail request, the edit intent and the
     * share request.
     */
    private String id;

    /**
     * These view fields are package-private so the generated binder can assign them and null them
     * on unbind.
     */
    TextView itemCode;
    TextView goodName;
    TextView saleCount;
    TextView remark;
    TextView price;
    ViewPager vp;
    LinearLayout noSpec;
    LinearLayout specParent;

    LinearLayout hasSpec;
    TextView hasSpecTxt;

    private List<Spec> specList;
    private List<ImageAdvertBean> advertList;

    /**
     * The "id" extra key here must match the key read in initView.
     */
    public static Intent createIntent(Context context,String id){
        return new Intent(context,MaterialDetailActivity.class).putExtra("id",id);
    }

    @Override
    protected int getContentView() {
        return R.layout.material_detail;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the activity comes back to the foreground, so changes made on other screens
        // show up.
        new MaterialDetailTask().send();
    }

    @Override
    protected void initView() {
        super.initView();
        // id is set before the first task is created, because getRequest builds the request from
        // it.
        id=getIntent().getStringExtra("id");
        // Sets the pager to a square whose side equals the screen width.
        vp.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtil.getScreenWidth(), DisplayUtil.getScreenWidth()));
        new MaterialDetailTask().send();

    }
    public class MaterialDetailTask extends AsyncHttpTask<MaterialDetailResponse>{
        @Override
        protected BaseRequest getRequest() {
            return new MaterialDetailRequest(id);
        }
        @Override
        public void onStart() {
            // onStart and onFinish bracket each request with the loading indicator.
            showLoading();
        }
        @Override
        public void onFinish() {
            dismissLoading();
        }
        @Override
        protected Activity onBindActivity() {
            return activity;
        }
        @Override
        public void onNormal(MaterialDetailResponse response) {
            // A response that arrives after the activity has started finishing is dropped before
            // it touches any view.
            if (isFinishing())return;
            // The QR dialog is rebuilt from the item code on every successful load.
            goodsErCode(response.getItemCode());
            //图片地址
            setAd(response.getImageList());
            advertList = response.getImageList();
            specList=response.getSpecList();
            itemCode.setText(""+response.getItemCode()+"");
            goodName.setText(response.getItemName());
            // getSaleQty must hold numeric text, because parseDouble throws on anything else.
            saleCount.setText(XNumberUtils.formatDoubleX(Double.parseDouble(response.getSaleQty())));
            remark.setText(response.getDetails());
            // The price is shown as Double's text form, so "12" displays as "12.0".
            price.setText(""+Double.parseDouble(response.getSalePrice())+"");

            if (CollectionUtil.isNotEmpty(response.getSpecList())){
                hasSpec.setVisibility(View.VISIBLE);
                noSpec.setVisibility(View.GONE);
                // The first spec seeds both bounds, and later specs widen them. For example, deal
                // prices 5, 8 and 3 give min 3.0 and max 8.0, which displays as "3.0-8.0".
                double max=0;
                double min=0;
                for (int i=0;i<specList.size();i++){
                    Spec spec=specList.get(i);
                    if (i==0) {
                        max=spec.getDealPrice();
                        min=spec.getDealPrice();
                    }
                    if (Double.valueOf(spec.getDealPrice())>=Double.valueOf(max)){
                        max=spec.getDealPrice();
                    }
                    if (Double.valueOf(spec.getDealPrice())<=Double.valueOf(min)){
                        min=spec.getDealPrice();
                    }

                }
                // When all specs share one price, a single value is shown instead of a range.
                if (min==max){
                    hasSpecTxt.setText(""+max);
                }else {
                    hasSpecTxt.setText(min+"-"+max);
                }

                // commitAllowingStateLoss lets this commit go through even if the response arrives
                // after the activity state was saved.
                fragmentManager.beginTransaction().replace(R.id.content, MaterialSpecFragment.newInstance(response.getSpecList(),response.getItemId())).commitAllowingStateLoss();
            }else{
                hasSpec.setVisibility(View.GONE);
                noSpec.setVisibility(View.VISIBLE);
            }

            // With no tags, the label area is cleared of whatever an earlier load put there.
            if (CollectionUtil.isNotEmpty(response.getTagList())) {
                // Replacing rather than adding keeps one label fragment in the container across
                // reloads.
                fragmentManager.beginTransaction().replace(R.id.fl_label_content, LabelsSelectFragment.newInstance(response.getTagList())).commitAllowingStateLoss();
            } else {
                // Looks up the label fragment that an earlier load left in the container, if there
                // is one.
                Fragment oldLabels = fragmentManager.findFragmentById(R.id.fl_label_content);
                if (oldLabels != null) {
                    fragmentManager.beginTransaction().remove(oldLabels).commitAllowingStateLoss();
                }
            }
        }
    }
    public void  OnClick_Edit(){
        // The result comes back through onActivityResult with the EDIT code.
        startActivityForResult(AddMaterialActivity.createIntent(activity,id),EDIT);
    }




    public void  OnClick_erCode(){
        // codeDialog is only built by a successful load, so a tap before that does nothing.
        if (codeDialog == null) return;
        codeDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, and of the OK results only EDIT triggers a
        // reload.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode){
            case EDIT:
                new MaterialDetailTask().send();
                break;
        }


    }

    private void setAd(final List<ImageAdvertBean> advert) {
        // Each load installs a fresh adapter that creates one GoodsDetailFragment per image.
        // advert must be non-null, because getCount calls size on it.
        vp.setAdapter(new FragmentStatePagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int i) {
                return GoodsDetailFragment.newInstance(advert.get(i));
            }
            @Override
            public int getCount() {
                return advert.size();
            }
        });
    }

    public void OnClick_Fxiang() {
        ShareDialogUtil.showShareDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The index chosen in the share dialog is carried into ShareTask, where it selects
                // both the request key and the send target.
                new ShareTask(which).send();
            }
        });
    }

    /**
     * Replaced on each successful load and read by OnClick_erCode.
     */
    private Dialog codeDialog;

    //生成二维码的Dialog
    public void goodsErCode(String s){
        // Each call makes a new dialog and drops the reference to the previous one.
        codeDialog  =   new Dialog(activity,R.style.ShareDialog);
        LinearLayout root = (LinearLayout)getLayoutInflater().inflate(R.layout.goods_code_dialog, null);
        ImageView code = (ImageView) root.findViewById(R.id.iv_code);
        code.setImageBitmap(ImageUtil.generateQRCode(s));
        // The QR image is a square 56% of the screen width; for example, 1080 px gives 604 px
        // after the int cast truncates 604.8.
        code.setLayoutParams(new LinearLayout.LayoutParams((int)(DisplayUtil.getScreenWidth()*0.56),(int)(DisplayUtil.getScreenWidth()*0.56)));
        codeDialog.setContentView(root);
        Window dialogWindow = codeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Centers the dialog on the screen.
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    private class ShareTask extends AsyncHttpTask<ShareResponse>{
        /**
         * 0 selects single chat and 1 selects the circle. Any other value sends an empty key and
         * shares nothing.
         */
        private int which;
        public ShareTask(int which) {
            this.which = which;
        }
        @Override
        public void onNormal(ShareResponse response) {
            // The share is sent only after the server returns the share URL and description.
            super.onNormal(response);
            share(response.getShareUrl(),response.getShareDescription());
        }

        @Override
        protected BaseRequest getRequest() {
            // Asks for a share link of type "product" for this item, tagged with the chosen target
            // key.
            return new ShareRequest(
                    "product",switchKey(),
                    id);
        }
        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        /**
         * Maps the chooser index to the request key: 0 gives "wx_single", 1 gives "wx_group", and
         * anything else gives an empty string.
         */
        public String switchKey(){
            switch (which){
                case 0:
                    return "wx_single";
                case 1:
                    return "wx_group";
                default:
                    return "";
            }
        }

        public void share(String url,String shareDescription){
            // The title comes from the displayed item name. The description is the server's text,
            // or the displayed remark when the server's text is empty.
            switch (which){
                case 0:
                    WXShare.sendUrlToChat(activity,url,
                            goodName.getText().toString()
                            ,StringUtil.isNotEmpty(shareDescription)?shareDescription:remark.getText().toString(),
                            null);
                    break;
                case 1:
                    WXShare.sendUrlToCircle(activity,url,
                            goodName.getText().toString()
                            ,StringUtil.isNotEmpty(shareDescription)?shareDescription:remark.getText().toString(),
                            null);
                    break;
            }
        }
    }





}
