/*
 * Collects a new post: a remark, a type chosen in CommonTypeActivity, an address filled from the
 * device location, and images picked in an embedded GoodsImageFragment. On submit it sends
 * AddMerchantTask directly when no images are picked. Otherwise it first runs UploadTask to fetch
 * upload parameters, uploads the images through ImageUploadTask, copies the resulting URLs into
 * imageList, and only then sends AddMerchantTask. typeCode, typeName and imageList are shared
 * state read when AddMerchantTask builds its request. The location client is started in initView
 * and stopped in onDestroy.
 */
package com.talvonia.tryshopping.ui.find.merchant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.model.ImageBean;
import com.talvonia.tryshopping.entity.request.UpLoadImageRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.MerchantAddRequest;
import com.talvonia.tryshopping.entity.response.find.MerchantAddResponse;
import com.talvonia.tryshopping.entity.response.mine.UpLoadImageResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.manage.common.CommonTypeActivity;
import com.talvonia.tryshopping.ui.manage.goods.GoodsImageFragment;
import com.talvonia.tryshopping.util.ImageUploadTask;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.xsdkoperation.upyun_old.ImageUpLoad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddMerchantActivity extends BaseActivity {

    EditText remark;
    TextView address;
    TextView type;

    public static Intent createIntent(Context context) {
        return new Intent(context, AddMerchantActivity.class);
    }

    /**
     * Filled only after a successful image upload; AddMerchantTask sends it as it stands, so it is
     * empty when no images were picked.
     */
    private List<ImageBean> imageList = new ArrayList<>();
    private GoodsImageFragment fragment;

    @Override
    protected void initView() {
        super.initView();
        // The fragment is created with a null argument; its uriList and initUri fields are read
        // directly in OnClick_Submit and UploadTask.
        fragment = GoodsImageFragment.newInstance(null);
        fragmentManager.beginTransaction().replace(R.id.fl_contents, fragment).commitAllowingStateLoss();
        // iniLocation must run after the client exists and before start, so the coordinate type
        // and address option are set when locating begins.
        mLocationClient = new LocationClient(this);
        iniLocation();
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
    }


    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation BDLocation) {
            // The address is the province followed by the city with no separator, e.g. province
            // "A" and city "B" give "AB". If the province is empty, the field is cleared even when
            // a city is known.
            String pr = null;
            String cc = "";
            if (StringUtil.isNotEmpty(BDLocation.getProvince())) {
                pr = "" + BDLocation.getProvince();
            }
            if (StringUtil.isNotEmpty(BDLocation.getCity())) {
                cc = "" + BDLocation.getCity();
            }
            if (StringUtil.isNotEmpty(pr))
                address.setText(pr + cc);
            else
                address.setText("");
        }
    };

    public void iniLocation() {
        LocationClientOption option = new LocationClientOption();
        //采用的是百度地图
        String tempcoor = "bd09ll";
        //设置坐标类型
        option.setCoorType(tempcoor);
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//低功耗模式
        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }

    @Override
    protected void onDestroy() {
        // Unregistering and stopping here keeps the location client from calling back into a
        // destroyed activity.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.merchant_add;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the type keeps its previous value.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case SELECT_TYPE:
                // Both the code and the display name are kept because AddMerchantTask sends both.
                CommonTypeBean bean = (CommonTypeBean) data.getSerializableExtra("item");
                typeCode = bean.getCode();
                typeName = bean.getContent();
                type.setText(bean.getContent());
                break;
        }
    }

    private final int SELECT_TYPE = 1000;

    public void OnClick_Type() {
        // Passes the category key TopicType, the same key MerchantActivity uses to load its type
        // list, together with the currently shown type text.
        startActivityForResult(CommonTypeActivity.createIntent(activity, "TopicType", type.getText().toString().trim()), SELECT_TYPE);
    }

    private String typeCode, typeName;

    public void OnClick_Submit() {
        // Stops when remark is empty; the helper shows the toast itself.
        if (!Utils.VerifyNotEmptyAndShowToast(remark))return;
        // initUri is removed first so the size check below sees only the other entries. This
        // mutates the fragment's own list.
        fragment.uriList.remove(fragment.initUri);
        if (fragment.uriList.size() == 0) {
            new AddMerchantTask().send();
        } else {
            new UploadTask(fragment.uriList).send();
        }
    }

    /**
     * Requests upload parameters with UpLoadImageRequest("product"). The response's action, policy
     * and signature configure an ImageUploadTask that uploads the held URIs with 960 x 960 limits
     * and then sends AddMerchantTask.
     */
    public class UploadTask extends AsyncHttpTask<UpLoadImageResponse> {

        private List<Uri> uri;
        private int position;

        public UploadTask(List<Uri> uri) {
            this.uri = uri;
        }

        /**
         * Wraps a single URI in an immutable singleton list.
         */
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
        public void onNormal(UpLoadImageResponse response) {
            // Removes initUri again in case it is still present. With the list constructor, uri is
            // the fragment's own uriList, so this changes the fragment as well.
            uri.remove(fragment.initUri);
            ImageUpLoad upLoad = new ImageUpLoad();
            upLoad.setAction(response.getAction());
            upLoad.setPolicy(response.getPolicy());
            upLoad.setSignature(response.getSignature());
            new ImageUploadTask(activity, uri, Collections.singletonList(upLoad), 960, 960) {
                @Override
                public void onUploadFinish(ImageUploadTask.ImageInfo... infos) {
                    // imageList is rebuilt from the upload results before the post is sent. Each
                    // entry is recorded as 960 x 960 to match the limits passed to
                    // ImageUploadTask.
                    imageList.clear();
                    for (int i = 0; i < infos.length; i++) {
                        ImageBean bean = new ImageBean(infos[i].imageUrl, 960, 960);
                        imageList.add(bean);
                    }
                    new AddMerchantTask().send();
                }
            };
        }

        @Override
        public void onError(int errorNo, String message) {
            super.onError(errorNo, message);
            // On failure, initUri is inserted back into the fragment's uriList at index size - 1,
            // ahead of the current last entry.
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

    public class AddMerchantTask extends AsyncHttpTask<MerchantAddResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(MerchantAddResponse response) {
            super.onNormal(response);
            OkFinish();
        }

        @Override
        protected BaseRequest getRequest() {

            // Built when the task is sent, so it reads the current typeCode and typeName (both
            // null if no type was chosen) and imageList. An empty address is sent as null.
            MerchantAddRequest request = new MerchantAddRequest(typeCode,
                    typeName, remark.getText()
                            .toString(),
                    StringUtil.isNotEmpty(address.getText().toString()) ? address.getText()
                            .toString() : null, imageList);
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
