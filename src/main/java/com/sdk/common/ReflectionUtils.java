package com.sdk.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射工具类
 */
public class ReflectionUtils implements SdkMarker {

    /**
     * 调用实例方法
     *
     * @param object     对象实例
     * @param methodName 方法名
     * @param pTypes     参数类型列表
     * @param params     参数值列表
     * @return Object 得到的结果,注意结果类型
     */
    public static Object invokeInstanceMethod(Object object, String methodName, Class[] pTypes, Object... params) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The lookup uses the runtime class, and getMethod finds only public methods, so the
        // target method must be public.
        Class c = object.getClass();
        return invokeMethod(c, methodName, object, pTypes, params);
    }

    /**
     * 调用静态方法
     *
     * @param className  类名
     * @param methodName 方法名
     * @param pTypes     参数类型列表
     * @param params     参数值列表
     * @return Object 得到的结果
     */
    public static Object invokeStaticMethod(String className, String methodName, Class[] pTypes, Object... params) {
        // Any failure, including a missing class or method, is printed and becomes a null return.
        // Callers must check for null.
        try {
            Class c = Class.forName(className);
            return invokeMethod(c, methodName, null, pTypes, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * object is null for static calls. pTypes must match the declared parameters exactly, for
     * example boolean.class rather than Boolean.class.
     */
    private static Object invokeMethod(Class c, String methodName, Object object, Class[] pTypes, Object... params) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = c.getMethod(methodName, pTypes);
        return method.invoke(object, params);
    }
}
