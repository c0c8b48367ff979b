/*
 * Lookups start at the runtime class and walk getSuperclass until it runs out, taking the first
 * match, so a superclass's private member is reachable and a subclass's member hides a same-named
 * one above it. Each field, method and constructor is made accessible before use. Exceptions
 * thrown by the called code become the cause of the IllegalStateException rather than staying
 * wrapped in InvocationTargetException, so the log shows the other mod's own failure.
 */
package com.briveza.settingsreturn.compat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflective access to other mods' members, searching superclasses for declared ones. Every failure
 * is a RuntimeException, which the return controller catches and logs.
 */
final class CompatReflection {
    private CompatReflection() {
    }

    /** Returns the class, or null when it is absent or cannot be linked. */
    static Class<?> optionalClass(String name) {
        try {
            // Passing false loads the class without running its static initializers just to probe
            // for a mod; a class whose loading fails with a LinkageError, such as one with a
            // missing superclass, also gives null.
            return Class.forName(name, false, CompatReflection.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError ex) {
            return null;
        }
    }

    static boolean hasField(Class<?> type, String name) {
        return findField(type, name) != null;
    }

    /**
     * Matches the name alone, whatever the parameters; interfaces are not searched, so a default
     * method declared only in an interface is not found.
     */
    static boolean hasMethod(Class<?> type, String name) {
        for (Class<?> declaring = type; declaring != null; declaring = declaring.getSuperclass()) {
            for (Method method : declaring.getDeclaredMethods()) {
                if (method.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null target throws NullPointerException from getClass, which is still unchecked; primitive
     * field values come back boxed.
     */
    static Object field(Object target, String name) {
        Field field = findField(target.getClass(), name);
        if (field == null) {
            throw new IllegalStateException("No field " + name + " in " + target.getClass().getName());
        }
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Cannot read field " + name, ex);
        }
    }

    static Object call(Object target, String name) {
        return call(target, name, new Class<?>[0]);
    }

    /**
     * The parameter types must equal the declared ones exactly, because getDeclaredMethod does no
     * subtype matching, while the arguments themselves may be subtypes.
     */
    static Object call(Object target, String name, Class<?>[] types, Object... args) {
        return invoke(findMethod(target.getClass(), name, types), target, args);
    }

    static Object staticCall(Class<?> type, String name, Class<?>[] types, Object... args) {
        return invoke(findMethod(type, name, types), null, args);
    }

    /**
     * Unlike the lookups below, only this class's own constructors are searched, since
     * constructors are not inherited.
     */
    static Object construct(Class<?> type, Class<?>[] types, Object... args) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor(types);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (InvocationTargetException ex) {
            throw new IllegalStateException("Constructor of " + type.getName() + " failed", ex.getCause());
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Cannot construct " + type.getName(), ex);
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> declaring = type; declaring != null; declaring = declaring.getSuperclass()) {
            try {
                return declaring.getDeclaredField(name);
            } catch (NoSuchFieldException ex) {
                // Declared further up, if at all.
            }
        }
        return null;
    }

    private static Method findMethod(Class<?> type, String name, Class<?>[] types) {
        for (Class<?> declaring = type; declaring != null; declaring = declaring.getSuperclass()) {
            try {
                return declaring.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException ex) {
                // Declared further up, if at all.
            }
        }
        throw new IllegalStateException("No method " + name + " in " + type.getName());
    }

    /**
     * A wrong argument count or type makes invoke throw IllegalArgumentException, which is not a
     * ReflectiveOperationException and so passes through unwrapped.
     */
    private static Object invoke(Method method, Object target, Object[] args) {
        try {
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException ex) {
            throw new IllegalStateException(method.getName() + " failed", ex.getCause());
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("Cannot call " + method.getName(), ex);
        }
    }
}
