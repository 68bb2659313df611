package com.calnelor.limore.tools;

/**
 * <p>事件分类</p>
 */
public class P2pKindEventType {
}
