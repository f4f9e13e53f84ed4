package com.talroto.jcdp.core.exception;

/**
 * 异常系统中简要异常列表
 */
public enum ExceptionEnum {
    /**
     * 初始化异常
     */
    init,
    /**
     * 配置加载异常
     */
    loadConfig
}
