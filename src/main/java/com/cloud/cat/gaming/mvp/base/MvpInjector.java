package com.cloud.cat.gaming.mvp.base;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the @MvpInject fields of a target's classes below a base class, and creates, reads or clears them.
 */
final class MvpInjector {

    private MvpInjector() {
    }

    static List<Field> fields(Object target, Class<?> base) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = target.getClass(); c != base; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(MvpInject.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** Creates the field's value with its no-arg constructor and sets it. */
    static Object create(Field field, Object target) {
        try {
            Object value = field.getType().getDeclaredConstructor().newInstance();
            field.set(target, value);
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void clear(Field field, Object target) {
        try {
            field.set(target, null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
