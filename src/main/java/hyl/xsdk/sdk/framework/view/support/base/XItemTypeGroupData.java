/*
 * Serializable per-item flags for grouped lists: group header, expanded, layout index, group id
 * path, visibility.
 */
package hyl.xsdk.sdk.framework.view.support.base;

import java.io.Serializable;

public class XItemTypeGroupData implements Serializable{


	public boolean xIsGroupItem;
	public boolean xIsGroupExpand=true;
	public int xItemLayoutIndex;
	public String xGroupIdPath = "";
	public boolean isShow=true;
}
