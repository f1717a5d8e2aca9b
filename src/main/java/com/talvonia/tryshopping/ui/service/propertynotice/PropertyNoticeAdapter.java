package com.talvonia.tryshopping.ui.service.propertynotice;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.PropertyNoticeBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.Utils;

public class PropertyNoticeAdapter extends SingleTypeAdapter<PropertyNoticeBean> {
    private Activity activity;
    public PropertyNoticeAdapter(Activity activity) {
        super(activity, R.layout.property_notice_item);
        this.activity=activity;
    }
    @Override
    protected int[] getChildViewIds() {
        // Order matters: update() reads these by index, so 0 is the image, 1 the title, 2 the
        // important tag, 3 the content, 4 the property name and 5 the date.
        return new int[]{R.id.iv_img,R.id.tv_title, R.id.tv_isImportant, R.id.tv_content,R.id.tv_propertyName, R.id.tv_date};
    }

    @Override
    protected void update(int position, PropertyNoticeBean item) {
        TextView tv_isImportant=view(2);
        // A null grade hides the tag, as does any grade other than "重要".
        if(item.getPigrade()!=null&&item.getPigrade().equals("重要")){
            tv_isImportant.setVisibility(View.VISIBLE);
        }else{
            tv_isImportant.setVisibility(View.GONE);
        }
        TextView tv_title=view(1);
        tv_title.setText(item.getPiname());
        TextView content=view(3);
        TextView tv_propertyName=view(4);
        tv_propertyName.setText(item.getGroupName());
        TextView tv_date=view(5);
        tv_date.setText(Utils.getDateForString2(item.getPubTime()));
        // Unread means isRead equals "N" in any letter case. Unread rows show the tag and image.
        // Read rows hide both and switch the title and content to text_9.
        if(item.getIsRead().toUpperCase().equals("N")){
            content.setText(Html.fromHtml("<font color='#029499'>尊敬的业主/住户："+"</font>" +item.getPititle()));
            tv_isImportant.setVisibility(View.VISIBLE);
            imageView(0).setVisibility(View.VISIBLE);
        }else{
            tv_isImportant.setVisibility(View.GONE);
            imageView(0).setVisibility(View.GONE);
            tv_title.setTextColor(activity.getResources().getColor(R.color.text_9));
            content.setText(Html.fromHtml("尊敬的业主/住户：")+item.getPititle());
            content.setTextColor(activity.getResources().getColor(R.color.text_9));
        }
    }

}
