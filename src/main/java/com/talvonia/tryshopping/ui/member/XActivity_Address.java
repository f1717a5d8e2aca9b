/*
 * Lets the user pick an address from a three-level tree (sheng, shi, qu) fetched from the server,
 * with one wheel per level. update loads the tree, fills the wheels top-down and preselects the
 * names passed in extras "0", "1" and "2", falling back to the first entry when a name is not
 * found. onItemSelected then keeps the levels consistent: a new choice on an upper wheel refills
 * each wheel below it and resets them to their first entry. The current*Item fields hold the
 * chosen nodes that the OK button passes on. A level with no entries leaves its own item and those
 * below it null.
 */
package com.talvonia.tryshopping.ui.member;

import android.text.TextUtils;
import android.view.View;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.BottomSheetDialogUtils;
import com.talvonia.tryshopping.widgets.wheelPicker.MyWheelPicker;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Bean_address_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Response_get_address_info;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.activity.XActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class XActivity_Address extends XActivity implements MyWheelPicker.OnWheelChangeListener, MyWheelPicker.OnItemSelectedListener {

    /**
     * Whole tree from the last successful load. onItemSelected reads it, so a selection made
     * before it arrives disables all three wheels.
     */
    public Response_get_address_info response_address;
    public String oldSheng, oldShi, oldQu;
    /**
     * Indexes into the list shown on each wheel; each one is only meaningful under the parent
     * index above it.
     */
    public int currentSheng, currentShi, currentQu;
    public Bean_address_info currentShengItem, currentShiItem, currentQuItem;
    public MyWheelPicker wp_sheng, wp_shi, wp_qu;

    @Override
    public void initView() {

        setXTitleBar_Hide();

        oldSheng = getIntent().getStringExtra("0");
        oldShi = getIntent().getStringExtra("1");
        oldQu = getIntent().getStringExtra("2");
        wp_sheng = BottomSheetDialogUtils.initWheelPicker(this, ((MyWheelPicker) getItemView(R.id.wp_sheng)), this);
        wp_shi = BottomSheetDialogUtils.initWheelPicker(this, ((MyWheelPicker) getItemView(R.id.wp_shi)), this);
        wp_qu = BottomSheetDialogUtils.initWheelPicker(this, ((MyWheelPicker) getItemView(R.id.wp_qu)), this);

        // The wheels stay hidden behind the loading label until the tree has at least one
        // top-level entry.
        getItemView(R.id.layout_wheel).setVisibility(View.INVISIBLE);
        getItemView(R.id.tv_loading).setVisibility(View.VISIBLE);

        update();
    }

    public void update() {
        showLoad();

        // The callback fills the wheels top-down. Each level returns early when it has no entries,
        // leaving the levels below it disabled and their items null.
        App.apii.getAddressInfo(activity, 1, new XResponseListener2<Response_get_address_info>() {
            @Override
            public void succeed(Response_get_address_info response, Map<String, String> headers) {

                hideLoad();
                response_address = response;

                // A missing or empty tree returns here with the loading label still shown and the
                // wheels still hidden.
                if (response.data == null) return;
                if (response.data.size() <= 0) return;

                List<Bean_address_info> list = response.data;
                List<String> data;


                // 设置省级地址
                data = new ArrayList<String>();
                for (Bean_address_info a : list) {
                    data.add(a.name);
                }

                if (data.size() == 0) {
                    wp_sheng.setEnabled(false);
                    wp_shi.setEnabled(false);
                    wp_qu.setEnabled(false);
                    currentShengItem = null;
                    currentShiItem = null;
                    currentQuItem = null;
                    return;
                }
                getItemView(R.id.layout_wheel).setVisibility(View.VISIBLE);
                getItemView(R.id.tv_loading).setVisibility(View.GONE);
                wp_sheng.setEnabled(true);
                wp_sheng.setData(data);

                // Preselection is by name, and index 0 is used when oldSheng is blank or not in
                // the list. For example, with names [A, B, C] and oldSheng "B", currentSheng
                // becomes 1 and currentShengItem is the second node.
                currentSheng = 0;
                if (!TextUtils.isEmpty(oldSheng))
                    for (int i = 0; i < data.size(); i++)
                        if (data.get(i).equals(oldSheng)) {
                            currentSheng = i;
                            break;
                        }
                currentShengItem = list.get(currentSheng);
                wp_sheng.setSelectedItemPosition(currentSheng);


                // 设置市级地址
                data = new ArrayList<String>();
                // The second level is built from the children of the preselected top node, so
                // oldShi is only matched inside that node.
                List<Bean_address_info> children = list.get(currentSheng).children;
                if (children != null)
                    for (Bean_address_info a : children) {
                        data.add(a.name);
                    }

                if (data.size() == 0) {
                    wp_shi.setEnabled(false);
                    wp_qu.setEnabled(false);
                    currentShiItem = null;
                    currentQuItem = null;
                    return;
                }

                wp_shi.setEnabled(true);
                wp_shi.setData(data);
                currentShi = 0;
                if (!TextUtils.isEmpty(oldShi))
                    for (int i = 0; i < data.size(); i++)
                        if (data.get(i).equals(oldShi)) {
                            currentShi = i;
                            break;
                        }
                currentShiItem = children.get(currentShi);
                wp_shi.setSelectedItemPosition(currentShi);

                // 设置区级地址
                data = new ArrayList<String>();
                // Reaches the third level through the two indexes chosen above. children now
                // refers to the third-level list, which is where currentQuItem is taken from
                // below.
                children = list.get(currentSheng).children.get(currentShi).children;
                if (children != null)
                    for (Bean_address_info a : children) {
                        data.add(a.name);
                    }

                if (data.size() == 0) {
                    wp_qu.setEnabled(false);
                    currentQuItem = null;
                    return;
                }

                wp_qu.setEnabled(true);
                wp_qu.setData(data);
                currentQu = 0;
                if (!TextUtils.isEmpty(oldQu))
                    for (int i = 0; i < data.size(); i++)
                        if (data.get(i).equals(oldQu)) {
                            currentQu = i;
                            break;
                        }
                currentQuItem = children.get(currentQu);
                wp_qu.setSelectedItemPosition(currentQu);


            }

            @Override
            public void failed(String resultCode, String message) {
                hideLoad();
                toast(message);
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_x_activity_address;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_cancel, R.id.tv_ok};
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:

                // Passes the three current nodes on. Any of them can be null when its level had no
                // entries or the tree had not loaded.
                api.startActivityWithResultSerializable(this, currentShengItem, currentShiItem, currentQuItem);
                break;
        }
    }

    @Override
    public void onWheelScrollStateChanged(int state) {
    }

    @Override
    public void onWheelScrolled(int offset) {
    }

    @Override
    public void onWheelSelected(int position) {
        // Only logs; level changes are handled in onItemSelected.
        L.sdk("onWheelSelected=" + position);
    }

    @Override
    public void onItemSelected(MyWheelPicker picker, Object data, int position) {
        // Pickers are told apart by view id because all three share this listener through
        // initWheelPicker.
        if (picker.getId() == R.id.wp_sheng) {
            L.sdk("wp_sheng=" + position + "," + data.toString());
            // A selection made before the tree has loaded disables all wheels and clears every
            // chosen node.
            if (response_address == null) {
                wp_sheng.setEnabled(false);
                wp_shi.setEnabled(false);
                wp_qu.setEnabled(false);
                currentShengItem = null;
                currentShiItem = null;
                currentQuItem = null;
                return;
            }

            // 设置市级地址
            currentSheng = position;
            List<Bean_address_info> list = response_address.data;
            if (list == null || currentSheng >= list.size()) {
                wp_sheng.setEnabled(false);
                wp_shi.setEnabled(false);
                wp_qu.setEnabled(false);
                currentShengItem = null;
                currentShiItem = null;
                currentQuItem = null;
                return;
            }
            wp_sheng.setEnabled(true);
            currentShengItem = list.get(currentSheng);
            List<String> data2 = new ArrayList<String>();
            List<Bean_address_info> children = currentShengItem.children;
            if (children != null)
                for (Bean_address_info a2 : children) {
                    data2.add(a2.name);
                }

            // With no second-level entries, both lower wheels get a single blank entry in place of
            // the previous node's names and are disabled, so no stale choice stays on screen.
            if (data2.size() == 0) {
                List<String> data3 = new ArrayList<String>();
                data3.add("");
                wp_shi.setData(data3);
                wp_shi.setEnabled(false);
                currentShiItem = null;
                data3 = new ArrayList<String>();
                data3.add("");
                wp_qu.setData(data3);
                wp_qu.setEnabled(false);
                currentQuItem = null;
                return;
            }

            // A new top-level choice always resets the second wheel to its first entry; the
            // earlier shi name is not looked up again.
            wp_shi.setEnabled(true);
            wp_shi.setData(data2);
            currentShi = 0;
            currentShiItem = children.get(currentShi);
            wp_shi.setSelectedItemPosition(currentShi);


            // 设置区级地址
            List<String> data3 = new ArrayList<String>();
            List<Bean_address_info> children2 = currentShiItem.children;
            if (children2 != null)
                for (Bean_address_info a3 : children2) {
                    data3.add(a3.name);
                }

            // With no third-level entries, only the third wheel is blanked and disabled, and the
            // second-level choice stays valid.
            if (data3.size() == 0) {
                List<String> dataX = new ArrayList<String>();
                dataX.add("");
                wp_qu.setData(dataX);
                wp_qu.setEnabled(false);
                currentQuItem = null;
                return;
            }

            currentQu = 0;
            wp_qu.setEnabled(true);
            wp_qu.setData(data3);
            currentQu = 0;
            // The third wheel also starts at its first node, matching currentQu.
            currentQuItem = children2.get(0);
            wp_qu.setSelectedItemPosition(currentQu);


        } else if (picker.getId() == R.id.wp_shi) {
            L.sdk("wp_shi=" + position + "," + data.toString());
            // A second-level change indexes into the top-level node chosen earlier; without one
            // there is nothing to read.
            if (currentShengItem == null) {
                wp_shi.setEnabled(false);
                wp_qu.setEnabled(false);
                currentShiItem = null;
                currentQuItem = null;
                return;
            }

            // position indexes currentShengItem's children; a position past their end disables
            // both lower wheels and clears their items.
            currentShi = position;
            List<Bean_address_info> children = currentShengItem.children;
            if (children == null || currentShi >= children.size()) {
                wp_shi.setEnabled(false);
                wp_qu.setEnabled(false);
                currentShiItem = null;
                currentQuItem = null;
                return;
            }
            wp_shi.setEnabled(true);

            currentShiItem = children.get(currentShi);
            List<String> data2 = new ArrayList<String>();
            List<Bean_address_info> children2 = currentShiItem.children;
            if (children2 != null)
                for (Bean_address_info a2 : children2) {
                    data2.add(a2.name);
                }

            // With no third-level entries, the third wheel gets one blank entry and is disabled.
            // currentQuItem is cleared, so OK passes on only the upper two nodes.
            if (data2.size() == 0) {
                List<String> data3 = new ArrayList<String>();
                data3.add("");
                wp_qu.setData(data3);
                wp_qu.setEnabled(false);
                currentQuItem = null;
                return;
            }

            wp_qu.setEnabled(true);
            wp_qu.setData(data2);
            currentQu = 0;
            // The third wheel is reset to its first node whenever the second level changes.
            currentQuItem = children2.get(0);
            wp_qu.setSelectedItemPosition(currentQu);

        } else if (picker.getId() == R.id.wp_qu) {
            L.sdk("wp_qu=" + position + "," + data.toString());
            // A third-level change only updates currentQu and currentQuItem and leaves the upper
            // wheels as they are.
            if (currentShiItem == null) {
                wp_qu.setEnabled(false);
                currentQuItem = null;
                return;
            }
            currentQu = position;
            List<Bean_address_info> children = currentShiItem.children;
            // A position outside the second-level node's children disables the third wheel and
            // clears its item.
            if (children == null || currentQu >= children.size()) {
                wp_qu.setEnabled(false);
                currentQuItem = null;
                return;
            }
            wp_qu.setEnabled(true);
            currentQuItem = children.get(currentQu);
        }
    }
}
