/*
 * Tree node for address regions: each node holds its level and its child nodes, which are again of
 * this type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.member_info;

import java.io.Serializable;
import java.util.List;

public class Bean_address_info implements Serializable {
    public String id;
    public String name;
    public int level;
    public List<Bean_address_info> children;
}
