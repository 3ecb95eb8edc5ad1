/*
 * When app logging is on, intercept finds which code asked for each toast: it walks a fresh stack
 * trace from index 2, skips frames with no line number or belonging to Toaster or ToastAction, and
 * logs the first remaining frame's file and line with the toast text.
 */
package com.hjq.demo.other;

import com.hjq.demo.action.ToastAction;

/**
 *    desc   : 吐司日志拦截器实现
 */
public final class ToastLogger implements com.hjq.toast.config.IToastInterceptor {

    @Override
    public boolean intercept(CharSequence text) {
        if (AppConfig.isLogEnabled()) {
            // 获取一个异常，利用异常找出显示当前 Toast 的类名和行号
            StackTraceElement[] elements = new Throwable().getStackTrace();
            // 从下标为 2 的元素开始遍历
            for (int i = 2; elements.length > 2 && i < elements.length; i++) {
                // 获取当前的行号
                int lineNumber = elements[i].getLineNumber();
                // 获取当前方法所在的类名
                String className = elements[i].getClassName();
                // 特殊过滤，如果是吐司的代码行数，则直接忽略，如果是 Action 的代码行数，则直接忽略
                if (lineNumber <= 0 || className.startsWith(com.hjq.toast.Toaster.class.getName()) ||
                        className.startsWith(ToastAction.class.getName())) {
                    continue;
                }
                timber.log.Timber.tag("ToastUtils");
                // The log line reads like "(MainActivity.java:42) hello"; false is returned on
                // every path.
                timber.log.Timber.i("(" + elements[i].getFileName() + ":" + lineNumber + ") " + text.toString());
                return false;
            }
        }
        return false;
    }
}
