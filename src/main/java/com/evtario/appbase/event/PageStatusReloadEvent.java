package com.evtario.appbase.event;

/**
 * 页面状态视图上点了“重新加载”
 */
public class PageStatusReloadEvent {
}
