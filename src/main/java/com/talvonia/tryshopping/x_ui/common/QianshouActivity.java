/*
 * Lets the user attach up to three photos and a remark, then submit a delivery sign-off. Tapping a
 * slot records its index and opens a popup; the camera or gallery result is saved under photoPath
 * and sent through uploadPhotoUpYun. That method fetches an upload policy, uploads the file to
 * UPYUN and saves the file info, then writes the result into the parallel lists attachmentIds and
 * uploadPhotos at the tapped slot. Submit sends attachmentIds with the remark, then broadcasts an
 * update and finishes; onDestroy removes the photo directory.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Files_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_save_upYun;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_upYun;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.other_api.upyun.Bean_upload_success_result;
import hyl.xsdk.sdk.api.android.other_api.upyun.UPYUN_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XFileUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QianshouActivity extends XBaseActivity {

	//////////////////////// 上传图片///////////////

	private PopupWindow pop_getPhoto;
	String imageZone;
	/**
	 * The two request codes let onActivityResult tell a camera result from a gallery result.
	 */
	private final int RequestCode_camera = 9999;
	private final int RequestCode_photo = 9998;
	/**
	 * Read only once, when an upload starts, so tapping another slot during an upload does not
	 * move that upload's result.
	 */
	int index_Photo;// 上传的图片位置
	/**
	 * Parallel to uploadPhotos: entry i in both lists belongs to slot i. This list holds the
	 * relative URL sent on submit, and uploadPhotos holds the imageZone-prefixed URL used for
	 * display.
	 */
	List<String> attachmentIds = new ArrayList<>();
	List<String> uploadPhotos = new ArrayList<>();
	ImageView[] images;
	View[] layout_upload;
	View[] iv_dels;
	String photoPath;

	String tag;
	String orderId;
	String orderNo;
	String deliveryId;
	String deliveryNo;

	@Override
	public int getContentView() {
		return R.layout.a_activity_remark_shangchaun;
	}

	UPYUN_API upyunApi;

	@Override
	public void setView() {
		// Scaled photos are written here before upload, and the whole directory is deleted in
		// onDestroy.
		photoPath = api.getAppFilesPath() + "chongzhi" + File.separator;
		api.initAppTempFile(photoPath);


		// The caller passes its values as extras keyed "0" to "4"; the order fields are only
		// filled for the tihuo tag.
		tag = getIntent().getStringExtra("0");
		if ("TAG_Delivery_Detail_Order_tihuo".equalsIgnoreCase(tag)) {// 提货签收
			orderId = getIntent().getStringExtra("1");
			orderNo = getIntent().getStringExtra("2");
			deliveryId = getIntent().getStringExtra("3");
			deliveryNo = getIntent().getStringExtra("4");
			setXTitleBar_CenterText("确认签收");
		}


		setTextView(R.id.tv_submit, "确定");

		// 上传图片
		upyunApi = UPYUN_API.getInstance();
		// Must run after tag is read, because the popup hides the gallery option based on tag.
		initGetPhotoPopWindow();
		// These three arrays are indexed by slot 0 to 2 in the same order, and every slot routine
		// relies on that.
		images = new ImageView[]{getImageView(R.id.iv_upload1), getImageView(R.id.iv_upload2), getImageView(R.id.iv_upload3)};
		layout_upload = new View[]{getItemView(R.id.layout_upload1), getItemView(R.id.layout_upload2), getItemView(R.id.layout_upload3)};
		iv_dels = new View[]{getItemView(R.id.iv_del1), getItemView(R.id.iv_del2), getItemView(R.id.iv_del3)};
	}

	@Override
	public int[] getOnClickListenerViewIds() {
		return new int[]{R.id.tv_submit, R.id.iv_upload1, R.id.iv_upload2, R.id.iv_upload3, R.id.iv_del1, R.id.iv_del2, R.id.iv_del3};
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.iv_del1:
				// Removing index 0 from both lists shifts later photos left, and uiUploadPhoto
				// redraws. For example, with photos A, B, C, deleting the first shows B and C in
				// slots 0 and 1, and slot 2 shows the add image.
				attachmentIds.remove(0);
				uploadPhotos.remove(0);
				uiUploadPhoto();
				break;
			case R.id.iv_del2:
				attachmentIds.remove(1);
				uploadPhotos.remove(1);
				uiUploadPhoto();
				break;
			case R.id.iv_del3:
				attachmentIds.remove(2);
				uploadPhotos.remove(2);
				uiUploadPhoto();
				break;
			case R.id.iv_upload1:
				index_Photo = 0;
				showGetPhotoPopwindow();
				break;
			case R.id.iv_upload2:
				index_Photo = 1;
				showGetPhotoPopwindow();
				break;
			case R.id.iv_upload3:
				index_Photo = 2;
				showGetPhotoPopwindow();
				break;

			// The popup's buttons reach this method because initGetPhotoPopWindow registers this
			// activity as their listener.
			case R.id.tv_camera:
				api.openCamera_small(this, RequestCode_camera);
				hideGetPhotoPopwindow();
				break;
			case R.id.tv_cancel:
				hideGetPhotoPopwindow();
				break;
			case R.id.tv_photo_file:
				api.openPhotoFile(this, RequestCode_photo);
				hideGetPhotoPopwindow();
				break;
			case R.id.tv_submit:
				// Submit does nothing for any other tag.
				if ("TAG_Delivery_Detail_Order_tihuo".equalsIgnoreCase(tag)) {
					showLoad();
					apii.peisongOrderQianshou(activity, orderId, orderNo, deliveryId, deliveryNo, getStringByEditText(R.id.tv_remark), attachmentIds, new XResponseListener2<BaseResponse_Reabam>() {
						@Override
						public void succeed(BaseResponse_Reabam mBeanCheckUnique, Map<String, String> map) {
							hideLoad();
							api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_tihuoPeison_order_detail);

							finish();
						}

						@Override
						public void failed(String xreaecode, String msg) {
							hideLoad();
							toast(msg);
						}
					});
				}
				break;
			default:
				break;
		}
	}


	public void showGetPhotoPopwindow() {

		pop_getPhoto.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content).getRootView(), Gravity.CENTER, 0, 0);
	}

	private void initGetPhotoPopWindow() {
		View view = api.getView(this, R.layout.d_pop_custom_content_get_photo_menu);

		view.findViewById(R.id.tv_camera).setOnClickListener(this);
		view.findViewById(R.id.tv_photo_file).setOnClickListener(this);
		view.findViewById(R.id.tv_cancel).setOnClickListener(this);

		if ("TAG_Delivery_Detail_Order_tihuo".equalsIgnoreCase(tag)) {
			// 签收只能拍照上传，不能从相册选取
			view.findViewById(R.id.layout_from_photoDir).setVisibility(View.GONE);
		}


		// A width and height of -1 is MATCH_PARENT, so the translucent popup covers the whole
		// window.
		pop_getPhoto = api.createPopupWindow(view, -1, -1, new ColorDrawable(Color.parseColor("#88000000")), true, true);
	}

	/**
	 * 根据已上传的图片刷新图片区域
	 */
	private void uiUploadPhoto() {
		// The first pass resets every slot: only slot 0 is visible, all show the add image, and no
		// delete icon shows.
		for (int i = 0; i < 3; i++) {
			if (i == 0) {
				layout_upload[i].setVisibility(View.VISIBLE);// 第一个显示

			} else {
				layout_upload[i].setVisibility(View.INVISIBLE);// 后面都隐藏
			}

			iv_dels[i].setVisibility(View.INVISIBLE);// 图片旁边的x
			images[i].setImageResource(R.mipmap.add_img_bg);

		}

		// The second pass fills one slot per photo with its delete icon and reveals the following
		// slot as the add button. For example, two photos fill slots 0 and 1 and leave slot 2
		// showing the add image. The i != 2 check keeps i + 1 inside the three-slot arrays.
		for (int i = 0; i < uploadPhotos.size(); i++) {
			layout_upload[i].setVisibility(View.VISIBLE);
			iv_dels[i].setVisibility(View.VISIBLE);
			XGlideUtils.loadImage(activity, uploadPhotos.get(i), images[i], R.mipmap.default_square, R.mipmap.default_square);

			if (i != 2) {// 最后一个图片后面，不再显示+号添加按钮
				layout_upload[i + 1].setVisibility(View.VISIBLE);
			}
		}
	}

	private void hideGetPhotoPopwindow() {
		pop_getPhoto.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks do nothing.
		if (resultCode == RESULT_OK) {

			if (requestCode == RequestCode_camera) {// 照相机获取方式

				cameraResponse(data);


			} else if (requestCode == RequestCode_photo) {
				// 启动系统的相册选择图片 返回结果

				selectPhotoFileResponse(data);
			}
		}
	}

	/**
	 * 选择本地相册response
	 *
	 * @param data
	 */
	private void selectPhotoFileResponse(Intent data) {
		Uri imageFileUri = data.getData();
		ContentResolver cr = this.getContentResolver();
		try (InputStream in = cr.openInputStream(imageFileUri)) {

			Bitmap bitmap = BitmapFactory.decodeStream(in);

			String fileName = api.getAndroid_UUID() + ".jpg";

			// The upload file is built from the same photoPath and fileName passed here, so it
			// depends on saveBitmap writing to that path.
			Bitmap bitmapNew = api.saveBitmap(bitmap, photoPath, fileName, 600, 800, Bitmap.Config.RGB_565);


			File file_pic = new File(photoPath, fileName);

			uploadPhotoUpYun(file_pic, bitmapNew);


		} catch (Exception e) {
			// Any failure while opening, decoding or saving is only logged, and no upload starts.
			L.sdk(e);

		}


	}


	/**
	 * 上传图片：获取策略后上传到又拍云
	 */

	private void uploadPhotoUpYun(final File imgFile, final Bitmap bitmapNew) {

		showLoad(false); // 不取消
		final int index = index_Photo;
		// 上传图片1 - 获取策略
		apii.getUpYun(activity, "other", new XResponseListener<Response_upYun>() {
			@Override
			public void succeed(Response_upYun mBeanCheckUnique) {
				hideLoad();
				// Kept in a field because the upload callback prefixes it onto the uploaded URL to
				// build the display URL.
				imageZone = mBeanCheckUnique.imageZone;
				upyunApi.uploadFile_to_UPYUN_FROM_get_parameter_from_server(imgFile, mBeanCheckUnique.action, mBeanCheckUnique.policy, mBeanCheckUnique.signature, new UPYUN_API.MyUPYUNListener() {
					@Override
					public void uploadProgress_UPYUN(long byteCount, long speed) {
					}

					@Override

					public void uploadComplete_UPYUN(boolean result, String url_filePath) {
					}

					@Override
					public void uploadComplete_UPYUN2(boolean b, Bean_upload_success_result bean_upload_success_result) {
						final Bean_Files_save_upYun bean = new Bean_Files_save_upYun();
						// The substring starts at the last '/', so the name keeps the slash. For
						// example, "/a/b.jpg" gives "/b.jpg".
						bean.fileName = bean_upload_success_result.url.substring(bean_upload_success_result.url.lastIndexOf("/"));
						bean.fileSize = bean_upload_success_result.file_size;
						bean.fileUrl = bean_upload_success_result.url;
						bean.fileFullUrl = imageZone + bean_upload_success_result.url;

						// 保存之前上传的图片信息
						apii.saveUpYunInfo(activity, bean, new XResponseListener<Response_save_upYun>() {
							@Override
							public void succeed(Response_save_upYun mBeanCheckUnique) {
								hideLoad();

								// In each branch, a slot at or beyond the list size appends, and a
								// filled slot is replaced in place. Appending lands at the right
								// index only because uiUploadPhoto reveals just the first empty
								// slot, so a new slot's index equals the current size. For
								// example, with one photo, tapping slot 1 appends at index 1.
								if (index == 0) {

									if (attachmentIds.size() == 0) {
										attachmentIds.add(bean.fileUrl);
										uploadPhotos.add(bean.fileFullUrl);
										layout_upload[index + 1].setVisibility(View.VISIBLE); // 下一个添加按钮可见
										iv_dels[index + 1].setVisibility(View.INVISIBLE);  // 最后面的图片的X请隐藏
										images[index + 1].setImageResource(R.mipmap.add_img_bg);// 最后面的图片替换为 +
									} else {
										attachmentIds.set(index, bean.fileUrl);
										uploadPhotos.set(index, bean.fileFullUrl);
									}

								} else if (index == 1) {
									if (attachmentIds.size() < 2) {
										attachmentIds.add(bean.fileUrl);
										uploadPhotos.add(bean.fileFullUrl);

										layout_upload[index + 1].setVisibility(View.VISIBLE); // 下一个添加按钮可见
										iv_dels[index + 1].setVisibility(View.INVISIBLE);  // 最后面的图片的X请隐藏
										images[index + 1].setImageResource(R.mipmap.add_img_bg);// 最后面的图片替换为 +
									} else {
										attachmentIds.set(index, bean.fileUrl);
										uploadPhotos.set(index, bean.fileFullUrl);
									}
								} else if (index == 2) {
									// Slot 2 is the last one, so there is no next add button to
									// reveal.
									if (attachmentIds.size() < 3) {
										attachmentIds.add(bean.fileUrl);
										uploadPhotos.add(bean.fileFullUrl);
									} else {
										attachmentIds.set(index, bean.fileUrl);
										uploadPhotos.set(index, bean.fileFullUrl);
									}
								}

								// The slot is the one that was tapped when this upload started.
								XGlideUtils.loadImage(activity, uploadPhotos.get(index), images[index], R.mipmap.default_square, R.mipmap.default_square);
								// The filled slot now shows its delete icon.
								iv_dels[index].setVisibility(View.VISIBLE);
							}

							@Override
							public void failed(int xreaecode, String msg) {
								// When saving the info fails, both lists and the slots stay as
								// they were.
								hideLoad();


								toast(msg);
							}
						});
					}
				});
			}

			@Override
			public void failed(int xreaecode, String msg) {
				// A failed policy request stops the upload before any file is sent.
				hideLoad();
				toast(msg);
			}
		});
	}

	/**
	 * 照相机获取方式response
	 *
	 * @param data
	 */
	private void cameraResponse(Intent data) {
		// 获取获得的拍照后的bitmap
		Bitmap bitmap = (Bitmap) data.getExtras().get("data");

		String fileName = api.getAndroid_UUID() + ".jpg";
		// Same scaling and saving step as in the gallery path, applied to the camera's returned
		// bitmap.
		Bitmap bitmapNew = api.saveBitmap(bitmap, photoPath, fileName, 600, 800, Bitmap.Config.RGB_565);
		File file_pic = new File(photoPath, fileName);
		uploadPhotoUpYun(file_pic, bitmapNew);
	}


	@Override
	public void onDestroy() {

		// Deleted before super.onDestroy so no scaled photos stay behind after the screen closes.
		XFileUtils.deleteDirectory2(photoPath);
		super.onDestroy();
	}

}
