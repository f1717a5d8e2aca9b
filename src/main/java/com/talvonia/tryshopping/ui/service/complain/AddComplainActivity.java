/*
 * Submits a complaint or suggestion. The user picks a type through CommonTypeActivity, fills in
 * remark, name and phone, and can add images in a GoodsImageFragment. On submit, if the fragment's
 * list holds only its initial URI or nothing, AddComplainTask posts the complaint at once.
 * Otherwise UploadTask first fetches upload credentials, then ImageUploadTask uploads the images,
 * and only after that AddComplainTask posts with the collected URLs. typeCode and imageList are
 * shared state: the type result and the upload callback write them, and the request reads them
 * when it is built.
 */
package com.talvonia.tryshopping.ui.service.complain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.model.ImageBean;
import com.talvonia.tryshopping.entity.request.UpLoadImageRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.ComplainAddRequest;
import com.talvonia.tryshopping.entity.response.mine.UpLoadImageResponse;
import com.talvonia.tryshopping.entity.response.service.ComplainAddResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.manage.common.CommonTypeActivity;
import com.talvonia.tryshopping.ui.manage.goods.GoodsImageFragment;
import com.talvonia.tryshopping.util.ImageUploadTask;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.xsdkoperation.upyun_old.ImageUpLoad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 投诉建议-提交投诉
 */
public class AddComplainActivity extends BaseActivity {

    @Bind(R.id.tv_titleName)
    TextView titleName;
    @Bind(R.id.tv_type)
    TextView type;
    @Bind(R.id.tv_remark)
    EditText remark;
    @Bind(R.id.et_name)
    EditText name;
    @Bind(R.id.et_phone)
    EditText phone;
    /**
     * Set only by a successful SELECT_TYPE result; while it is null, OnClick_Submit refuses to
     * send.
     */
    private String typeCode;
    private GoodsImageFragment fragment;
    /**
     * Replaced by a new list on each submit and filled only by the upload callback, so a direct
     * submit sends it empty.
     */
    private List<ImageBean> imageList = new ArrayList<>();//用来存储 图片的宽高像素、urlpath

    public static Intent createIntent(Context context) {
        return new Intent(context, AddComplainActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("添加投诉建议");
        fragment = GoodsImageFragment.newInstance(null);
        // commitAllowingStateLoss lets the transaction go through even if the activity state was
        // already saved, instead of throwing.
        fragmentManager.beginTransaction().replace(R.id.fl_contents, fragment).commitAllowingStateLoss();

        //默认显示用户名称和联系电话
        name.setText(LoginManager.getUserName());
        phone.setText(LoginManager.getUserCode());
    }

    /**
     * Request code that ties the CommonTypeActivity result back to the switch in onActivityResult.
     */
    private final int SELECT_TYPE = 1000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves typeCode and the shown type text as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SELECT_TYPE:
                // Expects a CommonTypeBean under the "item" extra; its code goes into the request
                // and its content is what the user sees.
                CommonTypeBean model = (CommonTypeBean) data.getSerializableExtra("item");
                typeCode = model.getCode();
                type.setText(model.getContent());
                break;
        }
    }

    @OnClick(R.id.tv_type)
    public void OnClick_SelectType() {
        Intent intent = CommonTypeActivity.createIntent(activity, "ProposalType", type.getText().toString().trim());
        startActivityForResult(intent, SELECT_TYPE);
    }


    @OnClick(R.id.tv_submit)
    public void OnClick_Submit() {
        // The type is checked before the text fields, so a missing type is reported first.
        if (typeCode == null) {
            toast("请选择报修类型");
            return;
        }
        // A fresh list keeps URLs from an earlier failed or repeated submit from being sent again.
        imageList = new ArrayList<>();
        // A false result stops the submit here, before any network call.
        if (!Utils.VerifyNotEmptyAndShowToast(remark,name,phone))
            return;
        // Only fragment.initUri (or nothing) present means the complaint is sent with an empty
        // image list.
        if (fragment.uriList.size() == (fragment.uriList.contains(fragment.initUri) ? 1 : 0))//只有 初始的uri，没有添加其他的
            new AddComplainTask().send();
        else
            new UploadTask(fragment.uriList).send();
    }


    /**
     * Fetches upload credentials, uploads the images with them, then starts AddComplainTask from
     * the upload callback.
     */
    public class UploadTask extends AsyncHttpTask<UpLoadImageResponse> {

        /**
         * 单个上传
         */
        public UploadTask(Uri uri, int position) {
            this.uri = Collections.singletonList(uri);
            this.position = position;
        }

        /**
         * 批量上传
         */
        public UploadTask(List<Uri> uri) {
            // Keeps the caller's list itself, so with fragment.uriList the removal in onNormal
            // also changes the fragment's list; onError puts initUri back.
            this.uri = uri;
        }

        private List<Uri> uri;
        private int position;

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(UpLoadImageResponse response) {
            // Drops the initial URI so only the images the user picked are uploaded.
            uri.remove(fragment.initUri);
            ImageUpLoad bean = new ImageUpLoad();
            bean.setAction(response.getAction());
            bean.setPolicy(response.getPolicy());
            bean.setSignature(response.getSignature());
            // Every result is recorded as a 960x960 ImageBean, whatever size the uploaded image
            // has.
            new ImageUploadTask(activity, uri, Collections.singletonList(bean), 960, 960) {
                @Override
                public void onUploadFinish(ImageInfo... imageInfos) {
                    for (int i = 0; i < imageInfos.length; i++) {
                        ImageBean imageBean = new ImageBean(imageInfos[i].imageUrl, 960, 960);
                        imageList.add(imageBean);
                    }
                    // The complaint is posted only here, after the upload finishes, so imageList
                    // already holds every URL.
                    new AddComplainTask().send();// 提交投诉
                }
            };
        }

        @Override
        public void onError(int code, String msg) {
            super.onError(code, msg);
            // The guard stops a second copy being added when the failure came before onNormal
            // removed it. Otherwise it goes in just before the last element: [a, b] becomes [a,
            // initUri, b].
            if (!fragment.uriList.contains(fragment.initUri))
                fragment.uriList.add(fragment.uriList.size() - 1, fragment.initUri);
        }

        @Override
        protected BaseRequest getRequest() {
            return new UpLoadImageRequest("product");
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Posts the complaint; its request is built from the current field values and imageList at the
     * time it is sent.
     */
    private class AddComplainTask extends AsyncHttpTask<ComplainAddResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ComplainAddResponse response) {
            // Skips finishing the screen if the activity is already going away.
            if (isFinishing())
                return;
            OkFinish();
        }

        @Override
        protected BaseRequest getRequest() {
            // Both the selected code and the shown type text are sent.
            return new ComplainAddRequest(typeCode, type.getText().toString(), remark.getText().toString(), name.getText().toString(), phone.getText().toString(), imageList);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.property_servicing_add;
    }
}
