/*
 * Collects a repair report and posts it. The report holds a type picked on a separate list screen,
 * a description, a contact name and phone prefilled from the logged-in user, and photos chosen in
 * an embedded image fragment. On submit, the input is checked. Then either the add request goes
 * out directly, or UploadTask first fetches upload credentials, uploads the images and gathers
 * their URLs into imageList before sending AddRepairTask. typeCode and imageList are shared
 * between the click handlers and the tasks, and a successful add calls OkFinish.
 */
package com.talvonia.tryshopping.ui.service.repair;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.model.ImageBean;
import com.talvonia.tryshopping.entity.request.UpLoadImageRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.RepairAddRequest;
import com.talvonia.tryshopping.entity.response.mine.RepairAddResponse;
import com.talvonia.tryshopping.entity.response.mine.UpLoadImageResponse;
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

public class AddRepairActivity extends BaseActivity {

    TextView titleName;

    TextView type;

    EditText remark;

    EditText name;
    EditText phone;

    private GoodsImageFragment fragment;
    /**
     * Code of the chosen repair type. It stays null until the picker returns a type, and while it
     * is null submission is blocked.
     */
    private String typeCode;

    /**
     * Image URLs sent with the add request. It is replaced with a new list on each submit, so a
     * repeated attempt does not resend URLs gathered by an earlier one.
     */
    private List<ImageBean> imageList = new ArrayList<ImageBean>();

    public static Intent createIntent(Context context ) {
        return new Intent(context, AddRepairActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.property_servicing_add;
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText("添加报修");
        // The image fragment starts with no preset images; its uriList and initUri are read again
        // on submit.
        fragment = GoodsImageFragment.newInstance(null);
        fragmentManager.beginTransaction().replace(R.id.fl_contents, fragment).commitAllowingStateLoss();

        // Contact fields are prefilled: the name from the user name and the phone from the user
        // code.
        name.setText(LoginManager.getUserName());
        phone.setText(LoginManager.getUserCode());
    }


    /**
     * Request code that ties the type picker launch in OnClick_SelectType to its result here; both
     * places must use the same value.
     */
    private final int SELECT_TYPE=1000;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous type label and typeCode unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SELECT_TYPE:
                // The picker returns a CommonTypeBean under the "item" extra. Its code is kept for
                // the request and its content is shown in the label.
                CommonTypeBean bean = (CommonTypeBean) data.getSerializableExtra("item");
                typeCode = bean.getCode();
                type.setText(bean.getContent());
                break;
        }
    }

    public void OnClick_SelectType() {
        // Opens the picker for the "RepairType" category and passes along the label's current
        // trimmed text.
        startActivityForResult(CommonTypeActivity.createIntent(activity, "RepairType", type.getText().toString().trim()) ,SELECT_TYPE);
    }


    public void OnClick_Submit() {
        if (typeCode == null) {
            toast("请选择报修类型");
            return;
        }
        // The description is trimmed before the empty check, so a description of only spaces is
        // rejected too.
        if (remark.getText().toString().trim().equals("")) {
            toast("请输入详情描述");
            return;
        }
        imageList = new ArrayList<ImageBean>();
        // Submission stops here when the name and phone check reports a failure.
        if (!Utils.VerifyNotEmptyAndShowToast(name, phone)) return;
        // When the list holds nothing but the placeholder (or nothing at all), there is nothing
        // to upload, so the request is sent straight away.
        if (fragment.uriList.size() == (fragment.uriList.contains(fragment.initUri) ? 1 : 0)) {
            new AddRepairTask().send();
        } else {
            // Passes the fragment's own list, not a copy, so removing the placeholder during
            // upload also changes the list the fragment holds.
            new UploadTask(fragment.uriList).send();
        }
    }


    /**
     * First stage of a submit that has images. It requests upload credentials for the "product"
     * category, then hands the picked images and those credentials to ImageUploadTask.
     */
    public class UploadTask extends AsyncHttpTask<UpLoadImageResponse> {
        private int position;

        private List<Uri> uri;

        public UploadTask(List<Uri> uri) {
            this.uri = uri;
        }

        public UploadTask(Uri uri, int position) {
            this.uri = Collections.singletonList(uri);
            this.position = position;
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(UpLoadImageResponse model) {
            // The placeholder entry is not an image, so it is taken out before uploading; onError
            // puts it back if the credentials request fails.
            uri.remove(fragment.initUri);

            ImageUpLoad imageUpLoad = new ImageUpLoad();
            // Copies the action, policy and signature from the credentials response into the
            // descriptor that ImageUploadTask uploads with.
            imageUpLoad.setAction(model.getAction());
            imageUpLoad.setPolicy(model.getPolicy());
            imageUpLoad.setSignature(model.getSignature());
            new ImageUploadTask(activity, uri, Collections.singletonList(imageUpLoad), 960, 960) {
                @Override
                public void onUploadFinish(ImageInfo... t) {
                    // Each returned URL becomes an ImageBean recorded as 960 by 960, and only then
                    // is a single add request sent. For example, three uploaded photos add three
                    // beans, and one AddRepairTask carries all three.
                    for (int i = 0; i < t.length; i++) {
                        ImageBean info = new ImageBean(t[i].imageUrl, 960, 960);
                        imageList.add(info);
                    }
                    new AddRepairTask().send();
                }
            };
        }

        @Override
        public void onError(int resultCode, String msg) {
            super.onError(resultCode, msg);
            // Re-inserts the placeholder just before the last entry; the contains check keeps it
            // from appearing twice.
            if (!fragment.uriList.contains(fragment.initUri)) {
                fragment.uriList.add(fragment.uriList.size() - 1, fragment.initUri);
            }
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

    // 添加报修
    private class AddRepairTask extends AsyncHttpTask<RepairAddResponse> {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(RepairAddResponse model) {
            // If the activity is already closing when the response arrives, nothing more is done.
            if (isFinishing()) return;
            OkFinish();
        }

        /**
         * The request is built from the fields as they are when this is called, so it includes
         * typeCode, the current texts and any URLs the upload stage added to imageList.
         */
        @Override
        protected BaseRequest getRequest() {
            return new RepairAddRequest(typeCode,
                    type.getText().toString(),
                    remark.getText().toString(),
                    name.getText().toString(),
                    phone.getText().toString(),
                    imageList);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }







}
