/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package hyl.xsdk.sdk.api.android.other_api;

public class XImageBannerChangedUtils {
}
