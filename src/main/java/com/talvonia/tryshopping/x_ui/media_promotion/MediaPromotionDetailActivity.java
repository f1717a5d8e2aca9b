/*
 * Shows the detail of one media promotion task. setView reads the task and user ids from the
 * string extras "0" and "1", then update requests the detail through apii. On success, ui fills
 * the header text views and builds a list of the task's items. showLoad and hideLoad bracket the
 * request, and a failure only toasts the server message. Tapping an item opens
 * MediaPromotionDetailH5Activity with both ids, the item's contextId and pageURL, and the typeName
 * kept from the response.
 */
package com.talvonia.tryshopping.x_ui.media_promotion;

import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.media_promotion.Bean_Items_mediaPromotionDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.media_promotion.Bean_Media_mediaPromotionDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.media_promotion.Response_mediaPromotionDetail;

import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.List;

public class MediaPromotionDetailActivity extends XBaseActivity {

    String srId;
    String userId;
    /**
     * Set from the response's media.typeName and handed to each H5 page opened from the list,
     * where it picks the bottom bar and share type; it stays null until a response with media
     * arrives.
     */
    String typeName;

    @Override
    public int getContentView() {
        return R.layout.a_activity_media_promotion_detail;
    }

    @Override
    public void setView() {
        // Callers must put both ids under these numeric keys; a missing extra reaches the request
        // as null.
        srId = getIntent().getStringExtra("0");
        userId = getIntent().getStringExtra("1");

        setXTitleBar_CenterText("推广详情");
        // The detail is loaded once per setView call; nothing here refreshes it on resume.
        update();

    }

    private void update() {
        showLoad();
        // Each callback branch hides the loading view before acting on the result.
        apii.mediaPromotiondetail(activity, userId, srId, new XResponseListener<Response_mediaPromotionDetail>() {
            @Override
            public void succeed(Response_mediaPromotionDetail result) {
                hideLoad();
                ui(result);
            }

            @Override
            public void failed(int errorCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    private void ui(Response_mediaPromotionDetail result) {


        Bean_Media_mediaPromotionDetail media = result.media;
        // Without media nothing is filled in, and the views keep their layout defaults.
        if (media != null) {

            typeName = media.typeName;


            setTextView(R.id.tv_order, media.taskNumber);//任务编号
            setTextView(R.id.tv_type, media.typeName);//推广任务类型
            setTextView(R.id.tv_status, media.statusName);//状态
            setTextView(R.id.tv_user, media.userName);//人员
            setTextView(R.id.tv_time, media.createDate);//创建时间

            setTextView(R.id.tv_title, media.title);//推广标题
            setTextView(R.id.tv_remark, media.remark);//推广内容


            // Passes the raw status code so the shared helper can restyle the status view that was
            // just filled with statusName.
            apii.updateUI_mediaPromotionListViewItem(null, null, media.status, getTextView(R.id.tv_status));


            final List<Bean_Items_mediaPromotionDetail> items = media.items;
            XFixHeightListView listView = getItemView(R.id.listview_tuiguang);
            listView.setDividerHeight(0);


            // Absent or empty items show a count of 0 and hide the list, and the early return
            // skips the adapter setup.
            if (items == null || items.size() == 0) {

                setTextView(R.id.tv_number, "0");
                listView.setVisibility(View.GONE);
                return;
            }


            // For example, three items show "3"; the concatenation turns the int into text.
            setTextView(R.id.tv_number, "" + items.size());
            listView.setVisibility(View.VISIBLE);


            // The adapter and both callbacks read the final items list captured above, so each
            // position indexes straight into it.
            listView.setAdapter(new X1Adapter_ListView(
                    R.layout.d_listview_item_media_promotion_detail
                    , items, null, new X1BaseListener() {
                @Override
                public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                    Bean_Items_mediaPromotionDetail item = items.get(position);

                    // typeName is read from the field when the click happens, after ui has set it.
                    startActivity(MediaPromotionDetailH5Activity.createIntent(
                            activity,
                            srId,
                            userId,
                            item.contextId,
                            item.pageURL,
                            typeName));
                }


                @Override
                public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                }

                @Override
                public void viewHolder(X1BaseViewHolder holder, int position) {


                    Bean_Items_mediaPromotionDetail item = items.get(position);

                    holder.setTextView(R.id.tv_title, item.content);//转发内容

                    holder.setTextView(R.id.tv_status, item.statusName);//状态

                    holder.setTextView(R.id.tv_zfcs, "" + item.forwardingTimes);//总转发次数

                    holder.setTextView(R.id.tv_wcrq, item.execDate);//完成日期

                    holder.setTextView(R.id.tv_zfl, "" + item.amountForwarding);//转发增量数


                    holder.setTextView(R.id.tv_lll, "" + item.readingQuantity);//总浏览量


                    apii.updateUI_mediaPromotionListViewItem(null, null, item.statusCode, holder.getTextView(R.id.tv_status));


                    // Hides the dotted separator only on the last row; with 3 items, position 2
                    // hides it and positions 0 and 1 show it. Setting both states means a reused
                    // row view does not keep the state from an earlier position.
                    if (position == items.size() - 1) {
                        holder.setVisibility(R.id.x_dotted_line, View.GONE);
                    } else {
                        holder.setVisibility(R.id.x_dotted_line, View.VISIBLE);
                    }

                }
            }));

        }

    }

    /**
     * No view ids are registered for the base class's click handling.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{

        };
    }


}
