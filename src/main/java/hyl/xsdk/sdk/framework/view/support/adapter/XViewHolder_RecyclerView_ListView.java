/*
 * Holds one list row's root view and gives typed lookups and setters for its child views by id,
 * for use from a RecyclerView or a ListView adapter. The full constructor sends clicks on the root
 * and on each listed child view to this holder's onClick. onClick then passes the holder, the
 * clicked view and a position to the adapter listener. When getAdapterPosition() is -1, the
 * position is taken from position_listview, which stays -1 unless set from outside. Every lookup
 * goes through getItemView, which searches rootView again on each call.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hyl.xsdk.sdk.api.android.utils.L;

/**
 * 综合RecyclerView、ListView的ViewHolder<br/>
 */

public class XViewHolder_RecyclerView_ListView extends RecyclerView.ViewHolder implements View.OnClickListener{
	private View rootView;
	/**
	 * Ids of the child views that get this holder as click listener in the constructor; may be
	 * null, in which case only the root is clickable.
	 */
	private int[] childrenView;//子view的id
	private XAdapterListener_RecyclerView_ListView myAdapterListener;
	public int showItemIndex=-1;
	public int position_listview=-1;//标记ListView的Item位置，getAdapterPosition()为-1时使用
	/**
	 * An exception during setup is caught and logged by L.sdk, so any children after the failing
	 * id get no listener.
	 */
	public XViewHolder_RecyclerView_ListView(View rootView, int[] childrenView, XAdapterListener_RecyclerView_ListView myAdapterListener) {
		super(rootView);
		try {
			this.rootView=rootView;
			this.childrenView=childrenView;
			this.myAdapterListener=myAdapterListener;
			//设置root的点击事件
			rootView.setOnClickListener(this);
			if(childrenView!=null) {
				//设置子view的点击事件
				for(int i:childrenView) {
					View itemView=getItemView(i);
					// Scrolling containers (AbsListView, RecyclerView, ScrollView) are left
					// without this click listener.
					if(!(itemView instanceof AbsListView) && !(itemView instanceof RecyclerView) && !(itemView instanceof ScrollView))
						itemView.setOnClickListener(this);
				}
			}
		} catch (Exception e) {
			L.sdk(e);
		}
	}

	/**
	 * No click wiring and no adapter listener here, so this holder never reports clicks.
	 */
	public XViewHolder_RecyclerView_ListView(View rootView) {
		super(rootView);
		this.rootView=rootView;
	}
	
	//找控件
	public void setTextView(int id, CharSequence charSequence){
		getTextView(id).setText(charSequence);
	}
	public void setEditText(int id, CharSequence charSequence){
		getEditText(id).setText(charSequence);
	}
	
	public TextView getTextView(int id){
		// T is inferred from the assignment, so a view of another type under this id throws
		// ClassCastException here.
		TextView textView=getItemView(id);
		return textView;
	}
	public EditText getEditText(int id){
		EditText editText=getItemView(id);
		return editText;
	}
	public ImageView getImageView(int id){
		ImageView imageView=getItemView(id);
		return imageView;
	}
	public void setImageView(int id,int resId){
		ImageView imageView=getItemView(id);
		imageView.setImageResource(resId);
	}
	public void setImageView(int id,String sColor){
		ImageView imageView=getItemView(id);
		// parseColor throws IllegalArgumentException for a string it cannot read; the color
		// becomes the background, not the image.
		imageView.setBackgroundColor(Color.parseColor(sColor));
	}
	//找到view
	@SuppressWarnings("unchecked")
	public <T extends View> T getItemView(int vId){
		T tView=null;
		// findViewById searches the root and its descendants and returns null if no view has the
		// id, so the setters above then throw NullPointerException.
		tView=(T) rootView.findViewById(vId);
		return tView;
	}
	//显示view
	public void showItemView(int vId){
		getItemView(vId).setVisibility(View.VISIBLE);
	}
	//隐藏view
	public void hideItemView(int vId){
		// GONE also removes the view from layout, unlike INVISIBLE.
		getItemView(vId).setVisibility(View.GONE);
	}
	//获取EditText的文本
	public String getStringByEditText(int id){
		return getEditText(id).getText().toString().trim();
	}
	public String getStringByTextView(int id){
		return getTextView(id).getText().toString().trim();
	}

	@Override
	public void onClick(View view) {
		try {
			// A holder whose adapter position is -1 reports position_listview instead.
			if(myAdapterListener!=null) myAdapterListener.onItemClick(this, view,getAdapterPosition()==-1?position_listview:getAdapterPosition());
		} catch (Exception e) {
			// Exceptions thrown by the listener are logged and swallowed.
			L.sdk(e);
		}
	}
}
