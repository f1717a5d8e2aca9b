/*
 * An empty Serializable type with no fields or methods.
 */
package com.talvonia.tryshopping.entity.model;

public class InstallBean implements java.io.Serializable {

}
