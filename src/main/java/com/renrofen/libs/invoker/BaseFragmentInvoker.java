/*
 * Calls optional hook methods on an arbitrary object by reflection, so callers need no
 * compile-time type for it. Each public method uses getDeclaredMethod to find a method by name (no
 * parameters, or one KeyEvent) in the object's class chain. It invokes that method and casts the
 * result. When the instance is null, no such method is declared, or the call raises
 * IllegalAccessException or InvocationTargetException, it returns a neutral value instead: "",
 * null or false. No state is kept, so each call repeats the lookup.
 */
package com.renrofen.libs.invoker;

import android.view.KeyEvent;
import android.view.View;


import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BaseFragmentInvoker {
    public static String getContentUUID(Object instance) {
        if (instance == null) {
            return "";
        }
        Method getContentUUID = getDeclaredMethod(instance, "getContentUUID");
        if (getContentUUID != null) {
            try {
                // An exception thrown inside the target method arrives wrapped in
                // InvocationTargetException, is printed, and the method falls through to "".
                return (String) getContentUUID.invoke(instance);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static View getFirstFocusView(Object instance) {
        if (instance == null) {
            return null;
        }
        Method getFirstFocusView = getDeclaredMethod(instance, "getFirstFocusView");
        if (getFirstFocusView != null) {
            try {
                return (View) getFirstFocusView.invoke(instance);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static boolean onBackPressed(Object instance) {
        if (instance == null) {
            return false;
        }
        Method onBackPressed = getDeclaredMethod(instance, "onBackPressed");
        if (onBackPressed != null) {
            try {
                return (boolean) onBackPressed.invoke(instance);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isNoTopView(Object instance) {
        if (instance == null) {
            return false;
        }
        Method isNoTopView = getDeclaredMethod(instance, "isNoTopView");
        if (isNoTopView != null) {
            try {
                return (boolean) isNoTopView.invoke(instance);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean dispatchKeyEvent(KeyEvent event, Object instance) {
        if (instance == null) {
            return false;
        }
        // Matching is by exact parameter type, so only a dispatchKeyEvent declared with a KeyEvent
        // parameter is found.
        Method dispatchKeyEvent = getDeclaredMethod(instance, "dispatchKeyEvent", KeyEvent.class);
        if (dispatchKeyEvent != null) {
            try {
                return (boolean) dispatchKeyEvent.invoke(instance, event);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns the nearest declaration, so a subclass override shadows the parent's version, and
     * private methods of superclasses are found too.
     */
    private static Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        // The walk stops before Object, so a method declared only on Object is never returned.
        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                // Needed so that private or protected hooks can be invoked from this class.
                method.setAccessible(true);
                return method;
            } catch (Exception e) {
                // not declared here, try the superclass
            }
        }
        return null;
    }
}
