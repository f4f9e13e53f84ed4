/*
 * Unchecked framework exception; constructors taking a cause print its stack trace at
 * construction, and those taking an ExceptionEnum look up its ExceptionInfo and print a summary to
 * standard output.
 */
package com.talroto.jcdp.core.exception;

public class JCDPException extends RuntimeException {

    public JCDPException() {
    }

    public JCDPException(String msg) {
        super(msg);
    }

    public JCDPException(String msg, Throwable pNestedException) {
        super(msg, pNestedException);
        pNestedException.printStackTrace();
    }

    public JCDPException(Throwable pNestedException) {
        super(pNestedException);
        pNestedException.printStackTrace();
    }

    public JCDPException(ExceptionEnum errID, Object... args) {
        // The message holds only the code, e.g. 异常编号：init; the looked-up suggestion goes to
        // standard output, not into the message.
        super("异常编号：" + errID);

        ExceptionInfo exceptionInfo = ExceptionLoader.getExceptionInfo(errID);
        if (exceptionInfo != null) {
            String errMsg = "异常编号：" + errID;
            errMsg += "\n异常摘要：";
            errMsg += "\n异常排查建议：" + exceptionInfo.getSuggest();
            errMsg += "\n异常详细堆栈信息";

            System.out.println(errMsg);
        } else {
            System.out.println("没有查询到异常编号为[" + errID + "]的异常配置信息。");
        }
    }

    public JCDPException(ExceptionEnum errID) {
        this(errID, "");
    }
}
