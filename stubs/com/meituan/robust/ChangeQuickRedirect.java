/* Stand-in for Meituan Robust's ChangeQuickRedirect (the hot-patch library is not served): a patch's entry points. */
package com.meituan.robust;

public interface ChangeQuickRedirect {
    Object accessDispatch(String methodKey, Object[] args);

    boolean isSupport(String methodKey, Object[] args);
}
