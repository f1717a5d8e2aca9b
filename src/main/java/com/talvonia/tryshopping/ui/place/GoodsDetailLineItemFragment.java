/*
 * Lists the display lines for one GoodsBean and lets the user add or remove lines in place. The
 * arguments carry the place type, the bean and two view flags; onCreate asks StockUtil for the
 * display list and onViewCreated shows it. The add and delete listeners are handed to
 * GoodsDetailLineItemAdapter, and each click goes through StockUtil and then updata, which reloads
 * the list, tells the host activity and calls StockUtil.sendReceiverUpdateData.
 */
package com.talvonia.tryshopping.ui.place;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.place.adapter.GoodsDetailLineItemAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;

import java.util.List;

public class GoodsDetailLineItemFragment extends ItemListFragment<GoodsBean, ListView> {
    private int isTwo;
    boolean isHasInvQtyKey;//是否有权限看库存


    private String placeType;
    private double shopCartQty;
    private GoodsBean goodsBean;

    private List<GoodsBean> shopGoodsBeen;
    private List<GoodsBean> displayList;

    public static GoodsDetailLineItemFragment newInstance(String placeType,int isTwo, GoodsBean goodsBean,boolean isHasInvQtyKey) {
        Bundle args = new Bundle();
        args.putString("placeType", placeType);
        args.putInt("isTwo", isTwo);
        args.putSerializable("gb", goodsBean);
        args.putBoolean("isHasInvQtyKey", isHasInvQtyKey);

        GoodsDetailLineItemFragment fragment = new GoodsDetailLineItemFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments is not null-checked here, so the fragment must be built through
        // newInstance.
        placeType = bundle.getString("placeType");
        isTwo = bundle.getInt("isTwo");
        isHasInvQtyKey =bundle.getBoolean("isHasInvQtyKey",false);

        goodsBean = (GoodsBean) bundle.getSerializable("gb");
        // The list is computed once here from placeType and the bean; after this it is refreshed
        // only through updata.
        displayList = StockUtil.getDisplayListBygb(placeType,goodsBean);

    }




    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData(displayList);

    }


    @Override
    public void onListItemClick(int position, GoodsBean item) {
        super.onListItemClick(position, item);
        // Makes the clicked row the list's selection, scrolling it into view.
        getListView().setSelection(position);
    }




    private View.OnClickListener del = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The clicked view must carry its line's GoodsBean as its tag, otherwise this cast
            // fails.
            GoodsBean gb = (GoodsBean) v.getTag();
            StockUtil.delDisplay(placeType, gb, true);
            updata();
        }
    };
    private View.OnClickListener add = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Same tag contract as the delete listener; the line is added through StockUtil before
            // the list is reloaded.
            GoodsBean gb = (GoodsBean) v.getTag();
            StockUtil.addDisplay(placeType, gb);
            updata();
        }
    };


    private GoodsDetailUpdateInterface anInterface;

    private void updata() {
        // Without a place type the old displayList is shown again, yet the activity and receivers
        // are still notified.
        if (placeType != null)
            displayList = StockUtil.getDisplayListBygb(placeType,goodsBean);
        setData(displayList);
        // anInterface is set in onAttach, so this must run while the fragment is attached.
        anInterface.updateLineItem();
        StockUtil.sendReceiverUpdateData();

    }


    @Override
    protected SingleTypeAdapter<GoodsBean> createAdapter(List<GoodsBean> items) {
        // isTwo and isHasInvQtyKey are passed through to the adapter together with the delete and
        // add listeners.
        return new GoodsDetailLineItemAdapter(activity, isTwo,isHasInvQtyKey, del, add);
    }


    @Override
    public void configListView(ListView lv) {
        super.configListView(lv);
        // Height is 57dp per line, so 4 lines give 228dp; it is computed from displayList as it is
        // at configuration time.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(57) * displayList.size());
        lv.setLayoutParams(layoutParams);
        lv.setDividerHeight(0);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_item_list_no_image;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement GoodsDetailUpdateInterface, otherwise this cast throws
        // ClassCastException.
        anInterface = (GoodsDetailUpdateInterface) activity;
    }

    public interface GoodsDetailUpdateInterface {
        void updateLineItem();
    }

}
