/*
 * Reflection helpers shared by MvpActivity, MvpLazyFragment and MvpPresenter. fields lists the
 * annotated fields, create and clear set them, and attachPresenters and detachPresenters walk a
 * view's fields to link each presenter to it or detach it.
 */
package com.cloud.cat.gaming.mvp.base;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the @MvpInject fields of a target's classes below a base class, and creates or clears them; attaches and
 * detaches a view's presenters.
 */
final class MvpInjector {

    private MvpInjector() {
    }

    static List<Field> fields(Object target, Class<?> base) {
        List<Field> fields = new ArrayList<>();
        // Walks from the runtime class up to base, with base itself left out. base must be a
        // superclass of the target's class, or the walk runs past Object.
        for (Class<?> c = target.getClass(); c != base; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(MvpInject.class)) {
                    // Lets private annotated fields be read and set.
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
            // Fails unless the field's declared type has a no-arg constructor. Any reflective
            // error is rethrown unchecked as IllegalStateException.
            Object value = field.getType().getDeclaredConstructor().newInstance();
            field.set(target, value);
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the view's @MvpInject presenters and attaches the view (an IMvpView when it has any) to each. */
    @SuppressWarnings("unchecked")
    static void attachPresenters(Object view, Class<?> base) {
        // Every annotated field of a view must have an MvpPresenter type, or the cast throws
        // ClassCastException.
        for (Field field : fields(view, base)) {
            ((MvpPresenter<IMvpView>) create(field, view)).attach((IMvpView) view);
        }
    }

    /** Detaches the presenters that attachPresenters created. */
    static void detachPresenters(Object view, Class<?> base) {
        for (Field field : fields(view, base)) {
            try {
                MvpPresenter<?> presenter = (MvpPresenter<?>) field.get(view);
                // A field that is still null is skipped, so detaching before attaching does
                // nothing.
                if (presenter != null) {
                    presenter.detach();
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Drops the field's reference by setting it to null. An access error is rethrown unchecked.
     */
    static void clear(Field field, Object target) {
        try {
            field.set(target, null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
