/*
 * Serializable record of one type entry: a parent id, an id, a code and a name, plus an fCode
 * field. Equality compares the four type fields and treats nulls safely. hashCode combines the
 * same four fields, so instances loaded separately can be deduplicated in sets.
 */
package com.talvonia.tryshopping.entity.model.place;

import java.io.Serializable;

public class PlaceOrderTypeSub implements Serializable {
	public String ParentID;
	public String TypeID;
	public String TypeCode;
	public String TypeName;

	/**
	 * fCode takes no part in equals or hashCode, so two entries that differ only in fCode are
	 * equal.
	 */
	public String fCode;

	public String getfCode() {
		return fCode;
	}

	public void setfCode(String fCode) {
		this.fCode = fCode;
	}

	public String getParentID() {
		return ParentID;
	}

	public void setParentID(String parentID) {
		ParentID = parentID;
	}

	public String getTypeID() {
		return TypeID;
	}

	public void setTypeID(String typeID) {
		TypeID = typeID;
	}

	public String getTypeCode() {
		return TypeCode;
	}

	public void setTypeCode(String typeCode) {
		TypeCode = typeCode;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PlaceOrderTypeSub that = (PlaceOrderTypeSub) o;

		// Each check counts two nulls as a match and null against non-null as a mismatch. The
		// method returns false at the first mismatch.
		if (ParentID != null ? !ParentID.equals(that.ParentID) : that.ParentID != null) return false;
		if (TypeID != null ? !TypeID.equals(that.TypeID) : that.TypeID != null) return false;
		if (TypeCode != null ? !TypeCode.equals(that.TypeCode) : that.TypeCode != null) return false;
		return TypeName != null ? TypeName.equals(that.TypeName) : that.TypeName == null;
	}

	@Override
	public int hashCode() {
		// Computes ((h1*31 + h2)*31 + h3)*31 + h4 over ParentID, TypeID, TypeCode and TypeName,
		// with a null field counting as 0, so all four null gives 0. Overflow of the int simply
		// wraps.
		int result = ParentID != null ? ParentID.hashCode() : 0;
		result = 31 * result + (TypeID != null ? TypeID.hashCode() : 0);
		result = 31 * result + (TypeCode != null ? TypeCode.hashCode() : 0);
		result = 31 * result + (TypeName != null ? TypeName.hashCode() : 0);
		return result;
	}
}
