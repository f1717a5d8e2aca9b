/*
 * Pairs a log nesting depth with its prefix string; both fields are public and mutable, and the
 * constructor sets them together.
 */
package hyl.xsdk.sdk.api.operation.base.model;

/**
 * 日志打印层级: 层级数及其前缀字符串
 */
public class XBeanLogPrintLevel {
    public int currentLevel;
    public String currentLevelStr;

    public XBeanLogPrintLevel(int currentLevel, String currentLevelStr) {
        this.currentLevel = currentLevel;
        this.currentLevelStr = currentLevelStr;
    }
}
