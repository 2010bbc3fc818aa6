/*
 * Calls methods by name through reflection, using the runtime classes of the arguments. methodSet
 * and methodGet build setter and getter names from property names and pass them to method. method
 * first looks for a public method whose parameter types equal the argument classes exactly. If
 * none is found, it collects the classes each argument can match, using getClazz. getMethod then
 * scans all public methods for one whose parameters each fall in those sets.
 */
package com.altedex.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ClassUtils;

public class MethodUtil {

    /**
     * Hyphen-separated segments are capitalized and joined, so "first-name" calls setFirstName. An
     * empty segment, as in "a--b", makes substring(0, 1) throw StringIndexOutOfBoundsException.
     */
    public static void methodSet(Object actionObject, String name, Object arg) throws NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        String pro[] = name.split("-");
        StringBuffer sbProName = new StringBuffer();
        for (int j = 0; j < pro.length; j++)
            sbProName.append(pro[j].substring(0, 1).toUpperCase() + pro[j].substring(1));

        Object x[] = { arg };
        method(actionObject, "set" + sbProName, x);
    }

    /**
     * Only the first letter is capitalized and hyphens are kept, so "name" calls getName with no
     * arguments.
     */
    public static Object methodGet(Object actionObject, String name) throws NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        Object x[] = new Object[0];
        return method(actionObject, "get" + name.substring(0, 1).toUpperCase() + name.substring(1), x);
    }

    /**
     * Any failure of the exact lookup, including one caused by a null argument's null class, is
     * swallowed and leaves method null for the fallback search. Exceptions thrown by the invoked
     * method arrive wrapped in InvocationTargetException.
     */
    public static Object method(Object actionObject, String name, Object args[]) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        Class ca[] = new Class[args.length];
        for (int i = 0; i < args.length; i++)
            ca[i] = args[i] == null ? null : args[i].getClass();

        Method method = null;
        try {
            method = actionObject.getClass().getMethod(name, ca);
        } catch (Exception exception) {
        }
        if (method == null) {
            // fall back to matching parameters against each argument's supertypes and interfaces
            List methodMapList = new ArrayList();
            for (int i = 0; i < args.length; i++) {
                List clazz = getClazz(ca[i]);
                Map methodMap = new HashMap();
                for (int j = 0; j < clazz.size(); j++)
                    methodMap.put(clazz.get(j), "");

                methodMapList.add(methodMap);
            }

            // The first match in getMethods order wins, and that order is not specified, so among
            // several matching overloads the one chosen is not fixed.
            method = getMethod(actionObject.getClass(), name, methodMapList);
        }
        if (method == null)
            throw new NoSuchMethodException(name);
        else
            return method.invoke(actionObject, args);
    }

    /**
     * Builds the list in this order: the class, its primitive type when it is a wrapper, its
     * directly declared interfaces, then the same for each superclass up to Object. Interfaces
     * extended by those interfaces are not added. For Integer, the list holds Integer, int,
     * Integer's interfaces, Number, Number's interfaces, and Object.
     */
    private static List getClazz(Class la) {
        List list = new ArrayList();
        if (la == null)
            return list;
        list.add(la);
        // a primitive parameter such as int takes its wrapper
        Class primitive = ClassUtils.wrapperToPrimitive(la);
        if (primitive != null)
            list.add(primitive);
        Class interfaces[] = la.getInterfaces();
        for (int i = 0; i < interfaces.length; i++)
            list.add(interfaces[i]);

        list.addAll(getClazz(la.getSuperclass()));
        return list;
    }

    /**
     * The maps in classMapList are used as sets; only their keys matter. A method matches when its
     * name and parameter count match and each parameter type is among the classes gathered for
     * that argument position.
     */
    private static Method getMethod(Class objectClass, String name, List classMapList) {
        Method mlist[] = objectClass.getMethods();
        for (int i = 0; i < mlist.length; i++) {
            Method tempMethod = mlist[i];
            if (!tempMethod.getName().equals(name))
                continue;
            Class ca[] = tempMethod.getParameterTypes();
            if (ca.length != classMapList.size())
                continue;
            boolean flag = true;
            for (int j = 0; j < ca.length; j++)
                // a null argument has no classes and fits any parameter that is not primitive
                if (!((Map) classMapList.get(j)).containsKey(ca[j])
                        && (ca[j].isPrimitive() || !((Map) classMapList.get(j)).isEmpty()))
                    flag = false;

            if (flag)
                return tempMethod;
        }

        return null;
    }
}
