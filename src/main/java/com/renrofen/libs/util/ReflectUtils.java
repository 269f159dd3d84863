/*
 * Reflection helpers that set fields, print an object's fields, find constructors and methods
 * through a ClassLoader, and invoke methods. The field, dump and invoke helpers switch
 * accessibility on only for one access and then restore the previous setting. getMethod walks the
 * superclass chain through declared methods, so private methods are found, and then falls back to
 * the interfaces the class implements.
 */
package com.renrofen.libs.util;

import android.content.Context;
import android.util.Log;


import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectUtils {

    public static void setField(final Class<?> cls, final Object object, final String fieldName, final Object fieldValue)
            throws IllegalAccessException, NoSuchFieldException {
        // Only fields declared on cls itself are found; an inherited field throws
        // NoSuchFieldException.
        final Field field = cls.getDeclaredField(fieldName);
        boolean accessible = field.isAccessible();
        if (!accessible)
            field.setAccessible(true);
        field.set(object, fieldValue);
        if (!accessible)
            field.setAccessible(accessible);
    }

    /**
     * Catches every Throwable, Errors included, and only prints it.
     */
    public static void setFieldNonE(final Class<?> cls, final Object object, final String fieldName, final Object fieldValue) {
        try {
            setField(cls, object, fieldName, fieldValue);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints "c=<class name>" and then "name=value" for each declared field, static ones included,
     * class by class up the chain.
     */
    public static void dumpObject(final Object object, final FileDescriptor fd, final PrintWriter writer, final String[] prefixes) {
        try {
            Class<?> cls = object.getClass();
            do {
                writer.println("c=" + cls.getName());
                for (Field field : cls.getDeclaredFields()) {
                    boolean accessible = field.isAccessible();
                    if (!accessible)
                        field.setAccessible(true);
                    Object value = field.get(object);
                    writer.print(field.getName());
                    writer.print("=");
                    if (value != null) {
                        writer.println(value.toString());
                    } else {
                        writer.println("null");
                    }
                    if (!accessible)
                        field.setAccessible(accessible);
                }
                cls = cls.getSuperclass();
                // Stops before Object or Context, so their fields are not printed; the object's
                // own class is always printed first.
                if (cls == null || cls.equals(Object.class) || cls.equals(Context.class)) {
                    break;
                }
            } while (true);
        } catch (Throwable e) {
            Log.e("ReflectUtils", e.getMessage(), e);
        }
    }

    public static <T> Constructor<T> constructor(final ClassLoader classLoader, final String className, final Class[] paramTypes) throws ClassNotFoundException, NoSuchMethodException {
        Constructor<T> constructor = null;
        // Passing false loads the class without running its static initializers; a missing class
        // throws ClassNotFoundException.
        final Class<T> cls = (Class<T>) Class.forName(className, false, classLoader);
        if (cls != null) {
            // getConstructor finds only public constructors with exactly these parameter types and
            // throws NoSuchMethodException otherwise.
            constructor = cls.getConstructor(paramTypes);
            if (constructor != null) {
                constructor.setAccessible(true);
            }
        }
        return constructor;
    }

    public static void setAccessible(final AccessibleObject obj, final boolean flag) {
        if (obj.isAccessible() != flag)
            obj.setAccessible(flag);
    }

    public static Method getMethod(final Class cls, final String methodName, final Class<?>[] parameterTypes) {
        if (cls == null) {
            return null;
        }
        Class clazz = cls;
        // The walk includes Object, and the first class that declares the method wins.
        while (clazz != null) {
            try {
                final Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
                setAccessible(method, true);
                return method;
            } catch (NoSuchMethodException e) {
                // ignored
            }
            clazz = clazz.getSuperclass();
        }
        // 再尝试寻找接口类型
        Method method = null;
        // Only interfaces that cls itself implements are scanned, though Class.getMethod also
        // searches their superinterfaces. If several interfaces match, the last one found is
        // returned, and null if none match.
        for (Class intf : cls.getInterfaces()) {
            try {
                method = intf.getMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                // ignored
            }
        }
        return method;
    }

    public static Method getMethod(ClassLoader classLoader, String className, String methodName, Class<?>[] paramTypes)
            throws ClassNotFoundException {
        final Class c = Class.forName(className, false, classLoader);
        return getMethod(c, methodName, paramTypes);
    }

    /**
     * The cls argument is the receiver passed to Method.invoke, not a class.
     */
    public static Object invokeMethod(final Method method, final Object cls, final Object... args)
            throws IllegalAccessException, InvocationTargetException {
        if (method == null) {
            return null;
        }
        final boolean accessible = method.isAccessible();
        if (!accessible)
            method.setAccessible(true);
        final Object result = method.invoke(cls, args);
        if (!accessible)
            method.setAccessible(false);
        return result;
    }

    public static Object invokeMethod(ClassLoader classLoader, String clsName, String methodName, Object receiver,
                                      Class<?>[] paramTypes, Object... args)
            throws ClassNotFoundException, IllegalAccessException, InvocationTargetException {
        // A null receiver returns null before any class is loaded.
        return receiver == null ? null : invokeMethod(getMethod(classLoader, clsName, methodName, paramTypes), receiver, args);
    }

}
