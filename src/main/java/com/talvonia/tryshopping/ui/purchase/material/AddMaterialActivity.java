/*
 * Screen for adding a material, or for editing one when an itemId extra is given. In edit mode
 * GoodsDetailTask loads the record into the form, the image fragment and the spec rows. Submitting
 * from the menu runs sub, which reads the spec rows into specList and checks the required fields.
 * It then sends AddMaterialTask straight away, or first runs UploadTask to get an upload policy
 * and push new pictures, appending their results to imageList before saving. Shared state lives in
 * fields: map links each loaded full image URL to its stored URL, errorUri holds pictures that
 * were already uploaded, and onActivityResult fills itemTypeCode, the supplier text and lList from
 * the pickers.
 */
package com.talvonia.tryshopping.ui.purchase.material;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ImageAdvertBean;
import com.talvonia.tryshopping.entity.model.ImageBean;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.entity.model.Spec;
import com.talvonia.tryshopping.entity.model.managetype.ManageTypeBean;
import com.talvonia.tryshopping.entity.model.purchase.SupplierBean;
import com.talvonia.tryshopping.entity.request.UpLoadImageRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.AddMaterialRequest;
import com.talvonia.tryshopping.entity.request.purchase.MaterialDetailRequest;
import com.talvonia.tryshopping.entity.response.mine.UpLoadImageResponse;
import com.talvonia.tryshopping.entity.response.purchase.AddMaterialResponse;
import com.talvonia.tryshopping.entity.response.purchase.MaterialDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.LabelActivity;
import com.talvonia.tryshopping.ui.manage.common.LabelsFragment;
import com.talvonia.tryshopping.ui.manage.common.LabelsSelectFragment;
import com.talvonia.tryshopping.ui.manage.goods.GoodsImageFragment;
import com.talvonia.tryshopping.ui.mine.CommonManageTypeActivity;
import com.talvonia.tryshopping.ui.purchase.supplier.SupplierActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.ImageUploadTask;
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

public class AddMaterialActivity extends BaseActivity {
	/**
	 * These nine view fields are set by AddMaterialActivity$$ViewBinder and stay null until it has
	 * bound them.
	 */
	TextView type;//类型
	EditText goodsName;//名称
	EditText price;//售价
	TextView supplier;//厂商
	EditText remark;//备注
	LinearLayout addSpec;//添加规格
	LinearLayout specListView;//规格列表
	LinearLayout linearLabels;//标签布局
	TextView selectedCount;//选择标签数量


	private String itemId;
	private GoodsImageFragment fragment;
	private LabelsFragment labelFragment;
	/**
	 * Labels attached to the item. The label picker result or the loaded tag list replaces it as a
	 * whole, and every save sends it.
	 */
	private List<Labels> lList = new ArrayList<>();
	private String itemTypeCode;
	private List<Spec> specList = new ArrayList<>();
	private Set<String> select = new HashSet<>();
	/**
	 * Request codes matched in onActivityResult; the label picker uses the literal 1002 in both
	 * places instead of a field.
	 */
	private final int SELECT_SUBTYPE = 1001;
	private final int SUPPLIER = 1003;


	/**
	 * A non-empty itemId changes the title and loads the details. Without one, an empty
	 * GoodsImageFragment goes into fl_content right away. commitAllowingStateLoss lets the
	 * transaction run even after the activity state has been saved.
	 */
	@Override
    protected void initView() {
        super.initView();
		// In edit mode the image fragment is created only once the details arrive.
		itemId = getIntent().getStringExtra("itemId");
		if (StringUtil.isNotEmpty(itemId)) {
			setTitle("修改材料");
			new GoodsDetailTask().send();
		} else {
            fragment = GoodsImageFragment.newInstance(null);
			fragmentManager.beginTransaction().replace(R.id.fl_content ,fragment).commitAllowingStateLoss();
		}
    }

	public static Intent createIntent(Context activity){
		return new Intent(activity,AddMaterialActivity.class);
	}

	/**
	 * The id sent as the itemId extra puts the screen in edit mode; the overload without it opens
	 * add mode.
	 */
	public static Intent createIntent(Context activity,String id){
		return new Intent(activity,AddMaterialActivity.class).putExtra("itemId",id);
	}

	@Override protected int getContentView() {
		return R.layout.mateial_add;
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.add_txt,menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Every menu item submits, whatever its id.
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		sub();
		return true;
	}

	/**
	 * Builds the save from the form and starts the network chain. Nothing is sent when validation
	 * fails or when, in edit mode, the fragment's image list is empty.
	 */
	public void sub(){
        // The image fragment does not exist until the details have loaded.
        if (fragment == null) return;
        // A list with exactly one entry counts as no picture chosen. The error handlers below put
        // fragment.initUri back into this list, so it holds one entry beyond the real pictures.
        if (fragment.uriList != null && fragment.uriList.size() == 1){
            toast("请上传图片");
            return;
        }
		// specList is rebuilt from the rows on screen on each submit, so deleted rows drop out and
		// edited values are taken as shown. Rows loaded from the details carry the existing spec
		// id in tv_id.
		specList.clear();
		for (int i = 0; i < specListView.getChildCount(); i++) {
			View view = specListView.getChildAt(i);
			EditText specs = (EditText) view.findViewById(R.id.tv_Specs);
			// This local price is the row's price EditText and hides the price field inside the
			// loop; the checks after the loop use the field again.
			EditText price = (EditText) view.findViewById(R.id.et_prices);
			TextView id = (TextView) view.findViewById(R.id.tv_id);

			Spec bean = new Spec(id.getText().toString(), specs.getText().toString(), Utils.getPrice(price),0.0);
			specList.add(bean);
		}

		// Without spec rows the item's own price and supplier are required; with rows only type
		// and name are checked.
		if (specList.size() == 0){
			if(!Utils.VerifyNotEmptyAndShowToast(type,goodsName,price,supplier)) return;
		}else {
			if(!Utils.VerifyNotEmptyAndShowToast(type,goodsName)) return;
		}

		// Both lists are reset on each submit, so a retry does not resend beans gathered by an
		// earlier attempt.
		imageList = new ArrayList<>();
		errorUri = new ArrayList<>();
		// 如果不为空，就修改；为空，就添加
		if (StringUtil.isNotEmpty(itemId)) {
			// URIs found in map were loaded from the server and are not uploaded again. Their
			// stored URL goes straight into imageList as a 960x960 ImageBean, and the URI is
			// parked in errorUri. For example, in a list of four holding two loaded images and one
			// new picture, two move out and UploadTask runs on the remaining two. When only one
			// entry remains, AddMaterialTask is sent directly.
			if (CollectionUtil.isNotEmpty(fragment.uriList)) {
				for (Uri uri : fragment.uriList) {
					if (map.containsKey(uri.toString())) {
						errorUri.add(uri);
						ImageBean pictures = new ImageBean(map.get(uri.toString()), 960, 960);
						imageList.add(pictures);
					}
				}

				fragment.uriList.removeAll(errorUri);
				if (fragment.uriList != null && fragment.uriList.size() == 1) {
					new AddMaterialTask().send();
				} else {
					new UploadTask(fragment.uriList).send();
				}
			}
		} else {
			// In add mode the whole list goes to UploadTask, which removes fragment.initUri before
			// uploading.
			new UploadTask(fragment.uriList).send();
		}
	}

	//规格
	public void OnClick_AddSpec() {
		// Adding the first row hides the default single-price row. Each row's delete icon removes
		// that row and shows the default row again once none are left.
		addSpec.setVisibility(View.GONE);
		specListView.setVisibility(View.VISIBLE);
		// Inflated with no parent and added at the end, so each tap creates a separate row whose
		// delete listener refers to exactly that view.
		final View specView = getLayoutInflater().inflate(R.layout.spec_view,null);
		ImageView delImg = (ImageView) specView.findViewById(R.id.iv_delImage);
		delImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				specListView.removeView(specView);
				if (specListView.getChildCount() == 0) {
					addSpec.setVisibility(View.VISIBLE);
				}
			}
		});

		TextView tv = (TextView) specView.findViewById(R.id.tv_id);

		specListView.addView(specView);
	}

	/**
	 * The current itemTypeCode is passed as a one-element array when set, or null when not, and
	 * the result comes back under SELECT_SUBTYPE.
	 */
	public void OnClick_SelectType() {
		startActivityForResult(CommonManageTypeActivity.createIntent(activity, true,
				StringUtil.isNotEmpty(itemTypeCode) ? new String[]{itemTypeCode} : null), SELECT_SUBTYPE);
	}

	public void OnClick_Supplier() {
		startActivityForResult(SupplierActivity.createIntent(activity, "true","Active"), SUPPLIER);
	}

	public void OnClick_EditLable() {
		// The current lList is handed to the label picker, and its reply arrives under request
		// code 1002.
		startActivityForResult(LabelActivity.createIntent(activity, lList, "ProductTag"), 1002);
	}

	private List<ImageBean> imageList = new ArrayList<>();

	/**
	 * 新增或修改材料
	 */
	public class AddMaterialTask extends AsyncHttpTask<AddMaterialResponse> {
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
			// action is "A" when itemId is null and "U" otherwise. The request takes the form
			// values at send time together with imageList, specList and lList, which sub and the
			// upload steps have prepared.
			String action = itemId == null ? "A" : "U";
			String itemId1 = itemId == null ? null : itemId;
			return new AddMaterialRequest(action, itemId1, goodsName.getText().toString(), itemTypeCode, Utils.getPrice(price), supplier.getText().toString(), remark.getText().toString(), imageList,specList,lList);
		}

		@Override
		protected Activity onBindActivity() {
			return activity;
		}

		@Override
		public void onNormal(AddMaterialResponse response) {
            OkFinish();
		}

		/**
		 * Restores the picture list after a failed save. fragment.initUri is appended if it is
		 * missing, then the reused images in errorUri are inserted before the last entry. Example:
		 * a list left as [initUri] with errorUri [a, b] becomes [a, b, initUri].
		 */
		@Override
		public void onError(int code, String err) {
			super.onError(code, err);
			if (!fragment.uriList.contains(fragment.initUri)) fragment.uriList.add(fragment.initUri);
			fragment.uriList.addAll(fragment.uriList.size() - 1, errorUri);
		}

	}

	/**
	 * Filled by GoodsDetailTask. The key is the full image URL shown in the fragment, and the
	 * value is the stored image URL that a save sends back.
	 */
	private Map<String, String> map = new LinkedHashMap<>();

	/**
	 * 查询材料详情
	 */
	public class GoodsDetailTask extends AsyncHttpTask<MaterialDetailResponse> {

		@Override public void onStart() {
			showLoading();
		}

		@Override public void onFinish() {
			dismissLoading();
		}

		@Override public void onNormal(MaterialDetailResponse response) {
			// Skips filling the views of a screen that is already closing.
			if (isFinishing()) return;

			type.setText(response.getItemType());
			goodsName.setText(response.getItemName());
			remark.setText(response.getDetails());

			itemTypeCode = response.getItemTypeCode();
			//set image
            fragment = GoodsImageFragment.newInstance(null);
			if (CollectionUtil.isNotEmpty(response.getImageList())) {

				for (ImageAdvertBean bean : response.getImageList()) {
					Uri uri = Uri.parse(bean.getImageUrlFull());
					map.put(bean.getImageUrlFull(), bean.getImageUrl());
					fragment.uriList.add(uri);
				}
			}
            fragmentManager.beginTransaction().replace(R.id.fl_content ,fragment).commitAllowingStateLoss();

			//set specList
			if (CollectionUtil.isNotEmpty(response.getSpecList())) {
				specListView.setVisibility(View.VISIBLE);
				addSpec.setVisibility(View.GONE);
				for (Spec l : response.getSpecList()) {
					final View view = getLayoutInflater().inflate(R.layout.spec_view, null);
					ImageView delImg = (ImageView) view.findViewById(R.id.iv_delImage);
					delImg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							specListView.removeView(view);
							if (specListView.getChildCount() == 0) {
								addSpec.setVisibility(View.VISIBLE);
							}
						}
					});

					EditText specTxt = (EditText) view.findViewById(R.id.tv_Specs);
					specTxt.setText(l.getSpecName());
					EditText price = (EditText) view.findViewById(R.id.et_prices);
					price.setText(""+l.getDealPrice());
					TextView id = (TextView) view.findViewById(R.id.tv_id);
					id.setText(""+l.getSpecId());

					specListView.addView(view);
				}
			}else{
				specListView.setVisibility(View.GONE);
				addSpec.setVisibility(View.VISIBLE);

				price.setText(""+response.getSalePrice());
				supplier.setText(response.getSupplier());
			}

			//set label
			if(CollectionUtil.isNotEmpty(response.getTagList())){
				List<Labels> tagList = response.getTagList();
				String strs[] = new String[tagList.size()];

				for (int i = 0; i < tagList.size(); i++) {
					strs[i]=tagList.get(i).getCode();

				}

			}
			// lList takes the loaded tags, so a save made without opening the label picker keeps
			// them.
			if (CollectionUtil.isNotEmpty(response.getTagList())) {
				lList = response.getTagList();
				fragmentManager.beginTransaction().replace(R.id.fl_label_content, LabelsSelectFragment.newInstance(response.getTagList())).commitAllowingStateLoss();
				selectedCount.setText(String.format("（已选择%s个）", String.valueOf(response.getTagList().size())));
				linearLabels.setVisibility(View.VISIBLE);
			}

		}

		@Override protected BaseRequest getRequest() {
			return new MaterialDetailRequest(itemId);
		}

		@Override protected Activity onBindActivity() {
			return activity;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves every field unchanged.
		if (resultCode != Activity.RESULT_OK) return;
		switch (requestCode) {
			case SELECT_SUBTYPE://类型
				// The type picker returns a JSON list under "list"; only its first entry is used.
				List<ManageTypeBean> mLlist = new Gson().fromJson(data.getStringExtra("list"),
						new TypeToken<List<ManageTypeBean>>() {}.getType());

				if (CollectionUtil.isNotEmpty(mLlist)) {
					itemTypeCode=mLlist.get(0).getTypeCode();
					type.setText(mLlist.get(0).getTypeName());
				}

				break;
			case 1002: //标签
				// The label list is replaced, not merged, and the label area is hidden when the
				// new list is empty.
				lList = new Gson().fromJson(data.getStringExtra("list"),
						new TypeToken<List<Labels>>() {}.getType());

				linearLabels.setVisibility(CollectionUtil.isNotEmpty(lList) ? View.VISIBLE : View.GONE);
				fragmentManager.beginTransaction().replace(R.id.fl_label_content, LabelsSelectFragment.newInstance(lList)).commitAllowingStateLoss();
				selectedCount.setText(String.format("（已选择%s个）", String.valueOf(lList.size())));
				break;
			case SUPPLIER: //厂商
				// The supplier picker returns a Serializable SupplierBean under "item". Only its
				// name is kept, as the text that a save later sends.
				SupplierBean item = (SupplierBean)data.getSerializableExtra("item");
				if(item !=null){
					supplier.setText(item.getSupName());
				}
				break;
		}
	}

	/**
	 * URIs of images that already had a stored URL when sub ran; the error handlers insert them
	 * back into the fragment's list.
	 */
	private List<Uri> errorUri;

	/**
	 * 上传图片
	 */
	public class UploadTask extends AsyncHttpTask<UpLoadImageResponse> {

		/**
		 * When built from sub, this is the fragment's own uriList object, so removals made here
		 * also show in the fragment.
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

		@Override public void onStart() {
			showLoading();
		}

		@Override public void onFinish() {
			dismissLoading();
		}

		/**
		 * The response carries the upload action, policy and signature. After initUri is removed,
		 * the remaining URIs go to ImageUploadTask with that single policy and the arguments 960,
		 * 960. When the upload ends with at least one result, each image is appended to imageList
		 * after the reused ones, and then AddMaterialTask is sent; with no results nothing is
		 * saved.
		 */
		@Override public void onNormal(UpLoadImageResponse response) {// 上传图片
			uri.remove(fragment.initUri);
			ImageUpLoad upLoad = new ImageUpLoad();
			upLoad.setAction(response.getAction());
			upLoad.setPolicy(response.getPolicy());
			upLoad.setSignature(response.getSignature());
			new ImageUploadTask(activity, uri, Collections.singletonList(upLoad), 960, 960) {
				@Override public void onUploadFinish(ImageUploadTask.ImageInfo... infos) {
					if (infos.length > 0) {
						for (ImageUploadTask.ImageInfo info : infos) {
							ImageBean beans = new ImageBean(info.imageUrl, info.imageW, info.imageH);
							imageList.add(beans);
						}
						new AddMaterialTask().send();
					}
				}
			};
		}

		/**
		 * Inserts errorUri before the last entry, then puts fragment.initUri before the last entry
		 * if it is missing, undoing the removals made by sub and onNormal.
		 */
		@Override public void onError(int code, String err) {
			super.onError(code, err);
			fragment.uriList.addAll(fragment.uriList.size() - 1, errorUri);
			if (!fragment.uriList.contains(fragment.initUri)) fragment.uriList.add(fragment.uriList.size() - 1, fragment.initUri);
		}

		@Override protected BaseRequest getRequest() {
			return new UpLoadImageRequest("product");
		}

		@Override protected Activity onBindActivity() {
			return activity;
		}

	}
}
