package com.renrofen.libs.invoker;

import android.util.Log;

import com.renrofen.libs.util.ReflectUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Resolves a method from the given class loader on first use and calls it, like InstanceInvoker
 * does for constructors. A method that is not found is never looked up again, and calls give null.
 */
public class MethodInvoker {

    private static final String TAG = "MethodInvoker";

    private final ClassLoader mLoader;
    private final String mClassName;
    private final String mMethodName;
    private final Class<?>[] mParamTypes;

    private boolean mInitialized;
    private Method mMethod;

    public MethodInvoker(ClassLoader loader, String className, String methodName, Class<?>[] paramTypes) {
        mLoader = loader;
        mClassName = className;
        mMethodName = methodName;
        mParamTypes = paramTypes;
    }

    /** receiver is null for a static method. */
    public Object call(Object receiver, Object... args) {
        if (!mInitialized) {
            mInitialized = true;
            try {
                mMethod = ReflectUtils.getMethod(mLoader, mClassName, mMethodName, mParamTypes);
            } catch (Exception e) {
                Log.e(TAG, "get method error: " + mClassName + "." + mMethodName, e);
            }
        }
        try {
            return ReflectUtils.invokeMethod(mMethod, receiver, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }
}
