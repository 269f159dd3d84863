/*
 * Lazily finds a public constructor of a class loaded through a supplied ClassLoader and creates
 * instances with it. The first instance() call marks the invoker initialized before the lookup, so
 * a failed lookup is never retried and isAvailable() stays false. Later calls reuse the cached
 * constructor. Failures while creating an instance are printed and give null.
 */
package com.renrofen.libs.invoker;

import android.util.Log;

import com.renrofen.libs.util.ReflectUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class InstanceInvoker {

    private static final String TAG = "InstanceInvoker";

    private ClassLoader mLoader;
    private String mClassName;
    private Class<?>[] mParamTypes;

    private boolean mInitialized;
    private boolean mAvailable;

    private Constructor<?> mConstructor;

    /**
     * Does no loading; the class is only resolved on the first instance() call.
     */
    InstanceInvoker(ClassLoader loader, String className, Class<?>[] paramTypes) {
        mLoader = loader;
        mClassName = className;
        mParamTypes = paramTypes;

        mInitialized = false;
        mAvailable = false;
    }

    public ClassLoader getClassLoader() {
        return mLoader;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public boolean isAvailable() {
        return mAvailable;
    }

    Object instance(Object... args) {
        if (!mInitialized) {
            try {
                // Set before the lookup so that a throwing lookup still counts as done and is not
                // repeated on every call.
                mInitialized = true;
                mConstructor = ReflectUtils.constructor(mLoader, mClassName, mParamTypes);
                // Reached only when ReflectUtils.constructor returns without throwing.
                mAvailable = true;
            } catch (Exception e) {
                Log.e(TAG, "get method error !!! (Maybe the version of replugin-host-lib is too low)", e);
            }
        }
        if (mConstructor != null) {
            try {
                // The args must match mParamTypes in count and type.
                return mConstructor.newInstance(args);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
