/*
 * Presents a form for a new goods item, or for editing an existing one when the activity is
 * started with an itemId, and submits it to the server. In edit mode, GoodsDetailTask first loads
 * the item and fills the fields, spec rows, tags, pictures and open switch. On submit,
 * OnClick_AddGoods collects the spec rows and validates the form. UploadTask then fetches upload
 * credentials and sends new pictures through ImageUploadTask, whose callback starts AddGoodsTask;
 * an edit with no new pictures goes straight to AddGoodsTask. The tasks share imageList, errorUri,
 * specList and the picture fragment's uriList, and the error handlers restore uriList so the
 * picker shows the pictures again.
 */
package com.talvonia.tryshopping.ui.manage.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ImageAdvertBean;
import com.talvonia.tryshopping.entity.model.ImageBean;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.Spec;
import com.talvonia.tryshopping.entity.model.managetype.ManageTypeBean;
import com.talvonia.tryshopping.entity.request.UpLoadImageRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.goods.AddGoodsRequest;
import com.talvonia.tryshopping.entity.request.place.GoodsDetailRequest;
import com.talvonia.tryshopping.entity.response.goods.AddGoodsResponse;
import com.talvonia.tryshopping.entity.response.goods.GoodsDetailResponse;
import com.talvonia.tryshopping.entity.response.mine.UpLoadImageResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.LabelActivity;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.manage.common.LabelsFragment;
import com.talvonia.tryshopping.ui.manage.common.LabelsSelectFragment;
import com.talvonia.tryshopping.ui.mine.CommonManageTypeActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.ImageUploadTask;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.xsdkoperation.upyun_old.ImageUpLoad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddGoodsActivity extends BaseActivity {

    /**
     * These views are bound by AddGoodsActivity$$ViewBinder. They are null before binding and
     * after unbind.
     */
    TextView title, type;
    EditText goodsName, price, remark;
    ImageView isCheck;
    LinearLayout addSpec, specListView, linearLabels;
    TextView selectedCount;

    public static Intent createIntent(Context context) {
        return new Intent(context, AddGoodsActivity.class);
    }

    /**
     * Passing itemId puts the screen into edit mode: initView loads the item, and AddGoodsTask
     * sends editType U together with the id.
     */
    public static Intent createIntent(Context context, String itemId) {
        return new Intent(context, AddGoodsActivity.class).putExtra("itemId", itemId);
    }


    /**
     * itemTypeCode is the category code sent with the request. It is set from the detail response
     * or from the category picker; the type view only shows the category's name.
     */
    private String itemId, itemTypeCode;

    /**
     * lList holds the selected tags sent with the request. The label picker or the detail response
     * replaces it as a whole.
     */
    private List<Labels> lList = new ArrayList<>();
    int index = 0;
    /**
     * isOpen mirrors isCheck's selected state and is sent as 1 or 0.
     */
    private boolean isOpen = false;
    /**
     * specList is rebuilt from the spec rows on every submit. Whether it is empty decides both the
     * validation and which price AddGoodsTask sends.
     */
    private List<Spec> specList = new ArrayList<Spec>();
    private Set<String> select = new HashSet<>();
    private GoodsImageFragment fragment;
    private LabelsFragment labelFragment;
    /**
     * imageList gathers the pictures to submit: first the server paths of kept pictures, then the
     * pictures ImageUploadTask returns.
     */
    private List<ImageBean> imageList = new ArrayList<>();
    /**
     * errorUri holds the existing-picture Uris taken out of fragment.uriList before upload, so the
     * error handlers can put them back.
     */
    private List<Uri> errorUri;
    /**
     * map links each existing picture's full URL, as shown in the picker, to the image path the
     * server returned. Kept pictures are then resent by path instead of being uploaded again.
     */
    private Map<String, String> map = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        super.initView();

        itemId = getIntent().getStringExtra("itemId");
        // In edit mode the picture fragment is not created here. GoodsDetailTask creates it once
        // the item arrives, so until then submitting only shows the picture prompt.
        if (StringUtil.isNotEmpty(itemId)) {
            title.setText("修改商品");
            new GoodsDetailTask().send();
        } else {
            fragment = GoodsImageFragment.newInstance(null);
            fragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.goods_add;
    }

    /**
     * 添加商品
     */
    public void OnClick_AddGoods() {

        // A null fragment, or a picture list with a single entry, counts as no picture chosen, and
        // the user is asked to upload one.
        if (fragment == null || (fragment.uriList != null && fragment.uriList.size() == 1)) {
            toast("请上传图片");
            return;
        }

        specList.clear();
        // Each spec row supplies its id, name and price. Rows loaded for editing carry the
        // server's spec id in tv_id.
        for (int i = 0; i < specListView.getChildCount(); i++) {
            View child = specListView.getChildAt(i);

            EditText tv_Specs = child.findViewById(R.id.tv_Specs);
            EditText tv_price = child.findViewById(R.id.et_prices);
            TextView tv_id = child.findViewById(R.id.tv_id);

            Spec vipInterests = new Spec(tv_id.getText().toString(), tv_Specs.getText().toString(), Utils.getPrice(tv_price), 0.0);
            specList.add(vipInterests);

        }


        // With no spec rows, the single price field is required. With rows, each row carries its
        // own price, so only the category and name are checked.
        if (specList.size() == 0) {
            if (!Utils.VerifyNotEmptyAndShowToast(type, goodsName, price)) return;
        } else {
            if (!Utils.VerifyNotEmptyAndShowToast(type, goodsName)) return;
        }

        imageList = new ArrayList<>();
        errorUri = new ArrayList<>();
        if (StringUtil.isNotEmpty(itemId)) {//单独区分修改时图片上传，只上传新增的图片
            // Example: the user edits an item with pictures A and B and adds C. A and B are found
            // in map, moved to errorUri and added to imageList by path, so only C goes to
            // UploadTask. If the list is left with a single entry, AddGoodsTask is sent directly.
            if (CollectionUtil.isNotEmpty(fragment.uriList)) {
                for (Uri uri : fragment.uriList) {
                    if (map.containsKey(uri.toString())) {
                        errorUri.add(uri);
                        imageList.add(new ImageBean(map.get(uri.toString()), 960, 960));
                    }
                }
                fragment.uriList.removeAll(errorUri);//移除已有图片，只上传新增图片
                if (fragment.uriList != null && fragment.uriList.size() == 1) {
                    new AddGoodsTask().send();
                } else {
                    new UploadTask(fragment.uriList).send();
                }
            }
        } else {
            // In add mode the whole list goes to UploadTask, which removes fragment.initUri from
            // it before uploading.
            new UploadTask(fragment.uriList).send();
        }

    }

    /**
     * 添加规格
     */
    public void OnClick_AddSpec() {
        // The first added row hides the default spec entry and shows the row list.
        addSpec.setVisibility(View.GONE);
        specListView.setVisibility(View.VISIBLE);

        // Each row is inflated without a parent and then appended. Its delete icon removes that
        // row and brings back the default spec entry once no rows remain.
        final View view = getLayoutInflater().inflate(R.layout.spec_view, null);
        ImageView iv_delImage = view.findViewById(R.id.iv_delImage);
        iv_delImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specListView.removeView(view);
                if (specListView.getChildCount() == 0) {
                    addSpec.setVisibility(View.VISIBLE);
                }
            }
        });
        TextView tv_Specs = view.findViewById(R.id.tv_id);
        specListView.addView(view);
    }


    private final int SELECT_TYPE = 1000;
    private final int SELECT_SUBTYPE = 1001;

    /**
     * 选择二级分类
     */
    public void OnClick_SelectType() {
        // The current category code, if there is one, is passed in a one-element array, or null
        // when none is chosen yet. The result comes back under SELECT_SUBTYPE.
        startActivityForResult(CommonManageTypeActivity.createIntent(activity, true, StringUtil.isNotEmpty(itemTypeCode) ? new String[]{itemTypeCode} : null), SELECT_SUBTYPE);
    }

    public void OnClick_IsCheck() {
        // isOpen and the view's selected state change together, so the request matches what is
        // shown.
        if (isOpen) {
            isCheck.setSelected(false);
            isOpen = false;
        } else {
            isCheck.setSelected(true);
            isOpen = true;
        }
    }

    public void OnClick_EditLable() {
        // Request code 1002 is matched literally in onActivityResult. The current tags are passed
        // so the picker starts from them.
        startActivityForResult(LabelActivity.createIntent(activity, lList, "ProductTag"), 1002);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the form unchanged.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case SELECT_SUBTYPE:
                // The picker returns a JSON list under the key list. Only the first entry is used,
                // and an empty list keeps the previous category.
                List<ManageTypeBean> types = new Gson().fromJson(data.getStringExtra("list"), new TypeToken<List<ManageTypeBean>>() {
                }.getType());
                if (CollectionUtil.isNotEmpty(types)) {
                    itemTypeCode = types.get(0).getTypeCode();
                    type.setText(types.get(0).getTypeName());
                }

                break;
            case 1002:
                // The picker's result replaces the tag list. The label area is hidden when the
                // list is empty, and the selected-tags fragment and the count text are redrawn.
                lList = new Gson().fromJson(data.getStringExtra("list"), new TypeToken<List<Labels>>() {
                }.getType());
                linearLabels.setVisibility(CollectionUtil.isNotEmpty(lList) ? View.VISIBLE : View.GONE);

                fragmentManager.beginTransaction().replace(R.id.fl_label_content, LabelsSelectFragment.newInstance(lList)).commitAllowingStateLoss();
                selectedCount.setText(String.format("（已选择%s个）", String.valueOf(lList.size())));
                break;
        }
    }

    public class GoodsDetailTask extends AsyncHttpTask<GoodsDetailResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(GoodsDetailResponse bean) {
            // A response that arrives after the activity has begun finishing is dropped, so no
            // views or fragments are touched.
            if (isFinishing()) return;
            type.setText(bean.getItemType());
            itemTypeCode = bean.getItemTypeCode();
            goodsName.setText(bean.getItemName());
            remark.setText(bean.getDetails());

            //设置图片
            if (CollectionUtil.isNotEmpty(bean.getImageList())) {
                fragment = GoodsImageFragment.newInstance(null);
                for (ImageAdvertBean imageBean : bean.getImageList()) {
                    // Each picture's full URL becomes a picker Uri and a key in map. The key lets
                    // OnClick_AddGoods recognise the picture later as already uploaded.
                    Uri uri = Uri.parse(imageBean.getImageUrlFull());
                    map.put(imageBean.getImageUrlFull(), imageBean.getImageUrl());
                    fragment.uriList.add(uri);
                }

                fragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
            } else {
                fragment = GoodsImageFragment.newInstance(null);
                fragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
            }

            //商品规格信息
            if (CollectionUtil.isNotEmpty(bean.getSpecList())) {
                specListView.setVisibility(View.VISIBLE);
                addSpec.setVisibility(View.GONE);
                // Each loaded spec becomes an editable row like those from OnClick_AddSpec. The
                // spec id is stored in tv_id so the update names the same spec.
                for (Spec spec : bean.getSpecList()) {

                    final View view = getLayoutInflater().inflate(R.layout.spec_view, null);
                    ImageView iv_delImage = view.findViewById(R.id.iv_delImage);
                    iv_delImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            specListView.removeView(view);
                            if (specListView.getChildCount() == 0) {
                                addSpec.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    EditText tv_Specs = view.findViewById(R.id.tv_Specs);
                    EditText et_prices = view.findViewById(R.id.et_prices);
                    TextView tv_id = view.findViewById(R.id.tv_id);

                    tv_Specs.setText(spec.getSpecName());
                    et_prices.setText(spec.getDealPrice() + "");
                    tv_id.setText(spec.getSpecId() + "");
                    specListView.addView(view);

                }
            } else {
                // Without specs, the item-level deal price fills the single price field.
                specListView.setVisibility(View.GONE);
                addSpec.setVisibility(View.VISIBLE);
                price.setText(bean.getDealPrice() + "");
            }

            //商品标签
            if (CollectionUtil.isNotEmpty(bean.getTagList())) {
                List<Labels> list = bean.getTagList();
                String[] arr = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    Labels l = list.get(i);
                    arr[i] = l.getCode();
                }

            }
            if (CollectionUtil.isNotEmpty(bean.getTagList())) {
                lList = bean.getTagList();
                fragmentManager.beginTransaction().replace(R.id.fl_label_content, LabelsSelectFragment.newInstance(bean.getTagList())).commitAllowingStateLoss();
                selectedCount.setText(String.format("（已选择%s个）", String.valueOf(bean.getTagList().size())));
            }

            // Any value other than 1 counts as closed.
            if (bean.getIsOpen() != 1) {
                isCheck.setSelected(false);
                isOpen = false;
            } else {
                isCheck.setSelected(true);
                isOpen = true;
            }
        }

        @Override
        protected BaseRequest getRequest() {
            return new GoodsDetailRequest(itemId, "Y");
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * 图片上传
     */
    public class UploadTask extends AsyncHttpTask<UpLoadImageResponse> {
        /**
         * uri stores the caller's list itself, not a copy. When OnClick_AddGoods passes
         * fragment.uriList, removing initUri in onNormal also removes it from the fragment's list.
         */
        private List<Uri> uri;
        private int position;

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
        public void onNormal(UpLoadImageResponse response) {
            uri.remove(fragment.initUri);
            // The upload action, policy and signature from the response form one ImageUpLoad,
            // which ImageUploadTask uses for the pictures in uri.
            final ImageUpLoad params = new ImageUpLoad();
            params.setAction(response.getAction());
            params.setPolicy(response.getPolicy());
            params.setSignature(response.getSignature());
            new ImageUploadTask(activity, uri, Collections.singletonList(params), 960, 960) {
                @Override
                public void onUploadFinish(ImageInfo... images) {
                    // New pictures are appended after the kept ones already in imageList. The form
                    // is submitted only if at least one upload came back.
                    if (images.length > 0) {
                        for (ImageInfo imageInfo : images) {
                            ImageBean imageBean = new ImageBean(imageInfo.imageUrl, imageInfo.imageW, imageInfo.imageH);
                            imageList.add(imageBean);
                        }
                        new AddGoodsTask().send();
                    }
                }
            };
        }

        @Override
        public void onError(int rc, String msg) {
            super.onError(rc, msg);
            // Puts the existing pictures removed in OnClick_AddGoods, then fragment.initUri if it
            // is missing, back ahead of the final entry, so the picker shows them again.
            fragment.uriList.addAll(fragment.uriList.size() - 1, errorUri);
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

    public class AddGoodsTask extends AsyncHttpTask<AddGoodsResponse> {
        /**
         * A marks a new item and U an update. The mode is fixed when the task is built, based on
         * whether itemId is set.
         */
        private String editType = "A";

        public AddGoodsTask() {
            if (StringUtil.isNotEmpty(itemId)) {
                editType = "U";
            }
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
        protected BaseRequest getRequest() {
            // There are four request shapes. The edit shapes add itemId. The price field, read
            // through Utils.getPrice, is sent only when there are no spec rows; otherwise 0.0 is
            // sent and the prices travel in specList.
            if (StringUtil.isNotEmpty(itemId)) {
                if (specList.size() == 0) {
                    return new AddGoodsRequest(itemTypeCode, goodsName.getText().toString(), LoginManager.getCompanyId(), itemId, editType, imageList, specList, lList, Utils.getPrice(price), 0.0, remark.getText().toString(), isOpen ? 1 : 0);
                } else {
                    return new AddGoodsRequest(itemTypeCode, goodsName.getText().toString(), LoginManager.getCompanyId(), itemId, editType, imageList, specList, lList, 0.0, 0.0, remark.getText().toString(), isOpen ? 1 : 0);
                }
            } else {
                if (specList.size() == 0) {
                    return new AddGoodsRequest(itemTypeCode, goodsName.getText().toString(), LoginManager.getCompanyId(), editType, imageList, specList, lList, Utils.getPrice(price), 0.0, remark.getText().toString(), isOpen ? 1 : 0);
                } else {
                    return new AddGoodsRequest(itemTypeCode, goodsName.getText().toString(), LoginManager.getCompanyId(), editType, imageList, specList, lList, 0.0, 0.0, remark.getText().toString(), isOpen ? 1 : 0);
                }
            }
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onError(int rc, String msg) {
            super.onError(rc, msg);
            // Puts back the placeholder if the upload dropped it, and the existing pictures
            // removed in OnClick_AddGoods ahead of it, so the picker shows them again.
            if (!fragment.uriList.contains(fragment.initUri)) {
                fragment.uriList.add(fragment.initUri);
            }
            fragment.uriList.addAll(fragment.uriList.size() - 1, errorUri);
        }

        @Override
        public void onNormal(AddGoodsResponse data) {
            // On success the server's message is shown, a MANAGE_RECEIVER broadcast goes out
            // through AppBridge, and the screen closes through OkFinish.
            toast(data.getResultString());
            AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MANAGE_RECEIVER));
            OkFinish();
        }
    }
}
